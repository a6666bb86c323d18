/*
 * Wraps a list of MessageDetail entries; getData returns the list itself, or null if never filled.
 */
package com.example.lovefootball.model.api.me;

import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.model.person.MessageDetail;

import java.util.List;

public class MessageResponse extends JsonResponse {

    private List<MessageDetail> data;

    public List<MessageDetail> getData() {
        return data;
    }
}
