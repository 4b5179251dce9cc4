/*
 * Connects IntentionManageActivity to its layout. Five views are stored in activity fields, and
 * four views get debounced click listeners that forward to onViewClicked, where the activity tells
 * them apart by id. ll_add_intention is in both groups, so it fills mAddIntention and also
 * receives clicks. unbind nulls the fields, removes the listeners and throws if called a second
 * time.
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

public class IntentionManageActivity_ViewBinding implements Unbinder {
  private IntentionManageActivity target;

  /**
   * Despite sharing a name with the activity's picker field, this holds the modify_job_status view
   * and is kept only to remove its listener.
   */
  private View modifyJobStatusView;

  private View llAddIntentionView;

  private View blockView;

  private View llCheckindateView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  @UiThread
  public IntentionManageActivity_ViewBinding(IntentionManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntentionManageActivity_ViewBinding(final IntentionManageActivity target, View source) {
    this.target = target;

    View view;
    target.mTextViewJobStatus = Utils.findRequiredViewAsType(source, R.id.job_status, "field 'mTextViewJobStatus'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_intention, "field 'mRecyclerView'", RecyclerView.class);
    target.mIntentNum = Utils.findRequiredViewAsType(source, R.id.intent_num, "field 'mIntentNum'", TextView.class);
    target.mCheckInDate = Utils.findRequiredViewAsType(source, R.id.checkindate_status, "field 'mCheckInDate'", TextView.class);
    // One lookup serves both the mAddIntention field and the click handler. No cast is needed
    // because the field is a plain View.
    view = Utils.findRequiredView(source, R.id.ll_add_intention, "field 'mAddIntention' and method 'onViewClicked'");
    target.mAddIntention = view;
    llAddIntentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_job_status, "method 'onViewClicked'");
    modifyJobStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bock, "method 'onViewClicked'");
    blockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_checkindate, "method 'onViewClicked'");
    llCheckindateView = view;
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
    // Reads target into a local before clearing the field, so a repeated call finds null and
    // throws.
    IntentionManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewJobStatus = null;
    target.mRecyclerView = null;
    target.mIntentNum = null;
    target.mCheckInDate = null;
    target.mAddIntention = null;

    // Removes each listener before dropping the view reference, so clicks after unbinding no
    // longer reach the activity.
    llAddIntentionView.setOnClickListener(null);
    llAddIntentionView = null;
    modifyJobStatusView.setOnClickListener(null);
    modifyJobStatusView = null;
    blockView.setOnClickListener(null);
    blockView = null;
    llCheckindateView.setOnClickListener(null);
    llCheckindateView = null;
  }
}
