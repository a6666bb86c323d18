/*
 * Loads the groups of a regular match with a GET to matchGroup, parsing the reply into
 * GroupResponse, and identifier returns ApiCode.GROUP. Only regularMatchId comes from the caller;
 * the paging values in the query are fixed.
 */
package com.example.lovefootball.network.game;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.GroupResponse;
import com.example.lovefootball.util.GsonUtils;

public class GroupApi extends HttpGet<GroupResponse>{

    private String regularMatchId;
    private String page;
    private String limit;

    public GroupApi(String regularMatchId) {
        this.regularMatchId = regularMatchId;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example:5001/football/appc/match/matchGroup";
    }

    @Override
    public String getQueryString() {
        // Every call sends page 1 with limit 100, so regularMatchId "12" gives
        // "page=1&limit=100&regularMatchId=12". MatchApi and MatchPlayerApi use the same fixed
        // paging.
        return "page=1" +
                "&limit=100" +
                "&regularMatchId=" + regularMatchId;
    }

    @Override
    protected GroupResponse parse(String responseBody) {
        return GsonUtils.parse(GroupResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.GROUP;
    }
}
