/*
 * Binds each Team to a row of the team-choice list. BaseQuickAdapter calls convert once per
 * visible row, and convert fills the name, area, captain and level texts, moves the name down,
 * loads the team icon and sets the check box from the team's selected flag. The adapter is built
 * with null data, so rows appear only once a list is supplied to it. dip2px turns the fixed 10 dp
 * top margin into pixels for the current screen.
 */
package com.example.lovefootball.adapter.game;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.home.Team;

import java.util.Locale;

public class TeamChoiceAdapter extends BaseQuickAdapter<Team> {


    public TeamChoiceAdapter() {
        super(R.layout.item_game_team_choice, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Team team) {
        String area = team.getProvince()+"-"+team.getCity();
        baseViewHolder.setText(R.id.tv_team_name,team.getName())
                .setText(R.id.tv_team_area,String.format(Locale.CHINA,"区域：%s",area))
                .setText(R.id.tv_team_time,String.format(Locale.CHINA,"队长：%s",team.getCreator()))
                .setText(R.id.tv_team_level,String.format(Locale.CHINA,"球队等级：%s","暂未评定"));
        // Both views are made visible on every bind, so a recycled row cannot keep a hidden state
        // from an earlier use.
        baseViewHolder.getView(R.id.tv_team_area).setVisibility(View.VISIBLE);
        baseViewHolder.getView(R.id.tv_team_level).setVisibility(View.VISIBLE);
        TextView tvName = baseViewHolder.getView(R.id.tv_team_name);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvName.getLayoutParams();
        // On a density 2.0 screen, dip2px gives a top margin of 20 px.
        layoutParams.setMargins(0,dip2px(mContext,10), 0,0);
        tvName.setLayoutParams(layoutParams);
        // The icon path is appended to a fixed image-host prefix. If the load fails, the default
        // game image is shown.
        Glide.with(mContext).load("http://images.example:5001"+team.getIcon())
                .error(R.mipmap.ic_game_default)
                .into((ImageView) baseViewHolder.getView(R.id.iv_team_sign));
        CheckBox checkBox = baseViewHolder.getView(R.id.cb_check);
       // The check state is set in both branches on every bind, so a recycled row never shows the
       // previous team's selection.
       if (team.isSeclect()){
           checkBox.setChecked(true);
       }else {
           checkBox.setChecked(false);
       }
    }

    /**
     * Rounds to the nearest pixel for non-negative values. At density 1.5, 10 dp gives 15.0 + 0.5
     * = 15.5, which the cast truncates to 15. At density 2.625 it gives 26.25 + 0.5 = 26.75, which
     * becomes 26.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
