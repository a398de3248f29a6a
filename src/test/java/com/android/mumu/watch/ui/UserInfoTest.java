/*
 * Checks the user info screen as reached from MySelfInfoActivity. It shows the phone and the
 * stored relation with a label prefix. The title button toggles between edit and save and makes
 * the relation field focusable. Only a save sends the relation, stripped of its prefix, to
 * preferences and the server. The buttons open the password and login screens.
 */
package com.android.mumu.watch.ui;

import android.widget.TextView;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.R;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.ui.activity.LoginActivity;
import com.android.mumu.watch.ui.activity.MySelfInfoActivity;
import com.android.mumu.watch.ui.activity.UpdatePwActivity;
import com.android.mumu.watch.ui.activity.UserInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserInfoTest extends AppTestBase {
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static UserInfoActivity fromMySelfInfo() {
        MySelfInfoActivity m = start(MySelfInfoActivity.class);
        click(m, R.id.relative_user_info);
        // Reaching the screen through the MySelfInfo row also checks that the row starts it.
        return start(UserInfoActivity.class, started(m, UserInfoActivity.class));
    }

    @Test
    public void showsPhoneAndRelationAndSavesRelationOnSave() throws Exception {
        loggedInWithWatch();
        ConfigUtils.setString(context, "relation", "爸爸");
        UserInfoActivity u = fromMySelfInfo();
        assertEquals(PHONE, text(u, R.id.user_phone));
        // The stored relation is shown after a label prefix.
        assertEquals("关系：爸爸", text(u, R.id.user_identity));
        click(u, R.id.titlebar_right);
        assertEquals("保存", text(u, R.id.titlebar_right));
        assertTrue(u.findViewById(R.id.user_identity).isFocusable());
        // Lets pending work run, then confirms that entering edit mode sent no relation to the
        // server.
        settle();
        assertEquals("", server.watchInfo(WATCH).get("RelaxName"));
        // The field text includes the prefix, so it is typed with it.
        type(u, R.id.user_identity, "关系：妈妈");
        click(u, R.id.titlebar_right);
        assertEquals("编辑", text(u, R.id.titlebar_right));
        assertFalse(u.findViewById(R.id.user_identity).isFocusable());
        // Saving strips the prefix before storing the relation locally and on the server.
        until(() -> "妈妈".equals(pref("relation")));
        assertEquals("妈妈", server.watchInfo(WATCH).get("RelaxName"));
    }

    @Test
    public void passwordAndLogoutButtonsOpenTheirScreens() throws Exception {
        loggedIn();
        UserInfoActivity u = fromMySelfInfo();
        click(u, R.id.btn_edit_password);
        start(UpdatePwActivity.class, started(u, UpdatePwActivity.class));
        click(u, R.id.btn_logout);
        started(u, LoginActivity.class);
    }
}
