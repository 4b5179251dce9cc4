/*
 * Drives a job position detail screen by fetching data through ApiClient, keeping each response in
 * a field, and telling the view which part changed so it can read it back through the getters.
 * bindPresenter starts three requests side by side: job detail, contract detail and recommended
 * jobs. Only after job detail arrives does it ask for company detail and, for fair jobs,
 * reservation status, because both need ids from that response. User actions such as collecting,
 * applying, reserving and starting a chat read the stored detail and update shared flags
 * (isReserve, isCollect, mResumeId) that later getters and requests depend on. onDetach drops the
 * view reference.
 */
package net.sollavan.zhitong.position.Presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ChatComUsers;
import net.sollavan.zhitong.data.result.ComContactHr;
import net.sollavan.zhitong.data.result.ComDetailResult;
import net.sollavan.zhitong.data.result.JobDetailResult;
import net.sollavan.zhitong.data.result.JobOrFairReserveResult;
import net.sollavan.zhitong.data.result.PosContractResult;
import net.sollavan.zhitong.data.result.RecommendJobResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.data.result.SimilarPositionListResult;
import net.sollavan.zhitong.network.HttpStatusCode;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.contract.JobPosDetailContract;
import net.sollavan.zhitong.util.ToastUtil;

/**
 * 职位详情Presenter
 */
public class JobPosDetailPresenter implements JobPosDetailContract.Presenter {
    /**
     * Log tag, used when an application request returns a non-success code.
     */
    private static final String TAG = JobPosDetailPresenter.class.getSimpleName();

    /**
     * Set in the constructors and cleared by onDetach; every request callback below reports back
     * through it.
     */
    private JobPosDetailContract.View mView;

    /**
     * Stays null until the first successful job detail response; collect, reservation and the
     * reserve/collect getters check for null before reading it.
     */
    private JobDetailResult mJobDetailResult;
    private PosContractResult mJobDetailContract;
    /**
     * prodId and comId are read only by the fair reservation query; jobPosNum keys the detail,
     * contract, similar and recommended requests.
     */
    private int prodId;
    private int comId;
    private String jobPosNum;
    /**
     * Filled by loadComDetail, which takes the company id from the job detail response rather than
     * from the comId field.
     */
    private ComDetailResult mComDetailResult;
    /**
     * Empty until an application succeeds, then holds that resume id so getChatComUsers can send
     * it.
     */
    private String mResumeId = "";
    /**
     * resumePickList and defaultResumeId are filled only when the resume list has two or more
     * entries; with one entry it is submitted directly.
     */
    private List<ResumeItem> resumePickList;
    private int defaultResumeId;
    /**
     * One flag covers both a fair reservation and a successful application, since
     * submitResumeApply also sets it.
     */
    private boolean isReserve;// 用来判断是否预约,职位详情返回的参数是用来判断是否投递(申请职位)
    private boolean isFairJob;// 用来判断是否招聘会
    private boolean isPerCommend;
    /**
     * Stored by loadDefaultResume and read by getDefaultResume and getResumeList.
     */
    private ResumeItem.ResumeItemResult resumeResult;
    /**
     * Set only by the collect and uncollect success callbacks; before either has run, getIsCollect
     * falls back on the detail response.
     */
    private boolean isCollect;

    /**
     * Registers itself with the view but starts no request; isPerCommend stays false and loading
     * waits for bindPresenter.
     */
    public JobPosDetailPresenter(JobPosDetailContract.View mView, int prodId, int comId, String jobPosNum, boolean isFairJob) {
        this.mView = mView;
        this.prodId = prodId;
        this.comId = comId;
        this.jobPosNum = jobPosNum;
        this.isFairJob = isFairJob;
        this.mView.setPresenter(this);
    }

    /**
     * Same as the other constructor, plus the isPerCommend value passed on to the job detail
     * request.
     */
    public JobPosDetailPresenter(JobPosDetailContract.View mView, int prodId, int comId, String jobPosNum, boolean isFairJob, boolean isPerCommend) {
        this.mView = mView;
        this.prodId = prodId;
        this.comId = comId;
        this.jobPosNum = jobPosNum;
        this.isFairJob = isFairJob;
        this.isPerCommend = isPerCommend;
        this.mView.setPresenter(this);
    }

    @Override
    public void updateJobPosPresenterParams(boolean isPerCommend, int prodId, int comId, String jobPosNum, boolean isFairJob) {
        this.prodId = prodId;
        this.comId = comId;
        this.jobPosNum = jobPosNum;
        this.isFairJob = isFairJob;
        this.isPerCommend = isPerCommend;
        bindPresenter();
    }

    @Override
    public void bindPresenter() {
        // The three requests do not depend on each other, so their responses may reach the view in
        // any order.
        loadJobDetail();
        getPosContractDetail();
        getRecommendJobList();
    }

    @Override
    public void onDetach() {
        if (null != mView) {
            mView = null;
        }
    }

    /**
     * An empty position number shows a toast and stops, so no other request is chained from here.
     * On success the result is stored before updateReserveJobStatus and loadComDetail run, because
     * both read mJobDetailResult.
     */
    private void loadJobDetail() {
        if (TextUtils.isEmpty(jobPosNum)) {
            mView.showToastTips("获取简历错误，请重试");
            return;
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getJobPosDetail(jobPosNum, isPerCommend, new SimpleCallBack<JobDetailResult>(mView, new ProcessCallBack<JobDetailResult>() {
            @Override
            public void onProcessResult(JobDetailResult result) {
                if (result != null) {
                    mJobDetailResult = result;
                    mView.updateJobDetailData();
                    updateReserveJobStatus();
                    loadComDetail();
                }
            }
        }));
    }

    private void updateReserveJobStatus() {
        // Plain job positions skip this query; for them getReserveState relies on the detail's
        // isApplyPos instead.
        if (isFairJob) {
            String posId = String.valueOf(mJobDetailResult.getPosDetail().getPosId());
            // The position id is turned into a string above and parsed back to an int here for the
            // request.
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getJobFairOrJobPosReserve(String.valueOf(prodId), comId, Integer.parseInt(posId), new SimpleCallBack<>(mView, new ProcessCallBack<JobOrFairReserveResult>() {
                @Override
                public void onProcessResult(JobOrFairReserveResult result) {
                    isReserve = result.isReserve();
                    mView.updateJobReserve();
                }
            }));
        }
    }

    private void getPosContractDetail() {
        // Unlike job detail, the contract result is stored and reported without a null check.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPosContractDetail(jobPosNum, new SimpleCallBack<>(mView, new ProcessCallBack<PosContractResult>() {
            @Override
            public void onProcessResult(PosContractResult result) {
                mJobDetailContract = result;
                mView.updateJobDetailContract();
            }
        }));
    }

    private void loadComDetail() {
        // Taken from the loaded detail, so this method only works after loadJobDetail has stored a
        // result.
        String comIdStr = String.valueOf(mJobDetailResult.getPosDetail().getComId());
        if (TextUtils.isEmpty(comIdStr)) {
            mView.showToastTips("获取企业详情错误，请重试");
            return;
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getComDetailInfo(comIdStr, new SimpleCallBack<>(mView, new ProcessCallBack<ComDetailResult>() {
            @Override
            public void onProcessResult(ComDetailResult result) {
                // A null company result leaves the previous mComDetailResult and skips the view
                // update.
                if (result != null) {
                    mComDetailResult = result;
                    mView.setComDetailsData();
                }
            }
        }));
    }

    @Override
    public void doCollectAction() {
        // Nothing happens until the detail has loaded, since the current state and the position id
        // both come from it.
        if (TextUtils.isEmpty(jobPosNum) || mJobDetailResult == null) {
            return;
        }

        String posId = String.valueOf(mJobDetailResult.getPosDetail().getPosId());
        // The collection state is flipped locally before the request returns, so the view on the
        // last line of this method already shows the new state. isCollect follows only after the
        // server succeeds; a failed request flips the state back.
        if (mJobDetailResult.isCollectionStatus()) {
            // 取消收藏
            mJobDetailResult.setCollectionStatus(false);
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).unFavoritePosAction(posId, new SimpleCallBack<>(mView, new ProcessCallBack<String>() {
                @Override
                public void onProcessResult(String result) {
                    isCollect = false;
                    mView.showToastTips("取消收藏成功");
                }

                @Override
                public boolean onProcessOtherCode(int code, String status, String message) {
                    // Restores the previous state before handing the code to the default handling
                    // in the parent callback.
                    restoreCollectStatus(true);
                    return super.onProcessOtherCode(code, status, message);
                }

                @Override
                public boolean onProcessClientError(Throwable e) {
                    restoreCollectStatus(true);
                    return super.onProcessClientError(e);
                }
            }));
        } else {
            // 未收藏当前职位
            mJobDetailResult.setCollectionStatus(true);
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).doFavoritePosAction(posId, new SimpleCallBack<>(mView, new ProcessCallBack<String>() {
                @Override
                public void onProcessResult(String result) {
                    isCollect = true;
                    mView.showToastTips("收藏成功");
                }

                @Override
                public boolean onProcessOtherCode(int code, String status, String message) {
                    // Collecting failed, so the position goes back to uncollected.
                    restoreCollectStatus(false);
                    return super.onProcessOtherCode(code, status, message);
                }

                @Override
                public boolean onProcessClientError(Throwable e) {
                    restoreCollectStatus(false);
                    return super.onProcessClientError(e);
                }
            }, true));
        }
        // Runs right after the request is sent, so it shows the optimistic state set in the chosen
        // branch.
        mView.updateCollectStatus(mJobDetailResult.isCollectionStatus());
    }

    /** Puts the collection state shown and held back to what it was before a failed request. */
    private void restoreCollectStatus(boolean collected) {
        mJobDetailResult.setCollectionStatus(collected);
        mView.updateCollectStatus(collected);
    }

    @Override
    public void pickResumeToSubmit() {
        // With exactly one resume its id goes straight to submitDefaultCallBack; with, say, three
        // resumes the list and default id are stored and the picker is shown; an empty list does
        // nothing.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeList(new SimpleCallBack<>(mView,
                new ProcessCallBack<ResumeItem.ResumeItemResult>() {
                    @Override
                    public void onProcessResult(ResumeItem.ResumeItemResult result) {
                        if (result != null && result.getPerResumeList().size() > 0) {
                            if (result.getPerResumeList().size() == 1) {
                                mView.submitDefaultCallBack(String.valueOf(result.getPerResumeList().get(0).getId()));
                            } else {
                                resumePickList = result.getPerResumeList();
                                defaultResumeId = result.getDefaultId();
                                mView.showPickResumeDialog();
                            }
                        }
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, ResumeItem.ResumeItemResult result, String message) {
                        // A failed code here is treated as the user having no resume.
                        if (code == HttpStatusCode.CODE_FAILED) {
                            mView.showNoResumeDialog();
                        }
                        return super.onProcessOtherCode(code, result, message);
                    }
                }, true));
    }

    @Override
    public void submitResumeApply(String posId, final String resumeId) {
        // posId and resumeId come from the caller, not from stored fields.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).applyJobPos(posId, resumeId, new SimpleCallBack<>(mView, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String result) {
                // Success marks the position as applied and remembers which resume was used for
                // later chat requests.
                isReserve = true;
                mResumeId = resumeId;
                mView.updateApplyCallBack();
            }

            @Override
            public boolean onProcessOtherCode(int code, String status, String message) {
                Log.e(TAG, "onProcessOtherCode: " + code);
                // Failure statuses other than the two handled cases are ignored silently; any
                // other code shows the server message.
                if (code == HttpStatusCode.CODE_FAILED) {
                    switch (status) {
                        case "apply_failure_non": // 没有基本简历
                            mView.showNoResumeDialog();
                            break;

                        case "apply_failure_unaudit": // 未审核
                            mView.showOptimizeDialog();
                            break;

                        default:
                            break;
                    }
                } else {
                    ToastUtil.showShort(message);
                }
                return super.onProcessOtherCode(code, status, message);
            }
        }));
    }

    @Override
    public List<ResumeItem> getResumePickList() {
        return resumePickList;
    }

    @Override
    public int getDefaultResumeId() {
        return defaultResumeId;
    }

    @Override
    public boolean getReserveState() {
        // True when either a local action succeeded or the server reports an application. For
        // example, if the detail says isApplyPos false and submitResumeApply then succeeds,
        // isReserve makes this return true.
        return isReserve || (mJobDetailResult != null && mJobDetailResult.isApplyPos());
    }

    @Override
    public boolean getIsCollect() {
        // Either a successful collect request this session or the collection status in the loaded
        // detail makes this true.
        return isCollect || (mJobDetailResult != null && mJobDetailResult.isCollectionStatus());
    }

    @Override
    public void reservationJob() {
        if (mJobDetailResult == null || mJobDetailResult.getPosDetail() == null) {
            // 预约参数异常
            return;
        }
        String posId = String.valueOf(mJobDetailResult.getPosDetail().getPosId());
        // Reserves using the position id from the loaded detail; success updates the shared
        // reserve flag and the view.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).reservationFairJob(posId, new SimpleCallBack<String>(mView, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String result) {
                isReserve = true;
                mView.updateJobReserve();
                mView.showToastTips("预约成功");
            }

            @Override
            public boolean onProcessOtherCode(int code, String status, String message) {
                // Unlike submitResumeApply, unknown failure statuses here still show the message.
                if (code == HttpStatusCode.CODE_FAILED) {
                    switch (status) {
                        case "uncomplete": // 没有简历
                            mView.showNoResumeDialog();
                            break;

                        case "notoptimized": // 简历不完整
                            mView.showOptimizeDialog();
                            break;
                        default:
                            ToastUtil.showShort(message);
                            break;
                    }
                } else {
                    ToastUtil.showShort(message);
                }
                return super.onProcessOtherCode(code, status, message);
            }
        }, true));
    }

    @Override
    public void getContactHrList(String comIdStr, String posId) {
        // Both ids come from the caller, and the list is handed to the view as received.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getComHrList(comIdStr, posId, new SimpleCallBack<>(mView, new ProcessCallBack<List<ComContactHr>>() {
            @Override
            public void onProcessResult(List<ComContactHr> list) {
                mView.getContactHrCallBack(list);
            }
        }, true));
    }

    @Override
    public void loadSimilarPosList() {
        // Asks with the fixed source "pos_detail" and a count of 25. The view hears true only when
        // at least one similar position comes back; an empty list or a non-success code gives
        // false, and a null result gives no callback at all.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getSimilarPosList("pos_detail", jobPosNum, null, null, 25, new SimpleCallBack<SimilarPositionListResult>(mView, new ProcessCallBack<SimilarPositionListResult>() {
            @Override
            public boolean onProcessOtherCode(int code, SimilarPositionListResult result, String message) {
                mView.updateEntrustCallBack(false);
                return super.onProcessOtherCode(code, result, message);
            }

            @Override
            public void onProcessResult(SimilarPositionListResult result) {
                if (result != null) {
                    if (result.getSimilarPos() != null && result.getSimilarPos().size() > 0) {
                        mView.updateEntrustCallBack(true);
                    } else {
                        mView.updateEntrustCallBack(false);
                    }
                }
            }
        }));
    }

    @Override
    public void updateChatPosParams(String conversationId, String posId, final String chatUserId, final String chatUserName) {
        // The chat user id and name are not sent; on success they are handed back unchanged so the
        // view can open that chat.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).updateChatPosParams(conversationId, posId, new SimpleCallBack<>(mView, new ProcessCallBack() {
            @Override
            public void onProcessResult(Object o) {
                mView.updateChatParamsCallBack(chatUserId, chatUserName);
            }
        }, true));
    }

    @Override
    public JobDetailResult getJobDetailResult() {
        return mJobDetailResult;
    }

    @Override
    public PosContractResult getJobDetailContract() {
        return mJobDetailContract;
    }

    @Override
    public ComDetailResult getComDetailResult() {
        return mComDetailResult;
    }

    @Override
    public void getRecommendJobList() {
        // Passes fixed arguments alongside jobPosNum and forwards the result to the view without
        // checking it.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getRecommendJobList(false,
                "5", jobPosNum, 1, 15, new SimpleCallBack<>(mView, new ProcessCallBack<RecommendJobResult>() {
                    @Override
                    public void onProcessResult(RecommendJobResult result) {
                        mView.updatePosListData(result);
                    }
                }));
    }

    @Override
    public void getChatComUsers(final int initiateChatMsgType) {
        // The try only covers building and sending the request, such as reading the position id
        // from a detail that may not have loaded yet; it does not catch errors inside the
        // callbacks.
        try {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getChatComUsers(String.valueOf(mJobDetailResult.getPosDetail().getPosId()),
                    null, initiateChatMsgType, mResumeId, new SimpleCallBack<>(mView, new ProcessCallBack<String>() {
                        @Override
                        public void onProcessResult(String result) {
                            // The response arrives as a JSON string and is parsed with Gson;
                            // initiateChatMsgType is passed back so the view knows which action
                            // started the chat.
                            mView.chatComUsersCallBack(new Gson().fromJson(result, ChatComUsers.class), initiateChatMsgType);
                        }

                        @Override
                        public boolean onProcessOtherCode(int code, String status, String message) {
                            if (code == HttpStatusCode.CODE_FAILED) {
                                // A null status is mapped to an empty string because switching on
                                // a null String throws NullPointerException.
                                switch (status == null ? "" : status) {
                                    case "uncomplete": // 没有简历
                                        mView.showNoResumeDialog();
                                        break;

                                    case "notoptimized": // 简历不完整
                                        mView.showOptimizeDialog();
                                        break;
                                    default:
                                        ToastUtil.showShort(message);
                                        break;
                                }
                            } else {
                                ToastUtil.showShort(message);
                            }
                            return super.onProcessOtherCode(code, status, message);
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadDefaultResume() {
        // Fetches the resume list again and stores it; the view navigates only if a resume
        // matching the default id exists.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeList(new SimpleCallBack<>(mView, new ProcessCallBack<ResumeItem.ResumeItemResult>() {
            @Override
            public void onProcessResult(ResumeItem.ResumeItemResult result) {
                resumeResult = result;
                if (getDefaultResume() != null) {
                    mView.gotoMyResume();
                }
            }
        }));
    }

    @Override
    public ResumeItem getDefaultResume() {
        // Scans the stored list for the default id. With defaultId 7 and ids 3 and 7, the second
        // item is returned; with no match or no stored result, null.
        if (resumeResult != null) {
            int defaultId = resumeResult.getDefaultId();
            for (int i = 0; i < resumeResult.getPerResumeList().size(); i++) {
                ResumeItem item = resumeResult.getPerResumeList().get(i);
                if (item.getId() == defaultId) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public List<ResumeItem> getResumeList() {
        // Requires loadDefaultResume to have stored a result first; before that resumeResult is
        // null and this call throws.
        return resumeResult.getPerResumeList();
    }

}
