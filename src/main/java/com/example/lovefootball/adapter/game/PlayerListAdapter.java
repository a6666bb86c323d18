/*
 * Binds numbered Player rows: a one-based row number, name, position, the number from getNo, and a
 * circle-cropped head image from the server.
 */
package com.example.lovefootball.adapter.game;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.home.Player;
import com.example.lovefootball.util.CircleTransformation;

public class PlayerListAdapter extends BaseQuickAdapter<Player> {
    public PlayerListAdapter() {
        super(R.layout.item_game_player_list, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Player player) {
        // The adapter position is zero-based, so the first row shows 1.
        int num = baseViewHolder.getPosition() + 1;
        baseViewHolder.setText(R.id.tv_num, num+"")
                .setText(R.id.tv_player_name, player.getName())
                .setText(R.id.tv_player_position, player.getPosition())
                .setText(R.id.tv_clothes_num, player.getNo());
        // The icon path is appended to the server base. The round default shows if the load fails,
        // and a new CircleTransformation is made per bind.
        Glide.with(mContext).load("http://football.example:5001" + player.getIcon())
                .transform(new CircleTransformation(mContext))
                .error(R.mipmap.ic_circle_default)
                .into((ImageView) baseViewHolder.getView(R.id.iv_head));
    }
}
