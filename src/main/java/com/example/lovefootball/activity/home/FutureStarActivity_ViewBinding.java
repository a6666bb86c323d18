/*
 * Binds FutureStarActivity's title, list and refresh layout from a source view. It routes list
 * item clicks to onItem and clicks on the title's left area to onClick, and keeps both listener
 * views so unbind can detach them. unbind nulls the bound fields and listeners and then clears
 * target, so a second call throws IllegalStateException.
 */
package com.example.lovefootball.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.base.swipy.SwipyRefreshLayout;
import com.example.lovefootball.R;

public class FutureStarActivity_ViewBinding<T extends FutureStarActivity> implements Unbinder {
  protected T target;

  private View lvFutureStarView;

  private View llTitleLeftView;

  @UiThread
  public FutureStarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitle'", TextView.class);
    // Looked up once and then cast, so the same view fills lvFutureStar and receives the item
    // listener. If the id is absent, the lookup fails with the description given here.
    view = Utils.findRequiredView(source, R.id.lv_future_star, "field 'lvFutureStar' and method 'onItem'");
    target.lvFutureStar = Utils.castView(view, R.id.lv_future_star, "field 'lvFutureStar'", ListView.class);
    lvFutureStarView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItem(p0, p1, p2, p3);
      }
    });
    target.srlHot = Utils.findRequiredViewAsType(source, R.id.srl_hot_people, "field 'srlHot'", SwipyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onClick'");
    llTitleLeftView = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.lvFutureStar = null;
    target.srlHot = null;

    ((AdapterView<?>) lvFutureStarView).setOnItemClickListener(null);
    lvFutureStarView = null;

    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;

    this.target = null;
  }
}
