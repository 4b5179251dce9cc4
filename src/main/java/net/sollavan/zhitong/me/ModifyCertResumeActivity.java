/*
 * Provides a form for adding, editing or deleting one certificate entry of a resume, then returns
 * the updated resume to the calling screen. The bundle carries either the whole ResumeDetail plus
 * the item, or only a resume id and certificate id; in the second case the resume is fetched and
 * the matching item is found by id. A ModifyCertPresenter builds requests from the view getters
 * and answers through the add, modify, delete and upload callbacks. Those callbacks edit the
 * certificate list held in mResumeDetail and finish with RESULT_OK. A JSON snapshot of the request
 * data is compared on back to decide whether to confirm leaving with unsaved changes.
 */
package net.sollavan.zhitong.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.common.collect.Lists;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ResumeCertItem;
import net.sollavan.zhitong.data.result.ResumeDetail;
import net.sollavan.zhitong.data.result.ResumeDetailResult;
import net.sollavan.zhitong.data.result.UpPictureResult;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.me.contract.ModifyCertContract;
import net.sollavan.zhitong.me.presenter.ModifyCertPresenter;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.register.ResumeSampleInputActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.PickPhotoDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.TimeData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@Deprecated
@RuntimePermissions
public class ModifyCertResumeActivity extends BaseActivity implements ModifyCertContract.View{

    @BindView(R.id.head_title_back)
    ImageButton mImageButtonBack;

    /**
     * Acts as the done button; every place that changes the date or the name re-enables it only
     * when both hold text.
     */
    @BindView(R.id.head_title_other)
    TextView mTextViewSure;

    @BindView(R.id.head_title_content)
    TextView mTextViewTitle;

    @BindView(R.id.resume_cert_timeContainer)
    LinearLayout mLinearLayoutTime;

    /**
     * Shown while no image is attached; it swaps visibility with mRelativeLayoutCertFile when a
     * preview loads and again when the attachment is deleted.
     */
    @BindView(R.id.resume_cert_upload)
    LinearLayout mLinearLayoutUpload;

    @BindView(R.id.resume_cert_time)
    TextView mTextViewTime;

    @BindView(R.id.resume_cert_certificateNameContainer)
    LinearLayout mLinearLayoutCertName;

    @BindView(R.id.resume_cert_certificateName)
    TextView mTextViewCertName;

    /**
     * Its gravity flips with its content in afterCertGrsdeTextChanged.
     */
    @BindView(R.id.resume_cert_grade)
    EditText mEditTextGrade;

    @BindView(R.id.certificateFile_content)
    RelativeLayout mRelativeLayoutCertFile;

    @BindView(R.id.certificateFile)
    ImageView mImageViewCertFile;

    @BindView(R.id.certificateFile_delete)
    ImageView mImageViewCertFileDelete;

    /**
     * Made visible only in configCertInfo, so it appears once an existing entry has been put into
     * the form.
     */
    @BindView(R.id.modify_resume_delete_cert)
    Button mButtonDelete;

    /**
     * Request code for the certificate name input screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CERT_NAME = 8;
    /**
     * Stays null until an item with a date is shown or a date is picked; getStartTimeValue reports
     * 0 while it is null.
     */
    private TimeData mStartTime;
    private ModifyCertContract.Presenter modifyPresenter;
    /**
     * The whole resume; the add, modify and delete callbacks edit its certificate list in place
     * before it is returned to the caller.
     */
    private ResumeDetail mResumeDetail;
    private ResumeCertItem mResumeCertItem;
    /**
     * Decides both which presenter constructor runs and whether the done button adds or modifies.
     */
    private boolean isAddNew;
    /**
     * Set from the item or the upload result, cleared by the attachment delete icon, and exposed
     * to the presenter through the getters.
     */
    private String certificatePath, certificateFileName;
    /**
     * Baseline JSON of the request data; unsavedDialog leaves without asking only when a fresh
     * JSON string equals it.
     */
    private String jsonTemp;

    public static final String BUNDLE_KEY_RESUME_ID = "BUNDLE_KEY_RESUME_ID";
    public static final String BUNDLE_KEY_RESUME_DETAIL = "BUNDLE_KEY_RESUME_DETAIL";
    public static final String BUNDLE_KEY_RESUME_CERT_INFO = "BUNDLE_KEY_RESUME_CERT_INFO";

    // 自增简历 传递参数后，加载数据获取信息
    public static final String BUNDLE_KEY_CERT_ID = "BUNDLE_KEY_CERT_ID";
    /**
     * Taken from the bundle, then overwritten by the bundle item's id when one is present.
     */
    private String certificateId;
    private int resumeId;
    /**
     * Builds the id-only bundle; with no ResumeDetail in it, loadData fetches the resume. A null
     * or empty certificateId gives add mode.
     */
    public static Bundle newBundle(int resumeId,String certificateId) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_RESUME_ID, resumeId);
        bundle.putString(BUNDLE_KEY_CERT_ID, certificateId);
        return bundle;
    }

    /**
     * Builds the bundle when the caller already holds the resume; a null mResumeCert means add
     * mode, because no certificate id is stored.
     */
    public static Bundle newBundle(ResumeDetail mResumeDetail,ResumeCertItem mResumeCert,int resumeId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_RESUME_DETAIL, mResumeDetail);
        bundle.putInt(BUNDLE_KEY_RESUME_ID, resumeId);
        bundle.putSerializable(BUNDLE_KEY_RESUME_CERT_INFO, mResumeCert);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            resumeId = bundle.getInt(BUNDLE_KEY_RESUME_ID);
            certificateId = bundle.getString(BUNDLE_KEY_CERT_ID);
            mResumeDetail = (ResumeDetail) bundle.getSerializable(BUNDLE_KEY_RESUME_DETAIL);
            mResumeCertItem = (ResumeCertItem) bundle.getSerializable(BUNDLE_KEY_RESUME_CERT_INFO);
            // Returns at once when a ResumeDetail arrived in the bundle, so no request is made in
            // that case.
            loadData();
            if (mResumeCertItem != null){
                // An item from the bundle wins over any passed id, so later lookups by
                // findEduPosById use the item's own id.
                certificateId = mResumeCertItem.getId();
            }
            // Add mode applies when neither a cert item nor a cert id arrived in the bundle.
            isAddNew = mResumeCertItem == null && TextUtils.isEmpty(certificateId);
        }
    }

    /**
     * Fetches the resume by resumeId only when none was passed in. On the result it stores the
     * detail and, if no item came in the bundle, scans the certificate list for the entry whose id
     * equals certificateId; the first match fills the form. Without a match the form stays as it
     * is.
     */
    private void loadData(){
        if(mResumeDetail != null){
            return;
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeDetailInfo(String.valueOf(resumeId), new SimpleCallBack<>(this, new ProcessCallBack<ResumeDetailResult>() {
            @Override
            public void onProcessResult(ResumeDetailResult result) {
                mResumeDetail = result.getResumeDetail();
                if(mResumeCertItem == null) {
                    for(ResumeCertItem mItem : mResumeDetail.getCertificateInfoVoList()){
                        if (certificateId.equals(mItem.getId())){ // 查询项目
                            if(mResumeCertItem == null){
                                mResumeCertItem = mItem;
                                configCertInfo();
                                // Retakes the baseline after configCertInfo has filled the form,
                                // replacing any earlier snapshot, so the loaded values are the
                                // reference for unsaved changes.
                                jsonTemp = JSONObject.toJSONString(modifyPresenter.getResumeCertRequestData());
                            }
                            break;
                        }
                    }
                }

            }
        },true));
    }

    /**
     * Holds the picker result; only its first item is uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Add mode builds the presenter without a certificate id, edit mode with it. The first
     * snapshot of the request data is taken right after, and unsavedDialog compares against it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // the presenter registers itself through setPresenter
        if(isAddNew){
            new ModifyCertPresenter(this, resumeId);
        }else{
            new ModifyCertPresenter(this, resumeId, certificateId);
        }
        jsonTemp = JSONObject.toJSONString(modifyPresenter.getResumeCertRequestData());
    }

    @Override
    public void initView() {
        mTextViewTitle.setText("证书奖项");
        mTextViewSure.setText("完成");
        // Fills the form only when an item is already known; in add mode it leaves the form blank.
        configCertInfo();
    }

    /**
     * Copies the item's name, date string and grade into the form. It parses the date with
     * TimeUtils.DEFAULT_SAMPLE_FORMAT into mStartTime so the wheel opens at that date, copies the
     * attachment fields and re-evaluates the done button. With no item set it does nothing.
     */
    private void configCertInfo(){
        if(mResumeCertItem != null){
            mTextViewCertName.setText(mResumeCertItem.getCertificateName());
            mTextViewTime.setText(mResumeCertItem.getAcquireDateStr());
            mEditTextGrade.setText(mResumeCertItem.getGrade());
            if(!TextUtils.isEmpty(mResumeCertItem.getAcquireDateStr())){
                // Only a non-empty date string is parsed; an empty one leaves mStartTime null, so
                // the wheel later starts at getDefaultTimeData.
                mStartTime = new TimeData(mResumeCertItem.getAcquireDateStr(), TimeUtils.string2Millis(mResumeCertItem.getAcquireDateStr(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
            }
            certificateFileName = mResumeCertItem.getCertificateFileName();
            certificatePath = mResumeCertItem.getCertificatePath();
            mTextViewSure.setEnabled(isNotInputEmpty(mTextViewTime) && isNotInputEmpty(mTextViewCertName));
            if(mResumeCertItem.getUploadImageUrl() != null){
                // Glide loads the image asynchronously and calls onResourceReady only on success,
                // so a failed load keeps the upload placeholder visible.
                GlideApp.with(this).load(mResumeCertItem.getUploadImageUrl()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mLinearLayoutUpload.setVisibility(View.GONE);
                        mRelativeLayoutCertFile.setVisibility(View.VISIBLE);
                        mImageViewCertFile.setImageDrawable(resource);
                    }
                });
            }
            mButtonDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_cert_modify;
    }

    @Override
    public void setPresenter(ModifyCertContract.Presenter modifyPresenter) {
        this.modifyPresenter = modifyPresenter;
    }

    /**
     * Each bound view routes to one branch; ids not listed here never reach this method.
     */
    @OnClick({
            R.id.certificateFile_delete,
            R.id.head_title_back,
            R.id.head_title_other,
            R.id.resume_cert_timeContainer,
            R.id.resume_cert_upload,
            R.id.resume_cert_certificateNameContainer,
            R.id.modify_resume_delete_cert
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.certificateFile_delete:
                // Afterwards getCertificateFileName and getCertificatePath return null, and the
                // placeholder replaces the preview.
                certificateFileName = null;
                certificatePath = null;
                mLinearLayoutUpload.setVisibility(View.VISIBLE);
                mRelativeLayoutCertFile.setVisibility(View.GONE);
                break;
            case R.id.head_title_back:
                // Back from the header goes through the unsaved-changes check instead of leaving
                // directly.
                unsavedDialog();
                break;
            case R.id.head_title_other:
                // The presenter receives the request; the result comes back through
                // addResumeCertCallBack or modifyResumeCertCallBack.
                if(isAddNew){
                    modifyPresenter.addResumeCertItem();
                }else{
                    modifyPresenter.modifyResumeCertItem();
                }
                break;
            case R.id.resume_cert_timeContainer:
                showStartTimeDialog();
                break;

            case R.id.resume_cert_certificateNameContainer:
                // Opens the input screen prefilled with the current name; its answer comes back
                // under REQUEST_CODE_CERT_NAME.
                ActivityUtil.startActivityForResult(this,
                        ResumeSampleInputActivity.newBundle(ResumeSampleInputActivity.InputType.CERTIFICATE,mTextViewCertName.getText().toString()),
                        REQUEST_CODE_CERT_NAME, ResumeSampleInputActivity.class);
                break;

            case R.id.resume_cert_upload:
                showPickPhotoDialog();
                break;

            case R.id.modify_resume_delete_cert:
                showDeleteTipsDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Created lazily on first use and reused, so its listener is set only once.
     */
    private PickPhotoDialog mPickPhotoDialog;

    /**
     * Taking a photo first goes through the camera permission check, while picking from the
     * gallery asks for no permission here and opens a single-image picker. Both routes finish with
     * PictureConfig.CHOOSE_REQUEST, which onActivityResult handles.
     */
    private void showPickPhotoDialog() {
        if (mPickPhotoDialog == null) {
            mPickPhotoDialog = new PickPhotoDialog();
            mPickPhotoDialog.setOnPickPhotoListener(new PickPhotoDialog.PickPhotoListener() {
                @Override
                public void onTakePhotoClick() {
                    // The generated dispatcher calls pickPhotoCameraPermissionCallBack when the
                    // camera permission is held, and otherwise routes to the rationale or denied
                    // handler.
                    ModifyCertResumeActivityPermissionsDispatcher.pickPhotoCameraPermissionCallBackWithPermissionCheck(ModifyCertResumeActivity.this);
                }

                @Override
                public void onPickPhotoClick() {
                    mPickPhotoDialog.dismiss();
                    // compress(true) matters: onActivityResult uploads getCompressPath of the
                    // first chosen item.
                    mPickPhotoDialog.getPictureSelector()
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .minSelectNum(1)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)
                            .isCamera(false)
                            .compress(true)
                            .previewEggs(true)
                            .hideBottomControls(false)
                            .isGif(true)
                            .openClickSound(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            });
        }
        mPickPhotoDialog.show(this, getSupportFragmentManager(), "pickPhoto");
    }

    /**
     * Runs only once the camera permission is granted; the null check skips the camera when the
     * chooser was never created.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    public void pickPhotoCameraPermissionCallBack() {
        if (mPickPhotoDialog != null) {
            mPickPhotoDialog.dismiss();
            mPickPhotoDialog.getPictureSelector().openCamera(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .compress(true)
                    .hideBottomControls(true)
                    .isGif(false)
                    .openClickSound(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    /**
     * After a denial the only way forward is the system settings, so the dialog is opened in
     * settings mode with no pending request.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onPermissionDeniedAction() {
        showRationaleDialog(true, null);
    }

    /**
     * Passes the pending request on so the dialog can proceed with it or cancel it.
     */
    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForPermission(PermissionRequest request) {
        showRationaleDialog(false, request);

    }

    /**
     * Shared by both permission paths. When isOpenSetting is true, confirm opens the system
     * settings and request, which is null, is not used. When it is false, confirm proceeds with
     * the pending request and cancel cancels it, so the dispatcher receives an answer on either
     * button.
     */
    private void showRationaleDialog(final boolean isOpenSetting, final PermissionRequest request) {
        new SimpleDialog.Builder(this)
                .title("提示信息")
                .content("拍照需要摄像头权限,请开启或者前往设置页面更改!")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isOpenSetting) {
                            SettingUtil.GoToSetting(ModifyCertResumeActivity.this);
                        } else {
                            dialog.dismiss();
                            request.proceed();
                        }
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isOpenSetting) {
                            request.cancel();
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Forwards results to the generated dispatcher, which calls the annotated methods; without
     * this forwarding a grant would never reach pickPhotoCameraPermissionCallBack.
     */
    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ModifyCertResumeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Right-aligns the grade field while it is blank and left-aligns it once it holds text;
     * whitespace-only input such as two spaces counts as blank after trim.
     */
    @OnTextChanged(value = {R.id.resume_cert_grade}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterCertGrsdeTextChanged(Editable s) {
        boolean isEmpty = TextUtils.isEmpty(mEditTextGrade.getEditableText().toString().trim());
        mEditTextGrade.setGravity(isEmpty ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }
    /**
     * Asks for confirmation; only the positive button asks the presenter to delete, and the result
     * arrives in deleteResumeCertCallBack.
     */
    private void showDeleteTipsDialog() {
        new SimpleDialog.Builder(getContext())
                .title("是否确定删除?")
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        modifyPresenter.deleteResumeCertItem();
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
    /**
     * Opens a date wheel bounded below by getMinTimeData and above by the current time, starting
     * at mStartTime or at getDefaultTimeData when no date exists yet. A pick stores the TimeData,
     * writes its value in TimeUtils.DEFAULT_SAMPLE_FORMAT into the date text and re-evaluates the
     * done button.
     */
    private void showStartTimeDialog() {
        SuperWheelDialog mSuperWheelDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_START)
                .setTitleText("开始时间")
                .setMinCalendarTime(getMinTimeData())
                .setCurrentMaxTime()
                .setCurrentTime(mStartTime == null ? getDefaultTimeData(): mStartTime.getTimeValue())
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {

                    @Override
                    public void OnItemDataClick(TimeData result) {
                        mStartTime = result;
                        mTextViewTime.setText(TimeUtils.millis2String(result.getTimeValue(),TimeUtils.DEFAULT_SAMPLE_FORMAT));
                        mTextViewSure.setEnabled(isNotInputEmpty(mTextViewTime) && isNotInputEmpty(mTextViewCertName));
                    }

                })
                .build();
        // The isAdded check skips a dialog that is already attached, and any exception from
        // showing is caught and printed, so a failed show leaves the screen unchanged.
        try {
            if (!mSuperWheelDialog.isAdded()) {
                mSuperWheelDialog.show(getSupportFragmentManager(), "startTime_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * EditText is tested before TextView because EditText extends TextView. A null view, or a view
     * of neither type, counts as filled and returns true.
     */
    private boolean isNotInputEmpty(View editText) {
        if (editText != null) {
            if (editText instanceof EditText) {
                EditText mEditText = (EditText) editText;
                return !TextUtils.isEmpty(mEditText.getEditableText().toString());
            } else if (editText instanceof TextView) {
                TextView textView = (TextView) editText;
                textView.getTextColors().getDefaultColor();
                return !TextUtils.isEmpty(textView.getText().toString());
            }
        }
        return true;
    }

    /**
     * clear() resets every field first, so the result is midnight on the first day of the month in
     * the default time zone; MONTH is zero-based, so 8 gives 1 September 2014.
     */
    private long getDefaultTimeData() {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.clear();
        mCalendar.set(Calendar.YEAR, 2014);
        mCalendar.set(Calendar.MONTH, 8);
        return mCalendar.getTimeInMillis();
    }

    /**
     * With all fields cleared and only the year set, this yields 1 January 1950 at local midnight,
     * the earliest date the wheel offers.
     */
    private long getMinTimeData() {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.clear();
        mCalendar.set(Calendar.YEAR, 1950);
        return mCalendar.getTimeInMillis();
    }

    /**
     * Ignores every result other than RESULT_OK. A name result replaces the name only when it is
     * non-empty, so an empty answer keeps the old name. A picture result uploads the first item's
     * compressed path; an empty selection uploads nothing, and the preview waits for
     * uploadResumeFileCallBack.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CERT_NAME && data != null) {
                // This key has to match the extra the input screen sets on its result intent.
                String certName = data.getStringExtra("BUNDLE_KEY_RESULT");
                if (!TextUtils.isEmpty(certName)) {
                    mTextViewCertName.setText(certName);
                    mTextViewSure.setEnabled(
                            isNotInputEmpty(mTextViewTime) && isNotInputEmpty(mTextViewCertName));
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {

                // 图片选择
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    modifyPresenter.uploadResumeFile(selectList.get(0).getCompressPath());
                }

            }
        }
    }

    /**
     * Null or empty messages are dropped, so no blank toast appears.
     */
    @Override
    public void showToastTips(CharSequence messgae) {
        if(!TextUtils.isEmpty(messgae))
            ToastUtil.showShort(messgae);
    }

    @Override
    public String getStartTime() {
        // These getters return null only when the view is not bound.
        return mTextViewTime != null ? mTextViewTime.getText().toString() : null;
    }

    @Override
    public long getStartTimeValue() {
        // 0 stands for no chosen date.
        return mStartTime != null ? mStartTime.getTimeValue() : 0;
    }

    @Override
    public String getCertName() {
        return mTextViewCertName != null ? mTextViewCertName.getText().toString() : null;
    }

    @Override
    public String getCertGrade() {
        return mEditTextGrade != null ? mEditTextGrade.getText().toString() : null;
    }

    @Override
    public String getCertificateFileName() {
        return certificateFileName;
    }

    @Override
    public String getCertificatePath() {
        return certificatePath;
    }

    /**
     * Requires only the date and the name, the same pair that enables the done button; the grade
     * and the attachment may stay empty.
     */
    @Override
    public boolean verifyCertContent() {
        return !TextUtils.isEmpty(getStartTime()) && !TextUtils.isEmpty(getCertName());
    }

    /**
     * 如果输入了数据，但是没有保存，弹窗确认
     */
    private void unsavedDialog() {
        // Serializes the current request data and compares it as a string with jsonTemp. Equal
        // strings mean nothing changed, and the screen leaves at once. Otherwise a dialog asks
        // first. Both exits log the same behaviour event with the resume id.
        if(JSONObject.toJSONString(modifyPresenter.getResumeCertRequestData()).equals(jsonTemp)){
            LogUtil.takeBehaviorLog("per:app:MyResume:certificate:quit","resumeId",String.valueOf(resumeId));
            onBackPressed();
        }else {
            new SimpleDialog.Builder(this)
                    .title("您还未保存，确定退出吗？")
                    .titleGravity(Gravity.CENTER)
                    .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogUtil.takeBehaviorLog("per:app:MyResume:certificate:quit","resumeId",String.valueOf(resumeId));
                            dialog.dismiss();
                            onBackPressed();
                        }
                    })
                    .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Appends the saved item to the resume's list, creating a one-element list when the list is
     * null, then returns the resume.
     */
    @Override
    public void addResumeCertCallBack(ResumeCertItem certItem, int perfectNumber) {
        if(mResumeDetail.getCertificateInfoVoList() != null){
            mResumeDetail.getCertificateInfoVoList().add(certItem);
        }else{
            List<ResumeCertItem> list = Lists.newArrayList(certItem);
            mResumeDetail.setCertificateInfoVoList(list);
        }
        finishAndCallBackResult(perfectNumber);
    }

    /**
     * Replaces the entry whose id equals certificateId; when none matches, pos is -1, the list
     * stays unchanged and the screen still finishes.
     */
    @Override
    public void modifyResumeCertCallBack(ResumeCertItem certItem,int perfectNumber) {
        int pos = findEduPosById();
        if(pos >= 0 && pos < mResumeDetail.getCertificateInfoVoList().size()){
            mResumeDetail.getCertificateInfoVoList().set(pos, certItem);
        }
        finishAndCallBackResult(perfectNumber);
    }

    @Override
    public void deleteResumeCertCallBack(int perfectNumber) {
        // Removes the matching entry by index under the same bounds check, then finishes either
        // way.
        int pos = findEduPosById();
        if(pos >= 0 && pos < mResumeDetail.getCertificateInfoVoList().size()){
            mResumeDetail.getCertificateInfoVoList().remove(pos);
        }
        finishAndCallBackResult(perfectNumber);
    }

    /**
     * Scans the list in order and returns the first index whose id equals certificateId, e.g. ids
     * a, b, c with certificateId b give 1; no match gives -1.
     */
    private int findEduPosById(){
        for(int i = 0; i < mResumeDetail.getCertificateInfoVoList().size();i++){
            if(mResumeDetail.getCertificateInfoVoList().get(i).getId().equals(certificateId)){
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the whole edited ResumeDetail together with the perfectNumber reported by the
     * presenter under fixed extra keys, then closes the screen.
     */
    public void finishAndCallBackResult(int perfectNumber) {
        Intent mIntent = new Intent();
        mIntent.putExtra("BUNDLE_KEY_RESUME_MODIFY_RESULT", mResumeDetail);
        mIntent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER",perfectNumber);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    /**
     * The file fields are set inside onResourceReady, so the uploaded file counts as attached only
     * once its preview has loaded; until then the getters keep their previous values.
     */
    @Override
    public void uploadResumeFileCallBack(UpPictureResult mItem) {
        GlideApp.with(this).load(mItem.getFileUrl()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mLinearLayoutUpload.setVisibility(View.GONE);
                mRelativeLayoutCertFile.setVisibility(View.VISIBLE);
                mImageViewCertFile.setImageDrawable(resource);
                certificatePath = mItem.getPath();
                certificateFileName = mItem.getFilename();
            }
        });
    }
}
