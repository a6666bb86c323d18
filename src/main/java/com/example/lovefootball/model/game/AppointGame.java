/*
 * Holds one AppointGame row: ids, names, phone, address, startTime, icon and initiator as strings,
 * plus two int flags, isConfirm and applyStatus. It implements Serializable, and each field is a
 * String or an int, so a whole row can be passed between screens in an Intent or Bundle.
 */
package com.example.lovefootball.model.game;

import java.io.Serializable;

public class AppointGame implements Serializable {

    private String appointMatchId;
    private String name;
    private String teamName;
    private String phone;
    private String address;
    private String startTime;
    private String icon;
    private String initiator;
    /**
     * Both int flags read 0 when never filled, which a caller cannot tell apart from a sent 0.
     */
    private int isConfirm;
    private int applyStatus;

    public String getAppointMatchId() {
        return appointMatchId;
    }

    public String getName() {
        return name;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getIcon() {
        return icon;
    }

    public String getInitiator() {
        return initiator;
    }

    public int getIsConfirm() {
        return isConfirm;
    }

    public int getApplyStatus() {
        return applyStatus;
    }
}
