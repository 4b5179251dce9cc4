/*
 * ButterKnife binding for ComLoginActivity: the constructor looks up R.id.tv_register_com in the
 * window's view tree and stores it in mTvRegisterCom, and unbind clears that field again.
 */
package net.sollavan.zhitong.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ComLoginActivity_ViewBinding implements Unbinder {
  private ComLoginActivity target;


  @UiThread
  public ComLoginActivity_ViewBinding(ComLoginActivity target) {
    // Searches from the decor view, so the activity's content view must already be set or the
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComLoginActivity_ViewBinding(final ComLoginActivity target, View source) {
    this.target = target;

    target.mTvRegisterCom = Utils.findRequiredViewAsType(source, R.id.tv_register_com, "field 'mTvRegisterCom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComLoginActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRegisterCom = null;

  }
}
