/*
 * Binds a ranking row from the player rank response: the number from getNo, the player name, the
 * team, and the score text.
 */
package com.example.lovefootball.adapter.game;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lovefootball.R;
import com.example.lovefootball.model.api.game.PlayerBankResponse;

public class PlayerBankAdapter extends BaseQuickAdapter<PlayerBankResponse.DataBean> {
    public PlayerBankAdapter() {
        super(R.layout.item_game_player_shooter, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PlayerBankResponse.DataBean player) {
        // Score and point are joined as strings with the point in parentheses, so score 5 and
        // point 12 give 5(12).
        String score = player.getScore() + "(" + player.getPoint() + ")";
        baseViewHolder.setText(R.id.tv_bank, player.getNo())
                .setText(R.id.tv_player_name, player.getPlayerName())
                .setText(R.id.tv_team_name, player.getTeam())
                .setText(R.id.tv_score, score);
    }
}
