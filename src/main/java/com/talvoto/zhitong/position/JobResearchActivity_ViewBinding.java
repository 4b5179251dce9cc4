/*
 * Connects the job search screen's views to fields of a JobResearchActivity and clears them again
 * on unbind. The constructor finds each view by id inside source and checks its class. unbind
 * nulls each field and then the target, after which any further unbind throws.
 */
package com.talvoto.zhitong.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class JobResearchActivity_ViewBinding<T extends JobResearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JobResearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is typed, so an id that points to a different widget class fails during
    // construction.
    target.mPosPage = Utils.findRequiredViewAsType(source, R.id.index_pos_page, "field 'mPosPage'", TextView.class);
    target.mDeleteHistoryBtn = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mDeleteHistoryBtn'", ImageView.class);
    target.mTvSearchLocation = Utils.findRequiredViewAsType(source, R.id.job_search_location, "field 'mTvSearchLocation'", TextView.class);
    target.mRlSearchSort = Utils.findRequiredViewAsType(source, R.id.rl_search_sort, "field 'mRlSearchSort'", RelativeLayout.class);
    target.mTvSearchSort = Utils.findRequiredViewAsType(source, R.id.tv_search_sort, "field 'mTvSearchSort'", TextView.class);
    target.mIvSearchSort = Utils.findRequiredViewAsType(source, R.id.iv_search_sort, "field 'mIvSearchSort'", ImageView.class);
    target.mSearchHistoryEmpty = Utils.findRequiredViewAsType(source, R.id.job_search_history_empty, "field 'mSearchHistoryEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check with target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPosPage = null;
    target.mDeleteHistoryBtn = null;
    target.mTvSearchLocation = null;
    target.mRlSearchSort = null;
    target.mTvSearchSort = null;
    target.mIvSearchSort = null;
    target.mSearchHistoryEmpty = null;

    this.target = null;
  }
}
