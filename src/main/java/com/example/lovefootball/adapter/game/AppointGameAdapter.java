/*
 * Binds AppointGame rows: team name, time, place, contact, the team icon, and a state button. The
 * button's look follows the signed-in theme, and its text follows the apply and confirm codes. The
 * from field, set by the owning screen before rows bind, decides whether the button is shown.
 */
package com.example.lovefootball.adapter.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.game.AppointGame;
import com.example.lovefootball.util.AuthHelper;

import java.util.Locale;

public class AppointGameAdapter extends BaseQuickAdapter<AppointGame> {

    /**
     * The screen the list is shown from: 1 and 2 show the state button, and 3 hides it. Any other
     * value leaves the visibility a recycled row already had.
     */
    private int from;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public AppointGameAdapter() {
        super(R.layout.item_game_appoint, null);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AppointGame appoint) {

        baseViewHolder.setText(R.id.tv_team_name, appoint.getTeamName())
                .setText(R.id.tv_game_time, String.format(Locale.CHINA, "比赛时间：%s", appoint.getStartTime()))
                .setText(R.id.tv_game_area, String.format(Locale.CHINA, "比赛地点：%s", appoint.getAddress()))
                .setText(R.id.tv_contact, String.format(Locale.CHINA, "比赛联系人：%s", appoint.getName() + appoint.getPhone()))
                .addOnClickListener(R.id.tv_state);
        TextView tvState = baseViewHolder.getView(R.id.tv_state);
        // Default text, kept when the apply status falls outside -1 to 3.
        tvState.setText("申请比赛");
        //球队 ivIcon
        ImageView imageView = baseViewHolder.getView(R.id.iv_team_sign);
        Glide.with(mContext).load("http://football.example:5001" + appoint.getIcon())
                .error(R.mipmap.ic_game_default).into(imageView);

        // AuthHelper state 1 picks the light theme and 2 the dark one; any other value leaves the
        // recycled row's style.
        AuthHelper helper = new AuthHelper(mContext);
        int state = helper.getState();
        int confirm = appoint.getIsConfirm();
        if (state == 1) {
            tvState.setBackgroundResource(R.drawable.shp_game_young_white);
            tvState.setTextColor(mContext.getResources().getColor(R.color.green));
        } else if (state == 2) {
            tvState.setBackgroundResource(R.drawable.shp_game_young_black);
            tvState.setTextColor(mContext.getResources().getColor(R.color.orange));
        }

        int applyState = appoint.getApplyStatus();
        if (applyState == 1) {
            tvState.setText("申请通过");
        } else if (applyState == 0) {
            tvState.setText("待审核");
        } else if (applyState == 2 || applyState == 3) {
            tvState.setText("申请未通过");
        } else if (applyState == -1) {
            tvState.setText("申请比赛");
        }

        // Confirm 1 overrides the apply text. With apply status 1 the text stays passed, and any
        // other status shows ended, so confirm 1 with status 0 turns pending into ended.
        if (confirm == 1) {
            if (applyState == 1) {
                tvState.setText("申请通过");
            } else {
                tvState.setText("已结束");
            }
        }

        if (from == 1) {
            tvState.setVisibility(View.VISIBLE);
        } else if (from == 2)
        {
            tvState.setVisibility(View.VISIBLE);
        } else if (from == 3)
        {
            tvState.setVisibility(View.GONE);
        }
    }
}
