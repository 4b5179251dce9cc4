/*
 * Binds the second resume screen. Fourteen views are looked up by ID and stored on the activity,
 * and clicks on the back icon, the next button and four touch areas go to the activity's single
 * onClick. The constructor does all the work in one pass. unbind undoes it once, nulling the
 * activity's fields and detaching the six listeners whose views are kept in this object's fields.
 */
package net.sollavan.zhitong.register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ResumeStep2Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value here means the bindings were already released.
   */
  private ResumeStep2Activity target;

  private View ivBackClickView;

  private View btnNextClickView;

  /**
   * The touch areas have no field on the activity, so these fields are the only handle unbind has
   * for removing their listeners.
   */
  private View touchAreaForDegreeClickView;

  private View touchAreaForTimeClickView;

  private View touchAreaForSchoolClickView;

  private View touchAreaForSpecialityClickView;

  /**
   * Uses the decor view as the search root, so views are found anywhere in the window. The layout
   * must be inflated before this runs.
   */
  @UiThread
  public ResumeStep2Activity_ViewBinding(ResumeStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeStep2Activity_ViewBinding(final ResumeStep2Activity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the IllegalStateException thrown when the ID is missing,
    // or, from castView, when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back_resumeStep2Activity, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back_resumeStep2Activity, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, so rapid repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_resumeStep2Activity, "field 'tvTitle'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_resumeStep2Activity, "field 'tvTips'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree_resumeStep2Activity, "field 'tvDegree'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_resumeStep2Activity, "field 'tvTime'", TextView.class);
    target.viewLineForDegree = Utils.findRequiredView(source, R.id.view_lineForDegree_resumeStep2Activity, "field 'viewLineForDegree'");
    target.viewLineForTime = Utils.findRequiredView(source, R.id.view_lineForTime_resumeStep2Activity, "field 'viewLineForTime'");
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school_resumeStep2Activity, "field 'tvSchool'", TextView.class);
    // A ConstraintLayout Group applies its visibility to every view it references, so these fields
    // let the activity toggle the school and speciality rows as units.
    target.groupForSchool = Utils.findRequiredViewAsType(source, R.id.group_school_resumeStep2Activity, "field 'groupForSchool'", Group.class);
    target.tvSpeciality = Utils.findRequiredViewAsType(source, R.id.tv_speciality_resumeStep2Activity, "field 'tvSpeciality'", TextView.class);
    target.groupForSpeciality = Utils.findRequiredViewAsType(source, R.id.group_speciality_resumeStep2Activity, "field 'groupForSpeciality'", Group.class);
    target.viewLineForSchool = Utils.findRequiredView(source, R.id.view_lineForSchool_resumeStep2Activity, "field 'viewLineForSchool'");
    target.viewLineForSpeciality = Utils.findRequiredView(source, R.id.view_lineForSpeciality_resumeStep2Activity, "field 'viewLineForSpeciality'");
    view = Utils.findRequiredView(source, R.id.btn_next_resumeStep2Activity, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next_resumeStep2Activity, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All six click sources call the same target method, which tells them apart only by the View
    // passed in.
    view = Utils.findRequiredView(source, R.id.view_touchAreaForDegree_resumeStep2Activity, "method 'onClick'");
    touchAreaForDegreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForTime_resumeStep2Activity, "method 'onClick'");
    touchAreaForTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForSchool_resumeStep2Activity, "method 'onClick'");
    touchAreaForSchoolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForSpeciality_resumeStep2Activity, "method 'onClick'");
    touchAreaForSpecialityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeStep2Activity target = this.target;
    // Guards against a double unbind. The target is nulled before anything else, so even a failure
    // further down leaves the bindings marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTips = null;
    target.tvDegree = null;
    target.tvTime = null;
    target.viewLineForDegree = null;
    target.viewLineForTime = null;
    target.tvSchool = null;
    target.groupForSchool = null;
    target.tvSpeciality = null;
    target.groupForSpeciality = null;
    target.viewLineForSchool = null;
    target.viewLineForSpeciality = null;
    target.btnNext = null;

    // Detaching each listener drops its captured reference to the activity, so these views no
    // longer keep the activity reachable.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
    touchAreaForDegreeClickView.setOnClickListener(null);
    touchAreaForDegreeClickView = null;
    touchAreaForTimeClickView.setOnClickListener(null);
    touchAreaForTimeClickView = null;
    touchAreaForSchoolClickView.setOnClickListener(null);
    touchAreaForSchoolClickView = null;
    touchAreaForSpecialityClickView.setOnClickListener(null);
    touchAreaForSpecialityClickView = null;
  }
}
