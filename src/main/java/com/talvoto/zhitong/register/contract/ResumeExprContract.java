/*
 * Contract for the work-experience resume step. The View supplies company, position, description
 * and start and end times, with the end time in three forms. It can update whether the user is
 * working, validates the form and moves to the intent page. The Presenter, which also extends
 * ResumeImpl, reports whether the user is a student type, submits the step and gives a default
 * start time.
 */
package com.talvoto.zhitong.register.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.register.presenter.ResumeImpl;

/**
 * @Description: 完善简历第二步，工作经历部分
 */
public class ResumeExprContract {
    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl {

        String getCompanyName();
        String getPositionName();
        String getPositionContent();
        String getStartTime();
        long getStartTimeValue();
        String getEndTime();
        long getEndTimeValue();
        String getEndTimeFormat();

        /**
         * Takes the boolean to show for the user's working state.
         */
        void updateResumeIsWork(boolean emexempt);

        boolean verifyExprContent();

        /**
         * 工作经历填写完成，跳转到求职意向页面
         */
        void nextToResumeIntentPage();

        /**
         * 设置状态
         * @param isClickErr 状态
         */
        void setSubmitError(boolean isClickErr);


    }

    public interface Presenter extends BasePresenter, ResumeImpl {

        /**
         * Returns the student-type flag as a boolean.
         */
        boolean getIsStudentType();

        //提交工作经历提交
        void resumeExprSubmitAndNext();

        /**
         *获取默认的开始时间
         * @return
         */
        Long getBirthday();

    }
}
