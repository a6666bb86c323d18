/*
 * Stand-in for cn.smssdk.SMSSDK (the MobTech SMS SDK), which no registry here serves. Sending a text
 * message is an outside service; here getVerificationCode asks the server stand-in to issue a code
 * for the phone (GET /football/appc/getVeriCode?phone=..., answer {"code":1,"data":"<code>"}) off
 * the main thread, shows the code where the user can read it (a Toast and android.util.Log, tag
 * "SMSSDK"), and then tells every registered EventHandler on the main thread, as the SDK does.
 */
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.mob.MobSDK;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SMSSDK {
    private static final int EVENT_GET_VERIFICATION_CODE = 2;
    private static final int RESULT_COMPLETE = -1;
    private static final int RESULT_ERROR = 0;

    private static final String CODE_URL = "http://api.example:5001/football/appc/getVeriCode?phone=";
    private static final List<EventHandler> handlers = new ArrayList<>();

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /**
     * The country argument is ignored in this stub, unlike the MobTech SDK, which sends the code
     * to the number under that country's dialling code.
     */
    public static void getVerificationCode(String country, final String phone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject answer = new JSONObject(get(CODE_URL + URLEncoder.encode(phone, "UTF-8")));
                    if (answer.optInt("code") != 1) {
                        throw new Exception(new JSONObject().put("status", answer.optInt("code"))
                                .put("detail", answer.optString("msg")).toString());
                    }
                    final String code = answer.getString("data");
                    post(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("SMSSDK", "验证码：" + code + " (" + phone + ")");
                            Context context = MobSDK.getContext();
                            if (context != null) {
                                Toast.makeText(context, "验证码：" + code, Toast.LENGTH_LONG).show();
                            }
                            // The data is always Boolean.FALSE in this stub. In the MobTech SDK it
                            // is true when smart verification passed the number without a text
                            // being sent.
                            afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            Log.w("SMSSDK", e);
                            afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, e);
                        }
                    });
                }
            }
        }).start();
    }

    /** Country names with their dialling codes, grouped by first letter; only China here. */
    public static HashMap<Character, ArrayList<String[]>> getGroupedCountryList() {
        HashMap<Character, ArrayList<String[]>> groups = new HashMap<>();
        ArrayList<String[]> z = new ArrayList<>();
        z.add(new String[]{"中国", "86"});
        groups.put('Z', z);
        return groups;
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            InputStream in = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void afterEvent(int event, int result, Object data) {
        List<EventHandler> copy;
        synchronized (SMSSDK.class) {
            copy = new ArrayList<>(handlers);
        }
        for (EventHandler handler : copy) {
            handler.afterEvent(event, result, data);
        }
    }
}
