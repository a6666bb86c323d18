package com.example.lovefootball.network.me;

import com.example.base.base.network.HttpGet;
import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.util.GsonUtils;

public class ScoreInputApi extends HttpGet<JsonResponse> {


    private String token;
    private String regularMatchListId;
    private String score;
    private String appuserId;

    public ScoreInputApi(String token, String regularMatchListId, String score, String appuserId) {
        this.token = token;
        this.regularMatchListId = regularMatchListId;
        this.score = score;
        this.appuserId = appuserId;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/record/add";
    }

    @Override
    public String getQueryString() {
        // All four values are Strings joined as given. For example, token "abc",
        // regularMatchListId "4", score "2" and appuserId "11" give
        // "token=abc&regularMatchListId=4&score=2&appuserId=11". Nothing here checks that the
        // score is a number.
        return "token=" + token
                + "&regularMatchListId=" + regularMatchListId
                + "&score=" + score
                + "&appuserId=" + appuserId;
    }

    @Override
    protected JsonResponse parse(String responseBody) {
        return GsonUtils.parse(JsonResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.SCORE_INPUT;
    }
}
