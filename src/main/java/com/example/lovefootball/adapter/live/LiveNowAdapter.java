/*
 * Binds a live-now row with the video title, start time and both team names, and loads both team
 * logos through CircleTransformation. The live-now label is styled by the AuthHelper state, which
 * sets both its text color and its background.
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
 * 立即直播
 */
public class LiveNowAdapter extends BaseQuickAdapter<OutsNews> {


    public LiveNowAdapter() {
        super(R.layout.item_live_livenow, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OutsNews video) {
        baseViewHolder.setText(R.id.tv_title, video.getVideoTitle());
        baseViewHolder.setText(R.id.tv_start_time, video.getStartTime());
        // The away team goes to the right text view and the home team to the left, matching the
        // logo sides below.
        baseViewHolder.setText(R.id.tv_right_time, video.getAwayT());
        baseViewHolder.setText(R.id.tv_left_time, video.getHomeT());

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
        // Read on each bind, so a changed state shows on rows bound afterwards.
        int state = new AuthHelper(mContext).getState();
        Log.d("state----", state + "");
        TextView tvState = baseViewHolder.getView(R.id.tv_live_now);
        // State 1 gives green text on the live background and 2 gives orange text on the young
        // background; any other value keeps whatever color and background the view already has.
        if (state == 1) {
            tvState.setTextColor(mContext.getResources().getColor(R.color.green));
            tvState.setBackgroundResource(R.drawable.shp_live_bg);
        } else {
            if (state == 2) {
                tvState.setBackgroundResource(R.drawable.shp_live_bg_young);
                tvState.setTextColor(mContext.getResources().getColor(R.color.orange));
            }
        }
    }
}
