/*
 * Binds the fragment's resume list container from the inflated layout when constructed, and clears
 * that field again on unbind so the fragment stops holding the view.
 */
package net.sollavan.zhitong.talents;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ResumeReceivedFragment_ViewBinding implements Unbinder {
    private ResumeReceivedFragment target;

    @UiThread
    public ResumeReceivedFragment_ViewBinding(ResumeReceivedFragment target, View source) {
        this.target = target;

        // The lookup is required: if the layout has no view with this id, the call fails here, and
        // the quoted field name goes into its message.
        target.mFlResumeList = Utils.findRequiredViewAsType(source, R.id.index_resume_list, "field 'mFlResumeList'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResumeReceivedFragment target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlResumeList = null;
    }
}
