/*
 * Stand-in for io.vov.vitamio.utils.Log (the Vitamio player library), which no registry here serves:
 * writes the message and its arguments to android.util.Log (tag "Vitamio"); null arguments are fine.
 */
package io.vov.vitamio.utils;

public class Log {

    public static void d(String msg, Object... args) {
        StringBuilder text = new StringBuilder(String.valueOf(msg));
        if (args != null) {
            for (Object arg : args) {
                text.append(' ').append(arg);
            }
        }
        android.util.Log.d("Vitamio", text.toString());
    }
}
