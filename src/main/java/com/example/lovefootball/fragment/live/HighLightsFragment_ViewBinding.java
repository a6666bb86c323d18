/*
 * Connects HighLightsFragment's view fields and search button to the inflated layout, and
 * disconnects them again. The constructor looks up each required view by id, failing if a view is
 * absent or of the wrong type, and routes tv_search clicks to the fragment's onClick through a
 * debouncing listener. unbind clears those fields and the listener, and it may be called only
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

public class HighLightsFragment_ViewBinding<T extends HighLightsFragment> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the click listener it set.
   */
  private View tvSearchView;

  @UiThread
  public HighLightsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvOuts = Utils.findRequiredViewAsType(source, R.id.rv_live_outs, "field 'rvOuts'", RecyclerView.class);
    target.srlLive = Utils.findRequiredViewAsType(source, R.id.srl_live_hot, "field 'srlLive'", SwipyRefreshLayout.class);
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
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvOuts = null;
    target.srlLive = null;
    target.etSearch = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
