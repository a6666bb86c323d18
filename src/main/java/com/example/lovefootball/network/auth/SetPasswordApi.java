/*
 * Sends a POST to the editPassword endpoint with a token and a new password in the form body, and
 * a null query string. The reply is parsed into PasswordResponse, the same type that SignoutApi
 * and UpdatePasswordApi parse into, and identifier returns ApiCode.SET_PASSWORD.
 */
package com.example.lovefootball.network.auth;

import com.example.base.base.network.HttpPost;
import com.example.base.base.util.ParamBuilder;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.auth.PasswordResponse;
import com.example.lovefootball.util.GsonUtils;

import java.util.Map;

public class SetPasswordApi extends HttpPost<PasswordResponse> {

    private String token;
    private String password;

    public SetPasswordApi(String token, String password) {
        this.token = token;
        this.password = password;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example:5001/football/appc/editPassword";
    }

    @Override
    public String getQueryString() {
        return null;
    }

    @Override
    public Map<String, String> getBody() {
        // The password field goes out under the key "passWord", the same key that LoginApi and
        // UpdatePasswordApi use.
        return ParamBuilder.newInstance()
                .append("token", token)
                .append("passWord", password)
                .build();
    }

    @Override
    protected PasswordResponse parse(String responseBody) {
        return GsonUtils.parse(PasswordResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.SET_PASSWORD;
    }
}
