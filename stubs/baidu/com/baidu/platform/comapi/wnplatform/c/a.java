// Stand-in for the Baidu map SDK class of the same name (the SDK is not available).

package com.baidu.platform.comapi.wnplatform.c;

import android.util.Log;

/**
 * Debug log.
 */
public class a {

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
