/*
 * Declares the View and Presenter pair for an index page. The View's update methods take no data,
 * so banner items and the chatbot result are read through getIndexBannerList and
 * getHrChatbotResult.
 */
package net.sollavan.zhitong.position.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.HrChatbotResult;
import net.sollavan.zhitong.data.result.IndexPosBannerItem;

public class IndexPosContract {

    public interface View extends BaseView<IndexPosContract.Presenter>, ContractImpl, LoadImpl {

        void updateBannerListData();

        void updateHrChatbot();

        void showAssessmentEntrance(List<String> strings);
    }

    public interface Presenter extends BasePresenter {

        List<IndexPosBannerItem> getIndexBannerList();

        HrChatbotResult getHrChatbotResult();

        /**
         * Uses the same void fetch and string-list View method as IndexNewPosContract.
         */
        void getAssessmentEntrance();

    }
}
