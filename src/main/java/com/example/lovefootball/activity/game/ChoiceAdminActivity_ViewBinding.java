/*
 * Connects ChoiceAdminActivity's annotated fields and click handler to views in the inflated
 * layout. The constructor looks up each required view by id and type and keeps the two clickable
 * views in fields, so unbind() can detach their listeners. unbind() then clears every reference,
 * so the activity no longer holds its views.
 */
package com.example.lovefootball.activity.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lovefootball.R;

public class ChoiceAdminActivity_ViewBinding<T extends ChoiceAdminActivity> implements Unbinder {
  protected T target;

  private View tvCloseView;

  private View tvSureView;

  @UiThread
  public ChoiceAdminActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, and puts the quoted field name in the message.
    target.rvPlayers = Utils.findRequiredViewAsType(source, R.id.rv_players, "field 'rvPlayers'", RecyclerView.class);
    target.rbAdmin = Utils.findRequiredViewAsType(source, R.id.rb_admin, "field 'rbAdmin'", RadioButton.class);
    target.rbLeader = Utils.findRequiredViewAsType(source, R.id.rb_leader, "field 'rbLeader'", RadioButton.class);
    target.rgCheck = Utils.findRequiredViewAsType(source, R.id.rg_check, "field 'rgCheck'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    tvSureView = view;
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
    // A second unbind finds target already null and throws, so unbinding must happen exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvPlayers = null;
    target.rbAdmin = null;
    target.rbLeader = null;
    target.rgCheck = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    this.target = null;
  }
}
