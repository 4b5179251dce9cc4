/*
 * Binds PostJobHighlightsFragment's six tag groups and its next-step button from the inflated
 * view, and sends button clicks to onViewClicked. The constructor does every lookup at once.
 * unbind undoes them and may run only once.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class PostJobHighlightsFragment_ViewBinding implements Unbinder {
  private PostJobHighlightsFragment target;

  /**
   * Kept so unbind can detach the click listener it set on the next-step button.
   */
  private View view7f090093;

  @UiThread
  public PostJobHighlightsFragment_ViewBinding(final PostJobHighlightsFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must contain all six groups.
    target.mFLLivingAllowance = Utils.findRequiredViewAsType(source, R.id.flowLayout_living_allowance, "field 'mFLLivingAllowance'", TagFlowLayoutCompact.class);
    target.mFLSocialSecurity = Utils.findRequiredViewAsType(source, R.id.flowLayout_social_security, "field 'mFLSocialSecurity'", TagFlowLayoutCompact.class);
    target.mFLWorkingHolidays = Utils.findRequiredViewAsType(source, R.id.flowLayout_working_holidays, "field 'mFLWorkingHolidays'", TagFlowLayoutCompact.class);
    target.mFLSalaryIncentives = Utils.findRequiredViewAsType(source, R.id.flowLayout_salary_incentives, "field 'mFLSalaryIncentives'", TagFlowLayoutCompact.class);
    target.mFLCulturalActivities = Utils.findRequiredViewAsType(source, R.id.flowLayout_cultural_activities, "field 'mFLCulturalActivities'", TagFlowLayoutCompact.class);
    target.mFLOthersHighlights = Utils.findRequiredViewAsType(source, R.id.flowLayout_others_highlights, "field 'mFLOthersHighlights'", TagFlowLayoutCompact.class);
    // The button is found once as a plain view and then cast, so the same reference also carries
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mNextButton' and method 'onViewClicked'");
    target.mNextButton = Utils.castView(view, R.id.btn_next_step, "field 'mNextButton'", Button.class);
    view7f090093 = view;
    // The debouncing listener drops rapid repeat taps, so a burst of clicks reaches onViewClicked
    // once.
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
    PostJobHighlightsFragment target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFLLivingAllowance = null;
    target.mFLSocialSecurity = null;
    target.mFLWorkingHolidays = null;
    target.mFLSalaryIncentives = null;
    target.mFLCulturalActivities = null;
    target.mFLOthersHighlights = null;
    target.mNextButton = null;

    // Detaching the listener stops a click from reaching the fragment after its fields are
    // cleared.
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}
