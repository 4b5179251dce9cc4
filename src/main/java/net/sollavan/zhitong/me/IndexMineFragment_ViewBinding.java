/*
 * Connects a fragment's fields to the views of its inflated layout, and later cuts them loose
 * again. The constructor looks up each id under the given root view and writes the result straight
 * into the fragment's field, so those fields are usable only after it returns. unbind sets every
 * one of those fields back to null and then drops its own hold on the fragment. That makes unbind
 * a one-shot call that must follow the binding.
 */
package net.sollavan.zhitong.me;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

/**
 * Binds the fragment's views; each is required, so a missing id or wrong view type throws while
 * binding.
 */
public class IndexMineFragment_ViewBinding<T extends IndexMineFragment> implements Unbinder {
  /**
   * Stays set from construction until unbind; a null here is how unbind tells that the bindings
   * are already cleared.
   */
  protected T target;

  @UiThread
  public IndexMineFragment_ViewBinding(T target, View source) {
    // Saved first so that unbind can later reach this same fragment to clear its fields.
    this.target = target;

    // Each lookup searches under source; the quoted text only names the field in the error raised
    // when the view cannot be bound.
    target.mTvButtonRefresh = Utils.findRequiredViewAsType(source, R.id.tv_mine_refresh_resume, "field 'mTvButtonRefresh'", TextView.class);
    target.mMineUserName = Utils.findRequiredViewAsType(source, R.id.mine_user_name, "field 'mMineUserName'", TextView.class);
    target.mPosScanCode = Utils.findRequiredViewAsType(source, R.id.index_pos_scan_code, "field 'mPosScanCode'", ImageButton.class);
    target.mJobRecord = Utils.findRequiredViewAsType(source, R.id.job_record, "field 'mJobRecord'", TextView.class);
    target.mJobCollect = Utils.findRequiredViewAsType(source, R.id.job_collect, "field 'mJobCollect'", TextView.class);
    target.mComFollow = Utils.findRequiredViewAsType(source, R.id.com_follow, "field 'mComFollow'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.job_com_detail_appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbarUserName = Utils.findRequiredViewAsType(source, R.id.toolbar_user_name, "field 'mToolbarUserName'", TextView.class);
    target.mTvOpenResTitle = Utils.findRequiredViewAsType(source, R.id.mine_open_res_title, "field 'mTvOpenResTitle'", TextView.class);
    target.mTvOpenResTip = Utils.findRequiredViewAsType(source, R.id.mine_open_res_tip, "field 'mTvOpenResTip'", TextView.class);
    // Asked for as plain View, so whatever widget sits at this id is accepted.
    target.mMineUserResumePercentLayout = Utils.findRequiredViewAsType(source, R.id.mine_user_resume_percent_layout, "field 'mMineUserResumePercentLayout'", View.class);
    target.mMineEvaluationLayout = Utils.findRequiredViewAsType(source, R.id.mine_evaluation_layout, "field 'mMineEvaluationLayout'", View.class);
    target.mSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mSetting'", View.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.index_mine_toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mIvEvaluationFree = Utils.findRequiredViewAsType(source, R.id.iv_mine_evaluation_free, "field 'mIvEvaluationFree'", ImageView.class);
    target.llayoutSalarySearch = Utils.findRequiredViewAsType(source, R.id.llayout_salarySearch_indexMineFragment, "field 'llayoutSalarySearch'", LinearLayout.class);
    target.mMinePreventionLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_prevention_layout, "field 'mMinePreventionLayout'", View.class);
    target.rvSpreadActivityList = Utils.findRequiredViewAsType(source, R.id.rv_spreadActivityList_indexMineFragment, "field 'rvSpreadActivityList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling each field releases the fragment's hold on the old views, so they can be collected
    // even if the fragment itself is kept.
    target.mTvButtonRefresh = null;
    target.mMineUserName = null;
    target.mPosScanCode = null;
    target.mJobRecord = null;
    target.mJobCollect = null;
    target.mComFollow = null;
    target.mAppBarLayout = null;
    target.mToolbarUserName = null;
    target.mTvOpenResTitle = null;
    target.mTvOpenResTip = null;
    target.mMineUserResumePercentLayout = null;
    target.mMineEvaluationLayout = null;
    target.mSetting = null;
    target.mToolbarLayout = null;
    target.mIvEvaluationFree = null;
    target.llayoutSalarySearch = null;
    target.mMinePreventionLayout = null;
    target.rvSpreadActivityList = null;

    // Cleared last, only after every field is nulled, which arms the guard above for any later
    // call.
    this.target = null;
  }
}
