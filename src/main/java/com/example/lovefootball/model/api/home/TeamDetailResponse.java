/*
 * Wraps one DataBean describing a team: icon, name, place, creatime, playersCount, introduce, six
 * kit strings and a list of PalyersBean members. getData returns null until filled, and the nested
 * list may be null as well, so a caller walking palyers must check both.
 */
package com.example.lovefootball.model.api.home;

import com.example.base.base.response.JsonResponse;

import java.util.List;

public class TeamDetailResponse extends JsonResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String icon;
        private String name;
        private String province;
        private String city;
        private String creatime;
        /**
         * playersCount is a string set apart from palyers and not derived from it, so it can
         * disagree with palyers.size(); a team sent with "12" and eight entries keeps both values
         * as they are.
         */
        private String playersCount;
        private String introduce;
        /**
         * The kit fields come as a home triple and an away triple of jacket, pants and socks, each
         * read through its own getter; nothing groups them.
         */
        private String homeJacket;
        private String homePants;
        private String homeSocks;
        private String awayJacket;
        private String awayPants;
        private String awaySocks;
        private List<PalyersBean> palyers;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCreatime() {
            return creatime;
        }

        public String getPlayersCount() {
            return playersCount;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getHomeJacket() {
            return homeJacket;
        }

        public String getHomePants() {
            return homePants;
        }

        public String getHomeSocks() {
            return homeSocks;
        }

        public String getAwayJacket() {
            return awayJacket;
        }

        public String getAwayPants() {
            return awayPants;
        }

        public String getAwaySocks() {
            return awaySocks;
        }

        public List<PalyersBean> getPalyers() {
            return palyers;
        }

        /**
         * Each member carries appuserId, name, position, no and icon as strings, with getters
         * only, so every field stays null until filled.
         */
        public static class PalyersBean {

            private String appuserId;
            private String name;
            private String position;
            private String no;
            private String icon;

            public String getAppuserId() {
                return appuserId;
            }

            public String getName() {
                return name;
            }

            public String getPosition() {
                return position;
            }

            public String getNo() {
                return no;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
