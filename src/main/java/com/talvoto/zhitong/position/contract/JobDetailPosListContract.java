/*
 * Declares a view and presenter for a job detail position list that add no methods of their own to
 * the base interfaces.
 */
package com.talvoto.zhitong.position.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;

public class JobDetailPosListContract {
  public interface View
      extends BaseView<Presenter>, ContractImpl, LoadImpl {
  }

  public interface Presenter extends BasePresenter {

  }
}
