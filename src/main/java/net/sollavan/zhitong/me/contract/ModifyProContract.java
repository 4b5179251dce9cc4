package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.request.ResumeProReq;
import net.sollavan.zhitong.data.result.ResumeProItem;

public class ModifyProContract {

    public interface Presenter extends BasePresenter {

        void setProId(String proId);

        void modifyResumeProItem();

        void addResumeProItem();

        void deleteResumeProItem();

        ResumeProReq getResumeProReq();

    }

    /**
     * Each date comes as String content and as a long value through separate getters; nothing here
     * ties each pair together.
     */
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        String getProjectName();

        String getStarTimeContent();

        String getEndTimeContent();

        String getDutyDescribe();

        String getProDescribe();

        long getStartTimeValue();

        long getEndTimeValue();

        void modifyResumeProCallBack(ResumeProItem item, int perfectNumber);

        void addResumeProCallBack(ResumeProItem item, int perfectNumber);

        void deleteResumeProCallBack(int perfectNumber);

        boolean verifyInputContent();

    }

}
