package com.example.lovefootball.network.me;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.me.UpdateAppResponse;
import com.example.lovefootball.util.GsonUtils;

public class UpdateAppApi extends HttpGet<UpdateAppResponse> {

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/appc/versionCtrl/getVersion";
    }

    @Override
    public String getQueryString() {
        // Returns null because this request needs no token or other parameter.
        return null;
    }

    @Override
    protected UpdateAppResponse parse(String responseBody) {
        return GsonUtils.parse(UpdateAppResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.APP_UPDATE;
    }
}
