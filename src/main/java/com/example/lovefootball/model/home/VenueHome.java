/*
 * Holds three strings, money, time and people; none is parsed, so arithmetic on money needs
 * conversion first.
 */
package com.example.lovefootball.model.home;

public class VenueHome {

    private String money;
    private String time;
    private String people;

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    public String getPeople() {
        return people;
    }
}
