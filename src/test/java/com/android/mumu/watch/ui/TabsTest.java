/*
 * Checks MainActivity's three tabs and the rows that open other screens. Each tab must select its
 * pager page and colour the top strip: white on home, the theme colour elsewhere. The opens helper
 * takes alternating view ids and screen classes. It clicks each id, expects that class to be
 * started, and creates it from the fired intent.
 */
package com.android.mumu.watch.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.android.mumu.watch.AppTestBase;
import com.android.mumu.watch.R;
import com.android.mumu.watch.ui.activity.BabyInfoActivity;
import com.android.mumu.watch.ui.activity.MainActivity;
import com.android.mumu.watch.ui.activity.MySelfInfoActivity;
import com.android.mumu.watch.ui.activity.SettingAppActivity;
import com.android.mumu.watch.ui.activity.SettingSpecialActivity;
import com.android.mumu.watch.ui.activity.UserInfoActivity;
import com.android.mumu.watch.ui.activity.WatchSettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TabsTest extends AppTestBase {
    /**
     * Pairs are read two at a time; an odd count ends in an index error and wrongly typed entries
     * in a cast error.
     */
    private static void opens(Activity a, Object... idsAndScreens) {
        for (int i = 0; i < idsAndScreens.length; i += 2) {
            click(a, (Integer) idsAndScreens[i]);
            Class<? extends Activity> next = (Class<? extends Activity>) idsAndScreens[i + 1];
            start(next, started(a, next));
        }
    }

    @Test
    public void tabsShowTheirPagesAndColourTheStrip() throws Exception {
        loggedInWithWatch();
        MainActivity main = start(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.container);
        // The strip checked is the first child of the content view's first child.
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        int white = context.getResources().getColor(R.color.white);
        int theme = context.getResources().getColor(R.color.theme_color);
        // Each step holds the button id, the expected page and the expected strip colour; the last
        // step returns to home to check the colour goes back to white.
        int[][] steps = {{R.id.rb_home, 0, white}, {R.id.rb_position, 1, theme}, {R.id.rb_user, 2, theme}, {R.id.rb_home, 0, white}};
        for (int[] s : steps) {
            // The first step clicks nothing, because home is selected when the activity starts.
            if (s != steps[0]) main.findViewById(s[0]).performClick();
            assertEquals(s[1], pager.getCurrentItem());
            assertEquals(s[2], ((ColorDrawable) root.getChildAt(0).getBackground()).getColor());
        }
        // The user page must be showing before its rows are clicked.
        main.findViewById(R.id.rb_user).performClick();
        opens(main, R.id.setting_watch, WatchSettingActivity.class, R.id.setting_arrow, WatchSettingActivity.class,
                R.id.setting_app, SettingAppActivity.class, R.id.setting_mu, SettingSpecialActivity.class);
    }

    @Test
    public void selfInfoRowsOpenTheirScreens() throws Exception {
        loggedInWithWatch();
        // Each row and its arrow must open the same screen.
        opens(start(MySelfInfoActivity.class), R.id.relative_user_info, UserInfoActivity.class,
                R.id.user_info_right_arrow, UserInfoActivity.class, R.id.baby_info_relative, BabyInfoActivity.class,
                R.id.baby_info_image, BabyInfoActivity.class, R.id.setting_watch, WatchSettingActivity.class,
                R.id.setting_arrow, WatchSettingActivity.class);
    }
}
