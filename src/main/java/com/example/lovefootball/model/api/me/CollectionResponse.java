/*
 * Wraps a list of OutsNews entries; getData returns the list itself, or null if never filled.
 */
package com.example.lovefootball.model.api.me;

import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.model.live.OutsNews;

import java.util.List;

public class CollectionResponse extends JsonResponse {

    private List<OutsNews> data;

    public List<OutsNews> getData() {
        return data;
    }
}
