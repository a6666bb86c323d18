/*
 * Requests one page of venues, ten per page, and parses the reply into a VenueResponse under
 * ApiCode.VENUE.
 */
package com.example.lovefootball.network.home;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.VenueResponse;
import com.example.lovefootball.util.GsonUtils;

public class VenueApi extends HttpGet<VenueResponse> {
    private String page;
    private String rows;
    private String word;


    /**
     * Page is the only input, so no filter or page size can be set through this constructor.
     */
    public VenueApi( String page) {
        this.page = page;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/appc/venue/list";
    }

    @Override
    public String getQueryString() {
        // For example, page "2" gives page=2&rows=10, and a null page gives page=null&rows=10.
        return  "page=" + page
                +"&rows=10";

    }

    @Override
    protected VenueResponse parse(String responseBody) {
        return GsonUtils.parse(VenueResponse.class,responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.VENUE;
    }
}
