/*
 * Connects RechargePointActivity's title and list fields to its layout and sends clicks on the
 * back arrow and the pay button to the activity's onViewClicked. unbind clears those fields and
 * listeners and may be called only once per binding.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

/**
 * Binds the fields and click methods that RechargePointActivity annotates. Every id is required, so
 * a missing view or a view of another type throws while binding.
 */
public class RechargePointActivity_ViewBinding implements Unbinder {
    private RechargePointActivity target;

    /**
     * Kept only so unbind can detach the listeners; the back arrow has no activity field to reach
     * it through.
     */
    private View view_head_title_back;
    private View view_tv_pay;

    @UiThread
    public RechargePointActivity_ViewBinding(RechargePointActivity target) {
        // The decor view is the lookup root, so the layout must be set before this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargePointActivity_ViewBinding(final RechargePointActivity target, View source) {
        this.target = target;

        target.mTextViewHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTextViewHeadTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.services_recycleView, "field 'mRecyclerView'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
        view_head_title_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pay button is both a field and a click target, so it is found once and then cast to
        // TextView; a view of another class fails the cast with the field named in the message.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
        target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
        view_tv_pay = view;
        // The debouncing listener drops repeated taps that arrive before the main thread
        // re-enables it, so a double tap on pay reaches onViewClicked once.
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
        RechargePointActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewHeadTitle = null;
        target.mRecyclerView = null;
        target.mTvPay = null;

        // Detaching the listeners matters because each one holds the activity through target and
        // would keep it reachable from its view.
        view_head_title_back.setOnClickListener(null);
        view_head_title_back = null;
        view_tv_pay.setOnClickListener(null);
        view_tv_pay = null;
    }
}
