/*
 * Feeds a ViewPager from a fixed list of fragments: page n is element n of the list, and the page
 * count is the list's size.
 */
package com.zaldevia.beauty.myapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One ViewPager page for each fragment of the list, in its order.
 */
public class MyVpFragAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference and sized on each getCount call, so changes to the caller's list show up
     * there.
     */
    private final List<Fragment> fragmentlist;

    public MyVpFragAdapter(FragmentManager fm, List<Fragment> fragmentlist) {
        super(fm);
        this.fragmentlist = fragmentlist;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentlist.get(position);
    }

    @Override
    public int getCount() {
        return fragmentlist.size();
    }
}
