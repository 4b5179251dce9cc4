/*
 * Attaches ModifyPosHighlightsActivity's seven view fields and its title back-button handler to
 * views found by id in source, and unbind reverses both. The constructor must run before the
 * activity uses those fields. unbind may run only once, because a second call throws.
 */
package com.talvoto.zhitong.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;

/**
 * Description - 编辑职位亮点
 */

public class ModifyPosHighlightsActivity_ViewBinding<T extends ModifyPosHighlightsActivity> implements Unbinder {
    /**
     * Set to null by unbind and checked there to detect a repeated call.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener.
     */
    private View headTitleBackView;

    @UiThread
    public ModifyPosHighlightsActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Each lookup fails with the quoted field name if the id is missing or the view has a
        // different type.
        target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
        target.mFLLivingAllowance = Utils.findRequiredViewAsType(source, R.id.flowLayout_living_allowance, "field 'mFLLivingAllowance'", TagFlowLayoutCompact.class);
        target.mFLSocialSecurity = Utils.findRequiredViewAsType(source, R.id.flowLayout_social_security, "field 'mFLSocialSecurity'", TagFlowLayoutCompact.class);
        target.mFLWorkingHolidays = Utils.findRequiredViewAsType(source, R.id.flowLayout_working_holidays, "field 'mFLWorkingHolidays'", TagFlowLayoutCompact.class);
        target.mFLSalaryIncentives = Utils.findRequiredViewAsType(source, R.id.flowLayout_salary_incentives, "field 'mFLSalaryIncentives'", TagFlowLayoutCompact.class);
        target.mFLCulturalActivities = Utils.findRequiredViewAsType(source, R.id.flowLayout_cultural_activities, "field 'mFLCulturalActivities'", TagFlowLayoutCompact.class);
        target.mFLOthersHighlights = Utils.findRequiredViewAsType(source, R.id.flowLayout_others_highlights, "field 'mFLOthersHighlights'", TagFlowLayoutCompact.class);
        View view;
        // The back button is bound to a method only, with no field.
        view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
        headTitleBackView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding them to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        // target is read and cleared first, so a second unbind hits the null check and throws
        // before touching anything.
        ModifyPosHighlightsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeadTitleContent = null;
        target.mFLLivingAllowance = null;
        target.mFLSocialSecurity = null;
        target.mFLWorkingHolidays = null;
        target.mFLSalaryIncentives = null;
        target.mFLCulturalActivities = null;
        target.mFLOthersHighlights = null;

        // Removing the listener drops its reference to the activity, which it held through target.
        headTitleBackView.setOnClickListener(null);
        headTitleBackView = null;

    }
}
