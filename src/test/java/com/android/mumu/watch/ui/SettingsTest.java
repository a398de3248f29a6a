/*
 * Tests logout and the settings links. Logout must clear the session and watch keys and reset
 * isLogin. It then fires an intent at MainActivity, which is single-task, so a running instance
 * receives it as a new intent. A plain intent to MainActivity must start nothing, while the logout
 * intent makes it open LoginActivity and finish. Afterwards the settings screen shows its
 * placeholder instead of the phone.
 */
package com.android.mumu.watch.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.R;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.ui.activity.LoginActivity;
import com.android.mumu.watch.ui.activity.MainActivity;
import com.android.mumu.watch.ui.activity.SettingAppActivity;
import com.android.mumu.watch.ui.activity.UpdatePwActivity;
import com.android.mumu.watch.ui.activity.UserServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {
    private static String account(SettingAppActivity s) {
        return ((TextView) s.findViewById(R.id.login_user)).getText().toString();
    }

    @Test
    public void logoutClearsPrefsAndMainOpensLogin() throws Exception {
        loggedInWithWatch();
        // Logout reaches the running MainActivity through a new intent, which depends on this
        // single-task launch mode.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, context.getPackageManager()
                .getActivityInfo(new ComponentName(context, MainActivity.class), 0).launchMode);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SettingAppActivity s = start(SettingAppActivity.class);
        assertEquals(PHONE, account(s));
        click(s, R.id.btn_logout);
        // The concatenation is empty only if both clientKey and msId are empty.
        assertEquals("", pref("clientKey") + pref("msId"));
        assertFalse(ConfigUtils.getBoolean(context, "isLogin"));
        Intent exit = started(s, MainActivity.class);
        // A plain intent must not cause the exit, so the exit depends on what the logout intent
        // carries.
        main.newIntent(new Intent(context, MainActivity.class));
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        main.newIntent(exit);
        started(main.get(), LoginActivity.class);
        assertTrue(main.get().isFinishing());
        // A freshly started settings screen now shows its placeholder account text instead of the
        // phone.
        assertEquals("帐号", account(start(SettingAppActivity.class)));
    }

    @Test
    public void opensUserServiceAndPasswordScreens() throws Exception {
        loggedIn();
        SettingAppActivity s = start(SettingAppActivity.class);
        click(s, R.id.user_service);
        // The service screen is also created from the fired intent, to check it starts.
        start(UserServiceActivity.class, started(s, UserServiceActivity.class));
        click(s, R.id.setting_app_updatepw);
        started(s, UpdatePwActivity.class);
    }
}
