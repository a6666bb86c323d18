/*
 * Binds NormalGame rows for a match list: title, a start-end time range, the joined region, the
 * sponsor and the event icon. The state button gets its text, a click listener and a themed
 * background, but it is hidden on every bind.
 */
package com.example.lovefootball.adapter.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.game.NormalGame;
import com.example.lovefootball.util.AuthHelper;

import java.util.Locale;

public class MatchListAdapter extends BaseQuickAdapter<NormalGame> {
    public MatchListAdapter() {
        super(R.layout.item_game, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NormalGame game) {

        // Parts are joined as they are, so a start of 9:00 and an end of 11:00 give 9:00-11:00.
        // Region parts are joined with no separator.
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
        tvState.setText("结束比赛");
        // Because the button is hidden on every bind, no taps on it can arrive while it stays
        // gone.
        tvState.setVisibility(View.GONE);

        // A new AuthHelper is built per bind. Theme 1 and 2 choose light or dark, and other values
        // keep the recycled background.
        AuthHelper helper = new AuthHelper(mContext);
        int state = helper.getState();
        if (state == 1) {
            tvState.setBackgroundResource(R.drawable.shp_home_bt_white);
        } else if (state == 2) {
            tvState.setBackgroundResource(R.drawable.shp_home_bt_black);
        }
    }

}
