package com.example.lovefootball.network.me;

import com.example.base.base.network.HttpPost;
import com.example.base.base.response.JsonResponse;
import com.example.base.base.util.ParamBuilder;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.util.GsonUtils;

import java.util.Map;

public class CoachApi extends HttpPost<JsonResponse> {

    private String level;
    private String token;
    private String photo;

    /**
     * The arguments come in the order level, token, photo. Since all three are Strings, the
     * compiler won't catch a swapped pair.
     */
    public CoachApi(String level, String token, String photo) {
        this.level = level;
        this.token = token;
        this.photo = photo;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/registerCoach";
    }

    @Override
    public String getQueryString() {
        return null;
    }

    @Override
    public Map<String, String> getBody() {
        // The photo value is sent as the string it was given. Any upload or encoding of the image
        // has to happen before this object is built.
        return ParamBuilder.newInstance()
                .append("token", token)
                .append("level", level)
                .append("photo", photo)
                .build();
    }

    @Override
    protected JsonResponse parse(String responseBody) {
        return GsonUtils.parse(JsonResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.COACH;
    }
}
