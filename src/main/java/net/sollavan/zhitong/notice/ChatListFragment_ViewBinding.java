/*
 * Binds views from a ChatListFragment layout into the fragment's fields, sends clicks on the
 * mark-read layout to its onViewClicked, and clears everything on unbind. Construct it with a view
 * tree that holds every listed id; unbind works once, and a second call throws.
 */
package net.sollavan.zhitong.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.ShapeIndicatorView;
import net.sollavan.zhitong.widget.ZtSmartRefreshLayout;

public class ChatListFragment_ViewBinding implements Unbinder {
  private ChatListFragment target;

  /**
   * Kept so unbind can still remove this view's click listener after the fragment's field is
   * nulled.
   */
  private View view7f09056a;

  @UiThread
  public ChatListFragment_ViewBinding(final ChatListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.index_notice_tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRLayout_refresh_chatListFragment, "field 'smartRefreshLayout'", ZtSmartRefreshLayout.class);
    target.mShapeIndicatorView = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'mShapeIndicatorView'", ShapeIndicatorView.class);
    target.mTvMarkRead = Utils.findRequiredViewAsType(source, R.id.tv_mark_read, "field 'mTvMarkRead'", TextView.class);
    target.mIvMarkRead = Utils.findRequiredViewAsType(source, R.id.iv_mark_read, "field 'mIvMarkRead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mark_read_layout, "field 'mLayoutMarkRead' and method 'onViewClicked'");
    target.mLayoutMarkRead = view;
    view7f09056a = view;
    // Ignores further clicks until the main thread re-enables it, so a quick double tap reaches
    // onViewClicked once.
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
    ChatListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail the check above.
    this.target = null;

    target.mTabLayout = null;
    target.smartRefreshLayout = null;
    target.mShapeIndicatorView = null;
    target.mTvMarkRead = null;
    target.mIvMarkRead = null;
    target.mLayoutMarkRead = null;

    // Removing the listener drops the anonymous listener's hold on the fragment.
    view7f09056a.setOnClickListener(null);
    view7f09056a = null;
  }
}
