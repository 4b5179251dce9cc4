/*
 * Binds the resume list fragment's recycler view, refresh layout and batch-selection controls from
 * a source view into fields of the target ResumeListFragment. Clicks on the three batch controls
 * go to the target's onViewClicked. The constructor does all lookups and wiring. unbind nulls the
 * fields, detaches the three listeners and clears the target, and it throws if called a second
 * time.
 */
package com.talvoto.zhitong.talents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ResumeListFragment_ViewBinding<T extends ResumeListFragment> implements Unbinder {
  protected T target;

  /**
   * These three private fields hold the clickable batch views only so unbind can remove their
   * listeners.
   */
  private View view2131297685;

  private View view2131297682;

  private View view2131297681;

  @UiThread
  public ResumeListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRvResumes = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRvResumes'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTextViewBatch = Utils.findRequiredViewAsType(source, R.id.resume_list_batch, "field 'mTextViewBatch'", TextView.class);
    target.mImageViewBatch = Utils.findRequiredViewAsType(source, R.id.resume_list_batch_img, "field 'mImageViewBatch'", ImageView.class);
    // The batch layout, cancel and select-all views are each fetched once, cast into their field
    // and given a debounced listener. All three call the same onViewClicked with the clicked view,
    // so the target tells them apart by that argument. A missing or mistyped view throws
    // IllegalStateException here.
    view = Utils.findRequiredView(source, R.id.resume_list_batch_layout, "field 'mLinearLayoutBatch' and method 'onViewClicked'");
    target.mLinearLayoutBatch = Utils.castView(view, R.id.resume_list_batch_layout, "field 'mLinearLayoutBatch'", LinearLayout.class);
    view2131297685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resume_list_batch_cancel, "field 'mTextViewBatchCancel' and method 'onViewClicked'");
    target.mTextViewBatchCancel = Utils.castView(view, R.id.resume_list_batch_cancel, "field 'mTextViewBatchCancel'", TextView.class);
    view2131297682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resume_list_batch_all, "field 'mTextViewBatchAll' and method 'onViewClicked'");
    target.mTextViewBatchAll = Utils.castView(view, R.id.resume_list_batch_all, "field 'mTextViewBatchAll'", TextView.class);
    view2131297681 = view;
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
    T target = this.target;
    // A null target marks an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvResumes = null;
    target.mRefreshLayout = null;
    target.mTextViewBatch = null;
    target.mImageViewBatch = null;
    target.mLinearLayoutBatch = null;
    target.mTextViewBatchCancel = null;
    target.mTextViewBatchAll = null;
    target.mFrameLayoutBatch = null;

    // Removing the listeners drops each anonymous listener's hold on the target before the
    // references are cleared.
    view2131297685.setOnClickListener(null);
    view2131297685 = null;
    view2131297682.setOnClickListener(null);
    view2131297682 = null;
    view2131297681.setOnClickListener(null);
    view2131297681 = null;

    this.target = null;
  }
}
