/*
 * Connects ModifyResumePersonalAdvantageActivity to its layout: the constructor finds each
 * required view in the source view, stores it in the activity's fields, and routes the back, save
 * and add buttons to the activity's onClick. The three clickable views are kept here so unbind can
 * detach their listeners and null every field. Unbind may run only once per binding; a second call
 * throws.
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
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class ModifyResumePersonalAdvantageActivity_ViewBinding implements Unbinder {
    private ModifyResumePersonalAdvantageActivity target;

    private View view7f090326;

    private View view7f090929;

    private View view7f090b3f;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * window.
     */
    @UiThread
    public ModifyResumePersonalAdvantageActivity_ViewBinding(ModifyResumePersonalAdvantageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyResumePersonalAdvantageActivity_ViewBinding(final ModifyResumePersonalAdvantageActivity target,
            View source) {
        this.target = target;

        View view;
        // Each lookup throws with the field's name in the message if the id is missing or the view
        // has the wrong type, so the layout and fields must agree.
        target.tagFlowLayoutCompact = Utils.findRequiredViewAsType(source, R.id.tagfLayout_advTag_modifyResumePersonalAdvantageActivity, "field 'tagFlowLayoutCompact'", TagFlowLayoutCompact.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description_modifyResumePersonalAdvantageActivity, "field 'etDescription'", EditText.class);
        target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_currentNum_modifyResumePersonalAdvantageActivity, "field 'tvCurrentNum'", TextView.class);
        target.tvEmptyForKeywords = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForKeywords_modifyResumePersonalAdvantageActivity, "field 'tvEmptyForKeywords'", TextView.class);
        target.tvEmptyForDescription = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForDescription_modifyResumePersonalAdvantageActivity, "field 'tvEmptyForDescription'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_modifyResumePersonalAdvantageActivity, "field 'tvTips'", TextView.class);
        // The found views are stored so unbind can later remove the listeners set on them.
        view = Utils.findRequiredView(source, R.id.iv_back_modifyResumePersonalAdvantageActivity, "method 'onClick'");
        view7f090326 = view;
        // The debouncing listener drops a further click that arrives before the previous one is
        // processed, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Save and add share the single onClick handler, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_save_modifyResumePersonalAdvantageActivity, "method 'onClick'");
        view7f090b3f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_modifyResumePersonalAdvantageActivity, "method 'onClick'");
        view7f090929 = view;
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
        ModifyResumePersonalAdvantageActivity target = this.target;
        // Nulling target first makes a second unbind fail fast with IllegalStateException instead
        // of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagFlowLayoutCompact = null;
        target.etDescription = null;
        target.tvCurrentNum = null;
        target.tvEmptyForKeywords = null;
        target.tvEmptyForDescription = null;
        target.tvTips = null;

        // Removing the listeners stops the views from keeping references to the activity after
        // unbinding.
        view7f090326.setOnClickListener(null);
        view7f090326 = null;
        view7f090b3f.setOnClickListener(null);
        view7f090b3f = null;
        view7f090929.setOnClickListener(null);
        view7f090929 = null;
    }
}
