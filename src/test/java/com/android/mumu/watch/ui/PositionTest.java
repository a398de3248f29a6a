/*
 * Checks the position tab of MainActivity against locations and battery levels reported to the
 * test server. After a first report, page 1 must show the address, the battery level and a single
 * map marker with the map centred on it. A newer report plus a tap on locate must replace all
 * three, with the server having seen one locate request. assertMarker reads the map's overlays and
 * centre, and power reads BatteryView's private mPower field.
 */
package com.android.mumu.watch.ui;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.R;
import com.android.mumu.watch.ui.activity.MainActivity;
import com.android.mumu.watch.widget.BatteryView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

public class PositionTest extends AppTestBase {
    @Test
    public void showsLastLocationAndBatteryAndLocatesNow() throws Exception {
        loggedInWithWatch();
        server.reportLocation(WATCH, 39.9, 116.4, "北京市东城区");
        server.reportBattery(WATCH, 80);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_position).performClick();
        // The position tab is page index 1 of the pager.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.container)).getCurrentItem());
        BaiduMap map = ((MapView) main.findViewById(R.id.map_view)).getMap();
        TextView address = main.findViewById(R.id.tv_location);
        BatteryView battery = main.findViewById(R.id.battery_view);
        // Address and battery are waited for together because they may arrive separately.
        until(() -> address.getText().toString().equals("北京市东城区") && power(battery) == 80f);
        assertMarker(map, 39.9, 116.4);

        server.reportLocation(WATCH, 31.2, 121.5, "上海市黄浦区");
        server.reportBattery(WATCH, 30);
        click(main, R.id.btn_locate);
        until(() -> address.getText().toString().equals("上海市黄浦区") && power(battery) == 30f);
        // The server must have counted exactly one locate request for the watch by now.
        assertEquals(1, server.locateRequests(WATCH));
        assertMarker(map, 31.2, 121.5);
    }

    private static void assertMarker(BaiduMap map, double lat, double lng) {
        // Exactly one overlay means the new marker replaced the old one rather than being added
        // next to it.
        assertEquals(1, map.getOverlays().size());
        LatLng at = ((MarkerOptions) map.getOverlays().get(0).getOptions()).getPosition();
        assertEquals(lat, at.latitude, 1e-6);
        assertEquals(lng, at.longitude, 1e-6);
        // The camera must also be centred on the marker, within the same 1e-6 degree tolerance.
        assertEquals(lat, map.getCenter().latitude, 1e-6);
        assertEquals(lng, map.getCenter().longitude, 1e-6);
    }

    private static float power(BatteryView view) throws Exception {
        // Reflection is tied to the field name, so renaming mPower in BatteryView breaks this
        // helper.
        Field f = BatteryView.class.getDeclaredField("mPower");
        f.setAccessible(true);
        return f.getFloat(view);
    }
}
