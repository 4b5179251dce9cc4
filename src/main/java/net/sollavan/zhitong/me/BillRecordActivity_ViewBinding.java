/*
 * Binds BillRecordActivity's header title and RecyclerView fields and attaches a debounced
 * listener to the header back button that calls onViewClicked. unbind clears both fields and the
 * listener and may run only once.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class BillRecordActivity_ViewBinding implements Unbinder {
  private BillRecordActivity target;

  private View view7f0800ab;

  @UiThread
  public BillRecordActivity_ViewBinding(BillRecordActivity target) {
    // Lookups start at the decor view, so the activity's content view must be set before this
    // binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillRecordActivity_ViewBinding(final BillRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mTextViewHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTextViewHeadTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bill_record_recycleView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view7f0800ab = view;
    // Repeat taps in quick succession are dropped, so finish is requested once per tap.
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
    BillRecordActivity target = this.target;
    // target doubles as the bound flag; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewHeadTitle = null;
    target.mRecyclerView = null;

    // The listener captures the activity, so it is removed before the view reference is released.
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
  }
}
