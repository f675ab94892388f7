package com.welrevan.jinghuiku.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the open activities (the base activities add and remove themselves) so that the app can
 * close them all at once.
 */
public class KillAll {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity; the process itself stays.
     */
    public static void exitApp() {
        // Iterates over a copy, so an activity removing itself during the loop cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Empties the list at once, without waiting for the finished activities to remove
        // themselves.
        activities.clear();
    }
}
