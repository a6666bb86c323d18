/*
 * Binds NormalGame rows for game sign-up: title, time range, joined region, sponsor, event icon,
 * and a state button themed by AuthHelper. The button's text comes from the game status and the
 * user's apply status.
 */
package com.example.lovefootball.adapter.game;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.game.NormalGame;
import com.example.lovefootball.util.AuthHelper;

import java.util.Locale;

public class NormalGamesAdapter extends BaseQuickAdapter<NormalGame> {
    public NormalGamesAdapter() {
        super(R.layout.item_game, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NormalGame game) {

        String time = game.getStartTime() + "-" + game.getEndTime();
        String area = game.getProvince() + game.getCity() + game.getCountry();

        baseViewHolder.setText(R.id.tv_game_name, game.getTitle())
                .setText(R.id.tv_game_time, String.format(Locale.CHINA, "时间：%s", time))
                .setText(R.id.tv_game_area, String.format(Locale.CHINA, "区域：%s", area))
                .setText(R.id.tv_game_sponsor, String.format(Locale.CHINA, "主办方：%s", game.getSponsor()))
                .addOnClickListener(R.id.tv_state);

        String imag = game.getIcon();

        //球队 ivIcon
        ImageView imageView = baseViewHolder.getView(R.id.iv_team_sign);
        Glide.with(mContext).load("http://football.example:5001" + imag)
                .error(R.mipmap.ic_game_default).into(imageView);

        TextView tvState = baseViewHolder.getView(R.id.tv_state);
        // Default text, kept when no branch below matches, such as a status other than -1 or 1, or
        // apply status 3.
        tvState.setText("申请比赛");

        AuthHelper helper = new AuthHelper(mContext);
        int state = helper.getState();
        // Theme 1 and 2 pick light or dark; other values keep the recycled background.
        if (state == 1) {
            tvState.setBackgroundResource(R.drawable.shp_home_bt_white);
        } else if (state == 2) {
            tvState.setBackgroundResource(R.drawable.shp_home_bt_black);
        }

        int stateOver = game.getStatus();

        int applyState = game.getApplyStatus();

        // Status -1 means ended, whatever the apply status. Only status 1 shows the apply result:
        // apply 1 shows agreed, 0 shows under review, and 2 or -1 show sign up. So status 1 with
        // apply 2 shows sign up again.
        if (stateOver == -1) {
            tvState.setText("已结束");

        } else if (stateOver == 1) {
            if (applyState == 1) {
                tvState.setText("已同意");

            } else if (applyState == 0) {
                tvState.setText("审核中");
            } else if (applyState == 2) {
                tvState.setText("申请报名");
            } else if (applyState == -1) {
                tvState.setText("申请报名");

            }

        }

    }
}
