/*
 * Adapter for a list of Record items built on ArrayListAdapter; the constructor forwards the
 * context and item layout resource to the base class.
 */
package com.example.lovefootball.adapter.person;

import android.content.Context;
import android.view.View;

import com.example.base.base.adapter.ArrayListAdapter;
import com.example.lovefootball.model.person.Record;

public class RecordAdapter extends ArrayListAdapter<Record> {


    public RecordAdapter(Context context, int itemLayout) {
        super(context, itemLayout);
    }

    @Override
    public Object createViewHolder(View view) {
        return null;
    }

    @Override
    public void bindViewHolder(int position, Object viewHolder) {

    }
}
