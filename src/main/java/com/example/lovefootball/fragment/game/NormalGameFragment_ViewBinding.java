/*
 * Binds NormalGameFragment's three view fields and its search-button click by view id, and undoes
 * the binding in unbind. The constructor looks up each required view in source and sends search
 * clicks through a DebouncingOnClickListener to target.onClick. unbind clears the fields, removes
 * the listener and sets target to null, so a second call throws IllegalStateException.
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

public class NormalGameFragment_ViewBinding<T extends NormalGameFragment> implements Unbinder {
  protected T target;

  private View tvGameSearchView;

  @UiThread
  public NormalGameFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'rvGame'", RecyclerView.class);
    target.srlGame = Utils.findRequiredViewAsType(source, R.id.srl_game, "field 'srlGame'", SwipyRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_game_search, "field 'etSearch'", EditText.class);
    // The button has no field on the fragment; it is kept here only so that unbind can remove its
    // listener.
    tvGameSearchView = Utils.findRequiredView(source, R.id.tv_game_search, "method 'onClick'");
    tvGameSearchView.setOnClickListener(new DebouncingOnClickListener() {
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
    target.etSearch = null;

    tvGameSearchView.setOnClickListener(null);
    tvGameSearchView = null;

    this.target = null;
  }
}
