/*
 * Wraps a list of News entries; getData returns the list itself, or null if unfilled.
 */
package com.example.lovefootball.model.api.home;

import com.example.base.base.response.JsonResponse;
import com.example.lovefootball.model.home.News;

import java.util.List;

public class NewsResponse extends JsonResponse {

    private List<News> data;

    public List<News> getData() {
        return data;
    }
}
