/*
 * Connects the activity's layout views to its fields and routes their events to its handlers. The
 * constructor looks up each view by id, type-checks it into the matching field, and attaches
 * either a debounced click listener forwarding to onViewClicked or a text watcher forwarding
 * afterTextChanged to the matching handler. Views and watchers that received listeners are kept in
 * fields so that unbind can detach exactly those listeners, clear the activity's view fields and
 * then refuse a second call.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class ModifyTrainResumeActivity_ViewBinding<T extends ModifyTrainResumeActivity> implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Views holding a listener, and the watchers attached to them, are kept only so unbind can
   * remove them.
   */
  private View startTimeView;
  private View endTimeView;
  private View courseView;
  private TextWatcher courseWatcher;
  private View institutionsView;
  private TextWatcher institutionsWatcher;
  private View descriptionView;
  private TextWatcher descriptionWatcher;
  private View backView;
  private View sureView;
  private View deleteView;

  @UiThread
  public ModifyTrainResumeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is
    // missing; castView then checks the view's type before storing it.
    view = Utils.findRequiredView(source, R.id.resume_train_startTime, "field 'mTextViewStartTime' and method 'onViewClicked'");
    target.mTextViewStartTime = Utils.castView(view, R.id.resume_train_startTime, "field 'mTextViewStartTime'", TextView.class);
    startTimeView = view;
    // Clicks pass through a debouncing listener, so rapid repeated taps do not all reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resume_train_endTime, "field 'mTextViewEndTime' and method 'onViewClicked'");
    target.mTextViewEndTime = Utils.castView(view, R.id.resume_train_endTime, "field 'mTextViewEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resume_train_course, "field 'mEditTextTrainCourse' and method 'afterTrainCourseTextChanged'");
    target.mEditTextTrainCourse = Utils.castView(view, R.id.resume_train_course, "field 'mEditTextTrainCourse'", EditText.class);
    courseView = view;
    // Only afterTextChanged forwards; the other two callbacks stay empty because the activity's
    // handlers work on the final text.
    courseWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTrainCourseTextChanged(p0);
      }
    };
    ((TextView)view).addTextChangedListener(courseWatcher);
    view = Utils.findRequiredView(source, R.id.resume_train_institutions, "field 'mEditTextTrainInstitutions' and method 'afterTrainInstitutionsTextChanged'");
    target.mEditTextTrainInstitutions = Utils.castView(view, R.id.resume_train_institutions, "field 'mEditTextTrainInstitutions'", EditText.class);
    institutionsView = view;
    // Same watcher shape as the course field, forwarding to the institution handler.
    institutionsWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTrainInstitutionsTextChanged(p0);
      }
    };
    ((TextView)view).addTextChangedListener(institutionsWatcher);
    view = Utils.findRequiredView(source, R.id.resume_train_description, "field 'mEditTextTrainDescription' and method 'afterTrainDescriptionTextChanged'");
    target.mEditTextTrainDescription = Utils.castView(view, R.id.resume_train_description, "field 'mEditTextTrainDescription'", EditText.class);
    descriptionView = view;
    // Same watcher shape, forwarding to the description handler, which enforces the length limit.
    descriptionWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTrainDescriptionTextChanged(p0);
      }
    };
    ((TextView)view).addTextChangedListener(descriptionWatcher);
    // The count label gets no listener, so it is looked up and cast in one step and not kept for
    // unbind.
    target.mTextViewCountTips = Utils.findRequiredViewAsType(source, R.id.modify_train_content_count_tips, "field 'mTextViewCountTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "field 'mImageButtonBack' and method 'onViewClicked'");
    target.mImageButtonBack = Utils.castView(view, R.id.head_title_back, "field 'mImageButtonBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title label is also listener-free and only assigned.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTextViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mTextViewSure' and method 'onViewClicked'");
    target.mTextViewSure = Utils.castView(view, R.id.head_title_other, "field 'mTextViewSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_train_delete, "field 'mButtonDelete' and method 'onViewClicked'");
    target.mButtonDelete = Utils.castView(view, R.id.modify_train_delete, "field 'mButtonDelete'", Button.class);
    deleteView = view;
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
    // A second unbind throws instead of dereferencing the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity fields are nulled, so its null-checking getters return null after unbind.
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

    // Each listener is removed from the same view it was added to, and the kept reference is
    // dropped.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    ((TextView)courseView).removeTextChangedListener(courseWatcher);
    courseWatcher = null;
    courseView = null;
    ((TextView)institutionsView).removeTextChangedListener(institutionsWatcher);
    institutionsWatcher = null;
    institutionsView = null;
    ((TextView)descriptionView).removeTextChangedListener(descriptionWatcher);
    descriptionWatcher = null;
    descriptionView = null;
    backView.setOnClickListener(null);
    backView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    // Cleared last, so the state check at the top catches repeat calls.
    this.target = null;
  }
}
