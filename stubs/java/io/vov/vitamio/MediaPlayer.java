/*
 * Stand-in for io.vov.vitamio.MediaPlayer (the Vitamio player library), which no registry here
 * serves: the player handed to the prepared and completion listeners, wrapping Android's own
 * android.media.MediaPlayer.
 */
package io.vov.vitamio;

public class MediaPlayer {
    private final android.media.MediaPlayer player;

    public MediaPlayer(android.media.MediaPlayer player) {
        this.player = player;
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }
}
