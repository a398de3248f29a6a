/*
 * Checks the ID-card step of binding, opened with the relation as an intent extra. A typed number
 * is sent to the server together with that relation and leads to the finish screen. An empty
 * number is refused with a prompt and nothing is sent.
 */
package com.android.mumu.watch.ui;

import android.content.Intent;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.R;
import com.android.mumu.watch.ui.activity.BindCardIdActivity;
import com.android.mumu.watch.ui.activity.BindFinishActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BindCardTest extends AppTestBase {
    private BindCardIdActivity card() throws Exception {
        loggedInWithWatch();
        return start(BindCardIdActivity.class, new Intent(context, BindCardIdActivity.class).putExtra("relation", "爸爸"));
    }

    @Test
    public void cardNumberIsSentWithRelation() throws Exception {
        BindCardIdActivity card = card();
        type(card, R.id.cardid_content, "310101201501011234");
        click(card, R.id.next);
        waitStarted(card, BindFinishActivity.class);
        assertEquals("310101201501011234", server.watchInfo(WATCH).get("idno"));
        assertEquals("爸爸", server.watchInfo(WATCH).get("RelaxName"));
        assertEquals("爸爸", pref("relation"));
    }

    @Test
    public void emptyCardNumberIsRefused() throws Exception {
        BindCardIdActivity card = card();
        click(card, R.id.next);
        assertEquals("请输入身份证号码", toast());
        // Lets pending work run before asserting that no screen was started and no ID number
        // reached the server.
        settle();
        assertNull(shadowOf(card).getNextStartedActivity());
        assertNull(server.watchInfo(WATCH).get("idno"));
    }
}
