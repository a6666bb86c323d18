/*
 * Requests one page of the star team list for a given flag and parses it into a HoutTeamResponse.
 * It differs from HourManApi only in URL, response type and ApiCode.
 */
package com.example.lovefootball.network.home;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.HoutTeamResponse;
import com.example.lovefootball.util.GsonUtils;

public class HourTeamApi extends HttpGet<HoutTeamResponse> {
    private String  flag;
    private String page;
    private String limit;

    public HourTeamApi(String flag,String page)
    {
        this.flag = flag;
        this.page = page;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/appc/star/getStarTeamList";
    }

    @Override
    public String getQueryString() {
        // Builds the same flag/page/limit string as HourManApi. With page "3" the page part reads
        // page=3, and limit stays 10 whatever the caller wants.
        return "flag="+flag+"&page="+page+"&limit=10";
    }

    @Override
    protected HoutTeamResponse parse(String responseBody) {
        return GsonUtils.parse(HoutTeamResponse.class,responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.HOUR_TEAM;
    }
}
