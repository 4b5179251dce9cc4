/*
 * Supplies the two pages of a company detail pager: page 0 is the company home fragment, and any
 * other position gives a position list built from the company id. The flag chosen at construction
 * picks which list fragment is used and is also passed to the home fragment.
 */
package net.sollavan.zhitong.position.Presenter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.sollavan.zhitong.data.result.ComDetailBean;
import net.sollavan.zhitong.position.ComHomeFragment;
import net.sollavan.zhitong.position.ComPosFragment;
import net.sollavan.zhitong.position.FamousComPosFragment;

public class ComPageAdapter extends FragmentPagerAdapter {

    //公司是否参加专享活动，true为参加
    private boolean isHelpDelivery;

    private ComDetailBean mComDetailBean;

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * This constructor leaves isHelpDelivery false, so the second page uses ComPosFragment.
     */
    public ComPageAdapter(FragmentManager fragmentManager, ComDetailBean bean) {
        super(fragmentManager);
        mComDetailBean = bean;
    }

    public ComPageAdapter(FragmentManager fragmentManager, ComDetailBean bean, boolean isHelpDelivery) {
        super(fragmentManager);
        mComDetailBean = bean;
        this.isHelpDelivery = isHelpDelivery;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 falls to the list branch; with getCount fixed at 2 that is
        // only position 1.
        if (position == 0) {
            return ComHomeFragment.newInstance(mComDetailBean, isHelpDelivery);
        } else {
            // The list fragments take the company id as text, so it is turned into a String here.
            String comId = String.valueOf(mComDetailBean.getComId());
            //判断是否是参加专享活动的公司列表信息
            if(isHelpDelivery){
                return FamousComPosFragment.newInstance(comId);
            }else{
                return ComPosFragment.newInstance(comId);
            }
        }
    }

}
