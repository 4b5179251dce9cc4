/*
 * Butter Knife binding for the activity: the constructor looks up the required R.id.pop view in
 * the given source, by default the window's decor view, and assigns mViewPop. unbind nulls both; a
 * second unbind throws IllegalStateException.
 */
package net.sollavan.zhitong.register;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ResumeIntentActivity_ViewBinding implements Unbinder {
  private ResumeIntentActivity target;

  @UiThread
  public ResumeIntentActivity_ViewBinding(ResumeIntentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeIntentActivity_ViewBinding(ResumeIntentActivity target, View source) {
    this.target = target;

    target.mViewPop = Utils.findRequiredView(source, R.id.pop, "field 'mViewPop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeIntentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPop = null;
  }
}
