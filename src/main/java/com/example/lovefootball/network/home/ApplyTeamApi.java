/*
 * Sends a GET carrying a team id and a token to the team apply endpoint, and parses the reply into
 * a plain JsonResponse. The HttpGet base class works through the getUrl, getQueryString, parse and
 * identifier overrides below.
 */
package com.example.lovefootball.network.home;

import com.example.base.base.network.HttpGet;
import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.util.GsonUtils;

public class ApplyTeamApi extends HttpGet<JsonResponse> {
    private String token;
    private String teamId;


    /**
     * The constructor takes teamId before token. Both are Strings, so a call with the two swapped
     * still compiles.
     */
    public ApplyTeamApi(String teamId, String token)
    {
        this.teamId = teamId;
        this.token = token;

    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/team/apply";
    }

    @Override
    public String getQueryString() {

        // The query lists token first. For example, teamId "7" and token "t" give
        // token=t&teamId=7.
        return "token=" + token
                + "&teamId=" + teamId;
    }
    @Override
    protected JsonResponse parse(String responseBody) {
        return GsonUtils.parse(JsonResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.APPLY_TEAM;
    }
}
