package com.example.lovefootball.adapter.person;

import android.content.Context;
import android.view.View;

import com.example.base.base.adapter.ArrayListAdapter;
import com.example.lovefootball.model.person.Notice;

/**
 * 消息-通知
 */
public class NoticeAdapter extends ArrayListAdapter<Notice> {

    /**
     * The layout id goes to ArrayListAdapter.
     */
    public NoticeAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * Binds nothing.
     */
    @Override
    public void bindViewHolder(int position, Object viewHolder) {

    }

    /**
     * Returns null, so bindViewHolder receives a null holder.
     */
    @Override
    public Object createViewHolder(View view) {
        return null;
    }
}
