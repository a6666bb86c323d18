/*
 * Requests the GoalScore endpoint for one match with a GET whose only query parameter is the match
 * id. The reply is parsed into PlayerBankResponse, and identifier returns ApiCode.PLAYER_BANK.
 */
package com.example.lovefootball.network.game;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.PlayerBankResponse;
import com.example.lovefootball.util.GsonUtils;

public class PlayerBankApi extends HttpGet<PlayerBankResponse> {

    private String matchId;

    public PlayerBankApi(String matchId) {
        this.matchId = matchId;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example:5001/football/appc/match/GoalScore";
    }

    @Override
    public String getQueryString() {
        // The key is matchId, not the matchListId that StartGameApi and GameOverApi send. Id "42"
        // gives "matchId=42".
        return "matchId=" + matchId;
    }

    @Override
    protected PlayerBankResponse parse(String responseBody) {
        return GsonUtils.parse(PlayerBankResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.PLAYER_BANK;
    }
}
