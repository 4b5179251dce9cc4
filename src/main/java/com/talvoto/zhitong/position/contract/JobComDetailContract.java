/*
 * Declares a company detail screen. The presenter holds a ComDetailResult, takes a company id as
 * its request parameter, and follows or unfollows a company given a flag, a company id and a
 * position id. The view is told to refresh details and is given a boolean for the follow button.
 */
package com.talvoto.zhitong.position.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.ComDetailResult;

public class JobComDetailContract {
  public interface View
      extends BaseView<Presenter>, ContractImpl, LoadImpl {
    void setComDetailsData();

    /**
     * @desc:更新关注按钮状态
     */
    void setComAttention(boolean state);
  }

  public interface Presenter extends BasePresenter {

    ComDetailResult getComDetailResult();
    /**
     * @desc: 更新企业请求参数
     */
    void updateComDetailParams(String comId);

    /**
     * @desc: 关注或者取消关注企业
     * @param comId
     */
    void postComAttention(boolean isAttention, String comId, String posId);
  }
}
