/*
 * Sends all three constructor values to the appoint/apply endpoint as GET query parameters. The
 * reply is parsed into AppointApplyResponse, and identifier returns ApiCode.APPOINT_APPLY.
 */
package com.example.lovefootball.network.game;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.AppointApplyResponse;
import com.example.lovefootball.util.GsonUtils;

/**
 * 用户报名约赛接口
 */
public class AppointApplyApi extends HttpGet<AppointApplyResponse> {

    private String appointMatchId;
    private String token;
    private String teamId;

    public AppointApplyApi(String appointMatchId, String token, String teamId) {
        this.appointMatchId = appointMatchId;
        this.token = token;
        this.teamId = teamId;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example:5001/football/app/appoint/apply";
    }

    @Override
    public String getQueryString() {
        // The query puts the token first, then appointMatchId and teamId, whatever order the
        // constructor took them in. With token "abc", appointMatchId "7" and teamId "3" it yields
        // "token=abc&appointMatchId=7&teamId=3".
        return "token=" + token +
                "&appointMatchId=" + appointMatchId +
                "&teamId=" + teamId;
    }

    @Override
    protected AppointApplyResponse parse(String responseBody) {
        return GsonUtils.parse(AppointApplyResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.APPOINT_APPLY;
    }
}
