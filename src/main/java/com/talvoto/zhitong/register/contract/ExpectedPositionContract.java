/*
 * MVP contract for choosing expected positions. The Presenter works on the selected JobBean list
 * against the full JobListBean tree: it fills in missing data, finds the first index of a selected
 * position type, looks up a JobBean by name text, and submits the selection with an Activity. The
 * View displays all parent nodes from the tree and adds a fragment.
 */
package com.talvoto.zhitong.register.contract;

import android.app.Activity;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.data.result.JobBean;
import com.talvoto.zhitong.data.result.JobListBean;

import java.util.ArrayList;
import java.util.List;

public class ExpectedPositionContract {
    public interface Presenter extends BasePresenter {
        /**
         * 缺失数据补位
         * @param intentPosition
         * @param list
         */
        void repairMissingData(ArrayList<JobBean> intentPosition, List<JobListBean> list);

        /**
         * 获取选中职位类型的首个索引
         * @param intentPosition
         * @param list
         * @return
         */
        int getPosTypeFirstIndex(ArrayList<JobBean> intentPosition, List<JobListBean> list);

        /**
         * 提交期望职位
         * @param mActivity
         * @param intentPosition
         */
        void sureExpectPosition(Activity mActivity, ArrayList<JobBean> intentPosition);

        /**
         * Takes a text value and the JobListBean tree and returns a JobBean.
         */
        JobBean getJobBeanByName(String content,List<JobListBean> list);
    }

    public interface View extends BaseView<ExpectedPositionContract.Presenter>,ContractImpl {

        /**
         * 展示所有的父节点
         * @param list
         */
        void dispalyAllByData(List<JobListBean> list);
        /**
         * Adds a fragment to the view; no arguments are passed.
         */
        void addFragment();
    }
}
