/*
 * Wraps a list of DataBean rows, each with homeT, awayT, beizhu, videoUrl and enshrineStatus
 * strings.
 */
package com.example.lovefootball.model.api.me;

import com.example.base.base.response.JsonResponse;

import java.util.List;

public class LiveSingleResponse extends JsonResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String homeT;
        private String awayT;
        private String beizhu;
        private String videoUrl;
        /**
         * enshrineStatus is a string, not an int or boolean, so any test on it compares text and
         * must allow for null when the field was not filled.
         */
        private String enshrineStatus;

        public String getHomeT() {
            return homeT;
        }

        public String getAwayT() {
            return awayT;
        }

        public String getBeizhu() {
            return beizhu;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getEnshrineStatus() {
            return enshrineStatus;
        }
    }
}
