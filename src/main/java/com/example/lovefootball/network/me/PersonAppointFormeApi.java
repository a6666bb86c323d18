package com.example.lovefootball.network.me;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.AppointGameResponse;
import com.example.lovefootball.util.GsonUtils;

public class PersonAppointFormeApi extends HttpGet<AppointGameResponse> {

    private String token;
    private String page;
    private String rows;

    public PersonAppointFormeApi(String page, String token) {
        this.page = page;
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/MineAppointMatch/list";
    }

    @Override
    public String getQueryString() {
        // The parameter order differs from PersonAppointApi, though the values are the same kind.
        // For example, page "1" and token "abc" give "token=abc&rows=10&page=1".
        return "token=" + token
                + "&rows=10" +
                "&page=" + page;
    }

    @Override
    protected AppointGameResponse parse(String responseBody) {
        return GsonUtils.parse(AppointGameResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.PERSON_APPOINT_FORME;
    }
}
