/*
 * Queries the isCreator endpoint with a GET whose only parameter is the token, and parses the
 * reply into the shared JsonResponse type. identifier returns ApiCode.IS_ADMIN.
 */
package com.example.lovefootball.network.game;

import com.example.base.base.network.HttpGet;
import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.util.GsonUtils;

/**
 * 判断是否为队伍创建者
 */
public class IsAdminApi extends HttpGet<JsonResponse> {

    private String token;

    public IsAdminApi(String token) {
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example:5001/football/app/team/isCreator";
    }

    @Override
    public String getQueryString() {
        // Token "abc" yields "token=abc". No other parameter is added, so requests from different
        // users differ only by token.
        return "token=" + token;
    }

    @Override
    protected JsonResponse parse(String responseBody) {
        return GsonUtils.parse(JsonResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.IS_ADMIN;
    }
}
