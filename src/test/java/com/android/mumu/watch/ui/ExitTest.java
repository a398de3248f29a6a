/*
 * Checks the double-back exit on the splash, login, main and self-info screens. The first back
 * press is consumed and shows a press-again prompt; the second calls System.exit. A security
 * manager turns that exit into a SecurityException carrying the status, so the test JVM keeps
 * running.
 */
package com.android.mumu.watch.ui;

import android.app.Activity;
import android.view.KeyEvent;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.ui.activity.LoginActivity;
import com.android.mumu.watch.ui.activity.MainActivity;
import com.android.mumu.watch.ui.activity.MySelfInfoActivity;
import com.android.mumu.watch.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ExitTest extends AppTestBase {
    private void backTwiceExits(Activity screen) {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Clears earlier toasts so the prompt checked next comes from this press.
        ShadowToast.reset();
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次将退出应用", toast());
        try {
            screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail(screen + " did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        }
    }

    @Test
    public void backTwiceExitsFromSplashLoginMainAndSelfInfo() throws Exception {
        // checkPermission allows everything, so only exit is intercepted. The finally block
        // removes the manager so later tests run normally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            backTwiceExits(start(SplashActivity.class));
            backTwiceExits(start(LoginActivity.class));
            loggedInWithWatch();
            MainActivity main = start(MainActivity.class);
            backTwiceExits(main);
            // The main screen also finishes itself on the way out.
            assertTrue(main.isFinishing());
            backTwiceExits(start(MySelfInfoActivity.class));
        } finally {
            System.setSecurityManager(null);
        }
    }
}
