/*
 * Butter Knife binding for OptimizeActivity. The constructor looks up the three views and the back
 * icon by id, failing if any is missing or has the wrong type, stores them in the activity's
 * fields, and routes back-icon clicks through a debouncing listener to onClick. unbind reverses
 * this and may be called only once.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class OptimizeActivity_ViewBinding implements Unbinder {
    private OptimizeActivity target;

    private View view7f09032b;

    @UiThread
    public OptimizeActivity_ViewBinding(OptimizeActivity target) {
        // With no explicit root view, lookups search the whole decor view of the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OptimizeActivity_ViewBinding(final OptimizeActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_optimizeActivity, "field 'tvTitle'", TextView.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent_optimizeActivity, "field 'tvPercent'", TextView.class);
        target.rvOptimizeItemList = Utils.findRequiredViewAsType(source, R.id.rv_optimizeItem_optimizeActivity, "field 'rvOptimizeItemList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back_optimizeActivity, "method 'onClick'");
        view7f09032b = view;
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
        OptimizeActivity target = this.target;
        // A second unbind throws, because the first call has already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvPercent = null;
        target.rvOptimizeItemList = null;

        // Removing the listener drops its reference to the activity.
        view7f09032b.setOnClickListener(null);
        view7f09032b = null;
    }
}
