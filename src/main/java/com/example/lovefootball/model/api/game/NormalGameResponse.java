/*
 * Wraps a list of NormalGame entries; getData returns the list itself, or null if never filled.
 */
package com.example.lovefootball.model.api.game;

import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.model.game.NormalGame;

import java.util.List;

public class NormalGameResponse extends JsonResponse {

    private List<NormalGame> data;

    public List<NormalGame> getData() {
        return data;
    }
}
