/*
 * Binds the share screen's views. The constructor looks up the required views in the source view
 * and writes them into the target's fields. It sends header clicks to onViewClicked through a
 * debouncing listener. unbind clears those fields and the click listener, and may run only once
 * per binding.
 */
package com.talvoto.zhitong.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class WeiRecruitmentWebActivity_ViewBinding<T extends WeiRecruitmentWebActivity> implements Unbinder {
    /**
     * Holds the bound screen until unbind sets it to null; a null value marks the bindings as
     * already cleared.
     */
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View headTitleOtherView;

    @UiThread
    public WeiRecruitmentWebActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws if the layout has no such view, and the message names the field
        // and method that need it.
        View headTitleOther = Utils.findRequiredView(source, R.id.head_title_other, "field 'mHeadTitleOther' and method 'onViewClicked'");
        target.mHeadTitleOther = Utils.castView(headTitleOther, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
        headTitleOtherView = headTitleOther;
        // The debouncing listener drops a click that comes too soon after the previous one, so a
        // fast double tap opens one popup, not two.
        headTitleOther.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlHeadCommon = Utils.findRequiredView(source, R.id.resume_out_pop, "field 'mRlHeadCommon'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeadTitleOther = null;
        target.mRlHeadCommon = null;

        // Removing the listener drops its reference to the screen, so the view no longer keeps the
        // screen in memory.
        headTitleOtherView.setOnClickListener(null);
        headTitleOtherView = null;
        this.target = null;
    }
}
