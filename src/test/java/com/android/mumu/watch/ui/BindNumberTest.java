/*
 * Exercises binding a watch by typing its number on the custom keypad. The main test runs from the
 * first bind screen through the relation choice and the finish screen to the main screen. Helpers
 * press keypad keys by view tag and read back the fourteen digit boxes, so tests can check exactly
 * what the keypad accepted. Other tests cover the empty-number prompt, typing past fourteen
 * digits, a number the server does not know, the relation dialog, and finishing while already
 * logged in.
 */
package com.android.mumu.watch.ui;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.R;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.ui.activity.BindFinishActivity;
import com.android.mumu.watch.ui.activity.MainActivity;
import com.android.mumu.watch.ui.activity.RelationShipBabyActivity;
import com.android.mumu.watch.ui.activity.WatchBindActivity;
import com.android.mumu.watch.ui.activity.WatchNumberActivity;
import com.android.mumu.watch.ui.activity.WatchStartBindActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BindNumberTest extends AppTestBase {
    /**
     * Digit boxes in display order, so boxes() returns the typed number left to right.
     */
    private static final int[] BOXES = {R.id.number_one, R.id.number_two, R.id.number_three, R.id.number_four,
            R.id.number_five, R.id.number_six, R.id.number_seven, R.id.number_eight, R.id.number_nine,
            R.id.number_ten, R.id.number_eleven, R.id.number_twelve, R.id.number_thirteen, R.id.number_fourteen};

    /**
     * Presses the keys named in a string where digits stand alone and other keys are
     * comma-separated words. The regex wraps each digit in commas and the split collapses runs of
     * commas, so "7,delete12" becomes 7, delete, 1, 2. A leading comma yields an empty piece,
     * which is skipped. Each key is found by its view tag and must accept the click.
     */
    private static void keys(WatchNumberActivity a, String keys) {
        for (String k : keys.replaceAll("(\\d)", ",$1,").split(",+")) {
            if (!k.isEmpty()) assertTrue(a.findViewById(R.id.am_nkv_keyboard).findViewWithTag(k).performClick());
        }
    }

    private static String boxes(WatchNumberActivity a) {
        StringBuilder s = new StringBuilder();
        for (int id : BOXES) s.append(((EditText) a.findViewById(id)).getText());
        return s.toString();
    }

    /**
     * Logged in, with a watch the server knows but nobody has bound yet, on the number screen.
     */
    private WatchNumberActivity numberScreen() throws Exception {
        loggedIn();
        server.addWatch(WATCH, "860123456789012", "5001", "7001");
        return start(WatchNumberActivity.class);
    }

    @Test
    public void bindByNumberThroughToMain() throws Exception {
        loggedIn();
        server.addWatch(WATCH, "860123456789012", "5001", "7001");
        WatchStartBindActivity first = start(WatchStartBindActivity.class);
        click(first, R.id.bind_mumu_btn);
        WatchBindActivity bind = start(WatchBindActivity.class, started(first, WatchBindActivity.class));
        click(bind, R.id.bind_find_watch);
        WatchNumberActivity number = start(WatchNumberActivity.class, started(bind, WatchNumberActivity.class));
        // Types 7, deletes it, then types the first thirteen digits, showing that delete removes
        // the last digit.
        keys(number, "7,delete" + WATCH.substring(0, 13));
        assertEquals(WATCH.substring(0, 13), boxes(number));
        // The fourteenth digit plus next submits the number. A successful bind moves to the
        // relation screen and stores the watch ids in preferences.
        keys(number, WATCH.substring(13) + ",next");
        RelationShipBabyActivity relation = start(RelationShipBabyActivity.class,
                waitStarted(number, RelationShipBabyActivity.class));
        assertTrue(server.isBound(WATCH));
        assertEquals("5001", pref("msId"));
        assertEquals("860123456789012", pref("msImei"));
        assertEquals("7001", pref("esId"));
        GridView grid = relation.findViewById(R.id.relation_gridview);
        grid.performItemClick(null, 1, 1);
        click(relation, R.id.next);
        BindFinishActivity finish = start(BindFinishActivity.class, waitStarted(relation, BindFinishActivity.class));
        assertEquals("妈妈", server.watchInfo(WATCH).get("RelaxName"));
        assertEquals("妈妈", pref("relation"));
        click(finish, R.id.btn_finish);
        waitStarted(finish, MainActivity.class);
        assertTrue(ConfigUtils.getBoolean(context, "bind_phone"));
        assertTrue(ConfigUtils.getBoolean(context, "isLogin"));
    }

    @Test
    public void keypadEdges() throws Exception {
        WatchNumberActivity number = numberScreen();
        keys(number, "next");
        assertEquals("请输入手表编号", toast());
        // The full number is typed followed by one extra digit. The boxes hold only the
        // fourteen-digit number, so input past the last box is dropped.
        keys(number, "delete" + WATCH + "9");
        assertEquals(WATCH, boxes(number));
        keys(number, "next");
        waitStarted(number, RelationShipBabyActivity.class);
        assertTrue(server.isBound(WATCH));
    }

    @Test
    public void unknownNumberShowsServerError() throws Exception {
        WatchNumberActivity number = numberScreen();
        keys(number, "123,next");
        waitToast("手表号不存在");
        assertNull(shadowOf(number).getNextStartedActivity());
        assertEquals("", pref("msId"));
    }

    @Test
    public void relationMustBeChosenOrTyped() throws Exception {
        loggedInWithWatch();
        RelationShipBabyActivity relation = start(RelationShipBabyActivity.class);
        click(relation, R.id.next);
        assertEquals("请选择您和宝贝的关系", toast());
        ((GridView) relation.findViewById(R.id.relation_gridview)).performItemClick(null, 7, 7);
        // Grid position 7 opens a dialog for typing a relation. Its confirm button refuses empty
        // text and leaves the dialog showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.btn_confirm).performClick());
        assertEquals("请填写您和宝贝的关系", toast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.content)).setText("舅舅");
        assertTrue(dialog.findViewById(R.id.btn_confirm).performClick());
        waitStarted(relation, BindFinishActivity.class);
        assertFalse(dialog.isShowing());
        assertEquals("舅舅", server.watchInfo(WATCH).get("RelaxName"));
    }

    @Test
    public void finishWhileLoggedInOnlyCloses() throws Exception {
        loggedInWithWatch();
        // bind_phone starts false; finishing then only closes the screen, starts nothing, and sets
        // bind_phone to true.
        ConfigUtils.setBoolean(context, "bind_phone", false);
        BindFinishActivity finish = start(BindFinishActivity.class);
        click(finish, R.id.btn_finish);
        until(finish::isFinishing);
        assertNull(shadowOf(finish).getNextStartedActivity());
        assertTrue(ConfigUtils.getBoolean(context, "bind_phone"));
    }
}
