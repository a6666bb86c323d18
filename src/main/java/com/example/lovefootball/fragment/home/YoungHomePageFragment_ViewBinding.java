/*
 * Binds YoungHomePageFragment's news list and refresh layout by id into the fragment's fields, and
 * clears them again in unbind. The carousel and the header buttons are not handled here, because
 * they belong to the separately inflated header.
 */
package com.example.lovefootball.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.base.swipy.SwipyRefreshLayout;
import com.example.lovefootball.R;

public class YoungHomePageFragment_ViewBinding<T extends YoungHomePageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public YoungHomePageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_home_news, "field 'rvNews'", RecyclerView.class);
    target.srlNews = Utils.findRequiredViewAsType(source, R.id.srl_home_news, "field 'srlNews'", SwipyRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so calling it twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvNews = null;
    target.srlNews = null;

    this.target = null;
  }
}
