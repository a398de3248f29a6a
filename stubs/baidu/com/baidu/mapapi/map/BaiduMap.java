// Stand-in for the Baidu map SDK class of the same name (the SDK is not available).

package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind a MapView. It keeps its overlays and centre and draws nothing.
 */
public class BaiduMap {
    private final List<Overlay> overlays = new ArrayList<>();
    private LatLng center;

    BaiduMap() {
    }

    /**
     * Returns a plain Overlay here, whereas the SDK returns a Marker for MarkerOptions.
     */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(options);
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
    }

    public void setMapStatus(MapStatusUpdate update) {
        center = update.target;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public LatLng getCenter() {
        return center;
    }
}
