package com.talvoto.zhitong.position.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvoto.zhitong.position.IndexPosListFragment;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * 首页职位列表
 */
public class IndexPosListAdapter extends FragmentPagerAdapter {

    private List<IndexPosListFragment> fragmentList;

    public IndexPosListAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        if (fragmentList == null) fragmentList = Lists.newArrayList(new IndexPosListFragment[getCount()]);

        // A cached fragment is reused once it exists for this position. Otherwise the call
        // builds a new fragment and stores it at this position.
        IndexPosListFragment fragment = fragmentList.get(position);

        if (fragment == null) {
            if (position == 0) {
                // Page positions 0, 1 and 2 map to newInstance arguments 1, 2 and 3.
                fragment = IndexPosListFragment.newInstance(1);
            } else if (position == 1) {
                fragment = IndexPosListFragment.newInstance(2);
            } else if (position == 2) {
                fragment = IndexPosListFragment.newInstance(3);
            }

            fragmentList.set(position, fragment);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    public void onScrollTop() {
        if (fragmentList == null) return;
        for (IndexPosListFragment fragment : fragmentList) {
            if (fragment != null) fragment.onScrollTop();
        }
    }

    public void refreshListData(int position) {
        if(fragmentList != null){
            // Refreshes only after the page at this position has been created. Before that, the call does
            // nothing.
            IndexPosListFragment fragment = fragmentList.size() >= getCount() ? fragmentList.get(position) : null;

            if(fragment != null){
                fragment.refreshList();
            }
        }
    }
}
