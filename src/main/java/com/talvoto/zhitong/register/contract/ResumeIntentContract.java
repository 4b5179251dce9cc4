/*
 * Contract for the job-intent resume step. The View supplies the area, pay text and pay value, the
 * job-type values as a list of Integer, and the position text and value. It validates the form,
 * flags submit errors and moves to the index page. It also receives results pushed back by the
 * Presenter: the picked-city text and the chosen JobBean list. The Presenter holds the picked-city
 * list through a getter and setter, takes the chosen positions, serves industry items, and submits
 * the intent before completing.
 */
package com.talvoto.zhitong.register.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.JobBean;
import com.talvoto.zhitong.register.presenter.ResumeImpl;
import com.talvoto.zhitong.widget.wheel.data.source.CityData;
import com.talvoto.zhitong.widget.wheel.data.source.ItemData;

import java.util.ArrayList;
import java.util.List;

public class ResumeIntentContract {
    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl{

        /**
         * 获取地区类型
         * @return IntentArea
         */
        String getIntentArea();

        /**
         * 获取薪资
         * @return IntentPay
         */
        String getIntentPay();


        /**
         * 获取期望薪资
         * @return  IntentPay
         */
        int getIntentPayValue();


        /**
         * 获取工作类型
         * @return  工作类型值
         */
        List<Integer> getJonTypeValue();

        /**
         * 获取期望职位名称
         * @return IntentPosition
         */
        String getIntentPosition();

        /**
         * 职位 value 获取
         * @return 职位值
         */
        String getIntentPositionValue();

        /**
         * 得到登陆首页
         */
        void nextToIndexPage();


        void setSubmitError(boolean isClickErr);

        /**
         * 校验文本输入状态
         * @return 校验结果
         */
        boolean verifyIntentContent();

        /**
         * 设置城市 数据
         * @param result 结果展示
         */
        void setPickCityResultData(String result);

        /**
         * 设置期望职位值
         * @param intentPosition 职位
         */
        void setIntentPosition(ArrayList<JobBean> intentPosition);


        /**
         * 展示工资选择弹窗
         */
        void showSalaryDialog();

    }

    public interface Presenter extends BasePresenter, ResumeImpl {

        /**
         * 获取期望职位
         * @param intentPositionList 结果
         */
        void getIntentPosition(ArrayList<JobBean> intentPositionList);

        /**
         * 获取城市地址信息
         */
        ArrayList<CityData> getPickCityResult();

        /**
         * Stores the picked areas as an ArrayList of CityData, the same type getPickCityResult
         * returns.
         */
        void setPickCityResult(ArrayList<CityData> intentAreaList);

        /**
         * 提交期望信息并完善页面
         */
        void submitIntentAndComplete();

        /**
         * 获取行业选择列表数据
         */
        List<ItemData> getItemListData();

        /**
         * Loads other shared resource data; no arguments are passed.
         */
        void getOtherDataRepository();
    }
}
