// Stand-in for the Baidu map SDK class of the same name (the SDK is not available).

package com.baidu.platform.comapi.walknavi;

import com.baidu.mapapi.map.MapView;

/**
 * Walk navigation engine: one instance; B() gives its map holder.
 */
public class b {
    private static final b INSTANCE = new b();
    private final MapHolder mapHolder = new MapHolder();

    public static b a() {
        return INSTANCE;
    }

    public MapHolder B() {
        return mapHolder;
    }

    /**
     * Holds the navigation map view; none is open here, so a() gives null.
     */
    public static class MapHolder {
        public MapView a() {
            return null;
        }
    }
}
