/*
 * Fills MatchTeamFragment's RecyclerView and SwipyRefreshLayout fields from the inflated view,
 * failing at once if either id is missing or has another type. unbind nulls both fields and the
 * target.
 */
package com.example.lovefootball.fragment.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.base.swipy.SwipyRefreshLayout;
import com.example.lovefootball.R;

public class MatchTeamFragment_ViewBinding<T extends MatchTeamFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MatchTeamFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another class.
    target.rvMatchTeam = Utils.findRequiredViewAsType(source, R.id.rv_match_team, "field 'rvMatchTeam'", RecyclerView.class);
    target.srlTeam = Utils.findRequiredViewAsType(source, R.id.srl_team, "field 'srlTeam'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is cleared, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMatchTeam = null;
    target.srlTeam = null;

    this.target = null;
  }
}
