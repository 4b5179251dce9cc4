/*
 * A ButterKnife binder that looks up eleven views of JobItemDetailActivity by id and writes them
 * into its fields, then sets the same fields back to null in unbind.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FakeBoldTextView;

public class JobItemDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while the bindings are live; unbind sets it to null, and that null marks
   * the bindings as cleared.
   */
  private JobItemDetailActivity target;

  @UiThread
  public JobItemDetailActivity_ViewBinding(JobItemDetailActivity target) {
    // With no root given, the window's decor view is the root, so ids anywhere in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobItemDetailActivity_ViewBinding(JobItemDetailActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field if the id is missing, so a
    // layout without these ids fails here rather than later.
    target.mViewJobShare = Utils.findRequiredView(source, R.id.tv_job_share, "field 'mViewJobShare'");
    target.mRlHeadCommon = Utils.findRequiredView(source, R.id.job_out_pop, "field 'mRlHeadCommon'");
    // The AsType variant also casts to the given class, and a view of the wrong type makes it
    // throw.
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.head_common_layout, "field 'mRlTitle'", RelativeLayout.class);
    target.mIntroduceLoadMore = Utils.findRequiredViewAsType(source, R.id.job_detail_pos_job_introduce_loadMore, "field 'mIntroduceLoadMore'", TextView.class);
    target.mRecommendChange = Utils.findRequiredViewAsType(source, R.id.recommend_change, "field 'mRecommendChange'", TextView.class);
    target.recyclerViewJobBenefit = Utils.findRequiredViewAsType(source, R.id.recyclerView_jobBenifit_detailJobActivity, "field 'recyclerViewJobBenefit'", RecyclerView.class);
    target.tvScrollTips = Utils.findRequiredViewAsType(source, R.id.tv_scrollTips_jobItemDetailActivity, "field 'tvScrollTips'", TextView.class);
    target.fbtvBottomName = Utils.findRequiredViewAsType(source, R.id.fbtv_bottomName_jobItemDetailActivity, "field 'fbtvBottomName'", FakeBoldTextView.class);
    target.ivBottomAvatar = Utils.findRequiredViewAsType(source, R.id.iv_bottomAvatar_jobItemDetailActivity, "field 'ivBottomAvatar'", ImageView.class);
    target.tvActive = Utils.findRequiredViewAsType(source, R.id.tv_active_jobItemDetailActivity, "field 'tvActive'", TextView.class);
    target.tvPosCount = Utils.findRequiredViewAsType(source, R.id.tv_posCount_jobItemDetailActivity, "field 'tvPosCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobItemDetailActivity target = this.target;
    // A second unbind throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binder holds no reference to the activity
    // afterwards.
    this.target = null;

    target.mViewJobShare = null;
    target.mRlHeadCommon = null;
    target.mRlTitle = null;
    target.mIntroduceLoadMore = null;
    target.mRecommendChange = null;
    target.recyclerViewJobBenefit = null;
    target.tvScrollTips = null;
    target.fbtvBottomName = null;
    target.ivBottomAvatar = null;
    target.tvActive = null;
    target.tvPosCount = null;
  }
}
