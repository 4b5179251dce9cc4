/*
 * Binds the views of a ResumeStep4Activity layout to the activity's fields and sends clicks from
 * five of those views to the activity's single onClick method. The two-argument constructor looks
 * up each view by id under a given root and, for typed fields, casts it to the expected class. The
 * one-argument form uses the window's decor view as that root. The five clickable views are also
 * kept in this object's own fields, so that unbind can detach their listeners after it has nulled
 * the activity's fields. unbind works once per instance; a second call throws.
 */
package net.sollavan.zhitong.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ResumeStep4Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses its null state to detect a
   * repeated call.
   */
  private ResumeStep4Activity target;

  private View view1093;

  private View view1075;

  private View view1072;

  private View view7f090d19;

  private View view1059;

  @UiThread
  public ResumeStep4Activity_ViewBinding(ResumeStep4Activity target) {
    // The decor view covers the whole window, so the activity's layout must already be set, or the
    // required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeStep4Activity_ViewBinding(final ResumeStep4Activity target, View source) {
    this.target = target;

    View view;
    target.mViewPop = Utils.findRequiredView(source, R.id.pop, "field 'mViewPop'");
    // The description string names both the field and the click method and appears only in the
    // error thrown when the view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back_resumeStep4Activity, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back_resumeStep4Activity, "field 'ivBack'", ImageView.class);
    // Kept in this object as well, because unbind nulls target.ivBack before it clears the
    // listener.
    view1093 = view;
    // Each listener forwards to the same target.onClick, which has to tell the views apart by the
    // id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.radioGroupForJobType = Utils.findRequiredViewAsType(source, R.id.radioGroup_jobType_resumeStep4Activity, "field 'radioGroupForJobType'", RadioGroup.class);
    target.rbtnAllTime = Utils.findRequiredViewAsType(source, R.id.rbtn_allTime_resumeStep4Activity, "field 'rbtnAllTime'", RadioButton.class);
    target.rbtnPartTime = Utils.findRequiredViewAsType(source, R.id.rbtn_partTime_resumeStep4Activity, "field 'rbtnPartTime'", RadioButton.class);
    target.rbtnPractice = Utils.findRequiredViewAsType(source, R.id.rbtn_practice_resumeStep4Activity, "field 'rbtnPractice'", RadioButton.class);
    target.tvJobLocation = Utils.findRequiredViewAsType(source, R.id.tv_jobLocation_resumeStep4Activity, "field 'tvJobLocation'", TextView.class);
    target.viewLineForJobLocation = Utils.findRequiredView(source, R.id.view_lineForJobLocation_resumeStep4Activity, "field 'viewLineForJobLocation'");
    target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tv_jobName_resumeStep4Activity, "field 'tvJobName'", TextView.class);
    target.viewLineForJobName = Utils.findRequiredView(source, R.id.view_lineForJobName_resumeStep4Activity, "field 'viewLineForJobName'");
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary_resumeStep4Activity, "field 'tvSalary'", TextView.class);
    target.viewLineForSalary = Utils.findRequiredView(source, R.id.view_lineForSalary_resumeStep4Activity, "field 'viewLineForSalary'");
    // This touch area gets a click listener but no activity field, so this object's reference is
    // the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.view_touchAreaForJobLocation_resumeStep4Activity, "method 'onClick'");
    view1075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForJobName_resumeStep4Activity, "method 'onClick'");
    view1072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForSalary_resumeStep4Activity, "method 'onClick'");
    view7f090d19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next button is bound the same way: a click handler only, held here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_next_resumeStep4Activity, "method 'onClick'");
    view1059 = view;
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
    ResumeStep4Activity target = this.target;
    // Any call after the first lands here, because the next statement clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a second call is refused even if the rest of this method
    // throws.
    this.target = null;

    target.mViewPop = null;
    target.ivBack = null;
    target.radioGroupForJobType = null;
    target.rbtnAllTime = null;
    target.rbtnPartTime = null;
    target.rbtnPractice = null;
    target.tvJobLocation = null;
    target.viewLineForJobLocation = null;
    target.tvJobName = null;
    target.viewLineForJobName = null;
    target.tvSalary = null;
    target.viewLineForSalary = null;

    // The listeners are removed through this object's own references, since the activity fields no
    // longer point at these views.
    view1093.setOnClickListener(null);
    view1093 = null;
    view1075.setOnClickListener(null);
    view1075 = null;
    view1072.setOnClickListener(null);
    view1072 = null;
    view7f090d19.setOnClickListener(null);
    view7f090d19 = null;
    view1059.setOnClickListener(null);
    view1059 = null;
  }
}
