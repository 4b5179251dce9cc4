/*
 * Binds the two inline error TextViews of the mobile recovery screen onto the activity. The
 * constructor fails if either id is missing, and unbind() clears both fields once.
 */
package com.talvoto.zhitong.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class ForgetPwdMobileActivity_ViewBinding<T extends ForgetPwdMobileActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ForgetPwdMobileActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvMobileError = Utils.findRequiredViewAsType(source, R.id.forget_verify_mobile_error, "field 'mTvMobileError'", TextView.class);
        target.mTvCaptchaError = Utils.findRequiredViewAsType(source, R.id.forget_captcha_error, "field 'mTvCaptchaError'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind() already ran, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvMobileError = null;
        target.mTvCaptchaError = null;

        this.target = null;
    }
}
