/*
 * Wires YongHomeFragment's views after its layout is inflated. It finds the tab strip, the title
 * bar and the person icon by id, stores them in the target's fields, and routes clicks on the icon
 * to the target's onClick. The unbind method undoes all of this and may run only once.
 */
package com.example.lovefootball.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lovefootball.R;

public class YongHomeFragment_ViewBinding<T extends YongHomeFragment> implements Unbinder {
  protected T target;

  private View ivPersonView;

  @UiThread
  public YongHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_homepage, "field 'tabLayout'", TabLayout.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llBackground'", LinearLayout.class);
    // The icon view is also kept in ivPersonView, so unbind can still detach its click listener
    // after the target's field has been set to null.
    view = Utils.findRequiredView(source, R.id.iv_person, "field 'ivPerson' and method 'onClick'");
    target.ivPerson = Utils.castView(view, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    ivPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.llBackground = null;
    target.ivPerson = null;

    ivPersonView.setOnClickListener(null);
    ivPersonView = null;

    this.target = null;
  }
}
