/*
 * Connects the certificate-editing screen's views to the activity. The constructor looks up each
 * view in the source hierarchy, stores it in the activity's fields, and attaches click or
 * text-change callbacks; unbind reverses all of this. Every clickable view calls the single
 * onViewClicked(View) handler, so the activity must tell the clicks apart by view id. Edits to the
 * grade field go to afterCertGrsdeTextChanged once each change is complete. Views that carry
 * listeners are also kept in this object's own fields, so unbind can still detach the listeners
 * after the activity's fields have been cleared.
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

public class ModifyCertResumeActivity_ViewBinding<T extends ModifyCertResumeActivity> implements Unbinder {
  /**
   * The activity being bound. It stays non-null from construction until unbind, and a null value
   * is how unbind detects a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener. It is set in the constructor and
   * nulled in unbind, like the other private View fields below.
   */
  private View view2131296726;

  private View view2131296729;

  private View view2131297602;

  private View view2131297605;

  private View view2131297603;

  /**
   * The exact watcher instance added to the grade field. removeTextChangedListener only removes
   * the instance that was added, so it must be stored.
   */
  private TextWatcher view2131297603TextWatcher;

  private View view2131297249;

  private View view2131297606;

  private View view2131296387;

  /**
   * Must run on the UI thread because it touches views. Each required lookup throws if the view is
   * absent or has the wrong class, and the quoted field or method text appears in the error
   * message.
   */
  @UiThread
  public ModifyCertResumeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is kept separate from castView because the same view is needed both as a
    // typed activity field and as the plain View that receives the listener.
    view = Utils.findRequiredView(source, R.id.head_title_back, "field 'mImageButtonBack' and method 'onViewClicked'");
    target.mImageButtonBack = Utils.castView(view, R.id.head_title_back, "field 'mImageButtonBack'", ImageButton.class);
    view2131296726 = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title only displays text and gets no listener, so a single typed lookup is enough.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTextViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mTextViewSure' and method 'onViewClicked'");
    target.mTextViewSure = Utils.castView(view, R.id.head_title_other, "field 'mTextViewSure'", TextView.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resume_cert_certificateNameContainer, "field 'mLinearLayoutCertName' and method 'onViewClicked'");
    target.mLinearLayoutCertName = Utils.castView(view, R.id.resume_cert_certificateNameContainer, "field 'mLinearLayoutCertName'", LinearLayout.class);
    view2131297602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextViewCertName = Utils.findRequiredViewAsType(source, R.id.resume_cert_certificateName, "field 'mTextViewCertName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resume_cert_timeContainer, "field 'mLinearLayoutTime' and method 'onViewClicked'");
    target.mLinearLayoutTime = Utils.castView(view, R.id.resume_cert_timeContainer, "field 'mLinearLayoutTime'", LinearLayout.class);
    view2131297605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.resume_cert_time, "field 'mTextViewTime'", TextView.class);
    // The grade field is bound with a watcher instead of a click listener.
    view = Utils.findRequiredView(source, R.id.resume_cert_grade, "field 'mEditTextGrade' and method 'afterCertGrsdeTextChanged'");
    target.mEditTextGrade = Utils.castView(view, R.id.resume_cert_grade, "field 'mEditTextGrade'", EditText.class);
    view2131297603 = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are left empty, so
    // the handler sees the finished Editable after each edit.
    view2131297603TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterCertGrsdeTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131297603TextWatcher);
    view = Utils.findRequiredView(source, R.id.modify_resume_delete_cert, "field 'mButtonDelete' and method 'onViewClicked'");
    target.mButtonDelete = Utils.castView(view, R.id.modify_resume_delete_cert, "field 'mButtonDelete'", Button.class);
    view2131297249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resume_cert_upload, "field 'mLinearLayoutUpload' and method 'onViewClicked'");
    target.mLinearLayoutUpload = Utils.castView(view, R.id.resume_cert_upload, "field 'mLinearLayoutUpload'", LinearLayout.class);
    view2131297606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The certificate file container and its image are display-only; only the delete icon next to
    // them is clickable.
    target.mRelativeLayoutCertFile = Utils.findRequiredViewAsType(source, R.id.certificateFile_content, "field 'mRelativeLayoutCertFile'", RelativeLayout.class);
    target.mImageViewCertFile = Utils.findRequiredViewAsType(source, R.id.certificateFile, "field 'mImageViewCertFile'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.certificateFile_delete, "field 'mImageViewCertFileDelete' and method 'onViewClicked'");
    target.mImageViewCertFileDelete = Utils.castView(view, R.id.certificateFile_delete, "field 'mImageViewCertFileDelete'", ImageView.class);
    view2131296387 = view;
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
    // Calling unbind twice fails fast instead of dereferencing views that have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's view fields means the activity no longer holds views from a
    // hierarchy it is done with.
    target.mImageButtonBack = null;
    target.mTextViewTitle = null;
    target.mTextViewSure = null;
    target.mLinearLayoutCertName = null;
    target.mTextViewCertName = null;
    target.mLinearLayoutTime = null;
    target.mTextViewTime = null;
    target.mEditTextGrade = null;
    target.mButtonDelete = null;
    target.mLinearLayoutUpload = null;
    target.mRelativeLayoutCertFile = null;
    target.mImageViewCertFile = null;
    target.mImageViewCertFileDelete = null;

    // Each listener captures the target, so removing the listeners breaks the link from the views
    // back to the activity.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131297602.setOnClickListener(null);
    view2131297602 = null;
    view2131297605.setOnClickListener(null);
    view2131297605 = null;
    ((TextView) view2131297603).removeTextChangedListener(view2131297603TextWatcher);
    // Nulled only after the watcher has been removed from the field, because removal needs this
    // same instance.
    view2131297603TextWatcher = null;
    view2131297603 = null;
    view2131297249.setOnClickListener(null);
    view2131297249 = null;
    view2131297606.setOnClickListener(null);
    view2131297606 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;

    // Cleared last. This marks the binding as finished, so any later unbind call hits the guard
    // and throws.
    this.target = null;
  }
}
