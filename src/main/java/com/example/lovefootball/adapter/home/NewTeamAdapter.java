/*
 * Reuses the new-player row layout for teams. convert puts the area, registration time and a fixed
 * unrated-level text into the player slots, hides the sex and position views, and loads a circular
 * team icon. The adapter starts with null data.
 */
package com.example.lovefootball.adapter.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.home.Team;
import com.example.lovefootball.util.CircleTransformation;

import java.util.Locale;

public class NewTeamAdapter extends BaseQuickAdapter<Team> {
    public NewTeamAdapter() {
        super(R.layout.item_home_player_new, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Team team) {
        // Province and city are joined without a separator here, so "A" and "B" give "AB". The
        // other adapters join them with a hyphen.
        baseViewHolder.setText(R.id.tv_name, team.getName())
                .setText(R.id.tv_age, String.format(Locale.CHINA, "区域:%s", team.getProvince()+team.getCity()))
                .setText(R.id.tv_area, String.format(Locale.CHINA, "注册时间:%s", team.getCreatime()))
                .setVisible(R.id.tv_sex, false)
                .setVisible(R.id.tv_position, false)
                .setText(R.id.tv_team, String.format(Locale.CHINA, "球队等级:%s", "暂未评定"));
        ImageView imageView = baseViewHolder.getView(R.id.iv_player);
        // The icon path is appended to the fixed image-host prefix and cropped to a circle. If the
        // load fails, the default circle image is shown.
        Glide.with(mContext).load("http://images.example:5001"+team.getIcon())
                .error(R.mipmap.ic_circle_default)
                .transform(new CircleTransformation(mContext))
                .into(imageView);
    }
}
