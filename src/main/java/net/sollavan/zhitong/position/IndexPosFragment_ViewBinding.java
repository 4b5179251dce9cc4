/*
 * Binds the views of an IndexPosFragment layout into that fragment's fields and clears them again.
 * The constructor looks up each view in the given source view by id and casts it to the field's
 * type, so every listed id must be present in the layout or the lookup throws. unbind then nulls
 * every field so the fragment holds no views after its layout is gone, and it may run only once
 * per binding.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.NoScrollViewPager;

public class IndexPosFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private IndexPosFragment target;

  @UiThread
  public IndexPosFragment_ViewBinding(IndexPosFragment target, View source) {
    this.target = target;

    target.mTvNewest = Utils.findRequiredViewAsType(source, R.id.tv_newest, "field 'mTvNewest'", TextView.class);
    target.mTvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mTvRecommend'", TextView.class);
    target.mTvNearby = Utils.findRequiredViewAsType(source, R.id.tv_nearby, "field 'mTvNearby'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.index_pos_viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mToolbar'", AppBarLayout.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mIvScrollTop = Utils.findRequiredViewAsType(source, R.id.iv_scroll_top, "field 'mIvScrollTop'", ImageView.class);
    target.mllHrChatbot = Utils.findRequiredViewAsType(source, R.id.ll_hr_chatbot, "field 'mllHrChatbot'", LinearLayout.class);
    target.mIvEvaBanner = Utils.findRequiredViewAsType(source, R.id.iv_evaluation_banner, "field 'mIvEvaBanner'", ImageView.class);
    target.mIvEvaFloat = Utils.findRequiredViewAsType(source, R.id.iv_evaluation_float, "field 'mIvEvaFloat'", ImageView.class);
    // mRlHeadCommon is found without a type cast, so it is bound as a plain View whatever its
    // actual class is.
    target.mRlHeadCommon = Utils.findRequiredView(source, R.id.resume_out_pop, "field 'mRlHeadCommon'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexPosFragment target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so the binding itself no longer references the
    // fragment.
    this.target = null;

    target.mTvNewest = null;
    target.mTvRecommend = null;
    target.mTvNearby = null;
    target.mTvLocation = null;
    target.mViewPager = null;
    target.mToolbar = null;
    target.mIvSearch = null;
    target.mIvScrollTop = null;
    target.mllHrChatbot = null;
    target.mIvEvaBanner = null;
    target.mIvEvaFloat = null;
    target.mRlHeadCommon = null;
  }
}
