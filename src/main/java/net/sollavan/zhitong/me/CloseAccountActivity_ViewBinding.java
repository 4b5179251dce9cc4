/*
 * Attaches debounced click listeners to CloseAccountActivity's header back button and submit
 * button, both forwarding to onViewClicked; no fields are injected. unbind removes both listeners
 * and may run only once.
 */
package net.sollavan.zhitong.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class CloseAccountActivity_ViewBinding implements Unbinder {
  private CloseAccountActivity target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f0800ab;

  private View view7f080071;

  @UiThread
  public CloseAccountActivity_ViewBinding(CloseAccountActivity target) {
    // Lookups start at the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseAccountActivity_ViewBinding(final CloseAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view7f0800ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action_submit, "method 'onViewClicked'");
    view7f080071 = view;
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
    // Throws when called again after the first unbind has nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener captures the activity, so removing it drops the views' references back to the
    // activity.
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
    view7f080071.setOnClickListener(null);
    view7f080071 = null;
  }
}
