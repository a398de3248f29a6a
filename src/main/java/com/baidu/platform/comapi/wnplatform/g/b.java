/*
 * Maintains one shared map overlay of markers whose icons show a label taken from each point's
 * value. The array method clears the overlay and fills a reused Bundle for each point. It hands
 * that Bundle to the private add method, which logs the point, renders the labelled layout into a
 * bitmap and adds a marker only if rendering succeeded.
 */
package com.baidu.platform.comapi.wnplatform.g;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mumu.watch.R;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.GeoPoint;

public class b extends ItemizedOverlay {

    private ImageView iconImage;
    private TextView indexText;
    private View markerView;
    private Context context;

    public static b b() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        static final b INSTANCE = new b();
    }

    private b() {
        super(null, com.baidu.platform.comapi.walknavi.b.a().B().a());
    }

    /**
     * xs, ys and types are read at each index of xs, so ys and types need at least that length.
     * Earlier markers are cleared first.
     */
    public void a(Context context, int[] xs, int[] ys, int[] types) {
        this.context = context;
        Bundle bundle = new Bundle();
        removeAll();

        // 添加marker
        for (int i = 0; i < xs.length; i++) {
            bundle.putDouble("x", xs[i]);
            bundle.putDouble("y", ys[i]);
            bundle.putInt("index", types[i]);
            a(context, bundle);
        }
    }

    /**
     * Coordinates go in as latitude y and longitude x. Every point is logged before its icon is
     * built.
     */
    private void a(Context context, Bundle bundle) {
        double x = bundle.getDouble("x");
        double y = bundle.getDouble("y");
        int type = bundle.getInt("index");
        com.baidu.platform.comapi.wnplatform.c.a.a("tag", "addItem:lng:" + x + "lat:" + y + "index:" + type);
        GeoPoint p = new GeoPoint(y, x);
        LatLng latLng = new LatLng(y, x);
        MarkerOptions options = new MarkerOptions();
        BitmapDescriptor descriptor = a(context, type);
        // Rendering failures yield null, and such points get no marker.
        if (descriptor != null) {
            options.icon(descriptor);
            options.position(latLng);
            addItem(options);
        }
    }

    // Renders the indexed marker layout into a bitmap; returns null on failure
    private BitmapDescriptor a(Context context, int index) {
        BitmapDescriptor descriptor = null;
        try {
            // A non-Activity context makes the cast throw, which is caught, so the method returns
            // null.
            markerView = ((Activity) context).getLayoutInflater().inflate(R.mipmap.delete_watch, null);
            indexText = markerView.findViewById(R.string.menu_encode_mecard);
            iconImage = markerView.findViewById(R.string.logout);
            // The number is shown only when the check returns 2. Any other result labels every
            // marker with the same fixed text, whatever its index.
            if(com.baidu.platform.comapi.wnplatform.a.a().c() == 2){
                indexText.setText("" + index);
            }else{
                indexText.setText("途");
            }
            markerView.setDrawingCacheEnabled(true);
            // Unconstrained measuring sizes the view to its label and icon. Layout must follow
            // before the drawing cache can be captured.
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
