/*
 * Checks the main screen's daily motion display. The test server reports steps, a step target,
 * points and outdoor minutes, and the screen shows them in text and in a progress ring. The ring's
 * text, subtext and percent are read by reflection. Tests cover the two-minute poll, hiding the
 * outdoor row and capping the ring for a DZ watch, and clearing stored watch data when the account
 * has no watch.
 */
package com.android.mumu.watch.ui;

import android.view.View;
import android.widget.TextView;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.R;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.entity.MsWatchInfo;
import com.android.mumu.watch.http.HttpUtils;
import com.android.mumu.watch.ui.activity.MainActivity;
import com.android.mumu.watch.ui.activity.ModifyMsInfoParams;
import com.android.mumu.watch.widget.CirclePercentView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTestBase {
    /**
     * Set by each test before text() or assertRing() read from it.
     */
    private MainActivity main;

    @Test
    public void showsTodaysMotionAndPollsEveryTwoMinutes() throws Exception {
        loggedInWithWatch();
        // Puts owner details on the server before the screen opens; the checks below show the
        // screen copies them into preferences.
        owner("小明", "13900000000");
        server.reportMotion(WATCH, 3000, 6000, 12, 45);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        until(() -> text(R.id.tv_point).contains("12"));
        assertTrue(text(R.id.tv_outdoor_time).contains("45"));
        // 3000 of 6000 steps gives 50 percent.
        assertRing("3000", "6000", 50f);
        assertEquals("13900000000", pref("ownerPhone"));
        assertEquals("小明", pref("ownerName"));

        server.reportMotion(WATCH, 4500, 6000, 20, 60);
        // At 119 seconds the old points still show; one more second reaches the two-minute poll
        // and the new report appears.
        ShadowLooper.idleMainLooper(119, TimeUnit.SECONDS);
        settle();
        assertTrue(text(R.id.tv_point).contains("12"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        until(() -> text(R.id.tv_point).contains("20"));
        assertTrue(text(R.id.tv_outdoor_time).contains("60"));
        // 4500 / 6000 = 0.75, so 75 percent.
        assertRing("4500", "6000", 75f);
        controller.pause().stop().destroy();
        // Runs the clock past another poll interval after the screen is destroyed.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        settle();
    }

    @Test
    public void dzWatchHidesOutdoorRowAndRingStaysInRange() throws Exception {
        loggedInWithWatch();
        server.setSampleType(WATCH, "DZ");
        server.reportMotion(WATCH, 9000, 6000, 1, 0);
        main = start(MainActivity.class);
        until(() -> text(R.id.tv_point).contains("1"));
        assertEquals(View.GONE, main.findViewById(R.id.tv_outdoor_time).getVisibility());
        // 9000 steps over a 6000 target would be 150 percent; the ring caps it at 100.
        assertRing("9000", "6000", 100f);

        server.reportMotion(WATCH, 100, 0, 2, 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        until(() -> text(R.id.tv_point).contains("2"));
        // With a zero target the ring shows 0 percent.
        assertRing("100", "0", 0f);
    }

    @Test
    public void noWatchLeftClearsStoredWatch() throws Exception {
        loggedIn();
        ConfigUtils.setString(context, "msId", "5001");
        ConfigUtils.setString(context, "ownerName", "小明");
        main = start(MainActivity.class);
        // A stored msId with no watch on the server makes the screen clear msId and the owner
        // name.
        until(() -> pref("msId").isEmpty());
        assertEquals("", pref("ownerName"));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void assertRing(String steps, String total, float percent) throws Exception {
        CirclePercentView ring = main.findViewById(R.id.circle_view);
        assertEquals(steps, get(ring, "mText"));
        assertEquals(total, get(ring, "mSubText"));
        assertEquals(percent, (Float) get(ring, "mPercent"), 0.01f);
    }

    /**
     * Reads a private field declared on the object's own class; inherited fields are not found.
     */
    private static Object get(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Sends a ModifyMsInfo request directly through HttpUtils with the stored client key, user id
     * and IMEI, so the server holds the owner details before the screen loads them.
     */
    private void owner(String name, String phone) throws Exception {
        MsWatchInfo info = new MsWatchInfo();
        info.setMsimei(pref("msImei"));
        ModifyMsInfoParams.MsDetail detail = new ModifyMsInfoParams.MsDetail();
        detail.setMsInfo(info);
        detail.setMsOwnerName(name);
        detail.setMsCalled(phone);
        ModifyMsInfoParams params = new ModifyMsInfoParams();
        params.setMsgType("ModifyMsInfo");
        params.setClientKey(pref("clientKey"));
        params.setUserId(pref("userId"));
        params.setMsInfoDetail(detail);
        HttpUtils.getInstance().modifyMsInfo(params).execute();
    }
}
