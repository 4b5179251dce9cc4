/*
 * Lets the view fill in the company point data passed to initComData, while initSalesData takes no
 * arguments and reads sales details through the presenter's getSalesInfoResult.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.CheckRemainedPointResult;
import com.talvoto.zhitong.data.result.SalesInfoResult;

public class MemberServicesContract {
  public interface Presenter extends BasePresenter {
    public SalesInfoResult getSalesInfoResult();
  }

  public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

    void initComData(CheckRemainedPointResult result);

    void initSalesData();
  }
}
