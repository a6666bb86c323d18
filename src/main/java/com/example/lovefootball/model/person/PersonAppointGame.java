/*
 * Holds teamOne, teamTwo, time and area strings with getters only and no setter or constructor, so
 * they stay null unless filled reflectively.
 */
package com.example.lovefootball.model.person;

public class PersonAppointGame {

    private String teamOne;
    private String teamTwo;
    private String time;
    private String area;

    public String getTeamOne() {
        return teamOne;
    }

    public String getTeamTwo() {
        return teamTwo;
    }

    public String getTime() {
        return time;
    }

    public String getArea() {
        return area;
    }
}
