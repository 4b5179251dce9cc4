/*
 * Pairs a presenter that loads version info and checks for updates with a view that receives each
 * VersionResult through a matching callback.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.VersionResult;

public class AboutContract {

  public interface Presenter extends BasePresenter {

    void loadVersionInfo();

    void checkVersionUpdate();
  }

  public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
    void checkVersionCallBack(VersionResult result);

    void loadVersionInfoCallBack(VersionResult result);
  }
}
