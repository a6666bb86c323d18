/*
 * Binds a highlight video row. Title, start time, team names and score go into text views, and
 * both team logos load from the server prefix through CircleTransformation. The highlight button's
 * background follows the state read from AuthHelper for each bound row.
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
 * 高光时刻Adapter
 */
public class HighLightAdapter extends BaseQuickAdapter<OutsNews> {


    public HighLightAdapter() {
        super(R.layout.item_live_highlights, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OutsNews video) {
        baseViewHolder.setText(R.id.tv_game_title, video.getVideoTitle());
        baseViewHolder.setText(R.id.tv_start_time, video.getStartTime());
        baseViewHolder.setText(R.id.tv_left_name, video.getHomeT());
        baseViewHolder.setText(R.id.tv_right_name, video.getAwayT());
        baseViewHolder.setText(R.id.tv_score, video.getBifen());
        // Home logo goes on the left and away logo on the right; a failed load falls back to the
        // default circle image.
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

        // State is read fresh on every bind, so rows bound after it changes pick up the new style.
        int state = new AuthHelper(mContext).getState();
        Log.d("state----", state + "");
        TextView tvState = baseViewHolder.getView(R.id.tv_high);
        // State 1 uses the white button shape and 2 the black one; any other value leaves the
        // background as the layout or an earlier bind set it.
        if (state == 1) {
            tvState.setBackgroundResource(R.drawable.shp_home_bt_white);
        } else {
            if (state == 2) {
                tvState.setBackgroundResource(R.drawable.shp_home_bt_black);
            }
        }
    }
}
