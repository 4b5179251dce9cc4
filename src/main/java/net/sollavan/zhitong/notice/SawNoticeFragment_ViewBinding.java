/*
 * Binds the five @BindView fields of SawNoticeFragment to views found by id in the source view.
 * Unbind nulls those fields and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package net.sollavan.zhitong.notice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class SawNoticeFragment_ViewBinding implements Unbinder {
  private SawNoticeFragment target;

  @UiThread
  public SawNoticeFragment_ViewBinding(SawNoticeFragment target, View source) {
    this.target = target;

    target.mLLNoticeTip = Utils.findRequiredViewAsType(source, R.id.notice_tip_layout, "field 'mLLNoticeTip'", LinearLayout.class);
    target.mTvNoticeTip = Utils.findRequiredViewAsType(source, R.id.notice_tip_text, "field 'mTvNoticeTip'", TextView.class);
    // Bound as a plain View, so no type check is done for this id.
    target.viewNoComplete = Utils.findRequiredView(source, R.id.view_noComplete, "field 'viewNoComplete'");
    target.tvContentForEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_content_indexNoticeEmptyLayout, "field 'tvContentForEmptyView'", TextView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go_indexNoticeEmptyLayout, "field 'tvGo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SawNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target is what makes a later unbind fail rather than run twice.
    this.target = null;

    target.mLLNoticeTip = null;
    target.mTvNoticeTip = null;
    target.viewNoComplete = null;
    target.tvContentForEmptyView = null;
    target.tvGo = null;
  }
}
