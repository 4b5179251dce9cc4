/*
 * Supplies resume list pages to a ViewPager: four in RECEIVE mode and three otherwise. Each page
 * is a ResumeListFragment created on first request and cached in fragmentList by page index. The
 * position id given at construction or through updatePickPosId goes to newly created fragments.
 * The update methods push a new id or a reload to the fragments already cached. modType must be
 * non-null, because every method calls equals on it.
 */
package com.talvoto.zhitong.talents.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvoto.zhitong.common.BaseFragment;
import com.talvoto.zhitong.data.dict.ModeType;
import com.talvoto.zhitong.talents.ResumeListFragment;

import java.util.ArrayList;
import java.util.List;

public class ResumePageAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragmentList;
    private int mPosId;
    private String modType;
    public ResumePageAdapter(FragmentManager fm,int posId,String type) {
        super(fm);
        mPosId = posId;
        modType = type;
    }

    /**
     * 通知所有fragment 需要更新职位id
     */
    public void updatePickPosId(int posId) {
        this.mPosId = posId;
        // The id is stored first so that pages created later get it; only RECEIVE mode forwards it
        // to existing pages, and null slots are skipped.
        if (modType.equals(ModeType.RECEIVE) && fragmentList != null && fragmentList.size() > 0) {
            for (BaseFragment fragment : fragmentList) {
                if (fragment != null)
                    ((ResumeListFragment) fragment).updatePickPosId(posId);
            }
        }
    }

    /**
     * 通知所有fragment 需要更新列表数据(状态变更)
     */
    public void updateResumeData() {
        // As with updatePickPosId, pages in any mode other than RECEIVE are not told to reload
        // here.
        if (modType.equals(ModeType.RECEIVE) && fragmentList != null && fragmentList.size() > 0) {
            for (BaseFragment fragment : fragmentList) {
                if (fragment != null)
                    ((ResumeListFragment) fragment).updateResumeData();
            }
        }
    }

    public void updateCurrentFragment(int selectedPos){
        if(fragmentList != null && !fragmentList.isEmpty()){
            // A position outside the cached list throws IndexOutOfBoundsException, which is caught
            // and printed, so nothing reloads.
            try{
                ResumeListFragment fragment = (ResumeListFragment)fragmentList.get(selectedPos);
                if(fragment != null)
                    fragment.updateResumeDataPick();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        BaseFragment fg = null;
        // Lazy caching: each fragment is stored at its page index, with empty slots for pages not
        // yet created.
        while (fragmentList.size() <= position) {
            fragmentList.add(null);
        }
        fg = fragmentList.get(position);
        if (fg == null) {
            // Store pages pass position + 1, so pages 0 to 2 map to values 1 to 3 and skip 0.
            // Other modes pass the position unchanged, which covers 0 to 3.
            if(modType.equals(ModeType.STORE)){//人才库
                fg = ResumeListFragment.newInstance(position+1,mPosId,modType);
                fragmentList.set(position, fg);
            }
            else {
                fg = ResumeListFragment.newInstance(position,mPosId,modType);
                fragmentList.set(position, fg);
            }
        }
        return fg;
    }

    @Override
    public int getCount() {
        //0未处理，1-已约面，2-已入职，3-放弃机会
        return modType.equals(ModeType.RECEIVE) ? 4 : 3;
    }
}
