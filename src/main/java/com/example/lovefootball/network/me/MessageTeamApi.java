package com.example.lovefootball.network.me;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.me.MessageTeamResponse;
import com.example.lovefootball.util.GsonUtils;

public class MessageTeamApi extends HttpGet<MessageTeamResponse> {

    private String token;

    public MessageTeamApi(String token) {
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/team/applyList";
    }

    @Override
    public String getQueryString() {
        // The token is the only parameter. For example, "abc" gives "token=abc".
        return "token=" + token;
    }

    @Override
    protected MessageTeamResponse parse(String responseBody) {
        return GsonUtils.parse(MessageTeamResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.MESSAGE_TEAM;
    }
}
