/*
 * Declares the position home screen. The presenter holds a banner list and an HR chatbot result
 * behind getters and loads assessment entry data. updateBannerListData and updateHrChatbot pass
 * nothing, so the view reads those getters, while showAssessmentEntrance hands its list of strings
 * over directly.
 */
package com.talvoto.zhitong.position.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.HrChatbotResult;
import com.talvoto.zhitong.data.result.IndexPosBannerItem;

import java.util.List;

public class IndexPosContract {
  public interface View
      extends BaseView<Presenter>, ContractImpl, LoadImpl {
    void updateBannerListData();
    /**
     * @desc: 展示AI自动聊天入口
     * @param:
     */
    void updateHrChatbot();

    /**
     * @desc:展示人才测评数据
     * @param:
     */
    void showAssessmentEntrance(List<String> mTestHeads);
  }

  public interface Presenter extends BasePresenter {

    List<IndexPosBannerItem> getIndexBannerList();

    HrChatbotResult getHrChatbotResult();

    /**
     * @desc:获取人才测评信息
     * @param:
     */
    void getAssessmentEntrance();
  }
}
