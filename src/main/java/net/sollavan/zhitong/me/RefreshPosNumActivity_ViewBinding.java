/*
 * Binds RefreshPosNumActivity's annotated fields and click handlers. The constructor looks up the
 * four views into the activity's fields and puts debounced listeners on the back and submit views,
 * both forwarding to target.onClick. unbind clears those fields and listeners and may run only
 * once. findRequiredView throws if an id is missing, so binding must happen after the content view
 * is set.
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

public class RefreshPosNumActivity_ViewBinding implements Unbinder {
  private RefreshPosNumActivity target;

  /**
   * Kept only so unbind can detach the back button's listener; the next field does the same for
   * submit.
   */
  private View view7f09029a;

  private View view7f090b80;

  @UiThread
  public RefreshPosNumActivity_ViewBinding(RefreshPosNumActivity target) {
    // Searches the whole window's decor view, so every bound id must be present in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshPosNumActivity_ViewBinding(final RefreshPosNumActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTvTitle'", TextView.class);
    target.mTvPoint2 = Utils.findRequiredViewAsType(source, R.id.tv_point2, "field 'mTvPoint2'", TextView.class);
    target.mTvPoint3 = Utils.findRequiredViewAsType(source, R.id.tv_point3, "field 'mTvPoint3'", TextView.class);
    target.mRecyclerViewPoint = Utils.findRequiredViewAsType(source, R.id.rv_point_list, "field 'mRecyclerViewPoint'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onClick'");
    view7f09029a = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap on submit from
    // reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view7f090b80 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshPosNumActivity target = this.target;
    // A second unbind call throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvPoint2 = null;
    target.mTvPoint3 = null;
    target.mRecyclerViewPoint = null;

    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f090b80.setOnClickListener(null);
    view7f090b80 = null;
  }
}
