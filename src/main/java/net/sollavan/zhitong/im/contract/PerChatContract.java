/*
 * Defines the MVP pairing for the chat screen: the View receives results as callbacks, and the
 * Presenter issues requests whose outcomes come back through those callbacks. In the
 * implementation below, most requests end in one View method, for example loadTemplateListData
 * leads to updateTemplateList and topConversation leads to topConversationCallBack. Getters such
 * as getResumePickList, getInviteParams and getComBlackList return fields that earlier requests
 * fill. They are meant to be read after the matching callback has fired.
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

public class PerChatContract {

    /**
     * Implemented by the chat screen. Each callback reports the outcome of one Presenter request,
     * and the arguments it gets are either server data or values echoed from that request.
     */
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateTemplateList(List<TemplateMsgItem> mTemplates);

        /**
         * Both this callback and getChatHistoryListCallBack are fed by the same enterprise session
         * query. Which one fires depends on whether getComSessionDetail or getComChatHistoryList
         * made the request.
         */
        void getComSessionCallBack(SessionDetail sessionDetail);

        void getChatHistoryListCallBack(SessionDetail sessionDetail);

        void saveComSessionCallBack(SessionDetail sessionDetail);

        void getPerSessionCallBack(SessionDetail sessionDetail);

        void postCheckFailed(String msg);

        void postCheckSucceed();

        void getContactNickNameCallBack(String nickname);

        /**
         * Receives the default resume id as a string. It fires only when the resume list holds at
         * least one resume.
         */
        void submitDefaultCallBack(String defaultId);

        /**
         * The reasonType passed to unInterest is echoed back here once the request succeeds.
         */
        void unInterestCallBack(int reasonType);

        void updateApplyCallBack();

        //聊天页面所属职位详情
        void chatComUsersCallBack(ChatComUsers chatComUsers, int type);

        //职位列表获取完成回调
        void getCurrentPosDataCallback(boolean isInvite, boolean isApply);

        //添加/移除经常触达
        void getRecommendPosFavorCallback(int action, EaseProperty mProperty);

        //选择简历--投递弹窗
        void showPickResumeDialog();

        //无简历--暂无简历弹窗
        void showNoResumeDialog();

        //展示剩余点数弹窗
        void showRemainedPointDialog(CheckRemainedPointResult result);

        //展示邀约不合格弹窗
        void showOptimizeDialog(String posId);

        //展示邀约不合格弹窗
        void showImperfect();

        //查看简历联系方式成功回调
        void viewContactInfoSucceed(ViewContactInfoResult result);

        //查看简历联系方式失败回调
        void viewContactInfoFail(String msg);

        //添加黑名单回调
        void addBlackListCallback();

        //移除黑名单回调
        void delBlackListCallback();

        /**
         * The presenter splits this id on underscores and sends its second part as the enterprise
         * id for chat logging.
         */
        String getChatUserId();

        //黑名单列表回调
        void getComblacklistCallback();

        //置顶会话回调
        void topConversationCallBack(boolean isTop, String conversationId);
    }

    /**
     * Requests come back to the View asynchronously. The list getters return whatever the last
     * successful request stored, or null before that.
     */
    public interface Presenter extends BasePresenter {
        void loadTemplateListData();//加载模板消息列表

        void getComChatHistoryList(String conversationId, boolean isVisitedToClean);

        void getComSessionDetail(String conversationId);

        void getPerSessionDetail(String conversationId, boolean isVisitedToClean);

        void saveComSessionDetail(String conversationId, InviteParams chatParams);

        void uploadChatMsg(ChatMsgReq req);

        void getChatMsgReCall(String msgId, String senderId);

        void checkPosStatus();//检测职位状态

        void getContactNickName();

        void pickResumeToSubmit();//获取简历列表，有简历时回调默认简历id

        void unInterest(int resumeId, int reasonType);

        /**
         * In the implementation, this list is stored only when delivery finds more than one
         * resume.
         */
        List<ResumeItem> getResumePickList();

        void submitResumeApply(String posId, String resumeId);

        void getChatComUsers(int type, String userId, String posId);//获取企业邀请个人的职位信息

        JobDetailResult getJobDetailResult();

        void checkInterview(String modType, String resumeId);

        List<PosManageItem> getInviteParams();//当前职位列表

        void checkRemainedPoint();//检查查看联系方式所需点数

        void viewContactInfo(int resumeId, int posId, String modType);//查看简历联系方式

        void addBlackList(List<AddBlackList> params);//添加黑名单

        void delBlackList(String userId);//移除黑名单

        void getComblacklist();

        /**
         * Returns the cached blacklist loaded by getComblacklist; null until that request has
         * succeeded once.
         */
        List<ItemData> getComBlackList();

        void topConversation(boolean isTop, String conversationId);//置顶/取消置顶会话

        /**
         * The two flags are not sent to the server. They return unchanged through
         * getCurrentPosDataCallback, so the View knows why the list was fetched.
         */
        void getCurrentPosData(boolean isInvite, boolean isApply);//获取所有职位信息

        void getRecommendPosFavor(String conversationId, int action, EaseProperty mProperty);//经常触达添加/移除

        void delivery(EaseProperty mProperty);

        void behaviorChatLog();
    }
}
