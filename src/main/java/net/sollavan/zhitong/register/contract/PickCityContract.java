/*
 * Splits city picking into a presenter and a view. The presenter loads city data through
 * onLoadCityData and then serves hot cities and letter-grouped cities. The view learns the outcome
 * through one of four callbacks: all cities, hot cities, an error, or an empty result.
 * getLetterContent supplies the index letters shown beside the list.
 */
package net.sollavan.zhitong.register.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.data.result.PickCityLetterData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;

public class PickCityContract {


    public interface View extends BaseView<Presenter>, ContractImpl{

        void loadAllCityDataCallBack();

        void loadHotCityDataCallBack();

        void loadDataError();

        void loadDataEmpty();

        String[] getLetterContent();

    }

    public interface Presenter extends BasePresenter{

        void onLoadCityData();

        /**
         * Hot cities come back as a flat CityData list, while getAllCityData returns letter
         * groups.
         */
        List<CityData> getHotCityData();

        List<PickCityLetterData> getAllCityData();

    }


}
