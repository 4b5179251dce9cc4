/*
 * Connects ModifyComEmailActivity's annotated fields and handlers to the views in its layout. The
 * constructor looks up each id under the given root and casts it into the matching activity field.
 * It also attaches listeners: the email and code fields forward every text change to
 * onTextChanged, and the send-code image, submit button and back header forward debounced clicks
 * to onViewClicked. Each view and watcher is kept in a field so that unbind can detach it and
 * clear the activity's view fields. Unbind may run only once.
 */
package net.sollavan.zhitong.me;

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

public class ModifyComEmailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind call is detected.
   */
  private ModifyComEmailActivity target;

  /**
   * Views and watchers are held only so unbind can remove exactly the listeners attached here.
   */
  private View mailView;
  private TextWatcher mailTextWatcher;
  private View codeView;
  private TextWatcher codeTextWatcher;
  private View sendCodeView;
  private View submitView;
  private View backView;

  @UiThread
  public ModifyComEmailActivity_ViewBinding(ModifyComEmailActivity target) {
    // Uses the window's decor view as the root, so every bound id must be found inside the
    // activity's own window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyComEmailActivity_ViewBinding(final ModifyComEmailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing and uses the description string in its
    // message, so every id looked up here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.modify_mail_mail, "field 'mEditTextInputMobile' and method 'onTextChanged'");
    target.mEditTextInputMobile = Utils.castView(view, R.id.modify_mail_mail, "field 'mEditTextInputMobile'", EditText.class);
    mailView = view;
    // Only onTextChanged does anything. The activity recomputes the submit state from both fields,
    // so the same handler serves either field.
    mailTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(mailTextWatcher);
    view = Utils.findRequiredView(source, R.id.modify_mail_code, "field 'mEditTextInputCode' and method 'onTextChanged'");
    target.mEditTextInputCode = Utils.castView(view, R.id.modify_mail_code, "field 'mEditTextInputCode'", EditText.class);
    codeView = view;
    codeTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(codeTextWatcher);
    view = Utils.findRequiredView(source, R.id.modify_mail_send_code, "field 'mImageViewSendCode' and method 'onViewClicked'");
    target.mImageViewSendCode = Utils.castView(view, R.id.modify_mail_send_code, "field 'mImageViewSendCode'", ImageView.class);
    sendCodeView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself shortly after
    // one is handled, so a fast double tap yields a single onViewClicked call.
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
    // The title has no handler, so only its field is set and no view reference is kept for unbind.
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    // The back header has a handler but no field; onViewClicked tells it apart by view id.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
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
    ModifyComEmailActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields makes later null checks, such as the one in setVerifyImage, skip work
    // after unbinding.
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
    // Listeners are detached before the references are dropped, so the views no longer call into
    // the released activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
