/*
 * Requests one page of star players for a given flag and parses it into a HourManResponse, with
 * the page size fixed at 10 in the query.
 */
package com.example.lovefootball.network.home;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.HourManResponse;
import com.example.lovefootball.util.GsonUtils;

public class HourManApi extends HttpGet<HourManResponse> {
    private String  flag;
    private String page;
    private String limit;

    public HourManApi(String flag,String page)
    {
        this.flag = flag;
        this.page = page;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/appc/star/getStarPlayers";
    }

    @Override
    public String getQueryString() {
        // For example, flag "1" and page "2" give flag=1&page=2&limit=10. A null flag or page is
        // written out as the text null by Java string concatenation.
        return "flag="+flag+"&page="+page+"&limit=10";
    }

    @Override
    protected HourManResponse parse(String responseBody) {
        return GsonUtils.parse(HourManResponse.class,responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.HOUR_MAN;
    }
}
