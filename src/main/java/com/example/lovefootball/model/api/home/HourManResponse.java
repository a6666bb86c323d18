/*
 * Wraps a list of StarPlayer entries; getData returns the list itself, or null if never filled.
 */
package com.example.lovefootball.model.api.home;

import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.model.home.StarPlayer;

import java.util.List;

public class HourManResponse extends JsonResponse {

    private List<StarPlayer> data;

    public List<StarPlayer> getData() {
        return data;
    }
}
