/*
 * Declares the contract for a recruitment list screen. The presenter exposes
 * getWeiRecruitmentData, and the view receives the items as one List through displayContent.
 */
package net.sollavan.zhitong.me.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.WeiRecruitmentItem;

public class WeiRecruitmentContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void displayContent(List<WeiRecruitmentItem> mlist);
    }

    public interface Presenter extends BasePresenter {
        void getWeiRecruitmentData();
    }
}
