/*
 * Fetches one team's details by teamId together with a token, and parses the reply into a
 * TeamDetailResponse under ApiCode.TEAM_DETAIL.
 */
package com.example.lovefootball.network.home;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.TeamDetailResponse;
import com.example.lovefootball.util.GsonUtils;

public class TeamDetailApi extends HttpGet<TeamDetailResponse> {
    private String teamId;
    private String token;

    /**
     * Takes teamId before token, the same order ApplyTeamApi uses, although the query lists token
     * first.
     */
    public TeamDetailApi(String teamId, String token)
    {
        this.teamId = teamId;
        this.token = token;

    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/team/details";
    }

    @Override
    public String getQueryString() {

        // For example, teamId "9" and token "t" give token=t&teamId=9. A null in either one
        // appears as the text null.
        return  "token=" + token
                +"&teamId=" + teamId;
    }
    @Override
    protected TeamDetailResponse parse(String responseBody) {
        return GsonUtils.parse(TeamDetailResponse.class,responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.TEAM_DETAIL;
    }
}
