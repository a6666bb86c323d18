/*
 * Ties CollectionHightFragment to its inflated view: the constructor finds the list, the swipe
 * layout and the search box by id and stores them in the fragment's fields. It also sends clicks
 * on the search button to the fragment's onClick. unbind clears those fields and the listener, and
 * it may run only once; a second call throws IllegalStateException.
 */
package com.example.lovefootball.fragment.person;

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

public class CollectionHightFragment_ViewBinding<T extends CollectionHightFragment> implements Unbinder {
  protected T target;

  private View tvSearchView;

  @UiThread
  public CollectionHightFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvOuts = Utils.findRequiredViewAsType(source, R.id.rv_live_outs, "field 'rvOuts'", RecyclerView.class);
    target.srlLive = Utils.findRequiredViewAsType(source, R.id.srl_live_hot, "field 'srlLive'", SwipyRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The search button is kept only so that unbind can detach its listener later.
    View view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous click has
    // been handled.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvOuts = null;
    target.srlLive = null;
    target.etSearch = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
