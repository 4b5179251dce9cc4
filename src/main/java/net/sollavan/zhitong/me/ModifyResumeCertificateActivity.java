/*
 * Edits one certificate entry of a resume. It reads the launch arguments and, when an existing
 * certificate id is given, fetches the resume's certificates to fill the form. The name and grade
 * are edited on a separate ModifyActivity screen, the acquire date in a wheel dialog, and the
 * picture comes from the gallery or the camera. A picked picture is uploaded at once, and the
 * server's path and filename are kept in fields until the save request sends them. Save adds a
 * certificate when no id was passed and modifies it otherwise; save and delete both hand the
 * result's perfect number back to the caller and finish. Camera access goes through
 * PermissionsDispatcher annotations and its ModifyResumeCertificateActivityPermissionsDispatcher
 * helper.
 */
package net.sollavan.zhitong.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.ResumeCertReq;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.ResumeCertResult;
import net.sollavan.zhitong.data.result.UpPictureResult;
import net.sollavan.zhitong.loader.CornersTransform;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.FakeBoldTextView;
import net.sollavan.zhitong.widget.dialog.PickPhotoDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.TimeData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ModifyResumeCertificateActivity extends BaseActivity {

    private static String TAG = "ModifyResumeCertificateActivity";


    /**
     * Request codes route results through one switch in onActivityResult, so this code,
     * REQUEST_CODE_GRADE and PictureConfig.CHOOSE_REQUEST must all differ.
     */
    private static final int REQUEST_CODE_NAME = 100;
    /**
     * These bundle keys are shared by getBundle and initData, so renaming one side means renaming
     * the other too.
     */
    private static String BUNDLE_RESUME_ID = "resumeId";
    private static String BUNDLE_CERT_ID = "certId";
    private static String BUNDLE_FROM = "from";
    private static String BUNDLE_REASON = "reason";
    /**
     * Built in initData with a rounded-corner transform and a white placeholder and error image;
     * loadPic applies it to every preview load.
     */
    RequestOptions options;

    private PickPhotoDialog mPickPhotoDialog;
    /**
     * Holds the latest picker result; only its first element is uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private static final int REQUEST_CODE_GRADE = 101;
    private String certId;
    private int resumeId;
    /**
     * certificateFileName and certificatePath come either from the stored record in loadCertData
     * or from a fresh upload in uploadResumeFile. saveCert sends them as they are, so an untouched
     * picture is sent again unchanged.
     */
    private String certificateFileName;
    private String certificatePath;
    private String reason;
    /**
     * When true and reason is non-empty, onCreate shows reason in tvTips.
     */
    private boolean fromOptimize;

    @BindView(R.id.fbtv_currentNum_modifyResumeCertificateExpActivity) FakeBoldTextView fbtvCurrentNum;
    @BindView(R.id.tv_time_modifyResumeCertificateExpActivity) TextView tvTime;
    @BindView(R.id.tv_name_modifyResumeCertificateExpActivity) TextView tvName;
    @BindView(R.id.tv_emptyTipsForTime_modifyResumeCertificateExpActivity) TextView tvEmptyTipsForTime;
    @BindView(R.id.tv_emptyTipsForName_modifyResumeCertificateExpActivity) TextView tvEmptyTipsForName;
    @BindView(R.id.tv_delete_modifyResumeCertificateExpActivity) TextView tvDelete;
    @BindView(R.id.iv_pic_modifyResumeCertificateExpActivity) ImageView ivPic;

    @BindView(R.id.tv_grade_modifyResumeCertificateExpActivity) TextView tvGrade;
    @BindView(R.id.tv_tips_modifyResumeCertificateExpActivity) TextView tvTips;


    /**
     * Packs the launch arguments read back by initData. An empty certId makes saveCert add a new
     * certificate instead of modifying one. For example, getBundle(12, "", false, "") opens a
     * blank form with the delete button hidden and the tips hidden.
     */
    public static Bundle getBundle(int resumeId, String certId, boolean fromOptimize, String reason){
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_RESUME_ID, resumeId);
        bundle.putString(BUNDLE_CERT_ID, certId);
        bundle.putBoolean(BUNDLE_FROM, fromOptimize);
        bundle.putString(BUNDLE_REASON, reason);
        return bundle;
    }
    @Override
    protected boolean isFitSystemWindow() { return false; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUINoActionBar(false);

        // Reads fromOptimize and reason, which initData fills from the bundle, so initData must
        // have run before this point.
        if (fromOptimize && !reason.isEmpty()){
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(reason);
        } else {
            tvTips.setVisibility(View.GONE);
        }

        // Called after the tips are set; for a new entry it only hides the delete button.
        loadCertData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_resume_certificate;
    }

    @Override
    public void initData(Bundle mBundle) {
        // Without a bundle, resumeId stays 0, which makes loadCertData hide delete and saveCert do
        // nothing.
        if (mBundle != null){
            resumeId = mBundle.getInt(BUNDLE_RESUME_ID, 0);
            certId = mBundle.getString(BUNDLE_CERT_ID, "");
            fromOptimize = mBundle.getBoolean(BUNDLE_FROM, false);
            reason = mBundle.getString(BUNDLE_REASON, "");
        }
        // getDimension returns pixels as a float; the cast truncates it to the corner radius in
        // whole pixels.
        int dp_4 = (int) getResources().getDimension(R.dimen.dp_4);
        options = new RequestOptions()
                .transform(new CornersTransform(dp_4));
        options
                .placeholder(R.mipmap.white)
                .error(R.mipmap.white);
    }

    @Override
    public void initView() {
        // Each watcher hides its own empty-field tip once text appears; the tips are only shown
        // again by the save check.
        tvName.addTextChangedListener(new MyTextWatcher(tvEmptyTipsForName));
        tvTime.addTextChangedListener(new MyTextWatcher(tvEmptyTipsForTime));
    }

    @OnClick({
            R.id.iv_back_modifyResumeCertificateExpActivity, R.id.tv_save_modifyResumeCertificateExpActivity,
            R.id.iv_pic_modifyResumeCertificateExpActivity, R.id.view_touchAreaForTime_modifyResumeCertificateExpActivity,
            R.id.tv_delete_modifyResumeCertificateExpActivity, R.id.view_touchAreaForName_modifyResumeCertificateExpActivity,
            R.id.view_touchAreaForGrade_modifyResumeCertificateExpActivity,
    })
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back_modifyResumeCertificateExpActivity:
                onBackPressed();
                break;
            case R.id.tv_save_modifyResumeCertificateExpActivity:
                // Both checks run before deciding, so both tips can appear in one tap. Only name
                // and time are required; grade and picture may stay empty.
                boolean hasEmptyContent = false;
                if (tvName.getText().toString().isEmpty()){
                    hasEmptyContent = true;
                    tvEmptyTipsForName.setVisibility(View.VISIBLE);
                }
                if (tvTime.getText().toString().isEmpty()){
                    hasEmptyContent = true;
                    tvEmptyTipsForTime.setVisibility(View.VISIBLE);
                }
                if (!hasEmptyContent){
                    saveCert();
                }
                break;
            case R.id.tv_delete_modifyResumeCertificateExpActivity:
                showDeleteDialog();
                break;
            case R.id.view_touchAreaForName_modifyResumeCertificateExpActivity:
                // Name and grade are edited in ModifyActivity, which starts from the current text
                // and returns the new value as RESULT_CONTENT in onActivityResult.
                ActivityUtil.startActivityForResult(this, ModifyActivity.getBundle(107, tvName.getText().toString()), REQUEST_CODE_NAME, ModifyActivity.class);
                break;
            case R.id.view_touchAreaForGrade_modifyResumeCertificateExpActivity:
                ActivityUtil.startActivityForResult(this, ModifyActivity.getBundle(108, tvGrade.getText().toString()), REQUEST_CODE_GRADE, ModifyActivity.class);
                break;
            case R.id.view_touchAreaForTime_modifyResumeCertificateExpActivity:
                showStartTimeDialog();
                break;
            case R.id.iv_pic_modifyResumeCertificateExpActivity:
                showPickPhotoDialog();
                break;
        }
    }


    /**
     * Fetches every certificate of the resume and fills the form from the one whose id equals
     * certId. If the list is non-empty but has no match, the form stays blank while delete stays
     * visible.
     */
    private void loadCertData() {
        if (resumeId == 0 || certId.isEmpty()){
            tvDelete.setVisibility(View.GONE);
            return;
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeCert(resumeId, new SimpleCallBack<>(this, new ProcessCallBack<ResumeCertResult>() {
            @Override
            public void onProcessResult(ResumeCertResult result) {

                // An empty or absent list means nothing to delete, so the delete button is hidden.
                if (result.getCertificateInfo() == null || result.getCertificateInfo().size() == 0){
                    tvDelete.setVisibility(View.GONE);
                    return;
                }
                tvDelete.setVisibility(View.VISIBLE);
                for (ResumeCertResult.CertificateInfoDTO certificateInfoDTO : result.getCertificateInfo()){
                    if (certId.equals(certificateInfoDTO.getId())){
                        tvName.setText(certificateInfoDTO.getCertificateName());
                        tvTime.setText(certificateInfoDTO.getAcquireDateStr());
                        tvGrade.setText(certificateInfoDTO.getGrade());

                        // The counter shows how many pictures are attached, 1 or 0, matching what
                        // uploadResumeFile sets after an upload.
                        if (!certificateInfoDTO.getUploadImageUrl().isEmpty()){
                            fbtvCurrentNum.setText("1");
                            loadPic(certificateInfoDTO.getUploadImageUrl());
                        }else {
                            fbtvCurrentNum.setText("0");
                        }

                        certificateFileName = certificateInfoDTO.getCertificateFileName();
                        certificatePath = certificateInfoDTO.getCertificatePath();
                        break;
                    }
                }
            }
        }));
    }

    /**
     * Does nothing for a new entry. On success it returns the perfect number with RESULT_OK and
     * closes, so the caller can refresh its progress.
     */
    private void deleteCert(){
        if (resumeId == 0 || certId.isEmpty()){
            return;
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).deleteResumeCert(resumeId, certId, new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
            @Override
            public void onProcessResult(ResumeBaseResult result) {
                Intent k = new Intent();
                k.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", result.getPerfectNum());
                setResult(RESULT_OK, k);
                finish();
            }
        }, true));

    }

    /**
     * With resumeId 0 it returns without any message. The request carries name, grade, time, file
     * name and path in that order; add or modify is then chosen by whether certId is empty.
     */
    private void saveCert() {
        if (resumeId == 0){
            return;
        }

        ResumeCertReq req = new ResumeCertReq(tvName.getText().toString(), tvGrade.getText().toString(), tvTime.getText().toString(), certificateFileName, certificatePath);

        if (certId.isEmpty()){
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).addResumeCert(resumeId, req, new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                @Override
                public void onProcessResult(ResumeBaseResult result) {
                    Intent k = new Intent();
                    k.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", result.getPerfectNum());
                    setResult(RESULT_OK, k);
                    finish();
                }
            }, true));
        }else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyResumeCert(resumeId, certId, req, new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                @Override
                public void onProcessResult(ResumeBaseResult result) {
                    Intent k = new Intent();
                    k.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", result.getPerfectNum());
                    setResult(RESULT_OK, k);
                    finish();
                }
            }, true));
        }

    }

    /**
     * The wheel starts at the parsed current text, or at getDefaultTimeData when empty, and its
     * earliest value is getMinTimeData. The picked millis are formatted with the same
     * DEFAULT_SAMPLE_FORMAT used for parsing, so the text round-trips.
     */
    private void showStartTimeDialog() {
        SuperWheelDialog mSuperWheelDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_START)//设置时间样式
                .setTitleText("开始时间")
                .setMinCalendarTime(getMinTimeData())
                .setCurrentMaxTime()
                .setCurrentTime(tvTime.getText().toString().isEmpty() ? getDefaultTimeData() : TimeUtils.string2Millis(tvTime.getText().toString(), TimeUtils.DEFAULT_SAMPLE_FORMAT))
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData item) {
                        tvTime.setText(TimeUtils.millis2String(item.getTimeValue(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
                    }
                })
                .build();
        // The isAdded check keeps a double tap from showing the fragment twice; any exception from
        // show is caught and only printed.
        try {
            if (!mSuperWheelDialog.isAdded()){
                mSuperWheelDialog.show(getSupportFragmentManager(), "startTime_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * clear() resets every field, so only year and month are set; Calendar months start at 0, so 8
     * is September. The result is midnight, September 1, 2014, in the default time zone.
     */
    private long getDefaultTimeData() {
        Calendar c = Calendar.getInstance();
        c.clear();

        c.set(Calendar.YEAR, 2014);//2014

        c.set(Calendar.MONTH, 8);

        return c.getTimeInMillis();
    }

    /**
     * After clear(), setting only the year gives midnight, January 1, 1950, in the default time
     * zone.
     */
    private long getMinTimeData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, 1950);//1950
        return c.getTimeInMillis();
    }

    /**
     * The dialog and its listener are created once and reused on later taps. Taking a photo goes
     * through the camera permission check first, while picking from the gallery needs none. Both
     * paths return to onActivityResult with PictureConfig.CHOOSE_REQUEST.
     */
    private void showPickPhotoDialog(){
        if (mPickPhotoDialog == null) {
            mPickPhotoDialog = new PickPhotoDialog();
            mPickPhotoDialog.setOnPickPhotoListener(new PickPhotoDialog.PickPhotoListener() {
                @Override
                public void onTakePhotoClick() {
                    ModifyResumeCertificateActivityPermissionsDispatcher.pickPhotoCameraPermissionCallBackWithPermissionCheck(ModifyResumeCertificateActivity.this);
                }

                @Override
                public void onPickPhotoClick() {
                    mPickPhotoDialog.dismiss();
                    //图片选择
                    mPickPhotoDialog.getPictureSelector()
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .selectionMode(PictureConfig.SINGLE)// 单选
                            .previewImage(true)// 是否可预览图片
                            .isCamera(false)// 是否显示拍照按钮
                            .compress(true)// 是否压缩
                            .previewEggs(true)
                            .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                            .isGif(true)// 是否显示gif图片
                            .openClickSound(true)// 是否开启点击声音
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                }
            });
        }
        mPickPhotoDialog.show(this, getSupportFragmentManager(), "pickPhoto");
    }

    /**
     * The permission helper calls this only once CAMERA is granted. It opens the camera for one
     * compressed image, whose compressed path onActivityResult then uploads.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    public void pickPhotoCameraPermissionCallBack() {
        if (mPickPhotoDialog != null){
            mPickPhotoDialog.dismiss();
            mPickPhotoDialog.getPictureSelector()
                    .openCamera(PictureMimeType.ofImage())
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .selectionMode(PictureConfig.SINGLE)// 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .compress(true)// 是否压缩
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .openClickSound(true)// 是否开启点击声音
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    }

    /**
     * 解释为什么索要以下权限
     **/
    @OnShowRationale({Manifest.permission.CAMERA})
    void showRationaleForPermission(final PermissionRequest request) {
        // Passing false makes the positive button proceed with the permission request and the
        // negative button cancel it.
        showRationaleDialog(false, request);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA})
    void onPermissionDeniedAction() {}

    /**
     * 解释是否去开启权限
     */
    private void showRationaleDialog(final boolean isOpenSetting, final PermissionRequest request) {
        // With isOpenSetting true, the positive button opens the system settings page instead, and
        // the negative button only dismisses without cancelling the request.
        new SimpleDialog.Builder(this).title("提示信息")
                .content("拍照需要摄像头权限,请开启或者前往设置页面更改!")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //询问
                        if (!isOpenSetting) {
                            dialog.dismiss();
                            request.proceed();
                        } else {//跳转到系统设置权限页面
                            SettingUtil.GoToSetting(ModifyResumeCertificateActivity.this);
                        }
                    }
                }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!isOpenSetting){
                    request.cancel();
                }
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the permission helper call pickPhotoCameraPermissionCallBack
        // on grant or onPermissionDeniedAction on denial.
        ModifyResumeCertificateActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * A missing file returns before the loading dialog appears. The loading dialog is dismissed by
     * loadPic, on success or after its last retry, not by this method. On success the preview is
     * loaded from the returned URL, and the returned path and filename are kept for saveCert.
     */
    public void uploadResumeFile(String path) {
        File file = new File(path);
        if (!file.exists())return;
        showLoadDialog();
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).uploadResumeFile("per_certification", getRequestFile(file, "file"), new SimpleCallBack<>(ModifyResumeCertificateActivity.this, new ProcessCallBack<UpPictureResult>() {
            @Override
            public void onProcessResult(UpPictureResult result) {
                loadPic(result.getFileUrl());

                certificatePath = result.getPath();
                certificateFileName = result.getFilename();

                fbtvCurrentNum.setText("1");
                Log.e(TAG, "onProcessResult: ");

            }
        }));
    }

    /**
     * Retry counter for loadPic; it is a field, so every loadPic call shares it. It is reset to 0
     * on success and after giving up.
     */
    private int count = 0;
    /**
     * On failure it calls itself again while count is below 5. Counting from 0, attempts at counts
     * 0 to 4 retry and the failure at count 5 gives up, so six loads are tried in total. Giving up
     * shows the upload tips image, dismisses the loading dialog and reports the URL and resumeId
     * through uploadErrorMsg.
     */
    private void loadPic(String uploadPath) {
        try{
            GlideApp
                    .with(this)
                    .load(uploadPath)
                    .dontAnimate()
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                              @Override
                              public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                  super.onLoadFailed(errorDrawable);
                                  Log.e(TAG, "loadPic onLoadFailed: " );
                                  if (count < 5){
                                      count++;
                                      loadPic(uploadPath);
                                  }else {
                                      count = 0;
                                      ivPic.setImageDrawable(getResources().getDrawable(R.mipmap.upload_pic_tips));
                                      dismissLoadDialog();
                                      ApiClient.getApiClientInstance(BaseApplication.getInstance()).uploadErrorMsg(TAG, "loadPic onLoadFailed: finish : " + uploadPath + "---resumeId:" + resumeId);
                                      Log.e(TAG, "loadPic onLoadFailed: finish");
                                  }
                              }
                              @Override
                              public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                  ivPic.setImageDrawable(resource);
                                  count = 0;
                                  dismissLoadDialog();
                                  Log.e(TAG, "loadPic onResourceReady: " );
                              }
                          }
                    );
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Wraps the file as a multipart part under the given form field name, keeping the file's own
     * name; a null file gives null.
     */
    private MultipartBody.Part getRequestFile(File file, String fileName) {
        if (file != null) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            return MultipartBody.Part.createFormData(fileName, file.getName(), requestFile);
        }
        return null;
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled picker or edit screen leaves the form
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Uploads the compressed path, which the picker fills because both the gallery
                    // and the camera configs set compress(true).
                    if (selectList.size() > 0) {
                        uploadResumeFile(selectList.get(0).getCompressPath());
                    }
                    break;
                case REQUEST_CODE_NAME:
                    tvName.setText(data.getStringExtra("RESULT_CONTENT"));
                    break;
                case REQUEST_CODE_GRADE:
                    tvGrade.setText(data.getStringExtra("RESULT_CONTENT"));
                    break;
            }
        }
    }

    /**
     * Back and the back arrow both ask for confirmation first, even when nothing was edited.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * showExitDialog
     * 现在退出，将失去编辑的内容
     */
    private void showExitDialog() {
        new SimpleDialog.Builder(this)
                .content("现在退出，将失去编辑的内容, 是否确定退出")
                .contentGravity(Gravity.CENTER)
                .contentColor(ResourceUtils.getColor(R.color.text_color_333333))
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    /**
     * showDeleteDialog
     * 确定删除此证书奖励吗
     */
    private void showDeleteDialog() {
        new SimpleDialog.Builder(this)
                .content("确定删除此证书奖励吗")
                .contentGravity(Gravity.CENTER)
                .contentColor(ResourceUtils.getColor(R.color.text_color_333333))
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteCert();
                    }
                })
                .show();
    }


    /**
     * One watcher per required field, each holding that field's empty-field tip; only
     * afterTextChanged does any work.
     */
    public class MyTextWatcher implements TextWatcher {
        TextView tvEmptyTips;
        public MyTextWatcher(TextView tvEmptyTips) {
            this.tvEmptyTips = tvEmptyTips;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void afterTextChanged(Editable editable) {
            String content = editable.toString();
            // Hides the tip as soon as the text is non-empty; clearing the text again does not
            // bring the tip back.
            if (!content.isEmpty()){
                if (tvEmptyTips.getVisibility() != View.GONE){
                    tvEmptyTips.setVisibility(View.GONE);
                }
            }
        }
    }
}
