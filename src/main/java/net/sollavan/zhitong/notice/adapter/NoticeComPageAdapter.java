/*
 * Supplies a two-page ViewPager in which position 0 holds a ComConversationFragment and position 1
 * a SawNoticeComFragment. Both are created lazily and kept in a map keyed by position. The update
 * methods let the host push changes to those pages through ComNoticeUpdateListener. They do
 * nothing until the needed pages exist, or when the page does not implement that interface.
 */
package net.sollavan.zhitong.notice.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.common.collect.Maps;

import java.util.Map;

import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.notice.ComConversationFragment;
import net.sollavan.zhitong.notice.ComNoticeUpdateListener;
import net.sollavan.zhitong.notice.SawNoticeComFragment;

public class NoticeComPageAdapter extends FragmentPagerAdapter {
    /**
     * Keyed by page position; null until the first getItem call.
     */
    private Map<Integer, BaseFragment> fragmentList;
    public NoticeComPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }



    /**
     * Only position 1 triggers a refresh; any other position is ignored even when its page exists.
     */
    public void autoRefreshListData(int position) {
        if (fragmentList != null && position < fragmentList.size()) {
            BaseFragment fragment = fragmentList.get(position);
            if (fragment instanceof ComNoticeUpdateListener) {
                if (position == 1) {       //查看我的
                    ((ComNoticeUpdateListener) fragment).onSawMineNoticeUpdate();
                }
            }
        }
    }

    public void onSawMinePosUpdate(int position) {
        // Requires both pages in the map and always targets page 1; the argument is passed on as
        // data, not used as a page index.
        if (fragmentList != null && 1 < fragmentList.size()) {
            BaseFragment fragment = fragmentList.get(1);
            if (fragment instanceof ComNoticeUpdateListener) {
                ((ComNoticeUpdateListener) fragment).onSawMinePosUpdate(position);
            }
        }
    }

    public void onSysNoticeUpdate(int newSize) {
        // Needs the map to hold both pages even though it delivers only to page 0.
        if (fragmentList != null && 1 < fragmentList.size()) {
            BaseFragment fragment = fragmentList.get(0);
            if (fragment instanceof ComNoticeUpdateListener) {
                ((ComNoticeUpdateListener) fragment).onSysNoticeUpdate(newSize);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentList == null) {
            fragmentList = Maps.newHashMap();
        }

        BaseFragment fragment = null;

        // The map is consulted only once both pages exist; before that a new fragment is built and
        // stored, replacing any earlier entry for that position.
        if (fragmentList.size() >= getCount()) {
            fragment = fragmentList.get(position);
        }

        if (fragment == null) {
            // A position other than 0 or 1 would store and return null; getCount limits the pager
            // to 0 and 1.
            if(position == 0) {
                fragment = ComConversationFragment.newInstance();
            }else if(position == 1){
                fragment = SawNoticeComFragment.newInstance();
            }

            fragmentList.put(position, fragment);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Makes notifyDataSetChanged treat every page as removed, so ViewPager destroys and
     * re-instantiates the attached pages instead of keeping them.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;   //默认为POSITION_UNCHANGED，不会重新加载
    }
}
