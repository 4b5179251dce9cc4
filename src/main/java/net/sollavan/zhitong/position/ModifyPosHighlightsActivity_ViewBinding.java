/*
 * Binds ModifyPosHighlightsActivity to its layout. The constructor looks up the title text and the
 * six flow layouts into the activity's fields. It also routes the title bar back button to
 * onViewClicked, and unbind undoes both steps. Every lookup is required, so binding fails if the
 * content view lacks any of these ids.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class ModifyPosHighlightsActivity_ViewBinding implements Unbinder {
  private ModifyPosHighlightsActivity target;

  /**
   * Kept only so that unbind can detach the back button's click listener.
   */
  private View view7f09029a;

  @UiThread
  public ModifyPosHighlightsActivity_ViewBinding(ModifyPosHighlightsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPosHighlightsActivity_ViewBinding(final ModifyPosHighlightsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mFLLivingAllowance = Utils.findRequiredViewAsType(source, R.id.flowLayout_living_allowance, "field 'mFLLivingAllowance'", TagFlowLayoutCompact.class);
    target.mFLSocialSecurity = Utils.findRequiredViewAsType(source, R.id.flowLayout_social_security, "field 'mFLSocialSecurity'", TagFlowLayoutCompact.class);
    target.mFLWorkingHolidays = Utils.findRequiredViewAsType(source, R.id.flowLayout_working_holidays, "field 'mFLWorkingHolidays'", TagFlowLayoutCompact.class);
    target.mFLSalaryIncentives = Utils.findRequiredViewAsType(source, R.id.flowLayout_salary_incentives, "field 'mFLSalaryIncentives'", TagFlowLayoutCompact.class);
    target.mFLCulturalActivities = Utils.findRequiredViewAsType(source, R.id.flowLayout_cultural_activities, "field 'mFLCulturalActivities'", TagFlowLayoutCompact.class);
    target.mFLOthersHighlights = Utils.findRequiredViewAsType(source, R.id.flowLayout_others_highlights, "field 'mFLOthersHighlights'", TagFlowLayoutCompact.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view7f09029a = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so one press runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPosHighlightsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to the bound views.
    target.mHeadTitleContent = null;
    target.mFLLivingAllowance = null;
    target.mFLSocialSecurity = null;
    target.mFLWorkingHolidays = null;
    target.mFLSalaryIncentives = null;
    target.mFLCulturalActivities = null;
    target.mFLOthersHighlights = null;

    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
  }
}
