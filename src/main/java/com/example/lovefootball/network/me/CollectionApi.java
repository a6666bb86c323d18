package com.example.lovefootball.network.me;

import com.example.base.base.network.HttpPost;
import com.example.base.base.util.ParamBuilder;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.me.CollectionResponse;
import com.example.lovefootball.util.GsonUtils;

import java.util.Map;

public class CollectionApi extends HttpPost<CollectionResponse> {

    private String token;
    private String flag;
    private String condition;
    private String page;
    private String limit;

    public CollectionApi(String token, String flag, String condition, String page) {
        this.token = token;
        this.flag = flag;
        this.condition = condition;
        this.page = page;
    }



    @Override
    public String getUrl() {
        return "http://api.example:5001/football/appc/video/getEnshrine";
    }

    @Override
    public String getQueryString() {
        // Returns null because all filter and paging values travel in the body.
        return null;
    }

    @Override
    public Map<String, String> getBody() {
        // limit is the literal "100", so each page asks for up to 100 entries. A caller can only
        // change that by editing this literal.
        return ParamBuilder.newInstance()
                .append("token", token)
                .append("flag", flag)
                .append("condition", condition)
                .append("page", page)
                .append("limit", "100")
                .build();
    }

    @Override
    protected CollectionResponse parse(String responseBody) {
        return GsonUtils.parse(CollectionResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.COLLECTION;
    }
}
