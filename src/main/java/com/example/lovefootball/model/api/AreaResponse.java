/*
 * Wraps an answer whose data is a list of regions, each with a regionId and a regionName; nothing
 * here sets any field, so all stay null until filled reflectively.
 */
package com.example.lovefootball.model.api;

import com.example.base.base.response.JsonResponse;

import java.util.List;

public class AreaResponse extends JsonResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String regionId;
        private String regionName;

        public String getRegionId() {
            return regionId;
        }

        public String getRegionName() {
            return regionName;
        }
    }
}
