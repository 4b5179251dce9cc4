/*
 * Drives a one-tap batch application screen. It pages through recommended jobs, chooses a resume,
 * submits a batch application, and for a chosen job looks up HR contacts and updates the chat
 * position parameters. bindPresenter loads the first page, and each later getRecommendJobList call
 * asks for the next one. Every request goes through ApiClient with a SimpleCallBack wrapping the
 * view, and results return through the view's callback methods. The view reads the stored job and
 * resume lists through the getters after the matching callbacks.
 */
package net.sollavan.zhitong.position.Presenter;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ComContactHr;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.data.result.RecommendJobResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.contract.OnekeyDeliveryContract;

public class OnekeyDeliveryPresenter implements OnekeyDeliveryContract.Presenter {

    private OnekeyDeliveryContract.View mView;

    /**
     * The page number of the next request. It starts at 1 and moves on only after a non-empty
     * page.
     */
    private int page = 1;

    private List<RecommendJobItem> mRecommendJobItems;

    private List<ResumeItem> resumePickList;

    private String mViewForm;

    private String posNum;

    /**
     * Records the resume id of the last successful batch application.
     */
    private String mResumeId = "";

    public OnekeyDeliveryPresenter(OnekeyDeliveryContract.View view, String viewForm, String posNum) {
        mView = view;
        mViewForm = viewForm;
        this.posNum = posNum;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getRecommendJobList();
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void getContactHrList(final RecommendJobItem item) {
        // Ids are turned into strings for the request, and the same item is passed back so the
        // view knows which job the contacts belong to.
        String comId = String.valueOf(item.getComId());
        String posId = String.valueOf(item.getPosId());
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getComHrList(comId, posId,
                new SimpleCallBack<>(mView, new ProcessCallBack<List<ComContactHr>>() {
                    @Override
                    public void onProcessResult(List<ComContactHr> result) {
                        mView.getContactHrCallBack(item, result);
                    }
                }, true));
    }

    @Override
    public void updateChatPosParams(final RecommendJobItem item, String conversationId, String posId, final String chatUserId, final String chatUserName) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).updateChatPosParams(conversationId, posId,
                new SimpleCallBack<>(mView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object result) {
                        mView.updateChatParamsCallBack(item, chatUserId, chatUserName);
                    }
                }, true));
    }

    @Override
    public void getChatComUsers(String comId, String posId, int tryCount) {
    }

    @Override
    public void getRecommendJobList() {
        // Requests a page of 10 recommended jobs for mViewForm and posNum, with a false first
        // flag.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getRecommendJobList(false, mViewForm, posNum,
                page, 10, new SimpleCallBack<>(mView, new ProcessCallBack<RecommendJobResult>() {

                    @Override
                    public boolean onProcessOtherCode(int responseCode, RecommendJobResult result, String errorInfo) {
                        // Any other response code counts as a failed page and returns true instead
                        // of using the superclass handling.
                        mView.updatePosListDataFailed();
                        return true;
                    }

                    @Override
                    public void onProcessResult(RecommendJobResult result) {
                        // An empty page is treated as failure and page is not advanced. For
                        // example, after pages 1 and 2 return jobs page is 3; if page 3 is empty
                        // the next call asks for page 3 again.
                        if (result.getPosList().size() > 0) {
                            mView.updatePosListData(result);
                            // Replaces the earlier list, so getRecommendJobItems returns only the
                            // latest page.
                            mRecommendJobItems = result.getPosList();
                            page++;
                        }
                        else {
                            mView.updatePosListDataFailed();
                        }
                    }
                }, true));
    }

    @Override
    public List<RecommendJobItem> getRecommendJobItems() {
        return mRecommendJobItems;
    }

    @Override
    public void pickResumeToSubmit() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeList(
                new SimpleCallBack<>(mView, new ProcessCallBack<ResumeItem.ResumeItemResult>() {
                    @Override
                    public void onProcessResult(ResumeItem.ResumeItemResult result) {
                        // With a null result or no resumes nothing happens and the view gets no
                        // callback.
                        if (result != null && result.getPerResumeList().size() > 0) {
                            // With exactly one resume its id goes straight to
                            // submitDefaultCallBack, and the picker and resumePickList are
                            // skipped.
                            if (result.getPerResumeList().size() == 1) {
                                mView.submitDefaultCallBack(String.valueOf(result.getPerResumeList().get(0).getId()));
                                return;
                            }
                            resumePickList = result.getPerResumeList();
                            mView.showPickResumeDialog();
                        }
                    }
                }, true));
    }

    @Override
    public List<ResumeItem> getResumePickList() {
        return resumePickList;
    }

    @Override
    public void submitResumeApply(String posIds, final String resumeId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).batchApply(posIds, resumeId,
                new SimpleCallBack<>(mView, new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String result) {
                        // Stored only after the application succeeds.
                        mResumeId = resumeId;
                        mView.updateApplyCallBack();
                    }
                }, true));
    }
}
