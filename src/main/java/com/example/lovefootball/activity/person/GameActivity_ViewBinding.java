/*
 * Connects a GameActivity to its layout: the constructor looks up the title text and tab layout in
 * the source view and assigns them to the activity's fields, then routes clicks on the title-left
 * view to the activity's onClick. unbind reverses every step. It must be called only once per
 * binding, because it nulls target and a second call throws IllegalStateException.
 */
package com.example.lovefootball.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lovefootball.R;

public class GameActivity_ViewBinding<T extends GameActivity> implements Unbinder {
  protected T target;

  private View llTitleLeftView;

  @UiThread
  public GameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tlPersonGame = Utils.findRequiredViewAsType(source, R.id.tl_person_game, "field 'tlPersonGame'", TabLayout.class);
    llTitleLeftView = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onClick'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call to doClick, so the
    // activity's onClick is not entered several times for one burst of taps.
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

    target.tvTitleText = null;
    target.tlPersonGame = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // activity through the anonymous listener.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;

    this.target = null;
  }
}
