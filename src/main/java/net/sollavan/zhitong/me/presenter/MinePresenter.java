/*
 * Drives the individual user's personal center. bindPresenter sends seven independent requests
 * (job status, resume list, basic info, system tip, info counts, show sign and promotional
 * activity), and each callback pushes its result to the view. Several callbacks also store results
 * in fields (the resume list, basic info, job status and activity version), which the getters and
 * later actions read. Until the resume list has loaded, getDefaultResume returns null and
 * refreshResumeStatus sends nothing. A successful resume refresh loads the system message again,
 * and avatar upload stores the new photo URL in the saved login result.
 */
package net.sollavan.zhitong.me.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.NoticeCountResult;
import net.sollavan.zhitong.data.result.NoticeMsgResult;
import net.sollavan.zhitong.data.result.PerInfoCountResult;
import net.sollavan.zhitong.data.result.PerShowSignResult;
import net.sollavan.zhitong.data.result.ResumeBaseItem;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.data.result.SpreadActivityResult;
import net.sollavan.zhitong.data.result.UpAvatarResult;
import net.sollavan.zhitong.me.contract.MineContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人中心Presenter 个人
 */

public class MinePresenter implements MineContract.Presenter{

    private MineContract.View mineView;
    /**
     * Last resume list loaded by loadDefaultResume; it stays null until that request succeeds and
     * is read by getDefaultResume and getResumeList.
     */
    private ResumeItem.ResumeItemResult resumeResult;
    private int resumeStatus;
    /**
     * Job state from the last load or successful change; it is 0 until one of them completes.
     */
    private int jobStatus;
    /**
     * Basic info from the last loadBasicInfo reply; it can be null if the reply carried none.
     */
    private ResumeBaseItem mResumeBaseInfo;
    /**
     * Highest activity version passed to the view so far; starting at -1 lets a first reply with
     * version 0 or higher through.
     */
    private int codeForSpreadActivity = -1;
    private NoticeCountResult mNoticeCountResult;

    /**
     * Registers with the view on construction, so the view can call getters and actions at once,
     * though they return null or 0 until data loads.
     */
    public MinePresenter(MineContract.View mineView){
        this.mineView = mineView;
        this.mineView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // The seven requests do not wait for each other, and their callbacks may arrive in any
        // order.
        this.loadJobStatus();
        this.loadDefaultResume();
        this.loadBasicInfo();
        this.getSysMessage();
        this.getPerInfoCount();
        this.loadShowSign();
        this.loadSpreadActivity();
    }

    @Override
    public void onDetach(){
        if (mineView != null){
            mineView = null;
        }
    }

    /**
     * 判断当前version代号 大于当前的才给更新
     */
    private void loadSpreadActivity() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getSpreadActivity(new SimpleCallBack<>(mineView, new ProcessCallBack<SpreadActivityResult>(){
            @Override
            public void onProcessResult(SpreadActivityResult spreadActivityResult) {
                // Only a strictly newer version reaches the view. For example, the first reply
                // with version 3 beats -1, is shown and is stored. A later reply with 3 is
                // ignored, and one with 4 is shown.
                if (spreadActivityResult.getVersion() > codeForSpreadActivity){
                    codeForSpreadActivity = spreadActivityResult.getVersion();
                    mineView.updateSpreadActivity(spreadActivityResult);
                }
            }
        }));
    }

    /**
     * 默认简历列表 默认简历id(默认简历完善度)
     */
    @Override
    public void loadDefaultResume() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeList(new SimpleCallBack<>(mineView, new ProcessCallBack<ResumeItem.ResumeItemResult>(){
            @Override
            public boolean onProcessOtherCode(int code, ResumeItem.ResumeItemResult resumeItemResult, String msg) {
                // On 400 the view gets an empty name with 0 and 0. The code is still passed to the
                // superclass, so its default handling runs as well.
                if (code == 400) {
                    mineView.updateResumeStatus("",0,0);
                }
                return super.onProcessOtherCode(code, resumeItemResult, msg);
            }

            @Override
            public void onProcessResult(ResumeItem.ResumeItemResult resumeItemResult) {
                // The list is stored before the lookup, so the getters see it even when no resume
                // matches defaultId; in that case the view is not updated.
                resumeResult = resumeItemResult;
                ResumeItem defaultResume = getDefaultResume();
                if (defaultResume != null){
                    mineView.updateResumeStatus(defaultResume.getResumeName(),defaultResume.getPass(),defaultResume.getPerfectNum());
                }
            }
        }));
    }

    @Override
    public void loadBasicInfo() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeBasicInfo(0, new SimpleCallBack<>(mineView, new ProcessCallBack<ResumeBaseResult>() {
            @Override
            public void onProcessResult(ResumeBaseResult resumeBaseResult) {
                // Basic info is stored even when null, which clears the previous value; the view
                // only gets the whole result when basic info is present.
                mResumeBaseInfo = resumeBaseResult.getBasicInfo();
                if (mResumeBaseInfo != null){
                    mineView.updateResumeBasicInfo(resumeBaseResult);
                }
            }
        }));
    }

    @Override
    public void loadJobStatus() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getJobStatus(new SimpleCallBack<>(mineView, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String result) {
                // The reply is a raw JSON string, and an empty body is skipped. getInteger returns
                // an Integer that is unboxed into the int field, so the body must carry a jobState
                // value.
                if (!TextUtils.isEmpty(result)) {
                    JSONObject mResultJson = JSONObject.parseObject(result);
                    jobStatus = mResultJson.getInteger("jobState");
                    // The flag is false for a loaded value and true after a user change in
                    // modifyJobStatus.
                    mineView.updateJobStatus(jobStatus,false);
                }
            }
        }));
    }

    /**
     * 修改求职状态
     */
    @Override
    public void modifyJobStatus(final int status) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyJobStatus(status, new SimpleCallBack<>(mineView, new ProcessCallBack<Object>(){

            @Override
            public void onProcessResult(Object o) {
                // The log is written before jobStatus is overwritten, so it records the old and
                // new values, for example old "1" and new "2".
                LogUtil.takeBehaviorLog("per:app:account:jobState","old",""+jobStatus,"new",""+status);
                jobStatus = status;
                mineView.updateJobStatus(status, true);
            }
        }, true));
    }

    @Override
    public void submitFeedBack(String comment) {
        // The mobile number comes from the saved personal login result; if it is empty, no
        // feedback is sent and the view gets no callback.
        String mobile = SPUtils.getInstance().getLoginResult().getMobile();
        if (!TextUtils.isEmpty(mobile)){
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).perFeedBack(mobile, comment, "", new SimpleCallBack<>(mineView, new ProcessCallBack<Object>() {

                @Override
                public boolean onProcessClientError(Throwable e) {
                    // A client-side error calls updateFeedBackStatus with true, and a success
                    // calls it with false, so the view reads the flag in that sense.
                    mineView.updateFeedBackStatus(true);
                    return true;
                }

                @Override
                public void onProcessResult(Object o) {
                    mineView.updateFeedBackStatus(false);
                }
            }, true));
        }
    }

    /**
     * 获取当前的状态
     */
    @Override
    public int getJobStatus() {
        // Returns the stored state, with no request; it is 0 until loadJobStatus or
        // modifyJobStatus has succeeded.
        return jobStatus;
    }

    @Override
    public void refreshResumeStatus() {
        // Requires a loaded default resume with a positive id; getDefaultResume searches the list
        // again on each of the three calls.
        if (getDefaultResume() != null && getDefaultResume().getId() > 0){
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).refreshResumeStatus(getDefaultResume().getId(), new SimpleCallBack<>(mineView, new ProcessCallBack<String>() {
                @Override
                public boolean onProcess402(String s, String msg) {
                    // A 402 body carries a numeric status that is turned into tip text. The view
                    // gets false, that text and the status, and true marks the reply as handled.
                    int status = JSONObject.parseObject(s).getInteger("status");
                    String dialogTips = getErrorRefreshMsg(status);
                    mineView.refreshResumeCallBack(false,dialogTips,status);
                    return true;
                }

                @Override
                public void onProcessResult(String perRefreshResumeResult) {
                    // On success the view gets true with no tip and a status of 0.
                    mineView.refreshResumeCallBack(true,null,0);
                    // 刷新成功后重新获取系统消息
                    getSysMessage();
                }
            }, true));
        }
    }

    @Override
    public ResumeItem getDefaultResume() {
        if (resumeResult != null){
            // Scans the stored list in order and returns the first resume whose id equals
            // defaultId. It returns null if the list has not loaded or nothing matches.
            int defaultId = resumeResult.getDefaultId();
            for (int i = 0; i < resumeResult.getPerResumeList().size(); i++){
                ResumeItem mresumeItem = resumeResult.getPerResumeList().get(i);
                if (mresumeItem.getId() == defaultId){
                    return mresumeItem;
                }
            }
        }
        return null;
    }

    /**
     * 获取当前简历列表
     */
    @Override
    public List<ResumeItem> getResumeList() {
        if (resumeResult != null){
            // Returns null before the first successful resume list load, so callers must handle a
            // missing list.
            return resumeResult.getPerResumeList();
        }
        return null;
    }

    /**
     * 复用的基本信息
     */
    @Override
    public ResumeBaseItem getResumeBaseInfo() {
        // Returns whatever the last loadBasicInfo reply held, or null before it or when that reply
        // had none.
        return mResumeBaseInfo;
    }

    /**
     * 上传图片 图片保留服务端地址
     */
    @Override
    public void upLoadUserAvatar(String pictureStr) {
        File file = new File(pictureStr);
        // A missing file ends the call with no request and no view callback.
        if (!file.exists()){
            return;
        }
        // The user id field is always sent as the literal "0".
        RequestBody userIdParm = getRequestFileContent("0");
        // This snapshot of the saved login result is updated and saved again inside the success
        // callback.
        final LoginResult mLoginResult = SPUtils.getInstance().getLoginResult();
        // Unlike the company upload, the file part is named "photoFile" and goes with the extra id
        // part.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).uploadUserAvatar(userIdParm,getRequestFile(file, "photoFile"),new SimpleCallBack<>(mineView, new ProcessCallBack<UpAvatarResult>(){

            @Override
            public void onProcessResult(UpAvatarResult upAvatarResult) {
                // 更新本地保存用户信息中的头像字段
                if (mLoginResult != null){
                    // Only the photo URL is changed before the whole login result is saved back;
                    // with no saved result, the view is still refreshed.
                    mLoginResult.setPhotoUrl(upAvatarResult.getPhotoUrl());
                    SPUtils.getInstance().saveLoginResult(mLoginResult);
                }
                mineView.updateUserInfo();
            }
        },true));
    }

    @Override
    public NoticeCountResult getPerNoticeCountResult() {
        return mNoticeCountResult;
    }

    /**
     * 构建文件上传参数
     */
    private MultipartBody.Part getRequestFile(File file, String fileParams) {

        // A null file gives a null part; the upload above only gets here with an existing file.
        if (file != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            return MultipartBody.Part.createFormData(fileParams, file.getName(), requestFile);
        }

        return null;
    }

    private RequestBody getRequestFileContent(String contentStr) {
        // Null or empty content becomes "0", so for example "" is sent as "0".
        if (TextUtils.isEmpty(contentStr)) {
            contentStr = "0";
        }
        // The text value is sent as a form part body with the multipart/form-data type.
        return RequestBody.create(MediaType.parse("multipart/form-data"), contentStr);
    }

    @Override
    public void getSysMessage() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getSysMessage(1,null,"SYS_TIPS", new SimpleCallBack(mineView, new ProcessCallBack<NoticeMsgResult>() {
            @Override
            public void onProcessResult(NoticeMsgResult noticeMsgResult) {
                // Only the first message in the list is shown; a null or empty list hides the
                // open-status area instead.
                if (noticeMsgResult.getMsgList() != null && noticeMsgResult.getMsgList().size()>0){
                    mineView.initOpenStatusText(noticeMsgResult.getMsgList().get(0));
                } else {
                    mineView.hideOpenStatus();
                }
            }
        }));
    }

    @Override
    public void getPerInfoCount() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPerInfoCount(new SimpleCallBack<>(mineView, new ProcessCallBack<PerInfoCountResult>() {
            @Override
            public void onProcessResult(PerInfoCountResult perInfoCountResult) {
                // The count result is passed to the view unchanged.
                mineView.setPerInfoCount(perInfoCountResult);
            }
        }));
    }

    @Override
    public void loadShowSign() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPerShowSign(new SimpleCallBack<>(mineView, new ProcessCallBack<PerShowSignResult>() {
            @Override
            public void onProcessResult(PerShowSignResult perShowSignResult) {
                // The show-sign result is passed to the view unchanged.
                mineView.setPerShowSign(perShowSignResult);
            }
        }));
    }

    /**
     * 错误码状态信息
     */
    private String getErrorRefreshMsg(int pass){
        // Maps the refresh status codes 2 to 7 to tip text. Any other code leaves msgTips null, so
        // the view gets a null tip.
        String msgTips = null;
        switch (pass){
            case 2:
                msgTips = "账号不存在";
                break;
            case 3:
                msgTips =  "没有简历信息,需要创建简历";
                break;
            case 4:
                msgTips =  "您的默认简历未完善，需要补充必填信息";
                break;
            case 5:
                msgTips =  "您的简历正在审核中，我们将尽快审核(1个工作日内)";
                break;
            case 6:
                msgTips =  "您的简历未通过审核，请参考系统消息修改";
                break;
            case 7:
                msgTips =  "您的简历需要通过审核，请联系客服：95100000";
                break;
        }
        return msgTips;
    }
}
