/*
 * Binds VillainActivity's annotated fields to views found under the source view. It routes
 * list-item taps to onItem and title-left clicks to onClick. The two views carrying listeners are
 * kept in fields so that unbind can detach them. unbind then clears the target's fields and the
 * listeners, which makes the binding single-use.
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

public class VillainActivity_ViewBinding<T extends VillainActivity> implements Unbinder {
  protected T target;

  private View lvVillainView;

  private View titleLeftView;

  @UiThread
  public VillainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the item listener. The description string appears in
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.lv_villain, "field 'lvVillain' and method 'onItem'");
    target.lvVillain = Utils.castView(view, R.id.lv_villain, "field 'lvVillain'", ListView.class);
    lvVillainView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItem(p0, p1, p2, p3);
      }
    });
    target.srlVillain = Utils.findRequiredViewAsType(source, R.id.srl_villain, "field 'srlVillain'", SwipyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onClick'");
    titleLeftView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks, so a double tap calls
    // onClick once.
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
    // this.target is nulled at the end, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's view fields are cleared first. Then the listeners are removed from the stored
    // views, and finally the target reference is released.
    target.tvTitle = null;
    target.lvVillain = null;
    target.srlVillain = null;

    ((AdapterView<?>) lvVillainView).setOnItemClickListener(null);
    lvVillainView = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    this.target = null;
  }
}
