/*
 * Connects PersonDetailActivity's annotated view fields and its back-button click handler to the
 * views under a source view, and releases them again. The constructor looks up each id with the
 * findRequired helpers, which fail when a view is missing or has the wrong type. It also keeps the
 * clickable view so that unbind can detach its listener. unbind sets every field back to null and
 * throws if it is called a second time.
 */
package com.example.lovefootball.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lovefootball.R;

public class PersonDetailActivity_ViewBinding<T extends PersonDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the ll_title_left view so unbind can remove the listener set on it.
   */
  private View llTitleLeftView;

  @UiThread
  public PersonDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_player, "field 'tabLayout'", TabLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitle'", TextView.class);
    target.ivTeamSign = Utils.findRequiredViewAsType(source, R.id.iv_team_sign, "field 'ivTeamSign'", ImageView.class);
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person_sign, "field 'ivPerson'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.iv_person_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContent'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onClick'");
    llTitleLeftView = view;
    // A debouncing listener drops rapid repeated clicks before it forwards a click to
    // target.onClick.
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.tvTitle = null;
    target.ivTeamSign = null;
    target.ivPerson = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvCount = null;

    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;

    // Clearing target last is what makes a second unbind call throw.
    this.target = null;
  }
}
