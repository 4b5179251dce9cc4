/*
 * Fragment counterpart of the activity binding. It finds the tip layout, tip text and close button
 * in the fragment's view, failing if one is missing or of the wrong type, and forwards debounced
 * taps on the button to CareNoticeFragment.onClick. unbind nulls those fields, removes the
 * listener and clears target.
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

public class CareNoticeFragment_ViewBinding<T extends CareNoticeFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove its listener.
     */
    private View view2131297359;

    @UiThread
    public CareNoticeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mNoticeTipLayout = Utils.findRequiredViewAsType(source, R.id.notice_tip_layout, "field 'mNoticeTipLayout'", LinearLayout.class);
        target.mNoticeTipTextView = Utils.findRequiredViewAsType(source, R.id.notice_tip_text, "field 'mNoticeTipTextView'", TextView.class);
        view2131297359 = Utils.findRequiredView(source, R.id.notice_tip_btn, "method 'onClick'");
        view2131297359.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNoticeTipLayout = null;
        target.mNoticeTipTextView = null;

        view2131297359.setOnClickListener(null);
        view2131297359 = null;

        this.target = null;
    }
}
