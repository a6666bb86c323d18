/*
 * Adds one token string to JsonResponse; getToken returns null until it is filled.
 */
package com.example.lovefootball.model.api.auth;

import com.example.base.base.response.JsonResponse;

public class PasswordResponse extends JsonResponse {

    private String token;

    public String getToken() {
        return token;
    }
}
