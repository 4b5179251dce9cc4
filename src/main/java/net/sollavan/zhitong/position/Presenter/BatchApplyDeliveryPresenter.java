/*
 * Fetches, for one position, the account's remaining chat points and a short list of recommended
 * resumes, and verifies chat points when the view asks, passing each result to the bound view. The
 * constructor registers itself with the view, and bindPresenter then starts the points request and
 * the resume request side by side, so neither result exists until its own callback runs. The point
 * count and the resume list are cached in fields for the view to read through getters; until their
 * requests succeed they stay at zero and null. onDetach drops the view reference.
 */
package net.sollavan.zhitong.position.Presenter;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.VerifyChatPointReq;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.TalentsItem;
import net.sollavan.zhitong.data.result.TalentsResult;
import net.sollavan.zhitong.data.result.VerifyChatPointResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.contract.BatchApplyDeliveryContract;

public class BatchApplyDeliveryPresenter implements BatchApplyDeliveryContract.Presenter {

    private BatchApplyDeliveryContract.View mView;

    /**
     * Last chat-point balance from the points request; zero until that request succeeds, and
     * getPointChat returns it as is.
     */
    private int pointChat;

    private int mPosId;

    /**
     * Stays null until a response brings at least one row; a later empty response does not clear
     * it.
     */
    private List<TalentsItem> mTalentsItemList;


    private int mViewFrom;

    public BatchApplyDeliveryPresenter(BatchApplyDeliveryContract.View view, int posId, int viewFrom) {
        this.mView = view;
        this.mPosId = posId;
        this.mViewFrom = viewFrom;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getPoint();
        getRecommandResumeList();
    }

    private void getPoint() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
            .checkRemanentPoint(new SimpleCallBack<>(mView, new ProcessCallBack<CheckRemainedPointResult>() {
                @Override
                public void onProcessResult(CheckRemainedPointResult object) {
                    pointChat = object.getPointChat();
                }
            }, false));
    }

    @Override
    public void verifyChatPoint(VerifyChatPointReq req) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .verifyChatPoint(req, new SimpleCallBack<VerifyChatPointResult>(mView, new ProcessCallBack<VerifyChatPointResult>() {
                    @Override
                    public void onProcessResult(VerifyChatPointResult object) {
                        mView.displayPoint(object);
                    }
                    @Override
                    public boolean onProcess400(VerifyChatPointResult object, String msg) {
                        mView.displayPoint(object);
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
        // Makes a single request with the fixed arguments 1 and 7 and keeps no paging state, so
        // each call fetches the same slice again.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getRecommandResume(mPosId,true,mViewFrom,1,7,new SimpleCallBack<>(
                mView, new ProcessCallBack<TalentsResult>() {

            @Override
            public boolean onProcessOtherCode(int code, TalentsResult object, String msg) {
                mView.onLoadNoData();
                return true;
            }

            @Override
            public void onProcessResult(TalentsResult object) {
                // Rows are stored only when the page, its rows and at least one row all exist;
                // otherwise the view shows no data and any earlier list is kept.
                if (object.getResumePage() != null && object.getResumePage().getRows() != null && object.getResumePage().getRows().size() > 0) {
                    mTalentsItemList = object.getResumePage().getRows();
                    mView.getResumeListCallBack();
                } else {
                    mView.onLoadNoData();
                }
            }
        }), mView);
    }

    @Override
    public List<TalentsItem> getTalentsItemList() {
        return mTalentsItemList;
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }
}
