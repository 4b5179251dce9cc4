/*
 * Wires ModifyResumeBaseInfoActivity's 21 view fields and 18 clickable views from a root view, and
 * clears them in unbind. Fourteen of the clickable views are touch areas with no field, plus back,
 * the icon, the show-optional text and save, and every one forwards to the same onClick. So the
 * activity can only tell a tap apart by the view's id. The constructor binds fields first and
 * listeners second, and unbind must be called at most once.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

/**
 * Binds the fields and click methods that ModifyResumeBaseInfoActivity annotates. Every id is required, so
 * a missing view or a view of another type throws while binding.
 */
public class ModifyResumeBaseInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are gone and a repeat unbind throws.
     */
    private ModifyResumeBaseInfoActivity target;

    /**
     * One reference for each clickable view, kept only so unbind can remove its listener.
     */
    private View view_iv_back_modifyResumeBaseInfoActivity;
    private View view_iv_icon_modifyResumeBaseInfoActivity;
    private View view_view_touchAreaForName_modifyResumeBaseInfoActivity;
    private View view_view_touchAreaForSex_modifyResumeBaseInfoActivity;
    private View view_view_touchAreaForBirth_modifyResumeBaseInfoActivity;
    private View view_view_touchAreaForIdentity_modifyResumeBaseInfoActivity;
    private View view_view_touchAreaForFirstYear_modifyResumeBaseInfoActivity;
    private View view_view_touchAreaForLocation_modifyResumeBaseInfoActivity;
    /**
     * The same view is also stored in the activity's tvShowOptional field; this copy exists only
     * for unbind.
     */
    private View view_tv_showOptional_modifyResumeBaseInfoActivity;
    private View view_view_touchAreaForTel_modifyResumeBaseInfoActivity;
    private View view_view_touchAreaForEmail_modifyResumeBaseInfoActivity;
    private View view_view_touchAreaForSalary_modifyResumeBaseInfoActivity;
    private View view_view_touchAreaForMarriage_modifyResumeBaseInfoActivity;
    private View view_view_touchAreaForPolity_modifyResumeBaseInfoActivity;
    private View view_view_touchAreaForNativePlace_modifyResumeBaseInfoActivity;
    private View view_view_touchAreaForNation_modifyResumeBaseInfoActivity;
    private View view_view_touchAreaForHeight_modifyResumeBaseInfoActivity;
    /**
     * The last view to get a listener in the constructor.
     */
    private View view_tv_save_modifyResumeBaseInfoActivity;

    @UiThread
    public ModifyResumeBaseInfoActivity_ViewBinding(ModifyResumeBaseInfoActivity target) {
        // Searches from the decor view, so the activity's layout has to be set before this binding
        // is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyResumeBaseInfoActivity_ViewBinding(final ModifyResumeBaseInfoActivity target, View source) {
        // Stored first, because unbind later reads it to reach the activity's fields.
        this.target = target;

        // Each lookup throws on a missing id or a view of the wrong type, and the quoted text
        // appears only in that error.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_modifyResumeBaseInfoActivity, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex_modifyResumeBaseInfoActivity, "field 'tvSex'", TextView.class);
        target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth_modifyResumeBaseInfoActivity, "field 'tvBirth'", TextView.class);
        target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity_modifyResumeBaseInfoActivity, "field 'tvIdentity'", TextView.class);
        target.tvFirstYear = Utils.findRequiredViewAsType(source, R.id.tv_firstYear_modifyResumeBaseInfoActivity, "field 'tvFirstYear'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel_modifyResumeBaseInfoActivity, "field 'tvTel'", TextView.class);
        // Every view field is assigned before any listener is attached, so the activity's fields
        // are filled by the time its onClick can first run.
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_modifyResumeBaseInfoActivity, "field 'tvLocation'", TextView.class);
        // Checked as a ConstraintLayout; the same id inflated as another layout class fails here.
        target.clayoutOptional = Utils.findRequiredViewAsType(source, R.id.clayout_optional_modifyResumeBaseInfoActivity, "field 'clayoutOptional'", ConstraintLayout.class);
        // Asked for as a plain View, so only a missing id can fail here, not the view's type.
        target.viewForOptional = Utils.findRequiredViewAsType(source, R.id.view_optional_modifyResumeBaseInfoActivity, "field 'viewForOptional'", View.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email_modifyResumeBaseInfoActivity, "field 'tvEmail'", TextView.class);
        target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary_modifyResumeBaseInfoActivity, "field 'tvSalary'", TextView.class);
        target.tvMarriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage_modifyResumeBaseInfoActivity, "field 'tvMarriage'", TextView.class);
        target.tvPolity = Utils.findRequiredViewAsType(source, R.id.tv_polity_modifyResumeBaseInfoActivity, "field 'tvPolity'", TextView.class);
        target.tvNativePlace = Utils.findRequiredViewAsType(source, R.id.tv_nativePlace_modifyResumeBaseInfoActivity, "field 'tvNativePlace'", TextView.class);
        target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation_modifyResumeBaseInfoActivity, "field 'tvNation'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height_modifyResumeBaseInfoActivity, "field 'tvHeight'", TextView.class);
        // Bound as a ScrollView; a different scrolling container under this id fails the type
        // check.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_bottomView_modifyResumeBaseInfoActivity, "field 'scrollView'", ScrollView.class);
        // Group is the constraint layout helper type, so this id has to be a Group element in the
        // layout.
        target.groupForFirstYear = Utils.findRequiredViewAsType(source, R.id.group_firstYear_modifyResumeBaseInfoActivity, "field 'groupForFirstYear'", Group.class);
        // The last of the plain field lookups; the fields below are bound together with their
        // click handlers.
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_modifyResumeBaseInfoActivity, "field 'tvTips'", TextView.class);

        // One local is reused for each clickable view in turn, and each is copied to its own field
        // before the next lookup.
        View view;
        // The back view only gets a click handler; the activity holds no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back_modifyResumeBaseInfoActivity, "method 'onClick'");
        view_iv_back_modifyResumeBaseInfoActivity = view;
        // The debouncing flag is shared by all such listeners, so a tap on one row right after a
        // tap on another row can be dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // One lookup serves both a field and a click handler, which is why the description names
        // both.
        view = Utils.findRequiredView(source, R.id.iv_icon_modifyResumeBaseInfoActivity, "field 'ivIcon' and method 'onClick'");
        // castView fails if the view under this id is not an ImageView, after the lookup itself
        // has already succeeded.
        target.ivIcon = Utils.castView(view, R.id.iv_icon_modifyResumeBaseInfoActivity, "field 'ivIcon'", ImageView.class);
        // Kept for unbind in addition to the activity's ivIcon field.
        view_iv_icon_modifyResumeBaseInfoActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The name touch area has no field, so the activity sees it only as the argument passed to
        // onClick.
        view = Utils.findRequiredView(source, R.id.view_touchAreaForName_modifyResumeBaseInfoActivity, "method 'onClick'");
        view_view_touchAreaForName_modifyResumeBaseInfoActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // If this lookup throws, the fields and listeners set above stay in place while the rest
        // stay null, leaving the activity partly bound.
        view = Utils.findRequiredView(source, R.id.view_touchAreaForSex_modifyResumeBaseInfoActivity, "method 'onClick'");
        view_view_touchAreaForSex_modifyResumeBaseInfoActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Birth touch area; reaching onClick for it depends only on this listener, since no field
        // is kept.
        view = Utils.findRequiredView(source, R.id.view_touchAreaForBirth_modifyResumeBaseInfoActivity, "method 'onClick'");
        view_view_touchAreaForBirth_modifyResumeBaseInfoActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Identity touch area, forwarded to onClick like the rows before it.
        view = Utils.findRequiredView(source, R.id.view_touchAreaForIdentity_modifyResumeBaseInfoActivity, "method 'onClick'");
        view_view_touchAreaForIdentity_modifyResumeBaseInfoActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // First-year touch area; groupForFirstYear, bound above, is a separate view from this one.
        view = Utils.findRequiredView(source, R.id.view_touchAreaForFirstYear_modifyResumeBaseInfoActivity, "method 'onClick'");
        view_view_touchAreaForFirstYear_modifyResumeBaseInfoActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Location touch area, again only a click target with no field.
        view = Utils.findRequiredView(source, R.id.view_touchAreaForLocation_modifyResumeBaseInfoActivity, "method 'onClick'");
        view_view_touchAreaForLocation_modifyResumeBaseInfoActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like the icon, this view is both a field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.tv_showOptional_modifyResumeBaseInfoActivity, "field 'tvShowOptional' and method 'onClick'");
        // Must be a TextView; the click handler is attached only after this cast succeeds.
        target.tvShowOptional = Utils.castView(view, R.id.tv_showOptional_modifyResumeBaseInfoActivity, "field 'tvShowOptional'", TextView.class);
        view_tv_showOptional_modifyResumeBaseInfoActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Tel touch area; it follows the show-optional view in binding order.
        view = Utils.findRequiredView(source, R.id.view_touchAreaForTel_modifyResumeBaseInfoActivity, "method 'onClick'");
        view_view_touchAreaForTel_modifyResumeBaseInfoActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Email touch area; tvEmail, bound above, shows the value, and this view only takes taps.
        view = Utils.findRequiredView(source, R.id.view_touchAreaForEmail_modifyResumeBaseInfoActivity, "method 'onClick'");
        view_view_touchAreaForEmail_modifyResumeBaseInfoActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Salary touch area, forwarded to the shared onClick.
        view = Utils.findRequiredView(source, R.id.view_touchAreaForSalary_modifyResumeBaseInfoActivity, "method 'onClick'");
        view_view_touchAreaForSalary_modifyResumeBaseInfoActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Marriage touch area, forwarded to the shared onClick.
        view = Utils.findRequiredView(source, R.id.view_touchAreaForMarriage_modifyResumeBaseInfoActivity, "method 'onClick'");
        view_view_touchAreaForMarriage_modifyResumeBaseInfoActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Polity touch area, forwarded to the shared onClick.
        view = Utils.findRequiredView(source, R.id.view_touchAreaForPolity_modifyResumeBaseInfoActivity, "method 'onClick'");
        view_view_touchAreaForPolity_modifyResumeBaseInfoActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Native place touch area, forwarded to the shared onClick.
        view = Utils.findRequiredView(source, R.id.view_touchAreaForNativePlace_modifyResumeBaseInfoActivity, "method 'onClick'");
        view_view_touchAreaForNativePlace_modifyResumeBaseInfoActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Nation touch area, forwarded to the shared onClick.
        view = Utils.findRequiredView(source, R.id.view_touchAreaForNation_modifyResumeBaseInfoActivity, "method 'onClick'");
        view_view_touchAreaForNation_modifyResumeBaseInfoActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Height touch area, the last of the fourteen touch areas.
        view = Utils.findRequiredView(source, R.id.view_touchAreaForHeight_modifyResumeBaseInfoActivity, "method 'onClick'");
        view_view_touchAreaForHeight_modifyResumeBaseInfoActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Save is bound last; all fields and other listeners are in place before it can be tapped.
        view = Utils.findRequiredView(source, R.id.tv_save_modifyResumeBaseInfoActivity, "method 'onClick'");
        view_tv_save_modifyResumeBaseInfoActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must be called once, on the UI thread; a second call throws because the target has already
     * been cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        ModifyResumeBaseInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work below, so even if a later step throws, a retry fails at
        // the check instead of running again.
        this.target = null;

        // Nulls all 21 fields the constructor set, touch areas excepted since they have no fields;
        // code that reads them afterwards gets a NullPointerException.
        target.ivIcon = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvBirth = null;
        target.tvIdentity = null;
        target.tvFirstYear = null;
        target.tvTel = null;
        target.tvLocation = null;
        target.tvShowOptional = null;
        target.clayoutOptional = null;
        target.viewForOptional = null;
        target.tvEmail = null;
        target.tvSalary = null;
        target.tvMarriage = null;
        target.tvPolity = null;
        target.tvNativePlace = null;
        target.tvNation = null;
        target.tvHeight = null;
        target.scrollView = null;
        target.groupForFirstYear = null;
        // The last field; after this the activity holds no reference from this binding.
        target.tvTips = null;

        // Each listener is removed before its view reference is dropped, so a view that stays on
        // screen no longer calls the activity.
        view_iv_back_modifyResumeBaseInfoActivity.setOnClickListener(null);
        view_iv_back_modifyResumeBaseInfoActivity = null;
        view_iv_icon_modifyResumeBaseInfoActivity.setOnClickListener(null);
        view_iv_icon_modifyResumeBaseInfoActivity = null;
        view_view_touchAreaForName_modifyResumeBaseInfoActivity.setOnClickListener(null);
        view_view_touchAreaForName_modifyResumeBaseInfoActivity = null;
        view_view_touchAreaForSex_modifyResumeBaseInfoActivity.setOnClickListener(null);
        view_view_touchAreaForSex_modifyResumeBaseInfoActivity = null;
        view_view_touchAreaForBirth_modifyResumeBaseInfoActivity.setOnClickListener(null);
        view_view_touchAreaForBirth_modifyResumeBaseInfoActivity = null;
        view_view_touchAreaForIdentity_modifyResumeBaseInfoActivity.setOnClickListener(null);
        view_view_touchAreaForIdentity_modifyResumeBaseInfoActivity = null;
        view_view_touchAreaForFirstYear_modifyResumeBaseInfoActivity.setOnClickListener(null);
        view_view_touchAreaForFirstYear_modifyResumeBaseInfoActivity = null;
        view_view_touchAreaForLocation_modifyResumeBaseInfoActivity.setOnClickListener(null);
        view_view_touchAreaForLocation_modifyResumeBaseInfoActivity = null;
        view_tv_showOptional_modifyResumeBaseInfoActivity.setOnClickListener(null);
        view_tv_showOptional_modifyResumeBaseInfoActivity = null;
        view_view_touchAreaForTel_modifyResumeBaseInfoActivity.setOnClickListener(null);
        view_view_touchAreaForTel_modifyResumeBaseInfoActivity = null;
        view_view_touchAreaForEmail_modifyResumeBaseInfoActivity.setOnClickListener(null);
        view_view_touchAreaForEmail_modifyResumeBaseInfoActivity = null;
        view_view_touchAreaForSalary_modifyResumeBaseInfoActivity.setOnClickListener(null);
        view_view_touchAreaForSalary_modifyResumeBaseInfoActivity = null;
        view_view_touchAreaForMarriage_modifyResumeBaseInfoActivity.setOnClickListener(null);
        view_view_touchAreaForMarriage_modifyResumeBaseInfoActivity = null;
        view_view_touchAreaForPolity_modifyResumeBaseInfoActivity.setOnClickListener(null);
        view_view_touchAreaForPolity_modifyResumeBaseInfoActivity = null;
        view_view_touchAreaForNativePlace_modifyResumeBaseInfoActivity.setOnClickListener(null);
        view_view_touchAreaForNativePlace_modifyResumeBaseInfoActivity = null;
        view_view_touchAreaForNation_modifyResumeBaseInfoActivity.setOnClickListener(null);
        view_view_touchAreaForNation_modifyResumeBaseInfoActivity = null;
        view_view_touchAreaForHeight_modifyResumeBaseInfoActivity.setOnClickListener(null);
        view_view_touchAreaForHeight_modifyResumeBaseInfoActivity = null;
        // The save view is the last to be released, matching the order of the constructor.
        view_tv_save_modifyResumeBaseInfoActivity.setOnClickListener(null);
        view_tv_save_modifyResumeBaseInfoActivity = null;
    }
}
