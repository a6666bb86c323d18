/*
 * Requests the players of one team within a regular match with a GET to teamPlayers. Both ids come
 * from the constructor, and the paging is fixed. The reply becomes a MatchPlayerResponse, and
 * identifier returns ApiCode.MATCH_PLAYER.
 */
package com.example.lovefootball.network.game;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.MatchPlayerResponse;
import com.example.lovefootball.util.GsonUtils;

public class MatchPlayerApi extends HttpGet<MatchPlayerResponse> {

    private String regularMatchId;
    private String page;
    private String limit;
    private String teamId;

    public MatchPlayerApi(String regularMatchId, String teamId) {
        this.regularMatchId = regularMatchId;
        this.teamId = teamId;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example:5001/football/appc/match/teamPlayers";
    }

    @Override
    public String getQueryString() {
        // regularMatchId "12" and teamId "3" give "page=1&limit=100&regularMatchId=12&teamId=3";
        // only the two ids vary between calls.
        return "page=1" +
                "&limit=100" +
                "&regularMatchId=" + regularMatchId +
                "&teamId=" + teamId;
    }

    @Override
    protected MatchPlayerResponse parse(String responseBody) {
        return GsonUtils.parse(MatchPlayerResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.MATCH_PLAYER;
    }
}
