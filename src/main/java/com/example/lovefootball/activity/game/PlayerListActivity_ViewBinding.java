/*
 * Wires `PlayerListActivity`'s title text and player list from the source view and attaches a
 * debounced click listener on the title-left area that calls the activity's `onClick`. `unbind`
 * reverses this.
 */
package com.example.lovefootball.activity.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lovefootball.R;

public class PlayerListActivity_ViewBinding<T extends PlayerListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so `unbind` can detach the listener attached in the constructor.
   */
  private View llTitleLeftView;

  @UiThread
  public PlayerListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitle'", TextView.class);
    target.rvPlayerList = Utils.findRequiredViewAsType(source, R.id.rv_player_list, "field 'rvPlayerList'", RecyclerView.class);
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
    // `unbind` works only once, because `target` is set to null at the end and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rvPlayerList = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;

    this.target = null;
  }
}
