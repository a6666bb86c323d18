package com.example.lovefootball.network.auth;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.model.api.auth.LoginResponse;
import com.example.lovefootball.util.GsonUtils;

public class LoginApi extends HttpGet<LoginResponse>{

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
        return "phone=" + phone +
                "&passWord=" + passWord +
                "&openId=" + openID;
    }

    @Override
    protected LoginResponse parse(String responseBody) {
        return GsonUtils.parse(LoginResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return 1004;
    }
}
