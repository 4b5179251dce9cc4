/*
 * Declares the location picker screen. The presenter loads the current area, which comes back to
 * the view as LocationData through loadCurrentAreaCallback. It also loads city pick data, exposed
 * as a ProvinceData list through getCityPickListData, with showCityPickDialog on the view side.
 */
package com.talvoto.zhitong.position.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.widget.wheel.data.source.LocationData;
import com.talvoto.zhitong.widget.wheel.data.source.ProvinceData;

import java.util.List;

public class LocationContract {
  public interface View
      extends BaseView<Presenter>, ContractImpl, LoadImpl {
    void loadCurrentAreaCallback(LocationData locationData);

    void showCityPickDialog();
  }

  public interface Presenter extends BasePresenter {

    void loadCurrentArea();

    List<ProvinceData> getCityPickListData();

    void getCityPickData();
  }
}
