package com.example.lovefootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.lovefootball.activity.MainActivity;
import com.example.lovefootball.util.AuthHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the Home*Test classes: the Home tab's screens as a user drives them. */
public abstract class HomeTest extends AppTestBase {

    /**
     * The launcher, in youth state (true) or adult state, with its home page's requests answered and
     * its header laid out.
     */
    static MainActivity launch(boolean youth) {
        return start(youth).get();
    }

    static ActivityController<MainActivity> start(boolean youth) {
        new AuthHelper(RuntimeEnvironment.getApplication()).saveState(youth ? 2 : 1);
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = ctl.get();
        waitFor(() -> main.findViewById(R.id.rv_home_news) != null && rows(main.findViewById(R.id.rv_home_news)) > 1 && idle());
        row(main.findViewById(R.id.rv_home_news), 0);
        return ctl;
    }

    /** The rows of a RecyclerView's adapter (its header too) or of a ListView's adapter. */
    static int rows(View list) {
        if (list instanceof ListView) {
            return ((ListView) list).getAdapter() == null ? 0 : ((ListView) list).getAdapter().getCount();
        }
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The row view at an adapter position, after laying the list out. */
    static View row(View list, int position) {
        if (list instanceof ListView) {
            ListView lv = (ListView) list;
            return lv.getAdapter().getView(position, null, lv);
        }
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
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

    /** The position of the row whose view with the id shows the text. */
    static int rowOf(View list, int id, String text) {
        for (int i = 0; i < rows(list); i++) {
            if (text.equals(text(row(list, i), id))) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks and lets the main looper run, so the next ButterKnife click is not swallowed. */
    static void click(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Runs the action and waits for the toast it should show. */
    static void toast(String expected, Runnable action) {
        ShadowToast.reset();
        action.run();
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Pulls the refresh layout down from its top (true) or up from its end (false). */
    static void pull(View layout, boolean down) {
        float from = down ? 100 : 700, to = down ? 700 : 100;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, (from + to) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, to, 0));
        waitFor(() -> idle());
    }

    /** The screen the activity started last, checked to be of the class given. */
    static Intent started(Activity from, Class<?> to) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that the activity started last, as the system would, and waits for its requests. */
    static <T extends Activity> T open(Activity from, Class<T> to) {
        T screen = Robolectric.buildActivity(to, started(from, to)).setup().get();
        waitFor(() -> idle());
        return screen;
    }

    /** True when no progress dialog is up, that is when the requests that showed one have answered. */
    static boolean idle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing();
    }
}
