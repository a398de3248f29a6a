/*
 * Checks two custom widgets. The title bar takes its title and right button from the layout.
 * BatteryView paints its fill red at a power of 10 or below and green above. Its private fill
 * rectangle grows with power. Private fields are read by reflection after drawing onto a
 * bitmap-backed canvas.
 */
package com.android.mumu.watch.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.R;
import com.android.mumu.watch.ui.activity.BabyInfoActivity;
import com.android.mumu.watch.ui.activity.MainActivity;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WidgetTest extends AppTestBase {
    /**
     * RED is expected at powers up to 10 and GREEN above 10.
     */
    private static final int RED = Color.parseColor("#ff0000");
    private static final int GREEN = Color.parseColor("#52d42a");

    @Test
    public void titleBarTakesTitleAndRightButtonFromLayout() {
        BabyInfoActivity baby = start(BabyInfoActivity.class);
        assertEquals("宝贝信息", ((TextView) baby.findViewById(R.id.titlebar_title)).getText().toString());
        TextView right = baby.findViewById(R.id.titlebar_right);
        assertEquals("编辑", right.getText().toString());
        assertEquals(View.VISIBLE, right.getVisibility());
    }

    @Test
    public void batteryIsRedAtOrBelowTenAndFillFollowsPower() throws Exception {
        loggedInWithWatch();
        server.reportBattery(WATCH, 5);
        MainActivity main = start(MainActivity.class);
        BatteryView battery = main.findViewById(R.id.battery_view);
        // Waits until the battery level reported to the server has reached the view.
        until(() -> (Float) get(battery, "mPower") == 5f);
        // A larger top means a shorter fill, so low > ten > eleven shows the fill rising with
        // power and the colour switching between 10 and 11.
        float low = drawn(battery, RED).top;
        battery.setPower(10);
        float ten = drawn(battery, RED).top;
        battery.setPower(11);
        float eleven = drawn(battery, GREEN).top;
        assertTrue(low > ten && ten > eleven);
    }

    private static RectF drawn(BatteryView battery, int colour) throws Exception {
        // Drawing updates the paint colour and the fill rectangle that are read back below.
        battery.draw(new Canvas(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888)));
        assertEquals(colour, ((Paint) get(battery, "mPowerPaint")).getColor());
        return (RectF) get(battery, "mPowerRect");
    }

    private static Object get(Object o, String name) throws Exception {
        // getDeclaredField only finds fields declared on the object's own class, not inherited
        // ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
