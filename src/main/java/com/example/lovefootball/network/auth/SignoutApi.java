/*
 * Logs out with a GET to the logout endpoint, with the token as the only query parameter. The
 * reply is parsed into PasswordResponse, and identifier returns ApiCode.SIGN_OUT.
 */
package com.example.lovefootball.network.auth;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.auth.PasswordResponse;
import com.example.lovefootball.util.GsonUtils;

public class SignoutApi extends HttpGet<PasswordResponse> {

    private String token;

    public SignoutApi(String token) {
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example:5001/football/appc/logout";
    }

    @Override
    public String getQueryString() {
        // With token "abc" this returns "token=abc". A null token yields "token=null", because
        // Java string concatenation writes null as that text.
        return "token=" + token;
    }

    @Override
    protected PasswordResponse parse(String responseBody) {
        return GsonUtils.parse(PasswordResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.SIGN_OUT;
    }
}
