/*
 * Binds RegisterComActivity's registration form. Seven EditTexts each get a TextWatcher that calls
 * the activity's onTextChanged() on every edit. Seven clickable views send their clicks to
 * onViewClicked(View) through debounced listeners. The agreement CheckBox is bound as a field
 * only. Each listener's view is kept here so unbind can remove that exact listener. unbind may run
 * only once; a repeated call throws IllegalStateException.
 */
package net.sollavan.zhitong.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class RegisterComActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind nulls it and relies on that null to detect a repeated call.
   */
  private RegisterComActivity target;

  /**
   * Each watcher is stored beside its view because removeTextChangedListener only removes the same
   * instance that was added. Creating a new watcher in unbind would leave the old one attached.
   */
  private View view_register_com_name;
  private TextWatcher view_register_com_nameTextWatcher;
  private View view_register_location;
  private View view_register_username;
  private TextWatcher view_register_usernameTextWatcher;
  private View view_register_password;
  private TextWatcher view_register_passwordTextWatcher;
  private View view_register_pwd_mode;
  private View view_register_nickname;
  private TextWatcher view_register_nicknameTextWatcher;
  private View view_register_mobile;
  private TextWatcher view_register_mobileTextWatcher;
  private View view_register_captcha;
  private TextWatcher view_register_captchaTextWatcher;
  private View view_register_mobile_send_smsCode;
  private View view_register_email;
  private TextWatcher view_register_emailTextWatcher;
  private View view_register_submit;
  private View view_login_back;
  private View view_register_user_agreement_btn;
  private View view_register_privacy_agreement_btn;

  /**
   * Binds against the window's decor view, so it has to run after setContentView. If it runs
   * earlier, the required lookups find nothing and throw.
   */
  @UiThread
  public RegisterComActivity_ViewBinding(RegisterComActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread. Each view is found once, cast into its field, kept for unbind, and then
   * given its watcher or click listener, in the order the fields are declared.
   */
  @UiThread
  public RegisterComActivity_ViewBinding(final RegisterComActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing or mistyped view reports
    // both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.register_com_name, "field 'mEditTextComName' and method 'onTextChanged'");
    target.mEditTextComName = Utils.castView(view, R.id.register_com_name, "field 'mEditTextComName'", EditText.class);
    view_register_com_name = view;
    // Only onTextChanged forwards anything, and it passes none of its arguments. The activity
    // therefore learns that some field changed, not which one or how.
    view_register_com_nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_register_com_nameTextWatcher);
    // The location view is read-only text. It takes clicks rather than a watcher and forwards them
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.register_location, "field 'mTextViewLocation' and method 'onViewClicked'");
    target.mTextViewLocation = Utils.castView(view, R.id.register_location, "field 'mTextViewLocation'", TextView.class);
    view_register_location = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_username, "field 'mEditTextUsername' and method 'onTextChanged'");
    target.mEditTextUsername = Utils.castView(view, R.id.register_username, "field 'mEditTextUsername'", EditText.class);
    view_register_username = view;
    view_register_usernameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_register_usernameTextWatcher);
    // The password field gets its own watcher instance, like every other EditText. A single shared
    // watcher would make the per-view removal in unbind ambiguous.
    view = Utils.findRequiredView(source, R.id.register_password, "field 'mEditTextPassWord' and method 'onTextChanged'");
    target.mEditTextPassWord = Utils.castView(view, R.id.register_password, "field 'mEditTextPassWord'", EditText.class);
    view_register_password = view;
    view_register_passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_register_passwordTextWatcher);
    // The show-or-hide password button shares onViewClicked with every other click target, so the
    // activity has to branch on view id.
    view = Utils.findRequiredView(source, R.id.register_pwd_mode, "field 'mImageButtonPwdMode' and method 'onViewClicked'");
    target.mImageButtonPwdMode = Utils.castView(view, R.id.register_pwd_mode, "field 'mImageButtonPwdMode'", ImageButton.class);
    view_register_pwd_mode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_nickname, "field 'mEditTextNickName' and method 'onTextChanged'");
    target.mEditTextNickName = Utils.castView(view, R.id.register_nickname, "field 'mEditTextNickName'", EditText.class);
    view_register_nickname = view;
    view_register_nicknameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_register_nicknameTextWatcher);
    view = Utils.findRequiredView(source, R.id.register_mobile, "field 'mEditTextMobile' and method 'onTextChanged'");
    target.mEditTextMobile = Utils.castView(view, R.id.register_mobile, "field 'mEditTextMobile'", EditText.class);
    view_register_mobile = view;
    view_register_mobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_register_mobileTextWatcher);
    view = Utils.findRequiredView(source, R.id.register_captcha, "field 'mEditTextCaptcha' and method 'onTextChanged'");
    target.mEditTextCaptcha = Utils.castView(view, R.id.register_captcha, "field 'mEditTextCaptcha'", EditText.class);
    view_register_captcha = view;
    view_register_captchaTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_register_captchaTextWatcher);
    // The SMS-code button is debounced like every other click here, so a fast double tap does not
    // send two code requests through onViewClicked.
    view = Utils.findRequiredView(source, R.id.register_mobile_send_smsCode, "field 'mButtonSmsCode' and method 'onViewClicked'");
    target.mButtonSmsCode = Utils.castView(view, R.id.register_mobile_send_smsCode, "field 'mButtonSmsCode'", Button.class);
    view_register_mobile_send_smsCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_email, "field 'mEditTextEmail' and method 'onTextChanged'");
    target.mEditTextEmail = Utils.castView(view, R.id.register_email, "field 'mEditTextEmail'", EditText.class);
    view_register_email = view;
    view_register_emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_register_emailTextWatcher);
    // Submit goes through the same onViewClicked route.
    view = Utils.findRequiredView(source, R.id.register_submit, "field 'mButtonSubmit' and method 'onViewClicked'");
    target.mButtonSubmit = Utils.castView(view, R.id.register_submit, "field 'mButtonSubmit'", Button.class);
    view_register_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener, so ticking it triggers nothing in this binding. Its state has
    // to be read from mCheckBoxAgreement.
    target.mCheckBoxAgreement = Utils.findRequiredViewAsType(source, R.id.register_agreement_checkBox, "field 'mCheckBoxAgreement'", CheckBox.class);
    // The back view and the two agreement buttons that follow are click-only: they have no
    // activity fields and are reachable only through the kept references.
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onViewClicked'");
    view_login_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_user_agreement_btn, "method 'onViewClicked'");
    view_register_user_agreement_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_privacy_agreement_btn, "method 'onViewClicked'");
    view_register_privacy_agreement_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call once, when the activity's views are no longer used. A repeated call throws before any
   * field is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterComActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as cleared even if a later step throws.
    this.target = null;

    // All twelve activity view fields are nulled, so the activity does not keep references to its
    // views.
    target.mEditTextComName = null;
    target.mTextViewLocation = null;
    target.mEditTextUsername = null;
    target.mEditTextPassWord = null;
    target.mImageButtonPwdMode = null;
    target.mEditTextNickName = null;
    target.mEditTextMobile = null;
    target.mEditTextCaptcha = null;
    target.mButtonSmsCode = null;
    target.mEditTextEmail = null;
    target.mButtonSubmit = null;
    target.mCheckBoxAgreement = null;

    ((TextView) view_register_com_name).removeTextChangedListener(view_register_com_nameTextWatcher);
    // The watcher is removed in the line above before its reference is dropped here. Nulling it
    // first would make the instance impossible to remove.
    view_register_com_nameTextWatcher = null;
    view_register_com_name = null;
    // Click targets need only setOnClickListener(null), because the anonymous listener is the only
    // thing holding target.
    view_register_location.setOnClickListener(null);
    view_register_location = null;
    ((TextView) view_register_username).removeTextChangedListener(view_register_usernameTextWatcher);
    view_register_usernameTextWatcher = null;
    view_register_username = null;
    ((TextView) view_register_password).removeTextChangedListener(view_register_passwordTextWatcher);
    view_register_passwordTextWatcher = null;
    view_register_password = null;
    view_register_pwd_mode.setOnClickListener(null);
    view_register_pwd_mode = null;
    ((TextView) view_register_nickname).removeTextChangedListener(view_register_nicknameTextWatcher);
    view_register_nicknameTextWatcher = null;
    view_register_nickname = null;
    ((TextView) view_register_mobile).removeTextChangedListener(view_register_mobileTextWatcher);
    view_register_mobileTextWatcher = null;
    view_register_mobile = null;
    ((TextView) view_register_captcha).removeTextChangedListener(view_register_captchaTextWatcher);
    view_register_captchaTextWatcher = null;
    view_register_captcha = null;
    view_register_mobile_send_smsCode.setOnClickListener(null);
    view_register_mobile_send_smsCode = null;
    ((TextView) view_register_email).removeTextChangedListener(view_register_emailTextWatcher);
    view_register_emailTextWatcher = null;
    view_register_email = null;
    view_register_submit.setOnClickListener(null);
    view_register_submit = null;
    view_login_back.setOnClickListener(null);
    view_login_back = null;
    view_register_user_agreement_btn.setOnClickListener(null);
    view_register_user_agreement_btn = null;
    view_register_privacy_agreement_btn.setOnClickListener(null);
    // After this line the binding holds no views, watchers or target.
    view_register_privacy_agreement_btn = null;
  }
}
