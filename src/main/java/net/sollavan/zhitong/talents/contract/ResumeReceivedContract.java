/*
 * Couples a received-resume screen with its presenter: the presenter loads positions, pick
 * addresses and other filter data and hands them out through getters, while the view shows a
 * position dialog and the address and condition filter popups.
 */
package net.sollavan.zhitong.talents.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class ResumeReceivedContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        /**
         * Takes no arguments, so the position items have to be read from getPosManageItems.
         */
        void configPosDialog();
        void showFilterAddressPop();
        void showFilterConditionPop();
    }

    public interface Presenter extends BasePresenter {
        void getPosList();
        void loadPickAddress();
        List<PosManageItem> getPosManageItems();
        List<CityData> getHotCityData();
        List<ProvinceData> getAllCityData();
        OtherResult getOtherResult();
        void getOtherData();
    }
}
