/*
 * Binds a SawNoticeComActivity to its layout. The constructor finds each required view inside the
 * given source view, stores it in the target's fields as the expected type, and attaches debounced
 * click listeners that all forward to target.onViewClicked. Six clickable views are also kept in
 * this object's own fields so that unbind can later detach their listeners. unbind may run only
 * once after construction: it nulls the target's view fields, clears the listeners and drops the
 * target, and a second call throws IllegalStateException.
 */
package com.talvoto.zhitong.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SawNoticeComActivity_ViewBinding<T extends SawNoticeComActivity> implements Unbinder {

    /**
     * Holds the bound activity until unbind; a null value afterwards is what marks the bindings as
     * cleared.
     */
    protected T target;
    /**
     * Each of these six fields keeps one clickable view only so unbind can remove its listener;
     * all are null after unbind.
     */
    private View view2131296726;
    private View view2131297057;
    private View view2131297147;
    private View view2131297053;
    private View view2131297090;
    private View view2131296724;

    /**
     * Must run on the UI thread. A missing id makes the ButterKnife lookups throw
     * IllegalStateException, and a view of the wrong class makes them fail too; the quoted
     * description strings only feed those error messages.
     */
    @UiThread
    public SawNoticeComActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mNoticeLayoutRecycleView = Utils.findRequiredViewAsType(source, R.id.notice_layout_recycleView, "field 'mNoticeLayoutRecycleView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout_swipeRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // The view is found first and cast second because the raw View is also needed to attach
        // the listener and to be kept in view2131296726.
        view = Utils.findRequiredView(source, R.id.head_title_back, "field 'mHeadTitleBack' and method 'onViewClicked'");
        target.mHeadTitleBack = Utils.castView(view, R.id.head_title_back, "field 'mHeadTitleBack'", ImageButton.class);
        view2131296726 = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before the previous click's
        // re-enable post has run, and that state is shared, so quick taps across several of these
        // views yield one onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every clickable view routes to this same method, so onViewClicked has to tell
                // them apart by the clicked view's id.
                target.onViewClicked(clickedView);
            }
        });
        target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
        target.mHeadTitleArrow = Utils.findRequiredViewAsType(source, R.id.head_title_arrow, "field 'mHeadTitleArrow'", ImageView.class);
        target.mHeadTitleContentLayout = Utils.findRequiredViewAsType(source, R.id.head_title_content_layout, "field 'mHeadTitleContentLayout'", LinearLayout.class);
        target.mLlOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'mLlOptions'", LinearLayout.class);
        target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
        target.mIvDistrict = Utils.findRequiredViewAsType(source, R.id.iv_district, "field 'mIvDistrict'", ImageView.class);
        // The district, work-experience, degree and more-filter rows follow the same pattern as
        // the back button: typed field, kept reference, forwarded click.
        view = Utils.findRequiredView(source, R.id.ll_district, "field 'mLlDistrict' and method 'onViewClicked'");
        target.mLlDistrict = Utils.castView(view, R.id.ll_district, "field 'mLlDistrict'", LinearLayout.class);
        view2131297057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvWorkExperience = Utils.findRequiredViewAsType(source, R.id.tv_work_experience, "field 'mTvWorkExperience'", TextView.class);
        target.mIvWorkExperience = Utils.findRequiredViewAsType(source, R.id.iv_work_experience, "field 'mIvWorkExperience'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_work_experience, "field 'mLlWorkExperience' and method 'onViewClicked'");
        target.mLlWorkExperience = Utils.castView(view, R.id.ll_work_experience, "field 'mLlWorkExperience'", LinearLayout.class);
        view2131297147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvDegreeRequired = Utils.findRequiredViewAsType(source, R.id.tv_degree_required, "field 'mTvDegreeRequired'", TextView.class);
        target.mIvDegreeRequired = Utils.findRequiredViewAsType(source, R.id.iv_degree_required, "field 'mIvDegreeRequired'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_degree_required, "field 'mLlDegreeRequired' and method 'onViewClicked'");
        target.mLlDegreeRequired = Utils.castView(view, R.id.ll_degree_required, "field 'mLlDegreeRequired'", LinearLayout.class);
        view2131297053 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvMoreFilter = Utils.findRequiredViewAsType(source, R.id.tv_more_filter, "field 'mTvMoreFilter'", TextView.class);
        target.mIvMoreFilter = Utils.findRequiredViewAsType(source, R.id.iv_more_filter, "field 'mIvMoreFilter'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_more_filter, "field 'mLlMoreFilter' and method 'onViewClicked'");
        target.mLlMoreFilter = Utils.castView(view, R.id.ll_more_filter, "field 'mLlMoreFilter'", LinearLayout.class);
        view2131297090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // head_common_layout is bound only for its click; no target field receives it, so unbind
        // has only its listener to clear.
        view = Utils.findRequiredView(source, R.id.head_common_layout, "method 'onViewClicked'");
        view2131296724 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the field into a local before the check makes a repeat call fail here rather
        // than on a null dereference further down.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every view field lets the activity stop referencing views after unbind; code
        // reading these fields later will see null.
        target.mNoticeLayoutRecycleView = null;
        target.mRefreshLayout = null;
        target.mHeadTitleBack = null;
        target.mHeadTitleContent = null;
        target.mHeadTitleArrow = null;
        target.mHeadTitleContentLayout = null;
        target.mLlOptions = null;
        target.mTvDistrict = null;
        target.mIvDistrict = null;
        target.mLlDistrict = null;
        target.mTvWorkExperience = null;
        target.mIvWorkExperience = null;
        target.mLlWorkExperience = null;
        target.mTvDegreeRequired = null;
        target.mIvDegreeRequired = null;
        target.mLlDegreeRequired = null;
        target.mTvMoreFilter = null;
        target.mIvMoreFilter = null;
        target.mLlMoreFilter = null;

        // Each listener is an inner class holding the target, so removing them stops clicks from
        // reaching an activity that is no longer bound.
        view2131296726.setOnClickListener(null);
        view2131296726 = null;
        view2131297057.setOnClickListener(null);
        view2131297057 = null;
        view2131297147.setOnClickListener(null);
        view2131297147 = null;
        view2131297053.setOnClickListener(null);
        view2131297053 = null;
        view2131297090.setOnClickListener(null);
        view2131297090 = null;
        view2131296724.setOnClickListener(null);
        view2131296724 = null;

        // Cleared last so that a repeated unbind is caught by the null check at the top.
        this.target = null;
    }
}
