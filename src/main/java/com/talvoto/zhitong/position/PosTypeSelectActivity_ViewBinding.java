/*
 * Binds a PosTypeSelectActivity to its layout. The constructor looks up each required view under
 * source and stores it in the target's fields. It also routes clicks from six views to the
 * target's onViewClicked(View), passing the clicked view so one handler serves them all. Those six
 * views are also kept in this object's own fields so unbind() can detach their listeners. The
 * constructor runs on the UI thread before the target's fields are used, and unbind() runs once,
 * leaving the bound fields null again.
 */
package com.talvoto.zhitong.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

/**
 * The target is held until unbind() and typed as T, so any subclass of PosTypeSelectActivity binds
 * through this same class.
 */
public class PosTypeSelectActivity_ViewBinding<T extends PosTypeSelectActivity> implements Unbinder {
    protected T target;

    /**
     * Each of the six view fields below keeps a view that was given a click listener, so unbind()
     * can clear it; views that are only looked up are not kept here.
     */
    private View view2131298020;

    private View view2131297433;

    private View view2131297434;

    private View view2131296726;

    private View view2131298007;

    private View view2131298117;

    @UiThread
    public PosTypeSelectActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has another type; the
        // quoted text only names the field in that error message.
        target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
        target.mRvPosType = Utils.findRequiredViewAsType(source, R.id.rv_pos_type, "field 'mRvPosType'", RecyclerView.class);
        target.mRvPosTypeChild = Utils.findRequiredViewAsType(source, R.id.rv_pos_type_child, "field 'mRvPosTypeChild'", RecyclerView.class);
        target.mLineaPosTypeChild = Utils.findRequiredViewAsType(source, R.id.rl_pos_type_child, "field 'mLineaPosTypeChild'", LinearLayout.class);
        // tv_confirm is both a field and a click source, so it is found once, cast for the field,
        // and then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        view2131298020 = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one is
        // handled, and hands the clicked view on to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pos_type_content, "field 'mContentLayout' and method 'onViewClicked'");
        target.mContentLayout = Utils.castView(view, R.id.pos_type_content, "field 'mContentLayout'", FrameLayout.class);
        view2131297433 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pos_type_last_child_content, "field 'mLastChildContentLayout' and method 'onViewClicked'");
        target.mLastChildContentLayout = Utils.castView(view, R.id.pos_type_last_child_content, "field 'mLastChildContentLayout'", FrameLayout.class);
        view2131297434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLineaPosTypeLastChild = Utils.findRequiredViewAsType(source, R.id.rl_pos_type_last_child, "field 'mLineaPosTypeLastChild'", LinearLayout.class);
        target.mRvPosTypeLastChild = Utils.findRequiredViewAsType(source, R.id.rv_pos_type_last_child, "field 'mRvPosTypeLastChild'", RecyclerView.class);
        target.mLineaPosTypeRecommend = Utils.findRequiredViewAsType(source, R.id.pos_type_recommend_content, "field 'mLineaPosTypeRecommend'", LinearLayout.class);
        target.mRvPosTypeRecommend = Utils.findRequiredViewAsType(source, R.id.rv_pos_type_recommend, "field 'mRvPosTypeRecommend'", RecyclerView.class);
        // The back button and the two cancel views are click sources only, so no target field is
        // set for them.
        view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
        view2131296726 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view2131298007 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mid_cancel, "method 'onViewClicked'");
        view2131298117 = view;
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
        // A second call fails here because the end of this method nulls target. Clearing the
        // listeners below means the views no longer reach the target through them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeadTitleContent = null;
        target.mRvPosType = null;
        target.mRvPosTypeChild = null;
        target.mLineaPosTypeChild = null;
        target.mTvConfirm = null;
        target.mContentLayout = null;
        target.mLastChildContentLayout = null;
        target.mLineaPosTypeLastChild = null;
        target.mRvPosTypeLastChild = null;
        target.mLineaPosTypeRecommend = null;
        target.mRvPosTypeRecommend = null;

        view2131298020.setOnClickListener(null);
        view2131298020 = null;
        view2131297433.setOnClickListener(null);
        view2131297433 = null;
        view2131297434.setOnClickListener(null);
        view2131297434 = null;
        view2131296726.setOnClickListener(null);
        view2131296726 = null;
        view2131298007.setOnClickListener(null);
        view2131298007 = null;
        view2131298117.setOnClickListener(null);
        view2131298117 = null;

        // Nulling target last is what makes a repeat call fail the check at the top.
        this.target = null;
    }
}
