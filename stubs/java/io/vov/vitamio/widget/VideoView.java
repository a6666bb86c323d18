/*
 * Stand-in for io.vov.vitamio.widget.VideoView (the Vitamio player library), which no registry here
 * serves: Android's own android.widget.VideoView with Vitamio's listener types and setVideoLayout.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The controller is anchored to the container it was made for. */
    public void setMediaController(MediaController controller) {
        super.setMediaController(controller);
        if (controller.container != null) {
            controller.setAnchorView(controller.container);
        }
    }

    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                listener.onPrepared(new MediaPlayer(mp));
            }
        });
    }

    public void setOnCompletionListener(final MediaPlayer.OnCompletionListener listener) {
        super.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                listener.onCompletion(new MediaPlayer(mp));
            }
        });
    }

    /**
     * Android's VideoView always fits the picture into the view keeping its aspect ratio (Vitamio's
     * layout 1, scale); the view is measured again for its container's current size.
     */
    public void setVideoLayout(int layout, float aspectRatio) {
        requestLayout();
    }
}
