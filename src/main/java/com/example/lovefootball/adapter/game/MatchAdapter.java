/*
 * Binds a match row from the match response: both team names, time, place, both team icons cropped
 * to circles, and the score, or VS when no score exists yet.
 */
package com.example.lovefootball.adapter.game;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.api.game.MatchResponse;
import com.example.lovefootball.util.CircleTransformation;
import com.example.lovefootball.util.TextUtils;

public class MatchAdapter extends BaseQuickAdapter<MatchResponse.DataBean> {
    public MatchAdapter() {
        super(R.layout.item_game_match, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MatchResponse.DataBean match) {
        baseViewHolder.setText(R.id.tv_name, match.getFirstTeamName())
                .setText(R.id.tv_secondName, match.getSecondTeamName())
                .setText(R.id.tv_time, match.getMatchTime())
                .setText(R.id.tv_area, match.getMatchAdress());

        // Each icon path is appended to the fixed server base. The round default shows while
        // loading, and a new CircleTransformation is made for each image on each bind.
        Glide.with(mContext).load("http://football.example:5001" + match.getFirstTeamIcon())
                .placeholder(R.mipmap.ic_circle_default)
                .transform(new CircleTransformation(mContext))
                .into((ImageView) baseViewHolder.getView(R.id.iv_head));

        Glide.with(mContext).load("http://football.example:5001" + match.getSecondTeamIcon())
                .placeholder(R.mipmap.ic_circle_default)
                .transform(new CircleTransformation(mContext))
                .into((ImageView) baseViewHolder.getView(R.id.iv_second_head));

        TextView tvScore = baseViewHolder.getView(R.id.tv_score);
        String score = match.getScore();
        // When TextUtils.isNull reports the score as null, VS is shown instead. Both branches
        // rewrite the text, so recycled rows drop an old score.
        if (TextUtils.isNull(score)) {
            tvScore.setText("VS");
        } else {
            tvScore.setText(score);
        }


    }
}
