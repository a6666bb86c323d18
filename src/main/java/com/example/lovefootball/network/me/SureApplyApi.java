package com.example.lovefootball.network.me;

import com.example.base.base.network.HttpGet;
import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.util.GsonUtils;

public class SureApplyApi extends HttpGet<JsonResponse> {

    private String token;
    private String enrollAppointId;
    private String applyStatus;

    /**
     * The token is the last constructor argument, even though it is the first query parameter.
     */
    public SureApplyApi(String enrollAppointId, String applyStatus, String token) {
        this.enrollAppointId = enrollAppointId;
        this.applyStatus = applyStatus;
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/app/MineAppointMatch/examine";
    }

    @Override
    public String getQueryString() {
        // For example, enrollAppointId "8", applyStatus "1" and token "abc" give
        // "token=abc&enrollAppointId=8&applyStatus=1".
        return "token=" + token
                + "&enrollAppointId=" + enrollAppointId
                + "&applyStatus=" + applyStatus;
    }

    @Override
    protected JsonResponse parse(String responseBody) {
        return GsonUtils.parse(JsonResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.SURE_APPLY;
    }
}
