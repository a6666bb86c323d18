/*
 * Attaches PersonApointForMeFragment's list and swipe layout from the inflated view to the
 * fragment's fields by id; no clicks are bound here. unbind nulls both fields and clears the
 * target, and a second call throws IllegalStateException.
 */
package com.example.lovefootball.fragment.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.base.swipy.SwipyRefreshLayout;
import com.example.lovefootball.R;

public class PersonApointForMeFragment_ViewBinding<T extends PersonApointForMeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonApointForMeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is not found in the
    // inflated layout.
    target.rvAppointForme = Utils.findRequiredViewAsType(source, R.id.rv_appoint_forme, "field 'rvAppointForme'", RecyclerView.class);
    target.srlPersonAppointForme = Utils.findRequiredViewAsType(source, R.id.srl_person_appoint_forme, "field 'srlPersonAppointForme'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvAppointForme = null;
    target.srlPersonAppointForme = null;

    this.target = null;
  }
}
