/*
 * Binds AppointApplyActivity's annotated views and its back handler. The constructor looks up each
 * required view in source by id and assigns it into the target's fields. It then routes clicks on
 * ll_title_left through a debouncing listener to target.onClick. unbind reverses all of this and
 * throws if it is called twice.
 */
package com.example.lovefootball.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.base.swipy.SwipyRefreshLayout;
import com.example.lovefootball.R;

public class AppointApplyActivity_ViewBinding<T extends AppointApplyActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the bound view so unbind can remove its click listener.
   */
  private View llTitleLeftView;

  @UiThread
  public AppointApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitle'", TextView.class);
    target.rvPersonGameAppoint = Utils.findRequiredViewAsType(source, R.id.rv_person_game_appoint, "field 'rvPersonGameAppoint'", RecyclerView.class);
    target.srlPersonAppoint = Utils.findRequiredViewAsType(source, R.id.srl_person_appoint, "field 'srlPersonAppoint'", SwipyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onClick'");
    llTitleLeftView = view;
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
    // target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rvPersonGameAppoint = null;
    target.srlPersonAppoint = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;

    this.target = null;
  }
}
