package com.example.lovefootball.network.me;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.home.TeamResponse;
import com.example.lovefootball.util.GsonUtils;

public class ApplyListApi extends HttpGet<TeamResponse> {

    private String page;
    private String matchId;
    private String rows;

    public ApplyListApi(String page, String matchId) {
        this.page = page;
        this.matchId = matchId;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/appc/MyAppointMatchApplyTeam/list";
    }

    @Override
    public String getQueryString() {
        // Page size is the fixed literal 10. For example, page "2" and matchId "5" give
        // "page=2&matchId=5&rows=10", so the page argument is the only paging value a caller
        // controls.
        return "page=" + page +
                "&matchId=" + matchId +
                "&rows=10";
    }

    @Override
    protected TeamResponse parse(String responseBody) {
        return GsonUtils.parse(TeamResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.APPLY_LIST;
    }
}
