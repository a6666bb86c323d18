/*
 * Stores a grouped match listing: a count and a list of entries. Each entry gives one match's id,
 * title, icon, group and schedule flag alongside five numbered team slots. Setters store values as
 * given and getters return the same references, with no checks or copies, so data stays null until
 * setData runs.
 */
package com.example.lovefootball.model.api.game;

import com.example.base.base.response.JsonResponse;

import java.util.List;

public class GroupResponse extends JsonResponse {

    /**
     * count is set on its own; nothing here ties it to data.size(), so the two can disagree.
     */
    private int count;
    /**
     * getData hands back the stored list itself, so changes a caller makes to it show up in this
     * response.
     */
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One match entry with five team slots; slot N pairs the int teamIdN with the String
     * teamNameN. Unlike MatchResponse.DataBean it does not implement Serializable, so Java
     * serialization of it fails with NotSerializableException.
     */
    public static class DataBean {

        /**
         * Team ids are ints, so an unset slot reads 0 rather than null; the fields are declared
         * out of numeric order, which changes nothing.
         */
        private int teamId3;
        /**
         * Team names are Strings and read null when unset, unlike the int ids.
         */
        private String teamName5;
        private String teamName4;
        private String teamName3;
        private String teamName2;
        private String teamName1;
        private int teamId5;
        private int teamId4;
        private String matchGroup;
        /**
         * matchId is an int here, whereas MatchResponse.DataBean keeps its matchId as a String.
         */
        private int matchId;
        /**
         * isSchedule is held as a String, not a boolean, and no values for it are defined here.
         */
        private String isSchedule;
        private int teamId1;
        private int teamId2;
        private String matchTitle;
        private String matchIcon;

        public String getMatchGroup() {
            return matchGroup;
        }

        public void setMatchGroup(String matchGroup) {
            this.matchGroup = matchGroup;
        }

        public String getTeamName4() {
            return teamName4;
        }

        public void setTeamName4(String teamName4) {
            this.teamName4 = teamName4;
        }

        public String getTeamName5() {
            return teamName5;
        }

        public void setTeamName5(String teamName5) {
            this.teamName5 = teamName5;
        }

        public String getTeamName2() {
            return teamName2;
        }

        public void setTeamName2(String teamName2) {
            this.teamName2 = teamName2;
        }

        public String getTeamName3() {
            return teamName3;
        }

        public void setTeamName3(String teamName3) {
            this.teamName3 = teamName3;
        }

        public String getTeamName1() {
            return teamName1;
        }

        public void setTeamName1(String teamName1) {
            this.teamName1 = teamName1;
        }

        public int getTeamId5() {
            return teamId5;
        }

        public void setTeamId5(int teamId5) {
            this.teamId5 = teamId5;
        }

        public int getTeamId4() {
            return teamId4;
        }

        public void setTeamId4(int teamId4) {
            this.teamId4 = teamId4;
        }

        public String getMatchIcon() {
            return matchIcon;
        }

        public void setMatchIcon(String matchIcon) {
            this.matchIcon = matchIcon;
        }

        public int getTeamId1() {
            return teamId1;
        }

        public void setTeamId1(int teamId1) {
            this.teamId1 = teamId1;
        }

        public int getTeamId3() {
            return teamId3;
        }

        public void setTeamId3(int teamId3) {
            this.teamId3 = teamId3;
        }

        public int getTeamId2() {
            return teamId2;
        }

        public void setTeamId2(int teamId2) {
            this.teamId2 = teamId2;
        }

        public String getMatchTitle() {
            return matchTitle;
        }

        public void setMatchTitle(String matchTitle) {
            this.matchTitle = matchTitle;
        }

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public String getIsSchedule() {
            return isSchedule;
        }

        public void setIsSchedule(String isSchedule) {
            this.isSchedule = isSchedule;
        }
    }
}
