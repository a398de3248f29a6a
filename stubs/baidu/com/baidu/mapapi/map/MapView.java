// Stand-in for the Baidu map SDK class of the same name (the SDK is not available).

package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The map view: an empty frame holding its BaiduMap; no map tiles are drawn.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    /**
     * Works without SDKInitializer.initialize, unlike the SDK's MapView, which throws when it was
     * not called.
     */
    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }
}
