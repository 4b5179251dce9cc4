package net.sollavan.zhitong.me.contract;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.request.ResumeIntentReq;
import net.sollavan.zhitong.data.result.JobBean;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class ModifyIntentContract {

    /**
     * Has exactly one abstract method, so on Java 8 or later a lambda or method reference can
     * stand in for it.
     */
    public interface LoadOtherDataCallBack {
        void callBack();
    }

    public interface Presenter extends BasePresenter {

        void modifyResumeIntentInfo();

        List<ItemData> getItemListData();

        List<ItemData> getWorkTimeListData();

        ResumeIntentReq getResumeIntentReq();

        void showSalaryDialog();

        void showWorkTimeDialog();

        /**
         * Takes ArrayList rather than List, so a caller holding another List type has to copy into
         * an ArrayList first.
         */
        void setPickCityResult(ArrayList<CityData> data);

        ArrayList<CityData> getPickCityResult();

        void setIntentPosition(ArrayList<JobBean> jobBeans);

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void showSalaryDialog();

        void showWorkTimeDialog();

        boolean verifyIntentContent();

        String getIntentPay();

        /**
         * Returns int, while getIntentPay returns String; they are separate getters and nothing
         * here keeps them in step.
         */
        int getIntentPayValue();

        String getIntentPositionValue();

        String getIntentArea();

        String getPickLocationValue();

        int getIntentCheckInDate();

        List<Integer> getJobTypeValue();

        List<Integer> getJobLocationList();

        void submitModifyAndCallBack(ResumeIntentItem item, int perfectNumber);

        /**
         * Same signature as Presenter.setIntentPosition, so one class implementing both needs one
         * body.
         */
        void setIntentPosition(ArrayList<JobBean> jobBeans);

        String getIntentPosition();

        void setSubmitError(boolean isError);

        void setPickCityResultData(String str);

    }
}
