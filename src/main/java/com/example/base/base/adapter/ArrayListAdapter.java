/*
 * Adapts a list to a ListView. getView inflates a row only when no recycled view is offered and
 * stores createViewHolder's result as the row's tag. It then calls bindViewHolder for every row
 * shown, so bindViewHolder must set each field, since a recycled holder keeps the previous row's
 * values.
 */
package com.example.base.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list: each row inflates layoutResId once, keeps the holder that
 * createViewHolder makes and binds it through bindViewHolder.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final int mLayoutResId;
    private List<T> mData;

    public ArrayListAdapter(Context context, int layoutResId) {
        mInflater = LayoutInflater.from(context);
        mLayoutResId = layoutResId;
    }

    public abstract Object createViewHolder(View convertView);

    public abstract void bindViewHolder(int position, Object viewHolder);

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        // Keeps the caller's list itself, so later edits to that list need another
        // notifyDataSetChanged.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so nothing shows before setData.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The parent supplies layout params; false leaves attaching to the ListView.
            convertView = mInflater.inflate(mLayoutResId, parent, false);
            convertView.setTag(createViewHolder(convertView));
        }
        bindViewHolder(position, convertView.getTag());
        return convertView;
    }
}
