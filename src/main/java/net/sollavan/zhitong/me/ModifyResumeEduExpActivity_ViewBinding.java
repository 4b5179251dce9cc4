/*
 * Binds the views of the ModifyResumeEduExpActivity screen to that activity's fields and sends
 * clicks on its clickable views to the activity's onClick. The two-argument constructor looks up
 * each id under a root view. It stores the result on the activity and, for each clickable view,
 * installs a debouncing listener and keeps its own reference to that view. unbind clears the
 * activity's fields, removes each listener it installed and drops those references, so it pairs
 * with exactly one construction and may run only once. All of it touches views and is marked for
 * the UI thread.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ModifyResumeEduExpActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind nulls it first, and a null here is also how a second unbind
   * call is detected.
   */
  private ModifyResumeEduExpActivity target;

  /**
   * Views that carry listeners are held separately from the activity's fields because several of
   * them (the touch areas and the back icon) have no activity field at all, and unbind still needs
   * them to remove their listeners.
   */
  private View saveClickView;

  private View deleteClickView;

  private View degreeTouchArea;

  private View timeTouchArea;

  private View schoolTouchArea;

  private View specialityTouchArea;

  private View backClickView;

  private View associationTouchArea;

  @UiThread
  public ModifyResumeEduExpActivity_ViewBinding(ModifyResumeEduExpActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the first required lookup throws IllegalStateException naming the missing
    // field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyResumeEduExpActivity_ViewBinding(final ModifyResumeEduExpActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // TextView. The quoted description only feeds that error message.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_modifyResumeEduExpActivity, "field 'tvTips'", TextView.class);
    // tvSave is both an activity field and a click source, so it is found once as a plain View,
    // then cast for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_save_modifyResumeEduExpActivity, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save_modifyResumeEduExpActivity, "field 'tvSave'", TextView.class);
    saveClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Every listener
    // here forwards to the same onClick, so the clicked view passed along is the only thing that
    // tells the eight clickable views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_modifyResumeEduExpActivity, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete_modifyResumeEduExpActivity, "field 'tvDelete'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree_modifyResumeEduExpActivity, "field 'tvDegree'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_modifyResumeEduExpActivity, "field 'tvTime'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school_modifyResumeEduExpActivity, "field 'tvSchool'", TextView.class);
    target.tvSpeciality = Utils.findRequiredViewAsType(source, R.id.tv_speciality_modifyResumeEduExpActivity, "field 'tvSpeciality'", TextView.class);
    target.tvAssociationActivity = Utils.findRequiredViewAsType(source, R.id.tv_associationActivity_modifyResumeEduExpActivity, "field 'tvAssociationActivity'", TextView.class);
    target.tvEmptyTipsForDegree = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForDegree_modifyResumeEduExpActivity, "field 'tvEmptyTipsForDegree'", TextView.class);
    target.tvEmptyTipsForTime = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForTime_modifyResumeEduExpActivity, "field 'tvEmptyTipsForTime'", TextView.class);
    target.tvEmptyTipsForSchool = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForSchool_modifyResumeEduExpActivity, "field 'tvEmptyTipsForSchool'", TextView.class);
    target.tvEmptyTipsForSpeciality = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForSpeciality_modifyResumeEduExpActivity, "field 'tvEmptyTipsForSpeciality'", TextView.class);
    // Groups are ConstraintLayout helpers that show or hide the views they reference together, so
    // they are bound as Group rather than TextView.
    target.groupForSpeciality = Utils.findRequiredViewAsType(source, R.id.group_speciality_modifyResumeEduExpActivity, "field 'groupForSpeciality'", Group.class);
    target.groupForSchool = Utils.findRequiredViewAsType(source, R.id.group_school_modifyResumeEduExpActivity, "field 'groupForSchool'", Group.class);
    // Touch areas are bound for clicks only; the activity gets no field for them, so this class
    // holds the sole reference needed to detach the listener later.
    view = Utils.findRequiredView(source, R.id.view_touchAreaForDegree_modifyResumeEduExpActivity, "method 'onClick'");
    degreeTouchArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForTime_modifyResumeEduExpActivity, "method 'onClick'");
    timeTouchArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForSchool_modifyResumeEduExpActivity, "method 'onClick'");
    schoolTouchArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForSpeciality_modifyResumeEduExpActivity, "method 'onClick'");
    specialityTouchArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_modifyResumeEduExpActivity, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForAssociationActivity_modifyResumeEduExpActivity, "method 'onClick'");
    associationTouchArea = view;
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
    ModifyResumeEduExpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 14 fields set in the constructor are reset to null, so the activity stops referring to
    // the bound views.
    target.tvTips = null;
    target.tvSave = null;
    target.tvDelete = null;
    target.tvDegree = null;
    target.tvTime = null;
    target.tvSchool = null;
    target.tvSpeciality = null;
    target.tvAssociationActivity = null;
    target.tvEmptyTipsForDegree = null;
    target.tvEmptyTipsForTime = null;
    target.tvEmptyTipsForSchool = null;
    target.tvEmptyTipsForSpeciality = null;
    target.groupForSpeciality = null;
    target.groupForSchool = null;

    // Each listener is removed before its view reference is dropped. The listeners capture the
    // activity, so leaving them attached would keep it reachable from the views.
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    degreeTouchArea.setOnClickListener(null);
    degreeTouchArea = null;
    timeTouchArea.setOnClickListener(null);
    timeTouchArea = null;
    schoolTouchArea.setOnClickListener(null);
    schoolTouchArea = null;
    specialityTouchArea.setOnClickListener(null);
    specialityTouchArea = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    associationTouchArea.setOnClickListener(null);
    associationTouchArea = null;
  }
}
