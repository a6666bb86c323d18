package com.example.lovefootball.network.me;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.AppointGameResponse;
import com.example.lovefootball.util.GsonUtils;

public class PersonAppointApi extends HttpGet<AppointGameResponse> {

    private String token;
    private String page;
    private String rows;

    /**
     * The page comes before the token, the reverse of their order in the query.
     */
    public PersonAppointApi(String page, String token) {
        this.page = page;
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/MineAppointApply/list";
    }

    @Override
    public String getQueryString() {
        // Page size is the fixed 10. For example, page "1" and token "abc" give
        // "token=abc&page=1&rows=10".
        return "token=" + token
                + "&page=" + page
                + "&rows=10";
    }

    @Override
    protected AppointGameResponse parse(String responseBody) {
        return GsonUtils.parse(AppointGameResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.PERSON_APPOINT;
    }
}
