/*
 * The view exposes intent fields such as label, position, pay, job types, city and skills through
 * getters, and the presenter sends one modification, which is answered by modifyPointAndCallBack.
 */
package com.talvoto.zhitong.me.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.request.ResumeIntentReq;
import com.talvoto.zhitong.data.result.ResumeIntentItem;

import java.util.List;

public class ModifyAdvantageContract {

  public interface Presenter extends BasePresenter {
    void modifyAdvantageInfo();

    ResumeIntentReq getResumeIntentReq();
  }

  public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
    String getPointLabel();

    String getIntentPositionValue();

    /**
     * Pay is an int and job types are a list of ints, while the other fields are strings.
     */
    int getIntentPayValue();

    List<Integer> getJobTypeValue();

    String getPickCityValue();

    String getProfessionSkills();

    void modifyPointAndCallBack(ResumeIntentItem resumeIntentItem, int errorCode);
  }
}
