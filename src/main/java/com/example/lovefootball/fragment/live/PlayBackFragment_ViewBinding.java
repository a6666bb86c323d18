/*
 * Connects PlayBackFragment's view fields and search button to the inflated layout, and
 * disconnects them again. The constructor looks up each required view by id, failing if one is
 * missing or has another type, and forwards tv_search clicks to the fragment's onClick through a
 * debouncing listener. unbind nulls those fields, removes the listener and may be called only
 * once.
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

public class PlayBackFragment_ViewBinding<T extends PlayBackFragment> implements Unbinder {
  protected T target;

  /**
   * Stored so that unbind can clear the listener set on it.
   */
  private View tvSearchView;

  @UiThread
  public PlayBackFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvLivePlayback = Utils.findRequiredViewAsType(source, R.id.rv_live_playback, "field 'rvLivePlayback'", RecyclerView.class);
    target.srlLive = Utils.findRequiredViewAsType(source, R.id.srl_live_playback, "field 'srlLive'", SwipyRefreshLayout.class);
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
    // unbind ends by nulling target, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvLivePlayback = null;
    target.srlLive = null;
    target.etSearch = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
