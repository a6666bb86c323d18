package com.example.lovefootball.adapter.game;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.game.NormalGame;

import java.util.Locale;

public class GameAdapter extends BaseQuickAdapter<NormalGame> {
    public GameAdapter() {
        super(R.layout.item_home_game, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NormalGame game) {
        baseViewHolder.setText(R.id.tv_game_name, game.getTitle())
                .setText(R.id.tv_time, game.getStartTime())
                .setText(R.id.tv_area, game.getCity())
                .setText(R.id.tv_people, String.format(Locale.CHINA, "%s人制", game.getMatchSystem()))
                .addOnClickListener(R.id.tv_game_state);

        ImageView iv = baseViewHolder.getView(R.id.iv_game);
        Glide.with(mContext).load("http://football.example:5001" + game.getIcon()).into(iv);

        TextView tvState = baseViewHolder.getView(R.id.tv_game_state);
        int stateOver = game.getStatus();

        int applyState = game.getApplyStatus();

        // Status -1 means ended and wins over any apply status; the text is cleared first so that
        // other values show no label left from a recycled row.
        tvState.setText("");
        if (stateOver == -1) {
            tvState.setText("已结束");

        } else if (stateOver == 1) {
            // Apply status is shown only for status 1; 2 and -1 both offer signing up again, and
            // other values leave it empty.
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
