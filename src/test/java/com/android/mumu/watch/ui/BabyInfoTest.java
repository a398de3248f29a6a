/*
 * Drives the baby-info screen, reached from watch settings, through its view and edit cycle. Each
 * test seeds owner details in preferences and opens the screen through the settings row. It then
 * checks the title-bar button label and whether the name and phone fields take focus. After a
 * save, it checks what reached the server and the preferences.
 */
package com.android.mumu.watch.ui;

import android.widget.TextView;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.R;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.ui.activity.BabyInfoActivity;
import com.android.mumu.watch.ui.activity.WatchSettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BabyInfoTest extends AppTestBase {
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens watch settings and checks the name shown there: the stored owner name, or the set-up
     * prompt when none is stored. Then it taps the user-info row and starts the baby-info screen
     * from the intent that tap launched.
     */
    private static BabyInfoActivity fromWatchSettings(String shownName) {
        WatchSettingActivity w = start(WatchSettingActivity.class);
        assertEquals(shownName, text(w, R.id.self_name));
        click(w, R.id.relative_user_info);
        return start(BabyInfoActivity.class, started(w, BabyInfoActivity.class));
    }

    @Test
    public void editUnlocksAndSaveSendsStoresAndLocks() throws Exception {
        loggedInWithWatch();
        ConfigUtils.setString(context, "ownerName", "小明");
        ConfigUtils.setString(context, "ownerPhone", "13900000001");
        ConfigUtils.setString(context, "relation", "妈妈");
        BabyInfoActivity b = fromWatchSettings("小明");
        // The watch code field shows 5001, the msId that loggedInWithWatch leaves stored.
        assertEquals("小明 13900000001 5001", text(b, R.id.baby_nick_name) + " " + text(b, R.id.baby_phone)
                + " " + text(b, R.id.baby_watch_code));
        assertEquals("编辑", text(b, R.id.titlebar_right));
        assertFalse(b.findViewById(R.id.baby_nick_name).isFocusable());
        click(b, R.id.titlebar_right);
        assertEquals("保存", text(b, R.id.titlebar_right));
        assertTrue(b.findViewById(R.id.baby_nick_name).isFocusable() && b.findViewById(R.id.baby_phone).isFocusable());
        type(b, R.id.baby_nick_name, "小红");
        type(b, R.id.baby_phone, "13900000002");
        click(b, R.id.titlebar_right);
        // Saving runs asynchronously, and the button returning to the edit label marks the end of
        // the round trip. The server and preference checks must therefore come after this wait.
        until(() -> text(b, R.id.titlebar_right).equals("编辑"));
        // The relation was never edited, yet the saved record carries the stored relation, so the
        // save sends it along with the new name and phone.
        assertEquals("小红 13900000002 妈妈", server.watchInfo(WATCH).get("MsOwnerName") + " "
                + server.watchInfo(WATCH).get("MsCalled") + " " + server.watchInfo(WATCH).get("RelaxName"));
        assertEquals("小红 13900000002", pref("ownerName") + " " + pref("ownerPhone"));
        assertFalse(b.findViewById(R.id.baby_nick_name).isFocusable() || b.findViewById(R.id.baby_phone).isFocusable());
    }

    @Test
    public void unsetInfoOpensEditableAndFailedSaveStaysEditable() throws Exception {
        loggedInWithWatch();
        BabyInfoActivity b = fromWatchSettings("请点击设置宝贝信息");
        assertEquals("保存", text(b, R.id.titlebar_right));
        assertTrue(b.findViewById(R.id.baby_nick_name).isFocusable());
        // An expired client key makes the server reject the save. The button stays on the save
        // label and no owner name is stored.
        ConfigUtils.setString(context, "clientKey", "expired");
        type(b, R.id.baby_nick_name, "小红");
        click(b, R.id.titlebar_right);
        waitToast("登录已失效，请重新登录");
        assertEquals("保存", text(b, R.id.titlebar_right));
        assertEquals("", pref("ownerName"));
    }
}
