/*
 * Connects ConfirmDialog to its layout. It looks up the message, title and both buttons by id and
 * stores them in the dialog's fields. The buttons also get debouncing click listeners that call
 * onPositiveClick and onNegativeClick with the tapped view. unbind clears the fields and listeners
 * and throws if it has already run.
 */
package com.example.lovefootball.fragment.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lovefootball.R;

public class ConfirmDialog_ViewBinding<T extends ConfirmDialog> implements Unbinder {
  protected T target;

  /**
   * The button views are kept so unbind can remove their listeners.
   */
  private View btPositiveView;

  private View btNegativeView;

  @UiThread
  public ConfirmDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // One lookup serves as both the field and the click target; castView checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.btn_positive, "field 'btPositive' and method 'onPositiveClick'");
    target.btPositive = Utils.castView(view, R.id.btn_positive, "field 'btPositive'", TextView.class);
    btPositiveView = view;
    // The debouncing listener drops a fast second tap, so dismiss and the callback run once for
    // each press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_negative, "field 'btNegative' and method 'onNegativeClick'");
    target.btNegative = Utils.castView(view, R.id.btn_negative, "field 'btNegative'", TextView.class);
    btNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because target was nulled at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMsg = null;
    target.btPositive = null;
    target.btNegative = null;
    target.tvTitle = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the dialog.
    btPositiveView.setOnClickListener(null);
    btPositiveView = null;
    btNegativeView.setOnClickListener(null);
    btNegativeView = null;

    this.target = null;
  }
}
