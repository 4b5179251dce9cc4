/*
 * Backs the screen that adds, edits or deletes one job intention on the user's default resume.
 * bindPresenter loads the resume list to learn the default resume id. addResumeIntent and
 * delResumeIntentV2 then send that id together with intentId. An empty intentId means add and any
 * other value means save, and each successful add or save keeps the id the server returns. Option
 * lists for job types, cities, salary and start date are fetched when first needed and kept in
 * fields. The view is told to show a popup or dialog and then reads these lists back through the
 * getters.
 */
package net.sollavan.zhitong.position.Presenter;

import android.text.TextUtils;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.request.ResumeIntentReq;
import net.sollavan.zhitong.data.result.JobListBean;
import net.sollavan.zhitong.data.result.PositionListResult;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.contract.IntentionDetailsContract;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class IntentionDetailsPresenter implements IntentionDetailsContract.Presenter {

    private IntentionDetailsContract.View mView;

    private List<ProvinceData> mAllCityData; //全国城市数据
    private List<CityData> mHotCityData; // 热门城市数据
    private List<ItemData> mListData; //薪资
    private List<ItemData> mWorkTimeListData; //到岗时间
    private List<JobListBean> mJobListBeans; // 职位类型

    /**
     * Stays 0 until getResumeList answers. addResumeIntent refuses to submit while it is 0.
     */
    private int defaultResumeId;//当前简历id
    /**
     * An empty value means a new intention. It is replaced by the server's id after each add or
     * save, so a second submit edits rather than adding again.
     */
    private String intentId;//意向id

    public IntentionDetailsPresenter(IntentionDetailsContract.View view, String intentId) {
        mView = view;
        this.intentId = intentId;
        // Registers itself with the view, so the view has its presenter as soon as this
        // constructor returns.
        view.setPresenter(this);
    }


    @Override
    public void bindPresenter() {
        getResumeList();
    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public int getDefaultResumeId() {
        return defaultResumeId;
    }

    @Override
    public void getAllPositionData() {
        // Job types are fetched once; after that the popup opens at once and reads
        // getJobListBeans.
        if (mJobListBeans != null) {
            mView.showJobTypePop();
            return;
        }

        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getPositionDataSource(new SimpleCallBack<PositionListResult>(mView, new ProcessCallBack<PositionListResult>() {

                    @Override
                    public void onProcessResult(PositionListResult result) {
                        mJobListBeans = result.jobList;
                        mView.showJobTypePop();
                    }
                }, true));
    }

    @Override
    public List<JobListBean> getJobListBeans() {
        return mJobListBeans;
    }

    /**
     * 加载选择城市数据
     */
    @Override
    public void loadPickAddress() {
        // The dialog opened here is closed by the city load's loadComplete. loadHotCityData opens
        // it again for its own load.
        mView.showLoadDialog();
        if (mAllCityData == null) {
            OtherDataRepository.getCityPickData(new OtherDataRepository.OtherDataCallBack<List<ProvinceData>>() {
                @Override
                public void loadFailed(String msg) {
                    mView.showToastTips(msg);
                }

                @Override
                public void loadSuccess(List<ProvinceData> data) {
                    // A null or empty list leaves mAllCityData null, so the next call fetches
                    // again and no address popup appears.
                    if (data != null && data.size() > 0) {
                        mAllCityData = data;
                        // Hot cities load only after all cities are in, so showFilterAddressPop
                        // sees both lists.
                        loadHotCityData();
                    }
                }

                @Override
                public void loadComplete() {
                    mView.dismissLoadDialog();
                }
            });
        } else {
            // With the cities cached, the dialog is closed and hot cities load at once.
            mView.dismissLoadDialog();
            loadHotCityData();
        }
    }

    //获取热门城市数据
    private void loadHotCityData() {
        mView.showLoadDialog();
        if (mHotCityData == null) {
            OtherDataRepository.getHotCityData(new OtherDataRepository.OtherDataCallBack<List<CityData>>() {
                @Override
                public void loadFailed(String msg) {
                    // A failed hot city load is only logged, and the address popup does not open.
                    LogUtil.e("load hot city data error");
                }

                @Override
                public void loadSuccess(List<CityData> data) {
                    if (data != null && data.size() > 0) {
                        mHotCityData = data;
                        // The popup opens only when hot cities are present. A null or empty list
                        // leaves mHotCityData null, so the next call fetches again.
                        mView.showFilterAddressPop();
                    }
                }

                @Override
                public void loadComplete() {
                    mView.dismissLoadDialog();
                }
            });
        } else {
            mView.dismissLoadDialog();
            mView.showFilterAddressPop();
        }
    }

    @Override
    public List<ProvinceData> getAllCityData() {
        return mAllCityData;
    }

    @Override
    public List<CityData> getHotCityData() {
        return mHotCityData;
    }


    /**
     * 加载筛选项弹窗数据（薪资、到岗）
     *
     * @param isSalary 是否是选择薪资
     */
    @Override
    public void showOtherDialog(final boolean isSalary) {
        // Salary and start date come from one request. A cached non-empty list skips it. For
        // example, a salary pick with mListData filled opens the dialog at once, while an empty
        // list refetches both lists.
        if (isSalary && mListData != null && mListData.size() > 0) {
            mView.showSalaryDialog();
            return;
        }
        if (!isSalary && mWorkTimeListData != null && mWorkTimeListData.size() > 0) {
            mView.showWorkTimeDialog();
            return;
        }

        OtherDataRepository.getOtherData(new OtherDataRepository.OtherDataCallBack<BaseResult<OtherResult>>() {
            @Override
            public void loadFailed(String msg) {
                mView.showToastTips(msg);
            }

            @Override
            public void loadSuccess(BaseResult<OtherResult>  data) {
                // Both lists are replaced from the same reply, even when only one of them was
                // asked for.
                if (data != null && data.getData() != null){
                    OtherResult data1 = data.getData();
                    mListData = data1.getSalary();
                    mWorkTimeListData = data1.getWorkTime();
                    if (isSalary) {
                        mView.showSalaryDialog();
                    } else {
                        mView.showWorkTimeDialog();
                    }
                }

            }

            @Override
            public void loadComplete() {
                mView.dismissLoadDialog();
            }
        });
    }

    @Override
    public List<ItemData> getItemListData() {
        return mListData;
    }


    /**
     * 获取默认简历
     */
    private void getResumeList() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getResumeList(new SimpleCallBack<ResumeItem.ResumeItemResult>(mView, new ProcessCallBack<ResumeItem.ResumeItemResult>() {

                    @Override
                    public void onProcessResult(ResumeItem.ResumeItemResult result) {
                        // The default resume id comes from this list and is used for every later
                        // add, save or delete.
                        defaultResumeId = result.getDefaultId();
                    }
                }, true));
    }

    /**
     * 添加意向
     */
    @Override
    public void addResumeIntent() {

        // Without a resume id there is nothing to attach the intention to, so the submit stops
        // with a retry message.
        if (defaultResumeId == 0) {
            mView.showToastTips("获取简历错误,请重试");
            return;
        }

        // The values are read from the view at submit time, so they are whatever the user has
        // picked at that moment.
        int salary = mView.getSalary();
        int checkindate = mView.getCheckindate();
        String jobCode = mView.getJobCode();
        String jobLocationList = mView.getJobLocationList();
        List<Integer> jobType = mView.getJobType();

        ResumeIntentReq req = new ResumeIntentReq(salary, jobCode, jobLocationList, jobType, checkindate);

        //求职意向设置
        if (mView.isEdiResume()) {
            LogUtil.takeBehaviorLog("per:app:MyResume:intent:delete", "resumeId", String.valueOf(defaultResumeId));
        } else {
            LogUtil.takeBehaviorLog("per:app:intent:delete");
        }

        //意向id为空新建
        if (TextUtils.isEmpty(intentId)) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .addResumeIntentV2(defaultResumeId, req, new SimpleCallBack<>(mView, new ProcessCallBack<ResumeBaseResult>() {

                        @Override
                        public void onProcessResult(ResumeBaseResult result) {
                            // The returned id is kept so that the next submit goes to the save
                            // branch.
                            intentId = result.getIntentInfo().getId();
                            mView.submitSuccess();
                        }
                    }, true));
            return;
        }

        //意向id不为空编辑
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .saveResumeIntentV2(defaultResumeId, intentId, req, new SimpleCallBack<ResumeBaseResult>(mView, new ProcessCallBack<ResumeBaseResult>() {

                    @Override
                    public void onProcessResult(ResumeBaseResult result) {
                        intentId = result.getIntentInfo().getId();
                        mView.submitSuccess();
                    }
                }, true));
    }


    /**
     * 删除意向
     */
    @Override
    public void delResumeIntentV2() {
        // Sends defaultResumeId and intentId as they stand. After success it logs the behaviour
        // and tells the view the intention was deleted.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .delResumeIntentV2(defaultResumeId, intentId,
                        new SimpleCallBack<>(mView, new ProcessCallBack<String>() {

                            @Override
                            public void onProcessResult(String result) {

                                if (mView.isEdiResume()) {
                                    LogUtil.takeBehaviorLog("per:app:MyResume:intent:delete", "resumeId", String.valueOf(defaultResumeId));
                                } else {
                                    LogUtil.takeBehaviorLog("per:app:intent:delete");
                                }

                                mView.deleteSuccess();
                            }
                        }, true));
    }

    @Override
    public List<ItemData> getWorkTimeListData() {
        return mWorkTimeListData;
    }

}
