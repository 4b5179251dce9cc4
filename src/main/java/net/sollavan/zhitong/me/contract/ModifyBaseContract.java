/*
 * Declares the Presenter and View for editing base resume data. The Presenter returns pick lists:
 * salary, work years, cities as ProvinceData, politics, marriage status and nation. It also
 * declares seven show*Dialog methods that the View declares under the same names. The View
 * supplies a ResumeBaseReq, validates it and receives the submit result with an int perfectNumber.
 */
package net.sollavan.zhitong.me.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.request.ResumeBaseReq;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class ModifyBaseContract {

    public interface Presenter extends BasePresenter {

        List<ItemData> getSalaryData();

        List<ItemData> getWorkyearData();

        List<ProvinceData> getCityPickListData();

        List<ItemData> getPoliticsData();

        List<ItemData> getMarriageStatusData();

        List<ItemData> getNationData();

        /**
         * The callback's callBack passes no data, so anything loaded is reachable only through the
         * list getters above.
         */
        void getOtherDataRepository(LoadOtherDataCallBack callBack);

        void showCityPickDialog();

        void showPickWorkTimeDialog();

        void showHomeTownPickDialog();

        void showPickNationDialog();

        void showPickPoliticDialog();

        void showPickMaritalDialog();

        void showPickSalaryDialog();

        void submitAndModifyBaseResume();

    }

    /**
     * It has a single method, so it can be written as a lambda.
     */
    public interface LoadOtherDataCallBack {

        void callBack();

    }

    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl {

        ResumeBaseReq getResumeBaseReq();

        boolean verifyBaseContent();

        void submitModifyCallBack(ResumeBaseResult result,int perfectNumber);

        /**
         * Only a flag is passed, with no message.
         */
        void setSubmitError(boolean isError);

        void showCityPickDialog();

        void showPickWorkTimeDialog();

        void showHomeTownPickDialog();

        void showPickNationDialog();

        void showPickPoliticDialog();

        void showPickMaritalDialog();

        void showPickSalaryDialog();

    }

}
