/*
 * Declares the View and Presenter pair for location. loadCurrentArea returns void, and the area
 * reaches the View as LocationData in loadCurrentAreaCallback. City picker data is read through
 * getCityPickListData.
 */
package net.sollavan.zhitong.position.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class LocationContract {
    /**
     * The bare name Presenter resolves to the nested LocationContract.Presenter.
     */
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void loadCurrentAreaCallback(LocationData locationData);

        /**
         * Takes no data, so the picker list is read through getCityPickListData.
         */
        void showCityPickDialog();
    }

    public interface Presenter extends BasePresenter {

        void loadCurrentArea();

        void getCityPickData();

        List<ProvinceData> getCityPickListData();
    }
}
