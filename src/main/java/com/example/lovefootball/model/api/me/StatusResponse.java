/*
 * Stores one status reply: an operation type, a total, a token whose type is left open, and a
 * single nested record. That record holds four status strings for coach, registration, player and
 * umpire. Values are stored and returned as given, with no checks.
 */
package com.example.lovefootball.model.api.me;

import com.example.base.base.response.JsonResponse;

public class StatusResponse extends JsonResponse {

    /**
     * optType and total are ints, so they read 0 when unset.
     */
    private int optType;
    private int total;
    private DataBean data;
    /**
     * token is typed Object, so its shape is not fixed here; a caller must check its runtime type
     * before casting.
     */
    private Object token;

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getToken() {
        return token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    /**
     * Each status is a separate String; nothing here validates them or combines them into one
     * state.
     */
    public static class DataBean {

        private String coachStatus;
        private String registeredStatus;
        private String playerStatus;
        private String umpireStatus;

        public String getUmpireStatus() {
            return umpireStatus;
        }

        public void setUmpireStatus(String umpireStatus) {
            this.umpireStatus = umpireStatus;
        }

        public String getCoachStatus() {
            return coachStatus;
        }

        public void setCoachStatus(String coachStatus) {
            this.coachStatus = coachStatus;
        }

        public String getPlayerStatus() {
            return playerStatus;
        }

        public void setPlayerStatus(String playerStatus) {
            this.playerStatus = playerStatus;
        }

        public String getRegisteredStatus() {
            return registeredStatus;
        }

        public void setRegisteredStatus(String registeredStatus) {
            this.registeredStatus = registeredStatus;
        }
    }
}
