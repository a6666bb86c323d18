/*
 * Adds one token string to JsonResponse; getToken returns null until it is filled.
 */
package com.example.lovefootball.model.api;

import com.example.base.base.response.JsonResponse;

public class RegisterResponse extends JsonResponse {

    private String token;

    public String getToken() {
        return token;
    }
}
