/*
 * Server answer listing Team rows in data, plus the inherited code and message.
 */
package com.example.lovefootball.model.api.home;

import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.model.home.Team;

import java.util.List;

public class TeamResponse extends JsonResponse {

    private List<Team> data;

    public List<Team> getData() {
        return data;
    }
}
