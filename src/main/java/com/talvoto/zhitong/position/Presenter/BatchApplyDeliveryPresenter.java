/*
 * Runs a batch delivery screen that needs two pieces of server data. On bind it starts two
 * requests at once: one stores the user's remaining chat point count, and one loads recommended
 * resumes for the position id given to the constructor. The results are kept in fields, and the
 * view reads them through getPointChat and getTalentsItemList after its callbacks fire.
 * verifyChatPoint passes a request body to the server and hands the result to the view on both the
 * success path and the 400 path. onDetach drops the view reference.
 */
package com.talvoto.zhitong.position.Presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.request.VerifyChatPointReq;
import com.talvoto.zhitong.data.result.CheckRemainedPointResult;
import com.talvoto.zhitong.data.result.TalentsItem;
import com.talvoto.zhitong.data.result.TalentsResult;
import com.talvoto.zhitong.data.result.VerifyChatPointResult;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.position.contract.BatchApplyDeliveryContract;

import java.util.List;

public class BatchApplyDeliveryPresenter implements BatchApplyDeliveryContract.Presenter {
    private BatchApplyDeliveryContract.View mView;
    private int mPosId;
    private int mViewFrom;
    /**
     * Holds 0 until the getPoint response arrives, so getPointChat returns 0 if it is called
     * before then.
     */
    private int pointChat;
    private List<TalentsItem> mTalentsItemList;

    /**
     * Registers itself with the view right away, so the view can call bindPresenter later.
     */
    public BatchApplyDeliveryPresenter(BatchApplyDeliveryContract.View view, int posId, int viewFrom) {
        this.mView = view;
        this.mPosId = posId;
        this.mViewFrom = viewFrom;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // The two requests are not chained and may finish in either order.
        getPoint();
        getRecommandResumeList();
    }

    @Override
    public void onDetach() {
        if (null != mView) {
            mView = null;
        }
    }

    private void getPoint() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).checkRemanentPoint(new SimpleCallBack<CheckRemainedPointResult>(mView, new ProcessCallBack<CheckRemainedPointResult>() {
            @Override
            public void onProcessResult(CheckRemainedPointResult checkRemainedPointResult) {
                // The count is stored without telling the view; the view picks it up later through
                // getPointChat.
                pointChat = checkRemainedPointResult.getPointChat();
            }
        }, false));
    }

    @Override
    public void verifyChatPoint(VerifyChatPointReq body) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).verifyChatPoint(body, new SimpleCallBack<VerifyChatPointResult>(mView, new ProcessCallBack<VerifyChatPointResult>() {
            @Override
            public void onProcessResult(VerifyChatPointResult verifyChatPointResult) {
                mView.displayPoint(verifyChatPointResult);
            }

            // A 400 response still carries a result, and the view displays it the same way as a
            // success.
            @Override
            public boolean onProcess400(VerifyChatPointResult verifyChatPointResult, String errMsg) {
                mView.displayPoint(verifyChatPointResult);
                return true;
            }
        }));
    }

    @Override
    public int getPointChat() {
        return pointChat;
    }

    @Override
    public void getRecommandResumeList() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getRecommandResume(mPosId, true, mViewFrom, 1, 7, new SimpleCallBack<TalentsResult>(mView, new ProcessCallBack<TalentsResult>() {
            @Override
            public boolean onProcessOtherCode(int code, TalentsResult talentsResult, String msg) {
                mView.onLoadNoData();
                return true;
            }

            @Override
            public void onProcessResult(TalentsResult talentsResult) {
                // Only a page with at least one row replaces the stored list. A missing or empty
                // page leaves the previous list in place and shows the empty state.
                if (null != talentsResult.getResumePage() && null != talentsResult.getResumePage().getRows()
                        && talentsResult.getResumePage().getRows().size() > 0) {
                    mTalentsItemList = talentsResult.getResumePage().getRows();
                    mView.getResumeListCallBack();
                } else {
                    mView.onLoadNoData();
                }
            }
        }), mView);
    }

    /**
     * Returns the list from the last non-empty response, or null before one arrives.
     */
    @Override
    public List<TalentsItem> getTalentsItemList() {
        return mTalentsItemList;
    }
}
