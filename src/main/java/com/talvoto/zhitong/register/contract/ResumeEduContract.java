/*
 * Contract for the second resume step, education. The View supplies the school, degree value,
 * profession and start and end times. Times come as display text and long values, and the end time
 * also has a formatted string. The View validates the form, shows the education dialog and moves
 * to the work-experience page. The Presenter, which also extends ResumeImpl, serves industry items
 * and a default start time as a boxed Long, and submits the step.
 */
package com.talvoto.zhitong.register.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.register.presenter.ResumeImpl;
import com.talvoto.zhitong.widget.wheel.data.source.ItemData;

import java.util.List;

/**
 * @Description:完善简历第二步，教育背景和经历
 */

public class ResumeEduContract {
    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl{

        String getEductionName();

        String getCollegeName();

        /**
         * Degree is returned as an int value rather than text.
         */
        int getDegreeValue();

        String getStartTime();

        long getStartTimeValue();

        String getEndTime();

        long getEndTimeValue();

        /**
         * A third form of the end time, besides its display text and long value.
         */
        String getEndTimeFormatValue();

        /**
         * 教育背景和经历填写完成，跳转到工作经历页面
         */
        void nextToResumeExprPage();


        /**
         * 专业名称
         * @return professionName
         */
        String getProfessionName();

        /**
         *教育信息验证
         * @return 验证教育信息true 表示成功 false 表示失败
         */
        boolean verifyEduContent();

        /**
         * 展示开始时间选择弹窗
         */
        void showEductionDialog();

        void setSubmitError(boolean isClickErr);

    }

    public interface Presenter extends BasePresenter, ResumeImpl {
        /**
         * 获取行业选择列表数据
         */
        List<ItemData> getItemListData();

        /**
         *获取默认的开始时间  当前时间
         * @return
         */
        Long getBirthday();

        /**
         * 教育背景的提交
         */
        void resumeEduSubmitAndNext();

        //获取其他公共资源数据
        void getOtherDataRepository();
    }
}
