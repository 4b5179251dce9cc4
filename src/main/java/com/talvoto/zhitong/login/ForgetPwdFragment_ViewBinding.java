/*
 * Connects a password-reset fragment's layout to its fields and callbacks. The constructor looks
 * up five required views, stores each on the target, and routes input to it. Text changes in
 * either password box go to target.onTextChanged(). Taps on the two mode images and the submit
 * button all go to target.onViewClicked(view), which must tell them apart by the view it receives.
 * The private view and watcher fields keep what unbind() needs to detach those listeners after the
 * target's own fields are cleared, and unbind() may succeed only once per binding.
 */
package com.talvoto.zhitong.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class ForgetPwdFragment_ViewBinding<T extends ForgetPwdFragment> implements Unbinder {
    /**
     * Set to null by unbind(), which is how a second unbind() call is detected.
     */
    protected T target;
    private View mPwdView;
    /**
     * Kept so unbind() can remove this exact watcher instance, since a newly created watcher would
     * not match the one attached.
     */
    private TextWatcher mPwdTextWatcher;
    private View mModePwdView;
    private View mConfirmPwdView;
    private TextWatcher mConfirmPwdTextWatcher;
    private View mConfirmModeView;
    private View mSubmitView;

    @UiThread
    public ForgetPwdFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the quoted field and method, if the id is absent from
        // source, so a layout without this view cannot be bound at all.
        view = Utils.findRequiredView(source, R.id.forget_modify_pwd, "field 'mEditTextPwd' and method 'onTextChanged'");
        target.mEditTextPwd = Utils.castView(view, R.id.forget_modify_pwd, "field 'mEditTextPwd'", EditText.class);
        mPwdView = view;
        // Only onTextChanged is forwarded, and without its arguments, so the target must read the
        // EditText itself to see the new text.
        mPwdTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged();
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(mPwdTextWatcher);
        view = Utils.findRequiredView(source, R.id.forget_modify_pwd_mode, "field 'mImageButtonMode' and method 'onViewClicked'");
        target.mImageButtonMode = Utils.castView(view, R.id.forget_modify_pwd_mode, "field 'mImageButtonMode'", ImageView.class);
        mModePwdView = view;
        // The debouncing listener filters bursts of clicks before they reach onViewClicked; the
        // same target method also serves the confirm-mode image and the submit button below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_modify_confirm_pwd, "field 'mEditTextConfirmPwd' and method 'onTextChanged'");
        target.mEditTextConfirmPwd = Utils.castView(view, R.id.forget_modify_confirm_pwd, "field 'mEditTextConfirmPwd'", EditText.class);
        mConfirmPwdView = view;
        // A separate watcher instance is needed so each EditText can later have its own watcher
        // removed.
        mConfirmPwdTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged();
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(mConfirmPwdTextWatcher);
        view = Utils.findRequiredView(source, R.id.forget_modify_confirm_pwd_mode, "field 'mImageConfirmPwdButtonMode' and method 'onViewClicked'");
        target.mImageConfirmPwdButtonMode = Utils.castView(view, R.id.forget_modify_confirm_pwd_mode, "field 'mImageConfirmPwdButtonMode'", ImageView.class);
        mConfirmModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_modify_submit, "field 'mButtonSubmit' and method 'onViewClicked'");
        target.mButtonSubmit = Utils.castView(view, R.id.forget_modify_submit, "field 'mButtonSubmit'", Button.class);
        mSubmitView = view;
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
        T target = this.target;
        // A second unbind() finds target null and throws instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target's fields are cleared first, and the listeners are then detached through this
        // binding's own references, which do not depend on those fields.
        target.mEditTextPwd = null;
        target.mImageButtonMode = null;
        target.mEditTextConfirmPwd = null;
        target.mImageConfirmPwdButtonMode = null;
        target.mButtonSubmit = null;

        ((TextView) mPwdView).removeTextChangedListener(mPwdTextWatcher);
        mPwdTextWatcher = null;
        mPwdView = null;
        mModePwdView.setOnClickListener(null);
        mModePwdView = null;
        ((TextView) mConfirmPwdView).removeTextChangedListener(mConfirmPwdTextWatcher);
        mConfirmPwdTextWatcher = null;
        mConfirmPwdView = null;
        mConfirmModeView.setOnClickListener(null);
        mConfirmModeView = null;
        mSubmitView.setOnClickListener(null);
        mSubmitView = null;

        // Cleared last so the guard above fires on any later call.
        this.target = null;
    }
}
