/*
 * Stand-in for com.chad.library.adapter.base.listener.OnItemChildClickListener
 * (BaseRecyclerViewAdapterHelper), which no registry here serves: a click on a child view that the
 * adapter registered with addOnClickListener reaches SimpleOnItemChildClick.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener extends SimpleClickListener {

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SimpleOnItemChildClick(adapter, view, position);
    }

    public abstract void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
