/*
 * Wraps one DataBean holding a single player's profile: pictures, name, personal details, place,
 * team, introduction and a scanCount, every one a string. getData returns that object, which is
 * null until it is filled.
 */
package com.example.lovefootball.model.api.home;

import com.example.base.base.response.JsonResponse;

public class PlayerDetailResponse extends JsonResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String icon;
        private String teamIcon;
        private String name;
        /**
         * age, height and weight are text, so any arithmetic or comparison needs parsing first,
         * with null or empty values handled before the parse.
         */
        private String age;
        private String sex;
        private String height;
        private String weight;
        private String birthday;
        private String no;
        private String position;
        /**
         * province, city and county are three separate name strings with no ids, unlike
         * PersonDetailResponse, which carries an id for each.
         */
        private String province;
        private String city;
        private String county;
        private String teamName;
        private String introduction;
        /**
         * scanCount is text as well; showing it needs no conversion, but any arithmetic on it
         * does.
         */
        private String scanCount;

        public String getIcon() {
            return icon;
        }

        public String getTeamIcon() {
            return teamIcon;
        }

        public String getName() {
            return name;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getNo() {
            return no;
        }

        public String getPosition() {
            return position;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getScanCount() {
            return scanCount;
        }
    }
}
