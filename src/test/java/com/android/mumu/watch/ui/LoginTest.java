/*
 * Drives the login screen end to end against the test server that AppTestBase provides. The
 * private login helper starts LoginActivity, types the shared phone and the given password, and
 * taps the login button. Each test first prepares an account, with or without a bound watch. It
 * then checks which screen opens next and which preference keys were written or left empty, so a
 * change to login routing or to the stored session keys fails here.
 */
package com.android.mumu.watch.ui;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.R;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.ui.activity.LoginActivity;
import com.android.mumu.watch.ui.activity.MainActivity;
import com.android.mumu.watch.ui.activity.WatchStartBindActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {
    /**
     * Returns the activity so a caller can keep typing into it or ask which screen it started; the
     * request goes out on the click and may complete later.
     */
    private LoginActivity login(String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_username, PHONE);
        type(login, R.id.login_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void loginStoresSessionAndWatchThenOpensMain() throws Exception {
        loggedInWithWatch();
        // Wipes what loggedInWithWatch stored, so every preference asserted below can only have
        // been written by this login.
        ConfigUtils.clearPreference(context);
        waitStarted(login(PASSWORD), MainActivity.class);
        assertEquals(PHONE, pref("phone"));
        assertFalse(pref("clientKey").isEmpty());
        assertEquals("5001", pref("msId"));
        assertEquals("7001", pref("esId"));
        assertTrue(ConfigUtils.getBoolean(context, "isLogin"));
    }

    @Test
    public void loginWithNoWatchOpensBinding() throws Exception {
        register();
        waitStarted(login(PASSWORD), WatchStartBindActivity.class);
        // With no watch on the account, login routes to binding and sets neither isLogin nor
        // bind_phone.
        assertFalse(ConfigUtils.getBoolean(context, "isLogin"));
        assertFalse(ConfigUtils.getBoolean(context, "bind_phone"));
    }

    @Test
    public void emptyFieldSendsNothingAndWrongPasswordShowsServerError() throws Exception {
        register();
        // An empty password must be refused before any request is sent: a toast appears and no
        // progress dialog opens.
        LoginActivity login = login("");
        assertEquals("请输入用户名或密码", toast());
        assertNull(ShadowDialog.getLatestDialog());
        type(login, R.id.login_password, "wrong");
        click(login, R.id.btn_login);
        waitToast("用户名或密码错误");
        // A refused password keeps the user on the login screen and stores no session key.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", pref("clientKey"));
    }
}
