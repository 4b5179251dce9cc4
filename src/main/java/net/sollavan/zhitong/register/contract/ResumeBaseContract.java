/*
 * Contract for the basic-resume step. The view exposes each field both as text and as a value: the
 * birthday as a long, and the address and work time as ints. It validates the fields, opens the
 * work-time and city pickers, moves to the education page and flags submit errors. The presenter
 * also implements ResumeImpl. It creates the base resume and moves on, and it loads the item and
 * province lists that the pickers use.
 */
package net.sollavan.zhitong.register.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.register.presenter.ResumeImpl;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class ResumeBaseContract {

    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl{

         String getUserName();

         int getUserGender();

         String getUserBirthday();

         long getUserBirthdayValue();

         String getUserEmail();

         String getUserAddress();

         int getUserAddressValue();

         String getUserWorkTime();

         int getUserWorkTimeValue();

         boolean verifyBaseContent();

         void showPickWorkTimeDialog();

         void showCityPickDialog();

         void nextToEduPage();

         /**
          * Lets the presenter mark the screen as failed after a submit attempt.
          */
         void setSubmitError(boolean error);

    }

    public interface Presenter extends BasePresenter, ResumeImpl{

        void createBaseResumeAndNext();

        void getOtherDataRepository();

        void getCityPickData();

        /**
         * Item options for the work-time picker, given as ItemData.
         */
        List<ItemData> getItemListData();

        List<ProvinceData> getCityPickListData();

    }



}
