/*
 * Fills the two error labels of a ForgetPwdMobileActivity by view id, either from a given root
 * view or from the activity's window decor view, and clears them again in unbind.
 */
package net.sollavan.zhitong.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ForgetPwdMobileActivity_ViewBinding implements Unbinder {
  private ForgetPwdMobileActivity target;

  @UiThread
  public ForgetPwdMobileActivity_ViewBinding(ForgetPwdMobileActivity target) {
    // Uses the whole window as the search root, so the ids must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdMobileActivity_ViewBinding(ForgetPwdMobileActivity target, View source) {
    this.target = target;

    target.mTvMobileError = Utils.findRequiredViewAsType(source, R.id.forget_verify_mobile_error, "field 'mTvMobileError'", TextView.class);
    target.mTvCaptchaError = Utils.findRequiredViewAsType(source, R.id.forget_captcha_error, "field 'mTvCaptchaError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdMobileActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMobileError = null;
    target.mTvCaptchaError = null;
  }
}
