package com.example.lovefootball.network.me;

import com.example.base.base.network.HttpPost;
import com.example.base.base.response.JsonResponse;
import com.example.base.base.util.ParamBuilder;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.util.GsonUtils;

import java.util.Map;

public class FeedbackApi extends HttpPost<JsonResponse> {

    private String token;
    private String content;

    /**
     * The content comes before the token in the argument list, so callers must pass the text
     * first. Both are Strings, so a swap compiles without error.
     */
    public FeedbackApi(String content, String token) {
        this.content = content;
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/addFeedback";
    }

    @Override
    public String getQueryString() {
        return null;
    }

    @Override
    public Map<String, String> getBody() {
        // The content is passed as written. Nothing here checks its length or whether it is empty.
        return ParamBuilder.newInstance()
                .append("token", token)
                .append("content", content)
                .build();
    }

    @Override
    protected JsonResponse parse(String responseBody) {
        return GsonUtils.parse(JsonResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.FEED_BACK;
    }
}
