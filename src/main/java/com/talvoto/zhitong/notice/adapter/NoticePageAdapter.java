/*
 * Serves four fixed fragment pages, at indices 0 to 3: chat list, interview notices, seen notices
 * and care notices. It forwards refresh and count events from the host to those pages. getItem
 * builds the fragments and caches them by position in fragmentList; the other methods look them up
 * there and return without effect before the pages exist. The interview listener must be set
 * before page 1 is first built, because it is handed over only at creation.
 */
package com.talvoto.zhitong.notice.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvoto.zhitong.common.BaseFragment;
import com.talvoto.zhitong.data.result.NoticeCountResult;
import com.talvoto.zhitong.notice.CareNoticeFragment;
import com.talvoto.zhitong.notice.ChatListFragment;
import com.talvoto.zhitong.notice.InterviewNoticeFragment;
import com.talvoto.zhitong.notice.NoticeUpdateListener;
import com.talvoto.zhitong.notice.SawNoticeFragment;
import com.google.common.collect.Maps;

import java.util.Map;

public class NoticePageAdapter extends FragmentPagerAdapter {

    private Map<Integer, BaseFragment> fragmentList;
    /**
     * Passed to the interview page when getItem builds it; replacing it later does not reach a
     * page that already exists.
     */
    private InterviewNoticeFragment.OnReadInterviewListener listener;

    public NoticePageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void autoRefreshListData(int position) {
        // The position must be below the number of cached pages; for example, with only pages 0
        // and 1 created, a call for 2 returns early.
        if (fragmentList == null || position >= fragmentList.size()) {
            return;
        }
        BaseFragment fragment = fragmentList.get(position);
        if (fragment instanceof NoticeUpdateListener) {
            // Page 0 has no refresh here; positions 1 to 3 map to the interview, seen and care
            // updates when the fragment implements NoticeUpdateListener.
            switch (position) {
                case 1:
                    ((NoticeUpdateListener) fragment).onInterviewUpdate();
                    break;
                case 2:
                    ((NoticeUpdateListener) fragment).onSawMineUpdate();
                    break;
                case 3:
                    ((NoticeUpdateListener) fragment).onCareNoticeUpdate();
                default:
                    break;
            }
        }
    }

    public void updateNoticeCallBack(NoticeCountResult noticeCountResult) {
        if (fragmentList != null && fragmentList.size() > 0) {
            // The entry for key 0 is cast to ChatListFragment; the null check covers a map that
            // has entries but none for key 0.
            ChatListFragment fragment = (ChatListFragment) fragmentList.get(0);
            if (fragment != null)
                fragment.updateNoticeCallBack(noticeCountResult);
        }
    }

    public void setOnReadInterviewListener(InterviewNoticeFragment.OnReadInterviewListener listener) {
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentList == null) {
            fragmentList = Maps.newHashMap();
        }
        BaseFragment fragment = null;
        // Cached fragments are reused only after all four pages exist; until then, each call
        // builds a new fragment for the position.
        if (fragmentList.size() >= getCount()) {
            fragment = fragmentList.get(position);
        }
        if (fragment != null) {
            return fragment;
        }
        if (position == 0) {
            fragment = ChatListFragment.newInstance();
        } else if (position == 1) {
            // The listener is attached right after creation, so it holds whatever value was set
            // before this call.
            fragment = InterviewNoticeFragment.newInstance();
            ((InterviewNoticeFragment) fragment).setOnReadInterviewListener(listener);
        } else if (position == 2) {
            fragment = SawNoticeFragment.newInstance();
        } else if (position == 3) {
            fragment = CareNoticeFragment.newInstance();
        }

        // Stores the result under its position, replacing any earlier entry; any position other
        // than 0 to 3 stores null.
        fragmentList.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
