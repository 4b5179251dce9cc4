/*
 * Supplies three pages to a ViewPager, each a PosManageListFragment created with the status
 * ongoing, stop or wait, and keeps them in a list indexed by page position. Both getItem and
 * instantiateItem fill that list, so pages restored by the fragment manager are tracked as well.
 * The update methods call onPosStatusUpdate on pages that implement PosUpdateCallBack, on all
 * pages but the current one or on the current page only. They need bindToViewPager to have been
 * called and at least one page to exist.
 */
package net.sollavan.zhitong.talents.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.me.PosManageListFragment;

public class PosManagePageAdapter extends FragmentPagerAdapter {

    /**
     * Gives the current page index to the update methods; it stays null until bindToViewPager is
     * called.
     */
    private ViewPager mLinkViewPager;

    public interface PosUpdateCallBack {
        void onPosStatusUpdate();
    }

    /**
     * Null until the first page is created; then it holds getCount() slots, with null for pages
     * not yet made.
     */
    private List<BaseFragment> fragmentList;

    public PosManagePageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void bindToViewPager(ViewPager viewPager) {
        mLinkViewPager = viewPager;
    }

    public void updateOtherStatus() {
        int position = mLinkViewPager.getCurrentItem();
        // E.g. with page 1 current, pages 0 and 2 are notified.
        for (int i = 0; i < fragmentList.size(); i++) {
            if (i == position) {
                continue;
            }
            BaseFragment baseFragment = fragmentList.get(i);
            if (baseFragment instanceof PosUpdateCallBack) {
                ((PosUpdateCallBack) baseFragment).onPosStatusUpdate();
            }
        }
    }

    public void updateCurrentStatus() {
        // Only the page at the current index is notified, and the loop stops there.
        int position = mLinkViewPager.getCurrentItem();
        for (int i = 0; i < fragmentList.size(); i++) {
            if (i == position) {
                BaseFragment baseFragment = fragmentList.get(i);
                if (baseFragment instanceof PosUpdateCallBack) {
                    ((PosUpdateCallBack) baseFragment).onPosStatusUpdate();
                }
                break;
            }
        }
    }

    public void updateCurrentFragment(int pos) {
        if (fragmentList != null && fragmentList.size() > 0) {
            try {
                // An out-of-range pos or a page of another type throws, and the exception is
                // caught and printed; an empty slot is skipped.
                PosManageListFragment fragment = (PosManageListFragment) fragmentList.get(pos);
                if (fragment != null)
                    fragment.autoRefreshListData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            for (int i = 0; i < getCount(); i++) {
                fragmentList.add(null);
            }
        }
        // One slot per page, so list index equals page position whatever order the pages are
        // requested in; an empty slot gets a new fragment.
        BaseFragment fragment = fragmentList.get(position);
        if (fragment == null) {
            // Page 0 is ongoing, page 1 is stop, and any other position is wait.
            if (position == 0) {
                fragment = PosManageListFragment.newInstance("ongoing");
            } else if (position == 1) {
                fragment = PosManageListFragment.newInstance("stop");
            } else {
                fragment = PosManageListFragment.newInstance("wait");
            }
            fragmentList.set(position, fragment);
        }
        return fragment;
    }

    /**
     * A page that the fragment manager restores skips getItem, so every shown page is stored here.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            for (int i = 0; i < getCount(); i++) {
                fragmentList.add(null);
            }
        }
        // Overwrites the slot even when getItem already filled it, so it holds the instance the
        // manager actually attached.
        fragmentList.set(position, fragment);
        return fragment;
    }

    public BaseFragment getCurrentFragment() {
        // Returns the first stored page that reports isVisible, or null; fragmentList must already
        // exist.
        for (BaseFragment fragment : fragmentList) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged
        // and set each page up again.
        return POSITION_NONE;
    }


}
