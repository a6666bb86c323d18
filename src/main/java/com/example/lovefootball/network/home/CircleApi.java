/*
 * Fetches a fixed first page of news for a given type and parses it into a NewsResponse. It uses
 * the same URL as NewsApi but reports under ApiCode.CIRCLE instead of ApiCode.NEWS.
 */
package com.example.lovefootball.network.home;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.NewsResponse;
import com.example.lovefootball.util.GsonUtils;

public class CircleApi extends HttpGet<NewsResponse> {
    private String type;
    public CircleApi(String type)
    {
        this.type=  type;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/appc/getNews";
    }

    @Override
    public String getQueryString() {
        // Page and row count are hard-coded, so type "2" always yields type=2&page=1&rows=10, and
        // no later page can be requested through this class.
        return  "type="+ type+"&page=1&rows=10";
    }
    @Override
    protected NewsResponse parse(String responseBody) {
        return GsonUtils.parse(NewsResponse.class,responseBody);
    }
    @Override
    protected int identifier() {
        return ApiCode.CIRCLE;
    }

}
