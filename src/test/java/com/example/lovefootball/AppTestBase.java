package com.example.lovefootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.base.base.network.HttpTask;
import com.example.base.swipy.SwipyRefreshLayout;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Supplier;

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
        new AuthHelper(RuntimeEnvironment.getApplication()).saveAuthDataInfo(auth);
        return res.getToken();
    }

    // ---- a user's steps on the screens

    /** True when no progress dialog is up, that is when the requests that showed one have answered. */
    static boolean idle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing();
    }

    /** Waits for the requests too that show no progress dialog. */
    static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> idle() && System.currentTimeMillis() > end);
    }

    /** Clears the toasts, clicks, and runs the main looper so that ButterKnife takes the next click. */
    static void click(View view) {
        ShadowToast.reset();
        view.performClick();
        waitFor(() -> true);
    }

    /** Clicks the screen's view with the id. */
    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Types the text into the screen's field with the id. */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The text shown by the view with the id inside the parent. */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text shown by the screen's view with the id. */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Waits for the latest toast to show the text. */
    static void toast(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clears the toasts, runs the action and waits for the toast it should show. */
    static void toast(String expected, Runnable action) {
        ShadowToast.reset();
        action.run();
        toast(expected);
    }

    /** The rows of a RecyclerView's adapter (its header too) or of a ListView's adapter. */
    static int rows(View list) {
        if (list instanceof ListView) {
            return ((ListView) list).getAdapter() == null ? 0 : ((ListView) list).getAdapter().getCount();
        }
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The rows of the screen's list with the id. */
    static int rows(Activity screen, int id) {
        return rows(screen.findViewById(id));
    }

    /** The row view at an adapter position, after laying a RecyclerView out tall enough for all its rows. */
    static View row(View list, int position) {
        if (list instanceof ListView) {
            return ((ListView) list).getAdapter().getView(position, null, (ListView) list);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The position of the row whose view with the id shows the text. */
    static int rowOf(View list, int id, String text) {
        for (int i = 0; i < rows(list); i++) {
            if (text.equals(text(row(list, i), id))) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps a row: a ListView reports the item click, a RecyclerView row is clicked. */
    static void tap(View list, int position) {
        if (list instanceof ListView) {
            ((ListView) list).performItemClick(row(list, position), position, position);
        } else {
            row(list, position).performClick();
        }
        waitFor(() -> true);
    }

    /** Pulls a refresh layout (or its list) down at the top or up at the end and waits; true if a reload began. */
    static boolean pull(View view, boolean down) {
        SwipyRefreshLayout layout = drag(view, down);
        boolean reloading = layout.isRefreshing();
        waitFor(() -> idle() && !layout.isRefreshing());
        return reloading;
    }

    /** Pulls without waiting for the reload, and returns the refresh layout. */
    static SwipyRefreshLayout drag(View view, boolean down) {
        SwipyRefreshLayout layout = (SwipyRefreshLayout) (view instanceof SwipyRefreshLayout ? view : view.getParent());
        View list = layout.getChildAt(0);
        if (list.canScrollVertically(down ? -1 : 1)) {
            ((RecyclerView) list).scrollToPosition(down ? 0 : rows(list) - 1);
            waitFor(() -> !list.isLayoutRequested());
        }
        float from = down ? 100 : 700, to = down ? 700 : 100;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, (from + to) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, to, 0));
        return layout;
    }

    /**
     * Opens the screen and pulls its list up before the first page has come in, as an impatient user
     * does on a slow network; returns the screen once both pages have answered.
     */
    static <T extends Activity> T pullUpBeforeFirstPage(Class<T> type, int refreshId) {
        Object[] screen = new Object[1];
        pullUpBeforeFirstPage(() -> screen[0] = open(type, new Intent(RuntimeEnvironment.getApplication(), type)),
                () -> ((Activity) screen[0]).findViewById(refreshId));
        return type.cast(screen[0]);
    }

    /** The same for a list that the steps show, such as a tab's. */
    static void pullUpBeforeFirstPage(Runnable steps, Supplier<View> list) {
        FootballServer.holdAnswers(() -> {
            steps.run();
            waitFor(() -> list.get() != null);
            drag(list.get(), false);
        });
        settle();
    }

    /** The screen the activity started last, checked to be of the class given. */
    static Intent started(Activity from, Class<?> to) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens a screen by the intent, as the system would. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen that the activity started last and waits for its requests. */
    static <T extends Activity> T open(Activity from, Class<T> to) {
        T screen = open(to, started(from, to));
        waitFor(() -> idle());
        return screen;
    }

    /** Hands the screen's pending request the result that the started screen finished with. */
    static void back(Activity host, Intent request, Activity done) {
        assertTrue(done.isFinishing());
        ShadowToast.reset();
        shadowOf(host).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        waitFor(() -> idle());
    }
}
