/*
 * Contract for the job-intent step, the final step of the resume. The view supplies the salary,
 * area, positions, work locations and job types as text and values. It opens the salary, job-type
 * and address pickers, and then moves to the index page. The presenter also implements ResumeImpl.
 * It keeps the picked cities, serves province and hot-city data plus the full job list, and
 * submits the intent.
 */
package net.sollavan.zhitong.register.contract;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.JobBean;
import net.sollavan.zhitong.data.result.JobListBean;
import net.sollavan.zhitong.register.presenter.ResumeImpl;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class ResumeIntentContract {

    public interface View extends BaseView<Presenter>, ContractImpl,LoadImpl{

         String getIntentPay();

         int getIntentPayValue();

         String getIntentArea();

         String getIntentPosition();

         String getIntentPositionValue();

         String getJobLocationList();

         /**
          * Job types are returned as a list of integer values, so several can be chosen at once.
          */
         List<Integer> getJonTypeValue();

         boolean verifyIntentContent();

         void showJobTypePop();

         void showSalaryDialog();

         void showFilterAddressPop();

         void nextToIndexPage();

         /**
          * Takes the picked cities already joined into one display string.
          */
         void setPickCityResultData(String cityName);

         void setSubmitError(boolean error);

         void setIntentPosition(ArrayList<JobBean> jobBeans);

    }

    public interface Presenter extends BasePresenter, ResumeImpl{

        void getOtherDataRepository();

        void submitIntentAndComplete();

        /**
         * The presenter holds the picked-city list, and setPickCityResult replaces it.
         */
        ArrayList<CityData> getPickCityResult();

        void setPickCityResult(ArrayList<CityData> cityDatas);

        List<ProvinceData> getAllCityData();

        List<CityData> getHotCityData();

        void loadPickAddress();

        List<ItemData> getItemListData();

        void getAllPositionData();

        /**
         * Pairs with the view's setIntentPosition, which receives the same kind of JobBean list.
         */
        void getIntentPosition(ArrayList<JobBean> jobBeans);

        /**
         * The full job groups loaded by getAllPositionData.
         */
        List<JobListBean> getJobListBeans();
    }



}
