/*
 * Connects ModifyCertResumeActivity's view fields and handlers to its layout. The constructor
 * looks up each required view under the source view and stores it on the target. Clicks on seven
 * views go to onViewClicked, and edits of the grade field go to afterCertGrsdeTextChanged. The
 * view fields held here keep the listener-bearing views so unbind can detach exactly what was
 * attached. unbind clears the target's view fields, and a second call throws.
 */
package net.sollavan.zhitong.me;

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

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ModifyCertResumeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, which is how a repeated unbind is detected.
   */
  private ModifyCertResumeActivity target;

  private View view7f09029a;

  private View view7f09029d;

  private View view7f090753;

  private View view7f090756;

  private View view7f090754;

  /**
   * Kept so unbind can remove this exact watcher instance from the grade field; removing a
   * different instance would leave this one attached.
   */
  private TextWatcher view7f090754TextWatcher;

  private View view7f0905b9;

  private View view7f090757;

  private View view7f0900bc;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set;
   * Utils.findRequiredView throws if any required id is absent.
   */
  @UiThread
  public ModifyCertResumeActivity_ViewBinding(ModifyCertResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyCertResumeActivity_ViewBinding(final ModifyCertResumeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception thrown for a missing or wrongly typed
    // view. The one view found here serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.head_title_back, "field 'mImageButtonBack' and method 'onViewClicked'");
    target.mImageButtonBack = Utils.castView(view, R.id.head_title_back, "field 'mImageButtonBack'", ImageButton.class);
    view7f09029a = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a handler are not stored in this class, since unbind only has to null the
    // target field for them.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTextViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mTextViewSure' and method 'onViewClicked'");
    target.mTextViewSure = Utils.castView(view, R.id.head_title_other, "field 'mTextViewSure'", TextView.class);
    view7f09029d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resume_cert_certificateNameContainer, "field 'mLinearLayoutCertName' and method 'onViewClicked'");
    target.mLinearLayoutCertName = Utils.castView(view, R.id.resume_cert_certificateNameContainer, "field 'mLinearLayoutCertName'", LinearLayout.class);
    view7f090753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextViewCertName = Utils.findRequiredViewAsType(source, R.id.resume_cert_certificateName, "field 'mTextViewCertName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resume_cert_timeContainer, "field 'mLinearLayoutTime' and method 'onViewClicked'");
    target.mLinearLayoutTime = Utils.castView(view, R.id.resume_cert_timeContainer, "field 'mLinearLayoutTime'", LinearLayout.class);
    view7f090756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.resume_cert_time, "field 'mTextViewTime'", TextView.class);
    // For the grade EditText only afterTextChanged forwards to the activity; the other two watcher
    // callbacks are empty.
    view = Utils.findRequiredView(source, R.id.resume_cert_grade, "field 'mEditTextGrade' and method 'afterCertGrsdeTextChanged'");
    target.mEditTextGrade = Utils.castView(view, R.id.resume_cert_grade, "field 'mEditTextGrade'", EditText.class);
    view7f090754 = view;
    view7f090754TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterCertGrsdeTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090754TextWatcher);
    // The delete button and the upload container below share the same onViewClicked entry point,
    // which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.modify_resume_delete_cert, "field 'mButtonDelete' and method 'onViewClicked'");
    target.mButtonDelete = Utils.castView(view, R.id.modify_resume_delete_cert, "field 'mButtonDelete'", Button.class);
    view7f0905b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resume_cert_upload, "field 'mLinearLayoutUpload' and method 'onViewClicked'");
    target.mLinearLayoutUpload = Utils.castView(view, R.id.resume_cert_upload, "field 'mLinearLayoutUpload'", LinearLayout.class);
    view7f090757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container and preview image for the certificate file; of the three file views, only the
    // delete icon gets a click handler.
    target.mRelativeLayoutCertFile = Utils.findRequiredViewAsType(source, R.id.certificateFile_content, "field 'mRelativeLayoutCertFile'", RelativeLayout.class);
    target.mImageViewCertFile = Utils.findRequiredViewAsType(source, R.id.certificateFile, "field 'mImageViewCertFile'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.certificateFile_delete, "field 'mImageViewCertFileDelete' and method 'onViewClicked'");
    target.mImageViewCertFileDelete = Utils.castView(view, R.id.certificateFile_delete, "field 'mImageViewCertFileDelete'", ImageView.class);
    view7f0900bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases in two passes: it first nulls the target's view fields so the activity stops holding
   * the views, then detaches every listener so the views stop holding the activity through the
   * anonymous classes.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModifyCertResumeActivity target = this.target;
    // The target is read and nulled before any other work, so a second call fails here instead of
    // touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f09029d.setOnClickListener(null);
    view7f09029d = null;
    view7f090753.setOnClickListener(null);
    view7f090753 = null;
    view7f090756.setOnClickListener(null);
    view7f090756 = null;
    ((TextView) view7f090754).removeTextChangedListener(view7f090754TextWatcher);
    // Dropped only after the removeTextChangedListener call just above has used it to detach the
    // grade watcher.
    view7f090754TextWatcher = null;
    view7f090754 = null;
    view7f0905b9.setOnClickListener(null);
    view7f0905b9 = null;
    view7f090757.setOnClickListener(null);
    view7f090757 = null;
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
  }
}
