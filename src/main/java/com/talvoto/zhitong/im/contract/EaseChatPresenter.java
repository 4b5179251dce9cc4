/*
 * Implements the chat screen presenter. Each public method sends one request through the shared
 * ApiClient instance, wrapping a ProcessCallBack in a SimpleCallBack with the bound view, and
 * passes the result on to a matching View callback. Many methods branch on the getVersionTypeIsCom
 * flag from SPUtils to choose between the Com and Per endpoints. Three results are kept in fields
 * for later getters: the job detail from the getChatComUsers chain, the resume pick list and the
 * Com black list. The anonymous callbacks read mChatView when they fire, not when the request was
 * sent.
 */
package com.talvoto.zhitong.im.contract;

import android.text.TextUtils;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.request.AddBlackList;
import com.talvoto.zhitong.data.request.ViewContactInfoReq;
import com.talvoto.zhitong.data.result.AddBlackListResult;
import com.talvoto.zhitong.data.result.ChatComUsers;
import com.talvoto.zhitong.data.result.CheckInviteTypeResult;
import com.talvoto.zhitong.data.result.CheckRemainedPointResult;
import com.talvoto.zhitong.data.result.JobDetailResult;
import com.talvoto.zhitong.data.result.ResumeItem;
import com.talvoto.zhitong.data.result.UserInfoResult;
import com.talvoto.zhitong.data.result.ViewContactInfoResult;
import com.talvoto.zhitong.im.data.ChatMsgReq;
import com.talvoto.zhitong.im.data.InviteParams;
import com.talvoto.zhitong.im.data.SessionDetail;
import com.talvoto.zhitong.im.data.TemplateMsgItem;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.widget.wheel.data.source.ItemData;

import java.util.ArrayList;
import java.util.List;

public class EaseChatPresenter implements EaseChatContract.Presenter{
    private EaseChatContract.View mChatView;
    private List<String> mSensitive;    //敏感词库
    /**
     * Fixed arguments of the behaviorLog request sent by behaviorChatLog.
     */
    private static final String CM_ID = "com.enter.chat";
    private static final String ACCESS_TYPE = "app";
    /**
     * Set by getJobPosDetail and returned by getJobDetailResult.
     */
    private JobDetailResult mJobDetailResult;
    /**
     * Resume list from the last non-null pickResumeToSubmit response.
     */
    private List<ResumeItem> resumePickList;
    /**
     * Black list cache. Once it is non-null, getComblacklist answers from it without a request.
     */
    private List<ItemData> comBlackList;


    /**
     * Registers itself on the view straight away, so the view holds this presenter as soon as the
     * presenter is built.
     */
    public EaseChatPresenter(EaseChatContract.View chatView){
        mChatView = chatView;
        mChatView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            behaviorChatLog();
        }
    }


    @Override
    public void onDetach() {
        if(mChatView != null){
            mChatView = null;
        }
    }

    /**
     * Logs that a chat was opened, keyed by the second underscore-separated part of the chat user
     * id. For "x_123_y" the id sent is "123". An empty id sends nothing, and success is only
     * written to the debug log.
     */
    public void behaviorChatLog(){
        final String chatUserId = mChatView.getChatUserId();
        if (TextUtils.isEmpty(chatUserId)) {
            return;
        }
        final String mCmId = chatUserId.split("_")[1];
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .behaviorLog(CM_ID, ACCESS_TYPE, mCmId, new SimpleCallBack<>(mChatView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object o) {
                        LogUtil.d("create chat behavior success");
                    }
                }));
    }

    /**
     * Loads the quick-reply templates from the Com or Per endpoint, chosen by version type. Both
     * branches pass the list unchanged to updateTemplateList.
     */
    public void loadTemplateListData(){
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getComTemplateMsgList(new SimpleCallBack<>(mChatView, new ProcessCallBack<List<TemplateMsgItem>>() {
                        @Override
                        public void onProcessResult(List<TemplateMsgItem> result) {
                            mChatView.updateTemplateList(result);
                        }
                    } , true));
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getPerTemplate(new SimpleCallBack<>(mChatView, new ProcessCallBack<List<TemplateMsgItem>>() {
                        @Override
                        public void onProcessResult(List<TemplateMsgItem> result) {
                            mChatView.updateTemplateList(result);
                        }
                    }, true));
        }
    }

    @Override
    public void uploadChatMsg(ChatMsgReq chatMsgReq) {
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .uploadComConversation(chatMsgReq, new SimpleCallBack<>(mChatView, new ProcessCallBack() {
                        @Override
                        public boolean onProcessOtherCode(int code, Object o, String zipMsg) {
                            LogUtil.e("upload failed:"+zipMsg);
                            return true;
                        }

                        @Override
                        public boolean onProcessClientError(Throwable e) {
                            LogUtil.e("upload failed:"+e.getMessage());
                            return true;
                        }

                        @Override
                        public void onProcessResult(Object o) {
                            LogUtil.e("upload success");
                        }
                    }));
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .uploadPerChatMsg(chatMsgReq, new SimpleCallBack<>(mChatView, new ProcessCallBack() {
                        @Override
                        public boolean onProcessOtherCode(int code, Object o, String zipMsg) {
                            LogUtil.e("upload per failed:"+zipMsg);
                            return true;
                        }

                        @Override
                        public boolean onProcessClientError(Throwable e) {
                            LogUtil.e("upload per failed:"+e.getMessage());
                            return true;
                        }

                        @Override
                        public void onProcessResult(Object o) {
                            LogUtil.e("upload per success");
                        }
                    }));
        }
    }

    @Override
    public void topConversation(final boolean isTop, final String sessionId) {
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .topComConversation(sessionId, isTop, new SimpleCallBack<>(mChatView, new ProcessCallBack() {
                                @Override
                                public void onProcessResult(Object o) {
                                    mChatView.topConversationCallBack(isTop, sessionId);
                                }
                            },true));
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .topPerConversation(sessionId, isTop, new SimpleCallBack<>(mChatView, new ProcessCallBack() {
                        @Override
                        public void onProcessResult(Object o) {
                            mChatView.topConversationCallBack(isTop, sessionId);
                        }
                    }, true));
        }
    }

    @Override
    public void getComSessionDetail(String sessionId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getComConversationSession(sessionId, false, new SimpleCallBack<>(mChatView, new ProcessCallBack<SessionDetail>() {
                    @Override
                    public void onProcessResult(SessionDetail sessionDetail) {
                        mChatView.getComSessionCallBack(sessionDetail);
                    }
                }));
    }

    @Override
    public void getComChatHistoryList(String sessionId, boolean isCache) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getComConversationSession(sessionId, isCache, new SimpleCallBack<>(mChatView, new ProcessCallBack<SessionDetail>() {
                            @Override
                            public void onProcessResult(SessionDetail sessionDetail) {
                                     mChatView.getChatHistoryListCallBack(sessionDetail);
                            }
                }));
    }

    @Override
    public void saveComSessionDetail(String sessionId, InviteParams inviteParams) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .saveConversationSession(sessionId, inviteParams, new SimpleCallBack<>(mChatView, new ProcessCallBack<SessionDetail>() {
                    @Override
                    public void onProcessResult(SessionDetail sessionDetail) {
                        mChatView.saveComSessionCallBack(sessionDetail);
                    }
                }));
    }

    @Override
    public void getPerSessionDetail(String sessionId, boolean isCache) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getPerSessionDetail(sessionId, isCache, new SimpleCallBack<>(mChatView, new ProcessCallBack<SessionDetail>() {
                    @Override
                    public void onProcessResult(SessionDetail sessionDetail) {
                        mChatView.getPerSessionCallBack(sessionDetail);
                    }
                }));
    }

    @Override
    public void checkPosStatus() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .postCheck(new SimpleCallBack<>(mChatView, new ProcessCallBack<Object>() {
                    @Override
                    public boolean onProcess402(Object o, String errMsg) {
                        mChatView.postCheckFailed(errMsg);
                        return true;
                    }

                    @Override
                    public void onProcessResult(Object o) {
                        mChatView.postCheckSucceed();
                    }
                } , true));
    }

    @Override
    public void getContactNickName() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getContactNickName(new SimpleCallBack(mChatView, new ProcessCallBack<UserInfoResult>() {
                    @Override
                    public void onProcessResult(UserInfoResult userInfoResult) {
                        mChatView.getContactNickNameCallBack(userInfoResult.getNickname());
                    }
                }));
    }

    @Override
    public void pickResumeToSubmit() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getResumeList(new SimpleCallBack<>(mChatView, new ProcessCallBack<ResumeItem.ResumeItemResult>() {
                    @Override
                    public void onProcessResult(ResumeItem.ResumeItemResult result) {
                        if (result != null) {
                            resumePickList = result.getPerResumeList();
                        }
                        if (result != null && result.getPerResumeList().size() > 0) {
                            mChatView.submitDefaultCallBack(String.valueOf(result.getDefaultId()));
                        }
                    }
                }, true));
    }

    @Override
    public List<ResumeItem> getResumePickList() {
        return resumePickList;
    }

    @Override
    public void submitResumeApply(String posId, String resmumeId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .applyJobPos(posId, resmumeId, new SimpleCallBack<>(mChatView, new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String s) {
                        mChatView.updateApplyCallBack();
                    }
                }, true));
    }

    @Override
    public void getChatComUsers(final int gotoType, String userid, final String posNum) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getChatComUsers(userid, null, gotoType, new SimpleCallBack<>(mChatView, new ProcessCallBack<ChatComUsers>() {
                            @Override
                            public void onProcessResult(ChatComUsers chatComUsers) {
                                getJobPosDetail(gotoType, chatComUsers, posNum);
                            }
                        }));
    }

    /**
     * Stores the detail before calling back, so getJobDetailResult already returns it inside
     * chatComUsersCallBack. A null detail keeps the previous value and skips the callback.
     */
    private void getJobPosDetail(final int gotoType, final ChatComUsers chatComUsers, String posNum) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getJobPosDetail(posNum, false, new SimpleCallBack<>(mChatView, new ProcessCallBack<JobDetailResult>() {
                    @Override
                    public void onProcessResult(JobDetailResult jobDetailResult) {
                        if (jobDetailResult != null) {
                            mJobDetailResult = jobDetailResult;
                            mChatView.chatComUsersCallBack(chatComUsers, gotoType);
                        }
                    }
                }));
    }

    @Override
    public JobDetailResult getJobDetailResult() {
        return mJobDetailResult;
    }

    @Override
    public void checkInterview(String posId, String userId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .checkInviteStatus(posId, userId, new SimpleCallBack<>(mChatView, new ProcessCallBack<CheckInviteTypeResult>() {
                    @Override
                    public void onProcessResult(CheckInviteTypeResult checkInviteTypeResult) {
                        mChatView.getCurrentPosData(true, false);
                    }

                    @Override
                    public boolean onProcess402(CheckInviteTypeResult checkInviteTypeResult, String errMsg) {
                        if (checkInviteTypeResult.isInBlackListFlag()) {
                            return false;
                        }
                        if (!checkInviteTypeResult.isFreeResume())
                            mChatView.showImperfect();
                        return true;
                    }
                } , true));
    }

    @Override
    public void checkRemainedPoint() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .checkRemanentPoint(new SimpleCallBack(mChatView, new ProcessCallBack<CheckRemainedPointResult>() {
                    @Override
                    public void onProcessResult(CheckRemainedPointResult checkRemainedPointResult) {
                        mChatView.showRemainedPointDialog(checkRemainedPointResult);
                    }
                }, true));
    }

    @Override
    public void viewContactInfo(int Id, int perId, String key) {
        List<Integer> resumeIds = new ArrayList<>();
        List<Integer> perResumeBuyIds = new ArrayList<>();
        resumeIds.add(Id);
        if (perId > 0)
            perResumeBuyIds.add(perId);
        ViewContactInfoReq viewContactInfoReq = new ViewContactInfoReq(resumeIds, perResumeBuyIds, key);
        LogUtil.takeBehaviorLog("com:app:resume:buy",
                "resumeId",
                Id + "",
                "from",
                key);
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .viewContactInfo(viewContactInfoReq, new SimpleCallBack<>(mChatView, new ProcessCallBack<ViewContactInfoResult>() {
                    @Override
                    public void onProcessResult(ViewContactInfoResult viewContactInfoResult) {
                        // Any failure entry takes priority: the message from get(0) goes to
                        // viewContactInfoFail, and success is not reported even if contacts also
                        // came back.
                        if (viewContactInfoResult.getFailResIdMap() != null && viewContactInfoResult.getFailResIdMap().size() > 0) {
                            mChatView.viewContactInfoFail(viewContactInfoResult.getFailResIdMap().get(0).getErrorMsg());
                            return;
                        }
                        // Success needs a non-empty contact list. A response with neither failures
                        // nor contacts calls no view method.
                        if (viewContactInfoResult.getResumeContactList() != null && viewContactInfoResult.getResumeContactList().size() > 0) {
                            mChatView.viewContactInfoSucceed(viewContactInfoResult);
                        }
                    }
                } , true));
    }

    @Override
    public void addBlackList(List<AddBlackList> addBlackList) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .addBlackList(addBlackList, new SimpleCallBack<>(mChatView, new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String s) {
                        mChatView.addBlackListCallback();
                    }
                }));
    }

    @Override
    public void delBlackList(String id) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .delBlackList(id, new SimpleCallBack<>(mChatView, new ProcessCallBack<AddBlackListResult>() {
                    @Override
                    public void onProcessResult(AddBlackListResult addBlackListResult) {
                        mChatView.delBlackListCallback();
                    }
                }));
    }

    @Override
    public void getComblacklist() {
        if (comBlackList != null) {
            mChatView.getComblacklistCallback();
            return;
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getComblacklist(new SimpleCallBack<>(mChatView, new ProcessCallBack<List<ItemData>>() {
                    @Override
                    public void onProcessResult(List<ItemData> itemData) {
                        comBlackList = itemData;
                        mChatView.getComblacklistCallback();
                    }
                }));
    }

    @Override
    public List<ItemData> getComBlackList() {
        return comBlackList;
    }

    @Override
    public void getChatMsgReCall(String listId, String sessionId) {
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getComChatMsgReCall(listId, sessionId, new SimpleCallBack<>(null, new ProcessCallBack<String>() {
                        @Override
                        public void onProcessResult(String s) {

                        }
                    }));
        } else{
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getChatMsgReCall(listId, sessionId, new SimpleCallBack<>(null, new ProcessCallBack<String>() {
                        @Override
                        public void onProcessResult(String s) {

                        }
                    }));
        }
    }
}
