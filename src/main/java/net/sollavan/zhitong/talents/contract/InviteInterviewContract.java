/*
 * Couples an interview-invitation screen with its presenter: the presenter loads the current
 * positions and a chosen position's details, sends the invitation and a chat message, and checks
 * an interview for a resume, while the view receives the position list, position info, a point
 * count, and calls to show and hide the load dialog.
 */
package net.sollavan.zhitong.talents.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.request.InviteInterviewReq;
import net.sollavan.zhitong.data.result.GetPosInfoResult;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.im.data.ChatMsgReq;

public class InviteInterviewContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl{
        void inviteInterview();
        /**
         * Receives an InviteInterviewReq, the same type that inviteInterview sends.
         */
        void inviteInterviewSuccess(InviteInterviewReq req);
        void configPosList(List<PosManageItem> posList);
        void displayPosInfo(GetPosInfoResult posInfo);
        void showPointSms(int point);

        void showInviteLoadDialog();
        void dismissInviteLoadDialog();
    }

    public interface Presenter extends BasePresenter {
        void getCurrentPosList();
        void inviteInterview(InviteInterviewReq req, String modType);
        void getPosInfo(String posId);
        void uploadChatMsg(ChatMsgReq msg);
        void checkInterview(String modType, String resumeId);
    }
}
