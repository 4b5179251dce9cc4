/*
 * Connects CustomNoticeMessageActivity's three switches, title and back view to views under a
 * given root. The back view also gets a debouncing click listener that calls onViewClicked. unbind
 * nulls those fields, removes the listener and clears target, and a second call throws.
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
import com.talvoto.zhitong.widget.SwitchTypeButton;

public class CustomNoticeMessageActivity_ViewBinding<T extends CustomNoticeMessageActivity> implements Unbinder {
    protected T target;

    /**
     * Back view, kept so unbind can remove its click listener.
     */
    private View view2131296726;

    @UiThread
    public CustomNoticeMessageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view is not a SwitchTypeButton.
        target.mSwitchTypeButtonRecommendLike = Utils.findRequiredViewAsType(source, R.id.notice_manager_recommend_like, "field 'mSwitchTypeButtonRecommendLike'", SwitchTypeButton.class);
        target.mSwitchTypeButtonRecommendRelated = Utils.findRequiredViewAsType(source, R.id.notice_manager_recommend_related, "field 'mSwitchTypeButtonRecommendRelated'", SwitchTypeButton.class);
        target.mSwitchTypeButtonInteract = Utils.findRequiredViewAsType(source, R.id.notice_manager_interact, "field 'mSwitchTypeButtonInteract'", SwitchTypeButton.class);
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTextViewTitle'", TextView.class);
        // One lookup feeds both mTextViewBack, which is a plain View needing no cast, and the
        // listener.
        view = Utils.findRequiredView(source, R.id.head_title_back, "field 'mTextViewBack' and method 'onViewClicked'");
        target.mTextViewBack = view;
        view2131296726 = view;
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
        // A repeated unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSwitchTypeButtonRecommendLike = null;
        target.mSwitchTypeButtonRecommendRelated = null;
        target.mSwitchTypeButtonInteract = null;
        target.mTextViewTitle = null;
        target.mTextViewBack = null;

        // Removing the listener drops the anonymous class that references the activity.
        view2131296726.setOnClickListener(null);
        view2131296726 = null;

        this.target = null;
    }
}
