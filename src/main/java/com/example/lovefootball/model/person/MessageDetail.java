/*
 * Holds one message text with its creatime, both strings; MessageResponse holds lists of these.
 */
package com.example.lovefootball.model.person;

public class MessageDetail {

    private String msg;
    private String creatime;

    public String getMsg() {
        return msg;
    }

    public String getCreatime() {
        return creatime;
    }
}
