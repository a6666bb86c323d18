/*
 * Connects PersongameActivity's annotated fields and its click handler to views found under the
 * given root view, and clears them again in unbind. The constructor must run before the activity
 * touches those views. unbind reverses every assignment and may be called only once.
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

public class PersongameActivity_ViewBinding<T extends PersongameActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View viewTitleLeft;

  @UiThread
  public PersongameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or one of the wrong type makes ButterKnife throw
    // instead of leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitle'", TextView.class);
    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rv_person_normal_game, "field 'rvGame'", RecyclerView.class);
    target.srlGames = Utils.findRequiredViewAsType(source, R.id.srl_person_normal_game, "field 'srlGames'", SwipyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onClick'");
    viewTitleLeft = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap on back
    // reaches onClick once.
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
    // A null target means the bindings were already cleared, so a second unbind fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rvGame = null;
    target.srlGames = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;

    this.target = null;
  }
}
