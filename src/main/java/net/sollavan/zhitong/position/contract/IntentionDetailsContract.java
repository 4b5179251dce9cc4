/*
 * Declares the View and Presenter pair for editing a job intention. The View hands its form values
 * to the Presenter through getters: salary and check-in date as ints, locations as one String, job
 * types as a list of Integers, and a job code. The Presenter supplies picker data through its list
 * getters.
 */
package net.sollavan.zhitong.position.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.JobListBean;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class IntentionDetailsContract {

    public interface View extends BaseView<IntentionDetailsContract.Presenter>, ContractImpl, LoadImpl {

        /**
         * The only boolean the View exposes here.
         */
        boolean isEdiResume();

        int getSalary();

        int getCheckindate();

        /**
         * Locations come as a single String while job types come as a list, so the two are encoded
         * differently.
         */
        String getJobLocationList();

        List<Integer> getJobType();

        String getJobCode();

        void deleteSuccess();

        void submitSuccess();

        void showFilterAddressPop();

        void showSalaryDialog();

        void showWorkTimeDialog();

        void showJobTypePop();

    }

    public interface Presenter extends BasePresenter {


        void showOtherDialog(boolean isSalary);

        void addResumeIntent();
        //获取意向岗位数据
        void getAllPositionData();

        List<JobListBean> getJobListBeans();

        void delResumeIntentV2();

        /**
         * Returns the resume id as an int.
         */
        int getDefaultResumeId();

        /**
         * getItemListData and getWorkTimeListData both return ItemData lists, so swapping them
         * still compiles.
         */
        List<ItemData> getItemListData();

        List<ProvinceData> getAllCityData();

        List<CityData> getHotCityData();

        /**
         * Takes no argument here, unlike JobResearchContract's loadPickAddress, which takes a
         * boolean.
         */
        void loadPickAddress();

        List<ItemData> getWorkTimeListData();
    }
}
