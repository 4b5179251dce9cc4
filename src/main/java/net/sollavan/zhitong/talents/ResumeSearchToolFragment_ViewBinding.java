/*
 * Connects the fragment's view fields to views found by id in the given layout and routes taps on
 * the four section containers to onViewClicked. Each lookup is required: a missing view or a view
 * of the wrong type throws an exception that names the field. unbind undoes the binding once by
 * clearing the fields and detaching the click listeners, and a second call throws.
 */
package net.sollavan.zhitong.talents;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ResumeSearchToolFragment_ViewBinding implements Unbinder {
  private ResumeSearchToolFragment target;

  /**
   * The four clickable containers are kept so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View viewLlPos;
  private View viewLlDealType;
  private View viewLlFilterAddress;
  private View viewLlMoreFilter;

  @UiThread
  public ResumeSearchToolFragment_ViewBinding(final ResumeSearchToolFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_pos, "field 'mLlPos' and method 'onViewClicked'");
    target.mLlPos = Utils.castView(view, R.id.ll_pos, "field 'mLlPos'", LinearLayout.class);
    viewLlPos = view;
    // The debouncing listener collapses rapid repeated taps into one call, so a double tap does
    // not open a popup twice or send duplicate presenter requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'mTvPos'", TextView.class);
    target.mIvPos = Utils.findRequiredViewAsType(source, R.id.iv_pos, "field 'mIvPos'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_dealType, "field 'mLlDealType' and method 'onViewClicked'");
    target.mLlDealType = Utils.castView(view, R.id.ll_dealType, "field 'mLlDealType'", LinearLayout.class);
    viewLlDealType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDealType = Utils.findRequiredViewAsType(source, R.id.tv_dealType, "field 'mTvDealType'", TextView.class);
    target.mIvDealType = Utils.findRequiredViewAsType(source, R.id.iv_dealType, "field 'mIvDealType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.job_research_address, "field 'mLlFilterAddress' and method 'onViewClicked'");
    target.mLlFilterAddress = Utils.castView(view, R.id.job_research_address, "field 'mLlFilterAddress'", LinearLayout.class);
    viewLlFilterAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvlAddress = Utils.findRequiredViewAsType(source, R.id.job_research_label_address, "field 'mTvlAddress'", TextView.class);
    target.mIvFilterAddress = Utils.findRequiredViewAsType(source, R.id.job_research_filter_address, "field 'mIvFilterAddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_more_filter, "field 'mLlMoreFilter' and method 'onViewClicked'");
    target.mLlMoreFilter = Utils.castView(view, R.id.ll_more_filter, "field 'mLlMoreFilter'", LinearLayout.class);
    viewLlMoreFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMoreFilter = Utils.findRequiredViewAsType(source, R.id.tv_more_filter, "field 'mTvMoreFilter'", TextView.class);
    target.mIvMoreFilter = Utils.findRequiredViewAsType(source, R.id.iv_more_filter, "field 'mIvMoreFilter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeSearchToolFragment target = this.target;
    // target is cleared first, so any later call fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views after its layout is gone.
    target.mLlPos = null;
    target.mTvPos = null;
    target.mIvPos = null;
    target.mLlDealType = null;
    target.mTvDealType = null;
    target.mIvDealType = null;
    target.mLlFilterAddress = null;
    target.mTvlAddress = null;
    target.mIvFilterAddress = null;
    target.mLlMoreFilter = null;
    target.mTvMoreFilter = null;
    target.mIvMoreFilter = null;

    // Listeners are removed through the stored containers because the fragment's own references
    // are already null at this point.
    viewLlPos.setOnClickListener(null);
    viewLlPos = null;
    viewLlDealType.setOnClickListener(null);
    viewLlDealType = null;
    viewLlFilterAddress.setOnClickListener(null);
    viewLlFilterAddress = null;
    viewLlMoreFilter.setOnClickListener(null);
    viewLlMoreFilter = null;
  }
}
