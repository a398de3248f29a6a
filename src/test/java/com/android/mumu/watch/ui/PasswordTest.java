/*
 * Covers password recovery, reset and change against the test server. Recovery walks
 * RetrievePassWordActivity to ResetPasswordActivity using the intent the first screen fires. The
 * private login helper then checks the outcome straight through the HTTP client rather than the
 * UI. It returns the server's error code; the asserts treat 0 as accepted and 1 as refused. The
 * update helper fills UpdatePwActivity's three fields and taps update. Tests that expect a local
 * refusal check the toast and that no dialog opened.
 */
package com.android.mumu.watch.ui;

import android.content.Intent;
import android.widget.TextView;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.R;
import com.android.mumu.watch.http.HttpUtils;
import com.android.mumu.watch.params.LoginParams;
import com.android.mumu.watch.ui.activity.ResetPasswordActivity;
import com.android.mumu.watch.ui.activity.RetrievePassWordActivity;
import com.android.mumu.watch.ui.activity.SettingAppActivity;
import com.android.mumu.watch.ui.activity.UpdatePwActivity;
import com.android.mumu.watch.ui.activity.UserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class PasswordTest extends AppTestBase {
    /**
     * Goes around the login screen, so no activity or preference changes; body() is dereferenced
     * without a check, so a missing response body fails the test with an exception.
     */
    private int login(String password) throws Exception {
        LoginParams p = new LoginParams();
        p.setMsgType("Login");
        p.setLoginid(PHONE);
        p.setUserpsw(password);
        return HttpUtils.getInstance().login(p).execute().body().getErrorCode();
    }

    private UpdatePwActivity update(String old, String pw, String confirm) {
        UpdatePwActivity up = start(UpdatePwActivity.class);
        type(up, R.id.ed_pw_old, old);
        type(up, R.id.ed_pw_new, pw);
        type(up, R.id.ed_pw_confirm, confirm);
        click(up, R.id.btn_update);
        return up;
    }

    @Test
    public void recoverThenResetPassword() throws Exception {
        register();
        RetrievePassWordActivity find = start(RetrievePassWordActivity.class);
        type(find, R.id.retrieve_phone, PHONE);
        click(find, R.id.send_code);
        TextView label = find.findViewById(R.id.send_code);
        // Waits for the countdown text that the send step puts on its own button.
        until(() -> label.getText().toString().startsWith("重新发送("));
        resendKeepsOneCountdown(find);
        // Stops the activity's countdown timer, read from its field named timer, so its ticks do
        // not keep running once the countdown has been checked.
        ReflectionHelpers.<Timer>getField(find, "timer").cancel();
        // The code comes from the test server's record for this phone, so no message has to be
        // delivered.
        type(find, R.id.retrieve_code, server.code(PHONE));
        click(find, R.id.btn_retrieve);
        // The reset screen needs the phone and token extras, so the same intent is reused below to
        // start it.
        Intent next = waitStarted(find, ResetPasswordActivity.class);
        assertEquals(PHONE, next.getStringExtra("phone"));
        assertFalse(next.getStringExtra("token").isEmpty());

        ResetPasswordActivity reset = start(ResetPasswordActivity.class, next);
        type(reset, R.id.edit_password, "newpw1");
        type(reset, R.id.edit_password_again, "newpw1");
        click(reset, R.id.btn_reset);
        waitToast("密码重置成功");
        until(reset::isFinishing);
        // The new password is accepted (0) and the old one is now refused (1).
        assertEquals(0, login("newpw1"));
        assertEquals(1, login(PASSWORD));
    }

    @Test
    public void resetMismatchIsRefused() {
        // A dummy token is enough here because the mismatch check runs locally and no request is
        // expected.
        Intent intent = new Intent().putExtra("token", "t").putExtra("phone", PHONE);
        ResetPasswordActivity reset = start(ResetPasswordActivity.class, intent);
        type(reset, R.id.edit_password, "newpw1");
        type(reset, R.id.edit_password_again, "newpw2");
        click(reset, R.id.btn_reset);
        assertEquals("请保证两次输入的密码一致", toast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void changePasswordFromSettingsAndUserInfo() throws Exception {
        loggedIn();
        SettingAppActivity settings = start(SettingAppActivity.class);
        // Both the settings row and the user-info button must start UpdatePwActivity; the change
        // itself is then made on a fresh instance.
        click(settings, R.id.setting_app_updatepw);
        started(settings, UpdatePwActivity.class);
        UserInfoActivity info = start(UserInfoActivity.class);
        click(info, R.id.btn_edit_password);
        started(info, UpdatePwActivity.class);
        UpdatePwActivity up = update(PASSWORD, "newpw1", "newpw1");
        waitToast("密码修改成功");
        until(up::isFinishing);
        assertEquals(0, login("newpw1"));
    }

    @Test
    public void wrongOldPasswordAndMismatchAreRefused() throws Exception {
        loggedIn();
        // Mismatched new passwords are refused locally, before the old password is ever checked.
        update(PASSWORD, "newpw1", "newpw2");
        assertEquals("新密码与确认密码不一致", toast());
        assertNull(ShadowDialog.getLatestDialog());
        UpdatePwActivity up = update("wrong", "newpw1", "newpw1");
        waitToast("原密码错误");
        // A wrong old password keeps the screen open and leaves the stored password unchanged, as
        // the login with PASSWORD still returning 0 shows.
        assertFalse(up.isFinishing());
        assertEquals(0, login(PASSWORD));
    }
}
