/*
 * Declares the player record list adapter on ArrayListAdapter, passing context and row layout id
 * to the base class, with a ViewHolder type holding a single content text view.
 */
package com.example.lovefootball.adapter.person;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.base.base.adapter.ArrayListAdapter;
import com.example.lovefootball.model.person.PersonRecord;

/**
 * 球员档案
 */
public class PlayerInfoAdapter extends ArrayListAdapter<PersonRecord> {

    public PlayerInfoAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void bindViewHolder(int position, Object viewHolder) {

    }

    @Override
    public Object createViewHolder(View view) {
        return null;
    }

    class ViewHolder {
        TextView tvContent;

    }
}
