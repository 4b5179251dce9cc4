/*
 * Connects FamousComJobDetailActivity's single LinearLayout field to a view tree and clears it on
 * unbind. The lookup fails at bind time if the id is missing or has another type, and a second
 * unbind throws.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import net.sollavan.zhitong.R;

/**
 * Binds the views that FamousComJobDetailActivity looks up by @BindView.
 */
public class FamousComJobDetailActivity_ViewBinding implements Unbinder {
    private FamousComJobDetailActivity target;

    @UiThread
    public FamousComJobDetailActivity_ViewBinding(FamousComJobDetailActivity target, View source) {
        this.target = target;

        // Required lookup: a missing id or a view that is not a LinearLayout throws here rather
        // than leaving the field null.
        target.mLinearLayoutPosBtn = Utils.findRequiredViewAsType(source, R.id.job_detail_pos_btn, "field 'mLinearLayoutPosBtn'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FamousComJobDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target marks the binding as used, so a later unbind fails fast at the check
        // above.
        this.target = null;

        target.mLinearLayoutPosBtn = null;
    }
}
