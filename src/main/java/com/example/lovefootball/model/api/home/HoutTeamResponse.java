/*
 * Wraps a list of DataBean team rows, each holding tId, tName, rank, area and icon as strings.
 */
package com.example.lovefootball.model.api.home;

import com.example.base.base.response.JsonResponse;

import java.util.List;

public class HoutTeamResponse extends JsonResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String tId;
        private String tName;
        /**
         * rank is text, so sorting rows by it as a string puts "10" before "9"; parse it to a
         * number before ordering, and handle null.
         */
        private String rank;
        private String area;
        private String icon;

        public String getTId() {
            return tId;
        }

        public String getTName() {
            return tName;
        }

        public String getRank() {
            return rank;
        }

        public String getArea() {
            return area;
        }

        public String getIcon() {
            return icon;
        }
    }
}
