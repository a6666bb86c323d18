/*
 * Connects NormalDetailActivity's annotated view fields and its click handler to views in a
 * layout, and clears them again. The constructor looks up each required view by id and fails with
 * a message naming the field if a view is missing or of the wrong type. It also wires both
 * clickable views to target.onClick through debouncing listeners. unbind may run only once; a
 * second call throws because target is already null.
 */
package com.example.lovefootball.activity.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lovefootball.R;

public class NormalDetailActivity_ViewBinding<T extends NormalDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View tvStateView;

  private View llTitleLeftView;

  @UiThread
  public NormalDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitle'", TextView.class);
    target.tlNormalGame = Utils.findRequiredViewAsType(source, R.id.tl_normal_game, "field 'tlNormalGame'", TabLayout.class);
    target.ivGameImage = Utils.findRequiredViewAsType(source, R.id.iv_game_image, "field 'ivGameImage'", ImageView.class);
    target.tvMatchName = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'tvMatchName'", TextView.class);
    target.tvMatchArea = Utils.findRequiredViewAsType(source, R.id.tv_match_area, "field 'tvMatchArea'", TextView.class);
    target.tvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'tvMatchTime'", TextView.class);
    target.tvMatchOrg = Utils.findRequiredViewAsType(source, R.id.tv_match_organizer, "field 'tvMatchOrg'", TextView.class);
    // tv_match_state is both a bound field and a click source, so it is found once as a plain
    // View, cast for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_match_state, "field 'tvState' and method 'onClick'");
    target.tvState = Utils.castView(view, R.id.tv_match_state, "field 'tvState'", TextView.class);
    tvStateView = view;
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_title_left has no field, only the handler; the description string appears in the error if
    // the view is missing.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tlNormalGame = null;
    target.ivGameImage = null;
    target.tvMatchName = null;
    target.tvMatchArea = null;
    target.tvMatchTime = null;
    target.tvMatchOrg = null;
    target.tvState = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    tvStateView.setOnClickListener(null);
    tvStateView = null;
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;

    this.target = null;
  }
}
