/*
 * Binds JobDetailPosListFragment's list. The constructor stores the required RecyclerView in
 * mPosRecycleView, and a single unbind call clears both that field and the binding's target.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import net.sollavan.zhitong.R;

/**
 * Binds the views that JobDetailPosListFragment looks up by @BindView.
 */
public class JobDetailPosListFragment_ViewBinding implements Unbinder {
    private JobDetailPosListFragment target;

    @UiThread
    public JobDetailPosListFragment_ViewBinding(JobDetailPosListFragment target, View source) {
        // The target is kept so unbind can reach the field; being non-null also means the binding
        // is still active.
        this.target = target;

        // A required lookup: if the layout has no pos_recycleView, or that view is not a
        // RecyclerView, this throws IllegalStateException naming mPosRecycleView.
        target.mPosRecycleView = Utils.findRequiredViewAsType(source, R.id.pos_recycleView, "field 'mPosRecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JobDetailPosListFragment target = this.target;
        // Guards against a double unbind. The second call throws here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPosRecycleView = null;
    }
}
