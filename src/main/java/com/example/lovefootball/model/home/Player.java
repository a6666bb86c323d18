/*
 * Holds one player row with appuserId, name, icon, personal details, place, position, no, team and
 * type as strings, plus a seclect flag. StarPlayer extends this class, so any field added here
 * also appears there.
 */
package com.example.lovefootball.model.home;

public class Player {

    private String appuserId;
    private String name;
    private String icon;
    private String sex;
    private String birthday;
    private String province;
    private String city;
    private String position;
    private String no;
    private String team;
    private String type;
    /**
     * The only writable field; it starts false, and a list holding these Player objects keeps the
     * choice only as long as it keeps the same objects.
     */
    private boolean seclect;

    public String getAppuserId() {
        return appuserId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getPosition() {
        return position;
    }

    public String getNo() {
        return no;
    }

    public String getTeam() {
        return team;
    }

    public String getType() {
        return type;
    }

    public boolean isSeclect() {
        return seclect;
    }

    /**
     * Sets the flag on this object alone; a second Player with the same appuserId keeps its own
     * value.
     */
    public void setSeclect(boolean seclect) {
        this.seclect = seclect;
    }
}
