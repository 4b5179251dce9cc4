/*
 * Binds the activity's views and click handlers with ButterKnife, then releases them again. The
 * constructor looks up each view by id under the given root and assigns it to the activity's
 * fields. For the eight clickable views it installs a DebouncingOnClickListener that forwards to
 * the activity's onClick, which dispatches on the view id. References to the clickable views are
 * kept in the view-prefixed fields so unbind can detach their listeners before every reference is
 * nulled. A second unbind throws.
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

public class ModifyResumeProExpActivity_ViewBinding implements Unbinder {
    private ModifyResumeProExpActivity target;

    /**
     * Each of the eight view-prefixed fields holds one clickable view, kept only so unbind can
     * remove its listener.
     */
    private View view7f0909db;

    private View view7f090327;

    private View view7f090ce4;

    private View view7f090d16;

    private View view7f090d2e;

    private View view7f090cf4;

    private View view7f090cf9;

    private View view7f090b40;

    @UiThread
    public ModifyResumeProExpActivity_ViewBinding(ModifyResumeProExpActivity target) {
        // Uses the window's decor view as the lookup root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyResumeProExpActivity_ViewBinding(final ModifyResumeProExpActivity target,
            View source) {
        // target is kept for unbind, where a null value marks the bindings as already cleared.
        this.target = target;

        View view;
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_modifyResumeProExpActivity, "field 'tvTips'", TextView.class);
        // The delete view is both a field and a click source, so it is looked up once as a plain
        // View and then cast to TextView for the field.
        view = Utils.findRequiredView(source, R.id.tv_delete_modifyResumeProExpActivity, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete_modifyResumeProExpActivity, "field 'tvDelete'", TextView.class);
        view7f0909db = view;
        // DebouncingOnClickListener passes the click on to the activity's onClick and suppresses a
        // click that comes right after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_proName_modifyResumeProExpActivity, "field 'tvProName'", TextView.class);
        target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_beginTime_modifyResumeProExpActivity, "field 'tvBeginTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime_modifyResumeProExpActivity, "field 'tvEndTime'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description_modifyResumeProExpActivity, "field 'tvDescription'", TextView.class);
        target.tvYourDuty = Utils.findRequiredViewAsType(source, R.id.tv_yourDuty_modifyResumeProExpActivity, "field 'tvYourDuty'", TextView.class);
        target.tvEmptyTipsForPorName = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForProName_modifyResumeProExpActivity, "field 'tvEmptyTipsForPorName'", TextView.class);
        target.tvEmptyTipsForBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForBeginTime_modifyResumeProExpActivity, "field 'tvEmptyTipsForBeginTime'", TextView.class);
        target.tvEmptyTipsForDescription = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForDescription_modifyResumeProExpActivity, "field 'tvEmptyTipsForDescription'", TextView.class);
        target.tvEmptyTipsForYourDuty = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForYourDuty_modifyResumeProExpActivity, "field 'tvEmptyTipsForYourDuty'", TextView.class);
        // The back, save and touch-area views have no field in the activity; they are bound only
        // for their clicks.
        view = Utils.findRequiredView(source, R.id.iv_back_modifyResumeProExpActivity, "method 'onClick'");
        view7f090327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_modifyResumeProExpActivity, "method 'onClick'");
        view7f090b40 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_touchAreaForProName_modifyResumeProExpActivity, "method 'onClick'");
        view7f090d16 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_touchAreaForBeginTime_modifyResumeProExpActivity, "method 'onClick'");
        view7f090ce4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_touchAreaForEndTime_modifyResumeProExpActivity, "method 'onClick'");
        view7f090cf9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_touchAreaForDescription_modifyResumeProExpActivity, "method 'onClick'");
        view7f090cf4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_touchAreaForYourDuty_modifyResumeProExpActivity, "method 'onClick'");
        view7f090d2e = view;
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
        ModifyResumeProExpActivity target = this.target;
        // A second unbind fails here instead of clearing an activity that has already been
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views after unbind.
        target.tvTips = null;
        target.tvDelete = null;
        target.tvProName = null;
        target.tvBeginTime = null;
        target.tvEndTime = null;
        target.tvDescription = null;
        target.tvYourDuty = null;
        target.tvEmptyTipsForPorName = null;
        target.tvEmptyTipsForBeginTime = null;
        target.tvEmptyTipsForDescription = null;
        target.tvEmptyTipsForYourDuty = null;

        // Each listener is detached before its reference is dropped, so the views no longer call
        // back into the activity.
        view7f0909db.setOnClickListener(null);
        view7f0909db = null;
        view7f090327.setOnClickListener(null);
        view7f090327 = null;
        view7f090b40.setOnClickListener(null);
        view7f090b40 = null;
        view7f090d16.setOnClickListener(null);
        view7f090d16 = null;
        view7f090ce4.setOnClickListener(null);
        view7f090ce4 = null;
        view7f090cf9.setOnClickListener(null);
        view7f090cf9 = null;
        view7f090cf4.setOnClickListener(null);
        view7f090cf4 = null;
        view7f090d2e.setOnClickListener(null);
        view7f090d2e = null;
    }
}
