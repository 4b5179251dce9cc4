/*
 * Connects a ResetComPwdActivity to its views. The constructor assigns six view fields on the
 * target. It forwards every text change in the two password fields to the target's no-argument
 * onTextChanged, and clicks on the submit button and the back view to onViewClicked. Views with
 * listeners, and their watchers, are kept in private fields so unbind can detach them. unbind
 * clears everything, then sets target to null; a second call throws.
 */
package com.talvoto.zhitong.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

/**
 * Generic over T so subclasses of ResetComPwdActivity reuse this binding.
 */
public class ResetComPwdActivity_ViewBinding<T extends ResetComPwdActivity> implements Unbinder {
    /**
     * Non-null until unbind, which uses null here to detect that bindings are already cleared.
     */
    protected T target;

    /**
     * First password field, kept with view2131297558TextWatcher so unbind can remove that same
     * watcher.
     */
    private View view2131297558;

    private TextWatcher view2131297558TextWatcher;

    /**
     * Confirm-password field, kept with view2131297559TextWatcher for the same removal.
     */
    private View view2131297559;

    private TextWatcher view2131297559TextWatcher;

    /**
     * Submit button, kept only so unbind can clear its click listener.
     */
    private View view2131296666;

    /**
     * Back view; the target has no field for it, so this reference exists only so its listener can
     * be cleared.
     */
    private View view2131296657;

    @UiThread
    public ResetComPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step; it is used for views that need no
        // listener.
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.forget_verify_account, "field 'mTvAccount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.reset_pwd, "field 'mEditTextResetPwd' and method 'onTextChanged'");
        target.mEditTextResetPwd = Utils.castView(view, R.id.reset_pwd, "field 'mEditTextResetPwd'", EditText.class);
        view2131297558 = view;
        // The watcher drops the callback's arguments, because the target's handler reads both
        // fields itself.
        view2131297558TextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(view2131297558TextWatcher);
        // Error views get fields but no listeners; the activity changes only their text and
        // visibility.
        target.mTvResetPwdError = Utils.findRequiredViewAsType(source, R.id.reset_pwd_error, "field 'mTvResetPwdError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.reset_pwd_confirm, "field 'mEditTextResetPwdConfirm' and method 'onTextChanged'");
        target.mEditTextResetPwdConfirm = Utils.castView(view, R.id.reset_pwd_confirm, "field 'mEditTextResetPwdConfirm'", EditText.class);
        view2131297559 = view;
        view2131297559TextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(view2131297559TextWatcher);
        target.mTvResetPwd1Error = Utils.findRequiredViewAsType(source, R.id.reset_pwd_confirm_error, "field 'mTvResetPwd1Error'", TextView.class);
        // Submit is both a field, which the activity enables or disables, and a click source.
        view = Utils.findRequiredView(source, R.id.forget_verify_submit, "field 'mButtonSubmit' and method 'onViewClicked'");
        target.mButtonSubmit = Utils.castView(view, R.id.forget_verify_submit, "field 'mButtonSubmit'", Button.class);
        view2131296666 = view;
        // The debouncing listener lets a fast double tap on submit reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looked up without a cast, because the target only needs its clicks.
        view = Utils.findRequiredView(source, R.id.forget_pwd_email_back, "method 'onViewClicked'");
        view2131296657 = view;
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
        // Unbinding twice throws instead of acting on views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields stops the activity from holding its views after unbind.
        target.mTvAccount = null;
        target.mEditTextResetPwd = null;
        target.mTvResetPwdError = null;
        target.mEditTextResetPwdConfirm = null;
        target.mTvResetPwd1Error = null;
        target.mButtonSubmit = null;

        ((TextView) view2131297558).removeTextChangedListener(view2131297558TextWatcher);
        // The watcher is removed before it is dropped; otherwise the edit text would keep calling
        // the target.
        view2131297558TextWatcher = null;
        view2131297558 = null;
        ((TextView) view2131297559).removeTextChangedListener(view2131297559TextWatcher);
        view2131297559TextWatcher = null;
        view2131297559 = null;
        // Clearing the click listener releases the anonymous listener, which holds the target.
        view2131296666.setOnClickListener(null);
        view2131296666 = null;
        view2131296657.setOnClickListener(null);
        view2131296657 = null;

        // Set last, marking the binding as finished.
        this.target = null;
    }
}
