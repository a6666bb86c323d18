/*
 * Queries the player status endpoint with only a token and parses the reply into a StateResponse
 * under ApiCode.STATE.
 */
package com.example.lovefootball.network.home;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.StateResponse;
import com.example.lovefootball.util.GsonUtils;

public class StateAPi extends HttpGet<StateResponse> {
    private String token;

    public StateAPi(String token)
    {
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/getPlayerStatus";
    }

    @Override
    public String getQueryString() {
        // The token is the only parameter, and a null token is sent as token=null rather than
        // being left out.
        return "token=" + token;
    }
    @Override
    protected StateResponse parse(String responseBody) {
        return GsonUtils.parse(StateResponse.class,responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.STATE;
    }
}
