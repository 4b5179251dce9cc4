/*
 * Connects OnekeyDeliveryActivity to its layout. The constructor looks up five views by id and
 * stores them in the activity's fields, then attaches a click listener to each of four ids that
 * forwards the click to the activity's onClick. Every lookup is required, so a missing id makes it
 * throw with the field or method named in its description. The four clicked views are kept so that
 * unbind can detach their listeners.
 */
package com.talvoto.zhitong.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class OnekeyDeliveryActivity_ViewBinding<T extends OnekeyDeliveryActivity> implements Unbinder {
    protected T target;

    /**
     * The four view fields keep the back, refresh, apply and chat views, in that order, so unbind
     * can clear their listeners.
     */
    private View view2131296726;

    private View view2131297372;

    private View view2131297370;

    private View view2131297369;

    @UiThread
    public OnekeyDeliveryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitle'", TextView.class);
        target.mTextViewTip = Utils.findRequiredViewAsType(source, R.id.oneley_tip, "field 'mTextViewTip'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pos_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mViewTipLayout = Utils.findRequiredView(source, R.id.oneKey_tip_layout, "field 'mViewTipLayout'");
        target.mViewBtnLayout = Utils.findRequiredView(source, R.id.oneKey_btn, "field 'mViewBtnLayout'");
        view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onClick'");
        view2131296726 = view;
        // The debouncing wrapper ignores clicks that arrive before the main thread has re-enabled
        // it after the previous one, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.onekey_refresh, "method 'onClick'");
        view2131297372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.oneKey_delivery, "method 'onClick'");
        view2131297370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.oneKey_chat, "method 'onClick'");
        view2131297369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind throws, because target is nulled at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The activity's view fields are nulled and the clicked views lose their listeners, so
        // neither side keeps a reference to the other after unbinding.
        target.mHeadTitle = null;
        target.mTextViewTip = null;
        target.mRecyclerView = null;
        target.mViewTipLayout = null;
        target.mViewBtnLayout = null;

        view2131296726.setOnClickListener(null);
        view2131296726 = null;
        view2131297372.setOnClickListener(null);
        view2131297372 = null;
        view2131297370.setOnClickListener(null);
        view2131297370 = null;
        view2131297369.setOnClickListener(null);
        view2131297369 = null;

        this.target = null;
    }
}
