/*
 * Binds SawNoticePerActivity's tip bar and its text into the target's fields and sends debounced
 * clicks on the tip's close button to onViewClicked. unbind undoes this exactly once: it nulls the
 * fields, removes the listener and drops the target, and it throws on a second call.
 */
package com.talvoto.zhitong.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class SawNoticePerActivity_ViewBinding<T extends SawNoticePerActivity> implements Unbinder {
  protected T target;

  private View noticeTipButtonView;

  @UiThread
  public SawNoticePerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLLNoticeTip = Utils.findRequiredViewAsType(source, R.id.notice_tip_layout, "field 'mLLNoticeTip'", LinearLayout.class);
    target.mTvNoticeTip = Utils.findRequiredViewAsType(source, R.id.notice_tip_text, "field 'mTvNoticeTip'", TextView.class);
    View view;
    // The button has no field on the target and is bound only for its click, so the reference is
    // held here for unbind to detach the listener.
    view = Utils.findRequiredView(source, R.id.notice_tip_btn, "method 'onViewClicked'");
    noticeTipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLLNoticeTip = null;
    target.mTvNoticeTip = null;

    noticeTipButtonView.setOnClickListener(null);
    noticeTipButtonView = null;

    this.target = null;
  }
}
