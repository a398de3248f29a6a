// Stand-in for the Baidu map SDK class of the same name (the SDK is not available).

package com.baidu.mapapi;

import android.content.Context;

/**
 * Keeps the context and coordinate type it is given; starts no map engine.
 */
public class SDKInitializer {
    private static Context context;
    private static CoordType coordType;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static Context getContext() {
        return context;
    }

    public static CoordType getCoordType() {
        return coordType;
    }
}
