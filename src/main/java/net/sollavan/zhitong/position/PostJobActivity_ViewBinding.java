/*
 * Binds PostJobActivity's content container to mFlContent and routes debounced clicks on the back
 * button to onViewClicked(). unbind detaches the listener and clears the field, and a second call
 * throws.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class PostJobActivity_ViewBinding implements Unbinder {
  private PostJobActivity target;

  private View view2131296942;

  @UiThread
  public PostJobActivity_ViewBinding(PostJobActivity target) {
    // Looks up views from the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostJobActivity_ViewBinding(final PostJobActivity target, View source) {
    this.target = target;

    View view;
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    view2131296942 = view;
    // Rapid repeat clicks are dropped, so a quick double tap steps back only one page.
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
    PostJobActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContent = null;

    // Removing the listener drops its reference to the activity before the view itself is
    // released.
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
  }
}
