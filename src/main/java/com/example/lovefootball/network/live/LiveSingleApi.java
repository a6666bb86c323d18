package com.example.lovefootball.network.live;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.me.LiveSingleResponse;
import com.example.lovefootball.util.GsonUtils;

public class LiveSingleApi extends HttpGet<LiveSingleResponse> {

    private String videoId;
    private String token;

    public LiveSingleApi(String videoId, String token) {
        this.videoId = videoId;
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/appc/video/getOneVideo";
    }

    @Override
    public String getQueryString() {
        // videoId comes first, then token. For example, "12" and "abc" yield
        // "videoId=12&token=abc".
        return "videoId=" + videoId
                + "&token=" + token;
    }

    @Override
    protected LiveSingleResponse parse(String responseBody) {
        return GsonUtils.parse(LiveSingleResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.LIVE_SINGLE;
    }

}
