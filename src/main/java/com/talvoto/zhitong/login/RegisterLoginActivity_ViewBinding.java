/*
 * Connects a RegisterLoginActivity to the views of its layout. The constructor looks up each
 * required view in the source view and stores the account field, the SMS-code field and two
 * buttons on the target's fields. It sends text changes in the two edit texts to
 * target.onTextChanged and clicks on six views to target.onViewClicked. Each view that gets a
 * listener, and each watcher, is kept in a private field so unbind can detach it later. unbind
 * works only once, because a second call finds target null and throws.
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
 * Generic over T so one binding serves RegisterLoginActivity and its subclasses; it implements
 * Unbinder, whose unbind undoes what the constructor attached.
 */
public class RegisterLoginActivity_ViewBinding<T extends RegisterLoginActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as meaning the bindings are
     * already cleared.
     */
    protected T target;

    /**
     * Account edit text, kept together with view2131297158TextWatcher so unbind can remove that
     * exact watcher instance.
     */
    private View view2131297158;

    private TextWatcher view2131297158TextWatcher;

    /**
     * SMS-code edit text, kept with view2131297163TextWatcher for the same removal in unbind.
     */
    private View view2131297163;

    private TextWatcher view2131297163TextWatcher;

    /**
     * Each View field from here down is kept only so unbind can clear its click listener.
     */
    private View view2131297164;

    private View view2131296344;

    /**
     * Views with no field on the target: they are bound for clicks alone.
     */
    private View view2131296726;

    private View view2131296729;

    private View view2131297538;

    private View view2131297531;

    /**
     * Must run on the UI thread because it attaches listeners to live views.
     */
    @UiThread
    public RegisterLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception if the id is absent from the source view; the
        // description string names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.login_account, "field 'account' and method 'onTextChanged'");
        // castView checks that the found view is an EditText before assigning it to the target's
        // field.
        target.account = Utils.castView(view, R.id.login_account, "field 'account'", EditText.class);
        view2131297158 = view;
        // Only onTextChanged forwards the event; the before and after callbacks are left empty.
        view2131297158TextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // The CharSequence is cast to Editable with castParam; the index arguments locate
                // the parameter for its error message if the cast fails.
                target.onTextChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "onTextChanged", 0));
            }
        };
        ((TextView) view).addTextChangedListener(view2131297158TextWatcher);
        view = Utils.findRequiredView(source, R.id.login_sms_code, "field 'smsCode' and method 'onTextChanged'");
        target.smsCode = Utils.castView(view, R.id.login_sms_code, "field 'smsCode'", EditText.class);
        view2131297163 = view;
        view2131297163TextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "onTextChanged", 0));
            }
        };
        ((TextView) view).addTextChangedListener(view2131297163TextWatcher);
        // The field is named like a TextView but is bound and cast as a Button.
        view = Utils.findRequiredView(source, R.id.login_sms_getCode, "field 'mTvsendSmsCode' and method 'onViewClicked'");
        target.mTvsendSmsCode = Utils.castView(view, R.id.login_sms_getCode, "field 'mTvsendSmsCode'", Button.class);
        view2131297164 = view;
        // A debouncing listener ignores a repeat click that arrives before the previous one has
        // been processed, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_action_submit, "field 'mBtnActionSubmit' and method 'onViewClicked'");
        target.mBtnActionSubmit = Utils.castView(view, R.id.btn_action_submit, "field 'mBtnActionSubmit'", Button.class);
        view2131296344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No target field here, so the view is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
        view2131296726 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.head_title_other, "method 'onViewClicked'");
        view2131296729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_user_agreement_btn, "method 'onViewClicked'");
        view2131297538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_privacy_agreement_btn, "method 'onViewClicked'");
        view2131297531 = view;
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
        // A second unbind throws instead of acting on views that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the target's fields stops the activity from holding its views after unbind.
        target.account = null;
        target.smsCode = null;
        target.mTvsendSmsCode = null;
        target.mBtnActionSubmit = null;

        ((TextView) view2131297158).removeTextChangedListener(view2131297158TextWatcher);
        // The watcher is removed before its reference is dropped; without the removal, the view
        // would keep calling the target.
        view2131297158TextWatcher = null;
        view2131297158 = null;
        ((TextView) view2131297163).removeTextChangedListener(view2131297163TextWatcher);
        view2131297163TextWatcher = null;
        view2131297163 = null;
        // Clearing the click listener releases the anonymous listener, which holds the target.
        view2131297164.setOnClickListener(null);
        view2131297164 = null;
        view2131296344.setOnClickListener(null);
        view2131296344 = null;
        view2131296726.setOnClickListener(null);
        view2131296726 = null;
        view2131296729.setOnClickListener(null);
        view2131296729 = null;
        view2131297538.setOnClickListener(null);
        view2131297538 = null;
        view2131297531.setOnClickListener(null);
        view2131297531 = null;

        // Set last, so a failure part way through leaves the target non-null.
        this.target = null;
    }
}
