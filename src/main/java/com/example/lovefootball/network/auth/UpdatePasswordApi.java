/*
 * Resets a password by phone with a POST to the resetPassword endpoint. The form body carries the
 * phone number, a verification code and the new password, and the query string stays null. Unlike
 * SetPasswordApi, it takes no token. The reply becomes a PasswordResponse, and identifier returns
 * ApiCode.UPDATE_PASSWORD.
 */
package com.example.lovefootball.network.auth;

import com.example.base.base.network.HttpPost;
import com.example.base.base.util.ParamBuilder;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.auth.PasswordResponse;
import com.example.lovefootball.util.GsonUtils;

import java.util.Map;

public class UpdatePasswordApi extends HttpPost<PasswordResponse> {

    private String phone;
    private String veriCode;
    private String passWord;

    /**
     * Arguments arrive in the order phone, code, password, and each is stored as given for getBody
     * to read.
     */
    public UpdatePasswordApi(String phone, String veriCode, String passWord) {
        this.phone = phone;
        this.veriCode = veriCode;
        this.passWord = passWord;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example:5001/football/appc/resetPassword";
    }

    @Override
    public String getQueryString() {
        return null;
    }

    @Override
    public Map<String, String> getBody() {
        return ParamBuilder.newInstance()
                .append("phone", phone)
                .append("veriCode", veriCode)
                .append("passWord", passWord)
                .build();
    }

    @Override
    protected PasswordResponse parse(String responseBody) {
        return GsonUtils.parse(PasswordResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.UPDATE_PASSWORD;
    }
}
