/*
 * Stand-in for com.chad.library.adapter.base.listener.SimpleClickListener (BaseRecyclerViewAdapterHelper),
 * which no registry here serves: the common base of the click listeners that screens add with
 * RecyclerView.addOnItemTouchListener. BaseQuickAdapter calls onItemClick / onItemChildClick when a
 * row or one of its registered child views is clicked; touch events themselves are left alone.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
