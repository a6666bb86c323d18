package com.example.lovefootball.model.api;

import com.example.base.base.response.JsonResponse;

public class WelcomeResponse extends JsonResponse {
    /** The welcome picture's path on the image host. */
    private String data;

    public String getData() {
        return data;
    }
}
