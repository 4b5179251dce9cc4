/*
 * Wires RegisterLoginSecondActivity to its layout. It finds each required view by id, stores it in
 * the activity's fields and forwards text changes and clicks to the activity's handlers. The
 * constructor attaches a text watcher to the code field and debounced click listeners to five
 * views, all of which go to the single onViewClicked switch. unbind reverses this: it clears the
 * activity's fields, detaches every listener and can run only once.
 */
package net.sollavan.zhitong.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class RegisterLoginSecondActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RegisterLoginSecondActivity target;

  /**
   * View references are kept only so that unbind can later detach the listeners attached here.
   */
  private View smsCodeView;

  private TextWatcher smsCodeTextWatcher;

  private View sendSmsCodeView;

  private View submitView;

  private View backView;

  private View userAgreementView;

  private View privacyAgreementView;

  /**
   * With no explicit root, binding searches the whole window's decor view.
   */
  @UiThread
  public RegisterLoginSecondActivity_ViewBinding(RegisterLoginSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterLoginSecondActivity_ViewBinding(final RegisterLoginSecondActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvLoginTipsSubTitle = Utils.findRequiredViewAsType(source, R.id.login_tips_subTitle, "field 'mTvLoginTipsSubTitle'", TextView.class);
    // The description string is used in the failure message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.login_sms_code, "field 'smsCode' and method 'onTextChanged'");
    target.smsCode = Utils.castView(view, R.id.login_sms_code, "field 'smsCode'", EditText.class);
    smsCodeView = view;
    // Only the onTextChanged callback is forwarded; the CharSequence is cast to Editable, which
    // the activity's handler declares as its parameter.
    smsCodeTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(smsCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.login_sms_getCode, "field 'mTvsendSmsCode' and method 'onViewClicked'");
    target.mTvsendSmsCode = Utils.castView(view, R.id.login_sms_getCode, "field 'mTvsendSmsCode'", Button.class);
    sendSmsCodeView = view;
    // Clicks go through DebouncingOnClickListener, so quick repeated taps are filtered before they
    // reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action_submit, "field 'mBtnActionSubmit' and method 'onViewClicked'");
    target.mBtnActionSubmit = Utils.castView(view, R.id.btn_action_submit, "field 'mBtnActionSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, user-agreement and privacy-agreement views get click handlers but no activity
    // field.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_user_agreement_btn, "method 'onViewClicked'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_privacy_agreement_btn, "method 'onViewClicked'");
    privacyAgreementView = view;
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
    RegisterLoginSecondActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views; the activity's timer callbacks check
    // mTvsendSmsCode for null for this reason.
    target.mTvLoginTipsSubTitle = null;
    target.smsCode = null;
    target.mTvsendSmsCode = null;
    target.mBtnActionSubmit = null;

    ((TextView) smsCodeView).removeTextChangedListener(smsCodeTextWatcher);
    smsCodeTextWatcher = null;
    smsCodeView = null;
    // Detaches each click listener so the views no longer hold the anonymous listeners that
    // reference the activity.
    sendSmsCodeView.setOnClickListener(null);
    sendSmsCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
  }
}
