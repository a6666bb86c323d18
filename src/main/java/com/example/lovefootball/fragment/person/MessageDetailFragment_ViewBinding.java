/*
 * Connects MessageDetailFragment to its inflated layout. The constructor finds the message list,
 * the two tab labels and the swipe layout by id and stores them in the fragment's fields, and it
 * sends clicks on either tab to the fragment's onClick. unbind is meant to run once: it nulls
 * those fields and removes both click listeners, and calling it again throws
 * IllegalStateException.
 */
package com.example.lovefootball.fragment.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.base.swipy.SwipyRefreshLayout;
import com.example.lovefootball.R;

public class MessageDetailFragment_ViewBinding<T extends MessageDetailFragment> implements Unbinder {
  protected T target;

  private View tvTeamView;

  private View tvAppointView;

  @UiThread
  public MessageDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    // The team tab is both a bound field and a click source, so the view that is found is cast to
    // TextView for the field and also kept in tvTeamView for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_message_team, "field 'tvTeam' and method 'onClick'");
    target.tvTeam = Utils.castView(view, R.id.tv_message_team, "field 'tvTeam'", TextView.class);
    tvTeamView = view;
    // Both tabs forward to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view variable is reused for the appoint tab, which is bound the same way as the
    // team tab.
    view = Utils.findRequiredView(source, R.id.tv_message_appoint, "field 'tvAppoint' and method 'onClick'");
    target.tvAppoint = Utils.castView(view, R.id.tv_message_appoint, "field 'tvAppoint'", TextView.class);
    tvAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.srlMessage = Utils.findRequiredViewAsType(source, R.id.srl_message, "field 'srlMessage'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared first and the listeners after, and target is nulled last so that a
    // second unbind is caught by the check above.
    target.rvMessage = null;
    target.tvTeam = null;
    target.tvAppoint = null;
    target.srlMessage = null;

    tvTeamView.setOnClickListener(null);
    tvTeamView = null;
    tvAppointView.setOnClickListener(null);
    tvAppointView = null;

    this.target = null;
  }
}
