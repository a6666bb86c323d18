/*
 * Wraps one DataBean with two int fields, playerStatus and teamStatus.
 */
package com.example.lovefootball.model.api.home;

import com.example.base.base.response.JsonResponse;

public class StateResponse extends JsonResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both are primitives, so an unfilled value reads as 0 and cannot be told apart from a
         * sent 0.
         */
        private int playerStatus;
        private int teamStatus;

        public int getPlayerStatus() {
            return playerStatus;
        }

        public int getTeamStatus() {
            return teamStatus;
        }
    }
}
