/*
 * Binds EaseChatHistoryActivity's title text and list into its fields and wires the back button to
 * onViewClicked. The constructor does the lookups, and unbind reverses them, clearing the fields,
 * the listener and the target. unbind can run only once.
 */
package com.talvoto.zhitong.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class EaseChatHistoryActivity_ViewBinding<T extends EaseChatHistoryActivity> implements Unbinder {
    protected T target;

    private View headTitleBackView;

    @UiThread
    public EaseChatHistoryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the view is missing or has a different type, and the message names the field.
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTvHeadTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
        headTitleBackView = view;
        // Butter Knife's debouncing listener ignores a click that arrives while an earlier click
        // is still being handled, so the back button does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        final T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvHeadTitle = null;
        target.mRecyclerView = null;

        // The listener is removed from the view so it no longer holds the activity.
        headTitleBackView.setOnClickListener(null);
        headTitleBackView = null;

        this.target = null;
    }
}
