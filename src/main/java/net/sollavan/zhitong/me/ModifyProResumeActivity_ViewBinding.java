package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

/**
 * Binds the fields and click methods that ModifyProResumeActivity annotates. Every id is required, so
 * a missing view or a view of another type throws while binding.
 */
public class ModifyProResumeActivity_ViewBinding implements Unbinder {
    private ModifyProResumeActivity target;

    @UiThread
    public ModifyProResumeActivity_ViewBinding(ModifyProResumeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyProResumeActivity_ViewBinding(final ModifyProResumeActivity target, View source) {
        this.target = target;

        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_modifyProResumeActivity, "field 'tvTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyProResumeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTips = null;
    }
}
