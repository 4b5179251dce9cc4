/*
 * Declares the View and Presenter pair for batch delivery. The Presenter's fetchers return void,
 * so talent items and the chat point value are read through getTalentsItemList and getPointChat.
 * VerifyChatPointResult reaches the View as the argument of displayPoint.
 */
package net.sollavan.zhitong.position.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.request.VerifyChatPointReq;
import net.sollavan.zhitong.data.result.TalentsItem;
import net.sollavan.zhitong.data.result.VerifyChatPointResult;

public class BatchApplyDeliveryContract {

    public interface View extends BaseView<BatchApplyDeliveryContract.Presenter>, ContractImpl , LoadImpl{

        void getResumeListCallBack();

        void onLoadNoData();

        /**
         * This is the View's only method here that takes data; the other two take no arguments.
         */
        void displayPoint(VerifyChatPointResult verifyChatPointResult);
    }

    public interface Presenter extends BasePresenter {

        void getRecommandResumeList();

        List<TalentsItem> getTalentsItemList();

        void verifyChatPoint(VerifyChatPointReq verifyChatPointReq);

        int getPointChat();
    }
}
