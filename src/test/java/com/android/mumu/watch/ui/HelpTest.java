/*
 * Walks the help section: the top list of guide, FAQ and customer-service entries, then every FAQ
 * category with each question and answer. It also covers the eight guide pages and the
 * customer-service text. Static helpers read row texts from a list, tap a row and open the screen
 * it launched, and check which media an answer page shows; ArticleTest reuses rows and tap.
 * Expected texts come from the app's resources, so the tests follow edits to them.
 */
package com.android.mumu.watch.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.R;
import com.android.mumu.watch.ui.activity.CustomServiceActivity;
import com.android.mumu.watch.ui.activity.GuideActivity;
import com.android.mumu.watch.ui.activity.HelpActivity;
import com.android.mumu.watch.ui.activity.RequestActivity;
import com.android.mumu.watch.ui.activity.RequestContentActivity;
import com.android.mumu.watch.ui.activity.RequestListActivity;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpTest extends AppTestBase {
    /**
     * Per-category question and answer arrays indexed by category position; QUESTIONS[c] and
     * ANSWERS[c] must be the same length.
     */
    static final int[] QUESTIONS = {R.array.request_content_one, R.array.request_content_two,
            R.array.request_content_three, R.array.request_content_four};
    static final int[] ANSWERS = {R.array.request_answer_one, R.array.request_answer_two,
            R.array.request_answer_three, R.array.request_answer_four};
    static final int[] GUIDES = {R.string.guide_one, R.string.guide_two, R.string.guide_three, R.string.guide_four,
            R.string.guide_five, R.string.guide_six, R.string.guide_seven, R.string.guide_eight};

    /**
     * Builds each row view from the adapter and reads its tv_content text, so every row layout
     * must contain that view.
     */
    static String[] rows(Activity a, int list) {
        ListView l = a.findViewById(list);
        String[] s = new String[l.getAdapter().getCount()];
        for (int i = 0; i < s.length; i++)
            s[i] = ((TextView) l.getAdapter().getView(i, null, l).findViewById(R.id.tv_content)).getText().toString();
        return s;
    }

    /**
     * Builds the row view, clicks it at that position, and starts the screen of the given type
     * from the intent the click launched.
     */
    static <T extends Activity> T tap(Activity a, int list, int pos, Class<T> next) {
        ListView l = a.findViewById(list);
        l.performItemClick(l.getAdapter().getView(pos, null, l), pos, pos);
        return start(next, started(a, next));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Asserts that the image and video-button visibility match the flags. When a video is shown,
     * clicking it must send a view intent to the fixed video page.
     */
    static void media(Activity a, boolean image, boolean video) {
        assertEquals(image, a.findViewById(R.id.request_imageview).getVisibility() == View.VISIBLE);
        assertEquals(video, a.findViewById(R.id.btn_request).getVisibility() == View.VISIBLE);
        if (video) {
            click(a, R.id.btn_request);
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals("https://v.qq.com/x/page/i0536hecdvj.html", i.getDataString());
        }
    }

    @Test
    public void faqShowsEveryCategoryQuestionAndAnswer() {
        HelpActivity help = start(HelpActivity.class);
        // The array string pins both the labels and their order.
        assertEquals("[新手指南, 常见问题, 联系客服]", java.util.Arrays.toString(rows(help, R.id.help_list)));
        RequestActivity faq = tap(help, R.id.help_list, 1, RequestActivity.class);
        assertEquals("常见问题", text(faq, R.id.titlebar_title));
        String[] cats = context.getResources().getStringArray(R.array.request_list);
        assertArrayEquals(cats, rows(faq, R.id.guide_list));
        for (int c = 0; c < 4; c++) {
            RequestListActivity qs = tap(faq, R.id.guide_list, c, RequestListActivity.class);
            String[] q = rows(qs, R.id.guide_list);
            assertArrayEquals(context.getResources().getStringArray(QUESTIONS[c]), q);
            String[] a = context.getResources().getStringArray(ANSWERS[c]);
            assertEquals(q.length, a.length);
            for (int n = 0; n < q.length; n++) {
                RequestContentActivity answer = tap(qs, R.id.guide_list, n, RequestContentActivity.class);
                assertEquals(a[n], text(answer, R.id.request_content));
                // Only the fifth question of the first category carries a video.
                media(answer, false, c == 0 && n == 4);
            }
        }
    }

    @Test
    public void guidePagesShowTextImageAndVideo() {
        GuideActivity guide = tap(start(HelpActivity.class), R.id.help_list, 0, GuideActivity.class);
        assertEquals(8, rows(guide, R.id.guide_list).length);
        for (int p = 0; p < 8; p++) {
            RequestContentActivity page = tap(guide, R.id.guide_list, p, RequestContentActivity.class);
            assertEquals("新手指南", text(page, R.id.titlebar_title));
            assertEquals(context.getString(GUIDES[p]), text(page, R.id.request_content));
            // Guide index 2 shows an image and index 3 a video.
            media(page, p == 2, p == 3);
        }
    }

    @Test
    public void customServiceShowsItsText() {
        CustomServiceActivity cs = tap(start(HelpActivity.class), R.id.help_list, 2, CustomServiceActivity.class);
        assertEquals("联系客服", text(cs, R.id.titlebar_title));
        // The service text is the second child of the title bar's parent.
        View body = ((android.view.ViewGroup) cs.findViewById(R.id.titlebar).getParent()).getChildAt(1);
        assertTrue(((TextView) body).getText().toString().startsWith("客服工作时间"));
    }
}
