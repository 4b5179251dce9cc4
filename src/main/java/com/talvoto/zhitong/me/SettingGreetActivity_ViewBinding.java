/*
 * Connects SettingGreetActivity's title and list fields, plus its back-button click, to views
 * under a source view. unbind reverses this and refuses a second call.
 */
package com.talvoto.zhitong.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class SettingGreetActivity_ViewBinding<T extends SettingGreetActivity> implements Unbinder {
  protected T target;

  /**
   * This holds the back-button view so unbind can remove its click listener.
   */
  private View view2131296726;

  @UiThread
  public SettingGreetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_greet_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view2131296726 = view;
    // Clicks pass through a debouncing wrapper before reaching onViewClicked.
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
    // After the first unbind, target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadTitleContent = null;
    target.mRecyclerView = null;

    // The listener is removed before the reference is dropped, so the view no longer points at the
    // activity.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;

    this.target = null;
  }
}
