/*
 * Declares a single account deletion request on the presenter; the view adds no methods beyond
 * those it inherits from its base interfaces.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;

public class CloseAccountContract {

  public interface Presenter extends BasePresenter {
    void deleteAccount();
  }

  public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
  }
}
