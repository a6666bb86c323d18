/*
 * Stand-in for com.zhy.changeskin.SkinManager (the ChangeSkin library), which no registry here
 * serves. A plain stand-in: it keeps the current skin suffix and the registered activities, and
 * swaps no resources (the app's colours follow its own state in code).
 */
package com.zhy.changeskin;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();

    private final List<Activity> activities = new ArrayList<>();
    private String suffix = "";

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    public void changeSkin(String suffix) {
        this.suffix = suffix == null ? "" : suffix;
    }
}
