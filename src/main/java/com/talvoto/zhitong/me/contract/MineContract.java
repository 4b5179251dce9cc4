/*
 * Declares the job seeker's profile screen: the presenter loads system messages, basic info, job
 * status, notice counts and the default resume, and also handles status changes, feedback and
 * avatar upload.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.NoticeCountResult;
import com.talvoto.zhitong.data.result.ResumeBaseItem;
import com.talvoto.zhitong.data.result.ResumeItem;
import com.talvoto.zhitong.data.result.SysMsgItem;

import java.util.List;

public class MineContract {
  public interface Presenter extends BasePresenter {
    void getSysMessage();

    void loadBasicInfo();

    void loadJobStatus();

    void modifyJobStatus(int jobStatus);

    int getJobStatus();

    ResumeBaseItem getResumeBaseInfo();

    NoticeCountResult getPerNoticeCountResult();

    void loadPerNoticeAllCount();

    void refreshResumeStatus();

    ResumeItem getDefaultResume();

    void loadDefaultResume();

    void submitFeedBack(String content);

    void upLoadUserAvatar(String picFile);

    List<ResumeItem> getResumeList();
  }

  public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
    void initOpenStatusText(SysMsgItem item);

    void hideOpenStatus();

    /**
     * No data is passed here, so the view reads the counts through getPerNoticeCountResult.
     */
    void loadPerNoticeCountCallBack();

    void updateResumeBasicInfo(ResumeBaseItem info);

    void updateUserInfo();

    void updateResumeStatus(String defaultResumeTitle, int refreshCount, int refreshFreeCount);

    void updateJobStatus(int jobStatus, boolean succeed);

    void updateFeedBackStatus(boolean succeed);

    /**
     * Carries whether the resume refresh worked, a tips text to show, and a clientCode value for
     * the outcome.
     */
    void refreshResumeCallBack(boolean isSuccess, String tips, int clientCode);
  }
}
