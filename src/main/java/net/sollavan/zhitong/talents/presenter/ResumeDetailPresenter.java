/*
 * Backs the detail screen of a single resume. It loads the resume and then runs follow-up actions
 * on that same resume: buying contact info, dealing with it, collecting or removing it from
 * collections, saving a chat session, sharing, checking interview status and binding a serving
 * number, each reported to the view. The resume id, mode type, position id and source ids from the
 * constructor are kept in fields and reused in the requests. A successful detail load overwrites
 * the mode type and source ids with the server's values, so later calls send those. Most requests
 * go through SimpleCallBack wrappers, but addCollect subscribes to the result stream directly and
 * manages the load dialog itself.
 */
package net.sollavan.zhitong.talents.presenter;

import android.text.TextUtils;

import java.util.ArrayList;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.request.AddCollectReq;
import net.sollavan.zhitong.data.request.CopBindPerUserReq;
import net.sollavan.zhitong.data.request.DealResumeReq;
import net.sollavan.zhitong.data.request.DeleteCollectReq;
import net.sollavan.zhitong.data.request.ViewContactInfoReq;
import net.sollavan.zhitong.data.result.AddCollectResult;
import net.sollavan.zhitong.data.result.CheckInviteTypeResult;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.CopBindPerUserResult;
import net.sollavan.zhitong.data.result.DealResumeResult;
import net.sollavan.zhitong.data.result.ResumeDetailResultCom;
import net.sollavan.zhitong.data.result.ResumeShareResult;
import net.sollavan.zhitong.data.result.ViewContactInfoResult;
import net.sollavan.zhitong.im.data.InviteParams;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.talents.contract.ResumeDetailContract;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ToastUtil;

import rx.Subscriber;

public class ResumeDetailPresenter implements ResumeDetailContract.Presenter {
    private ResumeDetailContract.View mView;
    /**
     * Kept as a string. viewContactInfo, dealResume and addCollect parse it with Integer.parseInt,
     * so a non-numeric id throws NumberFormatException in those calls.
     */
    private String mResumeId;
    /**
     * Starts as the constructor value and is replaced by the mode type returned by each successful
     * detail load.
     */
    private String mModType;
    private int mPosId;
    /**
     * Replaced after each successful detail load by the returned source id, converted with
     * String.valueOf.
     */
    private String mSourceIds;
    private int pointChat;

    /**
     * Registers itself with the view before returning; nothing is loaded until bindPresenter runs.
     */
    public ResumeDetailPresenter(ResumeDetailContract.View view, String resumeId, String modType, int posId, String sourceIds) {
        mView = view;
        mResumeId = resumeId;
        mModType = modType;
        mPosId = posId;
        mSourceIds = sourceIds;
        view.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        loadResumeDetail();
    }

    @Override
    public void loadResumeDetail() {
        if (TextUtils.isEmpty(mResumeId)) {
            mView.showToastTips("获取简历Id错误");
            return;
        } else {
            ApiClient
                    .getApiClientInstance(BaseApplication.getInstance())
                    .getResumeDetailCom(mResumeId, mModType, mPosId, mSourceIds, new SimpleCallBack<>(mView, new ProcessCallBack<ResumeDetailResultCom>() {

                        @Override
                        public boolean onProcessOtherCode(int code, ResumeDetailResultCom resumeDetailResult, String message) {
                            mView.loadResumeDetailError(message);
                            return super.onProcessOtherCode(code, resumeDetailResult, message);
                        }

                        @Override
                        public void onProcessResult(ResumeDetailResultCom resumeDetailResult) {
                            // Any exception while reading the nested resume view, for example when
                            // getResumeViewVo returns null, is caught and printed, so the result
                            // below is still shown.
                            try {
                                if (resumeDetailResult != null) {
                                    mModType = resumeDetailResult.getResumeViewVo().getModType();
                                    mSourceIds = String.valueOf(resumeDetailResult.getResumeViewVo().getSourceId());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Called even when the result is null, which leaves the null case to
                            // the view.
                            mView.displayResumeDetail(resumeDetailResult);
                        }

                    }, false));
        }
    }

    @Override
    public void viewContactInfo() {
        ArrayList<Integer> integers = new ArrayList<>();
        ArrayList<Integer> posIds = new ArrayList<>();
        integers.add(Integer.parseInt(mResumeId));
        posIds.add(mPosId);
        ViewContactInfoReq viewContactInfoReq = new ViewContactInfoReq(integers, posIds, mModType);
        LogUtil.takeBehaviorLog("com:app:resume:buy", "resumeId", mResumeId + "", "from", mModType);
        ApiClient
                .getApiClientInstance(BaseApplication.getInstance())
                .viewContactInfo(viewContactInfoReq, new SimpleCallBack<ViewContactInfoResult>(mView, new ProcessCallBack<ViewContactInfoResult>() {
                    @Override
                    public void onProcessResult(ViewContactInfoResult result) {
                        // Any failure entry takes priority, and the error message of the entry
                        // fetched with get(0) is shown. Success is reported only when there are no
                        // failures and at least one contact comes back; a reply with neither gives
                        // no callback.
                        if (result.getFailResIdMap() != null && result.getFailResIdMap().size() > 0) {
                            mView.viewContactInfoFail(result.getFailResIdMap().get(0).getErrorMsg());
                        } else {
                            if (result.getResumeContactList() != null && result.getResumeContactList().size() > 0) {
                                mView.viewContactInfoSucceed();
                            }
                        }
                    }
                }, true));

    }

    @Override
    public void checkRemainedPoint() {
        ApiClient
                .getApiClientInstance(BaseApplication.getInstance())
                .checkRemanentPoint(new SimpleCallBack<>(mView, new ProcessCallBack<CheckRemainedPointResult>() {
                    @Override
                    public void onProcessResult(CheckRemainedPointResult result) {
                        mView.showRemainedPointDialog(result);
                    }
                }, true));
    }

    @Override
    public void dealResume(int sourceId, int dealType, String modType) {
        DealResumeReq dealResumeReq = new DealResumeReq(Integer.parseInt(mResumeId), sourceId, dealType, modType);
        ArrayList<DealResumeReq> dealResumeReqs = new ArrayList<>();
        dealResumeReqs.add(dealResumeReq);
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .dealResume(dealResumeReqs, new SimpleCallBack<>(mView, new ProcessCallBack<DealResumeResult>() {
                    @Override
                    public void onProcessResult(DealResumeResult result) {
                        // A non-empty failure list shows a fixed error toast. Otherwise success
                        // needs a non-empty success list, and if both lists are empty no callback
                        // follows.
                        if (result.getFailSourceIdList() != null && result.getFailSourceIdList().size() > 0) {
                            mView.showToastTips("操作简历失败");
                        } else {
                            if (result.getSuccSourceIdList() != null && result.getSuccSourceIdList().size() > 0) {
                                loadResumeDetail();
                                mView.dealResumeCallBack(modType, dealType);
                            }
                        }
                    }
                }, true));
    }

    @Override
    public void addCollect() {
        ArrayList<Integer> integers = new ArrayList<>();
        ArrayList<Integer> posIds = new ArrayList<>();
        integers.add(Integer.parseInt(mResumeId));
        posIds.add(mPosId);
        AddCollectReq req = new AddCollectReq(mModType, integers, posIds);
        LogUtil.takeBehaviorLog("com:app:resume:favor", "resumeId", mResumeId, "from", mModType);
        ApiClient
                .getApiClientInstance(BaseApplication.getInstance())
                .addCollect(req, new Subscriber<BaseResult<AddCollectResult>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoadDialog();
                    }

                    @Override
                    public void onCompleted() {
                        mView.dismissLoadDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadDialog();
                        mView.showToastTips(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<AddCollectResult> result) {
                        // Only a successful request with no failed ids and at least one succeeded
                        // id reports addCollectSucceed; a request failure or any failed id shows
                        // the server message instead.
                        if (result.isSuccessRequest()) {
                            AddCollectResult collectResult = result.getData();
                            if (collectResult.getFailResIds() != null && collectResult.getFailResIds().size() > 0) {
                                mView.showToastTips(result.getMsg());
                            } else {
                                if (collectResult.getSuccResIds() != null && collectResult.getSuccResIds().size() > 0) {
                                    mView.addCollectSucceed();
                                }
                            }
                        } else {
                            mView.showToastTips(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void deleteCollect() {
        ApiClient
                .getApiClientInstance(BaseApplication.getInstance())
                .deleteCollect(mResumeId, new DeleteCollectReq("resumeId"), new SimpleCallBack<>(mView, new ProcessCallBack<DealResumeResult>() {
                    @Override
                    public void onProcessResult(DealResumeResult result) {
                        if (result.getFailSourceIdList() != null && result.getFailSourceIdList().size() > 0) {
                            mView.showToastTips("删除感兴趣失败，请重试");
                        } else {
                            if (result.getSuccSourceIdList() != null && result.getSuccSourceIdList().size() > 0) {
                                mView.deleteCollectSucceed();
                            }
                        }
                    }
                }, true));
    }

    @Override
    public void updateResumeParams(String sessionId, InviteParams params, final boolean isChat) {
        ApiClient
                .getApiClientInstance(BaseApplication.getInstance())
                .saveConversationSession(sessionId, params, new SimpleCallBack<>(mView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object result) {
                        if (isChat) {
                            mView.saveComSessionCallBack();
                        } else {
                            mView.viewContactInfoSucceedAndSendMsg();
                        }
                    }
                }, true));
    }

    @Override
    public void getResumeShare() {
        ApiClient
                .getApiClientInstance(BaseApplication.getInstance())
                .getResumeShare(mPosId, mSourceIds, mModType, mResumeId, new SimpleCallBack<>(mView, new ProcessCallBack<ResumeShareResult>() {
                    @Override
                    public void onProcessResult(ResumeShareResult result) {
                        mView.showResumeOutDialog(result);
                    }
                }, true));
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void checkInterview(String modType, int resumeId) {
        ApiClient
                .getApiClientInstance(BaseApplication.getInstance())
                .checkInviteStatus(modType, String.valueOf(resumeId), new SimpleCallBack<>(mView, new ProcessCallBack<CheckInviteTypeResult>() {
                    @Override
                    public void onProcessResult(CheckInviteTypeResult result) {
                        mView.inviteInterview();
                    }

                    @Override
                    public boolean onProcess402(CheckInviteTypeResult result, String message) {
                        return false;
                    }
                }, true));
    }

    @Override
    public void getServingNumber(String modType, String sourceId, String resumeId) {
        CopBindPerUserReq copBindPerUserReq = new CopBindPerUserReq(modType, sourceId, resumeId);
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .setCopBindPerUser(copBindPerUserReq, new SimpleCallBack<>(mView, new ProcessCallBack<CopBindPerUserResult>() {
                    @Override
                    public void onProcessResult(CopBindPerUserResult result) {
                        mView.getServingNumberSucceed(result);
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, CopBindPerUserResult result, String message) {
                        ToastUtil.bigShow(message);
                        return true;
                    }
                }));
    }
}
