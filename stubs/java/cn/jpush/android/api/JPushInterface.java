/*
 * Stand-in for cn.jpush.android.api.JPushInterface (the JPush Android SDK; the registry's
 * io.github.jpush:jiguang-sdk is the server-side REST SDK without it). A plain stand-in for the
 * outside push service: the alias and whether push is on are kept in the SharedPreferences file
 * "jpush" (keys "alias", "push_on"); no push arrives.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

public class JPushInterface {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("push_on", true).apply();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }
}
