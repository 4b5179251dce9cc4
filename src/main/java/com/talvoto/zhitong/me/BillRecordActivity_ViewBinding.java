/*
 * Connects BillRecordActivity to its layout: the constructor fills the title and list fields and
 * routes back-button clicks to onViewClicked, and unbind undoes all of this.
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

public class BillRecordActivity_ViewBinding<T extends BillRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view2131296726;

  @UiThread
  public BillRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTextViewHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTextViewHeadTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bill_record_recycleView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view2131296726 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before forwarding to
    // onViewClicked.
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
    // A second unbind call throws, since the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextViewHeadTitle = null;
    target.mRecyclerView = null;

    view2131296726.setOnClickListener(null);
    view2131296726 = null;

    this.target = null;
  }
}
