/*
 * Adds, edits and deletes one accessory or work item on a resume whose id is fixed at
 * construction, and uploads its file. The view supplies the form values, which
 * getResumeAcceRequestData collects into a ResumeAcceReq. The view's verifyAcceContent check gates
 * every add, modify and delete request, and nothing is sent when it returns false. Edit and delete
 * use acceId, which the three-argument constructor or setAcceId provides; the two-argument
 * constructor leaves it null until set. Successful results go back to the view with the resume's
 * updated perfect number.
 */
package net.sollavan.zhitong.me.presenter;

import java.io.File;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.ResumeAcceReq;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.UpPictureResult;
import net.sollavan.zhitong.me.contract.ModifyAcceContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 创建添加作品或附件presenter
 */

public class ModifyAccePresenter implements ModifyAcceContract.Presenter {

    private ModifyAcceContract.View modifyAcceView;
    /**
     * Resume that every request targets; it cannot change after construction.
     */
    private int resumeId;
    /**
     * Item to edit or delete; it stays null after the two-argument constructor until setAcceId is
     * called.
     */
    private String acceId;

    @Override
    public void setAcceId(String acceId) {
        this.acceId = acceId;
    }

    /**
     * Used for an existing item, so modify and delete have an id to send.
     */
    public ModifyAccePresenter(ModifyAcceContract.View modifyAcceView, int resumeId,String acceId){
        this.modifyAcceView = modifyAcceView;
        this.resumeId = resumeId;
        this.acceId = acceId;
        this.modifyAcceView.setPresenter(this);
    }

    /**
     * Used when adding a new item, where no acceId is needed.
     */
    public ModifyAccePresenter(ModifyAcceContract.View modifyAcceView, int resumeId){
        this.modifyAcceView = modifyAcceView;
        this.resumeId = resumeId;
        this.modifyAcceView.setPresenter(this);
    }

    /**
     * Nothing is loaded on bind; all requests start from view actions.
     */
    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if (modifyAcceView != null){
            modifyAcceView = null;
        }
    }

    @Override
    public ResumeAcceReq getResumeAcceRequestData() {
        // The five form values are read from the view each time, so each request carries the
        // current input.
        String acceName = modifyAcceView.getAcceName();
        String opusPath = modifyAcceView.getOpusPath();
        String description = modifyAcceView.getDescription();
        String uploadDate = modifyAcceView.getUploadDate();
        String fileName = modifyAcceView.getFileName();
        return new ResumeAcceReq(acceName,opusPath,description,uploadDate,fileName);
    }

    /**
     * 添加简历附件/作品
     */
    @Override
    public void addResumeAccessory() {
        // Nothing is sent, and the view gets no callback, when verifyAcceContent returns false.
        if (modifyAcceView.verifyAcceContent()){
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).addResumeAccessory(resumeId,
                    getResumeAcceRequestData(),
                    new SimpleCallBack<>(modifyAcceView, new ProcessCallBack<ResumeBaseResult>() {
                        @Override
                        public void onProcessResult(ResumeBaseResult resumeBaseResult) {
                            // Adding logs under the same works:edit key as modifying, keyed by the
                            // resume id.
                            LogUtil.takeBehaviorLog("per:app:MyResume:works:edit","resumeId",String.valueOf(resumeId));
                            modifyAcceView.addResumeCallBack(resumeBaseResult.getAccessoryInfo(),resumeBaseResult.getPerfectNum());
                        }
                    }, true));
        }
    }

    @Override
    public void modifyResumeAccessory() {
        if (modifyAcceView.verifyAcceContent()){
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyResumeAccessory(resumeId,acceId,
                    getResumeAcceRequestData(),
                    new SimpleCallBack<>(modifyAcceView, new ProcessCallBack<ResumeBaseResult>() {
                        @Override
                        public void onProcessResult(ResumeBaseResult resumeBaseResult) {
                            LogUtil.takeBehaviorLog("per:app:MyResume:works:edit","resumeId",String.valueOf(resumeId));
                            // The view gets the updated accessory info and the resume's new
                            // perfect number.
                            modifyAcceView.modifyResumeCallBack(resumeBaseResult.getAccessoryInfo(),resumeBaseResult.getPerfectNum());
                        }
                    }, true));
        }
    }

    @Override
    public void deleteResumeAcceItem() {
        // Deleting is gated by the same verifyAcceContent check as add and modify, so the form
        // content has to pass it before the delete is sent.
        if (modifyAcceView.verifyAcceContent()){
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).deleteResumeAccessory(resumeId,acceId,
                    new SimpleCallBack<>(modifyAcceView, new ProcessCallBack<ResumeBaseResult>() {
                        @Override
                        public void onProcessResult(ResumeBaseResult resumeBaseResult) {
                            LogUtil.takeBehaviorLog("per:app:MyResume:works:delete","resumeId",String.valueOf(resumeId));
                            modifyAcceView.deleteResumeCallBack(resumeBaseResult.getPerfectNum());
                        }
                    }, true));
        }
    }

    @Override
    public void uploadResumeFile(String filePath) {
        File file = new File(filePath);
        // A missing file returns with no request and no callback.
        if (!file.exists()){
            return;
        }
        // The file is uploaded under the "per_attachment" category in a part named "file", and the
        // result is passed to the view unchanged.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).uploadResumeFile("per_attachment",getRequestFile(file, "file"),new SimpleCallBack<>(modifyAcceView, new ProcessCallBack<UpPictureResult>() {
            @Override
            public void onProcessResult(UpPictureResult upPictureResult) {
                modifyAcceView.uploadResumeFileCallBack(upPictureResult);
            }
        }, true));
    }

    /**
     * A null file gives a null part; the upload only calls this after checking that the file
     * exists.
     */
    private MultipartBody.Part getRequestFile(File file, String fileParams) {

        if (file != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            return MultipartBody.Part.createFormData(fileParams, file.getName(), requestFile);
        }

        return null;
    }
}
