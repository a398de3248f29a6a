/*
 * Opens screens by building an Intent, either plain, with a Bundle, or with one string extra, and
 * passing it to start. start launches the Intent, finishes the current screen when asked, then
 * applies the transition chosen by anim.
 */
package com.android.mumu.watch.common.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Screen jumps. jumpActivity... closes the current screen, jumpToActivity... keeps it.
 * anim: 0 no transition, 1 opening transition, 2 closing transition.
 */
public class ActivityHelper {

    public static void jumpActivity(Activity activity, Class<?> cls, int anim) {
        start(activity, new Intent(activity, cls), true, anim);
    }

    public static void jumpToActivity(Activity activity, Class<?> cls, int anim) {
        start(activity, new Intent(activity, cls), false, anim);
    }

    public static void jumpActivityWithBundle(Activity activity, Class<?> cls, Bundle bundle, int anim) {
        start(activity, new Intent(activity, cls).putExtras(bundle), true, anim);
    }

    public static void jumpToActivityWithBundle(Activity activity, Class<?> cls, Bundle bundle, int anim) {
        start(activity, new Intent(activity, cls).putExtras(bundle), false, anim);
    }

    public static void jumpActivityForParams(Activity activity, Class<?> cls, String key, String value, int anim) {
        start(activity, new Intent(activity, cls).putExtra(key, value), true, anim);
    }

    public static void jumpToActivityForParams(Activity activity, Class<?> cls, String key, String value, int anim) {
        start(activity, new Intent(activity, cls).putExtra(key, value), false, anim);
    }

    /**
     * Shared by anim 2 and BaseActivity.goBack, so opening with anim 2 and closing look the same.
     */
    public static void setActivityAnimClose(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }

    /**
     * Any anim value other than 1 or 2, such as 0 or 5, falls to the last branch and gets no
     * transition (0, 0).
     */
    private static void start(Activity activity, Intent intent, boolean finish, int anim) {
        activity.startActivity(intent);
        // finish comes after startActivity and before overridePendingTransition, so the chosen
        // transition covers both the new screen and the closing one.
        if (finish) {
            activity.finish();
        }
        if (anim == 1) {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        } else if (anim == 2) {
            setActivityAnimClose(activity);
        } else {
            activity.overridePendingTransition(0, 0);
        }
    }
}
