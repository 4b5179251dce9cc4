/*
 * Links IndexComActivity's mFlTip1 to the recommend_resume_tip view and sends its clicks,
 * debounced, to the activity's onClick. unbind clears the field and the listener and may be called
 * only once.
 */
package net.sollavan.zhitong.login;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class IndexComActivity_ViewBinding implements Unbinder {
  private IndexComActivity target;

  private View view7f0906d5;

  @UiThread
  public IndexComActivity_ViewBinding(IndexComActivity target) {
    // Uses the window's decor view as the root to search for the bound view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexComActivity_ViewBinding(final IndexComActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing; the description string is used in that error message.
    view = Utils.findRequiredView(source, R.id.recommend_resume_tip, "field 'mFlTip1' and method 'onClick'");
    target.mFlTip1 = Utils.castView(view, R.id.recommend_resume_tip, "field 'mFlTip1'", FrameLayout.class);
    // Kept so unbind can detach the click listener from the same view.
    view7f0906d5 = view;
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
    IndexComActivity target = this.target;
    // A second unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlTip1 = null;

    view7f0906d5.setOnClickListener(null);
    view7f0906d5 = null;
  }
}
