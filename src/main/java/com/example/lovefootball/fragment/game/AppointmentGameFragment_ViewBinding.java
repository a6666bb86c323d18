/*
 * Connects AppointmentGameFragment to its layout. It looks up the list, the refresh layout and the
 * search box by id, stores them in the fragment's fields, and sends taps on the search button to
 * onClick through a debouncing listener. unbind undoes this: it clears the fields and the
 * listener, and a second call throws.
 */
package com.example.lovefootball.fragment.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.base.swipy.SwipyRefreshLayout;
import com.example.lovefootball.R;

public class AppointmentGameFragment_ViewBinding<T extends AppointmentGameFragment> implements Unbinder {
  protected T target;

  /**
   * The search button is kept so unbind can remove its listener.
   */
  private View searchView;

  @UiThread
  public AppointmentGameFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the id is missing or has the wrong type,
    // instead of leaving the field null.
    target.rvGameAppoint = Utils.findRequiredViewAsType(source, R.id.rv_game_appoint, "field 'rvGameAppoint'", RecyclerView.class);
    target.srlAppoint = Utils.findRequiredViewAsType(source, R.id.srl_game_appoint, "field 'srlAppoint'", SwipyRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_game_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_game_appoint_search, "method 'onClick'");
    searchView = view;
    // A debouncing listener drops taps that come too quickly after one another, so a fast double
    // tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvGameAppoint = null;
    target.srlAppoint = null;
    target.etSearch = null;

    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
