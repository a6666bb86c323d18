/*
 * Connects LiveNowFragment's view fields and search button to the inflated layout, and disconnects
 * them again. The constructor finds each required view by id, failing on a missing or wrongly
 * typed view, and sends tv_search clicks to the fragment's onClick through a debouncing listener.
 * unbind clears the fields and the listener and may run only once.
 */
package com.example.lovefootball.fragment.live;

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

public class LiveNowFragment_ViewBinding<T extends LiveNowFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View tvSearchView;

  @UiThread
  public LiveNowFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvLivenow = Utils.findRequiredViewAsType(source, R.id.rv_livenow, "field 'rvLivenow'", RecyclerView.class);
    target.srlLiveNow = Utils.findRequiredViewAsType(source, R.id.srl_live_now, "field 'srlLiveNow'", SwipyRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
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
    // target is set to null at the end of unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvLivenow = null;
    target.srlLiveNow = null;
    target.etSearch = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
