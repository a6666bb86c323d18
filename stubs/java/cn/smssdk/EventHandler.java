/*
 * Stand-in for cn.smssdk.EventHandler (the MobTech SMS SDK), which no registry here serves: told of
 * each finished SMSSDK request.
 */
package cn.smssdk;

public class EventHandler {

    /** event 2 = get code; result -1 = complete (data Boolean), 0 = error (data Throwable). */
    public void afterEvent(int event, int result, Object data) {
    }
}
