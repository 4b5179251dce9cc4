/*
 * Edits one work-attachment entry of a resume: a name, an optional web link, a description and one
 * uploaded image, either creating a new entry or changing or deleting an existing one. The intent
 * extras decide the mode, the presenter does the network calls, and this view supplies field
 * values and validation to it and receives add, modify, delete and upload results back. Each
 * result updates the shared ResumeDetail list and returns it to the caller with RESULT_OK. Image
 * picking goes through a reusable dialog, with the camera path gated by a runtime CAMERA
 * permission check.
 */
package com.talvoto.zhitong.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.ResumeAcceItem;
import com.talvoto.zhitong.data.result.ResumeDetail;
import com.talvoto.zhitong.data.result.UpPictureResult;
import com.talvoto.zhitong.loader.GlideApp;
import com.talvoto.zhitong.me.contract.ModifyAcceContract;
import com.talvoto.zhitong.me.presenter.ModifyAccePresenter;
import com.talvoto.zhitong.util.RegexUtils;
import com.talvoto.zhitong.util.SettingUtil;
import com.talvoto.zhitong.widget.dialog.PickPhotoDialog;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.google.common.collect.Lists;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ModifyAcceResumeActivity extends BaseActivity implements ModifyAcceContract.View {
  /**
   * Extra keys read in handleIntent and filled by newBundle; callers should build the bundle with
   * newBundle so the three keys match.
   */
  public static final String BUNDLE_KEY_RESUME_DETAIL = "BUNDLE_KEY_RESUME_DETAIL";
  public static final String BUNDLE_KEY_RESUME_ACCE_INFO = "BUNDLE_KEY_RESUME_ACCE_INFO";
  public static final String BUNDLE_KEY_RESUME_ID = "BUNDLE_KEY_RESUME_ID";

  @BindView(R.id.head_title_back)
  ImageButton mImageButtonBack;
  @BindView(R.id.head_title_content)
  TextView mTextViewTitle;
  @BindView(R.id.head_title_other)
  TextView mTextViewSure;
  @BindView(R.id.modify_acce_delete)
  Button mButtonDelete;
  @BindView(R.id.resume_acce_name)
  EditText mEditTextName;
  @BindView(R.id.resume_acce_link)
  EditText mEditTextLink;
  @BindView(R.id.resume_acce_description)
  EditText mEditTextDescription;
  @BindView(R.id.modify_acce_link_count_tips)
  TextView mTextViewLinkCount;
  @BindView(R.id.modify_acce_content_count_tips)
  TextView mTextViewDescriptionCount;
  @BindView(R.id.resume_acce_upload)
  LinearLayout mLinearLayoutUpload;
  @BindView(R.id.resume_cert_upload_img)
  ImageView mImageViewUploadImg;
  @BindView(R.id.resume_cert_upload_content)
  RelativeLayout mRelativeLayoutUpload;
  /**
   * Holds the latest picker result; only its first element is uploaded.
   */
  private List<LocalMedia> selectList = new ArrayList<>();

  private ResumeAcceItem resumeAcceItem;
  private ResumeDetail mResumeDetail;
  private ModifyAcceContract.Presenter modifyPresenter;
  private int resumeId;
  /**
   * True when no accessory item was passed in, which selects the add flow instead of modify or
   * delete.
   */
  private boolean isAddNew;
  private PickPhotoDialog mPickPhotoDialog;
  /**
   * fileName and uploadDate come either from the existing item or from the last upload result;
   * uploadDate holds the server path and is what validation and the finish button require.
   */
  private String fileName;
  private String uploadImageUrl;
  private String uploadDate;
  /**
   * JSON snapshot of the presenter's request data taken at start, compared in unsavedDialog to
   * tell whether anything changed.
   */
  private String jsonTemp;

  /**
   * A null accessory item here puts the screen in add mode.
   */
  public static Bundle newBundle(ResumeDetail resumeDetail, ResumeAcceItem accessoryInfoVosBean, int resumeId) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(BUNDLE_KEY_RESUME_DETAIL, resumeDetail);
    bundle.putInt(BUNDLE_KEY_RESUME_ID, resumeId);
    bundle.putSerializable(BUNDLE_KEY_RESUME_ACCE_INFO, accessoryInfoVosBean);
    return bundle;
  }

  @Override
  protected void handleIntent(@Nullable Bundle extras) {
    super.handleIntent(extras);
    if (extras != null) {
      mResumeDetail = (ResumeDetail) extras.getSerializable(BUNDLE_KEY_RESUME_DETAIL);
      resumeAcceItem = (ResumeAcceItem) extras.getSerializable(BUNDLE_KEY_RESUME_ACCE_INFO);
      resumeId = extras.getInt(BUNDLE_KEY_RESUME_ID);
      // When extras are null, isAddNew keeps its default of false.
      isAddNew = resumeAcceItem == null;
    }
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // The presenter gets the accessory id only in edit mode, since a new entry has none yet.
    if (isAddNew) {
      new ModifyAccePresenter(this, resumeId);
    } else {
      new ModifyAccePresenter(this, resumeId, resumeAcceItem.getId());
    }
    // Reads modifyPresenter, which is only assigned in setPresenter, so the presenter must have
    // registered itself with this view by this point.
    jsonTemp = JSONObject.toJSONString(modifyPresenter.getResumeAcceRequestData());
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_resume_accessory_modify;
  }

  @Override
  public void initView() {
    mTextViewTitle.setText("作品附件");
    mTextViewSure.setText("完成");
    // Both counters start at 0/200; the text-change handlers rewrite them, including when
    // configAcceItemInfo fills the fields.
    mTextViewLinkCount.setText(Html.fromHtml("<font color=\"#ff8832\">" + 0 + "</font>/200"));
    mTextViewDescriptionCount.setText(Html.fromHtml("<font color=\"#ff8832\">" + 0 + "</font>/200"));

    configAcceItemInfo();
  }

  @Override
  public void setPresenter(ModifyAcceContract.Presenter presenter) {
    modifyPresenter = presenter;
  }

  /**
   * Only in edit mode: copies the item into the fields and upload state and shows the delete
   * button, which stays hidden when adding.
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
        // The image loads asynchronously; the placeholder is swapped for the preview, and the
        // finish button re-evaluated, only once the drawable is ready.
        GlideApp.with(this)
            .load(resumeAcceItem.getUploadImageUrl())
            .into(new SimpleTarget<Drawable>() {
              @Override
              public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                isSureEnabled();
                mLinearLayoutUpload.setVisibility(View.GONE);
                mRelativeLayoutUpload.setVisibility(View.VISIBLE);
                mImageViewUploadImg.setImageDrawable(resource);
              }
            });
      }
      mButtonDelete.setVisibility(View.VISIBLE);
    }
  }

  @OnClick({R.id.head_title_back, R.id.head_title_other, R.id.modify_acce_delete, R.id.resume_acce_upload,
      R.id.resume_acce_upload_delete})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.head_title_back:
        unsavedDialog();
        break;
      case R.id.head_title_other:
        // The same finish button saves through add or modify depending on the mode chosen in
        // handleIntent.
        if (isAddNew) {
          modifyPresenter.addResumeAccessory();
        } else {
          modifyPresenter.modifyResumeAccessory();
        }
        break;
      case R.id.modify_acce_delete:
        showDeleteTipsDialog();
        break;
      case R.id.resume_acce_upload:
        showPickPhotoDialog();
        break;
      // Removing the image clears the upload state so that verifyAcceContent fails until a new
      // image is uploaded, and shows the upload placeholder again.
      case R.id.resume_acce_upload_delete:
        uploadImageUrl = null;
        fileName = null;
        uploadDate = null;
        mLinearLayoutUpload.setVisibility(View.VISIBLE);
        mRelativeLayoutUpload.setVisibility(View.GONE);
        break;
    }
  }

  private void showDeleteTipsDialog() {
    new SimpleDialog.Builder(getContext())
        .title("是否确定删除?")
        .withPositiveContent("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // The presenter does the delete; deleteResumeCallBack then updates the list and
            // finishes.
            modifyPresenter.deleteResumeAcceItem();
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

  @OnTextChanged(value = R.id.resume_acce_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void afterNameTextChanged(Editable s) {
    isSureEnabled();
    // Uses the trimmed text only for alignment: empty aligns right, typed text aligns left.
    boolean emptyResult = TextUtils.isEmpty(mEditTextName.getEditableText().toString().trim());
    mEditTextName.setGravity(emptyResult ? (Gravity.CENTER_VERTICAL | Gravity.RIGHT) : (Gravity.CENTER_VERTICAL | Gravity.LEFT));
  }

  @OnTextChanged(value = R.id.resume_acce_description, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void afterAcceDescriptionTextChanged(Editable s) {
    // Caps the description at 200 characters. Pasting 250 characters keeps the first 200. setText
    // fires this handler again, but on that pass the length is 200, so it does not truncate again.
    // The cursor is then moved to the end.
    if (mEditTextDescription.getEditableText().toString().length() > 200) {
      mEditTextDescription.setText(mEditTextDescription.getEditableText().toString().substring(0, 200));
      mEditTextDescription.setSelection(mEditTextDescription.getEditableText().toString().length());
    }
    int length = mEditTextDescription.getEditableText().toString().length();
    mTextViewDescriptionCount.setText(Html.fromHtml("<font color=\"#ff8832\">" + length + "</font>/200"));
  }

  @OnTextChanged(value = R.id.resume_acce_link, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void afterAcceLinkTextChanged(Editable s) {
    // Same 200-character cap and counter update as the description, applied to the link field.
    if (mEditTextLink.getEditableText().toString().length() > 200) {
      mEditTextLink.setText(mEditTextLink.getEditableText().toString().substring(0, 200));
      mEditTextLink.setSelection(mEditTextLink.getEditableText().toString().length());
    }
    int length = mEditTextLink.getEditableText().toString().length();
    mTextViewLinkCount.setText(Html.fromHtml("<font color=\"#ff8832\">" + length + "</font>/200"));
  }

  private void unsavedDialog() {
    // If the request data still serializes to the startup snapshot, the screen closes without a
    // prompt; otherwise the user must confirm discarding changes.
    if (JSONObject.toJSONString(modifyPresenter.getResumeAcceRequestData()).equals(jsonTemp)) {
      onBackPressed();
    } else {
      new SimpleDialog.Builder(this)
          .title("您还未保存，确定退出吗？")
          .titleGravity(Gravity.CENTER)
          .withPositiveContent("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              onBackPressed();
            }
          }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          }).show();
    }
  }

  @Override
  public String getAcceName() {
    // These getters return null if the views are not bound yet; otherwise they return trimmed
    // text.
    return mEditTextName != null ? mEditTextName.getText().toString().trim() : null;
  }

  @Override
  public String getDescription() {
    return mEditTextDescription != null ? mEditTextDescription.getText().toString().trim() : null;
  }

  @Override
  public String getOpusPath() {
    return mEditTextLink != null ? mEditTextLink.getText().toString().trim() : null;
  }

  @Override
  public String getUploadDate() {
    return uploadDate;
  }

  @Override
  public String getFileName() {
    return fileName;
  }

  @Override
  public boolean verifyAcceContent() {
    if (!TextUtils.isEmpty(getOpusPath())) {
      if (!RegexUtils.isWebSiteUrl(getOpusPath())) {
        showToastTips("请输入正确的链接地址！");
        return false;
      }
    }
    return !TextUtils.isEmpty(getAcceName()) && !TextUtils.isEmpty(getUploadDate());
  }

  private void isSureEnabled() {
    // Checks the untrimmed name, so a name of only spaces enables the button while
    // verifyAcceContent, which trims, still rejects it.
    mTextViewSure.setEnabled(isNotInputEmpty(mEditTextName) && !TextUtils.isEmpty(getUploadDate()));
  }

  /**
   * EditText is tested first because it is a subclass of TextView. A null view or any other view
   * type counts as not empty.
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

  @Override
  public void addResumeCallBack(ResumeAcceItem eduItem, int perfectNumber) {
    if (mResumeDetail.getAccessoryInfoVoList() != null) {
      mResumeDetail.getAccessoryInfoVoList().add(eduItem);
    } else {
      List<ResumeAcceItem> data = Lists.newArrayList(eduItem);
      mResumeDetail.setAccessoryInfoVoList(data);
    }
    finishAndCallBackResult(perfectNumber);
  }

  /**
   * Sends the updated ResumeDetail and the completeness number back under fixed keys, then closes;
   * the caller must read these same key strings.
   */
  public void finishAndCallBackResult(int perfectNumber) {
    Intent intent = new Intent();
    intent.putExtra("BUNDLE_KEY_RESUME_MODIFY_RESULT", mResumeDetail);
    intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", perfectNumber);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void modifyResumeCallBack(ResumeAcceItem modifyItem, int perfectNumber) {
    // Replaces the edited entry in place by locating it through the id of the item passed in.
    int i = findEduPosById();
    if (i < mResumeDetail.getAccessoryInfoVoList().size()) {
      mResumeDetail.getAccessoryInfoVoList().set(i, modifyItem);
    }
    finishAndCallBackResult(perfectNumber);
  }

  @Override
  public void deleteResumeCallBack(int perfectNumber) {
    int i = findEduPosById();
    if (i < mResumeDetail.getAccessoryInfoVoList().size()) {
      mResumeDetail.getAccessoryInfoVoList().remove(i);
    }
    finishAndCallBackResult(perfectNumber);
  }

  /**
   * Linear scan that matches ids with equals; returns -1 when no entry has the edited item's id.
   */
  private int findEduPosById() {
    for (int i = 0; i < mResumeDetail.getAccessoryInfoVoList().size(); i++) {
      if (mResumeDetail.getAccessoryInfoVoList().get(i).getId().equals(resumeAcceItem.getId())) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public void uploadResumeFileCallBack(UpPictureResult mItem) {
    // The upload fields are set only inside onResourceReady, after the uploaded image has loaded,
    // so the finish button turns on only once a preview is shown.
    GlideApp.with(this)
        .load(mItem.getFileUrl())
        .into(new SimpleTarget<Drawable>() {
          @Override
          public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            mLinearLayoutUpload.setVisibility(View.GONE);
            mRelativeLayoutUpload.setVisibility(View.VISIBLE);
            mImageViewUploadImg.setImageDrawable(resource);
            uploadImageUrl = mItem.getFileUrl();
            fileName = mItem.getFilename();
            uploadDate = mItem.getPath();
            isSureEnabled();
          }
        });
  }

  private void showPickPhotoDialog() {
    // Created lazily once and reused, so the listener below is attached only on the first call.
    if (mPickPhotoDialog == null) {
      mPickPhotoDialog = new PickPhotoDialog();
      mPickPhotoDialog.setOnPickPhotoListener(new PickPhotoDialog.PickPhotoListener() {
        @Override
        public void onTakePhotoClick() {
          // The camera goes through the permission dispatcher, which runs
          // pickPhotoCameraPermissionCallBack directly if CAMERA is already granted, or after a
          // request otherwise.
          ModifyAcceResumeActivityPermissionsDispatcher.pickPhotoCameraPermissionCallBackWithPermissionCheck(ModifyAcceResumeActivity.this);
        }

        @Override
        public void onPickPhotoClick() {
          mPickPhotoDialog.dismiss();
          // Gallery pick, limited to exactly one image in single mode with compression; its result
          // arrives in onActivityResult under CHOOSE_REQUEST.
          mPickPhotoDialog.getPictureSelector()
              .openGallery(PictureMimeType.ofImage())
              .maxSelectNum(1)
              .minSelectNum(1)
              .selectionMode(PictureConfig.SINGLE)
              .previewImage(true)
              .isCamera(false)
              .compress(true)//是否压缩
              .previewEggs(true)//预览鸡蛋
              .hideBottomControls(false)
              .isGif(true)
              .openClickSound(true)
              .forResult(PictureConfig.CHOOSE_REQUEST);
        }
      });
    }
    mPickPhotoDialog.show(this, getSupportFragmentManager(), "pickPhoto");
  }

  @NeedsPermission(Manifest.permission.CAMERA)
  public void pickPhotoCameraPermissionCallBack() {
    // Does nothing unless the pick dialog exists, which it does whenever this is reached from the
    // dialog's camera button.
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
          .compress(true)//是否压缩
          .hideBottomControls(true)
          .isGif(false)
          .openClickSound(true)
          .forResult(PictureConfig.CHOOSE_REQUEST);
    }
  }

  @OnPermissionDenied(Manifest.permission.CAMERA)
  void onPermissionDeniedAction() {
    showRationaleDialog(true, null);
  }

  @OnShowRationale(Manifest.permission.CAMERA)
  void showRationaleForPermission(final PermissionRequest request) {
    showRationaleDialog(false, request);
  }

  /**
   * With isOpenSetting true, request is null and never touched: the positive button opens settings
   * without dismissing. With false, the buttons call proceed or cancel on request.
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
              SettingUtil.GoToSetting(ModifyAcceResumeActivity.this);
            } else {
              dialog.dismiss();
              request.proceed();
            }
          }
        }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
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

  @SuppressLint("NeedOnRequestPermissionsResult")
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards results to the dispatcher so a grant continues to the camera and a refusal shows
    // the settings prompt.
    ModifyAcceResumeActivityPermissionsDispatcher.onRequestPermissionsResult(ModifyAcceResumeActivity.this, requestCode, grantResults);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case PictureConfig.CHOOSE_REQUEST:
          // 图片选择结果回调
          selectList = PictureSelector.obtainMultipleResult(data);
          // Uploads the compressed path of the first selected image; the picker is set to
          // compress, so this is the file sent to the presenter.
          if (selectList.size() > 0) {
            modifyPresenter.uploadResumeFile(selectList.get(0).getCompressPath());
          }
          break;
      }
    }
  }
}
