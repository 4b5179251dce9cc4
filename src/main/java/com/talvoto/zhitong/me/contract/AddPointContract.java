/*
 * Links a presenter that reads point data from a local JSON source with a view that receives the
 * loaded PointItem through loadPointJsonCallBack.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.PointItem;

public class AddPointContract {

  public interface Presenter extends BasePresenter {

    void loadLocalPointJson();

    PointItem getNextBatchPoint();
  }

  public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
    void loadPointJsonCallBack(PointItem result);
  }
}
