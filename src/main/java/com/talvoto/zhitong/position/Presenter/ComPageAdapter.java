/*
 * Feeds a two-page pager on a company detail screen. Index 0 is the company home fragment, and
 * every other index is a position list for the same company. The isHelpDelivery flag picks which
 * list fragment appears and is also passed to the home fragment.
 */
package com.talvoto.zhitong.position.Presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvoto.zhitong.data.result.ComDetailBean;
import com.talvoto.zhitong.position.ComHomeFragment;
import com.talvoto.zhitong.position.ComPosFragment;
import com.talvoto.zhitong.position.FamousComPosFragment;

public class ComPageAdapter extends FragmentPagerAdapter {

    private ComDetailBean mComDetailBean;
    /**
     * Stays false with the two-argument constructor, so that pager shows ComPosFragment.
     */
    private boolean isHelpDelivery;


    public ComPageAdapter(FragmentManager fm, ComDetailBean comDetailBean) {
        super(fm);
        mComDetailBean =  comDetailBean;
    }

    public ComPageAdapter(FragmentManager fm, ComDetailBean comDetailBean, boolean isHelpDelivery){
        super(fm);
        mComDetailBean = comDetailBean;
        this.isHelpDelivery = isHelpDelivery;
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0){
            return  ComHomeFragment.newInstance(mComDetailBean, isHelpDelivery);
        }else{
            // The company id is passed as a string. FamousComPosFragment is used when
            // isHelpDelivery is true, and ComPosFragment otherwise.
            String comId = String.valueOf(mComDetailBean.getComId());
            return isHelpDelivery ? FamousComPosFragment.newInstance(comId) : ComPosFragment.newInstance(comId);
        }
    }

    @Override
    public int getCount() {
        // The count is fixed at 2, so getItem is only asked for positions 0 and 1.
        return 2;
    }

}
