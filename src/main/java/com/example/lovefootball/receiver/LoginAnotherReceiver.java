/*
 * Clears the stored login through AuthHelper on each broadcast it receives, then asks JPush to
 * delete this device's alias.
 */
package com.example.lovefootball.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.example.lovefootball.util.AuthHelper;

public class LoginAnotherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AuthHelper authHelper = new AuthHelper(context);
        // signOut removes the token, so isLogin on any AuthHelper reads false from here on.
        authHelper.signOut();
        JPushInterface.deleteAlias(context,2);
    }

}
