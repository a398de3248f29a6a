/*
 * Keeps a static list of live screens. BaseActivity adds each screen in onCreate and removes it in
 * onDestroy, and AppExit finishes every screen in the list.
 */
package com.android.mumu.watch.common.tools;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens, so the app can close all of them at exit.
 */
public class AppManager {
    /**
     * Holds strong references, so a screen stays reachable until removeActivity runs for it.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen, then ends the process.
     */
    public static void AppExit(Context context) {
        // Iterates over a copy, so removals from the list during the loop cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
