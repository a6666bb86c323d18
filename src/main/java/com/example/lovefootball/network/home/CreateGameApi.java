/*
 * Posts a new appointed game as a form body built from nine String values, and parses the reply as
 * a plain JsonResponse. The constructor captures every value once. getBody later copies them into
 * a map through ParamBuilder, while getQueryString contributes nothing, so the token travels in
 * the body rather than in the URL.
 */
package com.example.lovefootball.network.home;

import com.example.base.base.network.HttpPost;
import com.example.base.base.response.JsonResponse;
import com.example.base.base.util.ParamBuilder;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.util.GsonUtils;

import java.util.Map;

public class CreateGameApi extends HttpPost<JsonResponse> {

    private String name;
    private String phone;
    private String address;
    private String startTime;
    private String  refereeId;
    private String illustrate;
    private String isAdult;
    private String token;
    private String  teamId;


    /**
     * All nine parameters are Strings taken by position. A swapped pair such as refereeId and
     * teamId therefore compiles and is sent under the wrong keys, so callers must keep to this
     * exact order.
     */
    public CreateGameApi(String name, String phone, String address, String startTime, String refereeId, String illustrate, String isAdult, String token, String teamId) {
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.startTime = startTime;
        this.refereeId = refereeId;
        this.illustrate = illustrate;
        this.isAdult = isAdult;
        this.token = token;
        this.teamId = teamId;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/appoint/add";
    }

    @Override
    public String getQueryString() {
        // Returns null because every value, token included, is sent in the POST body that getBody
        // builds.
        return null;
    }

    @Override
    public Map<String, String> getBody() {
        // Each key equals its field name. What a field left null becomes in the request depends on
        // how ParamBuilder handles a null value.
        return ParamBuilder.newInstance()
                .append("name", name)
                .append("phone", phone)
                .append("address", address)
                .append("startTime", startTime)
                .append("refereeId", refereeId)
                .append("illustrate", illustrate)
                .append("isAdult", isAdult)
                .append("token",token)
                .append("teamId",teamId)
                .build();
    }

    @Override
    protected JsonResponse parse(String responseBody) {
        return GsonUtils.parse(JsonResponse.class ,responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.CREATE_APPOINT_GAME;
    }
}
