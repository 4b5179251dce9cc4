/*
 * Binds the third resume screen. It stores the back icon, five text views and four divider lines
 * on the activity, and sends clicks from the back icon, five touch areas and the next button to
 * the activity's onClick. Unlike the first two steps, the next button here gets only a listener
 * and no activity field. unbind clears the ten fields and the seven listeners, and it can run only
 * once per binding.
 */
package net.sollavan.zhitong.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ResumeStep3Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any further unbind call throw.
   */
  private ResumeStep3Activity target;

  private View ivBackClickView;

  private View touchAreaForCompanyNameClickView;

  private View touchAreaForStartTimeClickView;

  private View touchAreaForEndTimeClickView;

  private View touchAreaForPostNameClickView;

  private View touchAreaForDescriptionClickView;

  /**
   * The only reference to the next button anywhere in this binding, since the activity has no
   * field for it. unbind relies on it to remove the listener.
   */
  private View btnNextClickView;

  /**
   * Searches the window's decor view, so setContentView must run first or the required lookups
   * throw.
   */
  @UiThread
  public ResumeStep3Activity_ViewBinding(ResumeStep3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeStep3Activity_ViewBinding(final ResumeStep3Activity target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException naming this description if the ID is missing or if the view
    // is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back_resumeStep3Activity, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back_resumeStep3Activity, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Debounced: a tap arriving while an earlier debounced click is still pending is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName_resumeStep3Activity, "field 'tvCompanyName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime_resumeStep3Activity, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime_resumeStep3Activity, "field 'tvEndTime'", TextView.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tv_postName_resumeStep3Activity, "field 'tvPostName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description_resumeStep3Activity, "field 'tvDescription'", TextView.class);
    // Divider lines are bound as plain View, so no cast is checked.
    target.viewLineForCompanyName = Utils.findRequiredView(source, R.id.view_lineForCompanyName_resumeStep3Activity, "field 'viewLineForCompanyName'");
    target.viewLineForStartTime = Utils.findRequiredView(source, R.id.view_lineForStartTime_resumeStep3Activity, "field 'viewLineForStartTime'");
    target.viewLineForPosName = Utils.findRequiredView(source, R.id.view_lineForPostName_resumeStep3Activity, "field 'viewLineForPosName'");
    target.viewLineForDescription = Utils.findRequiredView(source, R.id.view_lineForDescription_resumeStep3Activity, "field 'viewLineForDescription'");
    // Each touch area is looked up only to attach a listener. The activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.view_touchAreaForCompanyName_resumeStep3Activity, "method 'onClick'");
    touchAreaForCompanyNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForStartTime_resumeStep3Activity, "method 'onClick'");
    touchAreaForStartTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForEndTime_resumeStep3Activity, "method 'onClick'");
    touchAreaForEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForPostName_resumeStep3Activity, "method 'onClick'");
    touchAreaForPostNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForDescription_resumeStep3Activity, "method 'onClick'");
    touchAreaForDescriptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description mentions only the method, so the exception for a missing ID names no field.
    view = Utils.findRequiredView(source, R.id.btn_next_resumeStep3Activity, "method 'onClick'");
    btnNextClickView = view;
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
    ResumeStep3Activity target = this.target;
    // A second unbind throws here because the first set this.target to null before clearing
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbound, the activity's view fields are null and must not be read.
    target.ivBack = null;
    target.tvCompanyName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvPostName = null;
    target.tvDescription = null;
    target.viewLineForCompanyName = null;
    target.viewLineForStartTime = null;
    target.viewLineForPosName = null;
    target.viewLineForDescription = null;

    // Removing the seven listeners drops the activity reference that each anonymous listener
    // captured.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    touchAreaForCompanyNameClickView.setOnClickListener(null);
    touchAreaForCompanyNameClickView = null;
    touchAreaForStartTimeClickView.setOnClickListener(null);
    touchAreaForStartTimeClickView = null;
    touchAreaForEndTimeClickView.setOnClickListener(null);
    touchAreaForEndTimeClickView = null;
    touchAreaForPostNameClickView.setOnClickListener(null);
    touchAreaForPostNameClickView = null;
    touchAreaForDescriptionClickView.setOnClickListener(null);
    touchAreaForDescriptionClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
  }
}
