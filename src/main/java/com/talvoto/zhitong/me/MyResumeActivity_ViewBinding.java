/*
 * Wires MyResumeActivity's view fields to views in an inflated layout and later releases them. The
 * constructor finds fourteen views by id under source and writes each straight into a field of the
 * target, so those fields must stay visible within this package. Every lookup except the head view
 * also checks the view against the field's class. unbind nulls every field and then the target
 * reference, so it can succeed only once per binding.
 */
package com.talvoto.zhitong.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class MyResumeActivity_ViewBinding<T extends MyResumeActivity> implements Unbinder {
    /**
     * Held from construction until unbind; null here marks that the bindings are already cleared.
     */
    protected T target;

    @UiThread
    public MyResumeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The head view is bound as a plain View with no type check; the quoted text names the
        // field in the error raised when the id is missing from source.
        target.mHeadView = Utils.findRequiredView(source, R.id.head_common_layout, "field 'mHeadView'");
        // From here on each lookup also checks the found view against the given class, so a
        // changed view type in the layout fails at binding time instead of at first use.
        target.mResumeScroll = Utils.findRequiredViewAsType(source, R.id.my_resume_scroll, "field 'mResumeScroll'", NestedScrollView.class);
        target.mResumeEduLayout = Utils.findRequiredViewAsType(source, R.id.my_resume_edu_layout, "field 'mResumeEduLayout'", LinearLayout.class);
        target.mResumeBaseInfoLayout = Utils.findRequiredViewAsType(source, R.id.my_resume_baseInfo_layout, "field 'mResumeBaseInfoLayout'", LinearLayout.class);
        target.mResumeBaseInfoLayoutEmty = Utils.findRequiredViewAsType(source, R.id.my_resume_baseInfo_layout_empty, "field 'mResumeBaseInfoLayoutEmty'", TextView.class);
        target.mResumeIntentInfoLinearLayout = Utils.findRequiredViewAsType(source, R.id.my_resume_intentInfo_linear_layout, "field 'mResumeIntentInfoLinearLayout'", LinearLayout.class);
        target.mResumeIntentInfoLayout = Utils.findRequiredViewAsType(source, R.id.my_resume_intentInfo_layout, "field 'mResumeIntentInfoLayout'", LinearLayout.class);
        target.mResumeIntentInfoLayoutEmty = Utils.findRequiredViewAsType(source, R.id.my_resume_intentInfo_layout_empty, "field 'mResumeIntentInfoLayoutEmty'", TextView.class);
        target.mResumeWorkLayout = Utils.findRequiredViewAsType(source, R.id.my_resume_work_layout, "field 'mResumeWorkLayout'", LinearLayout.class);
        target.mResumeProLayout = Utils.findRequiredViewAsType(source, R.id.my_resume_pro_layout, "field 'mResumeProLayout'", LinearLayout.class);
        target.trainRecylerView = Utils.findRequiredViewAsType(source, R.id.my_resume_train, "field 'trainRecylerView'", RecyclerView.class);
        target.certRecylerView = Utils.findRequiredViewAsType(source, R.id.my_resume_certificate, "field 'certRecylerView'", RecyclerView.class);
        target.accessoryRecylerView = Utils.findRequiredViewAsType(source, R.id.my_resume_accessory, "field 'accessoryRecylerView'", RecyclerView.class);
        target.mLinearLayoutChat = Utils.findRequiredViewAsType(source, R.id.oneKey_chat, "field 'mLinearLayoutChat'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the clearing below act on one reference.
        T target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mHeadView = null;
        target.mResumeScroll = null;
        target.mResumeEduLayout = null;
        target.mResumeBaseInfoLayout = null;
        target.mResumeBaseInfoLayoutEmty = null;
        target.mResumeIntentInfoLinearLayout = null;
        target.mResumeIntentInfoLayout = null;
        target.mResumeIntentInfoLayoutEmty = null;
        target.mResumeWorkLayout = null;
        target.mResumeProLayout = null;
        target.trainRecylerView = null;
        target.certRecylerView = null;
        target.accessoryRecylerView = null;
        target.mLinearLayoutChat = null;
        // Cleared only after every field, and this is what makes the guard above reject a repeat
        // call.
        this.target = null;
    }
}
