/*
 * Lets a company user upload a business licence image and a recruitment authorization image,
 * showing only the sections whose flag from the launch bundle is still false. Tapping an upload
 * area records which document is meant, then goes through a pick dialog, runtime permissions and
 * the picture selector. onActivityResult hands the compressed image path to showLocalPhoto, which
 * previews it and enables the submit button. Submit sends the licence as a multipart upload, and
 * on a background thread puts the recruitment image into OSS and then records it on the server.
 * Both results return through sendHandlerMsg to a main-thread Handler, which opens
 * IndexComActivity once both flags are true; a storage-permission branch also downloads the
 * authorization template.
 */
package net.sollavan.zhitong.authorization;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.SaveAuthenticationRecordReq;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.me.PermissionsPop;
import net.sollavan.zhitong.network.DownloadListener;
import net.sollavan.zhitong.network.DownloadUtil;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.AliyunFileUtils;
import net.sollavan.zhitong.util.OpenFileUtils;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.util.TimeUtils;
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
 * @Classname RecruitmentAuthenticationActivity
 * @Description 招聘认证
 */
@RuntimePermissions
public class RecruitmentAuthenticationActivity extends BaseActivity {

    /**
     * Log tag for the OSS service error details and the template download URL.
     */
    private static final String TAG = RecruitmentAuthenticationActivity.class.getSimpleName();

    /**
     * Keys shared by newBundle, which writes the two flags, and handleIntent, which reads them
     * back.
     */
    private static final String BUNDLE_KEY_IS_SUBMIT_LICENCE = "BUNDLE_KEY_IS_SUBMIT_LICENCE";
    private static final String BUNDLE_KEY_IS_SUBMIT_RECRUITMENT = "BUNDLE_KEY_IS_SUBMIT_RECRUITMENT";

    /**
     * The Boolean arguments are unboxed by putBoolean, so callers must pass non-null values; true
     * means that document was already submitted and its section will be hidden.
     */
    public static Bundle newBundle(Boolean isSubmit_licence, Boolean isSubmit_recruitment) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_IS_SUBMIT_LICENCE, isSubmit_licence);
        bundle.putBoolean(BUNDLE_KEY_IS_SUBMIT_RECRUITMENT, isSubmit_recruitment);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        // A missing key reads as false, so that document's section stays visible and its upload is
        // required.
        if (bundle != null) {
            isSubmit_licence = bundle.getBoolean(BUNDLE_KEY_IS_SUBMIT_LICENCE, false);
            isSubmit_recruitment = bundle.getBoolean(BUNDLE_KEY_IS_SUBMIT_RECRUITMENT, false);
        }
    }

    /**
     * The licence and recruitment layouts are hidden in initView for documents already submitted;
     * the image and text views below are the previews and the labels that showLocalPhoto updates.
     */
    @BindView(R.id.ll_licence_RecruitmentAuthenticationActivity)
    LinearLayout mLicenceLayout;
    @BindView(R.id.ll_recruitment_RecruitmentAuthenticationActivity)
    LinearLayout mRecruitmentLayout;
    @BindView(R.id.tv_comName_RecruitmentAuthenticationActivity)
    TextView mComName;
    @BindView(R.id.tv_businessLicenseTips_RecruitmentAuthenticationActivity)
    TextView mBusinessLicenseTips;
    @BindView(R.id.iv_licenceImg_RecruitmentAuthenticationActivity)
    ImageView mLicenceImg;
    @BindView(R.id.tv_uploadLicenceText_RecruitmentAuthenticationActivity)
    TextView mUploadLicenceText;
    @BindView(R.id.tv_recruitmentAuthenticationTips_RecruitmentAuthenticationActivity)
    TextView mRecruitmentAuthenticationTips;
    @BindView(R.id.iv_recruitmentImg_RecruitmentAuthenticationActivity)
    ImageView mRecruitmentImg;
    @BindView(R.id.tv_uploadRecruitmentText_RecruitmentAuthenticationActivity)
    TextView mUploadRecruitmentText;
    @BindView(R.id.btn_submit_RecruitmentAuthenticationActivity)
    Button mSubmitBtn;
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;

    @BindView(R.id.ll_uploadBusinessLicence_RecruitmentAuthenticationActivity)
    LinearLayout mUploadBusinessLicenceBtn;
    @BindView(R.id.ll_uploadRecruitmentDoc_RecruitmentAuthenticationActivity)
    LinearLayout mUploadRecruitmentDocBtn;
    @BindView(R.id.ll_downloadRecruitmentDoc_RecruitmentAuthenticationActivity)
    LinearLayout mDownloadRecruitmentDocBtn;
    @BindView(R.id.tv_showLicenceExample_RecruitmentAuthenticationActivity)
    TextView mShowLicenceExampleBtn;
    @BindView(R.id.tv_showRecruitmentExample_RecruitmentAuthenticationActivity)
    TextView mShowRecruitmentExample;

    //下载文件弹窗
    @BindView(R.id.download_file_out_pop)
    View mDownloadFileOutPopView;

    //权限申请弹窗
    @BindView(R.id.permission_out_pop)
    View mPermissionOutPopView;

    /**
     * Created lazily by showPickPhotoDialog and reused afterwards; the permission callbacks check
     * it for null before dismissing it.
     */
    private PickPhotoDialog mPickPhotoDialog;

    /**
     * Set in initData and used by submitRecruitment, whose putObject call blocks, which is why
     * that method runs off the UI thread.
     */
    private OSS oss;
    /**
     * Read once when the activity is constructed; supplies the company name shown on screen and in
     * the template file name, and the ids sent as OSS callback variables.
     */
    private final LoginResult comInfo = SPUtils.getInstance().getLoginResultCom();
    /**
     * Set by the two upload click cases before the pick dialog opens, so that showLocalPhoto knows
     * which preview and path field the chosen image belongs to.
     */
    private String uploadType;//上传文件类型
    /**
     * Compared with equals in showLocalPhoto; any other value, including null, leaves both paths
     * unchanged.
     */
    private final String UPLOAD_TYPE_BUSINESS_LICENCE = "UPLOAD_TYPE_BUSINESS_LICENCE";
    private final String UPLOAD_TYPE_RECRUITMENT_DOC = "UPLOAD_TYPE_RECRUITMENT_DOC";
    /**
     * Compressed image paths from the picker; null until an image is chosen. They decide whether
     * submit is enabled and whether each submit method sends anything.
     */
    private String licenceFilePath;
    private String recruitmentFilePath;
    /**
     * true once a document is known to be on the server, either from the launch bundle or from a
     * success message; the Handler sets them on the main thread, and submitRecruitment reads
     * isSubmit_recruitment on its worker thread.
     */
    private Boolean isSubmit_licence;
    private Boolean isSubmit_recruitment;
    /**
     * Values for Message.what, telling the Handler which document a result belongs to.
     */
    private final int HANDLER_SIGN_LICENCE = 0;
    private final int HANDLER_SIGN_RECRUITMENT = 1;
    /**
     * Values for Message.arg1; any other value leaves the flags untouched, though the toast still
     * shows.
     */
    private final int HANDLER_ARG1_SUCCESS = 1;
    private final int HANDLER_ARG1_FAIL = -1;
    /**
     * Set once a rationale dialog has been shown for that permission group; after that, the
     * matching denial handler returns without showing its settings dialog.
     */
    private Boolean OnShowRationale_CameraAndStorage = false;
    private Boolean OnShowRationale_Storage = false;

    /**
     * Lets the upload callbacks and the background thread report a result without touching views;
     * the text goes into the bundle under "msg" only when it is non-empty, otherwise the Handler
     * reads null.
     */
    private void sendHandlerMsg(int what, int arg1, String msg) {
        Message message = new Message();
        message.what = what;
        message.arg1 = arg1;
        if (!TextUtils.isEmpty(msg)) {
            Bundle bundle = new Bundle();
            bundle.putString("msg", msg);
            message.setData(bundle);
        }

        mHandler.sendMessage(message);
    }

    /**
     * Every message first shows its text as a toast. Example: nothing submitted, licence succeeds
     * first, so isSubmit_licence becomes true and nothing else happens; recruitment then succeeds,
     * sees isSubmit_licence true, and the activity moves to IndexComActivity and finishes. If one
     * flag was already true from the bundle, the single success navigates at once.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            showToastTips(msg.getData().getString("msg"));
            switch (msg.what) {
                case HANDLER_SIGN_LICENCE:
                    if (msg.arg1 == HANDLER_ARG1_SUCCESS) {
                        isSubmit_licence = true;
                        if (isSubmit_recruitment) {
                            ActivityUtil.startActivity(IndexComActivity.class);
                            finish();
                        }
                    } else if (msg.arg1 == HANDLER_ARG1_FAIL) {
                        // A failure resets the flag, so the next submit tap sends this document
                        // again.
                        isSubmit_licence = false;
                    }
                    break;
                case HANDLER_SIGN_RECRUITMENT:
                    if (msg.arg1 == HANDLER_ARG1_SUCCESS) {
                        isSubmit_recruitment = true;
                        if (isSubmit_licence) {
                            ActivityUtil.startActivity(IndexComActivity.class);
                            finish();
                        }
                    } else if (msg.arg1 == HANDLER_ARG1_FAIL) {
                        // Same reset for the recruitment document, so a retry puts the object
                        // again.
                        isSubmit_recruitment = false;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_com_recruitment_authentication;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The OSS client is built here from the context; submitRecruitment relies on it being set
        // before the submit button can be used.
        oss = AliyunFileUtils.initOss(getContext());
    }

    @Override
    public void initView() {
        // The title starts with both document names and drops each one already submitted; for
        // example, with only isSubmit_licence true the first replace leaves just the recruitment
        // part.
        String headTitleContent = "营业执照+授权招聘书";
        if (isSubmit_licence) {
            mLicenceLayout.setVisibility(View.GONE);
            headTitleContent = headTitleContent.replace("营业执照+", "");
        }
        if (isSubmit_recruitment) {
            mRecruitmentLayout.setVisibility(View.GONE);
            headTitleContent = headTitleContent.replace("+授权招聘书", "");
        }
        mHeadTitleContent.setText(headTitleContent);
        // Company name comes from the stored login result, not from the bundle.
        mComName.setText(comInfo.getComName());
        // Html.fromHtml renders the line breaks and the red highlighted parts of the notes.
        mBusinessLicenseTips.setText(Html.fromHtml("注意事项：<br>" +
                "1.拍摄与所填<font color=\"#E22E2E\">公司全称一致</font>的营业执照并<font color=\"#E22E2E\">加盖贵公司红色公章</font>后再进行上传<br>" +
                "2.最新下发的营业执照<br>" +
                "3.营业执照信息和公章清晰可辨"));
        mRecruitmentAuthenticationTips.setText(Html.fromHtml("注意事项：<br>" +
                "1.下载模板后<font color=\"#E22E2E\">打印</font>并<font color=\"#E22E2E\">加盖公章</font><br>" +
                "2.落款日期在<font color=\"#E22E2E\">30日以内</font><br>" +
                "3.在证明中需包含<font color=\"#E22E2E\">公司授权您招聘的信息</font>"));
    }

    /**
     * Returns the text after the last dot, lowercased: "IMG_01.JPG" gives "jpg". A path with no
     * dot yields the whole path lowercased, and a null path throws inside the try, so the method
     * returns an empty string.
     */
    private String getFileType(String filePath) {
        try {
            String[] split = filePath.split("\\.");
            return split[split.length - 1].toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Started from onClick on a new thread. It does nothing when the recruitment document is
     * already submitted or no image has been chosen, and in that case no message is posted.
     */
    public void submitRecruitment() {
        //授权招聘书未提交且已选择授权招聘书图片
        if (!isSubmit_recruitment && !TextUtils.isEmpty(recruitmentFilePath)) {
            try {
                //Bucket名称
                String bucketName = AliyunFileUtils.getBucketName();
                //正式上传文件路径
                String objectKey = AliyunFileUtils
                        .getObjectKey("zpapi", "recruitmentAuthorization", getFileType(recruitmentFilePath));
                // 构造上传请求
                PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, recruitmentFilePath);

                //文件元信息的设置是可选的
                ObjectMetadata metadata = new ObjectMetadata();
                // Declares the body as generic binary data; setting the Base64 MD5 of the file
                // lets the storage service check the uploaded bytes against it.
                metadata.setContentType("application/octet-stream");
                metadata.setContentMD5(BinaryUtil.calculateBase64Md5(recruitmentFilePath));
                put.setMetadata(metadata);

                //设置上传回调参数
                HashMap<String, String> callbackVars = new HashMap<String, String>() {{
                    // Custom callback variables must start with "x:"; they pass the company and
                    // user ids along with the upload callback. The double-brace initializer
                    // creates an anonymous HashMap subclass.
                    put("x:comId", String.valueOf(comInfo.getComId()));
                    put("x:comUserId", String.valueOf(comInfo.getComUserId()));
                }};
                put.setCallbackVars(callbackVars);

                // Synchronous put: it returns only after the upload finishes and throws on
                // failure, so the record below is saved only for an object that is actually
                // stored.
                oss.putObject(put);

                // The server record points at the uploaded object by bucket and object key.
                SaveAuthenticationRecordReq saveAuthenticationRecordReq = new SaveAuthenticationRecordReq();

                saveAuthenticationRecordReq.setBucket(bucketName);
                saveAuthenticationRecordReq.setObject(objectKey);

                ApiClient.getApiClientInstance(BaseApplication.getInstance()).saveAuthenticationRecord(saveAuthenticationRecordReq,
                        new SimpleCallBack<Object>(mContentView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object data) {
                        // Success and failure both go through the Handler rather than updating the
                        // UI here.
                        sendHandlerMsg(HANDLER_SIGN_RECRUITMENT, HANDLER_ARG1_SUCCESS, "上传完成！");
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, Object data, String msg) {
                        sendHandlerMsg(HANDLER_SIGN_RECRUITMENT, HANDLER_ARG1_FAIL, msg);
                        // Reports the failure first, then keeps the default handling of
                        // non-success codes from the superclass.
                        return super.onProcessOtherCode(code, data, msg);
                    }
                }, false));
            } catch (ServiceException e) {
                // 服务异常
                Log.e(TAG,"RequestId: " + e.getRequestId());
                // A ServiceException carries the server's error response; its fields are logged
                // before a generic failure toast is posted.
                Log.e(TAG,"ErrorCode: " + e.getErrorCode());
                Log.e(TAG,"HostId: " + e.getHostId());
                Log.e(TAG,"RawMessage: " + e.getRawMessage());
                sendHandlerMsg(HANDLER_SIGN_RECRUITMENT, HANDLER_ARG1_FAIL, "服务端异常");
            } catch (Exception e) {
                // 网络异常
                sendHandlerMsg(HANDLER_SIGN_RECRUITMENT, HANDLER_ARG1_FAIL, "网络异常");
                // Every other exception, such as a client-side failure of the put, is reported as
                // a network error.
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps the file as a multipart form part under paramKey, using the file's own name as the
     * filename; a null file yields null.
     */
    private MultipartBody.Part getRequestFile(File file, String paramKey) {
        if (file != null) {
            RequestBody requestFile = RequestBody
                    .create(MediaType.parse("multipart/form-data"), file);
            return MultipartBody.Part.createFormData(paramKey, file.getName(), requestFile);
        }
        return null;
    }

    /**
     * Runs on the UI thread from onClick. Nothing is sent when the licence is already submitted,
     * no image is chosen, or the chosen file no longer exists; none of these cases post a message.
     */
    public void submitLicence() {
        //营业执照未提交且已选择营业执照图片
        if (!isSubmit_licence && !TextUtils.isEmpty(licenceFilePath)) {
            //需要上传的凭证文件
            File imgFile = new File(licenceFilePath);
            if (!imgFile.exists()) {
                return;
            }
            // The form field name "file" is the key the licence upload call receives the image
            // under.
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).uploadExtraLicence(getRequestFile(imgFile, "file"),
                    new SimpleCallBack<String>(mContentView, new ProcessCallBack<String>() {
                @Override
                public void onProcessResult(String data) {
                    // The licence success goes through the same Handler path as the recruitment
                    // result, so whichever finishes second triggers the navigation.
                    sendHandlerMsg(HANDLER_SIGN_LICENCE, HANDLER_ARG1_SUCCESS, "上传完成！");
                }

                @Override
                public boolean onProcessOtherCode(int code, String data, String msg) {
                    sendHandlerMsg(HANDLER_SIGN_LICENCE, HANDLER_ARG1_FAIL, msg);
                    return super.onProcessOtherCode(code, data, msg);
                }
            }, false));
        }
    }

    /**
     * Each call creates a new selector bound to this activity, so the picker result comes back
     * through onActivityResult.
     */
    public PictureSelector getPictureSelector() {
        return PictureSelector.create(this);
    }

    /**
     * 打开相机
     */
    public void openTakePhoto() {
        // PictureConfig.CHOOSE_REQUEST is the request code onActivityResult checks. Camera and gallery share it, and both
        // limit selection to one compressed image.
        getPictureSelector()
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .compress(true)
                .hideBottomControls(true)
                .isGif(false)
                .openClickSound(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 从相册选择
     */
    public void openPickPhoto() {
        // Unlike the camera path, the gallery allows GIFs, shows the bottom controls and has no
        // camera entry; compression is on so onActivityResult can use the compressed path.
        getPictureSelector()
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(false)
                .compress(true)
                .previewEggs(true)
                .hideBottomControls(false)
                .isGif(true)
                .openClickSound(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    @OnClick({
            R.id.head_title_back,
            R.id.ll_uploadBusinessLicence_RecruitmentAuthenticationActivity,
            R.id.ll_uploadRecruitmentDoc_RecruitmentAuthenticationActivity,
            R.id.ll_downloadRecruitmentDoc_RecruitmentAuthenticationActivity,
            R.id.tv_showLicenceExample_RecruitmentAuthenticationActivity,
            R.id.tv_showRecruitmentExample_RecruitmentAuthenticationActivity,
            R.id.btn_submit_RecruitmentAuthenticationActivity
    })
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // One handler for every bound click; each case either navigates, shows a dialog, or starts
        // the pick, permission or submit flow.
        switch (v.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.btn_submit_RecruitmentAuthenticationActivity:
                // Licence first, then recruitment. Each is sent only if not yet submitted and an
                // image was chosen, so with one document already done only the other goes out.
                // The recruitment upload blocks until it is done, so it runs off the UI thread.
                submitLicence();
                new Thread(this::submitRecruitment).start();
                break;
            case R.id.tv_showLicenceExample_RecruitmentAuthenticationActivity:
                // Example dialogs are built afresh on every tap and are not kept in fields.
                final Dialog dialog = new Dialog(this, R.style.DialogTheme);
                View license_example_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_com_licence_example, null, false);
                ((TextView) license_example_view.findViewById(R.id.tv_tips)).setText(Html.fromHtml("您所提供的信息将得到绝对保护，仅限审核使用，示例招聘平台<font color=\"#E33838\">不会提供给第三方</font>。<br>上传图片支持jpg、jpeg、png、bmp、gif格式，大小<font color=\"#E33838\">不超过1M</font>"));
                dialog.setContentView(license_example_view);
                dialog.show();
                break;
            case R.id.tv_showRecruitmentExample_RecruitmentAuthenticationActivity:
                final Dialog dialog2 = new Dialog(this, R.style.DialogTheme);
                View example_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_com_recruitment_example, null, false);
                dialog2.setContentView(example_view);
                dialog2.show();
                break;
            case R.id.ll_uploadBusinessLicence_RecruitmentAuthenticationActivity:
                // uploadType must be set before the picker opens, because showLocalPhoto reads it
                // when the result arrives.
                uploadType = UPLOAD_TYPE_BUSINESS_LICENCE;
                showPickPhotoDialog();
                break;
            case R.id.ll_uploadRecruitmentDoc_RecruitmentAuthenticationActivity:
                uploadType = UPLOAD_TYPE_RECRUITMENT_DOC;
                showPickPhotoDialog();
                break;
            case R.id.ll_downloadRecruitmentDoc_RecruitmentAuthenticationActivity:
                //此处判断请勿删掉
                if (DoubleUtils.isFastDoubleClick()) {
                    // The check is a guard against fast repeated taps, so one tap starts at most
                    // one permission request and download.
                    return;
                }
                // Tells storagePermissionCallBack to download the template rather than open the
                // gallery.
                storageType = StorageType.DOWNLOAD;
                applyStoragePermission(true);
                break;
        }
    }

    /**
     * With isShowDialog true and the stored camera flag set, the explanation pop comes first, and
     * its confirm calls back here with false; otherwise the generated dispatcher checks the
     * permissions directly.
     */
    private void applyCameraAndStoragePermission(Boolean isShowDialog) {
        if (isShowDialog && SPUtils.getInstance().isPermissionCamera()) {
            showCameraPermissionsPop();
        } else {
            // The generated method calls cameraAndStoragePermissionCallBack when all three
            // permissions are granted, otherwise it asks the system and may route to the rationale
            // or denial handler.
            RecruitmentAuthenticationActivityPermissionsDispatcher.cameraAndStoragePermissionCallBackWithPermissionCheck(this);
        }
    }

    /**
     * isShowDialog为true且需要时，先展示读写权限说明弹窗
     */
    private void applyStoragePermission(Boolean isShowDialog) {
        // Same two-step pattern as the camera branch: the explanation pop first, then the
        // generated permission check.
        if (isShowDialog && SPUtils.getInstance().isPermissionStorage()) {
            showStoragePermissionsPop();
        } else {
            RecruitmentAuthenticationActivityPermissionsDispatcher.storagePermissionCallBackWithPermissionCheck(this);
        }
    }

    /**
     * 打开选择拍照或相册提示弹窗
     */
    private void showPickPhotoDialog() {
        // The listener is attached once, when the dialog is first created; later calls only show
        // the same instance again.
        if (mPickPhotoDialog == null) {
            mPickPhotoDialog = new PickPhotoDialog();
            mPickPhotoDialog.setOnPickPhotoListener(new PickPhotoDialog.PickPhotoListener() {
                @Override
                public void onTakePhotoClick() {
                    mPickPhotoDialog.dismiss();

                    // The camera branch needs no storageType, because its permission callback
                    // always opens the camera.
                    applyCameraAndStoragePermission(true);
                }

                @Override
                public void onPickPhotoClick() {
                    mPickPhotoDialog.dismiss();

                    // ALBUM makes the storage permission callback open the gallery.
                    storageType = StorageType.ALBUM;
                    applyStoragePermission(true);
                }
            });
        }
        mPickPhotoDialog.show(this, getSupportFragmentManager(), "pickPhoto");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with the picker's request code is handled; cancelled picks and other
        // codes fall through and change nothing.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        try {
                            // Both pickers limit selection to one image, so only the first entry
                            // is used, and an empty list does nothing.
                            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                            if (selectList.size() > 0) {
                                LocalMedia media = selectList.get(0);// 本代码只有选取一张图片，所以只运用get（0）方法
                                String CompressPath = media.getCompressPath();
                                // The compressed path is the one passed on, which is the file
                                // later uploaded.
                                showLocalPhoto(CompressPath);
                            }
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Decodes the file for the preview and stores the path in the field chosen by uploadType. Any
     * exception, including a null uploadType, shows its message as a toast and leaves the submit
     * button as it was.
     */
    public void showLocalPhoto(String filePath) {
        try {
            FileInputStream fis = new FileInputStream(filePath);
            Bitmap bitmap  = BitmapFactory.decodeStream(fis);
            BitmapDrawable bd = new BitmapDrawable(bitmap);

            if(uploadType.equals(UPLOAD_TYPE_BUSINESS_LICENCE)){
                // The label is changed only on the first pick for that document.
                if (!mUploadLicenceText.getText().equals("重新上传")) {
                    mUploadLicenceText.setText("重新上传");
                }
                mLicenceImg.setImageDrawable(bd);
                licenceFilePath = filePath;
            }else if(uploadType.equals(UPLOAD_TYPE_RECRUITMENT_DOC)){
                if (!mUploadRecruitmentText.getText().equals("重新上传")) {
                    mUploadRecruitmentText.setText("重新上传");
                }
                mRecruitmentImg.setImageDrawable(bd);
                recruitmentFilePath = filePath;
            }
            fis.close();

            // With nothing submitted yet, both images are required; with one document already
            // submitted, either path is enough. Example: licence submitted on entry, user picks a
            // recruitment image, so the button is enabled.
            if((!isSubmit_licence && !isSubmit_recruitment)){
                mSubmitBtn.setEnabled(!TextUtils.isEmpty(licenceFilePath) && !TextUtils.isEmpty(recruitmentFilePath));
            }else{
                mSubmitBtn.setEnabled(!TextUtils.isEmpty(licenceFilePath) || !TextUtils.isEmpty(recruitmentFilePath));
            }
        } catch (Exception e) {
            showToastTips(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 申请相机权限确认回调
     */
    @NeedsPermission({
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void cameraAndStoragePermissionCallBack() {
        // Only acts when the pick dialog exists; the camera request always starts from that
        // dialog, so it is normally set by then.
        if (mPickPhotoDialog != null) {
            mPickPhotoDialog.dismiss();
            openTakePhoto();
        }
    }

    /**
     * 申请相机权限被拒绝
     */
    @OnPermissionDenied({
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    void onCameraAndStoragePermissionDeniedAction() {
        //如果第一次弹窗，则不进行任何操作
        if (OnShowRationale_CameraAndStorage){
            return;
        }
        // Reached when no rationale was shown before; the dialog is built with isOpenSetting true
        // and no request, so its confirm opens the system settings.
        showCameraRationaleDialog(true, null);
    }

    /**
     * 第一次申请相机权限被禁止、再次申请拍照权限回调
     */
    @OnShowRationale({
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    void onShowRationaleForCameraAndStoragePermission(final PermissionRequest request) {
        // The rationale dialog holds the pending request: confirm proceeds with it, cancel cancels
        // it. The flag set afterwards makes a later denial silent.
        showCameraRationaleDialog(false, request);
        OnShowRationale_CameraAndStorage = true;
    }

    /**
     * 提示用户打开相机权限
     */
    private void showCameraRationaleDialog(final boolean isOpenSetting, final PermissionRequest request) {
        // Two modes: with isOpenSetting, confirm opens settings and request is unused and may be
        // null; without it, the buttons proceed or cancel the pending request.
        new SimpleDialog.Builder(this)
                .title("提示信息")
                .content("拍照上传功能需要摄像头权限、读写权限，请开启或者前往设置页面更改!")
                .contentGravity(Gravity.CENTER)
                .buttonRippleColor(ResourceUtils.getColor(R.color.color_blue))
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isOpenSetting) {
                            SettingUtil.GoToSetting(RecruitmentAuthenticationActivity.this);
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
                            // The request is only touched in rationale mode, since in settings
                            // mode it is null.
                            request.cancel();
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 请求相机权限弹窗提示(无拍照读写权限)
     */
    private void showCameraPermissionsPop() {
        //权限申请
        PermissionsPop permissionsPop = new PermissionsPop(this, Gravity.BOTTOM);
        // Explains why the permissions are needed before the system prompt; confirm continues to
        // the real permission check, cancel only closes.
        permissionsPop.setComColor();
        permissionsPop.setTitle("申请摄像头、读写权限");
        permissionsPop.setContent("用于上传头像、聊天发送图片、扫码识别、视频面试等功能");
        permissionsPop.setOnListener(new PermissionsPop.OnListener() {
            @Override
            public void onClick() {
                permissionsPop.dismiss();
                applyCameraAndStoragePermission(false);
            }

            @Override
            public void onCancel() {
                permissionsPop.dismiss();
            }
        });
        // Shown anchored to the permission pop placeholder view.
        if (!permissionsPop.isShowing()) {
            permissionsPop.show(mPermissionOutPopView, false);
        }
    }

    /**
     * Records which action a granted storage permission should carry out, since the album and the
     * download share one permission callback.
     */
    public enum StorageType {
        ALBUM, DOWNLOAD
    }
    private StorageType storageType;

    /**
     * 申请读写权限确认回调
     */
    @NeedsPermission({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void storagePermissionCallBack() {
        // The download path never opens the pick dialog, so the null check lets that path continue
        // past the dismiss.
        if (mPickPhotoDialog != null) {
            mPickPhotoDialog.dismiss();
        }
        // If storageType was never set, a grant does nothing.
        if(storageType == StorageType.ALBUM) {
            openPickPhoto();
        }else if(storageType == StorageType.DOWNLOAD) {
            downloadRecruitmentDoc();
        }
    }

    /**
     * 申请读写权限被拒绝
     */
    @OnPermissionDenied({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    void onStoragePermissionDeniedAction() {
        //如果第一次弹窗，则不进行任何操作
        if (OnShowRationale_Storage){
            return;
        }
        // Mirrors the camera denial: after one rationale, denials are silent; before it, the
        // dialog offers the settings page.
        showStorageRationaleDialog(true, null);
    }

    /**
     * 第一次申请读写权限被禁止、再次申请读写权限回调
     */
    @OnShowRationale({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    void onShowRationaleForStoragePermission(final PermissionRequest request) {
        // Same request handling as the camera rationale; the flag mutes later denial dialogs for
        // storage.
        showStorageRationaleDialog(false, request);
        OnShowRationale_Storage = true;
    }

    /**
     * 提示用户打开读写权限
     */
    private void showStorageRationaleDialog(final boolean isOpenSetting, final PermissionRequest request) {
        // Same two modes as showCameraRationaleDialog, with the storage wording.
        new SimpleDialog.Builder(this)
                .title("提示信息")
                .content("相册上传功能、下载授权书模板功能需要读写权限，请开启或者前往设置页面更改!")
                .contentGravity(Gravity.CENTER)
                .buttonRippleColor(ResourceUtils.getColor(R.color.color_blue))
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isOpenSetting) {
                            SettingUtil.GoToSetting(RecruitmentAuthenticationActivity.this);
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
     * 请求读写权限弹窗提示(无拍照读写权限)
     */
    private void showStoragePermissionsPop() {
        //权限申请
        PermissionsPop permissionsPop = new PermissionsPop(this, Gravity.BOTTOM);
        // Explanation step before the storage permission check; confirm re-enters
        // applyStoragePermission with the pop skipped.
        permissionsPop.setComColor();
        permissionsPop.setTitle("读写权限");
        permissionsPop.setContent("用于上传头像、聊天发送图片、下载文件等功能");
        permissionsPop.setOnListener(new PermissionsPop.OnListener() {
            @Override
            public void onClick() {
                permissionsPop.dismiss();
                applyStoragePermission(false);
            }

            @Override
            public void onCancel() {
                permissionsPop.dismiss();
            }
        });
        if (!permissionsPop.isShowing()) {
            permissionsPop.show(mPermissionOutPopView, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to the generated dispatcher, which calls the matching
        // NeedsPermission or OnPermissionDenied method.
        RecruitmentAuthenticationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 下载授权书模板
     */
    private void downloadRecruitmentDoc() {
        //系统WebView Cookie
        final String cookie = "com=" + SPUtils.getInstance().getString("SP_KEY_TOKEN_COM") + ";";
        // Stores the stored company token as a cookie named "com" in the WebView CookieManager for
        // the download's domain.
        CookieManager.getInstance().setCookie(".talent.example", cookie);

        // Today's date as yyyy-MM-dd, so the file name is the company name, the template label and
        // the date.
        String date = TimeUtils.millis2String(new Date().getTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));

        String fileName = comInfo.getComName() + "_授权书模板_" + date;

        // Uri.encode escapes the name for the query string; the local file uses the same name with
        // a .pdf suffix under the SD card path.
        String downloadUrl = "https://exportimg.talent.example/recruitment/authentication/template?fileName=" + Uri.encode(fileName);
        String filePath = DownloadUtil.getSDCardPath() + "/" + fileName + ".pdf";
        Log.e(TAG, "downloadUrl: " + downloadUrl);
        // The loading dialog is dismissed in both onSucceed and onFailure.
        showLoadDialog();
        DownloadUtil.downloadFileToDir(downloadUrl, filePath, new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSucceed(final String filePath) {
                // The pop shows the saved path; its confirm opens the file through an intent from
                // OpenFileUtils and stays open, while only cancel dismisses it.
                dismissLoadDialog();
                //下载pop
                final DownloadFilePop downloadFilePop = new DownloadFilePop(RecruitmentAuthenticationActivity.this, Gravity.BOTTOM);
                downloadFilePop.setComColor();
                downloadFilePop.setTitle("文件下载完成");
                downloadFilePop.setContent("文件已保存到：" + filePath);
                downloadFilePop.setOnListener(new DownloadFilePop.OnListener() {
                    @Override
                    public void onClick() {
                        Intent intent = OpenFileUtils.openFile(getContext(), filePath);
                        // A null intent means the file could not be opened, so a toast explains
                        // instead of starting an activity.
                        if (intent == null) {
                            showToastTips("打开失败，原因：文件已经被移动或者删除");
                            return;
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                        downloadFilePop.dismiss();
                    }
                });
                if (!downloadFilePop.isShowing()) {
                    downloadFilePop.show(mDownloadFileOutPopView, false);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                dismissLoadDialog();
                // The downloader's error text is shown as it is.
                showToastTips(errorInfo);
            }
        });
    }
}
