/*
 * Converts dp to whole pixels using the screen density.
 */
package com.android.mumu.watch.common.tools;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to pixels, rounded.
     */
    public static int dip2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 1.5dp at density 3 is 4.5,
        // which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
