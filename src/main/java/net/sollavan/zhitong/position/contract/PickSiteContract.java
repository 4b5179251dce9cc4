/*
 * Declares a minimal presenter and view pair for choosing a fair site: the view is told to refresh
 * through updatePickSiteData, which takes no argument, and reads the site list back from
 * getFairSiteList.
 */
package net.sollavan.zhitong.position.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.FairSiteItem;

public class PickSiteContract {

    public interface Presenter extends BasePresenter {
        List<FairSiteItem> getFairSiteList();
    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updatePickSiteData();
    }
}
