package com.example.lovefootball.network.me;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.me.PersonDetailResponse;
import com.example.lovefootball.util.GsonUtils;

public class PersonDetailApi extends HttpGet<PersonDetailResponse> {

    private String token;

    public PersonDetailApi(String token) {
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/getAppuserDetails";
    }

    @Override
    public String getQueryString() {
        // For example, token "abc" yields "token=abc".
        return "token=" + token;
    }

    @Override
    protected PersonDetailResponse parse(String responseBody) {
        return GsonUtils.parse(PersonDetailResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.PERSON_DETAIL;
    }
}
