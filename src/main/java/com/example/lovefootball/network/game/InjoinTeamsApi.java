/*
 * Asks the teams endpoint for one page of the teams in a regular match, using a GET. The reply is
 * parsed into TeamsRespponse, and identifier returns ApiCode.MATCH_TEAM. The caller supplies the
 * page here, unlike GroupApi and MatchApi, whose page is fixed.
 */
package com.example.lovefootball.network.game;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.TeamsRespponse;
import com.example.lovefootball.util.GsonUtils;

/**
 * 已经报名的队伍列表
 */
public class InjoinTeamsApi extends HttpGet<TeamsRespponse> {

    private String regularMatchId;
    private String page;
    private String limit;

    /**
     * The page comes before the match id in this constructor, the reverse of the query order.
     */
    public InjoinTeamsApi(String page, String regularMatchId) {
        this.page = page;
        this.regularMatchId = regularMatchId;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example:5001/football/appc/match/teams";
    }

    @Override
    public String getQueryString() {
        // The limit is fixed at 10, so page "2" of match "12" gives
        // "page=2&limit=10&regularMatchId=12".
        return "page=" + page +
                "&limit=10" +
                "&regularMatchId=" + regularMatchId
                ;
    }

    @Override
    protected TeamsRespponse parse(String responseBody) {
        return GsonUtils.parse(TeamsRespponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.MATCH_TEAM;
    }
}
