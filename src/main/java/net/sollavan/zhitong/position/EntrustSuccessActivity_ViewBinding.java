/*
 * Binds EntrustSuccessActivity's list and title views and its back-button click, and undoes that
 * in unbind. The constructor finds each view by id and assigns it. Only the back view gets a
 * listener, which forwards to onViewClicked.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class EntrustSuccessActivity_ViewBinding implements Unbinder {
  private EntrustSuccessActivity target;

  private View headTitleBackView;

  @UiThread
  public EntrustSuccessActivity_ViewBinding(EntrustSuccessActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntrustSuccessActivity_ViewBinding(final EntrustSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.job_com_detail_pos_info, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTextViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    headTitleBackView = view;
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
    EntrustSuccessActivity target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewTitle = null;

    // Detaches the listener so the back view no longer calls into the activity.
    headTitleBackView.setOnClickListener(null);
    headTitleBackView = null;
  }
}
