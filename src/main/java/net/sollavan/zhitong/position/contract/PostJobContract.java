/*
 * Groups the presenter and view pairs for the job posting flow: the final submit step, plus
 * sub-screens for base info, position type, work address and contacts. Each pair follows one
 * pattern: a presenter call fetches data and the view receives it through a show, display or
 * update callback. Every view here also extends ContractImpl and LoadImpl.
 */
package net.sollavan.zhitong.position.contract;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.request.SavePositionReq;
import net.sollavan.zhitong.data.result.GetDepartmentListItem;
import net.sollavan.zhitong.data.result.JobListBean;
import net.sollavan.zhitong.data.result.PosNameType;
import net.sollavan.zhitong.data.result.SavePositionResult;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class PostJobContract {

    public interface Presenter extends BasePresenter {
        void postCheck();
        /**
         * postJob consumes a SavePositionReq, the same type BaseInfoView receives through
         * setPostJobReq.
         */
        void postJob(SavePositionReq request);
    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        /**
         * postCheck has only a success callback in this View; postJobFailed is its only error
         * callback.
         */
        void postCheckSucceed();
        void postJobSucceed(SavePositionResult result);
        void postJobFailed(String error);
    }

    public interface BaseInfoPresenter extends BasePresenter {
        void getDepartmentList();
    }

    public interface BaseInfoView extends BaseView<BaseInfoPresenter>, ContractImpl, LoadImpl {
        void showDepartmentDialog(ArrayList<GetDepartmentListItem> list);
        void setPostJobReq(SavePositionReq request);
    }

    public interface PosTypeSelectPresenter extends BasePresenter {
        void getAllPositionData();
        void getPosNameType(String jobName);
    }

    public interface PosTypeSelectView extends BaseView<PosTypeSelectPresenter>, ContractImpl, LoadImpl {
        void displayAllPositionData(List<JobListBean> list);
        void displayPosTypeRecommendData(List<PosNameType> list);
    }

    public interface WorkAddressPresenter extends BasePresenter {
        void getCityPickData();
        void getCurrentFullArea(double lat, double lng);
    }

    public interface WorkAddressView extends BaseView<WorkAddressPresenter>, ContractImpl, LoadImpl {
        void showCityPickDialog(List<ProvinceData> list);
        void updateCurrentAreaCode(LocationData data);
    }

    public interface PostJobContactsPresenter extends BasePresenter {
        void getContactNickName();
        void getSubAccount(String departmentId);
        /**
         * Unlike the two void calls above, this returns data directly; PostJobContactsView has no
         * callback that carries chat users, so the view must read them through this getter.
         */
        List<ItemData> getChatUserList();
    }

    public interface PostJobContactsView extends BaseView<PostJobContactsPresenter>, ContractImpl, LoadImpl {
        void getContactNickNameCallBack(String nickname);
        void showCharUserDialog();
    }
}
