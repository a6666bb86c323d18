package com.example.lovefootball.network.me;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.NormalGameResponse;
import com.example.lovefootball.util.GsonUtils;

public class PersonNormalApi extends HttpGet<NormalGameResponse> {

    private String token;
    private String page;
    private String rows;

    public PersonNormalApi(String page, String token) {
        this.page = page;
        this.token = token;
    }



    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/MineRegularApply/list";
    }

    @Override
    public String getQueryString() {
        // For example, page "2" and token "abc" give "token=abc&page=2&rows=10". The 10 is a
        // literal, so the page size can't be set per call.
        return "token=" + token
                + "&page=" + page
                + "&rows=10";
    }

    @Override
    protected NormalGameResponse parse(String responseBody) {
        return GsonUtils.parse(NormalGameResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.PERSON_NORMAL;
    }
}
