/*
 * Couples a company position list view with its presenter, which loads the company's positions and
 * the related positions and exposes each result list through a getter. View callbacks carry no
 * data, so after loadDataCallBack or loadSimilarDataCallBack the view reads the matching getter.
 * loadMoreHasNoData signals that paging has ended.
 */
package com.talvoto.zhitong.position.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.NetDataBean;

import java.util.List;

public class ComPosListContract {
  public interface View
      extends BaseView<Presenter>, ContractImpl, LoadImpl {
    /**
     * @desc:更新企业相关岗位数据，以及职位列表tab的显示状态
     * @param:
     */
    void loadDataCallBack();

    /**
     * @desc:没有更多数据
     * @param:
     */
    void loadMoreHasNoData();

    /**
     * @desc:更新相似岗位数据，以及职位列表tab的显示状态
     * @param:
     */
    void loadSimilarDataCallBack();
  }

  public interface Presenter extends BasePresenter {
    /**
     * @desc:返回企业岗位数据
     * @param:
     * @return
     */
    List<NetDataBean> getComPositionListResult();

    /**
     * @desc:加载企业岗位数据
     * @param:
     */
    void loadComPositionList();

    /**
     * @desc:加载相关岗位数据
     * @param:
     */
    void loadPeerRecruitList();

    /**
     * @brief 返回相似岗位列表
     */
    List<NetDataBean> getSimilarPosList();
  }
}
