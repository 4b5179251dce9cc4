/*
 * Presenter for adding, editing and deleting one certificate on a resume, and for uploading a
 * certificate file. getResumeCertRequestData pulls the field values from the view into a
 * ResumeCertReq and converts the start time from milliseconds into a formatted date string. Add
 * and modify run only when the view's verifyCertContent check passes, while delete runs without a
 * check. Each successful call writes a behavior log and passes the server's certificate info and
 * perfect count, or the upload result, back to the view.
 */
package net.sollavan.zhitong.me.presenter;

import java.io.File;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.ResumeCertReq;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.UpPictureResult;
import net.sollavan.zhitong.me.contract.ModifyCertContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.TimeUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @desc: 编辑证书
 */

public class ModifyCertPresenter implements ModifyCertContract.Presenter {

    private int resumeId;
    /**
     * This is set only by the three-argument constructor; with the two-argument constructor it
     * stays null. modifyResumeCertItem and deleteResumeCertItem send it as the certificate id.
     */
    private String certId;
    private ModifyCertContract.View modifyView;

    public ModifyCertPresenter(ModifyCertContract.View modifyView,
                               int resumeId, String certId) {
        this.modifyView = modifyView;
        this.resumeId = resumeId;
        this.certId = certId;

        this.modifyView.setPresenter(this);
    }

    public ModifyCertPresenter(ModifyCertContract.View modifyView,
                               int resumeId) {
        this.modifyView = modifyView;
        this.resumeId = resumeId;

        this.modifyView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if (modifyView != null)
            modifyView = null;
    }

    @Override
    public ResumeCertReq getResumeCertRequestData() {
        String certName = modifyView.getCertName();
        String certGrade = modifyView.getCertGrade();
        // The view's millisecond value is converted to a Date and then formatted with
        // TimeUtils.DEFAULT_SAMPLE_FORMAT.
        String startTime = TimeUtils.date2String(
                TimeUtils.millis2Date(modifyView.getStartTimeValue()), TimeUtils.DEFAULT_SAMPLE_FORMAT);
        String fileName = modifyView.getCertificateFileName();
        String filePath = modifyView.getCertificatePath();
        return new ResumeCertReq(certName, certGrade, startTime, fileName, filePath);
    }

    @Override
    public void addResumeCertItem() {
        // When the view's check fails, no request is sent.
        if (modifyView.verifyCertContent()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .addResumeCert(resumeId, getResumeCertRequestData(), new SimpleCallBack<ResumeBaseResult>(modifyView, new ProcessCallBack<ResumeBaseResult>() {
                        @Override
                        public void onProcessResult(ResumeBaseResult resumeBaseResult) {
                            // Add and modify write the same edit log key; only delete uses the
                            // delete key.
                            LogUtil.takeBehaviorLog("per:app:MyResume:certificate:edit", "resumeId", String.valueOf(resumeId));
                            modifyView.addResumeCertCallBack(
                                    resumeBaseResult.getCertificateInfo(), resumeBaseResult.getPerfectNum());
                        }
                    }, true));
        }
    }

    @Override
    public void modifyResumeCertItem() {
        if (modifyView.verifyCertContent()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .modifyResumeCert(resumeId, certId, getResumeCertRequestData(), new SimpleCallBack<ResumeBaseResult>(modifyView, new ProcessCallBack<ResumeBaseResult>() {
                        @Override
                        public void onProcessResult(ResumeBaseResult resumeBaseResult) {
                            LogUtil.takeBehaviorLog("per:app:MyResume:certificate:edit", "resumeId", String.valueOf(resumeId));
                            modifyView.modifyResumeCertCallBack(
                                    resumeBaseResult.getCertificateInfo(), resumeBaseResult.getPerfectNum());
                        }
                    }, true));
        }
    }

    @Override
    public void deleteResumeCertItem() {
        // Delete sends the stored resume and certificate ids with no content check first.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .deleteResumeCert(resumeId, certId, new SimpleCallBack<ResumeBaseResult>(modifyView, new ProcessCallBack<ResumeBaseResult>() {
                    @Override
                    public void onProcessResult(ResumeBaseResult resumeBaseResult) {
                        LogUtil.takeBehaviorLog("per:app:MyResume:certificate:delete", "resumeId", String.valueOf(resumeId));
                        modifyView.deleteResumeCertCallBack(resumeBaseResult.getPerfectNum());
                    }
                }, true));
    }

    @Override
    public void uploadResumeFile(String filePath) {
        File file = new File(filePath);
        // A path that does not point to an existing file is ignored: no request is made and no
        // message is shown.
        if (file.exists()) {
            // The file is uploaded under the category "per_certification" as the multipart form
            // field "file".
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .uploadResumeFile("per_certification", getRequestFile(file, "file"),
                            new SimpleCallBack<UpPictureResult>(modifyView, new ProcessCallBack<UpPictureResult>() {
                                @Override
                                public void onProcessResult(UpPictureResult upPictureResult) {
                                    modifyView.uploadResumeFileCallBack(upPictureResult);
                                }
                            }, true));
        }
    }

    /**
     * Wraps the file as a multipart form part, using the given field name and the file's own name
     * as the filename. Returns null for a null file.
     */
    private MultipartBody.Part getRequestFile(File file, String key) {
        if (file != null) {
            // 设置request
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            return MultipartBody.Part.createFormData(key, file.getName(), requestBody);
        }
        return null;
    }


}
