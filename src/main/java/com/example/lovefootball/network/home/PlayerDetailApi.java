/*
 * Fetches one player's details by appuserId together with a token, and parses the reply into a
 * PlayerDetailResponse under ApiCode.PLAYER_DETAIL.
 */
package com.example.lovefootball.network.home;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.PlayerDetailResponse;
import com.example.lovefootball.util.GsonUtils;

public class PlayerDetailApi extends HttpGet<PlayerDetailResponse> {
    private String appuserId;
    private String token;

    /**
     * Takes appuserId before token, which is the reverse of their order in the query string.
     */
    public PlayerDetailApi(String appuserId, String token)
    {
        this.appuserId = appuserId;
        this.token = token;

    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/getPlayerDetails";
    }

    @Override
    public String getQueryString() {

        // For example, appuserId "42" and token "t" give token=t&appuserId=42. A null in either
        // one is written as the text null.
        return  "token=" + token
                +"&appuserId=" + appuserId;
    }
    @Override
    protected PlayerDetailResponse parse(String responseBody) {
        return GsonUtils.parse(PlayerDetailResponse.class,responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.PLAYER_DETAIL;
    }
}
