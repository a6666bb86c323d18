/*
 * Connects a MessageTeamActivity to its layout: the constructor looks up the title text and the
 * recycler view in the source view, then routes clicks on the title-left view to the activity's
 * onClick. unbind clears those fields and the listener. It must run only once, because target is
 * nulled and a second call throws IllegalStateException.
 */
package com.example.lovefootball.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lovefootball.R;

public class MessageTeamActivity_ViewBinding<T extends MessageTeamActivity> implements Unbinder {
  protected T target;

  private View llTitleLeftView;

  @UiThread
  public MessageTeamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitle'", TextView.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message_team, "field 'rvMessage'", RecyclerView.class);
    // The handler is the activity's onClick method.
    llTitleLeftView = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onClick'");
    llTitleLeftView.setOnClickListener(new DebouncingOnClickListener() {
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

    target.tvTitle = null;
    target.rvMessage = null;

    // The listener is removed before the reference is dropped, so the view stops referring to the
    // activity.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;

    this.target = null;
  }
}
