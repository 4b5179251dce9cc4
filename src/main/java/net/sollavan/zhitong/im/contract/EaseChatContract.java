/*
 * Defines the chat screen's view/presenter pair. The view gives the presenter the chat user id and
 * receives each request's outcome through a matching callback. Several presenter getters return
 * data that an earlier asynchronous request cached. They should be read only after that request's
 * callback has fired: getInviteParams after getCurrentPosDataCallback, getComBlackList after
 * getComblacklistCallback, getResumePickList after showPickResumeDialog.
 */
package net.sollavan.zhitong.im.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.request.AddBlackList;
import net.sollavan.zhitong.data.result.ChatComUsers;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.JobDetailResult;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.data.result.ViewContactInfoResult;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.data.ChatMsgReq;
import net.sollavan.zhitong.im.data.InviteParams;
import net.sollavan.zhitong.im.data.SessionDetail;
import net.sollavan.zhitong.im.data.TemplateMsgItem;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class EaseChatContract {
    /**
     * Screen side of the chat contract: receives the presenter through BaseView and gets one
     * callback per successful or failed request.
     */
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        /**
         * Read by the presenter to build the behaviour log; the value is split on "_", and its
         * second part is sent to the server.
         */
        String getChatUserId();

        void updateTemplateList(List<TemplateMsgItem> itemList);

        void topConversationCallBack(boolean isTop, String conversationId);

        void getComSessionCallBack(SessionDetail session);

        void saveComSessionCallBack(SessionDetail session);

        void getPerSessionCallBack(SessionDetail session);

        void getChatHistoryListCallBack(SessionDetail session);

        /**
         * initiateChatMsgType is the value the caller passed to getChatComUsers, handed back
         * unchanged so the view knows which action started the lookup.
         */
        void chatComUsersCallBack(ChatComUsers chatUsers, int initiateChatMsgType);

        void showImperfect();

        void postCheckFailed(String message);

        void postCheckSucceed();

        void showRemainedPointDialog(CheckRemainedPointResult result);

        void viewContactInfoFail(String message);

        void viewContactInfoSucceed(ViewContactInfoResult viewContactInfoResult);

        void addBlackListCallback();

        void getComblacklistCallback();

        void delBlackListCallback();

        void getContactNickNameCallBack(String nickName);

        void showPickResumeDialog();

        void showNoResumeDialog();

        void updateApplyCallBack();

        /**
         * Both flags are echoed from the getCurrentPosData call; the refreshed position list is
         * then available through getInviteParams.
         */
        void getCurrentPosDataCallback(boolean isInvite, boolean isApply);

        /**
         * favor and property are the arguments of the getRecommendPosFavor call that produced this
         * result.
         */
        void getRecommendPosFavorCallback(int favor, EaseProperty property);

        void showOptimizeDialog(String posId);

        void submitDefaultCallBack(String id);
    }

    /**
     * Request side of the contract: the void methods start network calls, and the list or result
     * getters return whatever the last matching request stored.
     */
    public interface Presenter extends BasePresenter {
        void behaviorChatLog();

        void loadTemplateListData();

        void uploadChatMsg(ChatMsgReq req);

        void topConversation(boolean isTop, String conversationId);

        void getComSessionDetail(String conversationId);

        void saveComSessionDetail(String conversationId, InviteParams params);

        void getComChatHistoryList(String conversationId, boolean needSave);

        void getPerSessionDetail(String conversationId, boolean needSave);

        void checkPosStatus();

        void viewContactInfo(int resumeId, int resumeContactId, String source);

        void getContactNickName();

        void pickResumeToSubmit();

        void submitResumeApply(String posId, String resumeId);

        void getChatComUsers(int initiateChatMsgType, String userId, String uid);

        void checkInterview(String modType, String resumeId);

        /**
         * Returns null until getCurrentPosData has succeeded at least once.
         */
        List<PosManageItem> getInviteParams();

        void checkRemainedPoint();

        void addBlackList(List<AddBlackList> addBlackLists);

        void delBlackList(String chatUserId);

        void getComblacklist();

        /**
         * Returns null until getComblacklist has loaded the list once.
         */
        List<ItemData> getComBlackList();

        void getChatMsgReCall(String conversationId, String messageId);

        void getCurrentPosData(boolean isInvite, boolean isApply);

        /**
         * Filled only when delivery finds more than one resume.
         */
        List<ResumeItem> getResumePickList();

        void getRecommendPosFavor(String conversationId, int favor, EaseProperty mProperty);

        void delivery(EaseProperty mProperty);

        JobDetailResult getJobDetailResult();
    }
}
