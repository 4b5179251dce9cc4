/*
 * Drives the job-intention screen by first fetching the resume list to learn the default resume
 * id. It then uses that id to load the job-intention entries and, once the work-time option list
 * is available, the check-in date. Job status loads on a separate request and can be changed
 * through modifyJobStatus. Replies are cached in fields and the view is only told to refresh, so
 * it reads the data back through the getters. defaultResumeId stays 0 until getResumeList
 * succeeds, and the intent and check-in-date requests are skipped until then.
 */
package net.sollavan.zhitong.position.Presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.result.CheckInDateResult;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.data.result.ResumeIntentResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.contract.IntentionManageContract;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;

public class IntentionManagePresenter implements IntentionManageContract.Presenter {

    private IntentionManageContract.View mView;
    private List<ResumeIntentItem> mResumeIntentItems;
    /**
     * Default resume id taken from the getResumeList reply; it is 0 until that reply arrives, and
     * getResumeIntentV2 and getCheckInDate skip their requests while it is 0.
     */
    private int defaultResumeId;
    /**
     * Last job state, either loaded from the server or set by a successful modifyJobStatus;
     * modifyJobStatus also logs it as the old value.
     */
    private int jobStatus;
    /**
     * Work-time options from OtherDataRepository; once this list is non-empty, showOtherDialog
     * uses it without fetching again.
     */
    private List<ItemData> mWorkTimeListData;
    /**
     * Check-in date from the last getCheckInDate reply; it stays 0 before any reply.
     */
    private int checkindate;

    public IntentionManagePresenter(IntentionManageContract.View mView) {
        this.mView = mView;
        // Registers this presenter with the view so the view can call back into it.
        this.mView.setPresenter(this);
    }


    @Override
    public void bindPresenter() {
        // The two requests run independently; getResumeList goes on to load the intents and the
        // check-in date once the default resume id is known.
        getResumeList();
        loadJobStatus();
    }

    @Override
    public void onDetach() {
        if (mView != null){
            mView = null;
        }
    }

    @Override
    public void loadJobStatus() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getJobStatus(new SimpleCallBack<>(mView, new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String result) {
                        if (!TextUtils.isEmpty(result)){
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            jobStatus = jsonObject.getInteger("jobState");
                            // Passes false here, while modifyJobStatus passes true, so the view
                            // can tell a loaded value from a user change.
                            mView.updateJobStatus(jobStatus, false);
                        }
                    }
                }));
    }

    @Override
    public void modifyJobStatus(final int status) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .modifyJobStatus(status, new SimpleCallBack<>(mView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object result) {
                        // Logged before jobStatus is overwritten so the old value is still the
                        // previous state, e.g. changing from 1 to 2 logs old "1" and new "2".
                        LogUtil.takeBehaviorLog("per:app:account:jobState", "old", jobStatus + "", "new", status + "");
                        jobStatus = status;
                        mView.updateJobStatus(status, true);
                    }
                }, true));
    }

    @Override
    public int getJobStatus() {
        return jobStatus;
    }

    private void getResumeList() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getResumeList(new SimpleCallBack<>(mView, new ProcessCallBack<ResumeItem.ResumeItemResult>() {
                    @Override
                    public void onProcessResult(ResumeItem.ResumeItemResult result) {
                        // getResumeIntentV2 and showOtherDialog(false) both depend on this id, so
                        // they are started only after it is set here.
                        defaultResumeId = result.getDefaultId();
                        getResumeIntentV2();//获取求职意向
                        // false makes showOtherDialog load the work-time list if needed and then
                        // fetch the check-in date instead of showing the dialog.
                        showOtherDialog(false);
                    }
                }, true));
    }

    @Override
    public void getResumeIntentV2() {
        // Guards against calls made before getResumeList has supplied an id.
        if (defaultResumeId > 0) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getResumeIntentV2(defaultResumeId, new SimpleCallBack<>(mView,
                            new ProcessCallBack<ResumeIntentResult>() {
                                @Override
                                public void onProcessResult(ResumeIntentResult result) {
                                    mResumeIntentItems = result.getIntentInfo();
                                    mView.updateResumeIntent();
                                }
                            }, true));
        }
    }

    @Override
    public List<ResumeIntentItem> getResumeIntentItems() {
        return mResumeIntentItems;
    }

    @Override
    public void showOtherDialog(final boolean isShow) {
        // A cached, non-empty list avoids a second fetch; an empty list counts as not loaded.
        if (mWorkTimeListData != null && mWorkTimeListData.size() > 0) {
            //弹出工作年限选择对话框
            if (isShow) {
                mView.showWorkTimeDialog();
            } else {
                //直接获取到期日期
                getCheckInDate();
            }
        } else {
            // The isShow choice is repeated in loadSuccess because it has to wait for the list to
            // arrive.
            OtherDataRepository.getOtherData(new OtherDataRepository.OtherDataCallBack<BaseResult<OtherResult>>() {
                @Override
                public void loadFailed(String message) {
                    mView.showToastTips(message);
                }

                @Override
                public void loadSuccess(final BaseResult<OtherResult> result) {
                    // A null result or null data leaves mWorkTimeListData unchanged and neither
                    // shows the dialog nor fetches the check-in date.
                    if (result != null && result.getData() != null) {
                        OtherResult otherData = result.getData();
                        mWorkTimeListData = otherData.getWorkTime();
                        if (isShow) {
                            //弹出工作年限选择对话框
                            mView.showWorkTimeDialog();
                        } else {
                            //直接获取到期日期
                            getCheckInDate();
                        }
                    }
                }

                @Override
                public void loadComplete() {
                    // Closes the loading dialog when the repository reports that the load has
                    // finished.
                    mView.dismissLoadDialog();
                }
            });
        }
    }

    @Override
    public List<ItemData> getWorkTimeListData() {
        return mWorkTimeListData;
    }

    @Override
    public void getCheckInDate() {
        //获得到期日期
        if (defaultResumeId != 0) {
            // Skipped while defaultResumeId is 0, that is, before getResumeList has returned.
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getCheckInDate(String.valueOf(defaultResumeId), new SimpleCallBack<>(mView,
                            new ProcessCallBack<CheckInDateResult>() {
                                @Override
                                public void onProcessResult(CheckInDateResult result) {
                                    checkindate = result.getCheckindate();//保存签到日期
                                    mView.updateCheckindate();
                                }
                            }));
        }
    }

    /**
     * Sends the chosen work-time position together with the default resume id; the reply is not
     * read, so checkindate is not refreshed by this call.
     */
    @Override
    public void upDateCheckInDate(final int position) {
        //向服务器发送更新的工作年限(通过position得到)
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .updateCheckInDate(String.valueOf(defaultResumeId), position, new SimpleCallBack<>(mView,
                        new ProcessCallBack<CheckInDateResult>() {
                            @Override
                            public void onProcessResult(CheckInDateResult result) {

                            }
                        }, true));
    }

    @Override
    public int getCheckindate() {
        return checkindate;
    }

}
