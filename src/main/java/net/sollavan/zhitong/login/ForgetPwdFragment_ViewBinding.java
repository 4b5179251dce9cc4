/*
 * Binds five views of a ForgetPwdFragment's layout into its fields and routes their events back to
 * the fragment: the two password fields call onTextChanged on each edit, and the two mode images
 * and the submit button call onViewClicked through a debouncing listener. The constructor keeps
 * each view and text watcher in its own field so that unbind can later detach exactly those
 * listeners. After unbind the target is cleared, so the binding can be released only once.
 */
package net.sollavan.zhitong.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ForgetPwdFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value is the sign that unbind has already
   * run.
   */
  private ForgetPwdFragment target;

  /**
   * Held only so unbind can remove pwdTextWatcher from this same view.
   */
  private View pwdView;

  /**
   * Kept as a field because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher pwdTextWatcher;

  private View modePwdView;

  private View confirmPwdView;

  private TextWatcher confirmPwdTextWatcher;

  private View confirmModeView;

  private View submitView;

  @UiThread
  public ForgetPwdFragment_ViewBinding(final ForgetPwdFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent from source, so the layout must contain every one of
    // these five views.
    view = Utils.findRequiredView(source, R.id.forget_modify_pwd, "field 'mEditTextPwd' and method 'onTextChanged'");
    target.mEditTextPwd = Utils.castView(view, R.id.forget_modify_pwd, "field 'mEditTextPwd'", EditText.class);
    pwdView = view;
    // Only onTextChanged forwards; the fragment is told that a field changed, but not which one or
    // what the text is.
    pwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(pwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.forget_modify_pwd_mode, "field 'mImageButtonMode' and method 'onViewClicked'");
    target.mImageButtonMode = Utils.castView(view, R.id.forget_modify_pwd_mode, "field 'mImageButtonMode'", ImageView.class);
    modePwdView = view;
    // All three clickable views share target.onViewClicked, which must tell them apart by the View
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_modify_confirm_pwd, "field 'mEditTextConfirmPwd' and method 'onTextChanged'");
    target.mEditTextConfirmPwd = Utils.castView(view, R.id.forget_modify_confirm_pwd, "field 'mEditTextConfirmPwd'", EditText.class);
    confirmPwdView = view;
    confirmPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.forget_modify_confirm_pwd_mode, "field 'mImageConfirmPwdButtonMode' and method 'onViewClicked'");
    target.mImageConfirmPwdButtonMode = Utils.castView(view, R.id.forget_modify_confirm_pwd_mode, "field 'mImageConfirmPwdButtonMode'", ImageView.class);
    confirmModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_modify_submit, "field 'mButtonSubmit' and method 'onViewClicked'");
    target.mButtonSubmit = Utils.castView(view, R.id.forget_modify_submit, "field 'mButtonSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once: the second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled before the listeners are removed, so any code still holding
    // the fragment sees no stale views.
    target.mEditTextPwd = null;
    target.mImageButtonMode = null;
    target.mEditTextConfirmPwd = null;
    target.mImageConfirmPwdButtonMode = null;
    target.mButtonSubmit = null;

    ((TextView) pwdView).removeTextChangedListener(pwdTextWatcher);
    pwdTextWatcher = null;
    pwdView = null;
    modePwdView.setOnClickListener(null);
    modePwdView = null;
    ((TextView) confirmPwdView).removeTextChangedListener(confirmPwdTextWatcher);
    confirmPwdTextWatcher = null;
    confirmPwdView = null;
    confirmModeView.setOnClickListener(null);
    confirmModeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
