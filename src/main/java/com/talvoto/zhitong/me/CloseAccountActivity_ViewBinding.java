/*
 * Connects CloseAccountActivity's back and submit buttons to its onViewClicked method through
 * debouncing click listeners, and unbind removes both listeners again. No activity fields are
 * filled, since the activity declares no bound views.
 */
package com.talvoto.zhitong.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class CloseAccountActivity_ViewBinding<T extends CloseAccountActivity> implements Unbinder {
  protected T target;

  /**
   * The two view fields keep the clicked buttons so unbind can clear their listeners.
   */
  private View view2131296726;

  private View view2131296344;

  @UiThread
  public CloseAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action_submit, "method 'onViewClicked'");
    view2131296344 = view;
    // Both buttons share the same handler; onViewClicked tells them apart by view id.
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
    // Calling unbind twice throws, because the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;

    this.target = null;
  }
}
