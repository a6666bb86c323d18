/*
 * Connects a CollectionActivity to its layout. The constructor looks up the title text and tab
 * views, stores them in the activity's fields and wires the back control to the activity's
 * onClick. unbind reverses all of this and may be called only once.
 */
package com.example.lovefootball.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lovefootball.R;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener installed in the constructor.
   */
  private View llTitleLeftView;

  @UiThread
  public CollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tlPersonCollection = Utils.findRequiredViewAsType(source, R.id.tl_person_collection, "field 'tlPersonCollection'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onClick'");
    llTitleLeftView = view;
    // Clicks pass through DebouncingOnClickListener, which drops rapid repeat taps before calling
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleText = null;
    target.tlPersonCollection = null;

    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;

    this.target = null;
  }
}
