/*
 * Connects UserManageActivity's views to its click handler. The constructor looks up the four
 * required views in the source view, keeps each in its own field and gives each a debouncing
 * listener that forwards the clicked view to onViewClicked. unbind later strips those listeners
 * and drops every reference. It must run after construction and only once, because a second call
 * finds target already null and throws.
 */
package com.talvoto.zhitong.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class UserManageActivity_ViewBinding<T extends UserManageActivity> implements Unbinder {
  protected T target;

  private View view2131296726;

  private View view2131296416;

  private View view2131298239;

  private View view2131297446;

  @UiThread
  public UserManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent from the inflated
    // layout, so all four ids must exist there.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_account, "method 'onViewClicked'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onViewClicked'");
    view2131298239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onViewClicked'");
    view2131297446 = view;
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

    // Clearing each listener before nulling the field stops the views from keeping the anonymous
    // listeners, and through them the activity, alive.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131298239.setOnClickListener(null);
    view2131298239 = null;
    view2131297446.setOnClickListener(null);
    view2131297446 = null;

    this.target = null;
  }
}
