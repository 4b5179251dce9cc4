/*
 * MVP contract for the city picker. The Presenter loads the city data through onLoadCityData and
 * serves it in two forms: a flat list of hot cities and a list grouped by letter. The View has
 * separate callbacks for hot-city data, all-city data, load errors and empty results, and it
 * supplies the letter array used for the index.
 */
package com.talvoto.zhitong.register.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.data.result.PickCityLetterData;
import com.talvoto.zhitong.widget.wheel.data.source.CityData;

import java.util.List;

public class PickCityContract {
    public interface View  extends BaseView<Presenter>,ContractImpl{
        /**
         * 热门城市
         */
        void loadHotCityDataCallBack();

        /**
         * 获取所有城市列表
         */
        void loadAllCityDataCallBack();

        /**
         * 内容加载异常
         */
        void loadDataError();
        /**
         * 内容为空
         */
        void loadDataEmpty();

        /**
         * 获取到所有的字母
         * @return
         */
        String[] getLetterContent();
    }

    public interface Presenter extends BasePresenter {

        /**
         * Starts the load whose outcome the View's callbacks report.
         */
        void onLoadCityData();

        /**
         * 热门数据
         */
        List<CityData> getHotCityData();

        /**
         * 列表数据
         */
        List<PickCityLetterData> getAllCityData();
    }
}
