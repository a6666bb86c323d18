/*
 * Binds HonorActivity's title text and tab bar, and routes debounced clicks on the title's left
 * area to onClick. unbind clears both fields, detaches the click listener and nulls target, so
 * calling it twice throws IllegalStateException.
 */
package com.example.lovefootball.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lovefootball.R;

public class HonorActivity_ViewBinding<T extends HonorActivity> implements Unbinder {
  protected T target;

  private View llTitleLeftView;

  @UiThread
  public HonorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tlHomeHonor = Utils.findRequiredViewAsType(source, R.id.tl_home_honor, "field 'tlHomeHonor'", TabLayout.class);
    // The back area is not stored on the activity. It is kept in llTitleLeftView only so unbind
    // can remove its click listener.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onClick'");
    llTitleLeftView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleText = null;
    target.tlHomeHonor = null;

    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;

    this.target = null;
  }
}
