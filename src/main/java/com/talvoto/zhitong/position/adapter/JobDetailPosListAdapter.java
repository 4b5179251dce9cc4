/*
 * Splits a list of recommended jobs into pager pages of five jobs each, and gives each page a
 * fragment built from its slice. At most three pages are made, so only the first fifteen jobs are
 * ever shown. Fragments are cached in the order they are created. Once one exists for every page,
 * each later request looks its fragment up by position.
 */
package com.talvoto.zhitong.position.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvoto.zhitong.data.result.RecommendJobItem;
import com.talvoto.zhitong.position.JobDetailPosListFragment;
import com.google.common.collect.Lists;

import java.util.List;

public class JobDetailPosListAdapter extends FragmentPagerAdapter {

    private List<RecommendJobItem> posList;
    private List<JobDetailPosListFragment> fragmentList;
    private int pageSize = 5;

    public JobDetailPosListAdapter(FragmentManager fm, List<RecommendJobItem> posList) {
        super(fm);
        this.posList = posList;
    }

    @Override
    public Fragment getItem(int position) {

        if (fragmentList == null) fragmentList = Lists.newArrayList();

        // The list fills by append, not by position. Until it holds getCount() fragments, every
        // call builds and appends a new fragment.
        JobDetailPosListFragment fragment = fragmentList.size() >= getCount() ? fragmentList.get(position) : null;

        if (fragment == null) {
            List<RecommendJobItem> tmpList = null;
            if (position == 0) {
                tmpList = posList.subList(0, Math.min(posList.size(), pageSize));
            } else if (position == 1) {
                // With 12 jobs this is subList(5, min(7, 5) + 5) = subList(5, 10). Page 2 then
                // takes subList(10, min(2, 5) + 10) = subList(10, 12).
                tmpList = posList.subList(5, Math.min(posList.size() - 5, pageSize) + 5);
            } else if (position == 2) {
                tmpList = posList.subList(10, Math.min(posList.size() - 10, pageSize) + 10);
            }

            fragment = JobDetailPosListFragment.newInstance(tmpList);

            fragmentList.add(fragment);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // 12 jobs give ceil(2.4) = 3 pages and 3 jobs give 1. An empty list gives 0, and anything
        // over 15 jobs is capped at 3.
        return Math.min((int) Math.ceil(posList.size() / (float) pageSize), 3);
    }

}
