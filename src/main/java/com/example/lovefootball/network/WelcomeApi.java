/*
 * GET request with no parameters to the getpiclink endpoint. It has no fields and returns a null
 * query string. The body is parsed into WelcomeResponse, and ApiCode.WEL tags the call.
 */
package com.example.lovefootball.network;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.WelcomeResponse;
import com.example.lovefootball.util.GsonUtils;

public class WelcomeApi extends HttpGet<WelcomeResponse> {

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/appc/versionCtrl/getpiclink";
    }

    @Override
    public String getQueryString() {
        return null;
    }

    @Override
    protected WelcomeResponse parse(String responseBody) {
        return GsonUtils.parse(WelcomeResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.WEL;
    }
}
