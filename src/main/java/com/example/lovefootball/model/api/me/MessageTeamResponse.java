/*
 * Wraps one DataBean holding an int isAdmin and a list of ApplyListBean entries, each with a
 * teamApplyId, the appuserId, name and icon of its sender, an applyTime string and an int status.
 */
package com.example.lovefootball.model.api.me;

import com.example.base.base.response.JsonResponse;

import java.util.List;

public class MessageTeamResponse extends JsonResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * isAdmin is an int rather than a boolean, so any test on it is numeric; unfilled, it
         * reads as 0.
         */
        private int isAdmin;
        private List<ApplyListBean> applyList;

        public int getIsAdmin() {
            return isAdmin;
        }

        public List<ApplyListBean> getApplyList() {
            return applyList;
        }

        public static class ApplyListBean {

            private String teamApplyId;
            private String appuserId;
            private String name;
            private String icon;
            private String applyTime;
            /**
             * status is an int that reads 0 if unfilled, while applyTime stays a string that
             * nothing here parses into a date.
             */
            private int status;

            public String getTeamApplyId() {
                return teamApplyId;
            }

            public String getAppuserId() {
                return appuserId;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getApplyTime() {
                return applyTime;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
