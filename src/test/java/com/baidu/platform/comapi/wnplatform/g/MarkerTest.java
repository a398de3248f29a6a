/*
 * Robolectric tests of the guide and waypoint marker overlays: each test passes longitude (xs) and
 * latitude (ys) arrays plus one kind per point, then checks the MarkerOptions items left in the
 * overlay. assertMarker checks each marker's position, icon size and top-left pixel colour. The
 * second test changes the mode held by the process-wide wnplatform.a singleton and puts it back to
 * 0 before asserting, because that mode outlives the test.
 */
package com.baidu.platform.comapi.wnplatform.g;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.android.mumu.watch.AppTestBase;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Native graphics are needed so that bitmaps hold real drawn pixels; getPixel and sameAs below
 * depend on them.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarkerTest extends AppTestBase {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final int[] xs = {116, 117, 118};
    private final int[] ys = {39, 40, 41};

    @Test
    public void guideMarkersSkipUnknownKinds() {
        // With kinds 1, 4 and 5 the test expects two markers, at indexes 0 and 1 for the first two
        // points, so the third point (kind 5) must be the one dropped.
        a.b().a(activity, xs, ys, new int[]{1, 4, 5});
        assertEquals(2, a.b().getItems().size());
        assertMarker(a.b(), 0, 39, 116, 24, 44, "#3F7FD6");
        assertMarker(a.b(), 1, 40, 117, 24, 44, "#3F7FD6");
        // The expected size is 0, not 2 or more, so items from the previous call must not carry
        // over; a point of kind 1 must also give no marker when every kind is 1.
        a.b().a(context, xs, ys, new int[]{1, 1, 1});
        assertEquals(0, a.b().getItems().size());
    }

    @Test
    public void waypointMarkersShowNumberOnlyInMode2() {
        b.b().a(activity, xs, ys, new int[]{7, 8, 9});
        assertEquals(3, b.b().getItems().size());
        assertMarker(b.b(), 2, 41, 118, 28, 28, "#E04A4A");
        // The mode-0 icon is kept so it can be compared with the one drawn after the mode changes.
        Bitmap label = icon(b.b(), 0);
        com.baidu.platform.comapi.wnplatform.a.a().a(2);
        b.b().a(activity, xs, ys, new int[]{7, 8, 9});
        // The mode is reset before the assertion, so a failure does not leave mode 2 set for later
        // tests.
        com.baidu.platform.comapi.wnplatform.a.a().a(0);
        assertFalse(label.sameAs(icon(b.b(), 0)));
    }

    /**
     * Positions are compared with delta 0 because the int coordinates convert to doubles exactly,
     * for example 39 becomes 39.0.
     */
    private static void assertMarker(ItemizedOverlay overlay, int i, double lat, double lng, int w, int h, String bg) {
        MarkerOptions marker = (MarkerOptions) overlay.getItems().get(i);
        assertEquals(lat, marker.getPosition().latitude, 0);
        assertEquals(lng, marker.getPosition().longitude, 0);
        Bitmap bitmap = icon(overlay, i);
        assertEquals(w, bitmap.getWidth());
        assertEquals(h, bitmap.getHeight());
        // The expected colour passes through a 1×1 RGB_565 bitmap so it carries 5-6-5 rounding,
        // and the icon's corner pixel must equal that rounded value exactly.
        Bitmap cache = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        cache.eraseColor(Color.parseColor(bg));
        assertEquals(cache.getPixel(0, 0), bitmap.getPixel(0, 0));
    }

    /**
     * The item must be a MarkerOptions whose icon was built from a Bitmap; in the stub factory,
     * resource icons have a null bitmap.
     */
    private static Bitmap icon(ItemizedOverlay overlay, int i) {
        return ((MarkerOptions) overlay.getItems().get(i)).getIcon().getBitmap();
    }
}
