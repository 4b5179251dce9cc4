/*
 * Serves the ResumeListFragment pages of a ViewPager: four pages in RECEIVE mode and three
 * otherwise, all for one position id. Each page fragment is recorded in fragmentList, both when
 * getItem creates it and when the fragment manager hands back a restored one through
 * instantiateItem. This lets the update methods push a new position id, or a refresh, into every
 * live page. modType must not be null, because each method compares it with equals.
 */
package net.sollavan.zhitong.talents.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.dict.ModeType;
import net.sollavan.zhitong.talents.ResumeListFragment;

public class ResumePageAdapter extends FragmentPagerAdapter {

    /**
     * Passed to pages created later and pushed into existing ones by updatePickPosId.
     */
    private int mPosId;
    private String modType;

    /**
     * Index equals page position; slots for pages not yet created hold null.
     */
    private List<BaseFragment> fragmentList;

    public ResumePageAdapter(FragmentManager fm, int posId, String modType) {
        super(fm);
        mPosId = posId;
        this.modType = modType;
    }

    /**
     * mPosId is always updated for future pages, but existing pages are told about it only in
     * RECEIVE mode.
     */
    public void updatePickPosId(int posId){
        mPosId = posId;

        if(modType.equals(ModeType.RECEIVE) && fragmentList != null && fragmentList.size() > 0){
            for(BaseFragment fragment : fragmentList){
                // The cast relies on every stored page being a ResumeListFragment, which is what
                // getItem creates.
                if(fragment != null)
                    ((ResumeListFragment)fragment).updatePickPosId(posId);
            }
        }
    }

    public void updateResumeData(){
        if(modType.equals(ModeType.RECEIVE) && fragmentList != null && fragmentList.size() > 0){
            for(BaseFragment fragment : fragmentList){
                if(fragment != null)
                    ((ResumeListFragment)fragment).updateResumeData();
            }
        }
    }

    public void updateCurrentFragment(int position){
        if(fragmentList != null && fragmentList.size() > 0){
            // A position past the end of the list, or an unexpected fragment type, throws; the
            // exception is caught and its stack trace printed, so nothing is refreshed.
            try{
                ResumeListFragment fragment = (ResumeListFragment) fragmentList.get(position);
                if(fragment != null){
                    fragment.updateResumeDataPick();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        if(fragmentList == null){
            fragmentList = new ArrayList<>();
        }
        // Each page is stored at its own index, with empty slots for pages not yet created, so
        // list index equals position whatever order the pages are requested in.
        while (fragmentList.size() <= position) {
            fragmentList.add(null);
        }
        BaseFragment fragment = fragmentList.get(position);
        if (fragment == null) {
            // In STORE mode the first argument starts at 1, so pages 0, 1 and 2 receive 1, 2 and
            // 3; in RECEIVE mode it equals the position.
            if(modType.equals(ModeType.STORE)){
                fragment = ResumeListFragment.newInstance(position + 1, mPosId, modType);
            } else{
                fragment = ResumeListFragment.newInstance(position, mPosId, modType);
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
        }
        while (fragmentList.size() <= position) {
            fragmentList.add(null);
        }
        fragmentList.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return modType.equals(ModeType.RECEIVE) ? 4 : 3;
    }
}
