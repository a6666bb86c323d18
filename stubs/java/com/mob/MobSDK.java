/*
 * Stand-in for com.mob.MobSDK (the MobTech SDK core), which no registry here serves: keeps the
 * application context for cn.smssdk.SMSSDK. No key is checked.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
