package com.example.lovefootball;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.base.base.network.HttpTask;
import com.example.lovefootball.model.AuthData;
import com.example.lovefootball.model.api.auth.LoginResponse;
import com.example.lovefootball.network.RegisterApi;
import com.example.lovefootball.network.auth.LoginApi;
import com.example.lovefootball.util.AuthHelper;
import com.google.gson.JsonParser;

import com.example.stubserver.FootballServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Tests run the real screens against the server stand-in, started once per JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public interface Check {
        boolean ok();
    }

    @BeforeClass
    public static void startServer() {
        FootballServer.start();
    }

    /** Lets ButterKnife's click debounce, which outlives a test, end before the next test clicks. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the check holds, giving background requests time to answer. */
    public static void waitFor(Check check) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (check.ok()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** Runs one of the app's requests and returns what its parse() gives. */
    public static Object call(HttpTask<?> task) {
        final Object[] answer = new Object[1];
        task.execute(new HttpTask.Callback() {
            @Override
            public void onResponse(int identifier, Object responseBody) {
                answer[0] = responseBody;
            }

            @Override
            public void onFailure(String message) {
                answer[0] = message;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** The verification code that the server stand-in issues for a phone, as the SMS stand-in asks for it. */
    public static String smsCode(String phone) {
        try (InputStream in = new URL("http://api.example:5001/football/appc/getVeriCode?phone=" + phone).openStream()) {
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return new JsonParser().parse(json).getAsJsonObject().get("data").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs the phone up (password 123456, adult) unless it has an account, logs it in and saves the
     * token as LoginActivity does. Returns the token.
     */
    public static String login(String phone) {
        call(new RegisterApi(phone, smsCode(phone), "", "2", "123456"));
        LoginResponse res = (LoginResponse) call(new LoginApi(phone, "123456", ""));
        AuthData auth = new AuthData();
        auth.setToken(res.getToken());
        new AuthHelper(RuntimeEnvironment.getApplication()).savaAuthDataInfo(auth);
        return res.getToken();
    }
}
