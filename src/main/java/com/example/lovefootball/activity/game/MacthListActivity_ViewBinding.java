/*
 * Connects MacthListActivity's four annotated fields and its back button to views in the inflated
 * layout, and unbind() reverses that. The constructor throws if any required id is missing or has
 * the wrong type. The back view is kept in a field so unbind() can remove its listener, and a
 * second unbind() throws because target is already null.
 */
package com.example.lovefootball.activity.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.base.swipy.SwipyRefreshLayout;
import com.example.lovefootball.R;

public class MacthListActivity_ViewBinding<T extends MacthListActivity> implements Unbinder {
  protected T target;

  private View llTitleLeftView;

  @UiThread
  public MacthListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'rvGame'", RecyclerView.class);
    target.srlGame = Utils.findRequiredViewAsType(source, R.id.srl_game, "field 'srlGame'", SwipyRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_game_search, "field 'etSearch'", EditText.class);
    // Only the title's left area gets a listener; it is routed through onClick, which finishes the
    // screen for that id.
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

    target.rvGame = null;
    target.srlGame = null;
    target.tvTitle = null;
    target.etSearch = null;

    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;

    this.target = null;
  }
}
