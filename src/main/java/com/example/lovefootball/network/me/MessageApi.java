package com.example.lovefootball.network.me;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.me.MessageResponse;
import com.example.lovefootball.util.GsonUtils;

public class MessageApi extends HttpGet<MessageResponse> {

    private String token;
    private String page;
    private String rows;

    /**
     * The page comes before the token here, the reverse of their order in the query.
     */
    public MessageApi(String page, String token) {
        this.page = page;
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/appuserMsg/list";
    }

    @Override
    public String getQueryString() {
        // Page size is the literal 10. For example, page "3" and token "abc" give
        // "token=abc&rows=10&page=3".
        return "token=" + token
                + "&rows=10" +
                "&page=" + page;
    }

    @Override
    protected MessageResponse parse(String responseBody) {
        return GsonUtils.parse(MessageResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.MESSAGE_LIST;
    }
}
