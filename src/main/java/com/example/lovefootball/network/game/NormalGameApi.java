/*
 * Fetches one page of the regular match list with a POST to regular/list, with a null query
 * string. getBody carries the adult flag, search word, page, a row count and the token. The reply
 * is parsed into NormalGameResponse, and identifier returns ApiCode.NORMAL_GAME. Apart from the
 * endpoint, the response type and the identifier, it matches AppointGameApi.
 */
package com.example.lovefootball.network.game;

import com.example.base.base.network.HttpPost;
import com.example.base.base.util.ParamBuilder;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.NormalGameResponse;
import com.example.lovefootball.util.GsonUtils;

import java.util.Map;

public class NormalGameApi extends HttpPost<NormalGameResponse>{

    private String isAdult;
    private String word;
    private String page;
    private String rows;
    private String token;

    public NormalGameApi(String isAdult, String word, String page, String token) {
        this.isAdult = isAdult;
        this.word = word;
        this.page = page;
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example:5001/football/app/regular/list";
    }

    @Override
    public String getQueryString() {
        return null;
    }

    @Override
    public Map<String, String> getBody() {
        // The row count is always the literal "10", so a different page size needs a change here;
        // only the page string moves through the list.
        return ParamBuilder.newInstance()
                .append("isAdult", isAdult)
                .append("word", word)
                .append("page", page)
                .append("rows", "10")
                .append("token", token)
                .build();
    }

    @Override
    protected NormalGameResponse parse(String responseBody) {
        return GsonUtils.parse(NormalGameResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.NORMAL_GAME;
    }
}
