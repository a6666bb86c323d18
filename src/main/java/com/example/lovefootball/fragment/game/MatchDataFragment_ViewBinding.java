/*
 * Fills MatchDataFragment's five bound view fields from an inflated view and clears them again,
 * following ButterKnife's Unbinder contract. The constructor looks up each id and fails at once if
 * a view is missing or has the wrong type. unbind nulls the same fields and the target. Field
 * names must match the fragment's, because they are assigned directly.
 */
package com.example.lovefootball.fragment.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lovefootball.R;

public class MatchDataFragment_ViewBinding<T extends MatchDataFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MatchDataFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.rgData = Utils.findRequiredViewAsType(source, R.id.rg_check, "field 'rgData'", RadioGroup.class);
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    target.llShooter = Utils.findRequiredViewAsType(source, R.id.ll_shooter, "field 'llShooter'", LinearLayout.class);
    target.llRule = Utils.findRequiredViewAsType(source, R.id.ll_rules, "field 'llRule'", LinearLayout.class);
    target.rvShooter = Utils.findRequiredViewAsType(source, R.id.rv_shooter_list, "field 'rvShooter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rgData = null;
    target.llScore = null;
    target.llShooter = null;
    target.llRule = null;
    target.rvShooter = null;

    this.target = null;
  }
}
