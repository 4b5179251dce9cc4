/*
 * Declares the contract between the city selection screen and its presenter: the presenter loads
 * and serves province and hot-city lists and resolves the current area, and the view is told when
 * the list or location is ready.
 */
package net.sollavan.zhitong.selection.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class CitySelectionContract {
    public interface Presenter extends BasePresenter{
        /**
         * 加载城市数据
         */
        void loadPickAddress();

        List<ProvinceData> getAllCityData();

        List<CityData> getHotCityData();

        void getCurrentArea();
    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void initList();

        /**
         * Called once the located area is known; the view reads it from
         * BaseApplication.gpsLocationData.
         */
        void initLocation();
    }
}
