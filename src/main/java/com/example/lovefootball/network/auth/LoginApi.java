/*
 * Builds the login request as a POST: getUrl gives the fixed login endpoint, getQueryString
 * returns null, and getBody puts the phone, password and open ID into a form map made with
 * ParamBuilder. parse turns the response text into a LoginResponse through GsonUtils, and
 * identifier returns ApiCode.LOGIN.
 */
package com.example.lovefootball.network.auth;

import com.example.base.base.network.HttpPost;
import com.example.base.base.util.ParamBuilder;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.auth.LoginResponse;
import com.example.lovefootball.util.GsonUtils;

import java.util.Map;

public class LoginApi extends HttpPost<LoginResponse>{

    private String phone;
    private String passWord;
    private String openID;

    public LoginApi(String phone, String passWord, String openID) {
        this.phone = phone;
        this.passWord = passWord;
        this.openID = openID;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example:5001/football/appc/login";
    }

    @Override
    public String getQueryString() {
        return null;
    }

    @Override
    public Map<String, String> getBody() {
        // The map keys are the names the server receives, so renaming a key changes the request.
        // Note that the openID field goes out under the key "openId".
        return ParamBuilder.newInstance()
                .append("phone", phone)
                .append("passWord", passWord)
                .append("openId", openID)
                .build();
    }

    @Override
    protected LoginResponse parse(String responseBody) {
        return GsonUtils.parse(LoginResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.LOGIN;
    }
}
