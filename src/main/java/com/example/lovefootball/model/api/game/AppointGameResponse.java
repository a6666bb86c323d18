/*
 * Wraps a list of AppointGame entries; getData returns the stored list itself, so a caller's
 * changes to it show in this object.
 */
package com.example.lovefootball.model.api.game;

import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.model.game.AppointGame;

import java.util.List;

public class AppointGameResponse extends JsonResponse {

    private List<AppointGame> data;

    public List<AppointGame> getData() {
        return data;
    }
}
