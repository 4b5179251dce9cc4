/*
 * Supplies the four pages of the notice pager and lets callers refresh a single page. getItem
 * builds the fragments on demand and stores them in a map keyed by page position.
 * autoRefreshListData reads that same map to reach a page and call its NoticeUpdateListener
 * method. The read listener must be set through setOnReadInterviewListener before page 1 is
 * created, because it is handed to that fragment only when the fragment is built.
 */
package net.sollavan.zhitong.notice.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.common.collect.Maps;

import java.util.Map;

import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.notice.CareNoticeFragment;
import net.sollavan.zhitong.notice.IndexNoticeMsgFragment;
import net.sollavan.zhitong.notice.InterviewNoticeFragment;
import net.sollavan.zhitong.notice.NoticeUpdateListener;
import net.sollavan.zhitong.notice.SawNoticeFragment;

public class NoticePageAdapter extends FragmentPagerAdapter {

    /**
     * Keyed by page position 0–3, not by insertion order, so get(pos) finds a page directly.
     */
    private Map<Integer, BaseFragment> fragmentList;
    private InterviewNoticeFragment.OnReadInterviewListener listener;

    public NoticePageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 自动刷新单个页面的数据
     */
    public void autoRefreshListData(int pos) {
        // Returns when no page has been built yet, or when pos is not below the number of pages
        // stored so far. Page 0 has no case below, so it is never refreshed here.
        if (fragmentList == null || pos >= fragmentList.size()) {
            return;
        }
        Fragment fragment = fragmentList.get(pos);
        if (fragment instanceof NoticeUpdateListener) {
            NoticeUpdateListener listener = (NoticeUpdateListener) fragment;
            switch (pos) {
                case 1:
                    listener.onInterviewUpdate();
                    break;
                case 2:
                    listener.onSawMineUpdate();
                    break;
                case 3:
                    listener.onCareNoticeUpdate();
                    break;

            }
        }
    }

    public void setOnReadInterviewListener(InterviewNoticeFragment.OnReadInterviewListener readInterviewListener) {
        this.listener = readInterviewListener;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentList == null) {
            fragmentList = Maps.newHashMap();
        }
        BaseFragment fragment = null;
        // Cached pages are reused only once the map holds all four. Until then, every call builds
        // a new fragment and overwrites the map entry for that position.
        if (fragmentList.size() >= getCount()) {
            fragment = fragmentList.get(position);
        }
        if (fragment == null) {
            if (position == 0) {
                fragment = IndexNoticeMsgFragment.newInstance();
            } else if (position == 1) {
                fragment = InterviewNoticeFragment.newInstance();
                ((InterviewNoticeFragment)fragment).setOnReadInterviewListener(this.listener);
            } else if (position == 2) {
                fragment = SawNoticeFragment.newInstance();
            } else if (position == 3) {
                fragment = CareNoticeFragment.newInstance();
            }
            fragmentList.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed whenever notifyDataSetChanged
        // is called.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
