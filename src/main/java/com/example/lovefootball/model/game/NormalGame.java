/*
 * Holds one match row with its regularMatchId, title, icon, place, start and end times, sponsor,
 * introduction, matchSystem and player limits, plus int status and applyStatus. applyStatus alone
 * has a setter, so it can be changed on this object after the row is received; the object is
 * Serializable and can be passed whole between screens.
 */
package com.example.lovefootball.model.game;

import java.io.Serializable;

public class NormalGame implements Serializable {

    private String regularMatchId;
    private String title;
    private String icon;
    private String province;
    private String city;
    /**
     * The place is split into province, city and country strings, each read through its own
     * getter.
     */
    private String country;
    private String startTime;
    private String endTime;
    private String sponsor;
    private String introduction;
    private String matchSystem;
    /**
     * maxPlayerNum and minPlayerNum are strings, so checking that a count lies between them needs
     * both parsed; compared as text, "11" sorts below "5".
     */
    private String maxPlayerNum;
    private String minPlayerNum;
    private int status;
    private int applyStatus;

    public String getRegularMatchId() {
        return regularMatchId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getMatchSystem() {
        return matchSystem;
    }

    public String getMaxPlayerNum() {
        return maxPlayerNum;
    }

    public String getMinPlayerNum() {
        return minPlayerNum;
    }

    public int getStatus() {
        return status;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    /**
     * Changes only this object; a copy serialized earlier and sent elsewhere keeps the old value.
     */
    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }
}
