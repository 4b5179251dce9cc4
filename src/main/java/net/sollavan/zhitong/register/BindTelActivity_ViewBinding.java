/*
 * Wires BindTelActivity's views and clicks. The constructor finds each required view by id under
 * the source view, casts it and stores it in the activity's fields. It gives the resend label, the
 * bind button and the back icon a DebouncingOnClickListener that forwards to onClick. unbind
 * reverses this, clearing the fields and listeners, and can be called only once.
 */
package net.sollavan.zhitong.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class BindTelActivity_ViewBinding implements Unbinder {
    private BindTelActivity target;

    private View viewTvGetVerifyCode;
    private View viewBtnBind;
    private View viewIvBack;

    @UiThread
    public BindTelActivity_ViewBinding(BindTelActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindTelActivity_ViewBinding(final BindTelActivity target, View source) {
        this.target = target;

        View view;
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum_bindTelActivity, "field 'etPhoneNum'", EditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifyCode_bindTelActivity, "field 'etVerifyCode'", EditText.class);
        // The view is found and cast in two steps because the untyped View is also kept, so unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_getVerifyCode_bindTelActivity, "field 'tvGetVerifyCode' and method 'onClick'");
        target.tvGetVerifyCode = Utils.castView(view, R.id.tv_getVerifyCode_bindTelActivity, "field 'tvGetVerifyCode'", TextView.class);
        viewTvGetVerifyCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.checkBoxAgreement = Utils.findRequiredViewAsType(source, R.id.checkBox_agreement_bindTelActivity, "field 'checkBoxAgreement'", CheckBox.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement_bindTelActivity, "field 'tvAgreement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_bind_bindTelActivity, "field 'btnBind' and method 'onClick'");
        target.btnBind = Utils.castView(view, R.id.btn_bind_bindTelActivity, "field 'btnBind'", Button.class);
        viewBtnBind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back icon gets only a click listener and no activity field.
        view = Utils.findRequiredView(source, R.id.iv_back_bindTelActivity, "method 'onClick'");
        viewIvBack = view;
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
        BindTelActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneNum = null;
        target.etVerifyCode = null;
        target.tvGetVerifyCode = null;
        target.checkBoxAgreement = null;
        target.tvAgreement = null;
        target.btnBind = null;

        // Detaching the listeners means the views no longer reference the activity through them.
        viewTvGetVerifyCode.setOnClickListener(null);
        viewTvGetVerifyCode = null;
        viewBtnBind.setOnClickListener(null);
        viewBtnBind = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
