package com.example.lovefootball.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.lovefootball.model.AuthData;

/**
 * Stores login data in the private "account.xml" preferences; login is defined solely by a
 * non-null token.
 */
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


    public boolean isLogin() {
        String token = getmPreferences().getString(PRE_TOKEN, null);
        // An empty-string token still counts as logged in; only a removed or null token means
        // logged out.
        return token != null;
    }

    public void savaAuthDataInfo(AuthData  authData) {
        SharedPreferences.Editor mShare = getmPreferences().edit();
        // Writes are asynchronous via apply, but reads through the same preferences object see
        // them at once.
        mShare.putString(PRE_TOKEN, authData.getToken());
        mShare.putString(PRE_USERID, authData.getUserId());
        mShare.apply();
    }


    public AuthData getAuthInfo() {
        AuthData authData = null;
        SharedPreferences mShare = getmPreferences();
        authData = new AuthData();
        // Missing values come back as empty strings, never null, so callers cannot use this to
        // detect a logged-out user.
        authData.setToken(mShare.getString(PRE_TOKEN, ""));
        authData.setUserId(mShare.getString(PRE_USERID, ""));
        return authData;
    }

    public void signOut() {
        SharedPreferences.Editor editor = getmPreferences().edit();
        // Putting null removes the key, which is what makes isLogin return false.
        editor.putString(PRE_TOKEN, null);
        editor.putString(PRE_USERID, null);
        // Sign-out resets the state to 1, matching the default getState returns when nothing is
        // stored.
        editor.putInt(STATE,1);
        editor.apply();
    }

    private SharedPreferences getmPreferences() {
        return mPreferences;
    }

    public void saveState(int state){
        SharedPreferences.Editor mshare = getmPreferences().edit();
        mshare.putInt(STATE,state);
        mshare.apply();
    }
    public int getState(){
        // 1 is the default when no state has ever been saved.
        int state = getmPreferences().getInt(STATE,1);
        return state;
    }


}
