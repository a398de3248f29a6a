/*
 * Checks the special-articles list. It must show four titles, and tapping each row must open the
 * web screen. That screen's WebView must have last loaded the matching article path under a fixed
 * prefix.
 */
package com.android.mumu.watch.ui;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.R;
import com.android.mumu.watch.ui.activity.SettingSpecialActivity;
import com.android.mumu.watch.ui.activity.WebActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ArticleTest extends AppTestBase {
    @Test
    public void tappedTitleLoadsItsArticle() {
        // Article path tokens in row order; index i pairs with row i in the loop below.
        String[] urls = {"YZwmHhMSBYYIxwXScgmMEA", "XhBUWhrEnduz6pQfMRI30Q", "zMLonfs8tFU56OJ2UFXK7w", "Zh6kJvuG8Qzfu_4LdI_keA"};
        SettingSpecialActivity list = start(SettingSpecialActivity.class);
        String[] titles = HelpTest.rows(list, R.id.special_activity);
        assertEquals(4, titles.length);
        assertEquals("中华眼科分会副主委许迅教授跟您讲预防近视的秘诀", titles[1]);
        for (int i = 0; i < 4; i++) {
            WebActivity web = HelpTest.tap(list, R.id.special_activity, i, WebActivity.class);
            assertEquals("http://mp.weixin.qq.com/s/" + urls[i], shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }
}
