/*
 * Declares the Presenter and View for adding, changing and deleting a resume education entry. The
 * View exposes each field, with times both as strings and as longs. The Presenter's actions take
 * no arguments, and setEduId is the only id input.
 */
package net.sollavan.zhitong.me.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.request.ResumeEduReq;
import net.sollavan.zhitong.data.result.ResumeEduItem;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class ModifyEduContract {

    public interface Presenter extends BasePresenter {

        ResumeEduReq getResumeEduRequestData();

        void deleteResumeEduItem();

        void addResumeEduItem();

        void modifyResumeEduItem();

        void setEduId(String id);

        List<ItemData> getItemListData();

        /**
         * Takes no callback, unlike ModifyBaseContract's version, which receives a
         * LoadOtherDataCallBack.
         */
        void getOtherDataRepository();

    }

    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl {

        String getCollegeName();

        String getEductionName();

        String getProfessionName();

        String getStartTime();

        String getEndTime();

        /**
         * A third form of the end time beside getEndTime and getEndTimeValue; its format is not
         * fixed here.
         */
        String getEndTimeFormatValue();

        long getStartTimeValue();

        long getEndTimeValue();

        String getSchoolActivity();

        /**
         * The degree comes back as an int, while getEductionName returns a String.
         */
        int getDegreeValue();

        boolean verifyEduContent();

        /**
         * Callbacks carry the resume's perfect number returned by the server.
         */
        void addResumeEduCallBack(ResumeEduItem eduItem,int perfectNumber);

        void modifyResumeEduCallBack(ResumeEduItem eduItem,int perfectNumber);

        void deleteResumeEduCallBack(int perfectNumber);

        void showEductionDialog();

    }

}
