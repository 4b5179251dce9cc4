/*
 * Contract for the education step of the resume. The view gives the school, degree and profession,
 * and gives the start and end times both as text and as long values, plus a formatted end value.
 * It validates the input and moves to the work-experience page. The presenter also implements
 * ResumeImpl, submits the education entry and then advances.
 */
package net.sollavan.zhitong.register.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.register.presenter.ResumeImpl;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class ResumeEduContract {

    public interface View extends BaseView<Presenter>, ContractImpl,LoadImpl{

         String getCollegeName();

         String getStartTime();

         String getEndTime();

         String getEndTimeFormatValue();

         long getStartTimeValue();

         long getEndTimeValue();

         int getDegreeValue();

         String getEductionName();

         String getProfessionName();

         void showEductionDialog();

         boolean verifyEduContent();

         void nextToResumeExprPage();

         void setSubmitError(boolean error);

    }

    public interface Presenter extends BasePresenter, ResumeImpl{

        void getOtherDataRepository();

        /**
         * A boxed Long, so the result may be null and callers must check it before unboxing.
         */
        Long getBirthday();

        void resumeEduSubmitAndNext();

        /**
         * Options for the degree dialog that showEductionDialog opens.
         */
        List<ItemData> getItemListData();

    }



}
