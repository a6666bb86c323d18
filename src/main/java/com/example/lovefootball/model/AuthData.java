package com.example.lovefootball.model;

/** The signed-in user as AuthHelper stores it. */
public class AuthData {

    private String token;
    private String userId;
    /** kept from the login answer; nothing reads it yet */
    private String registeredStatus;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRegisteredStatus(String registeredStatus) {
        this.registeredStatus = registeredStatus;
    }
}
