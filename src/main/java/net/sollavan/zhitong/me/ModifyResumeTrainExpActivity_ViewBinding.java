/*
 * Connects the activity's annotated fields and click handler to views found by id under a root
 * view. Each field is looked up and cast to TextView. Eight clickable views get a debouncing
 * listener that passes the clicked view to target.onClick. Those views are also kept here so
 * unbind can detach their listeners, clear every field it set on the target and refuse a second
 * call.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

/**
 * target is non-null from construction until unbind; null marks a binding that has already been
 * cleared.
 */
public class ModifyResumeTrainExpActivity_ViewBinding implements Unbinder {
  private ModifyResumeTrainExpActivity target;

  /**
   * Each view given a click listener is stored only so unbind can remove that listener; views
   * bound only as fields have no entry.
   */
  private View viewDelete;

  private View viewBack;

  private View viewSave;

  private View viewTouchAreaForTrainSchoolName;

  private View viewTouchAreaForBeginTime;

  private View viewTouchAreaForEndTime;

  private View viewTouchAreaForTrainCourse;

  private View viewTouchAreaForDescription;

  @UiThread
  public ModifyResumeTrainExpActivity_ViewBinding(ModifyResumeTrainExpActivity target) {
    // Looks views up under the window's decor view, so the content layout must already be set; if
    // an id is missing, the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyResumeTrainExpActivity_ViewBinding(final ModifyResumeTrainExpActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_modifyResumeTrainExpActivity, "field 'tvTips'", TextView.class);
    // The delete view is both a field and a click target. It is fetched once as a plain View, cast
    // for the field and kept for unbind; the description string names both uses in the lookup's
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_delete_modifyResumeTrainExpActivity, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete_modifyResumeTrainExpActivity, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession before calling doClick,
    // so a rapid double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTrainSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_trainSchoolName_modifyResumeTrainExpActivity, "field 'tvTrainSchoolName'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_beginTime_modifyResumeTrainExpActivity, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime_modifyResumeTrainExpActivity, "field 'tvEndTime'", TextView.class);
    target.tvTrainCourse = Utils.findRequiredViewAsType(source, R.id.tv_trainCourse_modifyResumeTrainExpActivity, "field 'tvTrainCourse'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description_modifyResumeTrainExpActivity, "field 'tvDescription'", TextView.class);
    target.tvEmptyTipsForTrainSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForTrainSchoolName_modifyResumeTrainExpActivity, "field 'tvEmptyTipsForTrainSchoolName'", TextView.class);
    target.tvEmptyTipsForBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForBeginTime_modifyResumeTrainExpActivity, "field 'tvEmptyTipsForBeginTime'", TextView.class);
    target.tvEmptyTipsForTrainCourse = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForTrainCourse_modifyResumeTrainExpActivity, "field 'tvEmptyTipsForTrainCourse'", TextView.class);
    // The remaining seven views are click targets only, each with the same forwarding listener,
    // and each is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back_modifyResumeTrainExpActivity, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_modifyResumeTrainExpActivity, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForTrainSchoolName_modifyResumeTrainExpActivity, "method 'onClick'");
    viewTouchAreaForTrainSchoolName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForBeginTime_modifyResumeTrainExpActivity, "method 'onClick'");
    viewTouchAreaForBeginTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForEndTime_modifyResumeTrainExpActivity, "method 'onClick'");
    viewTouchAreaForEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForTrainCourse_modifyResumeTrainExpActivity, "method 'onClick'");
    viewTouchAreaForTrainCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForDescription_modifyResumeTrainExpActivity, "method 'onClick'");
    viewTouchAreaForDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyResumeTrainExpActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.tvTips = null;
    target.tvDelete = null;
    target.tvTrainSchoolName = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvTrainCourse = null;
    target.tvDescription = null;
    target.tvEmptyTipsForTrainSchoolName = null;
    target.tvEmptyTipsForBeginTime = null;
    target.tvEmptyTipsForTrainCourse = null;

    // Listeners are detached before the references are dropped, so the views can no longer call
    // back into the activity after unbinding.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewTouchAreaForTrainSchoolName.setOnClickListener(null);
    viewTouchAreaForTrainSchoolName = null;
    viewTouchAreaForBeginTime.setOnClickListener(null);
    viewTouchAreaForBeginTime = null;
    viewTouchAreaForEndTime.setOnClickListener(null);
    viewTouchAreaForEndTime = null;
    viewTouchAreaForTrainCourse.setOnClickListener(null);
    viewTouchAreaForTrainCourse = null;
    viewTouchAreaForDescription.setOnClickListener(null);
    viewTouchAreaForDescription = null;
  }
}
