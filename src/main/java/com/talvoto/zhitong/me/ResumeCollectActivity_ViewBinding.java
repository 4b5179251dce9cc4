/*
 * Binds ResumeCollectActivity's title text, RecyclerView and refresh layout fields, and routes
 * taps on the back header to its no-argument onViewClicked(). The back header is kept in a field
 * only so unbind can remove its listener. unbind clears every binding and may run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ResumeCollectActivity_ViewBinding<T extends ResumeCollectActivity> implements Unbinder {
  protected T target;

  private View view2131296726;

  @UiThread
  public ResumeCollectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument handler is called, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadTitleContent = null;
    target.mRecycleview = null;
    target.mRefreshLayout = null;

    view2131296726.setOnClickListener(null);
    view2131296726 = null;

    this.target = null;
  }
}
