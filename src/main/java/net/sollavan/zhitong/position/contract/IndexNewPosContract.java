/*
 * Declares the View and Presenter pair for a resume intent page. getResumeIntentV2 returns void,
 * and its items are read through getResumeIntentItems.
 */
package net.sollavan.zhitong.position.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.ResumeIntentItem;

public class IndexNewPosContract {

    public interface View extends BaseView<IndexNewPosContract.Presenter> , ContractImpl, LoadImpl {

        void updateResumeIntent();

        /**
         * This is the View's only method here that carries data.
         */
        void showAssessmentEntrance(List<String> strings);
    }

    public interface Presenter extends BasePresenter {

        List<ResumeIntentItem> getResumeIntentItems();

        void getResumeIntentV2();

        void getAssessmentEntrance();

        /**
         * Returns nothing and has no matching View method in this contract.
         */
        void getCurrentArea();
    }
}
