// Stand-in for the Baidu map SDK class of the same name (the SDK is not available).

package com.baidu.platform.comapi.walknavi.g.a;

import com.baidu.mapapi.bikenavi.model.RouteGuideKind;

/**
 * Guide icons.
 */
public class c {

    /**
     * The up and down icon resource ids for a turn kind; every kind gets the same pair here.
     */
    public static int[] a(RouteGuideKind kind) {
        return new int[]{android.R.drawable.arrow_up_float, android.R.drawable.arrow_down_float};
    }
}
