package net.sollavan.zhitong.position.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.common.collect.Lists;

import java.util.List;

import net.sollavan.zhitong.position.IndexPosListFragment;

/**
 * 首页-服务端推荐Viewpager适配器
 */

public class IndexPosListAdapter extends FragmentPagerAdapter {
    private List<IndexPosListFragment> fragmentList;

    /**
     * Three fixed tabs. Page i hosts IndexPosListFragment.newInstance(i + 1).
     */
    public IndexPosListAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentList == null) {
            fragmentList = Lists.newArrayList();
        }

        IndexPosListFragment fragment = null;
        // The cache is read only once it holds all three fragments. Before that, each call creates
        // and appends a new fragment, and lookup by position relies on creation in order 0, 1, 2.
        if (fragmentList.size() >= getCount()) {
            fragment = fragmentList.get(position);
        }

        if (fragment == null) {
            if (position == 0) {
                fragment = IndexPosListFragment.newInstance(1);
            } else if (position == 1) {
                fragment = IndexPosListFragment.newInstance(2);
            } else if (position == 2) {
                fragment = IndexPosListFragment.newInstance(3);
            }
            fragmentList.add(fragment);
        }
        return fragment;
    }

    /**
     * 滑动到最顶部
     */
    public void onScrollTop() {
        if (fragmentList == null) {
            return;
        }
        for (IndexPosListFragment item : fragmentList) {
            if (item != null) {
                item.onScrollTop();
            }
        }
    }

    /**
     * 刷新指定列表数据
     */
    public void refreshListData(int position) {
        // Does nothing until all three pages have been created.
        if (fragmentList != null) {
            IndexPosListFragment fragment = null;
            if (fragmentList.size() >= getCount()) {
                fragment = fragmentList.get(position);
            }
            if (fragment != null) {
                fragment.refreshList();
            }
        }
    }

    @Override
    public int getCount() {
        // Fixed at three; getItem builds pages only for positions 0 to 2.
        return 3;
    }
}
