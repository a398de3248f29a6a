/*
 * Supplies the main screen's three tab pages to a ViewPager through FragmentPagerAdapter, which
 * calls getItem only for a page it has no fragment for yet and keeps that fragment afterwards.
 */
package com.android.mumu.watch.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.mumu.watch.ui.fragment.HomeFragment;
import com.android.mumu.watch.ui.fragment.PositionFragment;
import com.android.mumu.watch.ui.fragment.UserFragment;

/**
 * The three tabs of the main screen: home 0, position 1, user 2.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 1 or 2, including a negative one, gets a HomeFragment.
        switch (position) {
            case 1:
                return new PositionFragment();
            case 2:
                return new UserFragment();
            default:
                return new HomeFragment();
        }
    }

    @Override
    public int getCount() {
        // Must equal the number of pages getItem can build.
        return 3;
    }
}
