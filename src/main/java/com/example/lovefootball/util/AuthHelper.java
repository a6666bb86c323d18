/*
 * Stores the login token, user id and an integer state in a private SharedPreferences file.
 * isLogin and getAuthInfo read back what saveAuthDataInfo wrote. signOut clears both and resets
 * the state.
 */
package com.example.lovefootball.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.lovefootball.model.AuthData;

public class AuthHelper {

    private static final String PRE_USERID = "PRE_USERID";
    private static final String PRE_TOKEN = "PRE_TOKEN";
    private static final String PREFERENCE_NAME = "account.xml";
    private static final String STATE = "STATE";
    private SharedPreferences mPreferences;

    public AuthHelper(Context context){
        if (context == null) {
            throw new IllegalArgumentException("context should not be null");
        }
        mPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }


    /**
     * Login depends on the token alone; a saved user id without a token still counts as logged
     * out.
     */
    public boolean isLogin() {
        String token = getPreferences().getString(PRE_TOKEN, null);
        return token != null;
    }

    public void saveAuthDataInfo(AuthData  authData) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(PRE_TOKEN, authData.getToken());
        editor.putString(PRE_USERID, authData.getUserId());
        editor.apply();
    }


    /**
     * After signOut, or before any login, both fields come back as "" rather than null.
     */
    public AuthData getAuthInfo() {
        SharedPreferences preferences = getPreferences();
        AuthData authData = new AuthData();
        authData.setToken(preferences.getString(PRE_TOKEN, ""));
        authData.setUserId(preferences.getString(PRE_USERID, ""));
        return authData;
    }

    public void signOut() {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Putting null removes the key, which makes isLogin false.
        editor.putString(PRE_TOKEN, null);
        editor.putString(PRE_USERID, null);
        editor.putInt(STATE,1);
        // apply updates the in-memory values at once and writes the file in the background, so an
        // immediate isLogin already sees the change.
        editor.apply();
    }

    private SharedPreferences getPreferences() {
        return mPreferences;
    }

    public void saveState(int state){
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(STATE,state);
        editor.apply();
    }
    public int getState(){
        // The state defaults to 1, the same value signOut writes, so a fresh install and a
        // signed-out user look alike.
        return getPreferences().getInt(STATE,1);
    }


}
