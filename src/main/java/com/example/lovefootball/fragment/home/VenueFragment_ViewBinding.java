/*
 * Binds VenueFragment's RecyclerView and refresh layout to their views, and clears both fields on
 * unbind.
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

public class VenueFragment_ViewBinding<T extends VenueFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VenueFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or belongs to another view type; the quoted text
    // names the field in that error.
    target.rvVenue = Utils.findRequiredViewAsType(source, R.id.rv_venue, "field 'rvVenue'", RecyclerView.class);
    target.srlVenue = Utils.findRequiredViewAsType(source, R.id.srl_venue, "field 'srlVenue'", SwipyRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvVenue = null;
    target.srlVenue = null;

    this.target = null;
  }
}
