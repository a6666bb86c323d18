/*
 * Fills each venue row with its first photo, address and name. It registers the phone area as a
 * child click target, so the hosting screen's child-click listener receives taps on it.
 */
package com.example.lovefootball.adapter.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.home.Venue;
import com.example.lovefootball.util.TextUtils;

/**
 * 场地Adapter
 */
public class VenueAdapter extends BaseQuickAdapter<Venue> {


    public VenueAdapter() {
        super(R.layout.item_home_venue, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Venue venue) {
        ImageView iv = baseViewHolder.getView(R.id.iv_news_2);
        String imags = venue.getPhotos();
        // Photos arrive as one comma-separated string and only the first entry is shown, so
        // "a.jpg,b.jpg" yields "a.jpg".
        String im = "";
        if (!TextUtils.isNull(imags)) {
            String[] imag = imags.split(",");
            if (imag != null && imag.length>0){
                im = imag[0];
            }
        }
        // The game default image stands in when the load fails.
        Glide.with(mContext)
                .load("http://media.example:5001" + im)
                .error(R.mipmap.ic_game_default)
                .into(iv);
        baseViewHolder.setText(R.id.tv_address, venue.getAddress())
                .setText(R.id.tv_title_2, venue.getName())
                .addOnClickListener(R.id.rl_phone);
    }
}
