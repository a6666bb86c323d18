/*
 * Stand-in for io.vov.vitamio.widget.MediaController (the Vitamio player library), which no registry
 * here serves: Android's own android.widget.MediaController, anchored to the given container.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.view.View;

public class MediaController extends android.widget.MediaController {
    final View container;

    public MediaController(Context context, boolean fromXml, View container) {
        super(context);
        this.container = container;
    }
}
