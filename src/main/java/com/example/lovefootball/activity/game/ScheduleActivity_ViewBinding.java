/*
 * Binds `ScheduleActivity`'s five view fields and routes clicks on the stage label, group label
 * and title-left area to its `onClick`, each through a debounced listener. The stage and group
 * views are looked up once and serve both as fields and as click targets. All three clicked views
 * are kept so `unbind` can remove their listeners before clearing the fields.
 */
package com.example.lovefootball.activity.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lovefootball.R;

public class ScheduleActivity_ViewBinding<T extends ScheduleActivity> implements Unbinder {
  protected T target;

  private View tvStageView;

  private View tvGroupView;

  private View llTitleLeftView;

  @UiThread
  public ScheduleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` followed by `castView` lets one lookup serve both the field and the
    // listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_stage, "field 'tvStage' and method 'onClick'");
    target.tvStage = Utils.castView(view, R.id.tv_stage, "field 'tvStage'", TextView.class);
    tvStageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'onClick'");
    target.tvGroup = Utils.castView(view, R.id.tv_group, "field 'tvGroup'", TextView.class);
    tvGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvMatchs = Utils.findRequiredViewAsType(source, R.id.rv_matchs, "field 'rvMatchs'", RecyclerView.class);
    // `vSpilt` is a plain `View` field, so no cast is needed.
    target.vSpilt = Utils.findRequiredView(source, R.id.v_spilt, "field 'vSpilt'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onClick'");
    llTitleLeftView = view;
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
    // A second `unbind` throws, because `target` is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStage = null;
    target.tvGroup = null;
    target.rvMatchs = null;
    target.vSpilt = null;
    target.tvTitle = null;

    // Listeners are cleared first so the views stop calling into the activity once the fields are
    // gone.
    tvStageView.setOnClickListener(null);
    tvStageView = null;
    tvGroupView.setOnClickListener(null);
    tvGroupView = null;
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;

    this.target = null;
  }
}
