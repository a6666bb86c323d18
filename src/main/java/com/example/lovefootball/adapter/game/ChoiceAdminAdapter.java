/*
 * Binds Player rows for choosing admins: head image from the server, name, and a background ring
 * that marks whether the player is selected.
 */
package com.example.lovefootball.adapter.game;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.home.Player;

public class ChoiceAdminAdapter extends BaseQuickAdapter<Player> {
    public ChoiceAdminAdapter() {
        super(R.layout.item_game_palyer, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Player player) {
        ImageView iv = baseViewHolder.getView(R.id.iv_head_player);
        Glide.with(mContext).load("http://football.example:5001" + player.getIcon())
                .error(R.mipmap.ic_game_head_default).into(iv);
        baseViewHolder.setText(R.id.tv_player_name, player.getName());

        // The ring comes only from the model's isSeclect flag, so a selection change shows once
        // the row is bound again. Both branches set it, so recycled views don't keep a stale ring.
        boolean isSeclect = player.isSeclect();
        if (isSeclect) {
            iv.setBackground(mContext.getResources().getDrawable(R.drawable.shp_game_player));
        } else {
            iv.setBackground(mContext.getResources().getDrawable(R.drawable.shp_game_not_seclect));
        }



    }
}
