/*
 * Declares the Presenter and View for a screen that combines resumes, job status, user info,
 * counts, system messages and feedback. The Presenter returns some values directly: default
 * resume, job status, resume list, base info and notice counts. It also runs load or update calls
 * that return nothing. The View declares one method per result, such as updateJobStatus or
 * setPerInfoCount.
 */
package net.sollavan.zhitong.me.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.NoticeCountResult;
import net.sollavan.zhitong.data.result.PerInfoCountResult;
import net.sollavan.zhitong.data.result.PerShowSignResult;
import net.sollavan.zhitong.data.result.ResumeBaseItem;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.data.result.SpreadActivityResult;
import net.sollavan.zhitong.data.result.SysMsgItem;

public class MineContract {

    public interface Presenter extends BasePresenter {

        ResumeItem getDefaultResume();

        /**
         * Job status is a plain int here, in modifyJobStatus and in updateJobStatus; this contract
         * defines no allowed values.
         */
        int getJobStatus();

        List<ResumeItem> getResumeList();

        void loadDefaultResume();

        void loadJobStatus();

        void modifyJobStatus(int status);

        void loadBasicInfo();

        void upLoadUserAvatar(String path);

        void getPerInfoCount();

        ResumeBaseItem getResumeBaseInfo();

        void getSysMessage();

        void refreshResumeStatus();

        NoticeCountResult getPerNoticeCountResult();

        void loadShowSign();

        void submitFeedBack(String content);
    }

    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl {

        void updateResumeBasicInfo(ResumeBaseResult resumeBaseResult);

        void updateJobStatus(int jobStatus,boolean isModified);

        /**
         * Carries a name plus two ints, baseComplete and percent, whose ranges are not fixed here.
         */
        void updateResumeStatus(String name,int baseComplete,int percent);

        void updateUserInfo();

        /**
         * Reports success together with a message and a resultCode; this contract does not list
         * the code's values.
         */
        void refreshResumeCallBack(boolean success,String msg,int resultCode);

        void setPerInfoCount(PerInfoCountResult result);

        void initOpenStatusText(SysMsgItem sysMsgItem);

        void hideOpenStatus();

        void setPerShowSign(PerShowSignResult result);

        /**
         * SpreadActivityResult arrives here although no Presenter method in this contract names
         * that type.
         */
        void updateSpreadActivity(SpreadActivityResult result);

        /**
         * Only a boolean reaches the view after submitFeedBack, not the submitted content.
         */
        void updateFeedBackStatus(boolean success);

    }

}
