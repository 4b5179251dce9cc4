/*
 * Contract for the first resume step, basic information. Several fields come in pairs: display
 * text from one getter and a typed value from another, e.g. work time as a String and as an int,
 * birthday as a String and as a long, address as a String and as an int. The View validates the
 * form, flags submit errors and opens the city and work-time pickers. The Presenter, which also
 * extends ResumeImpl, serves province and industry lists, loads city data, and submits the step
 * before moving on.
 */
package com.talvoto.zhitong.register.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.register.presenter.ResumeImpl;
import com.talvoto.zhitong.widget.wheel.data.source.ItemData;
import com.talvoto.zhitong.widget.wheel.data.source.ProvinceData;

import java.util.List;

/**
 * @Description: 完善简历第一步，基本信息 契约
 */
public class ResumeBaseContract {
    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl{
        /**
         * 跳转到教育信息页面
         */
        void nextToEduPage();

        String getUserName();

        String getUserEmail();

        /**
         * Gender is returned as an int value.
         */
        int getUserGender();

        String getUserWorkTime();

        int getUserWorkTimeValue();

        String getUserBirthday();

        long getUserBirthdayValue();

        String getUserAddress();

        int getUserAddressValue();

        /**
         *基本信息验证
         * @return 验证基本信息true 表示成功 false 表示失败
         */
        boolean verifyBaseContent();

        /**
         * 设置提交错误状态
         */
        void setSubmitError(boolean isClickErr);


        /**
         * 地址信息选择
         */
        void showCityPickDialog();


        /**
         * 展示选择工作时间的弹窗
         */
        void showPickWorkTimeDialog();

    }

    public interface Presenter extends BasePresenter, ResumeImpl {

        /**
         * 获取地址数据
         */
        List<ProvinceData> getCityPickListData();


        /**
         * 获取行业选择列表数据
         */
        List<ItemData> getItemListData();

        /**
         * 获取城市地址信息
         */
        void getCityPickData();

        /**
         *基本信息提交
         */
        void createBaseResumeAndNext();

        /**
         * Loads other shared resource data; no arguments are passed.
         */
        void getOtherDataRepository();
    }
}
