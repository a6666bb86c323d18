/*
 * Holds a match listing: a count and a list of entries, each describing one fixture between a
 * first and a second team. Each side has an icon, name and id, and the entry adds time, address,
 * round, phase, status and score. Every entry field is a String, so numbers and flags arrive as
 * text and read null when absent. Getters and setters store and return values as given, and
 * entries implement Serializable so a single one can go through Java serialization.
 */
package com.example.lovefootball.model.api.game;

import com.example.base.base.response.JsonResponse;

import java.io.Serializable;
import java.util.List;

public class MatchResponse extends JsonResponse {

    /**
     * count is stored separately from data; nothing here makes it equal data.size().
     */
    private int count;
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
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding,
     * removing or retyping a field changes it, and entries serialized before the change then fail
     * to read.
     */
    public static class DataBean implements Serializable {

        private String firstTeamIcon;
        private String phase;
        /**
         * The spelling matchAdress is shared by the field, its getter and its setter.
         */
        private String matchAdress;
        private String round;
        private String firstTeamName;
        /**
         * isGroup is text rather than a boolean, so any test on it is a string comparison.
         */
        private String isGroup;
        private String matchTitle;
        private String matchGroup;
        private String secondTeamIcon;
        /**
         * Team ids are Strings too, so comparing two ids needs equals, not ==.
         */
        private String firstTeamId;
        private String secondTeamId;
        private String matchIcon;
        /**
         * matchId is a String here, unlike the int matchId of GroupResponse.DataBean.
         */
        private String matchId;
        private String matchTime;
        private String secondTeamName;
        /**
         * matchListId is kept apart from matchId; nothing here derives one from the other.
         */
        private String matchListId;
        private String gameStatus;
        /**
         * score is one String for the whole match, not split per team, and is not parsed here.
         */
        private String score;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getGameStatus() {
            return gameStatus;
        }

        public void setGameStatus(String gameStatus) {
            this.gameStatus = gameStatus;
        }

        public String getMatchListId() {
            return matchListId;
        }

        public void setMatchListId(String matchListId) {
            this.matchListId = matchListId;
        }

        public String getSecondTeamName() {
            return secondTeamName;
        }

        public void setSecondTeamName(String secondTeamName) {
            this.secondTeamName = secondTeamName;
        }

        public String getMatchGroup() {
            return matchGroup;
        }

        public void setMatchGroup(String matchGroup) {
            this.matchGroup = matchGroup;
        }

        public String getPhase() {
            return phase;
        }

        public void setPhase(String phase) {
            this.phase = phase;
        }

        public String getMatchIcon() {
            return matchIcon;
        }

        public void setMatchIcon(String matchIcon) {
            this.matchIcon = matchIcon;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public void setMatchTime(String matchTime) {
            this.matchTime = matchTime;
        }

        public String getFirstTeamIcon() {
            return firstTeamIcon;
        }

        public void setFirstTeamIcon(String firstTeamIcon) {
            this.firstTeamIcon = firstTeamIcon;
        }

        public String getFirstTeamId() {
            return firstTeamId;
        }

        public void setFirstTeamId(String firstTeamId) {
            this.firstTeamId = firstTeamId;
        }

        public String getMatchAdress() {
            return matchAdress;
        }

        public void setMatchAdress(String matchAdress) {
            this.matchAdress = matchAdress;
        }

        public String getSecondTeamIcon() {
            return secondTeamIcon;
        }

        public void setSecondTeamIcon(String secondTeamIcon) {
            this.secondTeamIcon = secondTeamIcon;
        }

        public String getSecondTeamId() {
            return secondTeamId;
        }

        public void setSecondTeamId(String secondTeamId) {
            this.secondTeamId = secondTeamId;
        }

        public String getFirstTeamName() {
            return firstTeamName;
        }

        public void setFirstTeamName(String firstTeamName) {
            this.firstTeamName = firstTeamName;
        }

        public String getRound() {
            return round;
        }

        public void setRound(String round) {
            this.round = round;
        }

        public String getIsGroup() {
            return isGroup;
        }

        public void setIsGroup(String isGroup) {
            this.isGroup = isGroup;
        }

        public String getMatchTitle() {
            return matchTitle;
        }

        public void setMatchTitle(String matchTitle) {
            this.matchTitle = matchTitle;
        }

        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }
    }
}
