/*
 * Binds the views of a modify-attachment screen into the target activity, using ButterKnife's
 * Unbinder contract. The constructor looks up each required view by id in source and casts it into
 * a target field. Clickable views get a listener that forwards to target.onViewClicked, and the
 * three text inputs get watchers that forward afterTextChanged to a per-field target handler. The
 * binding keeps its own references to every view given a listener, and to every watcher, so that
 * unbind can detach exactly those objects, clear the target's fields and drop the target.
 */
package com.talvoto.zhitong.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class ModifyAcceResumeActivity_ViewBinding<T extends ModifyAcceResumeActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Each of these view references is kept only so unbind can remove the listener attached here.
   */
  private View heanBack;

  private View headSure;

  private View deleteButton;

  private TextView editName;

  /**
   * The same watcher instance must be passed to removeTextChangedListener in unbind, so it is
   * stored rather than created inline.
   */
  private TextWatcher name;

  private View upLoadLayout;

  private TextView editDescription;

  private TextWatcher description;

  private TextView editLink;

  private TextWatcher link;

  private View deleteUploadImg;

  @UiThread
  public ModifyAcceResumeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.head_title_back, "field 'mImageButtonBack' and method 'onViewClicked'");
    target.mImageButtonBack = Utils.castView(view, R.id.head_title_back, "field 'mImageButtonBack'", ImageButton.class);
    heanBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without listeners are found and cast in one call and are not retained by the binding.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTextViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mTextViewSure' and method 'onViewClicked'");
    target.mTextViewSure = Utils.castView(view, R.id.head_title_other, "field 'mTextViewSure'", TextView.class);
    headSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_acce_delete, "field 'mButtonDelete' and method 'onViewClicked'");
    target.mButtonDelete = Utils.castView(view, R.id.modify_acce_delete, "field 'mButtonDelete'", Button.class);
    deleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resume_acce_name, "field 'mEditTextName' and method 'afterNameTextChanged'");
    target.mEditTextName = Utils.castView(view, R.id.resume_acce_name, "field 'mEditTextName'", EditText.class);
    // Stored as TextView because addTextChangedListener and removeTextChangedListener are declared
    // there; EditText inherits them.
    editName = (TextView)view;
    name = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      
      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged forwards to the activity; the other two callbacks are
        // intentionally empty.
        target.afterNameTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(name);
    view = Utils.findRequiredView(source, R.id.resume_acce_upload, "field 'mLinearLayoutUpload' and method 'onViewClicked'");
    target.mLinearLayoutUpload = Utils.castView(view, R.id.resume_acce_upload, "field 'mLinearLayoutUpload'", LinearLayout.class);
    upLoadLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The upload container and image are bound as fields only, with no listeners.
    target.mRelativeLayoutUpload = Utils.findRequiredViewAsType(source, R.id.resume_cert_upload_content, "field 'mRelativeLayoutUpload'", RelativeLayout.class);
    target.mImageViewUploadImg = Utils.findRequiredViewAsType(source, R.id.resume_cert_upload_img, "field 'mImageViewUploadImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.resume_acce_description, "field 'mEditTextDescription' and method 'afterAcceDescriptionTextChanged'");
    target.mEditTextDescription = Utils.castView(view, R.id.resume_acce_description, "field 'mEditTextDescription'", EditText.class);
    editDescription = (TextView)view;
    description = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterAcceDescriptionTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(description);
    target.mTextViewDescriptionCount = Utils.findRequiredViewAsType(source, R.id.modify_acce_content_count_tips, "field 'mTextViewDescriptionCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resume_acce_link, "field 'mEditTextLink' and method 'afterAcceLinkTextChanged'");
    target.mEditTextLink = Utils.castView(view, R.id.resume_acce_link, "field 'mEditTextLink'", EditText.class);
    editLink = (TextView)view;
    link = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterAcceLinkTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(link);
    target.mTextViewLinkCount = Utils.findRequiredViewAsType(source, R.id.modify_acce_link_count_tips, "field 'mTextViewLinkCount'", TextView.class);
    // This view gets a click listener but no target field, so only this binding holds it.
    view = Utils.findRequiredView(source, R.id.resume_acce_upload_delete, "method 'onViewClicked'");
    deleteUploadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields lets the view hierarchy be released even if the activity object
    // outlives it.
    target.mImageButtonBack = null;
    target.mTextViewTitle = null;
    target.mTextViewSure = null;
    target.mButtonDelete = null;
    target.mEditTextName = null;
    target.mLinearLayoutUpload = null;
    target.mRelativeLayoutUpload = null;
    target.mImageViewUploadImg = null;
    target.mEditTextDescription = null;
    target.mTextViewDescriptionCount = null;
    target.mEditTextLink = null;
    target.mTextViewLinkCount = null;

    // Each listener is removed before its reference is nulled; reversing the order would throw a
    // NullPointerException.
    heanBack.setOnClickListener(null);
    heanBack = null;
    headSure.setOnClickListener(null);
    headSure = null;
    deleteButton.setOnClickListener(null);
    deleteButton = null;
    ((TextView) editName).removeTextChangedListener(name);
    name = null;
    editName = null;
    upLoadLayout.setOnClickListener(null);
    upLoadLayout = null;
    ((TextView) editDescription).removeTextChangedListener(description);
    description = null;
    editDescription = null;
    ((TextView) editLink).removeTextChangedListener(link);
    link = null;
    editLink = null;
    deleteUploadImg.setOnClickListener(null);
    deleteUploadImg = null;
    // Nulling target last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
