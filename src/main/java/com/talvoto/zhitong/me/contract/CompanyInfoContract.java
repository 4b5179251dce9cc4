/*
 * Pairs a request for company details with a view that shows the GetComInfoResult once it arrives.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.GetComInfoResult;

public class CompanyInfoContract {
  public interface Presenter extends BasePresenter {
    void getComInfo();
  }

  public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
    void displayComInfo(GetComInfoResult comInfo);
  }
}
