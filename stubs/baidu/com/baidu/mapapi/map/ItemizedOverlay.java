// Stand-in for the Baidu map SDK class of the same name (the SDK is not available).

package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of markers; it keeps the items added to it.
 */
public class ItemizedOverlay {
    private final List<OverlayOptions> items = new ArrayList<>();

    public ItemizedOverlay(Drawable marker, MapView mapView) {
    }

    public void addItem(OverlayOptions item) {
        items.add(item);
    }

    public void removeAll() {
        items.clear();
    }

    public List<OverlayOptions> getItems() {
        return items;
    }
}
