/*
 * Binds seven text views of the team-details layout into a fragment's fields and clears them
 * again. The constructor looks each view up by id in the source view and casts it to TextView.
 * unbind nulls every bound field and then the target, so a binding is released once and later
 * calls throw.
 */
package com.example.lovefootball.fragment.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lovefootball.R;

public class TeamMeansFragment_ViewBinding<T extends TeamMeansFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeamMeansFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type. The quoted
    // field name appears in that error message.
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    target.tvTeamArea = Utils.findRequiredViewAsType(source, R.id.tv_team_area, "field 'tvTeamArea'", TextView.class);
    target.tvTeamCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_team_create_time, "field 'tvTeamCreateTime'", TextView.class);
    target.tvTeamCount = Utils.findRequiredViewAsType(source, R.id.tv_team_count, "field 'tvTeamCount'", TextView.class);
    target.tvHomeCloth = Utils.findRequiredViewAsType(source, R.id.tv_home_cloth, "field 'tvHomeCloth'", TextView.class);
    target.tvAwayCloth = Utils.findRequiredViewAsType(source, R.id.tv_away_cloth, "field 'tvAwayCloth'", TextView.class);
    target.tvTeamBrief = Utils.findRequiredViewAsType(source, R.id.tv_team_brief, "field 'tvTeamBrief'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings that were already cleared are refused here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTeamName = null;
    target.tvTeamArea = null;
    target.tvTeamCreateTime = null;
    target.tvTeamCount = null;
    target.tvHomeCloth = null;
    target.tvAwayCloth = null;
    target.tvTeamBrief = null;

    // Dropping the target keeps this binding from holding the fragment after release, and marks it
    // as cleared for the guard above.
    this.target = null;
  }
}
