/*
 * Stand-in for io.vov.vitamio.Vitamio (the Vitamio player library), which no registry here serves.
 * This stand-in plays through Android's own MediaPlayer, so there are no native libraries to unpack.
 */
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

    public static boolean isInitialized(Context context) {
        return true;
    }
}
