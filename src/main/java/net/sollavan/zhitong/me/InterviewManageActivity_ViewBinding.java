/*
 * Connects the activity's annotated fields and click handler to views in its layout. The
 * constructor finds four views by id and casts them into the activity's fields. Clicks on the time
 * label and the back button go through debouncing listeners to onViewClicked. unbind undoes all of
 * this and may run only once.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.sollavan.zhitong.R;

public class InterviewManageActivity_ViewBinding implements Unbinder {
  private InterviewManageActivity target;

  private View tvSelectTimeView;
  private View headTitleBackView;

  @UiThread
  public InterviewManageActivity_ViewBinding(InterviewManageActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterviewManageActivity_ViewBinding(final InterviewManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'mTvSelectTime' and method 'onViewClicked'");
    target.mTvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'mTvSelectTime'", TextView.class);
    tvSelectTimeView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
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
    InterviewManageActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSelectTime = null;
    target.mRecyclerView = null;
    target.mRlTitle = null;
    target.mRefreshLayout = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    tvSelectTimeView.setOnClickListener(null);
    tvSelectTimeView = null;
    headTitleBackView.setOnClickListener(null);
    headTitleBackView = null;
  }
}
