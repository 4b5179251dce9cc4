/*
 * Binds RegisterLoginActivity's views and listeners when constructed and releases them in unbind.
 * The constructor finds each required view and assigns the activity's fields. It attaches a
 * TextWatcher that forwards text changes to onTextChanged, and debouncing click listeners that
 * forward to onClick for six views. Each listened view is also kept in its own field so unbind can
 * detach its listener and clear every reference.
 */
package net.sollavan.zhitong.login;

import android.text.Editable;
import android.text.TextWatcher;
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

public class RegisterLoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private RegisterLoginActivity target;

  /**
   * Each view field holds a view that has a listener attached, so unbind can remove that listener
   * later.
   */
  private View view2131297599;

  private TextWatcher view2131297599TextWatcher;

  private View view2131296377;

  private View view2131298669;

  private View view2131298061;

  private View view2131298067;

  private View view2131298665;

  private View view2131297280;

  @UiThread
  public RegisterLoginActivity_ViewBinding(RegisterLoginActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterLoginActivity_ViewBinding(final RegisterLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method in this description if the
    // layout lacks the view.
    view = Utils.findRequiredView(source, R.id.login_account, "field 'account' and method 'onTextChanged'");
    target.account = Utils.castView(view, R.id.login_account, "field 'account'", EditText.class);
    view2131297599 = view;
    // Only onTextChanged is forwarded. Its CharSequence argument is cast to Editable as the
    // activity's handler expects, and the before/after callbacks do nothing.
    view2131297599TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297599TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_action_submit, "field 'mBtnActionSubmit' and method 'onClick'");
    target.mBtnActionSubmit = Utils.castView(view, R.id.btn_action_submit, "field 'mBtnActionSubmit'", Button.class);
    view2131296377 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so one tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get no listener, so no separate view field is kept for them.
    target.mRlHeadCommon = Utils.findRequiredView(source, R.id.resume_out_pop, "field 'mRlHeadCommon'");
    target.checkBoxAgreement = Utils.findRequiredViewAsType(source, R.id.checkBox_agreement_registerLoginActivity, "field 'checkBoxAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_change_user_type, "method 'onClick'");
    view2131298669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_login_type, "method 'onClick'");
    view2131298665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_user_agreement_btn, "method 'onClick'");
    view2131298067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_privacy_agreement_btn, "method 'onClick'");
    view2131298061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechatLogin_registerLoginActivity, "method 'onClick'");
    view2131297280 = view;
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
    RegisterLoginActivity target = this.target;
    // A second unbind throws instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the bound views.
    target.account = null;
    target.mBtnActionSubmit = null;
    target.mRlHeadCommon = null;
    target.checkBoxAgreement = null;

    ((TextView) view2131297599).removeTextChangedListener(view2131297599TextWatcher);
    // The watcher is removed from the text field before both references are dropped.
    view2131297599TextWatcher = null;
    view2131297599 = null;
    // Each click listener is detached before its view reference is cleared, so the views no longer
    // call back into the activity.
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131298669.setOnClickListener(null);
    view2131298669 = null;
    view2131298665.setOnClickListener(null);
    view2131298665 = null;
    view2131298067.setOnClickListener(null);
    view2131298067 = null;
    view2131298061.setOnClickListener(null);
    view2131298061 = null;
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
  }
}
