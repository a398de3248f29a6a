/*
 * Checks editing the contact slots reached from the phone list. Each test seeds preferences, taps
 * a row to open the edit screen, and checks what the screen shows. After saving, it checks what
 * reached the server and the preferences. An SOS slot resends all three SOS numbers with one
 * replaced, and the owner slot changes the watch's own number but keeps the owner name and
 * relation. An empty number or a rejected request leaves the stored numbers untouched.
 */
package com.android.mumu.watch.ui;

import android.widget.TextView;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.R;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.ui.activity.ChangeContactsActivity;
import com.android.mumu.watch.ui.activity.PhoneListActivity;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ContactsTest extends AppTestBase {
    /**
     * Arguments are key, value pairs stored in order; store("a", "1", "b", "2") sets two
     * preferences.
     */
    private void store(String... kv) {
        for (int i = 0; i < kv.length; i += 2) ConfigUtils.setString(context, kv[i], kv[i + 1]);
    }

    /** Taps the row on the phone list and opens the edit screen it asks for. */
    private static ChangeContactsActivity slot(int row) {
        PhoneListActivity a = start(PhoneListActivity.class);
        click(a, row);
        return start(ChangeContactsActivity.class, started(a, ChangeContactsActivity.class));
    }

    private static String text(ChangeContactsActivity e) {
        return ((TextView) e.findViewById(R.id.phone_edit_name)).getText() + " "
                + ((TextView) e.findViewById(R.id.phone_edit_number)).getText();
    }

    @Test
    public void sosSlotSendsAllThreeNumbers() throws Exception {
        loggedInWithWatch();
        store("sosOne", "110", "sosTwo", "111", "sosThree", "112");
        ChangeContactsActivity e = slot(R.id.relative_father);
        // The father row edits the second SOS slot, so saving replaces only that entry and still
        // sends the other two.
        assertEquals("爸爸 111", text(e));
        type(e, R.id.phone_edit_number, "999");
        click(e, R.id.titlebar_right);
        until(e::isFinishing);
        assertArrayEquals(new String[]{"110", "999", "112"}, server.sos(WATCH));
        assertEquals("999", pref("sosTwo"));
    }

    @Test
    public void ownerSlotModifiesWatchNumber() throws Exception {
        loggedInWithWatch();
        store("ownerName", "小明", "ownerPhone", "13900000001", "relation", "妈妈");
        ChangeContactsActivity e = slot(R.id.baby_relative);
        assertEquals("小明 13900000001", text(e));
        type(e, R.id.phone_edit_number, "13900000002");
        click(e, R.id.titlebar_right);
        until(e::isFinishing);
        assertEquals("13900000002", server.watchInfo(WATCH).get("MsCalled"));
        assertEquals("小明 妈妈", server.watchInfo(WATCH).get("MsOwnerName") + " " + server.watchInfo(WATCH).get("RelaxName"));
        assertEquals("13900000002", pref("ownerPhone"));
    }

    @Test
    public void emptyNumberOrServerErrorKeepsStoredNumbers() throws Exception {
        loggedInWithWatch();
        store("sosOne", "110");
        ChangeContactsActivity e = slot(R.id.relative_sos);
        assertEquals("SOS 110", text(e));
        type(e, R.id.phone_edit_number, "");
        click(e, R.id.titlebar_right);
        assertEquals("请输入手机号码", toast());
        // The empty-number refusal happens before any request. An expired client key then makes
        // the server reject the save, so neither the preference nor the server's first SOS entry
        // changes and the screen stays open.
        store("clientKey", "expired");
        type(e, R.id.phone_edit_number, "999");
        click(e, R.id.titlebar_right);
        waitToast("登录已失效，请重新登录");
        assertEquals("110", pref("sosOne"));
        assertEquals("", server.sos(WATCH)[0]);
        assertFalse(e.isFinishing());
    }
}
