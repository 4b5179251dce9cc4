/*
 * Connects EntrustSuccessActivity's title and list fields to layout views and sends header back
 * clicks to onViewClicked. unbind clears the fields, detaches the listener, and throws if it is
 * called a second time.
 */
package com.talvoto.zhitong.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class EntrustSuccessActivity_ViewBinding<T extends EntrustSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Stored so unbind can remove the listener from the back view.
   */
  private View view2131296726;

  @UiThread
  public EntrustSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.job_com_detail_pos_info, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTextViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view2131296726 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so one tap cannot open the company screen twice.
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
    // Target is cleared on the first call, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewTitle = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
  }
}
