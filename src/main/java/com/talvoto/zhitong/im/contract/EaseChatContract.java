/*
 * Declares the two halves of the chat screen's presenter and view pairing. Presenter methods start
 * server requests or return data kept from earlier ones, and View methods receive the outcome,
 * mostly as callbacks named after the request. A View gets its Presenter through setPresenter from
 * BaseView and also takes the ContractImpl and LoadImpl roles. Several Presenter getters only
 * return what an earlier request stored, so they stay null until that request's callback has run.
 */
package com.talvoto.zhitong.im.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.request.AddBlackList;
import com.talvoto.zhitong.data.result.ChatComUsers;
import com.talvoto.zhitong.data.result.CheckRemainedPointResult;
import com.talvoto.zhitong.data.result.JobDetailResult;
import com.talvoto.zhitong.data.result.ResumeItem;
import com.talvoto.zhitong.data.result.ViewContactInfoResult;
import com.talvoto.zhitong.im.data.ChatMsgReq;
import com.talvoto.zhitong.im.data.InviteParams;
import com.talvoto.zhitong.im.data.SessionDetail;
import com.talvoto.zhitong.im.data.TemplateMsgItem;
import com.talvoto.zhitong.widget.wheel.data.source.ItemData;

import java.util.List;

public class EaseChatContract {

    public interface Presenter extends BasePresenter{
        void getPerSessionDetail(String sessionId, boolean checkInvite);

        void checkPosStatus();

        void uploadChatMsg(ChatMsgReq chatMsgReq);

        void topConversation(boolean isTop, String sessionId);

        void getComSessionDetail(String sessionId);

        void saveComSessionDetail(String sessionId, InviteParams inviteParams);

        void loadTemplateListData();

        void behaviorChatLog();

        void getContactNickName();

        void pickResumeToSubmit();

        void submitResumeApply(String posId, String resmumeId);

        void getChatComUsers(int gotoType, String userid, String posNum);

        /**
         * Holds the job detail fetched in the getChatComUsers chain. It is set just before
         * chatComUsersCallBack fires, so reading it inside that callback returns the new value.
         */
        JobDetailResult getJobDetailResult();
        
        void checkInterview(String posId, String userId);

        void checkRemainedPoint();

        void viewContactInfo(int Id, int perId, String key);

        void getComChatHistoryList(String sessionId, boolean checkInvite);

        void addBlackList(List<AddBlackList> addBlackLists);

        void delBlackList(String id);

        void getComblacklist();

        /**
         * Returns the list stored by getComblacklist, so call that first and read this from
         * getComblacklistCallback.
         */
        List<ItemData> getComBlackList();

        /**
         * Filled by pickResumeToSubmit and null until that request returns a non-null result.
         */
        List<ResumeItem> getResumePickList();

        void getChatMsgReCall(String listId, String sessionId);
    }

    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl{
        void getCurrentPosData(boolean getChatToken, boolean invalidToken);

        void updateApplyCallBack();

        void getContactNickNameCallBack(String nickname);

        void submitDefaultCallBack(String defaultId);

        void postCheckSucceed();

        void postCheckFailed(String msg);

        void getPerSessionCallBack(SessionDetail sessionDetail);

        void updateTemplateList(List<TemplateMsgItem> templateList);

        void topConversationCallBack(boolean isTop, String sessionId);

        void getComSessionCallBack(SessionDetail sessionDetail);

        void saveComSessionCallBack(SessionDetail sessionDetail);

        void showPickResumeDialog();

        void chatComUsersCallBack(ChatComUsers chatComUsers, int gotoType);

        /**
         * The presenter takes the second underscore-separated part of this id as the target of its
         * chat behavior log, and it skips logging when the id is empty.
         */
        String getChatUserId();

        void showImperfect();

        void showRemainedPointDialog(CheckRemainedPointResult checkRemainedPointResult);

        void viewContactInfoSucceed(ViewContactInfoResult viewContactInfoResult);

        void viewContactInfoFail(String msg);

        void getChatHistoryListCallBack(SessionDetail sessionDetail);

        void addBlackListCallback();

        void delBlackListCallback();

        void getComblacklistCallback();
    }
}
