/*
 * Looks up the views of the first resume screen by ID, stores them in the activity's fields, and
 * sends clicks on the back icon, the next button and three touch areas to the activity's single
 * onClick method. All binding happens once, in the constructor, against a root view. unbind
 * reverses it by nulling the activity's fields and detaching each listener set here. The five
 * click views are kept in this object's own fields because three of them have no field on the
 * activity, and unbind needs all five to remove their listeners.
 */
package net.sollavan.zhitong.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ResumeStep1Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private ResumeStep1Activity target;

  private View ivBackClickView;

  private View btnNextClickView;

  private View touchAreaForBirthClickView;

  private View touchAreaForLocationClickView;

  private View touchAreaForYearForFirstJobClickView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   * Otherwise the first required lookup fails with IllegalStateException.
   */
  @UiThread
  public ResumeStep1Activity_ViewBinding(ResumeStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeStep1Activity_ViewBinding(final ResumeStep1Activity target, View source) {
    this.target = target;

    // Holds each view that needs a listener, whether or not it also gets a field on the activity.
    View view;
    // findRequiredView throws IllegalStateException naming this description if the ID is absent
    // under source. castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back_resumeStep1Activity, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back_resumeStep1Activity, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here forwards the tapped view to this same method, so onClick receives
        // clicks from all five sources and can tell them apart only by its argument.
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_resumeStep1Activity, "field 'tvTitle'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_resumeStep1Activity, "field 'tvTips'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name_resumeStep1Activity, "field 'etName'", EditText.class);
    target.radioGroupForSex = Utils.findRequiredViewAsType(source, R.id.radioGroup_sex_resumeStep1Activity, "field 'radioGroupForSex'", RadioGroup.class);
    target.rbtnMan = Utils.findRequiredViewAsType(source, R.id.rbtn_man_resumeStep1Activity, "field 'rbtnMan'", RadioButton.class);
    target.rbtnWoman = Utils.findRequiredViewAsType(source, R.id.rbtn_woman_resumeStep1Activity, "field 'rbtnWoman'", RadioButton.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth_resumeStep1Activity, "field 'tvBirth'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_resumeStep1Activity, "field 'tvLocation'", TextView.class);
    target.radioGroupForIdentity = Utils.findRequiredViewAsType(source, R.id.radioGroup_identity_resumeStep1Activity, "field 'radioGroupForIdentity'", RadioGroup.class);
    target.rbtnWorker = Utils.findRequiredViewAsType(source, R.id.rbtn_worker_resumeStep1Activity, "field 'rbtnWorker'", RadioButton.class);
    target.rbtnStudent = Utils.findRequiredViewAsType(source, R.id.rbtn_student_resumeStep1Activity, "field 'rbtnStudent'", RadioButton.class);
    target.tvYearForFirstJob = Utils.findRequiredViewAsType(source, R.id.tv_yearForFirstJob_resumeStep1Activity, "field 'tvYearForFirstJob'", TextView.class);
    // Bound as a ConstraintLayout Group, whose visibility applies to every view it references, so
    // the first-job row can be shown or hidden as a unit.
    target.groupYearForFirstJob = Utils.findRequiredViewAsType(source, R.id.group_yearForFirstJob_resumeStep1Activity, "field 'groupYearForFirstJob'", Group.class);
    view = Utils.findRequiredView(source, R.id.btn_next_resumeStep1Activity, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next_resumeStep1Activity, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Divider lines are bound as plain View, so no type check is made.
    target.viewLineForNameAndSex = Utils.findRequiredView(source, R.id.view_lineForNameAndSex_resumeStep1Activity, "field 'viewLineForNameAndSex'");
    target.viewLineForBirth = Utils.findRequiredView(source, R.id.view_lineForBirth_resumeStep1Activity, "field 'viewLineForBirth'");
    target.viewLineForLocation = Utils.findRequiredView(source, R.id.view_lineForLocation_resumeStep1Activity, "field 'viewLineForLocation'");
    target.viewLineForYearForFirstJob = Utils.findRequiredView(source, R.id.view_lineForYearForFirstJob_resumeStep1Activity, "field 'viewLineForYearForFirstJob'");
    // The touch areas have no field on the activity. The only reference kept is this binding's
    // field, which unbind uses.
    view = Utils.findRequiredView(source, R.id.view_touchAreaForBirth_resumeStep1Activity, "method 'onClick'");
    touchAreaForBirthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForLocation_resumeStep1Activity, "method 'onClick'");
    touchAreaForLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForYearForFirstJob_resumeStep1Activity, "method 'onClick'");
    touchAreaForYearForFirstJobClickView = view;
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
    ResumeStep1Activity target = this.target;
    // A second call fails here because the first call cleared this.target. Clearing it before the
    // rest of the work also marks the bindings as released even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no views, and any later use of these fields gets a
    // NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTips = null;
    target.etName = null;
    target.radioGroupForSex = null;
    target.rbtnMan = null;
    target.rbtnWoman = null;
    target.tvBirth = null;
    target.tvLocation = null;
    target.radioGroupForIdentity = null;
    target.rbtnWorker = null;
    target.rbtnStudent = null;
    target.tvYearForFirstJob = null;
    target.groupYearForFirstJob = null;
    target.btnNext = null;
    target.viewLineForNameAndSex = null;
    target.viewLineForBirth = null;
    target.viewLineForLocation = null;
    target.viewLineForYearForFirstJob = null;

    // Each anonymous listener captured the activity. Removing it stops a view that outlives the
    // activity from keeping the activity reachable.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
    touchAreaForBirthClickView.setOnClickListener(null);
    touchAreaForBirthClickView = null;
    touchAreaForLocationClickView.setOnClickListener(null);
    touchAreaForLocationClickView = null;
    touchAreaForYearForFirstJobClickView.setOnClickListener(null);
    touchAreaForYearForFirstJobClickView = null;
  }
}
