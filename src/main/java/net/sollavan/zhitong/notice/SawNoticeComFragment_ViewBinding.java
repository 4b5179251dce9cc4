/*
 * Binds a SawNoticeComFragment to its layout. The constructor looks up each required view by id
 * and stores it in the fragment's fields. It also gives four filter rows click listeners that all
 * forward to the fragment's onViewClicked. The four row views are also kept in this object's own
 * fields, so unbind can still reach them to detach their listeners after it has nulled the
 * fragment's fields. The constructor must run before unbind. Unbind works once; a second call
 * throws IllegalStateException.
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

public class SawNoticeComFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound and set to null by unbind, which is how a repeated unbind is detected.
   */
  private SawNoticeComFragment target;

  /**
   * Kept apart from the fragment's mLlDistrict because unbind clears that field before it removes
   * this view's listener.
   */
  private View llDistrictView;

  private View llWorkExperienceView;

  private View llDegreeRequiredView;

  private View llMoreFilterView;

  @UiThread
  public SawNoticeComFragment_ViewBinding(final SawNoticeComFragment target, View source) {
    this.target = target;

    // Reused for each clickable row: the view is found once, cast into its typed field, saved
    // here, and then given its listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type, and the quoted description names the field in that error.
    target.mNoticeLayoutRecycleView = Utils.findRequiredViewAsType(source, R.id.notice_layout_recycleView, "field 'mNoticeLayoutRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout_swipeRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mHeadTitleBack = Utils.findRequiredViewAsType(source, R.id.head_title_back, "field 'mHeadTitleBack'", ImageButton.class);
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mHeadTitleArrow = Utils.findRequiredViewAsType(source, R.id.head_title_arrow, "field 'mHeadTitleArrow'", ImageView.class);
    target.mHeadTitleContentLayout = Utils.findRequiredViewAsType(source, R.id.head_title_content_layout, "field 'mHeadTitleContentLayout'", LinearLayout.class);
    target.mLlOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'mLlOptions'", LinearLayout.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
    target.mIvDistrict = Utils.findRequiredViewAsType(source, R.id.iv_district, "field 'mIvDistrict'", ImageView.class);
    // The description names both the field and the click method, so a missing row reports both
    // bindings.
    view = Utils.findRequiredView(source, R.id.ll_district, "field 'mLlDistrict' and method 'onViewClicked'");
    target.mLlDistrict = Utils.castView(view, R.id.ll_district, "field 'mLlDistrict'", LinearLayout.class);
    llDistrictView = view;
    // The debouncing listener drops repeated clicks that arrive too close together. All four rows
    // call the same onViewClicked, so the fragment must tell them apart by the view passed as p0.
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
    llWorkExperienceView = view;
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
    llDegreeRequiredView = view;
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
    llMoreFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mViewHeadCommonLayout = Utils.findRequiredView(source, R.id.head_common_layout, "field 'mViewHeadCommonLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before the field is nulled, so the rest of the method can
    // still reach the fragment.
    SawNoticeComFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the fragment holding no references into this layout.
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

    // Listeners are removed through the saved row references, because the fragment's own fields
    // were already nulled above.
    llDistrictView.setOnClickListener(null);
    llDistrictView = null;
    llWorkExperienceView.setOnClickListener(null);
    llWorkExperienceView = null;
    llDegreeRequiredView.setOnClickListener(null);
    llDegreeRequiredView = null;
    llMoreFilterView.setOnClickListener(null);
    llMoreFilterView = null;
  }
}
