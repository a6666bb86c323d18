/*
 * Server answer listing Player rows in data, plus the inherited code and message.
 */
package com.example.lovefootball.model.api.home;

import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.model.home.Player;

import java.util.List;

public class PlayerResponse extends JsonResponse {

    private List<Player> data;

    public List<Player> getData() {
        return data;
    }
}
