/*
 * Attaches the activity's views and listeners and later detaches them. The constructor looks up
 * each view by id in the source view, stores it into the matching activity field, and attaches
 * listeners that forward every edit of either input to onTextChanged and every click on the three
 * buttons to onViewClicked. It keeps its own references to those views and watchers so unbind can
 * remove exactly the listeners it added. unbind is meant to run once after construction; it nulls
 * the activity's fields and throws on a second call.
 */
package com.talvoto.zhitong.me;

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

public class ModifyComEmailActivity_ViewBinding<T extends ModifyComEmailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the bindings as cleared.
   */
  protected T target;

  private View mailView;
  private TextWatcher mailTextWatcher;
  private View codeView;
  private TextWatcher codeTextWatcher;
  private View sendCodeView;
  private View submitView;
  private View headTitleBackView;

  @UiThread
  public ModifyComEmailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.modify_mail_mail, "field 'mEditTextInputMobile' and method 'onTextChanged'");
    target.mEditTextInputMobile = Utils.castView(view, R.id.modify_mail_mail, "field 'mEditTextInputMobile'", EditText.class);
    mailView = view;
    // Only onTextChanged forwards; the before and after callbacks are left empty, so the activity
    // reacts once per change.
    mailTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(mailTextWatcher);
    view = Utils.findRequiredView(source, R.id.modify_mail_code, "field 'mEditTextInputCode' and method 'onTextChanged'");
    target.mEditTextInputCode = Utils.castView(view, R.id.modify_mail_code, "field 'mEditTextInputCode'", EditText.class);
    codeView = view;
    codeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(codeTextWatcher);
    view = Utils.findRequiredView(source, R.id.modify_mail_send_code, "field 'mImageViewSendCode' and method 'onViewClicked'");
    target.mImageViewSendCode = Utils.castView(view, R.id.modify_mail_send_code, "field 'mImageViewSendCode'", ImageView.class);
    sendCodeView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap sends
    // at most one verification request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_mail_submit, "field 'mButtonSubmit' and method 'onViewClicked'");
    target.mButtonSubmit = Utils.castView(view, R.id.modify_mail_submit, "field 'mButtonSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title needs no listener, so no view reference is kept for it.
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    // The back button has no activity field, only a click handler, so it is stored solely to be
    // cleared in unbind.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    headTitleBackView = view;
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
    // A second call finds target already null and fails here instead of touching the cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields is why setVerifyImage checks its image view for null before using it.
    target.mEditTextInputMobile = null;
    target.mEditTextInputCode = null;
    target.mImageViewSendCode = null;
    target.mButtonSubmit = null;
    target.mHeadTitleContent = null;

    ((TextView) mailView).removeTextChangedListener(mailTextWatcher);
    mailTextWatcher = null;
    mailView = null;
    ((TextView) codeView).removeTextChangedListener(codeTextWatcher);
    codeTextWatcher = null;
    codeView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    headTitleBackView.setOnClickListener(null);
    headTitleBackView = null;

    // Cleared last, so the activity fields and listeners are released before the guard against a
    // second unbind takes effect.
    this.target = null;
  }
}
