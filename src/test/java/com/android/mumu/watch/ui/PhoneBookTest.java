/*
 * Tests the contact list and its edit screen against the book string that the test server stores
 * for the watch. A book has a names part and a numbers part split by a vertical bar, each a
 * comma-joined list, so "A,B|111,222" gives rows "A 111" and "B 222". The book helper writes such
 * a string the way the edit screen does, and the row helpers read the list's adapter. The back
 * helper replays the lifecycle so PhoneListActivity reloads after each change. Tests hold one
 * ActivityController so the same instance sees every reload.
 */
package com.android.mumu.watch.ui;

import android.widget.ListView;
import android.widget.TextView;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.R;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.http.HttpUtils;
import com.android.mumu.watch.params.ChangePhoneParams;
import com.android.mumu.watch.ui.activity.ChangeContactsActivity;
import com.android.mumu.watch.ui.activity.PhoneListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PhoneBookTest extends AppTestBase {
    /** Puts a book on the server as the app's edit screen sends it. */
    private void book(String book) throws Exception {
        // The request carries the session key and the watch's msImei and msId from preferences, so
        // loggedInWithWatch must have run first.
        ChangePhoneParams p = new ChangePhoneParams();
        p.setMsgType("SetMsOrder");
        p.setClientKey(pref("clientKey"));
        p.setCmd("setPhoneBook");
        p.setCmdParam(book);
        ChangePhoneParams.MsimeiListBean.MsimeiInfoBean b = new ChangePhoneParams.MsimeiListBean.MsimeiInfoBean();
        b.setMsimei(pref("msImei"));
        b.setMsid(pref("msId"));
        ChangePhoneParams.MsimeiListBean l = new ChangePhoneParams.MsimeiListBean();
        l.setMsimeiInfo(b);
        p.setMsimeiList(l);
        // The response is not checked; a failed write shows up later as a wrong row count.
        HttpUtils.getInstance().changesos(p).execute();
    }

    private static ListView list(PhoneListActivity a) {
        return a.findViewById(R.id.phone_listview);
    }

    private static void rows(PhoneListActivity a, int n) {
        // The list fills only after the book request returns, so the count is polled rather than
        // read once.
        until(() -> list(a).getAdapter().getCount() == n);
    }

    private static String row(PhoneListActivity a, int i) {
        ListView lv = list(a);
        // Builds a fresh row view from the adapter with no view to recycle, so the text comes from
        // the adapter's data rather than from what is laid out on screen.
        android.view.View v = lv.getAdapter().getView(i, null, lv);
        return ((TextView) v.findViewById(R.id.phone_name)).getText() + " "
                + ((TextView) v.findViewById(R.id.phone_number)).getText();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Leaves the list and comes back to it, as after the edit screen closes, until the book has reloaded. */
    private static void back(ActivityController<PhoneListActivity> c) {
        // getLatestDialog is dereferenced without a null check, so this expects the reload to have
        // shown a dialog.
        c.pause().stop().restart().start().resume();
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the view with an expired session, which the server refuses, then again with the real one. */
    private void tapAfterFailure(ChangeContactsActivity e, int id) {
        // The first tap with the refused key must fail without closing the editor, and restoring
        // the key lets the second tap succeed.
        String key = pref("clientKey");
        ConfigUtils.setString(context, "clientKey", "expired");
        click(e, id);
        waitToast("登录已失效，请重新登录");
        ConfigUtils.setString(context, "clientKey", key);
        click(e, id);
    }

    private static ChangeContactsActivity open(PhoneListActivity a, int position) {
        ListView lv = list(a);
        // The row's position is passed as its id too; the list reacts by starting the edit screen.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        // The edit screen is created from the exact intent the list fired, so it receives the
        // chosen contact.
        return start(ChangeContactsActivity.class, started(a, ChangeContactsActivity.class));
    }

    @Test
    public void showsStoredNumbersAndServerBook() throws Exception {
        loggedInWithWatch();
        String[] keys = {"ownerName", "ownerPhone", "sosOne", "sosTwo", "sosThree"};
        String[] values = {"小明", "13900000001", "110", "111", "112"};
        // The owner and SOS numbers come from local preferences and fill the header views
        // independently of the server book.
        for (int i = 0; i < keys.length; i++) ConfigUtils.setString(context, keys[i], values[i]);
        book("A,B|111,222");
        PhoneListActivity a = start(PhoneListActivity.class);
        assertEquals("小明 13900000001 110 111 112", text(a, R.id.phone_name) + " " + text(a, R.id.phone_number)
                + " " + text(a, R.id.sos_number) + " " + text(a, R.id.father_number) + " " + text(a, R.id.mother_number));
        rows(a, 2);
        assertEquals("A 111", row(a, 0));
        assertEquals("B 222", row(a, 1));
    }

    @Test
    public void parsesUnderscoreMismatchedSingleAndEmptyBooksOnReturn() throws Exception {
        loggedInWithWatch();
        // Underscore separators are parsed like commas: "A_B|111_222" still gives two rows.
        book("A_B|111_222");
        ActivityController<PhoneListActivity> c = Robolectric.buildActivity(PhoneListActivity.class).setup();
        PhoneListActivity a = c.get();
        rows(a, 2);
        assertEquals("B 222", row(a, 1));
        // Two names against three numbers empties the list instead of pairing some of them.
        book("A,B|1,2,3");
        back(c);
        rows(a, 0);
        book("A|111");
        back(c);
        rows(a, 1);
        assertEquals("A 111", row(a, 0));
        // Both "|" and the empty book give no rows; the one-row book between them makes each
        // reload visibly change the count.
        book("|");
        back(c);
        rows(a, 0);
        book("A|111");
        back(c);
        rows(a, 1);
        book("");
        back(c);
        rows(a, 0);
    }

    @Test
    public void addsContactAndRefusesEmptyName() throws Exception {
        loggedInWithWatch();
        book("A|111");
        ActivityController<PhoneListActivity> c = Robolectric.buildActivity(PhoneListActivity.class).setup();
        PhoneListActivity a = c.get();
        rows(a, 1);
        click(a, R.id.titlebar_right);
        ChangeContactsActivity e = start(ChangeContactsActivity.class, started(a, ChangeContactsActivity.class));
        type(e, R.id.phone_edit_number, "333");
        // A number with no name is refused locally with a toast.
        click(e, R.id.titlebar_right);
        assertEquals("请输入联系人姓名或手机号码", toast());
        type(e, R.id.phone_edit_name, "C");
        tapAfterFailure(e, R.id.titlebar_right);
        until(e::isFinishing);
        // A new contact is appended at the end of both the names and the numbers.
        assertEquals("A,C|111,333", server.phoneBook(WATCH));
        back(c);
        rows(a, 2);
    }

    @Test
    public void refusesEleventhContact() throws Exception {
        loggedInWithWatch();
        // Ten names ("0" to "9") with ten numbers ("10" to "19") fill the limit, so tapping add
        // refuses an eleventh contact and starts no screen.
        book("0,1,2,3,4,5,6,7,8,9|10,11,12,13,14,15,16,17,18,19");
        PhoneListActivity a = start(PhoneListActivity.class);
        rows(a, 10);
        click(a, R.id.titlebar_right);
        assertEquals("最多可添加10个联系人", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void editsAndDeletesContacts() throws Exception {
        loggedInWithWatch();
        book("A,B|111,222");
        ActivityController<PhoneListActivity> c = Robolectric.buildActivity(PhoneListActivity.class).setup();
        PhoneListActivity a = c.get();
        rows(a, 2);
        ChangeContactsActivity e = open(a, 1);
        assertEquals("B 222", text(e, R.id.phone_edit_name) + " " + text(e, R.id.phone_edit_number));
        type(e, R.id.phone_edit_name, "C");
        type(e, R.id.phone_edit_number, "333");
        click(e, R.id.titlebar_right);
        until(e::isFinishing);
        // Editing row 1 replaces "B 222" in place and leaves "A 111" first.
        assertEquals("A,C|111,333", server.phoneBook(WATCH));
        back(c);
        // The content is checked too, because the count is 2 both before and after the edit.
        until(() -> list(a).getAdapter().getCount() == 2 && row(a, 1).equals("C 333"));
        ChangeContactsActivity d = open(a, 0);
        tapAfterFailure(d, R.id.btn_delete_contacts);
        until(d::isFinishing);
        // Deleting row 0 removes both "A" and "111".
        assertEquals("C|333", server.phoneBook(WATCH));
        back(c);
        rows(a, 1);
        ChangeContactsActivity last = open(a, 0);
        click(last, R.id.btn_delete_contacts);
        until(last::isFinishing);
        // Deleting the last contact leaves just the separator "|", not an empty string.
        assertEquals("|", server.phoneBook(WATCH));
    }
}
