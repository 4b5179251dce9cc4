/*
 * Connects a ResumeListFragment to its layout. The constructor looks up the list, the
 * SmartRefreshLayout pull-to-refresh container and the batch-mode controls by id. Three of the
 * batch views get a debouncing click listener that calls the fragment's onViewClicked with the
 * clicked view. The binding keeps those three views in its own fields, so unbind can clear their
 * listeners after nulling the fragment's fields. unbind works once and throws on a second call.
 */
package net.sollavan.zhitong.talents;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.sollavan.zhitong.R;

public class ResumeListFragment_ViewBinding implements Unbinder {

  /**
   * Null after unbind; serves as the already-cleared flag.
   */
  private ResumeListFragment target;

  private View resumeListBatchLayoutView;
  private View resumeListBatchCancelView;
  private View resumeListBatchAllView;

  /**
   * There is no window-based constructor here. The caller passes the fragment's inflated root
   * view, so this must run after that view exists and on the UI thread.
   */
  @UiThread
  public ResumeListFragment_ViewBinding(final ResumeListFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw IllegalStateException naming
    // the field.
    target.mRvResumes = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRvResumes'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTextViewBatch = Utils.findRequiredViewAsType(source, R.id.resume_list_batch, "field 'mTextViewBatch'", TextView.class);
    target.mImageViewBatch = Utils.findRequiredViewAsType(source, R.id.resume_list_batch_img, "field 'mImageViewBatch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.resume_list_batch_layout, "field 'mLinearLayoutBatch' and method 'onViewClicked'");
    target.mLinearLayoutBatch = Utils.castView(view, R.id.resume_list_batch_layout, "field 'mLinearLayoutBatch'", LinearLayout.class);
    resumeListBatchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resume_list_batch_cancel, "field 'mTextViewBatchCancel' and method 'onViewClicked'");
    target.mTextViewBatchCancel = Utils.castView(view, R.id.resume_list_batch_cancel, "field 'mTextViewBatchCancel'", TextView.class);
    resumeListBatchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resume_list_batch_all, "field 'mTextViewBatchAll' and method 'onViewClicked'");
    target.mTextViewBatchAll = Utils.castView(view, R.id.resume_list_batch_all, "field 'mTextViewBatchAll'", TextView.class);
    resumeListBatchAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFrameLayoutBatch = Utils.findRequiredViewAsType(source, R.id.resume_list_batch_fl, "field 'mFrameLayoutBatch'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears target first so a repeated call fails fast. It then nulls the fragment fields and
    // detaches the three listeners, which capture the fragment.
    ResumeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvResumes = null;
    target.mRefreshLayout = null;
    target.mTextViewBatch = null;
    target.mImageViewBatch = null;
    target.mLinearLayoutBatch = null;
    target.mTextViewBatchCancel = null;
    target.mTextViewBatchAll = null;
    target.mFrameLayoutBatch = null;

    resumeListBatchLayoutView.setOnClickListener(null);
    resumeListBatchLayoutView = null;
    resumeListBatchCancelView.setOnClickListener(null);
    resumeListBatchCancelView = null;
    resumeListBatchAllView.setOnClickListener(null);
    resumeListBatchAllView = null;
  }
}
