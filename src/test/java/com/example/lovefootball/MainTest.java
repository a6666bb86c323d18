/*
 * Checks the launcher MainActivity. Each bottom radio button swaps the fragment in
 * fl_main_container. The header's adult/youth switch replaces the home fragment and stores the
 * mode through AuthHelper, so a new launcher opens in that mode. A welcome picture covers the
 * screen for three seconds. Fragment swaps are asynchronous, so every step waits on shown before
 * going on.
 */
package com.example.lovefootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.example.lovefootball.activity.MainActivity;
import com.example.lovefootball.fragment.GameFragment;
import com.example.lovefootball.fragment.HomeFragment;
import com.example.lovefootball.fragment.LiveFragment;
import com.example.lovefootball.fragment.MeFragment;
import com.example.lovefootball.fragment.home.YongHomeFragment;
import com.example.lovefootball.util.AuthHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** M1 and M2: the launcher, its tabs, and the adult/youth switch. */
public class MainTest extends AppTestBase {

    /**
     * Returns the fragment now in the main container, or null before one is added.
     */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
    }

    @Test
    public void launcherShowsEachTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown(main) instanceof HomeFragment);
        main.findViewById(R.id.rb_main_game).performClick();
        // For Game and Me the wait also needs the fragment's view to exist, not only the fragment.
        waitFor(() -> shown(main) instanceof GameFragment && shown(main).getView() != null);
        main.findViewById(R.id.rb_main_live).performClick();
        waitFor(() -> shown(main) instanceof LiveFragment);
        main.findViewById(R.id.rb_main_me).performClick();
        waitFor(() -> shown(main) instanceof MeFragment && shown(main).getView() != null);
        main.findViewById(R.id.rb_main_home).performClick();
        waitFor(() -> shown(main) instanceof HomeFragment);
        assertTrue(shown(main).isVisible());
    }

    /** M2: the adult header's "青少年" calls Next, the youth header's "成人" calls Back; the state is kept. */
    @Test
    public void adultAndYouthSwitch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.tv_young) != null);
        TextView young = (TextView) main.findViewById(R.id.tv_young);
        assertEquals("青少年", young.getText().toString());
        young.performClick();
        waitFor(() -> shown(main) instanceof YongHomeFragment && main.findViewById(R.id.tv_young) != null);
        // AuthHelper reads the stored mode: 2 after switching to youth, 1 after switching back.
        assertEquals(2, new AuthHelper(main).getState());
        TextView adult = (TextView) main.findViewById(R.id.tv_young);
        assertEquals("成人", adult.getText().toString());

        // A second launcher built now opens straight into the youth home, so the choice outlives
        // the activity that made it.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown(again) instanceof YongHomeFragment);

        // adult was found after the switch, so it is the youth header's entry. Clicking it takes
        // the first launcher back to HomeFragment.
        adult.performClick();
        waitFor(() -> shown(main) instanceof HomeFragment);
        assertEquals(1, new AuthHelper(main).getState());
    }

    /** The launcher shows the server's welcome picture over its first screen for three seconds. */
    @Test
    public void welcomePicture() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View welcome = main.findViewById(R.id.iv_welcome);
        waitFor(() -> welcome.getVisibility() == View.VISIBLE);
        // idleFor advances the main looper by three seconds, which runs the delayed step that
        // hides the picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, welcome.getVisibility());
    }
}
