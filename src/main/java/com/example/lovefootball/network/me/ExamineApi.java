package com.example.lovefootball.network.me;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.me.StatusResponse;
import com.example.lovefootball.util.GsonUtils;

public class ExamineApi extends HttpGet<StatusResponse> {

    private String token;

    public ExamineApi(String token) {
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/getExamineStatus";
    }

    @Override
    public String getQueryString() {
        // The whole query is the token. For example, "abc" gives "token=abc", and a null token
        // gives "token=null".
        return "token=" + token;
    }

    @Override
    protected StatusResponse parse(String responseBody) {
        return GsonUtils.parse(StatusResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.EXAMINE;
    }
}
