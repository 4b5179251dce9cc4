/*
 * Runs the chat screen's server requests and routes each result to the view. Most methods wrap an
 * ApiClient call in a SimpleCallBack bound to the view, and the success handler calls the matching
 * View method. Where the company and personal editions use different endpoints, the SPUtils
 * version flag decides which one is called. Some results are kept in fields (positions, blacklist,
 * resume choices, job detail) so the view can read them through getters after its callback. A
 * debounce flag lets only one recommended-position favor request run at a time.
 */
package net.sollavan.zhitong.im.contract;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.AddBlackList;
import net.sollavan.zhitong.data.request.ViewContactInfoReq;
import net.sollavan.zhitong.data.result.AddBlackListResult;
import net.sollavan.zhitong.data.result.ChatComUsers;
import net.sollavan.zhitong.data.result.CheckInviteTypeResult;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.JobDetailResult;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.data.result.PosManageResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.data.result.UserInfoResult;
import net.sollavan.zhitong.data.result.ViewContactInfoResult;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.data.ChatMsgReq;
import net.sollavan.zhitong.im.data.InterestedPos;
import net.sollavan.zhitong.im.data.InviteParams;
import net.sollavan.zhitong.im.data.SessionDetail;
import net.sollavan.zhitong.im.data.TemplateMsgItem;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class EaseChatPresenter implements EaseChatContract.Presenter {
    private EaseChatContract.View mChatView;

    /**
     * Passed with ACCESS_TYPE as the first two arguments of behaviorLog to tag the chat-start
     * event.
     */
    private static final String CM_ID = "com.enter.chat";
    private static final String ACCESS_TYPE = "app";
    /**
     * Set only by delivery when the user has several resumes, then read by the view through
     * getResumePickList.
     */
    private List<ResumeItem> resumePickList;
    private List<String> mSensitive;
    /**
     * Replaced by the page rows of every successful getCurrentPosData; null before the first one.
     */
    private List<PosManageItem> mInviteParams;
    /**
     * Once set, getComblacklist answers from this cache without a request; no method here clears
     * it.
     */
    private List<ItemData> comBlackList;
    /**
     * Written by getJobPosDetail and returned by getJobDetailResult; null until that request
     * succeeds.
     */
    private JobDetailResult mJobDetailResult;
    /**
     * True while no favor request is outstanding; getRecommendPosFavor clears it before its
     * request and its handlers set it back.
     */
    private boolean debounce = true;
    private FragmentManager fragmentManager;

    /**
     * Registers itself with the view at once, so the view can call presenter methods as soon as
     * this constructor returns.
     */
    public EaseChatPresenter(EaseChatContract.View mChatView) {
        this.mChatView = mChatView;
        this.mChatView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // For the company edition, the chat-start event is logged once, when the presenter is
        // bound.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            //只有人事版的点聊,在初始化的时候埋点
            behaviorChatLog();
        }
    }

    @Override
    public void onDetach() {
        // Dropping the reference means the presenter no longer holds the screen after detaching.
        if (mChatView != null) {
            mChatView = null;
        }
    }


    @Override
    public void behaviorChatLog() {
        // Without a chat user id there is nothing to log, so no request is made.
        String uid = mChatView.getChatUserId();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // The id is taken as underscore-separated parts and only the second is sent; for example
        // "a_42" sends "42".
        String[] split = uid.split("_");
        String cmAcId = split[1];
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .behaviorLog(CM_ID, ACCESS_TYPE, cmAcId, new SimpleCallBack<>(mChatView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object o) {
                        LogUtil.d("create chat behavior success");
                    }

                }));
    }

    @Override
    public void loadTemplateListData() {
        // Company and personal editions fetch template messages from different endpoints but both
        // pass the list straight to updateTemplateList.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            //人事版模版消息
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getComTemplateMsgList(new SimpleCallBack<>(mChatView,
                            new ProcessCallBack<List<TemplateMsgItem>>() {
                                @Override
                                public void onProcessResult(List<TemplateMsgItem> templateMsgItems) {
                                    mChatView.updateTemplateList(templateMsgItems);
                                }

                            }, true));
        } else {
            //个人版模版消息
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getPerTemplate(new SimpleCallBack<>(mChatView,
                            new ProcessCallBack<List<TemplateMsgItem>>() {
                                @Override
                                public void onProcessResult(List<TemplateMsgItem> templateMsgItems) {
                                    mChatView.updateTemplateList(templateMsgItems);
                                }
                            }, true));
        }
    }

    @Override
    public void uploadChatMsg(ChatMsgReq req) {
        // The upload's outcome is only logged. Both failure handlers return true after logging,
        // and success gives the view no callback, so the chat screen is not told whether the
        // upload worked.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .uploadComConversation(req,
                            new SimpleCallBack<>(mChatView, new ProcessCallBack() {

                                @Override
                                public boolean onProcessOtherCode(int statusCode, Object responseObj, String msg) {
                                    LogUtil.e("upload failed:" + msg);
                                    return true;
                                }

                                @Override
                                public boolean onProcessClientError(Throwable throwable) {
                                    LogUtil.e("upload failed:" + throwable.getMessage());
                                    return true;
                                }

                                @Override
                                public void onProcessResult(Object o) {
                                    LogUtil.e("upload success");
                                }
                            }));
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .uploadPerChatMsg(req, new SimpleCallBack<>(mChatView,
                            new ProcessCallBack() {
                                @Override
                                public boolean onProcessOtherCode(int statusCode, Object responseObj, String msg) {
                                    LogUtil.e("upload per failed:" + msg);
                                    return true;
                                }

                                @Override
                                public boolean onProcessClientError(Throwable throwable) {
                                    LogUtil.e("upload per failed:" + throwable.getMessage());
                                    return true;
                                }

                                @Override
                                public void onProcessResult(Object o) {
                                    LogUtil.e("upload per success");
                                }
                            }));
        }
    }

    /**
     * 置顶和取消置顶
     *
     * @param isTop          是否置顶
     * @param conversationId 会话id
     */
    @Override
    public void topConversation(boolean isTop, String conversationId) {
        // Both editions report back with the same isTop and conversationId the caller passed, so
        // the view can update that conversation's pin state.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .topComConversation(conversationId, isTop, new SimpleCallBack<>(mChatView, new ProcessCallBack() {
                        @Override
                        public void onProcessResult(Object o) {
                            mChatView.topConversationCallBack(isTop, conversationId);
                        }
                    }, true));
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .topPerConversation(conversationId, isTop, new SimpleCallBack<>(mChatView, new ProcessCallBack() {
                        @Override
                        public void onProcessResult(Object o) {
                            mChatView.topConversationCallBack(isTop, conversationId);
                        }
                    }, true));
        }
    }

    /**
     * 获取人事版会话详情
     *
     * @param conversationId 会话id
     */
    @Override
    public void getComSessionDetail(String conversationId) {
        // Same endpoint as getComChatHistoryList but always with a false flag, and the result goes
        // to getComSessionCallBack instead of the history callback.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getComConversationSession(conversationId, false, new SimpleCallBack<>(mChatView,
                        new ProcessCallBack<SessionDetail>() {
                            @Override
                            public void onProcessResult(SessionDetail sessionDetail) {
                                mChatView.getComSessionCallBack(sessionDetail);
                            }
                        }));
    }

    /**
     * 从接口获取人事版会话详情,结果交给聊天记录回调
     *
     * @param conversationId 会话id
     * @param needSave       传给接口的标记
     */
    @Override
    public void getComChatHistoryList(String conversationId, boolean needSave) {
        // The caller's needSave flag is forwarded, which is the only request-side difference from
        // getComSessionDetail.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getComConversationSession(conversationId, needSave, new SimpleCallBack<>(mChatView, new ProcessCallBack<SessionDetail>() {
                    @Override
                    public void onProcessResult(SessionDetail sessionDetail) {
                        mChatView.getChatHistoryListCallBack(sessionDetail);
                    }
                }));
    }

    /**
     * 调用接口保存会话参数
     *
     * @param conversationId 会话id
     */
    @Override
    public void saveComSessionDetail(String conversationId, InviteParams params) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .saveConversationSession(conversationId, params, new SimpleCallBack<>(mChatView,
                        new ProcessCallBack<SessionDetail>() {
                            @Override
                            public void onProcessResult(SessionDetail sessionDetail) {
                                mChatView.saveComSessionCallBack(sessionDetail);
                            }
                        }));
    }

    @Override
    public void getPerSessionDetail(String conversationId, boolean needSave) {
        // Personal-edition counterpart of the session lookup; the caller's needSave flag is
        // forwarded and the result goes to getPerSessionCallBack.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getPerSessionDetail(conversationId, needSave, new SimpleCallBack<>(mChatView, new ProcessCallBack<SessionDetail>() {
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

                    // A 402 reply hands its message to postCheckFailed and returns true; other
                    // non-success codes are left to the default handling.
                    @Override
                    public boolean onProcess402(Object responseObj, String msg) {
                        mChatView.postCheckFailed(msg);
                        return true;
                    }

                    @Override
                    public void onProcessResult(Object o) {
                        mChatView.postCheckSucceed();
                    }
                }, true));
    }

    @Override
    public void getContactNickName() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getContactNickName(new SimpleCallBack(mChatView, new ProcessCallBack<UserInfoResult>() {
                    @Override
                    public void onProcessResult(UserInfoResult userInfoResult) {
                        // Only the nickname of the returned user info is passed on.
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
                        // The default resume id is reported only when the user has at least one
                        // resume; this path does not fill resumePickList.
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
    public void submitResumeApply(String posId, String resumeId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .applyJobPos(posId, resumeId, new SimpleCallBack<>(mChatView, new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String s) {
                        mChatView.updateApplyCallBack();
                    }

                    @Override
                    public boolean onProcessOtherCode(int statusCode, String responseObj, String msg) {
                        // The server message is shown as a toast before the default handling runs,
                        // so the user sees why the application was refused.
                        ToastUtil.showShort(msg);
                        return super.onProcessOtherCode(statusCode, responseObj, msg);
                    }
                }, true));
    }

    @Override
    public void getChatComUsers(int initiateChatMsgType, String userId, String uid) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getChatComUsers(userId, null, initiateChatMsgType, new SimpleCallBack(mChatView, new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String result) {
                        ChatComUsers chatComUsers = new Gson().fromJson(result, ChatComUsers.class);
                        mChatView.chatComUsersCallBack(chatComUsers, initiateChatMsgType);
                    }
                }));
    }

    /**
     * Loads the detail for posId and caches it for getJobDetailResult before handing chatComUsers
     * to the view. A null detail leaves both the cache and the view untouched.
     */
    private void getJobPosDetail(int initiateChatMsgType, ChatComUsers chatComUsers, String posId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getJobPosDetail(posId, false, new SimpleCallBack<>(mChatView, new ProcessCallBack<JobDetailResult>() {

                    @Override
                    public void onProcessResult(JobDetailResult jobDetailResult) {
                        if (jobDetailResult != null) {
                            mJobDetailResult = jobDetailResult;
                            mChatView.chatComUsersCallBack(chatComUsers, initiateChatMsgType);
                        }
                    }
                }));


    }

    @Override
    public JobDetailResult getJobDetailResult() {
        return mJobDetailResult;
    }

    @Override
    public void checkInterview(String modType, String resumeId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .checkInviteStatus(modType, resumeId, new SimpleCallBack<>(mChatView,
                        new ProcessCallBack<CheckInviteTypeResult>() {
                            @Override
                            public void onProcessResult(CheckInviteTypeResult inviteTypeResult) {
                                // Invite check passed: reload current positions with isInvite true
                                // and isApply false, so the view later gets
                                // getCurrentPosDataCallback(true, false).
                                getCurrentPosData(true, false);
                            }

                            @Override
                            public boolean onProcess402(CheckInviteTypeResult inviteTypeResult, String msg) {
                                // For a blacklisted target the handler returns false, leaving the
                                // reply to the default handling. Otherwise it returns true, and
                                // showImperfect runs only when the resume is not free.
                                if (inviteTypeResult.isInBlackListFlag()) {
                                    return false;
                                } else {
                                    if (!inviteTypeResult.isFreeResume()) {
                                        mChatView.showImperfect();
                                    }
                                    return true;
                                }
                            }

                        }, true));
    }

    @Override
    public List<PosManageItem> getInviteParams() {
        return mInviteParams;
    }


    @Override
    public void checkRemainedPoint() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .checkRemanentPoint(new SimpleCallBack(mChatView, new ProcessCallBack<CheckRemainedPointResult>() {
                    @Override
                    public void onProcessResult(CheckRemainedPointResult checkRemainedPointResult) {
                        // The whole point-balance result goes to the dialog; this method makes no
                        // decision about the balance itself.
                        mChatView.showRemainedPointDialog(checkRemainedPointResult);
                    }
                }, true));
    }


    //请求查看简历联系方式
    @Override
    public void viewContactInfo(int resumeId, int resumeContactId, String source) {
        // Builds a single-resume request. The contact id is included only when positive, so 0 or a
        // negative value sends an empty contact list; for example (7, 0, "chat") sends resumeIds
        // [7] and contactIds [].
        List<Integer> resumeIds = new ArrayList<>();
        List<Integer> contactIds = new ArrayList<>();
        resumeIds.add(resumeId);
        if (resumeContactId > 0) {
            contactIds.add(resumeContactId);
        }
        ViewContactInfoReq viewContactInfoReq = new ViewContactInfoReq(resumeIds, contactIds, source);
        // The purchase attempt is logged with its resume id and source before the request is sent.
        LogUtil.takeBehaviorLog("com:app:resume:buy", "resumeId", "" + resumeId, "from", source);
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .viewContactInfo(viewContactInfoReq, new SimpleCallBack<>(mChatView, new ProcessCallBack<ViewContactInfoResult>() {
                    @Override
                    public void onProcessResult(ViewContactInfoResult viewContactInfoResult) {
                        // Any failure entry wins: the message from get(0) of the fail map goes to
                        // viewContactInfoFail. With no failures, success is reported only if at
                        // least one contact came back, otherwise the view gets no callback.
                        if (viewContactInfoResult.getFailResIdMap() != null && viewContactInfoResult.getFailResIdMap().size() > 0) {
                            mChatView.viewContactInfoFail(viewContactInfoResult.getFailResIdMap().get(0).getErrorMsg());
                        } else {
                            if (viewContactInfoResult.getResumeContactList() != null && viewContactInfoResult.getResumeContactList().size() > 0) {
                                mChatView.viewContactInfoSucceed(viewContactInfoResult);
                            }
                        }
                    }
                }, true));
    }

    @Override
    public void addBlackList(List<AddBlackList> addBlackLists) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .addBlackList(addBlackLists, new SimpleCallBack<>(mChatView, new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String s) {
                        mChatView.addBlackListCallback();
                    }
                }));
    }

    @Override
    public void delBlackList(String chatUserId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .delBlackList(chatUserId, new SimpleCallBack<>(mChatView, new ProcessCallBack<AddBlackListResult>() {
                    @Override
                    public void onProcessResult(AddBlackListResult addBlackListResult) {
                        mChatView.delBlackListCallback();
                    }
                }));
    }

    @Override
    public void getComblacklist() {
        // A non-null cache answers at once. Otherwise the first successful fetch fills
        // comBlackList before the view is notified, so getComBlackList is ready when the callback
        // runs.
        if (comBlackList != null) {
            mChatView.getComblacklistCallback();
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getComblacklist(new SimpleCallBack<>(mChatView, new ProcessCallBack<List<ItemData>>() {
                        @Override
                        public void onProcessResult(List<ItemData> list) {
                            comBlackList = list;
                            mChatView.getComblacklistCallback();
                        }
                    }));
        }

    }

    @Override
    public List<ItemData> getComBlackList() {
        return comBlackList;
    }

    @Override
    public void getChatMsgReCall(String conversationId, String messageId) {
        // Recall requests pass no view and ignore the result, so the screen gets no callback
        // whichever edition runs.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getComChatMsgReCall(conversationId, messageId, new SimpleCallBack<>(null, new ProcessCallBack<String>() {
                        @Override
                        public void onProcessResult(String s) {

                        }
                    }));
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getChatMsgReCall(conversationId, messageId, new SimpleCallBack<>(null, new ProcessCallBack<String>() {
                        @Override
                        public void onProcessResult(String s) {

                        }
                    }));
        }
    }

    @Override
    public void getCurrentPosData(final boolean isInvite, final boolean isApply) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getCurrentPositionList(new SimpleCallBack<>(this, new ProcessCallBack<PosManageResult>() {
                    @Override
                    public void onProcessResult(PosManageResult posManageResult) {
                        // The position page's rows replace the cached invite parameters before the
                        // view is told. The flags are echoed so the view can tell an invite flow
                        // from an apply flow.
                        mInviteParams = posManageResult.getPosPage().getRows();
                        mChatView.getCurrentPosDataCallback(isInvite, isApply);
                    }
                }, true));
    }

    /**
     * Calls made while a favor request is outstanding are dropped. The flag is set back to true when
     * the request finishes, whether or not it succeeds.
     */
    @Override
    public void getRecommendPosFavor(String conversationId, int favor, EaseProperty mProperty) {
        if (!debounce) {
            return;
        }
        // The message's extra JSON is parsed as an InterestedPos to get the position id before the
        // flag is cleared.
        InterestedPos interestedPos = JSONObject.parseObject(mProperty.getExtra(), InterestedPos.class);
        String posId = interestedPos.getPosId();
        // Cleared before the request is sent, so a second tap before any of the handlers below
        // runs returns at the check above.
        debounce = false;
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getRecommendPosFavor(conversationId, posId, favor, new SimpleCallBack<>(this, new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String s) {
                        debounce = true;
                        mChatView.getRecommendPosFavorCallback(favor, mProperty);
                    }

                    @Override
                    public boolean onProcessOtherCode(int statusCode, String responseObj, String msg) {
                        debounce = true;
                        return super.onProcessOtherCode(statusCode, responseObj, msg);
                    }

                    @Override
                    public boolean onProcessClientError(Throwable throwable) {
                        debounce = true;
                        return super.onProcessClientError(throwable);
                    }
                }, true));
    }

    @Override
    public void delivery(EaseProperty mProperty) {
        // The position id is taken from the message's extra JSON up front and captured for use
        // once the resume list arrives.
        InterestedPos interestedPos = JSONObject.parseObject(mProperty.getExtra(), InterestedPos.class);
        String posId = interestedPos.getPosId();
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getResumeList(new SimpleCallBack<>(mChatView, new ProcessCallBack<ResumeItem.ResumeItemResult>() {

                    @Override
                    public void onProcessResult(ResumeItem.ResumeItemResult result) {
                        // An empty or missing resume list gives no callback. Exactly one resume is
                        // applied at once with its id; more than one is stored for
                        // getResumePickList before the picker dialog is shown.
                        if (result != null && result.getPerResumeList().size() > 0) {
                            //只有一份简历时直接投递,否则让用户选择
                            if (result.getPerResumeList().size() == 1) {
                                submitResumeApply(String.valueOf(posId), String.valueOf(result.getPerResumeList().get(0).getId()));
                            } else {
                                resumePickList = result.getPerResumeList();
                                mChatView.showPickResumeDialog();
                            }
                        }
                    }

                    @Override
                    public boolean onProcessOtherCode(int statusCode, ResumeItem.ResumeItemResult responseObj, String msg) {
                        // A 400 reply is treated as the user having no resume and shows that
                        // dialog; every code then goes on to the default handling.
                        if (statusCode == 400) {
                            mChatView.showNoResumeDialog();
                        }
                        return super.onProcessOtherCode(statusCode, responseObj, msg);
                    }
                }, true));
    }


}
