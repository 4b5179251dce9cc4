/*
 * Binds the training-resume edit screen's views to fields of ModifyTrainResumeActivity, routes its
 * clicks and text edits to that activity, and undoes all of it in unbind. The constructor finds
 * each view under the source view with ButterKnife's Utils, which throws if a required id is
 * missing or has the wrong type. It stores each view on the target and keeps a private reference
 * to every view that got a listener. All five clickable views share the target's single
 * onViewClicked, so that method must tell them apart by view id. unbind may run only once, after
 * construction; it clears the target's fields, detaches every listener and drops the saved
 * references.
 */
package net.sollavan.zhitong.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ModifyTrainResumeActivity_ViewBinding implements Unbinder {
  private ModifyTrainResumeActivity target;

  /**
   * Each view field below holds a view that received a listener, so unbind can detach it later;
   * all are null after unbind.
   */
  private View view7f0907c7;

  private View view7f0907c5;

  private View view7f0907c3;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher view7f0907c3TextWatcher;

  private View view7f0907c6;

  private TextWatcher view7f0907c6TextWatcher;

  private View view7f0907c4;

  private TextWatcher view7f0907c4TextWatcher;

  private View view7f09029a;

  private View view7f09029d;

  private View view7f0905c5;

  @UiThread
  public ModifyTrainResumeActivity_ViewBinding(ModifyTrainResumeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyTrainResumeActivity_ViewBinding(final ModifyTrainResumeActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is missing or
    // cannot be cast.
    view = Utils.findRequiredView(source, R.id.resume_train_startTime, "field 'mTextViewStartTime' and method 'onViewClicked'");
    target.mTextViewStartTime = Utils.castView(view, R.id.resume_train_startTime, "field 'mTextViewStartTime'", TextView.class);
    view7f0907c7 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resume_train_endTime, "field 'mTextViewEndTime' and method 'onViewClicked'");
    target.mTextViewEndTime = Utils.castView(view, R.id.resume_train_endTime, "field 'mTextViewEndTime'", TextView.class);
    view7f0907c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, each required EditText gets a watcher whose only active callback is
    // afterTextChanged, which passes the live Editable to the matching target method; the other
    // two callbacks are empty.
    view = Utils.findRequiredView(source, R.id.resume_train_course, "field 'mEditTextTrainCourse' and method 'afterTrainCourseTextChanged'");
    target.mEditTextTrainCourse = Utils.castView(view, R.id.resume_train_course, "field 'mEditTextTrainCourse'", EditText.class);
    view7f0907c3 = view;
    view7f0907c3TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTrainCourseTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0907c3TextWatcher);
    view = Utils.findRequiredView(source, R.id.resume_train_institutions, "field 'mEditTextTrainInstitutions' and method 'afterTrainInstitutionsTextChanged'");
    target.mEditTextTrainInstitutions = Utils.castView(view, R.id.resume_train_institutions, "field 'mEditTextTrainInstitutions'", EditText.class);
    view7f0907c6 = view;
    view7f0907c6TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTrainInstitutionsTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0907c6TextWatcher);
    view = Utils.findRequiredView(source, R.id.resume_train_description, "field 'mEditTextTrainDescription' and method 'afterTrainDescriptionTextChanged'");
    target.mEditTextTrainDescription = Utils.castView(view, R.id.resume_train_description, "field 'mEditTextTrainDescription'", EditText.class);
    view7f0907c4 = view;
    view7f0907c4TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTrainDescriptionTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0907c4TextWatcher);
    // Bound by type with no listener, so no reference is saved and unbind only nulls the field on
    // the target.
    target.mTextViewCountTips = Utils.findRequiredViewAsType(source, R.id.modify_train_content_count_tips, "field 'mTextViewCountTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "field 'mImageButtonBack' and method 'onViewClicked'");
    target.mImageButtonBack = Utils.castView(view, R.id.head_title_back, "field 'mImageButtonBack'", ImageButton.class);
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTextViewTitle'", TextView.class);
    // The "sure" view is in the head layout but shares onViewClicked with the back, time and
    // delete views.
    view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mTextViewSure' and method 'onViewClicked'");
    target.mTextViewSure = Utils.castView(view, R.id.head_title_other, "field 'mTextViewSure'", TextView.class);
    view7f09029d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_train_delete, "field 'mButtonDelete' and method 'onViewClicked'");
    target.mButtonDelete = Utils.castView(view, R.id.modify_train_delete, "field 'mButtonDelete'", Button.class);
    view7f0905c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last lookup; any failure before this point throws, leaving the target partly bound.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_modifyTrainResumeActivity, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyTrainResumeActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is set to null just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the activity drop its references to the views.
    target.mTextViewStartTime = null;
    target.mTextViewEndTime = null;
    target.mEditTextTrainCourse = null;
    target.mEditTextTrainInstitutions = null;
    target.mEditTextTrainDescription = null;
    target.mTextViewCountTips = null;
    target.mImageButtonBack = null;
    target.mTextViewTitle = null;
    target.mTextViewSure = null;
    target.mButtonDelete = null;
    target.tvTips = null;

    // Each listener is detached before its reference is nulled, because the reference is the only
    // way left to reach that view; the detached listeners are the anonymous classes that hold the
    // target.
    view7f0907c7.setOnClickListener(null);
    view7f0907c7 = null;
    view7f0907c5.setOnClickListener(null);
    view7f0907c5 = null;
    ((TextView) view7f0907c3).removeTextChangedListener(view7f0907c3TextWatcher);
    // The watcher is removed before this field is cleared; the same order repeats for the other
    // two text fields.
    view7f0907c3TextWatcher = null;
    view7f0907c3 = null;
    ((TextView) view7f0907c6).removeTextChangedListener(view7f0907c6TextWatcher);
    view7f0907c6TextWatcher = null;
    view7f0907c6 = null;
    ((TextView) view7f0907c4).removeTextChangedListener(view7f0907c4TextWatcher);
    view7f0907c4TextWatcher = null;
    view7f0907c4 = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f09029d.setOnClickListener(null);
    view7f09029d = null;
    view7f0905c5.setOnClickListener(null);
    view7f0905c5 = null;
  }
}
