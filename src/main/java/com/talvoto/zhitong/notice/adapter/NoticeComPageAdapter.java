/*
 * Serves two fixed fragment pages to a view pager, with a conversation page at index 0 and a
 * seen-notice page at index 1, and routes update events from the host to them. getItem creates the
 * fragments and keeps them in fragmentList keyed by position. The notify methods look fragments up
 * in that map, so they return without effect until the pager has requested the pages.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged makes the pager re-query every
 * page.
 */
package com.talvoto.zhitong.notice.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvoto.zhitong.common.BaseFragment;
import com.talvoto.zhitong.notice.ComConversationFragment;
import com.talvoto.zhitong.notice.ComNoticeUpdateListener;
import com.talvoto.zhitong.notice.NoticeUpdateListener;
import com.talvoto.zhitong.notice.SawNoticeComFragment;
import com.google.common.collect.Maps;

import java.util.Map;

public class NoticeComPageAdapter extends FragmentPagerAdapter {

    /**
     * Created lazily in getItem; it stays null until the first page is requested.
     */
    private Map<Integer, BaseFragment> fragmentList;

    public NoticeComPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void autoRefreshListData(int position) {
        // The fragment must already be cached: with pages 0 and 1 created the size is 2, so only
        // positions 0 and 1 pass this check.
        if (fragmentList == null || position >= fragmentList.size()) {
            return;
        }
        BaseFragment fragment = fragmentList.get(position);
        // Only page 1 reacts to an auto refresh, and only when it implements
        // ComNoticeUpdateListener.
        if (fragment instanceof ComNoticeUpdateListener && position == 1) {
            ((ComNoticeUpdateListener) fragment).onSawMineNoticeUpdate();
        }
    }

    public void onSawMinePosUpdate(int posNo) {
        // Both pages must be cached (size above 1) before page 1 is read.
        if (fragmentList == null || 1 >= fragmentList.size()) {
            return;
        }
        //对于应聘来说 回调给第二页
        BaseFragment fragment = fragmentList.get(1);
        if (fragment instanceof ComNoticeUpdateListener) {
            ((ComNoticeUpdateListener) fragment).onSawMinePosUpdate(posNo);
        }
    }

    public void onSysNoticeUpdate(int noticeNo) {
        if (fragmentList == null || 1 >= fragmentList.size()) {
            return;
        }
        //系统通知只需要回调给第一页
        BaseFragment fragment = fragmentList.get(0);
        if (fragment instanceof ComNoticeUpdateListener) {
            ((ComNoticeUpdateListener) fragment).onSysNoticeUpdate(noticeNo);
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentList == null) {
            fragmentList = Maps.newHashMap();
        }
        BaseFragment fragment = null;
        // The cache is consulted only once both pages exist (size 2). Before that, each call
        // builds a new fragment and overwrites the entry for that position.
        if (fragmentList.size() >= getCount()) {
            fragment = fragmentList.get(position);
        }
        if (fragment != null) {
            return fragment;
        }
        // Any position other than 0 and 1 stores and returns null.
        if (position == 0) {
            fragment = ComConversationFragment.newInstance();
        } else if (position == 1) {
            fragment = SawNoticeComFragment.newInstance();
        }

        fragmentList.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
