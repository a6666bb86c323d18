/*
 * Binds a replay row. Start time, title, home and away names and score fill text views. The two
 * team logos load through Glide with CircleTransformation and a default image on failure. The
 * playback button's background follows the AuthHelper state.
 */
package com.example.lovefootball.adapter.live;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.live.OutsNews;
import com.example.lovefootball.util.AuthHelper;
import com.example.lovefootball.util.CircleTransformation;

/**
 * 直播回看
 */
public class PlayBackAdapter extends BaseQuickAdapter<OutsNews> {
    public PlayBackAdapter() {
        super(R.layout.item_live_playback, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OutsNews video) {
        baseViewHolder.setText(R.id.tv_start_time, video.getStartTime());
        baseViewHolder.setText(R.id.tv_game_title, video.getVideoTitle());
        baseViewHolder.setText(R.id.tv_left_name, video.getHomeT());
        baseViewHolder.setText(R.id.tv_right_name, video.getAwayT());
        baseViewHolder.setText(R.id.tv_score, video.getBifen());

        // The left image shows the home logo and the right image the away logo, each path appended
        // to the server prefix.
        Glide.with(mContext)
                .load("http://media.example:5001" + video.getHomeTLogo())
                .error(R.mipmap.ic_home_circle_default_true)
                .transform(new CircleTransformation(mContext))
                .into((ImageView) baseViewHolder.getView(R.id.iv_left_sign));
        Glide.with(mContext)
                .load("http://media.example:5001" + video.getAwayTLogo())
                .error(R.mipmap.ic_home_circle_default_true)
                .transform(new CircleTransformation(mContext))
                .into((ImageView) baseViewHolder.getView(R.id.iv_right_sign));
        // Fetched for every bound row rather than once per adapter, so each bind sees the value
        // AuthHelper reports at that moment.
        int state = new AuthHelper(mContext).getState();
        Log.d("state----", state + "");
        TextView tvState = baseViewHolder.getView(R.id.tv_playback);
        // 1 selects the white shape and 2 the black one; other states leave the current
        // background.
        if (state == 1) {
            tvState.setBackgroundResource(R.drawable.shp_home_bt_white);
        } else {
            if (state == 2) {
                tvState.setBackgroundResource(R.drawable.shp_home_bt_black);
            }
        }

    }
}
