/*
 * Adds a token and a nested DataBean with phone and registeredStatus strings to JsonResponse; with
 * no setters, each stays null, and getData returns null, until filled reflectively.
 */
package com.example.lovefootball.model.api.auth;

import com.example.base.base.response.JsonResponse;

public class LoginResponse extends JsonResponse {

    private String token;
    private DataBean data;

    public String getToken() {
        return token;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String phone;
        private String registeredStatus;

        public String getPhone() {
            return phone;
        }

        public String getRegisteredStatus() {
            return registeredStatus;
        }
    }
}
