/*
 * Binds Team rows by reusing the appointment item layout with different labels. The time field
 * shows the region, the place field shows the creator, the contact field shows a fixed
 * not-yet-rated level, and the state button shows a player-list label. Taps on that button and on
 * the team icon reach the item-child click listener.
 */
package com.example.lovefootball.adapter.game;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.home.Team;
import com.example.lovefootball.util.AuthHelper;
import com.example.lovefootball.util.CircleTransformation;

import java.util.Locale;

public class MatchTeamAdapter extends BaseQuickAdapter<Team> {


    private CircleTransformation transform;

    public MatchTeamAdapter() {
        super(R.layout.item_game_appoint, null);
        transform = new CircleTransformation(mContext);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Team matchTeam) {
        // Province and city are joined with a dash, so Guangdong and Shenzhen give
        // Guangdong-Shenzhen. A null part shows as the text null.
        String area = matchTeam.getProvince() + "-" + matchTeam.getCity();

        baseViewHolder.setText(R.id.tv_team_name, matchTeam.getName())
                .setText(R.id.tv_game_time, String.format(Locale.CHINA, "区域：%s", area))
                .setText(R.id.tv_game_area, String.format(Locale.CHINA, "队长：%s", matchTeam.getCreator()))
                .setText(R.id.tv_contact, String.format(Locale.CHINA, "球队等级：%s", "暂未评定"))
                .setText(R.id.tv_state, "球员名单")
                .addOnClickListener(R.id.tv_state)
                .addOnClickListener(R.id.iv_team_sign);

        //ivIcon
        ImageView imageView = baseViewHolder.getView(R.id.iv_team_sign);


        Glide.with(mContext).load("http://football.example:5001" + matchTeam.getIcon())
                .error(R.mipmap.ic_game_head_default).into(imageView);

        TextView tvState = baseViewHolder.getView(R.id.tv_state);
        // The theme comes from AuthHelper: 1 uses the light shape with green text and 2 the dark
        // shape with orange. Other values leave the recycled style.
        AuthHelper helper = new AuthHelper(mContext);
        int state = helper.getState();
        if (state == 1) {
            tvState.setBackgroundResource(R.drawable.shp_game_young_white);
            tvState.setTextColor(mContext.getResources().getColor(R.color.green));
        } else if (state == 2) {
            tvState.setBackgroundResource(R.drawable.shp_game_young_black);
            tvState.setTextColor(mContext.getResources().getColor(R.color.orange));
        }
    }
}
