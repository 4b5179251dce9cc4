package com.talvoto.zhitong.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.widget.ShapeIndicatorView;

public class ChatListFragment_ViewBinding<T extends ChatListFragment> implements Unbinder {
    protected T target;

    private View view2131298114;

    @UiThread
    public ChatListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.index_notice_tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mShapeIndicatorView = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'mShapeIndicatorView'", ShapeIndicatorView.class);
        View view = Utils.findRequiredView(source, R.id.tv_mark_read, "field 'mTvMarkRead' and method 'onViewClicked'");
        target.mTvMarkRead = Utils.castView(view, R.id.tv_mark_read, "field 'mTvMarkRead'", TextView.class);
        view2131298114 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabLayout = null;
        target.mShapeIndicatorView = null;
        target.mTvMarkRead = null;

        view2131298114.setOnClickListener(null);
        view2131298114 = null;

        this.target = null;
    }
}
