/*
 * Binds Player rows into the team-choice layout. The team-name field shows the player's name, and
 * the other fields show region, position and team, plus the icon and a checkbox that mirrors
 * isSeclect. The name gets a 20 dp top margin on each bind through dip2px.
 */
package com.example.lovefootball.adapter.game;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.home.Player;

import java.util.Locale;

public class PlayerForTeamAdapter extends BaseQuickAdapter<Player> {
    public PlayerForTeamAdapter() {
        super(R.layout.item_game_team_choice, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Player player) {
        String area = player.getProvince() + "-" + player.getCity();

        baseViewHolder.setText(R.id.tv_team_name, player.getName())
                .setText(R.id.tv_team_area, String.format(Locale.CHINA, "区域：%s", area))
                .setText(R.id.tv_team_time, String.format(Locale.CHINA, "位置：%s", player.getPosition()))
                .setText(R.id.tv_team_level, String.format(Locale.CHINA, "球队：%s", player.getTeam()));

        TextView tvName = baseViewHolder.getView(R.id.tv_team_name);
        // The cast needs the name view's parent to be a RelativeLayout; any other parent would
        // throw ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvName.getLayoutParams();
        lp.setMargins(0, dip2px(mContext, 20f), 0, 0);
        tvName.setLayoutParams(lp);
        ImageView imageView = baseViewHolder.getView(R.id.iv_team_sign);

        Glide.with(mContext).load("http://football.example:5001" + player.getIcon())
                .error(R.mipmap.ic_game_default).into(imageView);

        CheckBox cb = baseViewHolder.getView(R.id.cb_check);
        // Set from the flag on every bind, so recycled rows never keep another player's tick.
        if (player.isSeclect()) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
    }

    /**
     * Multiplies dp by screen density and adds 0.5 before truncating, which rounds to the nearest
     * pixel: 13 dp at density 1.5 gives 19.5 + 0.5 = 20.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
