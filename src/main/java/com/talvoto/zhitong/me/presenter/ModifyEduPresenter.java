/*
 * Presenter that builds one education entry of a resume from its view and sends it as an add,
 * modify or delete call, logging a behavior event with a type code after each success. resumeId
 * and eduId come from the constructors: add needs resumeId, modify and delete also need eduId, and
 * the one-argument constructor sets neither. Degree options for the view's dialog are loaded once
 * through OtherDataRepository and kept in mItemListData, which the view reads back through
 * getItemListData. The view supplies field values when a request is built and receives each result
 * with the perfect number.
 */
package com.talvoto.zhitong.me.presenter;

import android.text.TextUtils;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.BaseResult;
import com.talvoto.zhitong.data.request.ResumeEduReq;
import com.talvoto.zhitong.data.result.ResumeBaseResult;
import com.talvoto.zhitong.me.contract.ModifyEduContract;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.TimeUtils;
import com.talvoto.zhitong.widget.wheel.data.source.ItemData;
import com.talvoto.zhitong.widget.wheel.data.source.OtherDataRepository;
import com.talvoto.zhitong.widget.wheel.data.source.OtherResult;

import java.util.List;

public class ModifyEduPresenter implements ModifyEduContract.Presenter {

    private ModifyEduContract.View modifyEduView;

    private int resumeId;

    /**
     * eduId,下列接口请求参数携带
     * 添加教育背景时，不传；
     * 修改、删除教育背景时，传对应的教育背景id
     */
    private String eduId;

    /**
     * The degree list, where null or empty means it has not been loaded yet.
     */
    private List<ItemData> mItemListData;

    /**
     * 编辑教育背景构造器
     *
     * @param modifyEduView 视图
     * @param resumeId      简历id
     * @param eduId         简历教育背景id
     */
    public ModifyEduPresenter(ModifyEduContract.View modifyEduView, int resumeId, String eduId) {
        this.modifyEduView = modifyEduView;
        this.resumeId = resumeId;
        this.eduId = eduId;

        this.modifyEduView.setPresenter(this);
    }

    /**
     * 添加教育背景
     *
     * @param modifyEduView 视图
     * @param resumeId      简历id
     */
    public ModifyEduPresenter(ModifyEduContract.View modifyEduView, int resumeId) {
        this.modifyEduView = modifyEduView;
        this.resumeId = resumeId;

        this.modifyEduView.setPresenter(this);
    }

    /**
     * Leaves resumeId at 0 and eduId null; the degree-list methods use neither.
     */
    public ModifyEduPresenter(ModifyEduContract.View modifyEduView) {

        this.modifyEduView = modifyEduView;

        this.modifyEduView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if (null != modifyEduView) {
            modifyEduView = null;
        }
    }

    @Override
    public ResumeEduReq getResumeEduRequestData() {
        // The start time comes from the view in milliseconds and is formatted with
        // TimeUtils.DEFAULT_SAMPLE_FORMAT.
        String startTime = TimeUtils.date2String(TimeUtils.millis2Date(modifyEduView.getStartTimeValue()), TimeUtils.DEFAULT_SAMPLE_FORMAT);
        String endTime;
        // A non-empty ready-made end text from the view is sent as is; otherwise the millisecond
        // end time is formatted the same way as the start.
        if (!TextUtils.isEmpty(modifyEduView.getEndTimeFormatValue())) {
            endTime = modifyEduView.getEndTimeFormatValue();
        } else {
            endTime = TimeUtils.date2String(TimeUtils.millis2Date(modifyEduView.getEndTimeValue()), TimeUtils.DEFAULT_SAMPLE_FORMAT);//有填写时间的结束
        }
        String collegeName = modifyEduView.getCollegeName();
        // The degree is sent as the int value the view returns.
        int degreeValue = modifyEduView.getDegreeValue();
        String professionDesc = modifyEduView.getProfessionName();
        String schoolActivity = modifyEduView.getSchoolActivity();

        // The constructor order differs from the local order, with professionDesc placed before
        // degreeValue.
        return new ResumeEduReq(startTime, endTime, collegeName, professionDesc, degreeValue, schoolActivity);
    }

    @Override
    public void addResumeEduItem() {
        // Nothing is sent unless the view accepts its fields.
        if (modifyEduView.verifyEduContent()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .addResumeEdu(resumeId, getResumeEduRequestData(),
                            new SimpleCallBack<ResumeBaseResult>(modifyEduView, new ProcessCallBack<ResumeBaseResult>() {

                                @Override
                                public void onProcessResult(ResumeBaseResult resumeBaseResult) {
                                    // Logging runs before the view is notified.
                                    takeBehaviorLog("2");
                                    modifyEduView.addResumeEduCallBack(resumeBaseResult.getEducationInfo(), resumeBaseResult.getPerfectNum());
                                }
                            }, true)
                    );
        }
    }

    @Override
    public void modifyResumeEduItem() {
        if (modifyEduView.verifyEduContent()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .modifyResumeEdu(resumeId, eduId, getResumeEduRequestData(),
                            new SimpleCallBack<ResumeBaseResult>(modifyEduView, new ProcessCallBack<ResumeBaseResult>() {

                                @Override
                                public void onProcessResult(ResumeBaseResult resumeBaseResult) {
                                    takeBehaviorLog("1");
                                    modifyEduView.modifyResumeEduCallBack(resumeBaseResult.getEducationInfo(), resumeBaseResult.getPerfectNum());
                                }
                            }, true)
                    );
        }
    }

    @Override
    public void deleteResumeEduItem() {
        // Delete sends no field values, so no content check runs first.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .deleteResumeEdu(resumeId, eduId,
                        new SimpleCallBack<ResumeBaseResult>(modifyEduView, new ProcessCallBack<ResumeBaseResult>() {

                            @Override
                            public void onProcessResult(ResumeBaseResult resumeBaseResult) {
                                takeBehaviorLog("3");
                                // Only the perfect number is passed on, because the entry is gone.
                                modifyEduView.deleteResumeEduCallBack(resumeBaseResult.getPerfectNum());
                            }
                        }, true)
                );
    }

    /**
     * 教育背景类型选择:type(1-->编辑,2-->新增,3-->删除)
     *
     * @param type 操作类型
     */
    private void takeBehaviorLog(String type) {
        // path 和 params
        LogUtil.takeBehaviorLog("per:app:resume:edit", "resumeId", String.valueOf(resumeId),
                "section", "educationInfo", "type", type);
    }

    @Override
    public void getOtherDataRepository() {
        // A cached, non-empty degree list opens the dialog at once, while an empty list counts as
        // not loaded and triggers a fetch.
        if (mItemListData != null && mItemListData.size() > 0) {
            modifyEduView.showEductionDialog();
        } else {
            modifyEduView.showLoadDialog();
            OtherDataRepository.getOtherData(new OtherDataRepository.OtherDataCallBack<BaseResult<OtherResult>>() {
                @Override
                public void loadFailed(String message) {
                    modifyEduView.showToastTips(message);
                }

                @Override
                public void loadSuccess(BaseResult<OtherResult> mResult) {
                    // Only the degree list is kept from OtherResult, and a reply without data
                    // stores nothing.
                    if (null != mResult && null != mResult.getData()) {
                        OtherResult otherResult = mResult.getData();
                        mItemListData = otherResult.getDegree();
                        // The dialog opens only after the list is stored, so getItemListData
                        // already returns it when the view asks.
                        modifyEduView.showEductionDialog();
                    }
                }

                @Override
                public void loadComplete() {
                    // Closes the loading dialog opened before the fetch.
                    modifyEduView.dismissLoadDialog();
                }
            });
        }
    }

    @Override
    public List<ItemData> getItemListData() {
        // Returns the held list itself, which is null until the first successful load.
        return mItemListData;
    }
}
