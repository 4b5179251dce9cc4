/*
 * Wires ResetComPwdActivity to its layout. It finds each required view by id, stores it in the
 * activity's fields and attaches a text watcher to each password field plus debounced click
 * listeners for submit and back. unbind reverses this: it clears the fields, removes the watchers
 * and listeners, and refuses to run twice.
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

public class ResetComPwdActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, which is how repeated unbinding is caught.
   */
  private ResetComPwdActivity target;

  /**
   * Kept only so unbind can remove the watcher from the same view it was added to.
   */
  private View resetPwdView;

  private TextWatcher resetPwdTextWatcher;

  private View resetPwdConfirmView;

  private TextWatcher resetPwdConfirmTextWatcher;

  private View submitView;

  private View backView;

  /**
   * With no explicit root, binding searches the whole window's decor view.
   */
  @UiThread
  public ResetComPwdActivity_ViewBinding(ResetComPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetComPwdActivity_ViewBinding(final ResetComPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.forget_verify_account, "field 'mTvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset_pwd, "field 'mEditTextResetPwd' and method 'onTextChanged'");
    target.mEditTextResetPwd = Utils.castView(view, R.id.reset_pwd, "field 'mEditTextResetPwd'", EditText.class);
    resetPwdView = view;
    // Both password watchers call the same no-argument onTextChanged, so the submit button is
    // recomputed whenever either field changes.
    resetPwdTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(resetPwdTextWatcher);
    // Error labels are only looked up and stored; they receive no listeners.
    target.mTvResetPwdError = Utils.findRequiredViewAsType(source, R.id.reset_pwd_error, "field 'mTvResetPwdError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset_pwd_confirm, "field 'mEditTextResetPwdConfirm' and method 'onTextChanged'");
    target.mEditTextResetPwdConfirm = Utils.castView(view, R.id.reset_pwd_confirm, "field 'mEditTextResetPwdConfirm'", EditText.class);
    resetPwdConfirmView = view;
    resetPwdConfirmTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(resetPwdConfirmTextWatcher);
    target.mTvResetPwd1Error = Utils.findRequiredViewAsType(source, R.id.reset_pwd_confirm_error, "field 'mTvResetPwd1Error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forget_verify_submit, "field 'mButtonSubmit' and method 'onViewClicked'");
    target.mButtonSubmit = Utils.castView(view, R.id.forget_verify_submit, "field 'mButtonSubmit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener filters rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has a click handler but no activity field, so only its listener needs clearing
    // later.
    view = Utils.findRequiredView(source, R.id.forget_pwd_email_back, "method 'onViewClicked'");
    backView = view;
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
    ResetComPwdActivity target = this.target;
    // A second unbind throws IllegalStateException rather than passing over already-cleared
    // bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released along with this binding.
    target.mTvAccount = null;
    target.mEditTextResetPwd = null;
    target.mTvResetPwdError = null;
    target.mEditTextResetPwdConfirm = null;
    target.mTvResetPwd1Error = null;
    target.mButtonSubmit = null;

    ((TextView) resetPwdView).removeTextChangedListener(resetPwdTextWatcher);
    resetPwdTextWatcher = null;
    resetPwdView = null;
    ((TextView) resetPwdConfirmView).removeTextChangedListener(resetPwdConfirmTextWatcher);
    resetPwdConfirmTextWatcher = null;
    resetPwdConfirmView = null;
    // Removing the listeners means the views no longer reference anonymous listeners that hold the
    // activity.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
