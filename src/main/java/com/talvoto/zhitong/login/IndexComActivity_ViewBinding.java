/*
 * Binds IndexComActivity's tip frame to its mFlTip1 field and routes clicks on it to
 * target.onClick. unbind clears the field, the listener and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.talvoto.zhitong.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class IndexComActivity_ViewBinding<T extends IndexComActivity> implements Unbinder {
  protected T target;

  private View recommendResumeTip;

  @UiThread
  public IndexComActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.recommend_resume_tip, "field 'mFlTip1' and method 'onClick'");
    target.mFlTip1 = Utils.castView(view, R.id.recommend_resume_tip, "field 'mFlTip1'", FrameLayout.class);
    recommendResumeTip = view;
    // The debouncing listener ignores rapid repeat taps, so onClick is not run twice for one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlTip1 = null;

    recommendResumeTip.setOnClickListener(null);
    recommendResumeTip = null;

    // A null target marks the binding as cleared, which the check at the top of unbind relies on.
    this.target = null;
  }
}
