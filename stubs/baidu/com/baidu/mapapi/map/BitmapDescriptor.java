// Stand-in for the Baidu map SDK class of the same name (the SDK is not available).

package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * A marker image: a bitmap or a resource id.
 */
public class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }
}
