package com.example.lovefootball.network.live;

import com.example.base.base.network.HttpPost;
import com.example.base.base.util.ParamBuilder;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.live.LiveResponse;
import com.example.lovefootball.util.GsonUtils;

import java.util.Map;

public class LiveApi extends HttpPost<LiveResponse> {

    private String condition;
    private String flag;
    private String page;
    private String limit;

    public LiveApi(String condition, String flag, String page, String limit) {
        this.condition = condition;
        this.flag = flag;
        this.page = page;
        this.limit = limit;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/appc/video/getVideos";
    }

    @Override
    public String getQueryString() {
        // Returns null because this request puts no parameter on the URL.
        return null;
    }

    @Override
    public Map<String, String> getBody() {
        // Keys are fixed strings and each value is the constructor argument as given. Nothing here
        // checks for empty or null values, and nothing sets a default page size.
        return ParamBuilder.newInstance()
                .append("flag", flag)
                .append("condition", condition)
                .append("page", page)
                .append("limit", limit)
                .build();
    }

    @Override
    protected LiveResponse parse(String responseBody) {
        return GsonUtils.parse(LiveResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        // Returns the ApiCode.LIVE constant as this request's identifier.
        return ApiCode.LIVE;
    }
}
