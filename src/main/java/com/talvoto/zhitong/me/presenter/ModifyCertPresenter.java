/*
 * Presenter that builds one resume certificate entry from its view and sends it to the server as
 * an add, modify or delete call; it also uploads a certificate file. Field values are read from
 * the view only when a request is built. Each server result goes to a matching view callback
 * together with the value from getPerfectNum. resumeId is used by all three entry calls, while
 * certId is set only by the three-argument constructor, which is the one that modify and delete
 * rely on. The view learns of this presenter at construction, and onDetach drops the reference.
 */
package com.talvoto.zhitong.me.presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.request.ResumeCertReq;
import com.talvoto.zhitong.data.result.ResumeBaseResult;
import com.talvoto.zhitong.data.result.UpPictureResult;
import com.talvoto.zhitong.me.contract.ModifyCertContract;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.util.TimeUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ModifyCertPresenter implements ModifyCertContract.Presenter {

    /**
     * The view supplies input and receives results; it is null after onDetach.
     */
    private ModifyCertContract.View modifyView;
    private int resumeId;

    /**
     * certId,下列接口请求参数携带
     * 添加证书时，不传；
     * 修改、删除证书时，传对应的证书id;
     */
    private String certId;

    /**
     * 编辑证书构造器
     *
     * @param modifyView 视图
     * @param resumeId   简历id
     * @param certId     简历证书id
     */
    public ModifyCertPresenter(ModifyCertContract.View modifyView, int resumeId, String certId) {
        this.modifyView = modifyView;
        this.resumeId = resumeId;
        this.certId = certId;

        // Registers this presenter with the view right away, so the view can call into it as soon
        // as it is built.
        this.modifyView.setPresenter(this);
    }

    /**
     * 新增证书
     *
     * @param modifyView 视图
     * @param resumeId   简历id
     */
    public ModifyCertPresenter(ModifyCertContract.View modifyView, int resumeId) {
        this.modifyView = modifyView;
        // certId stays null here, and the add path sends no certId.
        this.resumeId = resumeId;

        this.modifyView.setPresenter(this);
    }

    @Override
    public void onDetach() {
        if (null != modifyView) {
            modifyView = null;
        }
    }

    @Override
    public ResumeCertReq getResumeCertRequestData() {
        String certName = modifyView.getCertName();
        String certGrade = modifyView.getCertGrade();
        // The view gives the start time in milliseconds, which is turned into a date string in
        // TimeUtils.DEFAULT_SAMPLE_FORMAT before it goes into the request.
        String certDate = TimeUtils.date2String(TimeUtils.millis2Date(modifyView.getStartTimeValue()), TimeUtils.DEFAULT_SAMPLE_FORMAT);
        String certificateFileName = modifyView.getCertificateFileName();
        String certificatePath = modifyView.getCertificatePath();

        // A new request is built on each call, so it reflects what the view holds at that moment.
        return new ResumeCertReq(certName, certGrade, certDate, certificateFileName, certificatePath);
    }

    @Override
    public void addResumeCertItem() {
        // The request goes out only when the view reports its fields as valid; otherwise nothing
        // happens here.
        if (modifyView.verifyCertContent()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .addResumeCert(resumeId, getResumeCertRequestData(),
                            new SimpleCallBack<ResumeBaseResult>(modifyView, new ProcessCallBack<ResumeBaseResult>() {

                                @Override
                                public void onProcessResult(ResumeBaseResult resumeBaseResult) {
                                    // Both the added certificate info and the perfect number from
                                    // the response are handed to the view.
                                    modifyView.addResumeCertCallBack(resumeBaseResult.getCertificateInfo(), resumeBaseResult.getPerfectNum());
                                }
                            }, true)
                    );
        }
    }

    @Override
    public void modifyResumeCertItem() {
        if (modifyView.verifyCertContent()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .modifyResumeCert(resumeId, certId, getResumeCertRequestData(),
                            new SimpleCallBack<ResumeBaseResult>(modifyView, new ProcessCallBack<ResumeBaseResult>() {

                                @Override
                                public void onProcessResult(ResumeBaseResult resumeBaseResult) {
                                    modifyView.modifyResumeCertCallBack(resumeBaseResult.getCertificateInfo(), resumeBaseResult.getPerfectNum());
                                }
                            }, true)
                    );
        }
    }

    @Override
    public void deleteResumeCertItem() {
        // Delete runs no content check, since it sends no field values, only resumeId and certId.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .deleteResumeCert(resumeId, certId, new SimpleCallBack<ResumeBaseResult>(modifyView, new ProcessCallBack<ResumeBaseResult>() {

                    @Override
                    public void onProcessResult(ResumeBaseResult resumeBaseResult) {
                        // Only the perfect number is passed on, because the entry no longer
                        // exists.
                        modifyView.deleteResumeCertCallBack(resumeBaseResult.getPerfectNum());
                    }
                }, true)
                );
    }

    @Override
    public void uploadResumeFile(String filePath) {
        File certFile = new File(filePath);
        // If the path does not point to an existing file, the call is skipped and the view gets no
        // message.
        if (certFile.exists()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .uploadResumeFile("per_certification", getRequestFile(certFile, "file"),
                            new SimpleCallBack<UpPictureResult>(modifyView, new ProcessCallBack<UpPictureResult>() {

                                @Override
                                public void onProcessResult(UpPictureResult upPictureResult) {
                                    modifyView.uploadResumeFileCallBack(upPictureResult);
                                }
                            }, true)
                    );
        }
    }

    /**
     * 封装文件对象(上传)
     *
     * @param file     文件
     * @param partName 表单字段名
     * @return 文件请求体
     */
    private MultipartBody.Part getRequestFile(File file, String partName) {
        if (null != file) {
            // The whole file becomes the body, labelled with the multipart/form-data media type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The part uses the file's own name as its filename, so a path ending in "cert.jpg"
            // sends the filename "cert.jpg".
            MultipartBody.Part part = MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
            return part;
        }
        // A null file yields no part.
        return null;
    }

    @Override
    public void bindPresenter() {

    }
}
