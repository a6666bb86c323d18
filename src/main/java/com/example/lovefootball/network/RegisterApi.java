/*
 * POST request that registers an account. The constructor keeps phone, code, openID, identity and
 * password, and getBody sends them as body parameters. The reply is parsed into RegisterResponse
 * under ApiCode.REGISTER.
 */
package com.example.lovefootball.network;

import com.example.base.base.network.HttpPost;
import com.example.base.base.util.ParamBuilder;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.RegisterResponse;
import com.example.lovefootball.util.GsonUtils;

import java.util.Map;

public class RegisterApi extends HttpPost<RegisterResponse> {

    private String phone;
    private String code;
    private String openID;
    private String identity;
    private String password;

    /**
     * Arguments are stored as given, unchecked, in the order phone, code, openID, identity,
     * password.
     */
    public RegisterApi(String phone, String code, String openID, String identity, String password) {
        this.phone = phone;
        this.code = code;
        this.openID = openID;
        this.identity = identity;
        this.password = password;
    }

    @Override
    public String getUrl() {
        return "http://api.example:5001/football/appc/register";
    }

    @Override
    public String getQueryString() {
        // No query string: every value travels in the body instead.
        return null;
    }

    @Override
    public Map<String, String> getBody() {
        // Wire keys differ from two field names: code is sent as veriCode and openID as openId,
        // while phone, password and identity keep their names.
        return ParamBuilder.newInstance()
                .append("phone", phone)
                .append("veriCode", code)
                .append("openId", openID)
                .append("password", password)
                .append("identity", identity)
                .build();
    }

    @Override
    protected RegisterResponse parse(String responseBody) {
        return GsonUtils.parse(RegisterResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.REGISTER;
    }
}
