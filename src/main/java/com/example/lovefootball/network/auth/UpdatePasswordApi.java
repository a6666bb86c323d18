package com.example.lovefootball.network.auth;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.model.api.auth.PasswordResponse;
import com.example.lovefootball.util.GsonUtils;

public class UpdatePasswordApi extends HttpGet<PasswordResponse> {

    private String phone;
    private String veriCode;
    private String passWord;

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
        return "phone=" + phone +
                "&veriCode=" + veriCode +
                "&passWord=" + passWord;
    }

    @Override
    protected PasswordResponse parse(String responseBody) {
        return GsonUtils.parse(PasswordResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return 1006;
    }
}
