package com.example.lovefootball;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.example.lovefootball.activity.MainActivity;
import com.example.lovefootball.fragment.GameFragment;
import com.example.lovefootball.fragment.HomeFragment;
import com.example.lovefootball.fragment.LiveFragment;
import com.example.lovefootball.fragment.MeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** M1 and M2: the launcher, its tabs, and the adult/youth switch. */
public class MainTest extends AppTestBase {

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
    }

    @Test
    public void launcherShowsEachTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown(main) instanceof HomeFragment);
        main.findViewById(R.id.rb_main_game).performClick();
        waitFor(() -> shown(main) instanceof GameFragment && shown(main).getView() != null);
        main.findViewById(R.id.rb_main_live).performClick();
        waitFor(() -> shown(main) instanceof LiveFragment);
        main.findViewById(R.id.rb_main_me).performClick();
        waitFor(() -> shown(main) instanceof MeFragment && shown(main).getView() != null);
        main.findViewById(R.id.rb_main_home).performClick();
        waitFor(() -> shown(main) instanceof HomeFragment);
        assertTrue(shown(main).isVisible());
    }
}
