package com.example.lovefootball.model.api;

import com.example.base.base.response.JsonResponse;

public class WelcomeResponse extends JsonResponse {

}
