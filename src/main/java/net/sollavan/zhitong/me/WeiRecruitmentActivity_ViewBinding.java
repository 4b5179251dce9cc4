/*
 * Connects WeiRecruitmentActivity's title text view, its recycler view and its back-click handler
 * to views found under a root view, and detaches them again in unbind. The one-argument
 * constructor uses the activity window's decor view as that root. Required lookups throw if a view
 * is missing or has the wrong type. The back view is kept in a field so unbind can remove its
 * listener.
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

public class WeiRecruitmentActivity_ViewBinding implements Unbinder {
  private WeiRecruitmentActivity target;

  private View view2131296922;

  @UiThread
  public WeiRecruitmentActivity_ViewBinding(WeiRecruitmentActivity target) {
    // Delegates with the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiRecruitmentActivity_ViewBinding(final WeiRecruitmentActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view2131296922 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not close the page
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiRecruitmentActivity target = this.target;
    // A second unbind fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitleContent = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
  }
}
