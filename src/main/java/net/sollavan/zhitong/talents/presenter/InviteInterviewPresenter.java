/*
 * Drives the interview invitation screen. On binding it shows a loading dialog and requests the
 * current positions and the remaining point message side by side. Each success emits a running
 * count into a PublishSubject, and the dialog is dismissed once the count passes 1. The remaining
 * methods check invite status, fetch position details, send the invitation and upload the chat
 * message, and each passes its result to the view.
 */
package net.sollavan.zhitong.talents.presenter;

import android.text.Html;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.InviteInterviewReq;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.GetPosInfoResult;
import net.sollavan.zhitong.data.result.InviteInterviewResult;
import net.sollavan.zhitong.data.result.PosManageResult;
import net.sollavan.zhitong.im.data.ChatMsgReq;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.talents.contract.InviteInterviewContract;
import net.sollavan.zhitong.util.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class InviteInterviewPresenter implements InviteInterviewContract.Presenter{

    private InviteInterviewContract.View mView;
    private PublishSubject<Integer> mPublishSubject;
    /**
     * Count of successful startup loads; bindPresenter resets it to 0, and each success raises it
     * by one before emitting.
     */
    int times = 0;

    public InviteInterviewPresenter(InviteInterviewContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    /**
     * The subject is created before the two requests start because their success callbacks emit
     * into it. Trace: positions arrive, count 1, dialog stays; the point message arrives, count 2,
     * dialog dismissed. If either request fails, nothing here dismisses the dialog.
     */
    @Override
    public void bindPresenter() {
        mView.showInviteLoadDialog();
        times = 0;
        mPublishSubject = PublishSubject.create();
        mPublishSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer count) {
                if (count > 1) {
                    mView.dismissInviteLoadDialog();
                }
            }
        });
        getCurrentPosList();
        checkRemanentPoint();
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * This method is public, so a later call raises the count again; any emission above 1 calls
     * dismiss once more.
     */
    @Override
    public void getCurrentPosList() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getCurrentPositionList(new SimpleCallBack<>(mView, new ProcessCallBack<PosManageResult>() {

                    @Override
                    public void onProcessResult(PosManageResult posManageResult) {
                        mView.configPosList(posManageResult.getPosPage().getRows());
                        mPublishSubject.onNext(++times);
                    }
                }));
    }

    /**
     * Success only hands control back to the view's inviteInterview, which then sends the
     * invitation.
     */
    @Override
    public void checkInterview(String modType, String resumeId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .checkInviteStatus(modType, resumeId, new SimpleCallBack<>(mView,
                        new ProcessCallBack() {

                    @Override
                    public void onProcessResult(Object o) {
                        mView.inviteInterview();
                    }
                }, false));
    }

    @Override
    public void getPosInfo(String posId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPosInfo(posId,
                new SimpleCallBack<>(mView, new ProcessCallBack<GetPosInfoResult>() {
                    @Override
                    public void onProcessResult(GetPosInfoResult getPosInfoResult) {
                        mView.displayPosInfo(getPosInfoResult);
                    }
                }));
    }

    private void checkRemanentPoint() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).checkRemanentPoint(
                new SimpleCallBack(mView, new ProcessCallBack<CheckRemainedPointResult>() {

                    @Override
                    public void onProcessResult(CheckRemainedPointResult checkRemainedPointResult) {
                        mView.showPointSms(checkRemainedPointResult.getPointSms());
                        mPublishSubject.onNext(++times);
                    }
        }));
    }

    /**
     * A success response that lists failed resume ids shows the failure toast and stops, so
     * inviteInterviewSuccess runs only when no id failed. For other codes, errDesc is parsed with
     * Html.fromHtml before it is shown.
     */
    @Override
    public void inviteInterview(final InviteInterviewReq inviteInterviewReq, String modType) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .inviteInterview(inviteInterviewReq, modType, new SimpleCallBack<>(mView,
                        new ProcessCallBack<InviteInterviewResult>() {

                    @Override
                    public void onProcessResult(InviteInterviewResult inviteInterviewResult) {
                        if (inviteInterviewResult.getFailResumeIdList() != null
                                && inviteInterviewResult.getFailResumeIdList().size() > 0) {
                            mView.showToastTips("操作失败，请重试");
                            return;
                        }
                        mView.inviteInterviewSuccess(inviteInterviewReq);
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, InviteInterviewResult responseResult, String errDesc) {
                        mView.showToastTips(Html.fromHtml(errDesc));
                        return true;
                    }
        }, false));
    }

    /**
     * Outcomes are only logged. The error handlers return true and show nothing to the user.
     */
    @Override
    public void uploadChatMsg(ChatMsgReq req) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .uploadComConversation(req, new SimpleCallBack<>(mView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object o) {
                        LogUtil.e("upload success");
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, Object responseResult, String errDesc) {
                        LogUtil.e("upload failed:" + errDesc);
                        return true;
                    }

                    @Override
                    public boolean onProcessClientError(Throwable error) {
                        LogUtil.e("upload failed:" + error.getMessage());
                        return true;
                    }
                }));
    }
}
