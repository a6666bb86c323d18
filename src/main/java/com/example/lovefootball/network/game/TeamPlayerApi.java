/*
 * Asks the playersList endpoint for a team's players with a GET that sends the token and the team
 * id in the query string. The reply is parsed into TeamPlayerResponse, and identifier returns
 * ApiCode.TEAM_PLAYER. Unlike MatchPlayerApi, it sends no match id and no paging values.
 */
package com.example.lovefootball.network.game;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.TeamPlayerResponse;
import com.example.lovefootball.util.GsonUtils;

/**
 * 获取队员个人信息列表
 */
public class TeamPlayerApi extends HttpGet<TeamPlayerResponse>{

    private String token;
    private String teamId;

    public TeamPlayerApi(String token, String teamId) {
        this.token = token;
        this.teamId = teamId;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example:5001/football/app/team/playersList";
    }

    @Override
    public String getQueryString() {
        // Token "abc" and team "3" give "token=abc&teamId=3".
        return "token=" + token +
                "&teamId=" + teamId;
    }

    @Override
    protected TeamPlayerResponse parse(String responseBody) {
        return GsonUtils.parse(TeamPlayerResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.TEAM_PLAYER;
    }
}
