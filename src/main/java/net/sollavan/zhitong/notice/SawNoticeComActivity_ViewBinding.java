/*
 * Binds the views of a SawNoticeComActivity layout to that activity's fields and sends clicks from
 * six of those views to its onViewClicked method. A constructor finds each view by resource id
 * under a root view and casts it to the field's type. For each clickable view it also keeps its
 * own reference, so the listener can be removed later. unbind clears the activity fields and
 * detaches every listener, and it can succeed only once per binding.
 */
package net.sollavan.zhitong.notice;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.sollavan.zhitong.R;

public class SawNoticeComActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, which also marks this binding
     * as already cleared.
     */
    private SawNoticeComActivity target;

    /**
     * These six fields hold the views that received click listeners, so unbind can detach them;
     * one of them, head_common_layout, has no matching field on the activity.
     */
    private View view7f09029a;
    private View view7f0904cc;
    private View view7f090525;
    private View view7f0904c8;
    private View view7f0904ee;
    private View view7f090297;

    @UiThread
    public SawNoticeComActivity_ViewBinding(SawNoticeComActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window hierarchy; the activity's content must already be in place, or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SawNoticeComActivity_ViewBinding(final SawNoticeComActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not found or the view has another type; the
        // quoted text names the field in that error message.
        target.mNoticeLayoutRecycleView = Utils.findRequiredViewAsType(source, R.id.notice_layout_recycleView, "field 'mNoticeLayoutRecycleView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout_swipeRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // Lookup and cast are split so the same View object can be assigned to the field and also
        // kept in view7f09029a for later listener removal.
        view = Utils.findRequiredView(source, R.id.head_title_back, "field 'mHeadTitleBack' and method 'onViewClicked'");
        target.mHeadTitleBack = Utils.castView(view, R.id.head_title_back, "field 'mHeadTitleBack'", ImageButton.class);
        view7f09029a = view;
        // DebouncingOnClickListener ignores clicks that come too quickly after a previous one, so
        // a double tap calls onViewClicked once; the clicked view is passed on so onViewClicked
        // can tell the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
        target.mHeadTitleArrow = Utils.findRequiredViewAsType(source, R.id.head_title_arrow, "field 'mHeadTitleArrow'", ImageView.class);
        target.mHeadTitleContentLayout = Utils.findRequiredViewAsType(source, R.id.head_title_content_layout, "field 'mHeadTitleContentLayout'", LinearLayout.class);
        target.mLlOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'mLlOptions'", LinearLayout.class);
        target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
        target.mIvDistrict = Utils.findRequiredViewAsType(source, R.id.iv_district, "field 'mIvDistrict'", ImageView.class);
        // Each of the four filter rows (district, work experience, degree, more filter) follows
        // the same pattern: its label and icon are bound as plain fields, and the row itself is
        // bound and given a click listener.
        view = Utils.findRequiredView(source, R.id.ll_district, "field 'mLlDistrict' and method 'onViewClicked'");
        target.mLlDistrict = Utils.castView(view, R.id.ll_district, "field 'mLlDistrict'", LinearLayout.class);
        view7f0904cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvWorkExperience = Utils.findRequiredViewAsType(source, R.id.tv_work_experience, "field 'mTvWorkExperience'", TextView.class);
        target.mIvWorkExperience = Utils.findRequiredViewAsType(source, R.id.iv_work_experience, "field 'mIvWorkExperience'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_work_experience, "field 'mLlWorkExperience' and method 'onViewClicked'");
        target.mLlWorkExperience = Utils.castView(view, R.id.ll_work_experience, "field 'mLlWorkExperience'", LinearLayout.class);
        view7f090525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvDegreeRequired = Utils.findRequiredViewAsType(source, R.id.tv_degree_required, "field 'mTvDegreeRequired'", TextView.class);
        target.mIvDegreeRequired = Utils.findRequiredViewAsType(source, R.id.iv_degree_required, "field 'mIvDegreeRequired'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_degree_required, "field 'mLlDegreeRequired' and method 'onViewClicked'");
        target.mLlDegreeRequired = Utils.castView(view, R.id.ll_degree_required, "field 'mLlDegreeRequired'", LinearLayout.class);
        view7f0904c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvMoreFilter = Utils.findRequiredViewAsType(source, R.id.tv_more_filter, "field 'mTvMoreFilter'", TextView.class);
        target.mIvMoreFilter = Utils.findRequiredViewAsType(source, R.id.iv_more_filter, "field 'mIvMoreFilter'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_more_filter, "field 'mLlMoreFilter' and method 'onViewClicked'");
        target.mLlMoreFilter = Utils.castView(view, R.id.ll_more_filter, "field 'mLlMoreFilter'", LinearLayout.class);
        view7f0904ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // head_common_layout gets a listener but no activity field, so view7f090297 is the only
        // reference this binding keeps to it.
        view = Utils.findRequiredView(source, R.id.head_common_layout, "method 'onViewClicked'");
        view7f090297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SawNoticeComActivity target = this.target;
        // A second call throws instead of passing silently, because the first call has already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the other steps means the binding is marked as cleared even if a
        // later step throws.
        this.target = null;

        // Nulling the fields drops the activity's references to the views after unbind.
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

        // Removing each listener releases the anonymous listener objects, which hold a reference
        // to target; the stored views are then set to null too.
        view7f09029a.setOnClickListener(null);
        view7f09029a = null;
        view7f0904cc.setOnClickListener(null);
        view7f0904cc = null;
        view7f090525.setOnClickListener(null);
        view7f090525 = null;
        view7f0904c8.setOnClickListener(null);
        view7f0904c8 = null;
        view7f0904ee.setOnClickListener(null);
        view7f0904ee = null;
        view7f090297.setOnClickListener(null);
        view7f090297 = null;
    }
}
