/*
 * Binds four views of a fragment's inflated layout into its fields and clears them again. The
 * constructor looks each view up by id in the source view and casts it to the field's type,
 * failing if one is missing. unbind nulls the same fields and drops the target, so each binding
 * can be released only once.
 */
package com.example.lovefootball.fragment.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.base.swipy.SwipyRefreshLayout;
import com.example.lovefootball.R;

public class PersonApponitFragment_ViewBinding<T extends PersonApponitFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonApponitFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.etGameSearch = Utils.findRequiredViewAsType(source, R.id.et_game_search, "field 'etGameSearch'", EditText.class);
    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'rvGame'", RecyclerView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // The layout id here is srl_game, while the field it fills is srlAppoint.
    target.srlAppoint = Utils.findRequiredViewAsType(source, R.id.srl_game, "field 'srlAppoint'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etGameSearch = null;
    target.rvGame = null;
    target.rlSearch = null;
    target.srlAppoint = null;

    this.target = null;
  }
}
