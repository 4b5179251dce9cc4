package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.request.ResumeTrainReq;
import net.sollavan.zhitong.data.result.ResumeTrainItem;

/**
 * Only a namespace for the Presenter and View pair; the outer class has no members of its own.
 */
public class ModifyTrainContract {

    public interface Presenter extends BasePresenter {

        void setTrainId(String trainId);

        void modifyResumeTrainItem();

        void addResumeTrainItem();

        void deleteResumeTrain();

        ResumeTrainReq getResumeTrainRequestData();

    }

    /**
     * Start time comes as text and as a long, end time as text, as a format string and as a long.
     * All are separate getters that nothing here ties together.
     */
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        String getTrainSchoolName();

        String getTrainCourse();

        String getCourseDescription();

        String getStartTime();

        String getEndTime();

        String getEndTimeFormatValue();

        long getStartTimeValue();

        long getEndTimeValue();

        boolean verifyTrainContent();

        void modifyResumeTrainCallBack(ResumeTrainItem trainItem, int perfectNumber);

        void addResumeTrainCallBack(ResumeTrainItem trainItem, int perfectNumber);

        void deleteResumeTrainCallBack(int perfectNumber);


    }

}
