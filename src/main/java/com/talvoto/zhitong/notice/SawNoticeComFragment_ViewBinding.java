/*
 * Binds the views of SawNoticeComFragment's notice layout into the target fragment's fields and
 * sends clicks on the four filter rows (district, work experience, degree required, more filter)
 * to the target's onViewClicked. The constructor looks up every view in the source hierarchy and
 * keeps a private reference to each clickable row. unbind later nulls the target's fields,
 * detaches those row listeners and drops the target. The constructor must run first, and unbind
 * may run only once.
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

/**
 * The generic bound lets a subclass of the fragment reuse this binder; it writes the fields
 * directly on the target, so they cannot be private there.
 */
public class SawNoticeComFragment_ViewBinding<T extends SawNoticeComFragment> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The district row, kept only so unbind can remove its click listener; the other three row
   * fields below serve the same purpose.
   */
  private View districtView;

  private View workExperienceView;

  private View degreeRequiredView;

  private View moreFilterView;

  @UiThread
  public SawNoticeComFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for the four rows that need both a field and a click listener.
    View view;
    target.mNoticeLayoutRecycleView = Utils.findRequiredViewAsType(source, R.id.notice_layout_recycleView, "field 'mNoticeLayoutRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout_swipeRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mHeadTitleBack = Utils.findRequiredViewAsType(source, R.id.head_title_back, "field 'mHeadTitleBack'", ImageButton.class);
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mHeadTitleArrow = Utils.findRequiredViewAsType(source, R.id.head_title_arrow, "field 'mHeadTitleArrow'", ImageView.class);
    target.mHeadTitleContentLayout = Utils.findRequiredViewAsType(source, R.id.head_title_content_layout, "field 'mHeadTitleContentLayout'", LinearLayout.class);
    target.mLlOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'mLlOptions'", LinearLayout.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
    target.mIvDistrict = Utils.findRequiredViewAsType(source, R.id.iv_district, "field 'mIvDistrict'", ImageView.class);
    // The row is fetched once as a plain View and then cast for the field, so the same instance
    // gets the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.ll_district, "field 'mLlDistrict' and method 'onViewClicked'");
    target.mLlDistrict = Utils.castView(view, R.id.ll_district, "field 'mLlDistrict'", LinearLayout.class);
    districtView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows share onViewClicked, so the target receives the row view itself and has to
        // tell the rows apart by it.
        target.onViewClicked(p0);
      }
    });
    target.mTvWorkExperience = Utils.findRequiredViewAsType(source, R.id.tv_work_experience, "field 'mTvWorkExperience'", TextView.class);
    target.mIvWorkExperience = Utils.findRequiredViewAsType(source, R.id.iv_work_experience, "field 'mIvWorkExperience'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_work_experience, "field 'mLlWorkExperience' and method 'onViewClicked'");
    target.mLlWorkExperience = Utils.castView(view, R.id.ll_work_experience, "field 'mLlWorkExperience'", LinearLayout.class);
    workExperienceView = view;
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
    degreeRequiredView = view;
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
    moreFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so any view type at this id is accepted.
    target.mViewHeadCommonLayout = Utils.findRequiredView(source, R.id.head_common_layout, "field 'mViewHeadCommonLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the fragment from holding on to views of a layout it no longer
    // shows.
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
    target.mViewHeadCommonLayout = null;

    // Listeners are removed before the row references are dropped, because afterwards the rows can
    // no longer be reached; the anonymous listeners capture target, so they would otherwise keep
    // it reachable from the views.
    districtView.setOnClickListener(null);
    districtView = null;
    workExperienceView.setOnClickListener(null);
    workExperienceView = null;
    degreeRequiredView.setOnClickListener(null);
    degreeRequiredView = null;
    moreFilterView.setOnClickListener(null);
    moreFilterView = null;

    // Cleared last so the null check above detects a repeated unbind.
    this.target = null;
  }
}
