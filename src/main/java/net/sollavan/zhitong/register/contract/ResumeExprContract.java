/*
 * Contract for the work-experience step. The view supplies the company, position, description and
 * start and end times as text and long values. It validates them, moves to the intent page and can
 * update the resume's working flag. The presenter submits the entry and then advances.
 */
package net.sollavan.zhitong.register.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.register.presenter.ResumeImpl;

public class ResumeExprContract {

    public interface View extends BaseView<Presenter>, ContractImpl,LoadImpl{

         String getCompanyName();

         String getPositionName();

         String getStartTime();

         long getStartTimeValue();

         String getEndTime();

         String getEndTimeFormat();

         long getEndTimeValue();

         String getPositionContent();

         boolean verifyExprContent();

         void nextToResumeIntentPage();

         void setSubmitError(boolean error);

         void updateResumeIsWork(boolean isWork);
    }

    public interface Presenter extends BasePresenter, ResumeImpl{

        /**
         * A boxed Long, so it can be null and must be checked before unboxing.
         */
        Long getBirthday();

        /**
         * Lets the presenter and view branch on whether the user is a student.
         */
        boolean getIsStudentType();

        void resumeExprSubmitAndNext();

    }



}
