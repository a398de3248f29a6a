/*
 * Drives RegisterUserActivity. The first test sends a code to the phone and types the code the
 * test server issued plus matching passwords. It expects the screen to finish with the phone
 * stored as userIndex. The second test goes through the local checks in the order the screen
 * applies them: a malformed number, a missing code, then mismatched passwords. None of these opens
 * a dialog, and no code is ever issued.
 */
package com.android.mumu.watch.ui;

import android.widget.TextView;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.R;
import com.android.mumu.watch.ui.activity.RegisterUserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class RegisterTest extends AppTestBase {
    @Test
    public void registerWithTheSentCode() throws Exception {
        RegisterUserActivity reg = start(RegisterUserActivity.class);
        type(reg, R.id.register_username, PHONE);
        click(reg, R.id.send_code);
        TextView label = reg.findViewById(R.id.send_code);
        until(() -> label.getText().toString().startsWith("重新发送("));
        resendKeepsOneCountdown(reg);
        // Stops the resend countdown timer so its ticks do not run on after the registration.
        ReflectionHelpers.<Timer>getField(reg, "timer").cancel();
        type(reg, R.id.register_code, server.code(PHONE));
        type(reg, R.id.register_password, PASSWORD);
        type(reg, R.id.register_password_again, PASSWORD);
        click(reg, R.id.btn_register);
        until(reg::isFinishing);
        assertEquals(PHONE, pref("userIndex"));
    }

    @Test
    public void badPhoneEmptyCodeAndMismatchAreRefused() {
        RegisterUserActivity reg = start(RegisterUserActivity.class);
        // The app's format check rejects this number, so sending never reaches the server, as the
        // null code at the end confirms.
        type(reg, R.id.register_username, "12812345678");
        click(reg, R.id.send_code);
        assertEquals("请输入正确的手机号码", toast());
        type(reg, R.id.register_username, PHONE);
        type(reg, R.id.register_password, PASSWORD);
        type(reg, R.id.register_password_again, PASSWORD);
        click(reg, R.id.btn_register);
        assertEquals("请输入验证码", toast());
        // With a code now present, the next refusal can only come from the password mismatch.
        type(reg, R.id.register_code, "123456");
        type(reg, R.id.register_password_again, "other");
        click(reg, R.id.btn_register);
        assertEquals("请输入正确的密码", toast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(server.code(PHONE));
    }
}
