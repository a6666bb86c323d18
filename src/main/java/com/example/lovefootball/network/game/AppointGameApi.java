/*
 * Fetches one page of the appointment list with a POST whose query string is null. The constructor
 * stores an adult flag, a search word, the page number and the token, and getBody sends these with
 * a row count. The reply is parsed into AppointGameResponse, and identifier returns
 * ApiCode.APPOINT_GAME. NormalGameApi builds the same body for the regular list endpoint.
 */
package com.example.lovefootball.network.game;

import com.example.base.base.network.HttpPost;
import com.example.base.base.util.ParamBuilder;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.AppointGameResponse;
import com.example.lovefootball.util.GsonUtils;

import java.util.Map;

public class AppointGameApi extends HttpPost<AppointGameResponse>{

    private String isAdult;
    private String word;
    private String page;
    private String rows;
    private String token;

    public AppointGameApi(String isAdult, String word, String page, String token) {
        this.isAdult = isAdult;
        this.word = word;
        this.page = page;
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example:5001/football/app/appoint/list";
    }

    @Override
    public String getQueryString() {
        return null;
    }

    @Override
    public Map<String, String> getBody() {
        // The row count is always the literal "10", so only the page string changes between calls
        // for the same search.
        return ParamBuilder.newInstance()
                .append("isAdult", isAdult)
                .append("word", word)
                .append("page", page)
                .append("rows", "10")
                .append("token", token)
                .build();
    }

    @Override
    protected AppointGameResponse parse(String responseBody) {
        return GsonUtils.parse(AppointGameResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.APPOINT_GAME;
    }
}
