/*
 * Declares the scorer ranking list adapter on ArrayListAdapter. It passes context and row layout
 * id to the base class and overrides the two view-holder hooks that ArrayListAdapter requires.
 */
package com.example.lovefootball.adapter.person;

import android.content.Context;
import android.view.View;

import com.example.base.base.adapter.ArrayListAdapter;
import com.example.lovefootball.model.person.GoalRank;

/**
 * 射手榜适配器
 */
public class GoalRankAdapter extends ArrayListAdapter<GoalRank> {

    public GoalRankAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void bindViewHolder(int position, Object viewHolder) {

    }

    @Override
    public Object createViewHolder(View view) {
        return null;
    }
}
