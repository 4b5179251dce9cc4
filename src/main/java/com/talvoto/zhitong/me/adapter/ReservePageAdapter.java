/*
 * Pages a two-tab view, with the positions reservation fragment first and the fairs one second.
 */
package com.talvoto.zhitong.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvoto.zhitong.me.ReserveFairFragment;
import com.talvoto.zhitong.me.ReservePosFragment;

public class ReservePageAdapter extends FragmentPagerAdapter {
    public ReservePageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the positions tab and 1 is the fairs tab. Any other position returns null,
        // but getCount keeps the pager within these two.
        if (position == 0)
            return ReservePosFragment.newInstance();
        if (position == 1)
            return ReserveFairFragment.newInstance();
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
