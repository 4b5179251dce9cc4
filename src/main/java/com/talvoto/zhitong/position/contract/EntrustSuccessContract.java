/*
 * Links an entrust-success screen to a presenter that loads similar positions and returns them
 * through getSimilarPos. The view callbacks pass no data, so after loadDataCallBack the view pulls
 * the list from the presenter, and loadMoreHasNoData marks the end of paging.
 */
package com.talvoto.zhitong.position.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.NetDataBean;

import java.util.List;

public class EntrustSuccessContract {
  public interface View
      extends BaseView<Presenter>, ContractImpl, LoadImpl {
    /**
     * @desc:更新相似岗位数据，以及职位列表tab的显示状态
     * @param:
     */
    void loadDataCallBack();

    /**
     * @desc:没有更多数据
     * @param:
     */
    void loadMoreHasNoData();
  }

  public interface Presenter extends BasePresenter {
    /**
     * @desc:加载相似度岗位列表
     * @param:
     */
    void loadSimilarPosList();
    /**
     * @desc:返回相似度岗位列表结果
     * @param:
     */
    List<NetDataBean> getSimilarPos();
  }
}
