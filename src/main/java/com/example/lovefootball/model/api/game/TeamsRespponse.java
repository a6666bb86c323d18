/*
 * Adds a Team list and an int count to JsonResponse.
 */
package com.example.lovefootball.model.api.game;

import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.model.home.Team;

import java.util.List;

public class TeamsRespponse extends JsonResponse {

    /**
     * Reads 0 when never filled; nothing here ties it to the size of data, so the two can differ.
     */
    private int count;
    private List<Team> data;

    public int getCount() {
        return count;
    }

    public List<Team> getData() {
        return data;
    }
}
