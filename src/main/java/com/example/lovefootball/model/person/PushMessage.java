/*
 * Builds a push message record from a JSON string, keeping three text fields: player name, player
 * phone and an appointed match id. createFromJson returns null both for input that
 * TextUtils.isNull rejects and for text that fails to parse as a JSON object, so callers must
 * check for null.
 */
package com.example.lovefootball.model.person;

import com.example.lovefootball.util.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessage {

    private String playerName;
    private String playerPhone;
    private String appointMatchId;

    public static PushMessage createFromJson(String jsonData){
        if(TextUtils.isNull(jsonData)){
            return null;
        }

        try{
            JSONObject jo = new JSONObject(jsonData);

            PushMessage message = new PushMessage();

            // optString gives an empty string, not null, for a missing key, so valid JSON lacking
            // these keys still yields a message.
            message.setPlayerName(jo.optString("playerName"));
            message.setPlayerPhone(jo.optString("playerPhone"));
            message.setAppointMatchId(jo.optString("appointMatchId"));

            return message;
        }catch (JSONException e){
            e.printStackTrace();
        }

        return null;
    }

    public String getAppointMatchId() {
        return appointMatchId;
    }

    public void setAppointMatchId(String appointMatchId) {
        this.appointMatchId = appointMatchId;
    }

    public String getPlayerPhone() {
        return playerPhone;
    }

    public void setPlayerPhone(String playerPhone) {
        this.playerPhone = playerPhone;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }
}
