/*
 * Connects ResumeSearchActivity's view fields to the views in a layout and sends clicks on twelve
 * of those views to the activity's onViewClicked. The constructor looks up each view by id under
 * source, casts it to the field's type and stores it on the target. Each clickable view is also
 * kept in a private field so its listener can be removed later. unbind reverses all of this: it
 * nulls the target's view fields, detaches the twelve listeners and drops the target, so it can
 * succeed only once.
 */
package com.talvoto.zhitong.talents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ResumeSearchActivity_ViewBinding<T extends ResumeSearchActivity> implements Unbinder {
    /**
     * Held until unbind so that repeat calls can be detected. Each click listener also captures
     * the constructor's final target parameter, which is why the listeners are detached on unbind.
     */
    protected T target;

    /**
     * These twelve fields hold each view that received a click listener. Because unbind needs a
     * handle on these views after the target's own fields are nulled, they are kept here
     * separately.
     */
    private View llLocateView;//地区
    private View ivInputDeleteView;//删除输入框文字
    private View tvCancelView;//取消
    private View llDistrictView;//工作地点
    private View llWorkExperienceView;//工作经验
    private View llDegreeRequiredView;//学历要求
    private View llMoreFilterView;//更多筛选
    private View llSortFilterView;//排序筛选
    private View flAssociationAndHistoryView;//搜索联想和搜索历史父容器
    private View llOptionsView;//选项
    private View ivScrollTopView;//返回顶部
    private View tvClearSearchHistoryView;//清空搜索历史

    /**
     * Must run on the UI thread. Every lookup is a required one, so a layout missing any of these
     * ids throws here, and the quoted text names the field or method in the error message.
     */
    @UiThread
    public ResumeSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Views that only need a reference are found and cast in a single step.
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        target.mTvLocate = Utils.findRequiredViewAsType(source, R.id.tv_locate, "field 'mTvLocate'", TextView.class);
        target.mIvLocate = Utils.findRequiredViewAsType(source, R.id.iv_arrows_locate, "field 'mIvLocate'", ImageView.class);
        // Clickable views are found first as plain View objects, then cast for the field, so the
        // uncast reference can be stored and given a listener.
        View llLocate = Utils.findRequiredView(source, R.id.ll_locate, "field 'mLlLocate' and method 'onViewClicked'");
        target.mLlLocate = Utils.castView(llLocate, R.id.ll_locate, "field 'mLlLocate'", LinearLayout.class);
        // Kept so unbind can still clear this listener after target.mLlLocate has been set to
        // null.
        llLocateView = llLocate;
        // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the
        // first has been handled. Every clickable view here sends its click to the same
        // onViewClicked, which has to tell them apart by the view passed in.
        llLocate.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mIvIconSearch = Utils.findRequiredViewAsType(source, R.id.iv_icon_search, "field 'mIvIconSearch'", ImageView.class);
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        // Same pattern as the locate row: look up, cast to ImageButton for the field, keep the
        // view, attach the shared click handler.
        View ivInputDelte = Utils.findRequiredView(source, R.id.iv_input_delete, "field 'mIvInputDelete' and method 'onViewClicked'");
        target.mIvInputDelete = Utils.castView(ivInputDelte, R.id.iv_input_delete, "field 'mIvInputDelete'", ImageButton.class);
        ivInputDeleteView = ivInputDelte;
        ivInputDelte.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id rl_input is bound as a LinearLayout, so the layout element for this id must be a
        // LinearLayout or a subclass for the cast to succeed.
        target.mRlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'mRlInput'", LinearLayout.class);
        View tvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(tvCancel, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        tvCancelView = tvCancel;
        tvCancel.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The district, work-experience, degree, more-filter and sort rows each bind a text view,
        // an arrow image and a clickable container, in that order.
        target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
        target.mIvDistrict = Utils.findRequiredViewAsType(source, R.id.iv_district, "field 'mIvDistrict'", ImageView.class);
        View llDistrict = Utils.findRequiredView(source, R.id.ll_district, "field 'mLlDistrict' and method 'onViewClicked'");
        target.mLlDistrict = Utils.castView(llDistrict, R.id.ll_district, "field 'mLlDistrict'", LinearLayout.class);
        llDistrictView = llDistrict;
        llDistrict.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvWorkExperience = Utils.findRequiredViewAsType(source, R.id.tv_work_experience, "field 'mTvWorkExperience'", TextView.class);
        target.mIvWorkExperience = Utils.findRequiredViewAsType(source, R.id.iv_work_experience, "field 'mIvWorkExperience'", ImageView.class);
        View llWorkExperience = Utils.findRequiredView(source, R.id.ll_work_experience, "field 'mLlWorkExperience' and method 'onViewClicked'");
        target.mLlWorkExperience = Utils.castView(llWorkExperience, R.id.ll_work_experience, "field 'mLlWorkExperience'", LinearLayout.class);
        llWorkExperienceView = llWorkExperience;
        llWorkExperience.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvDegreeRequired = Utils.findRequiredViewAsType(source, R.id.tv_degree_required, "field 'mTvDegreeRequired'", TextView.class);
        target.mIvDegreeRequired = Utils.findRequiredViewAsType(source, R.id.iv_degree_required, "field 'mIvDegreeRequired'", ImageView.class);
        View llDegreeRequired = Utils.findRequiredView(source, R.id.ll_degree_required, "field 'mLlDegreeRequired' and method 'onViewClicked'");
        target.mLlDegreeRequired = Utils.castView(llDegreeRequired, R.id.ll_degree_required, "field 'mLlDegreeRequired'", LinearLayout.class);
        llDegreeRequiredView = llDegreeRequired;
        llDegreeRequired.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvMoreFilter = Utils.findRequiredViewAsType(source, R.id.tv_more_filter, "field 'mTvMoreFilter'", TextView.class);
        target.mIvMoreFilter = Utils.findRequiredViewAsType(source, R.id.iv_more_filter, "field 'mIvMoreFilter'", ImageView.class);
        View llMoreFilter = Utils.findRequiredView(source, R.id.ll_more_filter, "field 'mLlMoreFilter' and method 'onViewClicked'");
        target.mLlMoreFilter = Utils.castView(llMoreFilter, R.id.ll_more_filter, "field 'mLlMoreFilter'", LinearLayout.class);
        llMoreFilterView = llMoreFilter;
        llMoreFilter.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSortFilter = Utils.findRequiredViewAsType(source, R.id.tv_sort_filter, "field 'mTvSortFilter'", TextView.class);
        target.mIvSortFilter = Utils.findRequiredViewAsType(source, R.id.iv_sort_filter, "field 'mIvSortFilter'", ImageView.class);
        View llSortFilter = Utils.findRequiredView(source, R.id.ll_sort_filter, "field 'mLlSortFilter' and method 'onViewClicked'");
        target.mLlSortFilter = Utils.castView(llSortFilter, R.id.ll_sort_filter, "field 'mLlSortFilter'", LinearLayout.class);
        llSortFilterView = llSortFilter;
        llSortFilter.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The container for suggestions and search history is itself clickable, so touches on its
        // empty area also reach onViewClicked.
        View flAssociationAndHistory = Utils.findRequiredView(source, R.id.fl_association_and_history, "field 'mFlAssociationAndHistory' and method 'onViewClicked'");
        target.mFlAssociationAndHistory = Utils.castView(flAssociationAndHistory, R.id.fl_association_and_history, "field 'mFlAssociationAndHistory'", FrameLayout.class);
        flAssociationAndHistoryView = flAssociationAndHistory;
        flAssociationAndHistory.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The suggestion list, history section, tag flow and empty-history hint are only
        // referenced; none of them gets a listener here.
        target.mRvAssocition = Utils.findRequiredViewAsType(source, R.id.recyclerview_assocition, "field 'mRvAssocition'", RecyclerView.class);
        target.mLlSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'mLlSearchHistory'", LinearLayout.class);
        target.mTabFlowLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabFlowLayout'", TagFlowLayoutCompact.class);
        target.mTvEmptyHistory = Utils.findRequiredViewAsType(source, R.id.tv_warning_empty_history, "field 'mTvEmptyHistory'", TextView.class);
        target.mLlHasSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_has_serach_history, "field 'mLlHasSearchHistory'", LinearLayout.class);
        View llOptions = Utils.findRequiredView(source, R.id.ll_options, "field 'mLlOptions' and method 'onViewClicked'");
        target.mLlOptions = Utils.castView(llOptions, R.id.ll_options, "field 'mLlOptions'", LinearLayout.class);
        llOptionsView = llOptions;
        llOptions.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This RecyclerView holds the talent results and sits inside the refresh layout bound
        // below.
        target.mRvTalents = Utils.findRequiredViewAsType(source, R.id.recycleview_talents, "field 'mRvTalents'", RecyclerView.class);
        // The scroll-to-top arrow is cast to ImageView and routed to the shared click handler like
        // the other controls.
        View iv_arrows_scroll_top = Utils.findRequiredView(source, R.id.iv_scroll_top, "field 'mIvScrollTop' and method 'onViewClicked'");
        target.mIvScrollTop = Utils.castView(iv_arrows_scroll_top, R.id.iv_scroll_top, "field 'mIvScrollTop'", ImageView.class);
        ivScrollTopView = iv_arrows_scroll_top;
        iv_arrows_scroll_top.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.index_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // This view is bound only for its click and has no field on the target, so
        // tvClearSearchHistoryView is the only reference to it, and unbind uses that reference to
        // detach the listener.
        View clearSearchHistory = Utils.findRequiredView(source, R.id.tv_clear_search_history, "method 'onViewClicked'");
        tvClearSearchHistoryView = clearSearchHistory;
        clearSearchHistory.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Anything overriding this must call super, so that the fields and listeners are always
     * released.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so unbind may be called at most once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the 34 view fields on the target lets the activity's views be released even if
        // the activity itself lives on. Once this has run, code in the activity that reads these
        // fields will get null.
        target.mRlTitle = null;
        target.mTvLocate = null;
        target.mIvLocate = null;
        target.mLlLocate = null;
        target.mIvIconSearch = null;
        target.mEtInput = null;
        target.mIvInputDelete = null;
        target.mRlInput = null;
        target.mTvCancel = null;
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
        target.mTvSortFilter = null;
        target.mIvSortFilter = null;
        target.mLlSortFilter = null;
        target.mFlAssociationAndHistory = null;
        target.mRvAssocition = null;
        target.mLlSearchHistory = null;
        target.mTabFlowLayout = null;
        target.mTvEmptyHistory = null;
        target.mLlHasSearchHistory = null;
        target.mLlOptions = null;
        target.mRvTalents = null;
        target.mIvScrollTop = null;
        target.mRefreshLayout = null;


        // Each of the twelve listeners holds the target, so each is removed from its view before
        // the stored view reference is dropped.
        llLocateView.setOnClickListener(null);
        llLocateView = null;
        ivInputDeleteView.setOnClickListener(null);
        ivInputDeleteView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        llDistrictView.setOnClickListener(null);
        llDistrictView = null;
        llWorkExperienceView.setOnClickListener(null);
        llWorkExperienceView = null;
        llDegreeRequiredView.setOnClickListener(null);
        llDegreeRequiredView = null;
        llMoreFilterView.setOnClickListener(null);
        llMoreFilterView = null;
        llSortFilterView.setOnClickListener(null);
        llSortFilterView = null;
        flAssociationAndHistoryView.setOnClickListener(null);
        flAssociationAndHistoryView = null;
        llOptionsView.setOnClickListener(null);
        llOptionsView = null;

        ivScrollTopView.setOnClickListener(null);
        ivScrollTopView = null;
        // This view has no field on the target, so clearing its listener here is the only step
        // that releases its hold on the activity.
        tvClearSearchHistoryView.setOnClickListener(null);
        tvClearSearchHistoryView = null;

        // Cleared last so that the guard at the top rejects any later unbind call.
        this.target = null;
    }
}
