/*
 * A ButterKnife binder that looks up thirty views of JobResearchActivity by id in one pass and
 * assigns them to its fields. The constructor needs every one of them: if an id is missing or has
 * the wrong type, it throws before any field after that point is set. unbind clears the same
 * thirty fields in the same order and drops its link to the activity, so these views can't be used
 * after it has run.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FakeBoldTextView;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.ZtSmartRefreshLayout;

public class JobResearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to detect a repeated call.
   */
  private JobResearchActivity target;

  @UiThread
  public JobResearchActivity_ViewBinding(JobResearchActivity target) {
    // Using the decor view as the root lets lookups reach any id in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobResearchActivity_ViewBinding(JobResearchActivity target, View source) {
    // Set before the lookups, so unbind can clear the target even if a later lookup never ran.
    this.target = target;

    // Each findRequiredViewAsType call finds the view by id, checks it against the class given,
    // and casts it; a missing id or another type throws IllegalStateException that names the
    // field.
    target.clayoutBg = Utils.findRequiredViewAsType(source, R.id.clayout_bg_jobSearchActivity, "field 'clayoutBg'", ConstraintLayout.class);
    target.btnPosDelivery = Utils.findRequiredViewAsType(source, R.id.btn_posDelivery_jobResearchActivity, "field 'btnPosDelivery'", Button.class);
    // Group is a ConstraintLayout helper, so the lookup needs a Group element with this id in the
    // layout.
    target.groupForPosDelivery = Utils.findRequiredViewAsType(source, R.id.group_posDelivery_jobResearchActivity, "field 'groupForPosDelivery'", Group.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_selectAll_jobResearchActivity, "field 'ivSelectAll'", ImageView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_selectNum_jobResearchActivity, "field 'tvSelectNum'", TextView.class);
    target.btnSubmitPosDelivery = Utils.findRequiredViewAsType(source, R.id.btn_submitPosDelivery_jobResearchActivity, "field 'btnSubmitPosDelivery'", Button.class);
    target.btnCanclePosDelivery = Utils.findRequiredViewAsType(source, R.id.btn_canclePosDelivery_jobResearchActivity, "field 'btnCanclePosDelivery'", Button.class);
    target.mDeleteHistoryBtn = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mDeleteHistoryBtn'", ImageView.class);
    // Declared as FakeBoldTextView, so the layout must use that widget here, not a plain TextView.
    target.mTvSearchLocation = Utils.findRequiredViewAsType(source, R.id.job_search_location, "field 'mTvSearchLocation'", FakeBoldTextView.class);
    target.mRlSearchSort = Utils.findRequiredViewAsType(source, R.id.rl_search_sort, "field 'mRlSearchSort'", RelativeLayout.class);
    target.mTvSearchSort = Utils.findRequiredViewAsType(source, R.id.tv_search_sort, "field 'mTvSearchSort'", TextView.class);
    target.mIvSearchSort = Utils.findRequiredViewAsType(source, R.id.iv_search_sort, "field 'mIvSearchSort'", ImageView.class);
    // The layout must declare the custom TagFlowLayoutCompact widget for this id, or the type
    // check fails.
    target.mHotJobFlowLayoutCompact = Utils.findRequiredViewAsType(source, R.id.hot_job_tag, "field 'mHotJobFlowLayoutCompact'", TagFlowLayoutCompact.class);
    target.mLlHotJob = Utils.findRequiredViewAsType(source, R.id.hot_job_linkLayout, "field 'mLlHotJob'", LinearLayout.class);
    target.mSearchHistoryEmpty = Utils.findRequiredViewAsType(source, R.id.job_search_history_empty, "field 'mSearchHistoryEmpty'", TextView.class);
    target.mSearchJob = Utils.findRequiredViewAsType(source, R.id.search_job, "field 'mSearchJob'", TextView.class);
    target.ivSearchJob = Utils.findRequiredViewAsType(source, R.id.iv_searchJob_jobResearchActivity, "field 'ivSearchJob'", ImageView.class);
    target.mSearchCom = Utils.findRequiredViewAsType(source, R.id.search_com, "field 'mSearchCom'", TextView.class);
    target.ivSearchCom = Utils.findRequiredViewAsType(source, R.id.iv_searchCom_jobResearchActivity, "field 'ivSearchCom'", ImageView.class);
    // findRequiredView does no cast, so any view type is accepted for this id and the field is
    // typed only as View.
    target.mViewPop = Utils.findRequiredView(source, R.id.pop, "field 'mViewPop'");
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mLlCityLayout = Utils.findRequiredViewAsType(source, R.id.city_layout, "field 'mLlCityLayout'", LinearLayout.class);
    target.mLlSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_btn_layout, "field 'mLlSearchLayout'", LinearLayout.class);
    target.mRvComResearch = Utils.findRequiredViewAsType(source, R.id.com_research_result_recycleView, "field 'mRvComResearch'", RecyclerView.class);
    // The two refresh layouts use different ids and separate fields; swapping the ids in the
    // layout would swap them without any error.
    target.mIndexPosRefreshLayout = Utils.findRequiredViewAsType(source, R.id.index_pos_layout_swipeRefreshLayout, "field 'mIndexPosRefreshLayout'", ZtSmartRefreshLayout.class);
    target.mIndexComRefreshLayout = Utils.findRequiredViewAsType(source, R.id.index_com_layout_swipeRefreshLayout, "field 'mIndexComRefreshLayout'", ZtSmartRefreshLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_jobResearchActivity, "field 'tvTips'", TextView.class);
    // Must be a RelativeLayout in the layout, or the type check in findRequiredViewAsType throws.
    target.rlayoutPanda = Utils.findRequiredViewAsType(source, R.id.rlayout_panda_jobResearchActivity, "field 'rlayoutPanda'", RelativeLayout.class);
    target.ivPanda = Utils.findRequiredViewAsType(source, R.id.iv_panda_jobSearchActivity, "field 'ivPanda'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobResearchActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binder holds no activity even if a line below fails.
    this.target = null;

    // Every field set in the constructor is cleared here; a field added there must be added here
    // too, or the activity keeps a reference to that view.
    target.clayoutBg = null;
    target.btnPosDelivery = null;
    target.groupForPosDelivery = null;
    target.ivSelectAll = null;
    target.tvSelectNum = null;
    target.btnSubmitPosDelivery = null;
    target.btnCanclePosDelivery = null;
    target.mDeleteHistoryBtn = null;
    target.mTvSearchLocation = null;
    target.mRlSearchSort = null;
    target.mTvSearchSort = null;
    target.mIvSearchSort = null;
    target.mHotJobFlowLayoutCompact = null;
    target.mLlHotJob = null;
    target.mSearchHistoryEmpty = null;
    target.mSearchJob = null;
    target.ivSearchJob = null;
    target.mSearchCom = null;
    target.ivSearchCom = null;
    target.mViewPop = null;
    target.mTvCity = null;
    target.mTvMore = null;
    target.mLlCityLayout = null;
    target.mLlSearchLayout = null;
    target.mRvComResearch = null;
    target.mIndexPosRefreshLayout = null;
    target.mIndexComRefreshLayout = null;
    target.tvTips = null;
    target.rlayoutPanda = null;
    target.ivPanda = null;
  }
}
