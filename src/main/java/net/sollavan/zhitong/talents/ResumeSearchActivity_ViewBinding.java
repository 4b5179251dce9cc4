/*
 * Connects a ResumeSearchActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also attaches a debouncing click listener to twelve
 * views, all of which call the activity's single onViewClicked with the clicked view. Those
 * clickable views are kept in this object's own fields, so unbind can detach their listeners after
 * clearing the activity's fields. Each binding can be unbound once; a second unbind throws.
 */
package net.sollavan.zhitong.talents;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class ResumeSearchActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind and null afterwards. unbind checks this to detect a repeated call.
     */
    private ResumeSearchActivity target;
    /**
     * Each of these holds a view that received a click listener, so unbind can remove the listener
     * after the activity's matching field is nulled. mClearSearchHistoryView has no activity
     * field.
     */
    private View mLocateView;
    private View mInputDeleteView;
    private View mCancelView;
    private View mDistrictView;
    private View mWorkExperienceView;
    private View mDegreeRequiredView;
    private View mMoreFilterView;
    private View mSortFilterView;
    private View mAssociationAndHistoryView;
    private View mOptionsView;
    private View mScrollTopView;
    private View mClearSearchHistoryView;

    @UiThread
    public ResumeSearchActivity_ViewBinding(ResumeSearchActivity target) {
        // Searches from the window's decor view, so the content view must already be set or the
        // required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResumeSearchActivity_ViewBinding(final ResumeSearchActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class. The quoted text names the field in that error.
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        target.mTvLocate = Utils.findRequiredViewAsType(source, R.id.tv_locate, "field 'mTvLocate'", TextView.class);
        target.mIvLocate = Utils.findRequiredViewAsType(source, R.id.iv_arrows_locate, "field 'mIvLocate'", ImageView.class);
        // Reused for every clickable view. It is looked up untyped, then cast into the activity's
        // field and also kept here for listener removal.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_locate, "field 'mLlLocate' and method 'onViewClicked'");
        target.mLlLocate = Utils.castView(view, R.id.ll_locate, "field 'mLlLocate'", LinearLayout.class);
        mLocateView = view;
        // The debouncing listener drops repeated clicks that arrive before the previous one is
        // handled. All twelve listeners call the same method, so onViewClicked must tell the views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvIconSearch = Utils.findRequiredViewAsType(source, R.id.iv_icon_search, "field 'mIvIconSearch'", ImageView.class);
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        // The delete button is cast to ImageButton. If the layout declares another class for this
        // id, the cast fails at bind time.
        view = Utils.findRequiredView(source, R.id.iv_input_delete, "field 'mIvInputDelete' and method 'onViewClicked'");
        target.mIvInputDelete = Utils.castView(view, R.id.iv_input_delete, "field 'mIvInputDelete'", ImageButton.class);
        mInputDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'mRlInput'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        mCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
        target.mIvDistrict = Utils.findRequiredViewAsType(source, R.id.iv_district, "field 'mIvDistrict'", ImageView.class);
        // The district, work experience, degree and more filter headers each bind a text, an icon
        // and a clickable container. Only the container gets a listener.
        view = Utils.findRequiredView(source, R.id.ll_district, "field 'mLlDistrict' and method 'onViewClicked'");
        target.mLlDistrict = Utils.castView(view, R.id.ll_district, "field 'mLlDistrict'", LinearLayout.class);
        mDistrictView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvWorkExperience = Utils.findRequiredViewAsType(source, R.id.tv_work_experience, "field 'mTvWorkExperience'", TextView.class);
        target.mIvWorkExperience = Utils.findRequiredViewAsType(source, R.id.iv_work_experience, "field 'mIvWorkExperience'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_work_experience, "field 'mLlWorkExperience' and method 'onViewClicked'");
        target.mLlWorkExperience = Utils.castView(view, R.id.ll_work_experience, "field 'mLlWorkExperience'", LinearLayout.class);
        mWorkExperienceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvDegreeRequired = Utils.findRequiredViewAsType(source, R.id.tv_degree_required, "field 'mTvDegreeRequired'", TextView.class);
        target.mIvDegreeRequired = Utils.findRequiredViewAsType(source, R.id.iv_degree_required, "field 'mIvDegreeRequired'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_degree_required, "field 'mLlDegreeRequired' and method 'onViewClicked'");
        target.mLlDegreeRequired = Utils.castView(view, R.id.ll_degree_required, "field 'mLlDegreeRequired'", LinearLayout.class);
        mDegreeRequiredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvMoreFilter = Utils.findRequiredViewAsType(source, R.id.tv_more_filter, "field 'mTvMoreFilter'", TextView.class);
        target.mIvMoreFilter = Utils.findRequiredViewAsType(source, R.id.iv_more_filter, "field 'mIvMoreFilter'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_more_filter, "field 'mLlMoreFilter' and method 'onViewClicked'");
        target.mLlMoreFilter = Utils.castView(view, R.id.ll_more_filter, "field 'mLlMoreFilter'", LinearLayout.class);
        mMoreFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The sort header follows the same pattern: text and icon are bound for display, and the
        // container receives clicks.
        target.mTvSortFilter = Utils.findRequiredViewAsType(source, R.id.tv_sort_filter, "field 'mTvSortFilter'", TextView.class);
        target.mIvSortFilter = Utils.findRequiredViewAsType(source, R.id.iv_sort_filter, "field 'mIvSortFilter'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_sort_filter, "field 'mLlSortFilter' and method 'onViewClicked'");
        target.mLlSortFilter = Utils.castView(view, R.id.ll_sort_filter, "field 'mLlSortFilter'", LinearLayout.class);
        mSortFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This container gets both a field and a listener, so taps anywhere on it also reach
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.fl_association_and_history, "field 'mFlAssociationAndHistory' and method 'onViewClicked'");
        target.mFlAssociationAndHistory = Utils.castView(view, R.id.fl_association_and_history, "field 'mFlAssociationAndHistory'", FrameLayout.class);
        mAssociationAndHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The association list, the history views and the tag flow layout are bound for the
        // activity's own use and get no listener here.
        target.mRvAssocition = Utils.findRequiredViewAsType(source, R.id.recyclerview_assocition, "field 'mRvAssocition'", RecyclerView.class);
        target.mLlSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'mLlSearchHistory'", LinearLayout.class);
        target.mTabFlowLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabFlowLayout'", TagFlowLayoutCompact.class);
        target.mTvEmptyHistory = Utils.findRequiredViewAsType(source, R.id.tv_warning_empty_history, "field 'mTvEmptyHistory'", TextView.class);
        target.mLlHasSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_has_serach_history, "field 'mLlHasSearchHistory'", LinearLayout.class);
        // The options container is clickable, and its listener routes to the shared handler.
        view = Utils.findRequiredView(source, R.id.ll_options, "field 'mLlOptions' and method 'onViewClicked'");
        target.mLlOptions = Utils.castView(view, R.id.ll_options, "field 'mLlOptions'", LinearLayout.class);
        mOptionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvTalents = Utils.findRequiredViewAsType(source, R.id.recycleview_talents, "field 'mRvTalents'", RecyclerView.class);
        // The scroll-to-top button is bound with a listener like the other clickable views.
        view = Utils.findRequiredView(source, R.id.iv_scroll_top, "field 'mIvScrollTop' and method 'onViewClicked'");
        target.mIvScrollTop = Utils.castView(view, R.id.iv_scroll_top, "field 'mIvScrollTop'", ImageView.class);
        mScrollTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The refresh layout must be a SmartRefreshLayout; any other class under this id throws
        // here.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.index_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // Bound only for its click. The description names just the method, and no activity field
        // is assigned.
        view = Utils.findRequiredView(source, R.id.tv_clear_search_history, "method 'onViewClicked'");
        mClearSearchHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local before clearing the field, so the activity's fields can
        // still be nulled below.
        ResumeSearchActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields leaves the activity holding no references to these
        // views after unbind.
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

        // Each listener captures target, so removing the listeners cuts the references from the
        // views back to the activity. These calls rely on the constructor having set every field,
        // which holds because each lookup either succeeds or throws.
        mLocateView.setOnClickListener(null);
        mLocateView = null;
        mInputDeleteView.setOnClickListener(null);
        mInputDeleteView = null;
        mCancelView.setOnClickListener(null);
        mCancelView = null;
        mDistrictView.setOnClickListener(null);
        mDistrictView = null;
        mWorkExperienceView.setOnClickListener(null);
        mWorkExperienceView = null;
        mDegreeRequiredView.setOnClickListener(null);
        mDegreeRequiredView = null;
        mMoreFilterView.setOnClickListener(null);
        mMoreFilterView = null;
        mSortFilterView.setOnClickListener(null);
        mSortFilterView = null;
        mAssociationAndHistoryView.setOnClickListener(null);
        mAssociationAndHistoryView = null;
        mOptionsView.setOnClickListener(null);
        mOptionsView = null;
        mScrollTopView.setOnClickListener(null);
        mScrollTopView = null;
        // This view was bound only for its listener, so clearing the listener and this field is
        // all that unbind does for it.
        mClearSearchHistoryView.setOnClickListener(null);
        mClearSearchHistoryView = null;
    }
}
