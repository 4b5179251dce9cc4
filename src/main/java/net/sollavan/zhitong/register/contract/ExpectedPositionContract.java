/*
 * Defines the expected-position screen. The view adds a fragment and shows every job group. The
 * presenter confirms the chosen JobBean list for an Activity and offers lookups that take both the
 * chosen jobs and the full JobListBean groups.
 */
package net.sollavan.zhitong.register.contract;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.data.result.JobBean;
import net.sollavan.zhitong.data.result.JobListBean;

public class ExpectedPositionContract {

    public interface View extends BaseView<Presenter>,ContractImpl{

        void addFragment();

        void dispalyAllByData(List<JobListBean> jobListBeans);

    }

    public interface Presenter extends BasePresenter{

        void sureExpectPosition(Activity mActivity, ArrayList<JobBean> jobBeans);

        /**
         * Takes both the chosen jobs and the full group list, and returns a single int index.
         */
        int getPosTypeFirstIndex(ArrayList<JobBean> jobBeans, List<JobListBean> jobListBeans);

        /**
         * Looks up a job by name across all groups. What is returned on a miss is left to the
         * implementation.
         */
        JobBean getJobBeanByName(String name, List<JobListBean> jobListBeans);

        void repairMissingData(ArrayList<JobBean> jobBeans, List<JobListBean> jobListBeans);

    }

}
