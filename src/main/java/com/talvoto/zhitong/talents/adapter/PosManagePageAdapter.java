/*
 * Supplies the three pages of a ViewPager, each a PosManageListFragment created on first request
 * and cached by page index in fragmentList. After bindToViewPager, the two status methods read the
 * pager's current page. They then notify either that page alone or all the other pages through
 * PosUpdateCallBack. updateCurrentFragment asks one cached page to reload its list. Because
 * getItemPosition always answers POSITION_NONE, a data-set change makes the pager treat every page
 * as replaced and call getItem again, which hands back the cached instance.
 */
package com.talvoto.zhitong.talents.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.talvoto.zhitong.common.BaseFragment;
import com.talvoto.zhitong.me.PosManageListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位管理 page适配器
 */

public class PosManagePageAdapter extends FragmentPagerAdapter {

    /**
     * Filled lazily by getItem. List index equals page position; a slot stays null until its
     * page is created.
     */
    private List<BaseFragment> fragmentList;
    /**
     * This must be set through bindToViewPager before updateOtherStatus or updateCurrentStatus
     * runs, because both read its current item without a null check.
     */
    private ViewPager mLinkViewPager;

    public PosManagePageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void bindToViewPager(ViewPager viewPager) {
        this.mLinkViewPager = viewPager;
    }

    /**
     * 通知非当前的fragment 需要更新状态(状态变更)
     * 只刷新非selected的fragment
     */
    public void updateOtherStatus() {
        int selectedPos = mLinkViewPager.getCurrentItem();
        // fragmentList is only created by getItem, so at least one page must have been requested
        // first. Null slots fail the instanceof test and are skipped.
        for (int i = 0; i < this.fragmentList.size(); i++) {
            if (i != selectedPos) {
                BaseFragment baseFragment = fragmentList.get(i);
                if (baseFragment instanceof PosUpdateCallBack) {
                    ((PosUpdateCallBack) baseFragment).onPosStatusUpdate();
                }
            }
        }
    }

    /**
     * 通知当前selected fragment 需要更新状态(状态变更)
     * 只刷新selected的fragment
     */
    public void updateCurrentStatus() {
        int selectedPos = mLinkViewPager.getCurrentItem();
        // Every slot is scanned, but only the one at the current item is acted on; with page 1
        // showing, only fragmentList.get(1) is notified.
        for (int i = 0; i < this.fragmentList.size(); i++) {
            if (i == selectedPos) {
                BaseFragment baseFragment = fragmentList.get(i);
                if (baseFragment instanceof PosUpdateCallBack) {
                    ((PosUpdateCallBack) baseFragment).onPosStatusUpdate();
                }
            }
        }
    }

    public interface PosUpdateCallBack {
        void onPosStatusUpdate();
    }

    /**
     * 更新指定位置fragment的列表数据
     */
    public void updateCurrentFragment(int selectedPos) {
        if (fragmentList != null && !fragmentList.isEmpty()) {
            // An out-of-range position, or a cached page of another type, throws inside this
            // block; the exception is printed and ignored, so the call has no effect.
            try {
                PosManageListFragment fragment = (PosManageListFragment)fragmentList.get(selectedPos);
                if (fragment != null) {
                    fragment.autoRefreshListData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentList == null) {
            // The list is sized to getCount up front with null slots, so set(position, ...) below
            // never writes past the end.
            fragmentList = new ArrayList<>();
            for (int i = 0; i < getCount(); i++) {
                fragmentList.add(null);
            }
        }
        BaseFragment fg = null;
        // The cached list has one slot per page. An empty slot gets a new fragment stored at its
        // position. Position 0 is "ongoing", 1 is "stop", and any other position is "wait".
        if (fragmentList.size() >= getCount()) {
            fg = fragmentList.get(position);
        }
        if (fg == null) {
            if (position == 0) {
                fg = PosManageListFragment.newInstance("ongoing");
            } else if (position == 1) {
                fg = PosManageListFragment.newInstance("stop");
            } else {
                fg = PosManageListFragment.newInstance("wait");
            }
            fragmentList.set(position, fg);
        }
        return fg;
    }

    /**
     * 获取当前显示的fragment
     */
    public BaseFragment getCurrentFragment() {
        // Returns the first cached fragment that reports itself visible, or null if none does;
        // fragmentList must already exist.
        for (BaseFragment fg : fragmentList) {
            if (fg != null && fg.isVisible()) {
                return fg;
            }
        }

        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
