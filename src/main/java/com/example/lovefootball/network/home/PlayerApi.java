/*
 * Lists players page by page, filtered by adult and referee flags and by a search word, and parses
 * the reply into a PlayerResponse under ApiCode.LIST.
 */
package com.example.lovefootball.network.home;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.PlayerResponse;
import com.example.lovefootball.util.GsonUtils;

/**
 * 地点: com.example.lovefootball.network.home
 * 功能:   球员接口
 */
public class PlayerApi extends HttpGet<PlayerResponse> {
    private String token;
    private String isAdult;
    private String isReferee;
    private String page;
    private String rows;
    private String word;

    /**
     * The constructor order is isAdult, isReferee, page, rows, token, word, while the query puts
     * token first. All are Strings, so a swapped argument compiles silently.
     */
    public PlayerApi(String isAdult, String isReferee,String page,String rows,String token,String word)
    {
        this.isAdult = isAdult;
        this.isReferee = isReferee;
        this.page = page ;
        this.rows = rows;
        this.token = token;
        this.word = word;

    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/appuser/list";
    }

    @Override
    public String getQueryString() {

        // Every pair is always included, so a null word is sent as word=null. For example,
        // ("1","0","1","20","t","ab") gives token=t&isAdult=1&isReferee=0&page=1&rows=20&word=ab.
        return  "token=" + token
                +"&isAdult=" + isAdult
                +"&isReferee=" + isReferee
                +"&page=" + page
                +"&rows=" + rows
                +"&word=" +word;
    }
    @Override
    protected PlayerResponse parse(String responseBody) {
        return GsonUtils.parse(PlayerResponse.class,responseBody);

    }

    @Override
    protected int identifier() {
        return ApiCode.LIST;
    }
}
