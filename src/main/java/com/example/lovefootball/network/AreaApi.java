/*
 * GET request for region data: the constructor stores a parent id pid, and getQueryString sends it
 * as pid=<value>. The reply body is parsed by GsonUtils into AreaResponse, and the call is tagged
 * with ApiCode.AREA.
 */
package com.example.lovefootball.network;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.AreaResponse;
import com.example.lovefootball.util.GsonUtils;

public class AreaApi extends HttpGet<AreaResponse> {

    private String pid;

    public AreaApi(String pid) {
        this.pid = pid;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/appc/getRegion";
    }

    @Override
    public String getQueryString() {
        // A null pid becomes the literal text pid=null.
        return "pid=" + pid;
    }

    @Override
    protected AreaResponse parse(String responseBody) {
        return GsonUtils.parse(AreaResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.AREA;
    }
}
