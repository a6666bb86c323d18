/*
 * Connects RefereeActivity's annotated fields and its back-button handler to views inside a source
 * view, and clears them again in unbind. The constructor looks up each required view by id and
 * type, then routes clicks on the back area to target.onClick. unbind nulls those fields, detaches
 * the listener and can run only once.
 */
package com.example.lovefootball.activity.home;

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

public class RefereeActivity_ViewBinding<T extends RefereeActivity> implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener from the same view it was attached to.
   */
  private View llTitleLeftView;

  @UiThread
  public RefereeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted field name is used in the lookup's error message when the id is missing or the
    // view has another type.
    target.rvReferee = Utils.findRequiredViewAsType(source, R.id.rv_referee, "field 'rvReferee'", RecyclerView.class);
    target.srlReferee = Utils.findRequiredViewAsType(source, R.id.srl_referee, "field 'srlReferee'", SwipyRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitle'", TextView.class);
    llTitleLeftView = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onClick'");
    // The debouncing listener drops clicks that follow too closely on an earlier one, so a burst
    // of taps calls onClick once.
    llTitleLeftView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second call throws, because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvReferee = null;
    target.srlReferee = null;
    target.tvTitle = null;

    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;

    this.target = null;
  }
}
