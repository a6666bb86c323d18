/*
 * Binds Player rows for picking players: head image, name, position, and a checkbox that mirrors
 * the model's isSeclect flag.
 */
package com.example.lovefootball.adapter.game;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.home.Player;

public class ChoicePlayerAdapter extends BaseQuickAdapter<Player> {
    public ChoicePlayerAdapter() {
        super(R.layout.item_game_choice_player, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Player player) {
        ImageView ivHead = baseViewHolder.getView(R.id.iv_head);
        Glide.with(mContext).load("http://football.example:5001" + player.getIcon())
                .error(R.mipmap.ic_game_head_default).into(ivHead);

        // There are two click targets, the check area and the whole player area. Both go to the
        // item-child click listener, so it must tell them apart by view id.
        baseViewHolder.setText(R.id.tv_name, player.getName())
                .setText(R.id.tv_position, player.getPosition()).addOnClickListener(R.id.rl_check).addOnClickListener(R.id.rl_player);
        CheckBox cb = baseViewHolder.getView(R.id.cb_check);
        // The checkbox is set on every bind from the flag alone, so a recycled row never shows
        // another player's tick.
        if (player.isSeclect()) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
    }
}
