package com.example.lovefootball.network.me;

import com.example.base.base.network.HttpGet;
import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.util.GsonUtils;

public class CancelCollectionApi extends HttpGet<JsonResponse> {

    private String videoId;
    private String token;

    public CancelCollectionApi(String videoId, String token) {
        this.videoId = videoId;
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/appc/video/repealEnshrine";
    }

    @Override
    public String getQueryString() {
        // The token comes first here. For example, token "abc" and videoId "7" give
        // "token=abc&videoId=7".
        return "token=" + token +
                "&videoId=" + videoId;
    }

    @Override
    protected JsonResponse parse(String responseBody) {
        return GsonUtils.parse(JsonResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.CANCEL_COLLECTION;
    }
}
