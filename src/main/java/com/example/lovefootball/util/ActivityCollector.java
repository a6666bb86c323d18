package com.example.lovefootball.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities so that all of them can be closed at once, for example before
 * an update is installed.
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();
    private static Activity mCurrentActivity;

    public static void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        mCurrentActivity = null;
    }
}
