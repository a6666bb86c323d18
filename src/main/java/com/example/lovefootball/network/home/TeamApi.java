/*
 * Lists teams page by page, filtered by an adult flag and a search word and optionally by a flag,
 * and parses the reply into a TeamResponse. The five-argument constructor leaves flag null, while
 * the six-argument one sets it. getQueryString appends flag only when TextUtils.isNull(flag)
 * returns false.
 */
package com.example.lovefootball.network.home;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.TeamResponse;
import com.example.lovefootball.util.GsonUtils;
import com.example.lovefootball.util.TextUtils;

public class TeamApi extends HttpGet<TeamResponse> {

    private String  token;
    private String  isAdult;
    private String  page;
    private String  rows;
    private String  word;
    private String flag;

    /**
     * Leaves flag null, which normally sends getQueryString down its branch without a flag.
     */
    public TeamApi(String isAdult, String page, String rows, String token, String word)
    {
        this.isAdult = isAdult;
        this.page = page;
        this.rows = rows;
        this.token = token;
        this.word = word;
    }

    public TeamApi(String isAdult, String page, String rows, String token, String word,String flag)
    {
        this.isAdult = isAdult;
        this.page = page;
        this.rows = rows;
        this.token = token;
        this.word = word;
        this.flag = flag;
    }


    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/team/list";
    }

    @Override
    public String getQueryString() {
        String query ;
        // Both branches share the same first five pairs and differ only in the trailing flag. For
        // example, ("1","2","10","t","ab","3") gives
        // token=t&page=2&rows=10&isAdult=1&word=ab&flag=3. Without the flag, the string ends at
        // word=ab.
        if(TextUtils.isNull(flag)) {

            query = "token="+token
                    +"&page="+page
                    + "&rows=" + rows
                    + "&isAdult=" + isAdult
                    + "&word=" + word;
        }else {
            query = "token="+token
                    +"&page="+page
                    + "&rows=" +rows
                    + "&isAdult=" +isAdult
                    + "&word="+word
                    + "&flag="+flag;
        }
        return query ;
    }

    @Override
    protected TeamResponse parse(String responseBody) {
        return GsonUtils.parse(TeamResponse.class,responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.TEAM_LIST;
    }
}
