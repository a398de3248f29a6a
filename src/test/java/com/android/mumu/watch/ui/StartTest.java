/*
 * Checks where SplashActivity routes. When not logged in, it opens LoginActivity once two seconds
 * of main-looper time have passed. When logged in with a watch, it refreshes the watch and then
 * opens MainActivity.
 */
package com.android.mumu.watch.ui;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.ui.activity.LoginActivity;
import com.android.mumu.watch.ui.activity.MainActivity;
import com.android.mumu.watch.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTestBase {
    @Test
    public void notLoggedInOpensLoginAfterTwoSeconds() {
        SplashActivity splash = start(SplashActivity.class);
        // 2100 ms is just past the two-second delay, so the delayed step has run.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        start(LoginActivity.class, started(splash, LoginActivity.class));
    }

    @Test
    public void loggedInRefreshesWatchThenOpensMain() throws Exception {
        loggedInWithWatch();
        ConfigUtils.setString(context, "ownerName", "");
        SplashActivity splash = start(SplashActivity.class);
        // Only 300 ms of main-looper time are run before waiting for MainActivity.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        start(MainActivity.class, waitStarted(splash, MainActivity.class));
        // After the refresh, esId must still hold the bound watch's id.
        assertEquals("7001", pref("esId"));
    }
}
