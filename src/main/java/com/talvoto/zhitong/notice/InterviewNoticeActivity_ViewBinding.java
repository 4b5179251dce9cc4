/*
 * Wires InterviewNoticeActivity to its layout: the constructor looks up four views by id into the
 * activity's fields and sends clicks on the header action and the delete button to the single
 * onViewClicked method, which tells them apart by view id. unbind reverses all of it.
 */
package com.talvoto.zhitong.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class InterviewNoticeActivity_ViewBinding<T extends InterviewNoticeActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the header action view so unbind can detach its click listener.
     */
    private View view2131296729;

    /**
     * Keeps the delete button view for the same purpose.
     */
    private View view2131296834;

    @UiThread
    public InterviewNoticeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mTextViewOther' and method 'onViewClicked'");
        target.mTextViewOther = Utils.castView(view, R.id.head_title_other, "field 'mTextViewOther'", TextView.class);
        view2131296729 = view;
        // The debouncing listener drops rapid repeat clicks, so one tap cannot toggle edit mode
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlDeleteLayout = Utils.findRequiredViewAsType(source, R.id.ll_delete_layout, "field 'mLlDeleteLayout'", LinearLayout.class);
        target.mTvDeleteText = Utils.findRequiredViewAsType(source, R.id.iv_delete_text, "field 'mTvDeleteText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_btn, "field 'mTvDeleteBtn' and method 'onViewClicked'");
        target.mTvDeleteBtn = Utils.castView(view, R.id.iv_delete_btn, "field 'mTvDeleteBtn'", TextView.class);
        view2131296834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextViewOther = null;
        target.mLlDeleteLayout = null;
        target.mTvDeleteText = null;
        target.mTvDeleteBtn = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view2131296729.setOnClickListener(null);
        view2131296729 = null;
        view2131296834.setOnClickListener(null);
        view2131296834 = null;

        this.target = null;
    }
}
