/*
 * Marks a match as finished with a GET to the gameOver endpoint, with the match list id as the
 * only query parameter. The reply is parsed into the shared JsonResponse type, and identifier
 * returns ApiCode.GAME_OVER. StartGameApi sends the same parameter to gameBegin.
 */
package com.example.lovefootball.network.game;

import com.example.base.base.network.HttpGet;
import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.util.GsonUtils;

public class GameOverApi extends HttpGet<JsonResponse> {

    private String matchListId;

    public GameOverApi(String matchListId) {
        this.matchListId = matchListId;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example:5001/football/appc/match/gameOver";
    }

    @Override
    public String getQueryString() {
        // For id "42" the query is "matchListId=42".
        return "matchListId=" + matchListId;
    }

    @Override
    protected JsonResponse parse(String responseBody) {
        return GsonUtils.parse(JsonResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.GAME_OVER;
    }
}
