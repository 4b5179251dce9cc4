/*
 * Pairs the view and presenter interfaces for batch delivery. The presenter fetches recommended
 * resumes and verifies chat points, and holds the talents list and the point count for the view to
 * read. The view is called back after the resume list loads, when no data comes back, and with the
 * verification result to display.
 */
package com.talvoto.zhitong.position.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.request.VerifyChatPointReq;
import com.talvoto.zhitong.data.result.TalentsItem;
import com.talvoto.zhitong.data.result.VerifyChatPointResult;

import java.util.List;

public class BatchApplyDeliveryContract {

    public interface View
            extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void onLoadNoData();
        void getResumeListCallBack();
        void displayPoint(VerifyChatPointResult result);
    }

    public interface Presenter extends BasePresenter {
        //获取命中推荐的简历
        void getRecommandResumeList();

        //获取发起聊天点数
        int getPointChat();

        List<TalentsItem> getTalentsItemList();

        //校验聊天点数
        void verifyChatPoint(VerifyChatPointReq verifyChatPointReq);
    }
}
