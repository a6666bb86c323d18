/*
 * Holds one team row with teamId, name, icon, place, creatime, creator, matchId, enrollAppointId,
 * an int applyStatus and a seclect flag.
 */
package com.example.lovefootball.model.home;

public class Team {

    private String teamId;
    private String name;
    private String icon;
    private String province;
    private String city;
    private String creatime;
    private String creator;
    private String matchId;
    private String enrollAppointId;
    /**
     * Reads 0 when never filled, which a caller cannot tell apart from a sent 0.
     */
    private int applyStatus;
    /**
     * Unlike Player, this class has no setSeclect, so the flag stays false unless it is set
     * reflectively.
     */
    private boolean seclect;

    public String getTeamId() {
        return teamId;
    }

    public String getName() {
        return name;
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

    public String getCreatime() {
        return creatime;
    }

    public String getCreator() {
        return creator;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getEnrollAppointId() {
        return enrollAppointId;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public boolean isSeclect() {
        return seclect;
    }
}
