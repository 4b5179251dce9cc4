/*
 * Looks up the activity's views by id, stores them in its bound fields, and routes clicks on the
 * time selector and the back button to onViewClicked through debouncing listeners. References to
 * both clickable views are kept so that unbind can detach their listeners. unbind nulls every
 * bound field and listener, and it throws IllegalStateException if it is called a second time.
 */
package com.talvoto.zhitong.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InterviewManageActivity_ViewBinding<T extends InterviewManageActivity>
    implements Unbinder {
  protected T target;

  private View viewTvSelectTime;
  /**
   * Stored only so that unbind can remove its click listener.
   */
  private View viewHeadTitleBack;

  @UiThread
  public InterviewManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The time selector is both a bound field and a click source, so it is fetched once and used
    // for both.
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'mTvSelectTime' and method 'onViewClicked'");
    target.mTvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'mTvSelectTime'", TextView.class);
    viewTvSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    viewHeadTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvSelectTime = null;
    target.mRecyclerView = null;
    target.mRlTitle = null;
    target.mRefreshLayout = null;

    viewTvSelectTime.setOnClickListener(null);
    viewTvSelectTime = null;
    viewHeadTitleBack.setOnClickListener(null);
    viewHeadTitleBack = null;

    this.target = null;
  }
}
