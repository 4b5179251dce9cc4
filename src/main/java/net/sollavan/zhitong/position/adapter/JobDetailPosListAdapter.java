/*
 * Splits a list of recommended jobs into at most three pages of five, each shown by a
 * JobDetailPosListFragment that holds its slice.
 */
package net.sollavan.zhitong.position.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.common.collect.Lists;

import java.util.List;

import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.position.JobDetailPosListFragment;

public class JobDetailPosListAdapter extends FragmentPagerAdapter {

    private List<JobDetailPosListFragment> fragmentList;
    private List<RecommendJobItem> posList;

    private int pageSize = 5;

    public JobDetailPosListAdapter(FragmentManager fm, List<RecommendJobItem> posList) {
        super(fm);
        this.posList = posList;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentList == null) {
            fragmentList = Lists.newArrayList();
        }

        JobDetailPosListFragment fragment = null;
        // The cache is read only once it holds at least getCount entries; until then each call
        // builds a new fragment for the slice and appends it.
        if (fragmentList.size() >= getCount()) {
            fragment = fragmentList.get(position);
        }

        if (fragment == null) {
            List<RecommendJobItem> tempList = null;
            if (position == 0) {//第1个Fragment
                tempList = posList.subList(0, Math.min(posList.size(), pageSize));
            } else if (position == 1) {//第2个Fragment
                // Later pages start at 5 and 10. With 12 jobs, page 1 gets subList(5, min(7,5)+5),
                // which is items 5 to 9, and page 2 gets subList(10, min(2,5)+10), which is items
                // 10 and 11.
                tempList = posList.subList(5, Math.min(posList.size() - 5, pageSize) + 5);
            } else if (position == 2) {
                tempList = posList.subList(10, Math.min(posList.size() - 10, pageSize) + 10);
            }
            fragment = JobDetailPosListFragment.newInstance(tempList);
            fragmentList.add(fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count is the job count divided by 5, rounded up and capped at 3: 12 jobs give
        // ceil(2.4) = 3, 4 jobs give 1 and 0 jobs give 0.
        return Math.min((int) Math.ceil((float) posList.size() / pageSize), 3);
    }
}
