/*
 * Butter Knife binding for OptimizeFinishActivity. It finds the required back icon by id, failing
 * if the icon is missing, and sends its clicks through a debouncing listener to the activity's
 * onClick; unbind detaches that listener and releases the activity.
 */
package net.sollavan.zhitong.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class OptimizeFinishActivity_ViewBinding implements Unbinder {
    private OptimizeFinishActivity target;

    private View view7f09032c;

    @UiThread
    public OptimizeFinishActivity_ViewBinding(OptimizeFinishActivity target) {
        // With no root view given, the back icon is looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OptimizeFinishActivity_ViewBinding(final OptimizeFinishActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back_optimizeFinishActivity, "method 'onClick'");
        view7f09032c = view;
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
        // Unbinding twice throws, since the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f09032c.setOnClickListener(null);
        view7f09032c = null;
    }
}
