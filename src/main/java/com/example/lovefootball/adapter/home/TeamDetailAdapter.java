/*
 * Binds each player from a team detail response into a row of the player list. Name, position and
 * number go into text views. The icon path is appended to a fixed server prefix and loaded by
 * Glide into the head image through CircleTransformation.
 */
package com.example.lovefootball.adapter.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.api.home.TeamDetailResponse;
import com.example.lovefootball.util.CircleTransformation;

/**
 * 队伍详情Adapter
 */
public class TeamDetailAdapter extends BaseQuickAdapter<TeamDetailResponse.DataBean.PalyersBean> {


    /**
     * Passes a null list, so the rows come from data set on the adapter later.
     */
    public TeamDetailAdapter() {
        super(R.layout.item_person_team_player_2, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TeamDetailResponse.DataBean.PalyersBean player) {
        baseViewHolder.setText(R.id.tv_person_player_name, player.getName())
                .setText(R.id.tv_position, player.getPosition())
                .setText(R.id.tv_person_team_count, player.getNo());
        // If the icon fails to load, the default circle image is shown instead.
        ImageView iv = baseViewHolder.getView(R.id.iv_player_head);
        Glide.with(mContext)
                .load("http://media.example:5001" + player.getIcon())
                .transform(new CircleTransformation(mContext))
                .error(R.mipmap.ic_home_circle_default_true)
                .into(iv);
    }
}
