/*
 * Binds the user's game entries. Title, start time, area and sponsor fill the row, and the icon
 * loads from the server prefix. One state label gets its background from the AuthHelper state and
 * its text from the game and application status.
 */
package com.example.lovefootball.adapter.person;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.game.NormalGame;
import com.example.lovefootball.util.AuthHelper;

import java.util.Locale;

/**
 * 我的申请
 */
public class PersonNormalAdapter extends BaseQuickAdapter<NormalGame> {


    public PersonNormalAdapter() {
        super(R.layout.item_game, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NormalGame game) {
        String time = game.getStartTime();
        // Province, city and country are joined with no separator.
        String area = game.getProvince() + game.getCity() + game.getCountry();
        baseViewHolder.setText(R.id.tv_game_name, game.getTitle())
                .setText(R.id.tv_game_time, String.format(Locale.CHINA, "时间：%s", time))
                .setText(R.id.tv_game_area, String.format(Locale.CHINA, "区域：%s", area))
                .setText(R.id.tv_game_sponsor, String.format(Locale.CHINA, "主办方：%s", game.getSponsor()));
        String imag = game.getIcon();
        ImageView imageView = baseViewHolder.getView(R.id.iv_team_sign);
        Glide.with(mContext)
                .load("http://media.example:5001" + imag)
                .error(R.mipmap.ic_game_default)
                .into(imageView);
        TextView tvState = baseViewHolder.getView(R.id.tv_state);
        // Starts as the apply text, so any status not matched below keeps it.
        tvState.setText("申请比赛");
        int state = new AuthHelper(mContext).getState();
        // 1 gives a white background and 2 a black one; other states leave the background as it
        // is.
        if (state == 1) {
            tvState.setBackgroundResource(R.drawable.shp_home_bt_white);
        } else {
            if (state == 2) {
                tvState.setBackgroundResource(R.drawable.shp_home_bt_black);
            }
        }
        int stateOver = game.getStatus();
        int applyState = game.getApplyStatus();

        // Status -1 shows ended regardless of application. Status 1 maps application 1 to agreed,
        // 0 to under review, 2 to refused and -1 to apply for entry; for example, status 1 with
        // application 0 shows 审核中.
        if (stateOver == -1) {
            tvState.setText("已结束");
        } else if (stateOver == 1) {
            if (applyState == 1) {
                tvState.setText("已同意");
            } else if (applyState == 0) {
                tvState.setText("审核中");
            } else if (applyState == 2) {
                tvState.setText("已拒绝");
            } else if (applyState == -1) {
                tvState.setText("申请报名");
            }
        }
    }
}
