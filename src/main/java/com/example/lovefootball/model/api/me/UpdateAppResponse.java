/*
 * Wraps a list of DataBean entries, each with versionCode, downLink and versionExplain strings.
 */
package com.example.lovefootball.model.api.me;

import com.example.base.base.response.JsonResponse;

import java.util.List;

public class UpdateAppResponse extends JsonResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * versionCode is text, so a string compare would rank "9" above "10"; parse it before
         * comparing it with an int version code.
         */
        private String versionCode;
        private String downLink;
        private String versionExplain;

        public String getVersionCode() {
            return versionCode;
        }

        public String getDownLink() {
            return downLink;
        }

        public String getVersionExplain() {
            return versionExplain;
        }
    }
}
