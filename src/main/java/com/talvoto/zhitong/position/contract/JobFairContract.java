/*
 * Defines the job fair screen. The view reports the current area code and is told when all fairs
 * update, when one fair's positions update, and when load-more completes or runs out. The
 * presenter keeps JobFairItem lists in a Map under string keys next to a name list, and loads a
 * fair's positions by area code and fair key with an isRefreshData flag.
 */
package com.talvoto.zhitong.position.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.JobFairItem;
import com.talvoto.zhitong.data.result.RecommendJobItem;

import java.util.List;
import java.util.Map;

public class JobFairContract {
  public interface View
      extends BaseView<Presenter>, ContractImpl, LoadImpl {
    String getCurrentAreaCode();
    void updateAllJobFairData();
    void updateFairItemJobData();
    void loadMoreComplete();
    void loadMoreNoData();
  }

  public interface Presenter extends BasePresenter {

    String getFairFilterKey();
    //招聘会ID
    String getFairItemId();

    Map<String, List<JobFairItem>> getAllJobFairList();
    List<String> getJobFairNameList();

    void getJobFairPosList(String areaCode, String fairKey, boolean isRefreshData);

    List<RecommendJobItem> getFairJobPosList();

    void loadMoreFairPosList();
  }
}
