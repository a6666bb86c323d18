/*
 * Wraps a list of Venue entries; getData returns the list itself, or null if never filled.
 */
package com.example.lovefootball.model.api.home;

import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.model.home.Venue;

import java.util.List;

public class VenueResponse extends JsonResponse {

    private List<Venue> data;

    public List<Venue> getData() {
        return data;
    }
}
