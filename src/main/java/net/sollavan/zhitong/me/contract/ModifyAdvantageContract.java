/*
 * Declares a Presenter that builds a ResumeIntentReq and submits it, and a View that supplies each
 * field through a getter. The View receives the saved ResumeIntentItem with an int perfectNumber.
 */
package net.sollavan.zhitong.me.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.request.ResumeIntentReq;
import net.sollavan.zhitong.data.result.ResumeIntentItem;

public class ModifyAdvantageContract {

    public interface Presenter extends BasePresenter {

        ResumeIntentReq getResumeIntentReq();

        /**
         * Takes no arguments, so its inputs can only come from the View's getters or
         * getResumeIntentReq.
         */
        void modifyAdvantageInfo();

    }

    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl {

        void modifyPointAndCallBack(ResumeIntentItem intentItem,int perfectNumber);

        int getIntentPayValue();

        String getPickCityValue();

        List<Integer> getJobTypeValue();

        String getIntentPositionValue();

        String getPointLabel();

        String getProfessionSkills();


    }

}
