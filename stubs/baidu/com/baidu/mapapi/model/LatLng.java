// Stand-in for the Baidu map SDK class of the same name (the SDK is not available).

package com.baidu.mapapi.model;

/**
 * A point, latitude first.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
