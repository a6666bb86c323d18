package com.example.lovefootball.network.me;

import com.example.base.base.network.HttpGet;
import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.util.GsonUtils;

public class MessageTeamYesApi extends HttpGet<JsonResponse> {


    private String teamApplyId;
    private String status;
    private String token;

    public MessageTeamYesApi(String teamApplyId, String status, String token) {
        this.teamApplyId = teamApplyId;
        this.status = status;
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/team/examineApply";
    }

    @Override
    public String getQueryString() {
        // For example, teamApplyId "9", status "1" and token "abc" give
        // "token=abc&teamApplyId=9&status=1". The status string is sent unchanged, so the caller
        // picks its value.
        return "token=" + token
                + "&teamApplyId=" + teamApplyId
                + "&status=" + status;
    }

    @Override
    protected JsonResponse parse(String responseBody) {
        return GsonUtils.parse(JsonResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.TEAM_YES;
    }
}
