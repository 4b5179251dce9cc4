/*
 * Screen for adding, editing or deleting one work-attachment entry of a resume. The entry has a
 * name, an optional description and web link (each capped at 200 characters), and an uploaded
 * image whose file name and path are kept in fields. The entry comes either from a serialized
 * ResumeDetail or from an id resolved by fetching the resume detail from the server. The activity
 * serves as the view for a ModifyAcceContract presenter: the presenter reads the form through the
 * getters, performs add, modify, delete and upload requests, and reports back through the callback
 * methods. Each result updates the in-memory ResumeDetail list and returns it to the caller with
 * RESULT_OK. Unsaved edits are detected by comparing JSON snapshots of the presenter's request
 * data.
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
import android.text.Html;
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
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ResumeAcceItem;
import net.sollavan.zhitong.data.result.ResumeDetail;
import net.sollavan.zhitong.data.result.ResumeDetailResult;
import net.sollavan.zhitong.data.result.UpPictureResult;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.me.contract.ModifyAcceContract;
import net.sollavan.zhitong.me.presenter.ModifyAccePresenter;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.widget.dialog.PickPhotoDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The camera-permission annotations on methods below are driven by the generated
 * ModifyAcceResumeActivityPermissionsDispatcher class, which this activity calls by name when
 * asking for and receiving permissions.
 */
@Deprecated
@RuntimePermissions
public class ModifyAcceResumeActivity extends BaseActivity
    implements ModifyAcceContract.View {

  public static final String BUNDLE_KEY_RESUME_DETAIL = "BUNDLE_KEY_RESUME_DETAIL";
  public static final String BUNDLE_KEY_RESUME_ACCE_INFO = "BUNDLE_KEY_RESUME_ACCE_INFO";
  public static final String BUNDLE_KEY_RESUME_ID = "BUNDLE_KEY_RESUME_ID";
  public static final String BUNDLE_KEY_ACCE_ID = "BUNDLE_KEY_ACCE_ID";

  private static final String BUNDLE_KEY_TIPS = "BUNDLE_KEY_TIPS";

  @BindView(R.id.head_title_back) ImageButton mImageButtonBack;
  @BindView(R.id.head_title_content) TextView mTextViewTitle;
  @BindView(R.id.head_title_other) TextView mTextViewSure;
  @BindView(R.id.resume_acce_name) EditText mEditTextName;
  @BindView(R.id.resume_acce_description) EditText mEditTextDescription;
  @BindView(R.id.resume_acce_link) EditText mEditTextLink;
  @BindView(R.id.resume_acce_upload) LinearLayout mLinearLayoutUpload;
  @BindView(R.id.resume_cert_upload_img) ImageView mImageViewUploadImg;
  @BindView(R.id.resume_cert_upload_content) RelativeLayout mRelativeLayoutUpload;
  @BindView(R.id.modify_acce_delete) Button mButtonDelete;
  @BindView(R.id.modify_acce_link_count_tips) TextView mTextViewLinkCount;
  @BindView(R.id.modify_acce_content_count_tips) TextView mTextViewDescriptionCount;

  @BindView(R.id.tv_tips_modifyAcceResumesActivity) TextView tvTips;

  /**
   * Created on the first upload tap and then reused, so its listener is attached only once.
   */
  private PickPhotoDialog mPickPhotoDialog;
  /**
   * Working copy of the resume. The result callbacks edit its attachment list, and the whole
   * object is returned to the caller. With the id-only bundle it stays null until the network load
   * succeeds.
   */
  private ResumeDetail mResumeDetail;

  private ModifyAcceContract.Presenter modifyPresenter;
  private ResumeAcceItem resumeAcceItem;
  private int resumeId;
  private String acceId;
  /**
   * True only when a ResumeDetail was passed without an item; the id-only bundle always means
   * editing an existing entry.
   */
  private boolean isAddNew;

  /**
   * These three are set together from either the existing item or an upload result, and cleared
   * together by the image delete button. uploadDate holds the upload path, and whether it is empty
   * decides if the entry can be saved.
   */
  private String fileName;
  private String uploadDate;
  private String uploadImageUrl;

  /**
   * JSON snapshot of the presenter's request data taken after setup; unsavedDialog compares a
   * fresh snapshot with it to decide whether to ask before leaving.
   */
  private String jsonTemp;
  private List<LocalMedia> selectList = new ArrayList<>();

  /**
   * Defaults to empty so configAcceItemInfo can call isEmpty() even when no tips were supplied.
   */
  private String tips = "";

  /**
   * Bundle for the flow where the full resume is already at hand: a null item makes the screen add
   * a new attachment, a non-null item edits it. No attachment id is stored, so handleIntent starts
   * no fetch.
   */
  public static Bundle newBundle(ResumeDetail resumeDetail, ResumeAcceItem resumeAcceItem,
      int resumeId) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(BUNDLE_KEY_RESUME_DETAIL, resumeDetail);
    bundle.putInt(BUNDLE_KEY_RESUME_ID, resumeId);
    bundle.putSerializable(BUNDLE_KEY_RESUME_ACCE_INFO, resumeAcceItem);
    return bundle;
  }

  /**
   * Bundle for the id-only flow. Without a ResumeDetail, handleIntent fetches the resume and looks
   * for the entry whose id equals acceResumeId. Only this form carries the tip text shown above
   * the form.
   */
  public static Bundle newBundle(int resumeId, String acceResumeId,String  tips) {
    Bundle bundle = new Bundle();
    bundle.putInt(BUNDLE_KEY_RESUME_ID, resumeId);
    bundle.putString(BUNDLE_KEY_ACCE_ID, acceResumeId);
    bundle.putString(BUNDLE_KEY_TIPS,tips);
    return bundle;
  }

  /**
   * Decides add versus edit, which initData uses to pick the presenter constructor. In the id-only
   * case the fetch is asynchronous, so resumeAcceItem stays null until its callback fills it.
   */
  @Override protected void handleIntent(Bundle bundle) {
    super.handleIntent(bundle);
    if (bundle != null) {
      mResumeDetail = (ResumeDetail) bundle.getSerializable(BUNDLE_KEY_RESUME_DETAIL);
      resumeAcceItem = (ResumeAcceItem) bundle.getSerializable(BUNDLE_KEY_RESUME_ACCE_INFO);
      resumeId = bundle.getInt(BUNDLE_KEY_RESUME_ID);
      if (mResumeDetail == null) {
        acceId = bundle.getString(BUNDLE_KEY_ACCE_ID);
        loadData();
        isAddNew = false;
      } else {
        isAddNew = (resumeAcceItem == null);
      }
      // Read with an empty default, so a bundle from the first newBundle form yields no tips.
      tips = bundle.getString(BUNDLE_KEY_TIPS,"");
    }
  }

  /**
   * When a resume is already present this only refreshes the form. Otherwise it fetches the resume
   * by resumeId, picks the entry whose id matches acceId, hands that id to the presenter and fills
   * the form. It then retakes the JSON snapshot so the loaded values don't count as unsaved edits.
   * If no entry matches, nothing is filled and resumeAcceItem stays null.
   */
  private void loadData() {
    if (mResumeDetail != null) {
      configAcceItemInfo();
      return;
    }
    ApiClient.getApiClientInstance(BaseApplication.getInstance())
        .getResumeDetailInfo(String.valueOf(resumeId),
            new SimpleCallBack<>(ModifyAcceResumeActivity.this, new ProcessCallBack<ResumeDetailResult>() {
              @Override public void onProcessResult(ResumeDetailResult mListItem) {
                mResumeDetail = mListItem.getResumeDetail();
                if (resumeAcceItem == null) {
                  for (ResumeAcceItem info : mResumeDetail.getAccessoryInfoVoList()) {
                    if (acceId.equals(info.getId())) {
                      if (resumeAcceItem == null) {
                        resumeAcceItem = info;
                        // If the response arrives before initData, the presenter is still null
                        // here; initData then reads resumeAcceItem and passes its id itself.
                        if (modifyPresenter != null) {
                          modifyPresenter.setAcceId(resumeAcceItem.getId());
                        }
                        configAcceItemInfo();
                        if (modifyPresenter != null) {
                          jsonTemp = JSONObject.toJSONString(modifyPresenter.getResumeAcceRequestData());
                        }
                      }
                      // Stops at the first match, so a later entry with the same id is ignored.
                      return;
                    }
                  }
                }
              }
            }, true));
  }

  /**
   * The new presenter is not assigned here, yet the field is read right after construction, so
   * construction must have called setPresenter. The snapshot records the form state at this point.
   */
  @Override public void initData(Bundle bundle) {
    if (isAddNew) {
      new ModifyAccePresenter(this, resumeId);
    } else {
      new ModifyAccePresenter(this, resumeId, resumeAcceItem == null ? "" : resumeAcceItem.getId());
    }
    jsonTemp = JSONObject.toJSONString(modifyPresenter.getResumeAcceRequestData());
  }

  @Override public void initView() {
    mTextViewTitle.setText("作品附件");
    mTextViewSure.setText("完成");
    // Both counters start at zero inside a colored font tag; the text-change handlers below
    // rewrite them with the live length.
    mTextViewLinkCount.setText(Html.fromHtml("<font color=\"#0052FF\">0</font>/200"));
    mTextViewDescriptionCount.setText(Html.fromHtml("<font color=\"#0052FF\">0</font>/200"));
    configAcceItemInfo();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_resume_accessory_modify;
  }

  @Override public void setPresenter(ModifyAcceContract.Presenter presenter) {
    this.modifyPresenter = presenter;
  }

  /**
   * Copies the current item into the form and the upload fields; with no item, only the tip text
   * is applied. Setting the edit texts fires the after-text-changed handlers, which refresh the
   * counters and the name alignment. The preview and the confirm button state change only once
   * Glide has loaded the image.
   */
  private void configAcceItemInfo() {
    if (resumeAcceItem != null) {
      mEditTextName.setText(resumeAcceItem.getUploadName());
      mEditTextDescription.setText(resumeAcceItem.getDescription());
      mEditTextLink.setText(resumeAcceItem.getOpusPath());
      uploadImageUrl = resumeAcceItem.getUploadImageUrl();
      fileName = resumeAcceItem.getFileName();
      uploadDate = resumeAcceItem.getUploadPath();
      if (resumeAcceItem.getUploadImageUrl() != null) {
        GlideApp.with(this).load(resumeAcceItem.getUploadImageUrl()).into(new SimpleTarget<Drawable>() {
          @Override public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            isSureEnabled();
            mLinearLayoutUpload.setVisibility(View.GONE);
            mRelativeLayoutUpload.setVisibility(View.VISIBLE);
            mImageViewUploadImg.setImageDrawable(resource);
          }
        });
      }
      // Delete is shown only for an existing entry; a new entry keeps the layout's default
      // visibility.
      mButtonDelete.setVisibility(View.VISIBLE);
    }
    tvTips.setText(tips);
    tvTips.setVisibility(tips.isEmpty() ? View.GONE : View.VISIBLE);
  }

  @OnClick({
      R.id.head_title_back,
      R.id.modify_acce_delete,
      R.id.head_title_other,
      R.id.resume_acce_upload,
      R.id.resume_acce_upload_delete
  })
  public void onViewClicked(View view) {
    // Confirm dispatches on isAddNew, and the presenter pulls field values through the getters
    // below. Removing the image swaps the preview back to the upload button.
    switch (view.getId()) {
      case R.id.head_title_back:
        unsavedDialog();
        break;
      case R.id.modify_acce_delete:
        showDeleteTipsDialog();
        break;
      case R.id.head_title_other:
        if (isAddNew) {
          modifyPresenter.addResumeAccessory();
        } else {
          modifyPresenter.modifyResumeAccessory();
        }
        break;
      case R.id.resume_acce_upload:
        showPickPhotoDialog();
        break;
      case R.id.resume_acce_upload_delete:
        // With uploadDate cleared, verifyAcceContent returns false until a new image is uploaded.
        uploadImageUrl = null;
        fileName = null;
        uploadDate = null;
        mLinearLayoutUpload.setVisibility(View.VISIBLE);
        mRelativeLayoutUpload.setVisibility(View.GONE);
        break;
      default:
        break;
    }
  }

  /**
   * Deletion runs only after the user confirms; the presenter's result arrives in
   * deleteResumeCallBack.
   */
  private void showDeleteTipsDialog() {

    new SimpleDialog.Builder(getContext())
        .title("是否确定删除?")
        .withPositiveContent("确定", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            modifyPresenter.deleteResumeAcceItem();
          }
        })
        .withNegativeContent("取消", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        })
        .show();
  }

  /**
   * Re-evaluates the confirm button on every name edit. The field is right-aligned while its
   * trimmed text is empty and left-aligned once non-blank text is typed.
   */
  @OnTextChanged(value = R.id.resume_acce_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) public void afterNameTextChanged(
      Editable editable) {
    isSureEnabled();
    boolean isEmpty = TextUtils.isEmpty(mEditTextName.getEditableText().toString().trim());
    mEditTextName.setGravity(isEmpty ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL);
  }

  @OnTextChanged(value = R.id.resume_acce_description, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) public void afterAcceDescriptionTextChanged(
      Editable editable) {

    // Truncates to 200 characters. setText calls this handler again with the shortened text, which
    // then passes the check, and the cursor is moved to the end. Pasting 250 characters, for
    // example, leaves 200 and shows 200/200.
    if (mEditTextDescription.getEditableText().toString().length() > 200) {
      mEditTextDescription.setText(mEditTextDescription.getEditableText().toString().substring(0, 200));
      mEditTextDescription.setSelection(mEditTextDescription.getEditableText().toString().length());
    }
    int length = mEditTextDescription.getEditableText().toString().length();
    mTextViewDescriptionCount.setText(Html.fromHtml("<font color=\"#0052FF\">" + length + "</font>/200"));
  }

  @OnTextChanged(value = R.id.resume_acce_link, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) public void afterAcceLinkTextChanged(
      Editable editable) {

    // Same 200-character cap and counter update as the description field.
    if (mEditTextLink.getEditableText().toString().length() > 200) {
      mEditTextLink.setText(mEditTextLink.getEditableText().toString().substring(0, 200));
      mEditTextLink.setSelection(mEditTextLink.getEditableText().toString().length());
    }
    int length = mEditTextLink.getEditableText().toString().length();
    mTextViewLinkCount.setText(Html.fromHtml("<font color=\"#0052FF\">" + length + "</font>/200"));
  }

  /**
   * Leaves at once when the current request JSON equals the snapshot, and otherwise asks first.
   * Both leaving paths log the same behavior event with the resume id before onBackPressed.
   */
  private void unsavedDialog() {

    String jsonNew = JSONObject.toJSONString(modifyPresenter.getResumeAcceRequestData());

    if (jsonNew.equals(jsonTemp)) {
      LogUtil.takeBehaviorLog("per:app:MyResume:works:quit", "resumeId", String.valueOf(resumeId));
      onBackPressed();
    } else {
      new SimpleDialog.Builder(this).title("您还未保存，确定退出吗？")
          .titleGravity(Gravity.CENTER)
          .withPositiveContent("确定", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              LogUtil.takeBehaviorLog("per:app:MyResume:works:quit", "resumeId", String.valueOf(resumeId));
              dialog.dismiss();
              onBackPressed();
            }
          })
          .withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          })
          .show();
    }
  }

  /**
   * These getters return null only before view binding; otherwise they return trimmed text, so
   * surrounding spaces never reach the request.
   */
  @Override public String getAcceName() {
    return mEditTextName != null ? mEditTextName.getText().toString().trim() : null;
  }

  @Override public String getDescription() {
    return mEditTextDescription != null ? mEditTextDescription.getText().toString().trim() : null;
  }

  @Override public String getOpusPath() {
    return mEditTextLink != null ? mEditTextLink.getText().toString().trim() : null;
  }

  @Override public String getUploadDate() {
    return uploadDate;
  }

  @Override public String getFileName() {
    return fileName;
  }

  /**
   * A non-empty link must pass the website URL check, with a toast if it fails; an empty link is
   * allowed. Name and uploaded path are both required, but only the link failure shows a message
   * here.
   */
  @Override public boolean verifyAcceContent() {

    if (!TextUtils.isEmpty(getOpusPath()) && !RegexUtils.isWebSiteUrl(getOpusPath())) {
      showToastTips("请输入正确的链接地址！");
      return false;
    }

    return !TextUtils.isEmpty(getAcceName()) && !TextUtils.isEmpty(getUploadDate());
  }

  //判断确定按钮是否可用
  private void isSureEnabled() {
    // Checks the untrimmed name, while verifyAcceContent trims it. A name of only spaces therefore
    // enables the button but is still rejected on submit.
    mTextViewSure.setEnabled(isNotInputEmpty(mEditTextName) && !TextUtils.isEmpty(getUploadDate()));
  }

  /**
   * Returns true for null or non-text views, so only an empty EditText or TextView counts as
   * empty.
   */
  private boolean isNotInputEmpty(View view) {
    if (view != null) {
      if (view instanceof EditText) {
        return !TextUtils.isEmpty(((EditText) view).getEditableText().toString());
      } else if (view instanceof TextView) {
        return !TextUtils.isEmpty(((TextView) view).getText().toString());
      }
    }
    return true;
  }

  /**
   * Appends the saved item to the resume's list, creating a one-element list when there is none,
   * then returns the result. mResumeDetail must be non-null by this point.
   */
  @Override public void addResumeCallBack(ResumeAcceItem acceItem, int percent) {
    if (mResumeDetail.getAccessoryInfoVoList() != null) {
      mResumeDetail.getAccessoryInfoVoList().add(acceItem);
    } else {
      List<ResumeAcceItem> educationInfoList = Lists.newArrayList(acceItem);
      mResumeDetail.setAccessoryInfoVoList(educationInfoList);
    }

    finishAndCallBackResult(percent);
  }

  /**
   * Returns the whole updated ResumeDetail and the percentage reported by the presenter as extras,
   * then closes the screen.
   */
  public void finishAndCallBackResult(int percent) {
    Intent intent = new Intent();
    intent.putExtra("BUNDLE_KEY_RESUME_MODIFY_RESULT", mResumeDetail);
    intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", percent);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  /**
   * Replaces the entry whose id matches resumeAcceItem. If none is found the list is left as is,
   * but the screen still finishes with RESULT_OK.
   */
  @Override public void modifyResumeCallBack(ResumeAcceItem acceItem, int percent) {

    int pos = findEduPosById();

    if (pos >= 0 && pos < mResumeDetail.getAccessoryInfoVoList().size()) {
      mResumeDetail.getAccessoryInfoVoList().set(pos, acceItem);
    }

    finishAndCallBackResult(percent);
  }

  /**
   * Removes the matching entry, with the same not-found behavior as modifyResumeCallBack.
   */
  @Override public void deleteResumeCallBack(int percent) {

    int pos = findEduPosById();

    if (pos >= 0 && pos < mResumeDetail.getAccessoryInfoVoList().size()) {
      mResumeDetail.getAccessoryInfoVoList().remove(pos);
    }

    finishAndCallBackResult(percent);
  }

  /**
   * Linear search by the edited item's id, returning -1 when absent. Needs a non-null list and
   * resumeAcceItem, which only edit and delete results provide.
   */
  private int findEduPosById() {
    for (int i = 0; i < mResumeDetail.getAccessoryInfoVoList().size(); i++) {
      if (mResumeDetail.getAccessoryInfoVoList().get(i).getId().equals(resumeAcceItem.getId())) {
        return i;
      }
    }

    return -1;
  }

  /**
   * The upload fields are assigned only after the image loads into the preview. If loading does
   * not complete, the previous file fields and the confirm button state stay as they were.
   */
  @Override public void uploadResumeFileCallBack(final UpPictureResult upPictureResult) {
    GlideApp.with(this).load(upPictureResult.getFileUrl()).into(new SimpleTarget<Drawable>() {
      @Override public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        mLinearLayoutUpload.setVisibility(View.GONE);
        mRelativeLayoutUpload.setVisibility(View.VISIBLE);
        mImageViewUploadImg.setImageDrawable(resource);
        uploadImageUrl = upPictureResult.getFileUrl();
        fileName = upPictureResult.getFilename();
        uploadDate = upPictureResult.getPath();
        isSureEnabled();
      }
    });
  }

  /**
   * The gallery path picks a single compressed image, returned to onActivityResult under
   * CHOOSE_REQUEST. Taking a photo goes through the camera permission check first.
   */
  private void showPickPhotoDialog() {
    if (mPickPhotoDialog == null) {
      mPickPhotoDialog = new PickPhotoDialog();
      mPickPhotoDialog.setOnPickPhotoListener(new PickPhotoDialog.PickPhotoListener() {
        @Override public void onTakePhotoClick() {
          ModifyAcceResumeActivityPermissionsDispatcher.pickPhotoCameraPermissionCallBackWithPermissionCheck(
              ModifyAcceResumeActivity.this);
        }

        @Override public void onPickPhotoClick() {
          mPickPhotoDialog.dismiss();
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
   * Runs once CAMERA is granted. It opens the camera only if the pick dialog exists, and the
   * result also returns under CHOOSE_REQUEST.
   */
  @NeedsPermission(Manifest.permission.CAMERA) public void pickPhotoCameraPermissionCallBack() {
    if (mPickPhotoDialog != null) {
      mPickPhotoDialog.dismiss();
      mPickPhotoDialog.getPictureSelector()
          .openCamera(PictureMimeType.ofImage())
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

  @OnPermissionDenied(Manifest.permission.CAMERA) void onPermissionDeniedAction() {
    showRationaleDialog(true, null);
  }

  @OnShowRationale(Manifest.permission.CAMERA) void showRationaleForPermission(PermissionRequest request) {
    showRationaleDialog(false, request);
  }

  /**
   * With isOpenSetting true (after a denial) request is null and confirm opens system settings.
   * Otherwise confirm proceeds with the pending request and cancel cancels it.
   */
  private void showRationaleDialog(final boolean isOpenSetting, final PermissionRequest request) {
    new SimpleDialog.Builder(this).title("提示信息")
        .content("拍照需要摄像头权限,请开启或者前往设置页面更改!")
        .contentGravity(Gravity.CENTER)
        .withPositiveContent("确定", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            if (isOpenSetting) {
              SettingUtil.GoToSetting(ModifyAcceResumeActivity.this);
            } else {
              dialog.dismiss();
              request.proceed();
            }
          }
        })
        .withNegativeContent("取消", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            if (!isOpenSetting) {
              request.cancel();
            }
            dialog.dismiss();
          }
        })
        .show();
  }

  /**
   * Forwards the permission result to the generated dispatcher, which then calls the granted or
   * denied handler above.
   */
  @SuppressLint("NeedOnRequestPermissionsResult") @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    ModifyAcceResumeActivityPermissionsDispatcher.onRequestPermissionsResult(ModifyAcceResumeActivity.this,
        requestCode, grantResults);
  }

  /**
   * Only a successful CHOOSE_REQUEST starts an upload, using the compressed path of the first
   * selected item. The presenter's reply comes through uploadResumeFileCallBack.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case PictureConfig.CHOOSE_REQUEST:
          selectList = PictureSelector.obtainMultipleResult(data);

          if (selectList.size() > 0) {
            modifyPresenter.uploadResumeFile(selectList.get(0).getCompressPath());
          }
          break;
        default:
          break;
      }
    }
  }
}
