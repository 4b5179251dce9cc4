/*
 * Screen for adding, editing or deleting one attachment of a resume: a name, one uploaded image, a
 * description and a link. It is opened with a Bundle built by getBundle. An empty attachment id
 * means a new entry; otherwise loadAcceInfo fetches the resume's attachments and fills the form
 * from the one whose id matches. The text fields are edited in separate editor screens launched
 * for a result. The image is picked from the gallery or the camera (the camera only after a
 * runtime permission check) and uploaded at once, and its server path and file name are kept in
 * uploadPath and fileName. Save and delete both return RESULT_OK with the server's getPerfectNum
 * value and close the screen.
 */
package net.sollavan.zhitong.me;

import android.Manifest;
import android.annotation.SuppressLint;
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
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.ResumeAcceReq;
import net.sollavan.zhitong.data.result.ResumeAcceResult;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.UpPictureResult;
import net.sollavan.zhitong.loader.CornersTransform;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.widget.FakeBoldTextView;
import net.sollavan.zhitong.widget.dialog.PickPhotoDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The RuntimePermissions annotation makes PermissionsDispatcher generate
 * ModifyResumeAccessoryActivityPermissionsDispatcher, which wraps the NeedsPermission method below
 * with the CAMERA check and routes denial and rationale to the annotated handlers.
 */
@RuntimePermissions
public class ModifyResumeAccessoryActivity extends BaseActivity {

    private static final String TAG = ModifyResumeAccessoryActivity.class.getSimpleName();
    @BindView(R.id.tv_name_modifyResumeAccessoryActivity)
    TextView tvName;
    @BindView(R.id.tv_emptyTipsForName_modifyResumeAccessoryActivity)
    TextView tvEmptyTipsForName;
    @BindView(R.id.iv_pic_modifyResumeAccessoryActivity)
    ImageView ivPic;
    @BindView(R.id.tv_emptyTipsForImage_modifyResumeAccessoryActivity)
    TextView tvEmptyTipsForImage;
    @BindView(R.id.fbtv_currentNum_modifyResumeAccessoryActivity)
    FakeBoldTextView fbtvCurrentNum;
    @BindView(R.id.tv_description_modifyResumeAccessoryActivity)
    TextView tvDescription;
    @BindView(R.id.tv_url_modifyResumeAccessoryActivity)
    TextView tvUrl;
    @BindView(R.id.tv_delete_modifyResumeAccessoryActivity)
    TextView tvDelete;
    @BindView(R.id.tv_tips_modifyResumeAccessoryActivity)
    TextView tvTips;
    /**
     * Each editor screen is launched with its own request code, so onActivityResult knows which
     * TextView the returned text belongs to.
     */
    private static final int REQUEST_CODE_NAME = 100;
    private static final int REQUEST_CODE_DESCRIPTION = 101;
    private static final int REQUEST_CODE_URL = 102;

    /**
     * Keys shared by getBundle (writer) and initData (reader); both must use the same constants.
     */
    private static String BUNDLE_RESUME_ID = "resumeId";
    private static String BUNDLE_ACCE_ID = "acceId";
    private static String BUNDLE_FROM = "from";
    private static String BUNDLE_REASON = "reason";
    private int resumeId;
    private String acceId;
    /**
     * Retry counter for loadPic, kept as a field so it survives across the recursive reload calls;
     * it is reset to 0 on success or when loadPic gives up.
     */
    private int count=0;
    /**
     * Glide options built once in initData and applied to every loadPic call, including retries.
     */
    RequestOptions options;
    private boolean fromOptimize;
    private String reason;

    /**
     * The boolean parameter is stored under the "from" key and read back into fromOptimize, which
     * decides whether reason is shown as a tip above the form.
     */
    public static Bundle getBundle(int resumeId, String acceId, boolean from, String reason) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_RESUME_ID, resumeId);
        bundle.putString(BUNDLE_ACCE_ID, acceId);
        bundle.putBoolean(BUNDLE_FROM, from);
        bundle.putString(BUNDLE_REASON, reason);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUINoActionBar(false);
        // fromOptimize and reason are assigned only in initData in this class, so this check
        // depends on initData having run during super.onCreate.
        if (fromOptimize && !reason.isEmpty()) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(reason);
        } else {
            tvTips.setVisibility(View.GONE);
        }
        loadAcceInfo();
    }

    private void loadAcceInfo() {
        // With no resume id or no attachment id the screen is creating a new attachment: nothing
        // is fetched, and the delete action is hidden because there is nothing to delete.
        if (resumeId == 0 || acceId.isEmpty()) {
            tvDelete.setVisibility(View.GONE);
            return;
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getResumeAccessory(resumeId, new SimpleCallBack<>(this, new ProcessCallBack<ResumeAcceResult>() {
                    @Override
                    public void onProcessResult(final ResumeAcceResult resumeAcceResult) {
                        // The delete button is shown whenever the resume has any attachment, even
                        // if none of them matches acceId, in which case the form simply stays
                        // empty.
                        if (resumeAcceResult.getAccessoryInfo() == null || resumeAcceResult.getAccessoryInfo().size() == 0) {
                            tvDelete.setVisibility(View.GONE);
                            return;
                        }
                        tvDelete.setVisibility(View.VISIBLE);
                        for (ResumeAcceResult.AccessoryInfoDTO data : resumeAcceResult.getAccessoryInfo()) {
                            // Only the matching entry fills the form; its uploadPath and fileName
                            // are copied so that an unchanged image passes the save check and is
                            // sent back as is.
                            if (acceId.equals(data.getId())) {
                                tvName.setText(data.getUploadName());
                                loadPic(data.getUploadImageUrl());
                                // The counter text shows "1" once an image is present, whether it
                                // was loaded here or uploaded in uploadResumeFile.
                                fbtvCurrentNum.setText("1");
                                if (tvEmptyTipsForImage.getVisibility() == View.VISIBLE) {
                                    tvEmptyTipsForImage.setVisibility(View.GONE);
                                }
                                tvDescription.setText(data.getDescription());
                                tvUrl.setText(data.getOpusPath());
                                uploadPath = data.getUploadPath();
                                fileName = data.getFileName();
                            }
                        }
                    }
                }));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            resumeId = savedInstanceState.getInt(BUNDLE_RESUME_ID, 0);
            acceId = savedInstanceState.getString(BUNDLE_ACCE_ID, "");
            fromOptimize = savedInstanceState.getBoolean(BUNDLE_FROM, false);
            reason = savedInstanceState.getString(BUNDLE_REASON, "");
        }
        // Starting from an empty string lets the save check treat "no image uploaded yet" as
        // uploadPath.isEmpty() without a null test.
        uploadPath = "";

        // getDimension returns pixels, so the corner radius passed to CornersTransform is already
        // scaled for the screen density.
        int dpValue = (int) getResources().getDimension(R.dimen.dp_4);
        options = new RequestOptions()
                .transform(new CornersTransform(dpValue));
        // Both the placeholder and the error drawable are the same white image, so a failed load
        // looks like a blank slot until loadPic swaps in its own failure image.
        options = options.placeholder(R.mipmap.white)
                .error(R.mipmap.white);
        Log.e(TAG, "initData: width:" + ivPic.getMeasuredWidth() + "---height:" + ivPic.getMeasuredHeight());
    }

    @Override
    public void initView() {
        // Only the name field gets a watcher; the image tip is hidden by the upload and load
        // callbacks instead.
        tvName.addTextChangedListener(new MyTextWatcher(tvEmptyTipsForName));
    }

    @OnClick({R.id.iv_back_modifyResumeAccessoryActivity, R.id.view_touchAreaForName_modifyResumeAccessoryActivity,
            R.id.iv_pic_modifyResumeAccessoryActivity, R.id.view_touchAreaForDescription_modifyResumeAccessoryActivity,
            R.id.tv_save_modifyResumeAccessoryActivity, R.id.view_touchAreaForUrl_modifyResumeAccessoryActivity,
            R.id.tv_delete_modifyResumeAccessoryActivity})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_modifyResumeAccessoryActivity:
                onBackPressed();
                break;
            case R.id.view_touchAreaForName_modifyResumeAccessoryActivity:
                // The number passed to ModifyActivity.getBundle is handed to that screen together
                // with the current text; the edited text comes back in onActivityResult under
                // REQUEST_CODE_NAME.
                ActivityUtil.startActivityForResult(this, ModifyActivity.getBundle(109, tvName.getText().toString()),
                        REQUEST_CODE_NAME, ModifyActivity.class);
                break;
            case R.id.iv_pic_modifyResumeAccessoryActivity:
                showPickPhotoDialog();
                break;
            case R.id.view_touchAreaForDescription_modifyResumeAccessoryActivity:
                ActivityUtil.startActivityForResult(this, ModifyPlusActivity.getBundle(107,
                        tvDescription.getText().toString()), REQUEST_CODE_DESCRIPTION, ModifyPlusActivity.class);
                break;
            case R.id.view_touchAreaForUrl_modifyResumeAccessoryActivity:
                ActivityUtil.startActivityForResult(this, ModifyActivity.getBundle(110, tvUrl.getText().toString()),
                        REQUEST_CODE_URL, ModifyActivity.class);
                break;
            // Both checks run before deciding, so a form missing both a name and an image shows
            // both tips in one tap.
            case R.id.tv_save_modifyResumeAccessoryActivity:
                boolean hasError = false;
                if (tvName.getText().toString().isEmpty()) {
                    tvEmptyTipsForName.setVisibility(View.VISIBLE);
                    hasError = true;
                }
                // uploadPath is filled only by a successful upload or by loading an existing
                // attachment, so a picked image whose upload has not finished still counts as
                // missing.
                if (uploadPath.isEmpty()) {
                    tvEmptyTipsForImage.setVisibility(View.VISIBLE);
                    hasError = true;
                }
                if (!hasError) {
                    saveAcce();
                }
                break;
            case R.id.tv_delete_modifyResumeAccessoryActivity:
                showDeleteDialog();
                break;
        }
    }

    /**
     * Without both ids there is no server record to delete, so the call is skipped silently.
     */
    private void deleteAcce() {
        if (resumeId == 0 || acceId.isEmpty()) {
            return;
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .deleteResumeAccessory(resumeId, acceId,
                        new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                            @Override
                            public void onProcessResult(final ResumeBaseResult resumeBaseResult) {
                                // On success the caller receives RESULT_OK with the value from
                                // getPerfectNum under BUNDLE_KEY_RESUME_PERFECT_NUMBER; the same
                                // result is built after add and modify in saveAcce.
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", resumeBaseResult.getPerfectNum());
                                ModifyResumeAccessoryActivity.this.setResult(RESULT_OK, resultIntent);
                                ModifyResumeAccessoryActivity.this.finish();
                            }
                        }, true));
    }

    /**
     * Without a resume id nothing is sent and the screen stays open.
     */
    private void saveAcce() {
        if (resumeId == 0) {
            return;
        }
        // The request takes the text views' current contents plus the stored uploadPath and
        // fileName; description and URL may be empty, since only name and image are validated.
        ResumeAcceReq resumeAcceReq = new ResumeAcceReq(tvName.getText().toString(), tvUrl.getText().toString(),
                tvDescription.getText().toString(), uploadPath, fileName);
        // An empty acceId means the screen was opened for a new attachment, so it is added;
        // otherwise the existing one is modified by id.
        if (acceId.isEmpty()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .addResumeAccessory(resumeId, resumeAcceReq,
                            new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                                @Override
                                public void onProcessResult(final ResumeBaseResult resumeBaseResult) {
                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", resumeBaseResult.getPerfectNum());
                                    ModifyResumeAccessoryActivity.this.setResult(RESULT_OK, resultIntent);
                                    ModifyResumeAccessoryActivity.this.finish();
                                }
                            }, true));
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .modifyResumeAccessory(resumeId, acceId, resumeAcceReq,
                            new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                                @Override
                                public void onProcessResult(final ResumeBaseResult resumeBaseResult) {
                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", resumeBaseResult.getPerfectNum());
                                    ModifyResumeAccessoryActivity.this.setResult(RESULT_OK, resultIntent);
                                    ModifyResumeAccessoryActivity.this.finish();
                                }
                            }, true));
        }
    }

    /**
     * Created lazily on first use and then reused, so the listener is attached only once.
     */
    private PickPhotoDialog mPickPhotoDialog;

    private void showPickPhotoDialog() {
        if (this.mPickPhotoDialog == null) {
            this.mPickPhotoDialog = new PickPhotoDialog();
            this.mPickPhotoDialog.setOnPickPhotoListener(new PickPhotoDialog.PickPhotoListener() {
                @Override
                public void onTakePhotoClick() {
                    // Goes through the generated dispatcher rather than calling
                    // pickPhotoCameraPermissionCallBack directly, so the camera opens only once
                    // CAMERA is granted.
                    ModifyResumeAccessoryActivityPermissionsDispatcher
                            .pickPhotoCameraPermissionCallBackWithPermissionCheck(ModifyResumeAccessoryActivity.this);
                }

                @Override
                public void onPickPhotoClick() {
                    // The dialog is dismissed first, and the gallery result comes back to
                    // onActivityResult under PictureConfig.CHOOSE_REQUEST.
                    ModifyResumeAccessoryActivity.this.mPickPhotoDialog.dismiss();
                    ModifyResumeAccessoryActivity.this.mPickPhotoDialog.getPictureSelector()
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
        // Shown on every tap, whether or not the dialog was just created.
        this.mPickPhotoDialog.show(this, getSupportFragmentManager(), "pickPhoto");
    }

    @NeedsPermission({
            Manifest.permission.CAMERA
    })
    public void pickPhotoCameraPermissionCallBack() {
        // The camera opens through the pick dialog's selector, so if the dialog was never created
        // there is nothing to open from and the call returns.
        if (this.mPickPhotoDialog == null)
            return;
        this.mPickPhotoDialog.dismiss();
        // The capture is limited to one compressed image, and onActivityResult reads its
        // compressed path; camera and gallery end up on the same upload path.
        this.mPickPhotoDialog.getPictureSelector().openCamera(PictureMimeType.ofImage())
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

    @OnPermissionDenied({Manifest.permission.CAMERA})
    void onPermissionDeniedAction() {
        // After a denial there is no request to resume, so a null request is passed with
        // gotoSetting true; showRationaleDialog uses request only when gotoSetting is false.
        this.showRationaleDialog(true, null);
    }

    @OnShowRationale({Manifest.permission.CAMERA})
    void showRationaleForPermission(PermissionRequest request) {
        // In the rationale case the pending request must be answered: the positive button proceeds
        // with it and the negative button cancels it.
        this.showRationaleDialog(false, request);
    }

    private void showRationaleDialog(boolean gotoSetting, PermissionRequest request) {
        new SimpleDialog.Builder(this)
                .title("提示信息")
                .content("拍照需要摄像头权限,请开启或者前往设置页面更改!")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("确定", (dialog, which) -> {
                    // In settings mode the positive button leaves the dialog open while the system
                    // settings screen is opened.
                    if (gotoSetting) {
                        SettingUtil.GoToSetting(this);
                    } else {
                        dialog.dismiss();
                        request.proceed();
                    }
                })
                .withNegativeContent("取消", (dialog, which) -> {
                    if (!gotoSetting) {
                        request.cancel();
                    }
                    dialog.dismiss();
                }).show();
    }

    /**
     * The upload runs only if the selected file exists on disk; otherwise nothing happens and
     * uploadPath keeps its previous value.
     */
    public void uploadResumeFile(String imgPath) {
        Log.e(TAG, "showLoadDialog: ");
        File file = new File(imgPath);
        if (file.exists()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .uploadResumeFile("per_attachment", getRequestFile(file, "file"),
                            new SimpleCallBack<>(this, new ProcessCallBack<UpPictureResult>() {
                                @Override
                                public void onProcessResult(final UpPictureResult upPictureResult) {
                                    Log.e(TAG, "uploadResumeFile: " + upPictureResult.getFileUrl());
                                    // The returned URL is used only for display; the separate path
                                    // and file name are what saveAcce later sends to the server.
                                    loadPic(upPictureResult.getFileUrl());
                                    uploadPath = upPictureResult.getPath();
                                    fileName = upPictureResult.getFilename();
                                    fbtvCurrentNum.setText("1");
                                    if (tvEmptyTipsForImage.getVisibility() == View.VISIBLE) {
                                        tvEmptyTipsForImage.setVisibility(View.GONE);
                                    }
                                }
                            }));
        }
    }

    /**
     * The parameter is the image URL to show and shadows the uploadPath field; retries reload the
     * same URL.
     */
    private void loadPic(String uploadPath) {
        try {
            GlideApp.with(this).load(uploadPath).dontAnimate().apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Log.e(TAG, "loadPic onLoadFailed: ");
                            // Retry up to five times, then show the placeholder and report the failure
                            if (count < 5) {
                                count++;
                                loadPic(uploadPath);
                            } else {
                                count = 0;
                                ivPic.setImageDrawable(getResources().getDrawable(R.mipmap.upload_pic_tips));
                                // The loading dialog is dismissed on both outcomes, so it cannot
                                // stay up after the final attempt.
                                dismissLoadDialog();
                                ApiClient.getApiClientInstance(BaseApplication.getInstance())
                                        .uploadErrorMsg(TAG, "loadPic onLoadFailed: finish : " + uploadPath + "---resumeId:" + resumeId);
                                Log.e(TAG, "loadPic onLoadFailed: finish");
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ivPic.setImageDrawable(resource);
                            // A success clears the counter, so a later image starts with a full
                            // set of retries.
                            count = 0;
                            dismissLoadDialog();
                            Log.e(TAG, "loadPic onResourceReady: ");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MultipartBody.Part getRequestFile(File file, String key) {
        // A null file yields a null part instead of an exception.
        if (file != null) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            return MultipartBody.Part.createFormData(key, file.getName(), requestFile);
        } else {
            return null;
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to the generated dispatcher is what runs pickPhotoCameraPermissionCallBack or
        // the denial handler after the system permission prompt.
        ModifyResumeAccessoryActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Holds the latest picker result; only its first entry is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Server-side path of the current image, required non-empty by save; set by uploads and by
     * loading an existing attachment.
     */
    private String uploadPath;
    /**
     * Server-side file name of the current image, sent alongside uploadPath; it stays null until
     * an upload or load sets it.
     */
    private String fileName;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled editor or picker results are ignored, so the previous values stay in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_NAME:
                    // Each editor screen returns its text under the RESULT_CONTENT extra, which
                    // replaces the field's current text.
                    tvName.setText(data.getStringExtra("RESULT_CONTENT"));
                    break;
                case REQUEST_CODE_DESCRIPTION:
                    tvDescription.setText(data.getStringExtra("RESULT_CONTENT"));
                    break;
                case REQUEST_CODE_URL:
                    tvUrl.setText(data.getStringExtra("RESULT_CONTENT"));
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection leaves the current image and uploadPath untouched.
                    if (selectList.size() > 0) {
                        // The compressed copy is uploaded, which matches the compress(true)
                        // setting used by both the gallery and camera pickers.
                        uploadResumeFile(selectList.get(0).getCompressPath());
                    }
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_resume_accessory;
    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Only the positive button closes the screen; the negative one just dismisses the dialog.
     */
    private void showExitDialog() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(this)
                .content("现在退出，将失去编辑的内容, 是否确定退出")
                .contentGravity(Gravity.CENTER)
                .contentColor(ResourceUtils.getColor(R.color.text_color_333333))
                .withNegativeContent("取消", (dialog, which) -> dialog.dismiss())
                .withPositiveContent("确定", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });
        builder.show();
    }

    /**
     * The delete request is sent only after the user confirms; deleteAcce itself still requires
     * both ids.
     */
    private void showDeleteDialog() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(this)
                .content("确定删除此证书奖励吗")
                .contentGravity(Gravity.CENTER)
                .contentColor(ResourceUtils.getColor(R.color.text_color_333333))
                .withNegativeContent("取消", (dialog, which) -> dialog.dismiss())
                .withPositiveContent("确定", (dialog, which) -> {
                    dialog.dismiss();
                    deleteAcce();
                });
        builder.show();
    }

    /**
     * Hides the given error tip as soon as the watched text becomes non-empty; it never shows the
     * tip again, since only the save check does that.
     */
    public class MyTextWatcher implements TextWatcher {
        TextView tvEmptyTips;

        public MyTextWatcher(TextView tvEmptyTips) {
            this.tvEmptyTips = tvEmptyTips;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The visibility check avoids calling setVisibility again on every keystroke once the
            // tip is already gone.
            if (!editable.toString().isEmpty() && tvEmptyTips.getVisibility() != View.GONE) {
                tvEmptyTips.setVisibility(View.GONE);
            }
        }
    }
}
