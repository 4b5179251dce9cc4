/*
 * Looks up the notice activity's views, puts them into its fields, and sends clicks on the title
 * and back views to onViewClicked. unbind undoes all of this. It must run once, while the views
 * still exist.
 */
package net.sollavan.zhitong.notice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class TongNoticeActivity_ViewBinding implements Unbinder {
  private TongNoticeActivity target;

  private View headTitleContentView;
  private View headTitleBackView;

  @UiThread
  public TongNoticeActivity_ViewBinding(TongNoticeActivity target) {
    // Searches from the window's decor view, so every bound view must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TongNoticeActivity_ViewBinding(final TongNoticeActivity target, View source) {
    this.target = target;

    View view;
    // The title view is used both as a field and as a click target, so its reference is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.head_title_content, "field 'mHeadTitleContent' and method 'onViewClicked'");
    target.mHeadTitleContent = Utils.castView(view, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    headTitleContentView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTongNoticeRecyclerView = Utils.findRequiredViewAsType(source, R.id.tong_notice_recyclerView, "field 'mTongNoticeRecyclerView'", RecyclerView.class);
    target.mTongNoticeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.tong_notice_refreshLayout, "field 'mTongNoticeRefreshLayout'", SwipeRefreshLayout.class);
    // The back view is bound only for clicks and gets no field on the activity.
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
    TongNoticeActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitleContent = null;
    target.mTongNoticeRecyclerView = null;
    target.mTongNoticeRefreshLayout = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    headTitleContentView.setOnClickListener(null);
    headTitleContentView = null;
    headTitleBackView.setOnClickListener(null);
    headTitleBackView = null;
  }
}
