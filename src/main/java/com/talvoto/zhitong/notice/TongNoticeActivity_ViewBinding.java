/*
 * Wires TongNoticeActivity's annotated views. The constructor looks up each required view in the
 * source view, assigns the activity's fields, and attaches debounced click listeners that forward
 * to onViewClicked. unbind reverses these steps. A missing view makes the lookup throw, with a
 * message that names the field or method, and unbind may run only once.
 */
package com.talvoto.zhitong.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class TongNoticeActivity_ViewBinding<T extends TongNoticeActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the title view so unbind can remove its click listener.
     */
    private View view2131296727;

    /**
     * Holds the back-arrow view so unbind can remove its click listener.
     */
    private View view2131296726;

    @UiThread
    public TongNoticeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The title view is looked up once and used both as a field, which needs the cast, and as
        // a click target.
        view = Utils.findRequiredView(source, R.id.head_title_content, "field 'mHeadTitleContent' and method 'onViewClicked'");
        target.mHeadTitleContent = Utils.castView(view, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
        view2131296727 = view;
        // A debouncing listener ignores repeated clicks in quick succession before it forwards a
        // click to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTongNoticeRecyclerView = Utils.findRequiredViewAsType(source, R.id.tong_notice_recyclerView, "field 'mTongNoticeRecyclerView'", RecyclerView.class);
        target.mTongNoticeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.tong_notice_refreshLayout, "field 'mTongNoticeRefreshLayout'", SwipeRefreshLayout.class);
        // The back arrow has no field in the activity; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
        view2131296726 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeadTitleContent = null;
        target.mTongNoticeRecyclerView = null;
        target.mTongNoticeRefreshLayout = null;

        // Removing the listeners drops the references that the anonymous listeners hold to the
        // activity.
        view2131296727.setOnClickListener(null);
        view2131296727 = null;
        view2131296726.setOnClickListener(null);
        view2131296726 = null;

        this.target = null;
    }
}
