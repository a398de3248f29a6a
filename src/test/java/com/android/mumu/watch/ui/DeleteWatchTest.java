/*
 * Covers the add-or-delete watch screen and unbinding. With a watch bound, add is refused with a
 * toast. Delete unbinds the watch on the server, clears the stored watch ids, owner name and bind
 * flag, then opens the bind screen, which refuses back. With no watch, add opens the bind screen
 * and back closes it, and a rejected delete leaves everything as it was.
 */
package com.android.mumu.watch.ui;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.R;
import com.android.mumu.watch.common.tools.ConfigUtils;
import com.android.mumu.watch.ui.activity.AddAndDeleteWatchActivity;
import com.android.mumu.watch.ui.activity.DeleteWatchActivity;
import com.android.mumu.watch.ui.activity.WatchSettingActivity;
import com.android.mumu.watch.ui.activity.WatchStartBindActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeleteWatchTest extends AppTestBase {
    @Test
    public void deleteUnbindsAndReturnsToBinding() throws Exception {
        loggedInWithWatch();
        ConfigUtils.setString(context, "ownerName", "小明");
        WatchSettingActivity setting = start(WatchSettingActivity.class);
        click(setting, R.id.watch_addordelete);
        AddAndDeleteWatchActivity add = start(AddAndDeleteWatchActivity.class, started(setting, AddAndDeleteWatchActivity.class));
        click(add, R.id.add_watch_relative);
        assertEquals("当前已经绑定一块手表，如需更换其它手表，请先操作“删除手表”", toast());
        assertNull(shadowOf(add).getNextStartedActivity());
        click(add, R.id.delete_watch_relative);
        DeleteWatchActivity delete = start(DeleteWatchActivity.class, started(add, DeleteWatchActivity.class));
        click(delete, R.id.delete_btn);
        WatchStartBindActivity bind = start(WatchStartBindActivity.class, waitStarted(delete, WatchStartBindActivity.class));
        assertEquals("解绑成功", toast());
        assertFalse(server.isBound(WATCH));
        assertFalse(ConfigUtils.getBoolean(context, "bind_phone"));
        // The owner name stored at the start is cleared along with the watch ids.
        for (String key : new String[]{"msId", "msImei", "esId", "ownerName"}) assertEquals("", pref(key));
        // Here back is refused with a prompt and the screen stays open. When the bind screen is
        // opened from the add row in the next test, back finishes it.
        bind.onBackPressed();
        assertEquals("请先绑定手表", toast());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void addOpensBindingWhenUnbound() throws Exception {
        loggedIn();
        AddAndDeleteWatchActivity add = start(AddAndDeleteWatchActivity.class);
        click(add, R.id.add_watch_relative);
        WatchStartBindActivity bind = start(WatchStartBindActivity.class, started(add, WatchStartBindActivity.class));
        bind.onBackPressed();
        assertTrue(bind.isFinishing());
    }

    @Test
    public void failedDeleteKeepsWatch() throws Exception {
        loggedInWithWatch();
        // A stale client key makes the server reject the unbind, so the watch stays bound and msId
        // keeps its value.
        ConfigUtils.setString(context, "clientKey", "stale");
        DeleteWatchActivity delete = start(DeleteWatchActivity.class);
        click(delete, R.id.delete_btn);
        waitToast("登录已失效，请重新登录");
        assertTrue(server.isBound(WATCH));
        assertEquals("5001", pref("msId"));
        assertNull(shadowOf(delete).getNextStartedActivity());
    }
}
