package com.example.lovefootball;

import com.example.lovefootball.activity.MainActivity;
import com.example.lovefootball.util.AuthHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Helpers of the Home*Test classes: the launcher on its Home tab. */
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
}
