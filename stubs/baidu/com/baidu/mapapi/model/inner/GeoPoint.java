// Stand-in for the Baidu map SDK class of the same name (the SDK is not available).

package com.baidu.mapapi.model.inner;

/**
 * A point, latitude first. Callers only build it.
 */
public class GeoPoint {

    /**
     * Stores neither value, unlike the SDK's GeoPoint.
     */
    public GeoPoint(double latitude, double longitude) {
    }
}
