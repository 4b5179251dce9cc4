/*
 * Two-page pager: position 0 builds a ReservePosFragment and position 1 a ReserveFairFragment. A
 * new instance is returned each time the pager calls getItem.
 */
package net.sollavan.zhitong.me.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.sollavan.zhitong.me.ReserveFairFragment;
import net.sollavan.zhitong.me.ReservePosFragment;

public class ReservePageAdapter extends FragmentPagerAdapter {

    public ReservePageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return ReservePosFragment.newInstance();
        } else if(position == 1) {
            return ReserveFairFragment.newInstance();
        }
        // Reached only for positions other than 0 and 1. getCount of 2 keeps the pager from asking
        // for them.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
