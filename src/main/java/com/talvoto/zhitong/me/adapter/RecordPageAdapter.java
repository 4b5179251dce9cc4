/*
 * Supplies four pages to a ViewPager, each a RecordItemFragment created once, with index 0 to 3,
 * when the adapter is built. getItem and getFragmentByPosition return the same stored instances,
 * so callers can reach a page's fragment directly.
 */
package com.talvoto.zhitong.me.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvoto.zhitong.me.RecordItemFragment;
import com.google.common.collect.Lists;

import java.util.List;

public class RecordPageAdapter extends FragmentPagerAdapter {

    private List<RecordItemFragment> fragmentList = Lists.newArrayList(
            RecordItemFragment.newInstance(0), RecordItemFragment.newInstance(1),
            RecordItemFragment.newInstance(2), RecordItemFragment.newInstance(3));

    public RecordPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return getFragmentByPosition(position);
    }

    @Override
    public int getCount() {
        // Fixed at 4 to match the size of fragmentList; a position outside 0 to 3 makes
        // getFragmentByPosition throw.
        return 4;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    public RecordItemFragment getFragmentByPosition(int position) {
        return fragmentList.get(position);
    }
}
