/*
 * Wires ModifyActivity's five text views and its two clickable views, back and save, from a root
 * view, and undoes all of it in unbind. Both listeners forward to the same onClick, so
 * ModifyActivity has to tell the two taps apart by the view's id.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

/**
 * Binds the fields and click methods that ModifyActivity annotates. Every id is required, so
 * a missing view or a view of another type throws while binding.
 */
public class ModifyActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value here is what makes a second
     * unbind throw.
     */
    private ModifyActivity target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View view_iv_back_modifyActivity;
    private View view_tv_save_modifyActivity;

    @UiThread
    public ModifyActivity_ViewBinding(ModifyActivity target) {
        // Uses the decor view as the search root, so the activity's content view has to be set
        // before this binding is built, or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyActivity_ViewBinding(final ModifyActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of another type; the quoted text
        // only names the field in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_modifyActivity, "field 'tvTitle'", TextView.class);
        target.tvTotalTextNum = Utils.findRequiredViewAsType(source, R.id.tv_totalTextNum_modifyActivity, "field 'tvTotalTextNum'", TextView.class);
        target.tvNowTextNum = Utils.findRequiredViewAsType(source, R.id.tv_nowTextNum_modifyActivity, "field 'tvNowTextNum'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content_modifyActivity, "field 'etContent'", EditText.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_modifyActivity, "field 'tvTips'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back_modifyActivity, "method 'onClick'");
        view_iv_back_modifyActivity = view;
        // The debouncing listener drops a click that arrives before the previous click's posted
        // re-enable has run on the main thread, so a quick double tap on back or save reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_modifyActivity, "method 'onClick'");
        view_tv_save_modifyActivity = view;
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
        // Read into a local and cleared before anything else, so a repeated call fails at the
        // check above instead of nulling fields twice.
        ModifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, and any later callback that touches
        // them throws.
        target.tvTitle = null;
        target.tvTotalTextNum = null;
        target.tvNowTextNum = null;
        target.etContent = null;
        target.tvTips = null;

        // Listeners are removed before the view references are dropped, so taps on views still on
        // screen no longer reach the activity.
        view_iv_back_modifyActivity.setOnClickListener(null);
        view_iv_back_modifyActivity = null;
        view_tv_save_modifyActivity.setOnClickListener(null);
        view_tv_save_modifyActivity = null;
    }
}
