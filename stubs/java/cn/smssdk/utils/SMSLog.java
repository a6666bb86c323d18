/*
 * Stand-in for cn.smssdk.utils.SMSLog (the MobTech SMS SDK), which no registry here serves: writes
 * to android.util.Log under the tag "SMSSDK".
 */
package cn.smssdk.utils;

import android.util.Log;

public class SMSLog {
    private static final SMSLog INSTANCE = new SMSLog();

    public static SMSLog getInstance() {
        return INSTANCE;
    }

    public void w(Throwable t) {
        Log.w("SMSSDK", t);
    }
}
