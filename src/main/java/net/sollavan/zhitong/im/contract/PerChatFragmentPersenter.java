/*
 * Carries out the chat screen's requests by calling the shared ApiClient and passing each
 * successful result to a callback on the View. Several calls branch on
 * SPUtils.getVersionTypeIsCom() to pick either the enterprise or the personal endpoint. The
 * position list, the resume pick list and the blacklist are kept in fields, which the View reads
 * back through getters after the matching callback. Some flows chain: checkInterview refetches
 * positions on success, getRecommendPosFavor with action 1 goes on to pickResumeToSubmit, and
 * delivery either applies at once or asks the View to pick a resume.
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

public class PerChatFragmentPersenter implements PerChatContract.Presenter {
    /**
     * Set in the constructor and cleared in onDetach. Request callbacks call it when their
     * responses arrive.
     */
    private PerChatContract.View mChatView;
    /**
     * These two constants are passed to behaviorLog together with the enterprise id taken from the
     * chat user id.
     */
    private static final String ACCESS_TYPE = "app";
    private static final String CM_ID = "com.enter.chat";
    private JobDetailResult mJobDetailResult;
    /**
     * Stored only by delivery when the user has more than one resume. The View reads it through
     * getResumePickList to fill the picker dialog.
     */
    private List<ResumeItem> resumePickList;
    private FragmentManager fragmentManager;
    /**
     * Rows of the latest current-position page. Each successful getCurrentPosData replaces it.
     */
    private List<PosManageItem> mInviteParams;
    /**
     * Cached blacklist. Once it is non-null, getComblacklist answers from it without another
     * request.
     */
    private List<ItemData> comBlackList;
    private List<String> mSensitive;
    //防抖
    private boolean debounce = true;

    /**
     * Registers itself with the View at once, so the View holds its presenter before it makes any
     * request.
     */
    public PerChatFragmentPersenter(PerChatContract.View view) {
        mChatView = view;
        mChatView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // Only the enterprise side logs a chat-creation behavior when the presenter is bound.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            behaviorChatLog();
        }

    }

    @Override
    public void onDetach() {
        if (mChatView != null) {
            mChatView = null;
        }
    }

    @Override
    public void behaviorChatLog() {
        // The id is split on underscores and the part at index 1 is sent as the enterprise id, so
        // "u_42" sends "42". An empty id skips logging entirely.
        String chatUserId = mChatView.getChatUserId();
        if (TextUtils.isEmpty(chatUserId)) {
            return;
        }
        String[] split = chatUserId.split("_");
        String cmEntId = split[1];
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).behaviorLog(CM_ID, ACCESS_TYPE, cmEntId,
                new SimpleCallBack<Object>(mChatView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object data) {
                        LogUtil.d("create chat behavior success");
                    }
                }));
    }

    @Override
    public void loadTemplateListData() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPerTemplate(new SimpleCallBack<List<TemplateMsgItem>>(mChatView, new ProcessCallBack<List<TemplateMsgItem>>() {

            @Override
            public void onProcessResult(List<TemplateMsgItem> data) {
                mChatView.updateTemplateList(data);
            }
        }, true));
    }

    @Override
    public void uploadChatMsg(ChatMsgReq req) {
        // Enterprise users upload to the conversation endpoint and personal users to the personal
        // chat endpoint. Both branches only log the outcome and give the View no callback.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).uploadComConversation(req, new SimpleCallBack<>(mChatView, new ProcessCallBack() {
                @Override
                public void onProcessResult(Object data) {
                    LogUtil.e("upload success");
                }

                @Override
                public boolean onProcessOtherCode(int code, Object data, String msg) {
                    // Failures are only logged, and the handler returns true here and in the
                    // client-error handler below.
                    LogUtil.e("upload failed:" + msg);
                    return true;
                }

                @Override
                public boolean onProcessClientError(Throwable e) {
                    LogUtil.e("upload failed:" + e.getMessage());
                    return true;
                }
            }));
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).uploadPerChatMsg(req, new SimpleCallBack<>(mChatView, new ProcessCallBack() {
                @Override
                public void onProcessResult(Object data) {
                    LogUtil.e("upload per success");
                }

                @Override
                public boolean onProcessOtherCode(int code, Object data, String msg) {
                    LogUtil.e("upload per failed:" + msg);
                    return true;
                }

                @Override
                public boolean onProcessClientError(Throwable e) {
                    LogUtil.e("upload per failed:" + e.getMessage());
                    return true;
                }
            }));
        }
    }

    @Override
    public void topConversation(boolean isTop, String conversationId) {
        // Both branches capture isTop and conversationId from the arguments and pass them back
        // unchanged, so the View learns which conversation changed and in which direction.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).topComConversation(conversationId, isTop,
                    new SimpleCallBack<>(mChatView, new ProcessCallBack<Object>() {
                        @Override
                        public void onProcessResult(Object data) {
                            mChatView.topConversationCallBack(isTop, conversationId);
                        }
                    }, true));
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).topPerConversation(conversationId, isTop,
                    new SimpleCallBack<>(mChatView, new ProcessCallBack<Object>() {
                        @Override
                        public void onProcessResult(Object data) {
                            mChatView.topConversationCallBack(isTop, conversationId);
                        }
                    }, true));
        }
    }

    @Override
    public void getComSessionDetail(String conversationId) {
        // Sends false as the clean flag. getComChatHistoryList uses the same endpoint but forwards
        // the caller's isVisitedToClean and reports through a different View callback.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getComConversationSession(conversationId,
                false, new SimpleCallBack<SessionDetail>(mChatView, new ProcessCallBack<SessionDetail>() {
                    @Override
                    public void onProcessResult(SessionDetail data) {
                        mChatView.getComSessionCallBack(data);
                    }
                }));
    }

    @Override
    public void getComChatHistoryList(String conversationId, boolean isVisitedToClean) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getComConversationSession(conversationId,
                isVisitedToClean, new SimpleCallBack<SessionDetail>(mChatView, new ProcessCallBack<SessionDetail>() {
                    @Override
                    public void onProcessResult(SessionDetail data) {
                        mChatView.getChatHistoryListCallBack(data);
                    }
                }));

    }

    @Override
    public void saveComSessionDetail(String conversationId, InviteParams mUserInitiateInfo) {
        // The session returned after saving the invite details goes to saveComSessionCallBack.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).saveConversationSession(conversationId, mUserInitiateInfo,
                new SimpleCallBack<SessionDetail>(mChatView, new ProcessCallBack<SessionDetail>() {
                    @Override
                    public void onProcessResult(SessionDetail data) {
                        mChatView.saveComSessionCallBack(data);
                    }
                }));
    }

    @Override
    public void getPerSessionDetail(String conversationId, boolean isVisitedToClean) {
        // Personal-side counterpart of the enterprise session query. It forwards isVisitedToClean
        // as given.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPerSessionDetail(conversationId,
                isVisitedToClean, new SimpleCallBack<SessionDetail>(mChatView, new ProcessCallBack<SessionDetail>() {
                    @Override
                    public void onProcessResult(SessionDetail data) {
                        mChatView.getPerSessionCallBack(data);
                    }
                }));

    }

    @Override
    public void checkPosStatus() {
        // A 402 reply turns into postCheckFailed with the server message and is marked handled by
        // returning true. Any successful reply calls postCheckSucceed.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).postCheck(
                new SimpleCallBack<>(mChatView, new ProcessCallBack<Object>() {

                    @Override
                    public boolean onProcess402(Object data, String msg) {
                        mChatView.postCheckFailed(msg);
                        return true;
                    }

                    @Override
                    public void onProcessResult(Object data) {
                        mChatView.postCheckSucceed();
                    }

                }, true));
    }

    @Override
    public void getContactNickName() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getContactNickName(
                new SimpleCallBack(mChatView, new ProcessCallBack<UserInfoResult>() {

                    @Override
                    public void onProcessResult(UserInfoResult data) {
                        mChatView.getContactNickNameCallBack(data.getNickname());
                    }
                }));
    }

    @Override
    public void pickResumeToSubmit() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeList(new SimpleCallBack<ResumeItem.ResumeItemResult>(mChatView, new ProcessCallBack<ResumeItem.ResumeItemResult>() {

            @Override
            public void onProcessResult(ResumeItem.ResumeItemResult data) {
                // Reports the default id only when at least one resume exists. With no resumes the
                // View gets no callback. A defaultId of 7 arrives as "7".
                if (data != null && data.getPerResumeList().size() > 0)
                    mChatView.submitDefaultCallBack(String.valueOf(data.getDefaultId()));
            }
        }, true));
    }

    @Override
    public void unInterest(int resumeId, int reasonType) {
        // reasonType is captured from the arguments and echoed to the View, because the success
        // result itself is not used.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).unInterest(resumeId, reasonType, new SimpleCallBack(mChatView, new ProcessCallBack() {
            @Override
            public void onProcessResult(Object data) {
                mChatView.unInterestCallBack(reasonType);
            }
        }));
    }

    @Override
    public List<ResumeItem> getResumePickList() {
        return resumePickList;
    }

    @Override
    public void submitResumeApply(String posId, String resumeId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).applyJobPos(posId,
                resumeId, new SimpleCallBack<String>(mChatView, new ProcessCallBack<String>() {

                    @Override
                    public void onProcessResult(String data) {
                        mChatView.updateApplyCallBack();
                    }

                    // Shows the server message as a toast, then returns whatever the base
                    // ProcessCallBack handling returns.
                    @Override
                    public boolean onProcessOtherCode(int code, String data, String msg) {
                        ToastUtil.showShort(msg);
                        return super.onProcessOtherCode(code, data, msg);
                    }
                }, true));
    }

    @Override
    public void getChatComUsers(int type, String userId, String posId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getChatComUsers(userId, null, type,
                new SimpleCallBack(mChatView, new ProcessCallBack<String>() {

                    @Override
                    public void onProcessResult(String data) {
                        // The response arrives as a JSON string. Gson parses it into ChatComUsers
                        // before it reaches the View, together with the caller's type.
                        ChatComUsers chatComUsers = new Gson().fromJson(data, ChatComUsers.class);
                        mChatView.chatComUsersCallBack(chatComUsers, type);
                    }
                }));
    }

    /**
     * 获取职位详情
     */
    private void getJobPosDetail(int mIsRecalled, ChatComUsers chatComUsers, String posId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getJobPosDetail(posId,
                false, new SimpleCallBack<>(mChatView, new ProcessCallBack<JobDetailResult>() {

                    @Override
                    public void onProcessResult(JobDetailResult data) {
                    }
                }));
    }

    @Override
    public JobDetailResult getJobDetailResult() {
        return mJobDetailResult;
    }

    @Override
    public void checkInterview(String modType, String resumeId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).checkInviteStatus(modType, resumeId, new SimpleCallBack<CheckInviteTypeResult>(mChatView, new ProcessCallBack<CheckInviteTypeResult>() {

            // On success the position list is fetched again with isInvite true and isApply false.
            // getCurrentPosDataCallback then receives the invite case.
            @Override
            public void onProcessResult(CheckInviteTypeResult data) {
                //重新拉取职位列表
                getCurrentPosData(true, false);
            }

            @Override
            public boolean onProcess402(CheckInviteTypeResult data, String msg) {
                // A blacklisted result returns false, which leaves the 402 to the default
                // handling. Any other 402 is consumed, and the imperfect-invite dialog appears
                // only when the resume is not free.
                if (data.isInBlackListFlag()) {
                    return false;
                } else {
                    if (!data.isFreeResume()) {
                        mChatView.showImperfect();
                    }
                }
                return true;
            }
        }, true));
    }

    @Override
    public List<PosManageItem> getInviteParams() {
        return mInviteParams;
    }

    @Override
    public void checkRemainedPoint() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).checkRemanentPoint(new SimpleCallBack<CheckRemainedPointResult>(mChatView, new ProcessCallBack<CheckRemainedPointResult>() {
            @Override
            public void onProcessResult(CheckRemainedPointResult data) {
                mChatView.showRemainedPointDialog(data);
            }
        }, true));
    }

    @Override
    public void viewContactInfo(int resumeId, int posId, String modType) {
        ArrayList<Integer> geekInfoIds = new ArrayList<>();
        ArrayList<Integer> expectIds = new ArrayList<>();
        geekInfoIds.add(resumeId);
        // A posId of zero or less leaves expectIds empty. The request then carries one resume id
        // and no position id.
        if (posId > 0)
            expectIds.add(posId);
        ViewContactInfoReq req = new ViewContactInfoReq(geekInfoIds, expectIds, modType);

        // The purchase behavior log is written before the request is sent, so it records the
        // attempt whatever the outcome.
        LogUtil.takeBehaviorLog("com:app:resume:buy", "resumeId", resumeId + "", "from", modType);

        ApiClient.getApiClientInstance(BaseApplication.getInstance()).viewContactInfo(req, new SimpleCallBack<ViewContactInfoResult>(mChatView, new ProcessCallBack<ViewContactInfoResult>() {
            @Override
            public void onProcessResult(ViewContactInfoResult data) {
                // Any entry in the failure map takes precedence, and the View gets the message of
                // the entry fetched with get(0). Otherwise success is reported only when the
                // contact list is non-empty. A reply with neither produces no callback.
                if (data.getFailResIdMap() != null && data.getFailResIdMap().size() > 0) {
                    mChatView.viewContactInfoFail(data.getFailResIdMap().get(0).getErrorMsg());
                } else {
                    if (data.getResumeContactList() != null && data.getResumeContactList().size() > 0)
                        mChatView.viewContactInfoSucceed(data);
                }
            }
        }, true));
    }

    @Override
    public void addBlackList(List<AddBlackList> params) {
        // The server's string result is ignored, and only the callback signals that the entries
        // were added.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).addBlackList(params, new SimpleCallBack<String>(mChatView, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String data) {
                mChatView.addBlackListCallback();
            }
        }));
    }

    @Override
    public void delBlackList(String geekId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).delBlackList(geekId, new SimpleCallBack<AddBlackListResult>(mChatView, new ProcessCallBack<AddBlackListResult>() {
            @Override
            public void onProcessResult(AddBlackListResult data) {
                mChatView.delBlackListCallback();
            }
        }));
    }

    @Override
    public void getComblacklist() {
        // A cached list skips the network call and answers at once. addBlackList and delBlackList
        // leave this cache as it is.
        if (comBlackList != null) {
            mChatView.getComblacklistCallback();
            return;
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getComblacklist(new SimpleCallBack<List<ItemData>>(mChatView, new ProcessCallBack<List<ItemData>>() {
            @Override
            public void onProcessResult(List<ItemData> data) {
                comBlackList = data;
                mChatView.getComblacklistCallback();
            }
        }));
    }

    @Override
    public List<ItemData> getComBlackList() {
        return comBlackList;
    }

    @Override
    public void getChatMsgReCall(String msgId, String senderId) {
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            // Both recall branches pass null instead of the View to SimpleCallBack and ignore the
            // result.
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getComChatMsgReCall(msgId, senderId,
                    new SimpleCallBack<String>(null, new ProcessCallBack<String>() {
                        @Override
                        public void onProcessResult(String data) {

                        }
                    }));
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getChatMsgReCall(msgId, senderId,
                    new SimpleCallBack<String>(null, new ProcessCallBack<String>() {

                        @Override
                        public void onProcessResult(String data) {

                        }
                    }));

        }
    }

    @Override
    public void getCurrentPosData(boolean isInvite, boolean isApply) {
        // This call and getRecommendPosFavor hand the presenter itself to SimpleCallBack rather
        // than mChatView.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getCurrentPositionList(new SimpleCallBack<PosManageResult>(PerChatFragmentPersenter.this, new ProcessCallBack<PosManageResult>() {
            @Override
            public void onProcessResult(PosManageResult data) {
                // mInviteParams is replaced before the View callback runs, so getInviteParams
                // already returns the new rows inside getCurrentPosDataCallback.
                mInviteParams = data.getPosPage().getRows();
                mChatView.getCurrentPosDataCallback(isInvite, isApply);
            }
        }, true));
    }

    @Override
    public void getRecommendPosFavor(String conversationId, int action, EaseProperty mProperty) {
        // A second request while one is in flight is dropped without any callback.
        if (!debounce)
            return;
        debounce = false;
        // The message extra is parsed as JSON with fastjson into InterestedPos. Its posId is what
        // gets sent in the user id argument.
        InterestedPos interestedPos = JSONObject.parseObject(mProperty.getExtra(), InterestedPos.class);
        String userId = interestedPos.getPosId();
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getRecommendPosFavor(conversationId, userId, action, new SimpleCallBack<String>(PerChatFragmentPersenter.this, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String data) {
                debounce = true;
                mChatView.getRecommendPosFavorCallback(action, mProperty);
                // After a successful action 1, the resume list is checked so that a default resume
                // id can be handed to the View.
                if (action == 1) {
                    pickResumeToSubmit();
                }
            }

            @Override
            public boolean onProcessOtherCode(int code, String data, String msg) {
                // Each failure path resets the flag as well. Without this, one failed request
                // would block every later favor action.
                debounce = true;
                return super.onProcessOtherCode(code, data, msg);
            }

            @Override
            public boolean onProcessClientError(Throwable e) {
                debounce = true;
                return super.onProcessClientError(e);
            }
        }, true));
    }

    @Override
    public void delivery(EaseProperty mProperty) {
        // The position to apply for comes from the message extra, parsed the same way as in
        // getRecommendPosFavor.
        InterestedPos interestedPos = JSONObject.parseObject(mProperty.getExtra(), InterestedPos.class);
        String posId = interestedPos.getPosId();
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeList(new SimpleCallBack<ResumeItem.ResumeItemResult>(mChatView, new ProcessCallBack<ResumeItem.ResumeItemResult>() {

            @Override
            public void onProcessResult(ResumeItem.ResumeItemResult data) {
                // With exactly one resume the application goes out at once; a resume id of 12, for
                // example, is sent as "12". With more than one, the list is stored for
                // getResumePickList and the View shows a picker. With none, nothing happens here.
                if (data != null && data.getPerResumeList().size() > 0) {
                    if (data.getPerResumeList().size() == 1) {
                        submitResumeApply(String.valueOf(posId), String.valueOf(data.getPerResumeList().get(0).getId()));
                    } else {
                        resumePickList = data.getPerResumeList();
                        mChatView.showPickResumeDialog();
                    }
                }
            }

            @Override
            public boolean onProcessOtherCode(int code, ResumeItem.ResumeItemResult data, String msg) {
                // A 400 reply means there is no resume, so the no-resume dialog is shown. The base
                // handling then still runs and decides the return value.
                if (code == 400) {
                    mChatView.showNoResumeDialog();
                }
                return super.onProcessOtherCode(code, data, msg);
            }
        }, true));
    }
}
