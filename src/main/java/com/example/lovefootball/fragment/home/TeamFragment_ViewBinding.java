/*
 * Binds TeamFragment's list and refresh layout to their views in the inflated layout, and clears
 * both fields on unbind.
 */
package com.example.lovefootball.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.base.swipy.SwipyRefreshLayout;
import com.example.lovefootball.R;

public class TeamFragment_ViewBinding<T extends TeamFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeamFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or has another type; the quoted text
    // names the field in that error.
    target.lvTeam = Utils.findRequiredViewAsType(source, R.id.lv_team, "field 'lvTeam'", ListView.class);
    target.srlTeam = Utils.findRequiredViewAsType(source, R.id.srl_player, "field 'srlTeam'", SwipyRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvTeam = null;
    target.srlTeam = null;

    this.target = null;
  }
}
