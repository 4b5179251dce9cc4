/*
 * Binds PostJobActivity to its layout: the constructor stores the required fl_content container in
 * mFlContent and routes debounced clicks on ibtn_back to onViewClicked(), which takes no view
 * argument. unbind() clears the field and that listener, and a second call throws.
 */
package com.talvoto.zhitong.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class PostJobActivity_ViewBinding<T extends PostJobActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind() can remove the back button's click listener.
     */
    private View view2131296739;

    @UiThread
    public PostJobActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        view2131296739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFlContent = null;

        view2131296739.setOnClickListener(null);
        view2131296739 = null;

        this.target = null;
    }
}
