package net.sollavan.zhitong.me.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.ResumeDetailResult;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.data.result.ResumeShareResult;

public class MyResumeContract {

    public interface Presenter extends BasePresenter {

        void loadResumeDetail();

        ResumeItem getDefaultResume();

        /**
         * Takes a resume id, while View.setDefaultResume takes none. setDefaultResumeId is a
         * separate method with the same parameter list, so the two must not be confused.
         */
        void setDefaultResume(String resumeId);

        void setDefaultResumeId(String resumeId);

        List<ResumeItem> getResumeList();

        void submitModifyResumeName(String resumeName);

        List<ResumeIntentItem> getResumeIntentItems();

        void updateBindResume(String resumeId);

        void getResumeIntentV2();

        void getResumeShare();

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        /**
         * This and updateResumeDetailCallBack both take a ResumeDetailResult and differ only by
         * name.
         */
        void getResumeDetailCallBack(ResumeDetailResult result);

        void updateResumeDetailCallBack(ResumeDetailResult result);

        void updateModifyResumeName(String resumeName);

        void setDefaultResume();

        void updateResumeIntent();

        void showResumeOutDialog(ResumeShareResult result);

    }

}
