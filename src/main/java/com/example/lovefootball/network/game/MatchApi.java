/*
 * Loads the match list of a regular match with a GET to matchList, parsing the reply into
 * MatchResponse, and identifier returns ApiCode.MATCH. The caller supplies only regularMatchId.
 */
package com.example.lovefootball.network.game;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.MatchResponse;
import com.example.lovefootball.util.GsonUtils;

public class MatchApi extends HttpGet<MatchResponse>{

    private String regularMatchId;
    private String page;
    private String limit;

    public MatchApi(String regularMatchId) {
        this.regularMatchId = regularMatchId;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example:5001/football/appc/match/matchList";
    }

    @Override
    public String getQueryString() {
        // Uses the same fixed paging as GroupApi, page 1 and limit 100, so regularMatchId "12"
        // gives "page=1&limit=100&regularMatchId=12".
        return "page=1" +
                "&limit=100" +
                "&regularMatchId=" + regularMatchId;
    }

    @Override
    protected MatchResponse parse(String responseBody) {
        return GsonUtils.parse(MatchResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.MATCH;
    }
}
