/*
 * Connects an EaseChatHistoryActivity's title text view, recycler view and back button to views
 * found under a root view, and later releases them. The one-argument constructor uses the window's
 * decor view as that root. Back-button clicks pass through a debouncing listener to onViewClicked.
 * unbind reverses each assignment and may run only once.
 */
package net.sollavan.zhitong.notice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class EaseChatHistoryActivity_ViewBinding implements Unbinder {
  private EaseChatHistoryActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View view7f09029a;

  @UiThread
  public EaseChatHistoryActivity_ViewBinding(EaseChatHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EaseChatHistoryActivity_ViewBinding(final EaseChatHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with the quoted field name when the view is absent or of the wrong
    // type.
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTvHeadTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view7f09029a = view;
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
    EaseChatHistoryActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeadTitle = null;
    target.mRecyclerView = null;

    // Removing the listener drops the button's reference to the activity held by the anonymous
    // listener.
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
  }
}
