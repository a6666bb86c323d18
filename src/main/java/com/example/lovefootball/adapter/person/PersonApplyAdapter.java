/*
 * Binds the user's team applications. Team name, area, registration time and a fixed level text
 * fill the row, and the team icon loads from the server prefix. The apply status decides whether
 * the confirm button or a status label is shown.
 */
package com.example.lovefootball.adapter.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.home.Team;

import java.util.Locale;

/**
 * 我的申请
 */
public class PersonApplyAdapter extends BaseQuickAdapter<Team> {


    public PersonApplyAdapter() {
        super(R.layout.item_home_team, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Team team) {
        // Area joins province and city with a hyphen, so "A" and "B" show as 区域：A-B.
        String area = team.getProvince() + "-" + team.getCity();
        baseViewHolder.setText(R.id.tv_team_name, team.getName())
                .setText(R.id.tv_team_area, String.format(Locale.CHINA, "区域：%s", area))
                .setText(R.id.tv_team_time, String.format(Locale.CHINA, "注册时间：%s", team.getCreatime()))
                .setText(R.id.tv_team_level, String.format(Locale.CHINA, "球队等级：%s", "暂未评定"))
                .addOnClickListener(R.id.tv_sure);
        ImageView iv = baseViewHolder.getView(R.id.iv_team_sign);
        Glide.with(mContext)
                .load("http://media.example:5001" + team.getIcon())
                .error(R.mipmap.ic_game_default)
                .into(iv);
        TextView tvSure = baseViewHolder.getView(R.id.tv_sure);
        TextView tvState = baseViewHolder.getView(R.id.tv_apply_state);
        int applyState = team.getApplyStatus();
        // 0 shows the confirm button, 1 shows the agreed label and 3 shows neither; other values
        // keep the visibility of a previous bind.
        if (applyState == 0) {
            tvSure.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.GONE);
        } else if (applyState == 1) {
            tvSure.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("已同意");
        } else if (applyState == 3) {
            tvSure.setVisibility(View.GONE);
            tvState.setVisibility(View.GONE);
        }

    }
}
