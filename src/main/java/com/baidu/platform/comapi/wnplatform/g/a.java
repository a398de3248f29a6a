/*
 * Maintains one shared map overlay of route-guide markers, each drawn from an up image and a down
 * image chosen by the point's guide kind. The array method clears the overlay and packs each point
 * into a reused Bundle. It passes that Bundle to the Bundle method, which reads the values back,
 * renders the icon and adds a marker at that position. Icons are made by inflating a layout,
 * sizing it to its content and capturing its drawing cache; if rendering throws, that point gets
 * no marker.
 */
package com.baidu.platform.comapi.wnplatform.g;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.mumu.watch.R;
import com.baidu.mapapi.bikenavi.model.RouteGuideKind;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.baidu.platform.comapi.walknavi.b;
import com.baidu.platform.comapi.walknavi.g.a.c;

public class a extends ItemizedOverlay {

    private ImageView upImage;
    private ImageView downImage;
    private View markerView;

    private Context context;

    /**
     * The instance is created on the first call, and the JVM's class initialisation makes that
     * creation happen once.
     */
    public static a b() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        static final a INSTANCE = new a();
    }

    private a() {
        super(null, b.a().B().a());
    }


    /**
     * Every array is read at each index of xs, so ys and routeGuideKind must be at least as long
     * as xs. Clearing first makes each call replace the earlier markers instead of adding to them.
     */
    public void a(Context context, int[] xs, int[] ys, int[] routeGuideKind) {
        this.context = context;
        // One Bundle serves every point; each pass overwrites all four keys before it is read.
        Bundle bundle = new Bundle();
        removeAll();

        // 添加marker
        for (int i = 0; i < xs.length; i++) {
            bundle.putDouble("x", xs[i]);
            bundle.putDouble("y", ys[i]);
            // A kind whose value is at or beyond the enum's ordinal count is skipped silently and
            // gets no marker.
            if (routeGuideKind[i] < RouteGuideKind.values().length) {
                // The looked-up pair gives the up image at index 0 and the down image at index 1.
                int[] resIds = c.a(RouteGuideKind.values()[routeGuideKind[i]]);
                bundle.putInt("upResId", resIds[0]);
                bundle.putInt("downResId", resIds[1]);
                a(context, bundle);
            }
        }
    }


    public void a(Context context, Bundle bundle) {
        double x = bundle.getDouble("x");
        double y = bundle.getDouble("y");
        int upResId = bundle.getInt("upResId");
        int downResId = bundle.getInt("downResId");

        // y is taken as latitude and x as longitude, so xs holds longitudes and ys latitudes.
        GeoPoint p = new GeoPoint(y, x);
        LatLng latLng = new LatLng(y, x);
        MarkerOptions options = new MarkerOptions();
        BitmapDescriptor descriptor = a(context, upResId, downResId);
        // A null descriptor means the icon could not be rendered, so the point is dropped.
        if (descriptor != null) {
            options.icon(descriptor);
            options.position(latLng);
            addItem(options);
        }
    }

    // Renders the marker layout into a bitmap; returns null on failure
    private BitmapDescriptor a(Context context, int upId, int downId) {
        BitmapDescriptor descriptor = null;
        try {
            // The cast needs an Activity context; any other context throws here and the method
            // returns null.
            markerView = ((Activity) context).getLayoutInflater().inflate(R.mipmap.example_head, null);
            upImage = markerView.findViewById(R.string.menu_encode_vcard);
            upImage.setImageResource(upId);
            downImage = markerView.findViewById(R.string.menu_help);
            downImage.setImageResource(downId);
            markerView.setDrawingCacheEnabled(true);
            // Unspecified measure specs let the view size itself to its content. Layout must run
            // before the drawing cache has pixels to capture.
            markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
            markerView.buildDrawingCache();
            Bitmap bitmap = markerView.getDrawingCache();
            descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {
        }
        return descriptor;
    }
}
