/*
 * Shows bookable venue slots in a list built on ArrayListAdapter. createViewHolder looks up the
 * four text views of a row once. bindViewHolder fills money, time and people from the item at that
 * position and wires the book button to the VenueOnclick callback. The callback must be set
 * through setVenueOnclick before rows are tapped.
 */
package com.example.lovefootball.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.base.base.adapter.ArrayListAdapter;
import com.example.lovefootball.R;
import com.example.lovefootball.model.home.VenueHome;

/**
 * 场地预订
 */
public class VenueHomeAdapter extends ArrayListAdapter<VenueHome> {

    /**
     * Receives book-button taps; the click handler calls it directly.
     */
    private VenueOnclick venueOnclick;

    public VenueOnclick getVenueOnclick() {
        return venueOnclick;
    }

    public void setVenueOnclick(VenueOnclick venueOnclick) {
        this.venueOnclick = venueOnclick;
    }

    public VenueHomeAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void bindViewHolder(final int position, Object viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvMoney.setText(getData().get(position).getMoney());
        holder.tvTime.setText(getData().get(position).getTime());
        holder.tvPeople.setText(getData().get(position).getPeople());
        // The listener captures the bound position, so it reports the index the row held at its
        // last bind.
        holder.tvBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                venueOnclick.venueClick(view, position);
            }
        });
    }

    @Override
    public Object createViewHolder(View view) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvBook = view.findViewById(R.id.tv_book);
        viewHolder.tvTime = view.findViewById(R.id.tv_venue_time);
        viewHolder.tvPeople = view.findViewById(R.id.tv_venue_people);
        viewHolder.tvMoney = view.findViewById(R.id.tv_venue_money);
        return viewHolder;
    }

    class ViewHolder {
        TextView tvTime;
        TextView tvPeople;
        TextView tvMoney;
        TextView tvBook;
    }

    public interface VenueOnclick {
        void venueClick(View view, int position);
    }

}
