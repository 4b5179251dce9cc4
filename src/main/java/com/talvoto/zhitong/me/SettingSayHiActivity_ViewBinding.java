/*
 * Connects SettingSayHiActivity to its layout by filling in its title text, its list view and a
 * back-button click handler, all found in a source view. The unbind method undoes this so the
 * views and the activity can be released.
 */
package com.talvoto.zhitong.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class SettingSayHiActivity_ViewBinding<T extends SettingSayHiActivity> implements Unbinder {
    protected T target;

    private View backView;
    @UiThread
    public SettingSayHiActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // If the id is missing or has the wrong type, a required lookup fails with an error that
        // names the field in the quoted string.
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);

        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content,
                "field 'mTextViewTitle'", TextView.class);

        backView = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
        // A debouncing listener ignores rapid repeat taps, so onViewClicked runs once per burst.
        backView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here, because the first call clears the target at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRecyclerView = null;
        target.mTextViewTitle = null;

        // Removing the listener stops the button from keeping the activity reachable.
        backView.setOnClickListener(null);
        backView = null;


        this.target = null;
    }

}
