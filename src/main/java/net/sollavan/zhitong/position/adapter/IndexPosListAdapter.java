package net.sollavan.zhitong.position.adapter;

import android.view.ViewGroup;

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
        // A cached fragment is reused once it exists for this position. Otherwise the call
        // builds a new fragment, and instantiateItem stores it at this position.
        IndexPosListFragment fragment = fragmentList.get(position);

        if (fragment == null) {
            if (position == 0) {
                fragment = IndexPosListFragment.newInstance(IndexPosListFragment.NEWEST);
            } else if (position == 1) {
                fragment = IndexPosListFragment.newInstance(IndexPosListFragment.RECOMMEND);
            } else if (position == 2) {
                fragment = IndexPosListFragment.newInstance(IndexPosListFragment.NEARBY);
            }
        }
        return fragment;
    }

    /**
     * A page that the fragment manager restores skips getItem, so every shown page is stored here.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (fragmentList == null) {
            fragmentList = Lists.newArrayList(new IndexPosListFragment[getCount()]);
        }
        IndexPosListFragment fragment = (IndexPosListFragment) super.instantiateItem(container, position);
        fragmentList.set(position, fragment);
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
        // Does nothing until the page at this position has been created.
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
