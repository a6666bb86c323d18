/*
 * Builds MainActivity, runs waitFor many times, then walks the window's view tree depth first. It
 * prints every visible, non-empty text and checks nothing.
 */
package com.example.lovefootball;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lovefootball.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: opens the launcher under Robolectric against the server stand-in and
 * prints the texts its first screen shows.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> false == main.isFinishing());
        // A hundred extra waitFor calls, each with an always-true condition, come before the texts
        // are read.
        for (int i = 0; i < 100; i++) {
            waitFor(() -> true);
        }
        StringBuilder shown = new StringBuilder();
        collect(main.getWindow().getDecorView(), shown);
        System.out.println("First screen of " + main.getClass().getSimpleName() + ":\n" + shown);
    }

    private static void collect(View view, StringBuilder shown) {
        // A view that is not VISIBLE is skipped along with all its children, even children that
        // are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
