/*
 * Binds the mobile-change screen's two EditTexts, two buttons and title into the activity and
 * wires its events. A text change in either EditText calls onTextChanged(Editable) after the edit.
 * Clicks on send-code, submit and the back button call onViewClicked(View). Each listened view and
 * watcher is kept in a field so unbind can remove exactly the watcher it added. unbind nulls the
 * target first, so a second call throws.
 */
package net.sollavan.zhitong.me;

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

public class ModifyComMobileActivity_ViewBinding implements Unbinder {
  private ModifyComMobileActivity target;

  private View view7f0900fd;

  /**
   * The same instance must be passed to removeTextChangedListener in unbind, so it is kept rather
   * than recreated.
   */
  private TextWatcher view7f0900fdTextWatcher;

  private View view7f0900fa;

  private TextWatcher view7f0900faTextWatcher;

  private View view7f0902fe;

  private View view7f09030a;

  private View view7f0901dc;

  @UiThread
  public ModifyComMobileActivity_ViewBinding(ModifyComMobileActivity target) {
    // Searches from the decor view, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyComMobileActivity_ViewBinding(final ModifyComMobileActivity target, View source) {
    this.target = target;

    View view;
    // A missing id raises an error naming both the field and the method; the view is then cast to
    // EditText.
    view = Utils.findRequiredView(source, R.id.modify_mobile_mobile, "field 'mEditTextInputMobile' and method 'onTextChanged'");
    target.mEditTextInputMobile = Utils.castView(view, R.id.modify_mobile_mobile, "field 'mEditTextInputMobile'", EditText.class);
    view7f0900fd = view;
    // Only afterTextChanged forwards; the before and during callbacks are empty, so the activity
    // sees the finished text once per edit.
    view7f0900fdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0900fdTextWatcher);
    // Both EditTexts forward to one handler that receives only the Editable, so that handler
    // re-reads both fields instead of telling them apart.
    view = Utils.findRequiredView(source, R.id.modify_mobile_smsCode, "field 'mEditTextInputCode' and method 'onTextChanged'");
    target.mEditTextInputCode = Utils.castView(view, R.id.modify_mobile_smsCode, "field 'mEditTextInputCode'", EditText.class);
    view7f0900fa = view;
    view7f0900faTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0900faTextWatcher);
    view = Utils.findRequiredView(source, R.id.modify_mobile_send_smsCode, "field 'mButtonSendCode' and method 'onViewClicked'");
    target.mButtonSendCode = Utils.castView(view, R.id.modify_mobile_send_smsCode, "field 'mButtonSendCode'", Button.class);
    view7f0902fe = view;
    // Send-code, submit and back all share onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_mobile_submit, "field 'mButtonSubmit' and method 'onViewClicked'");
    target.mButtonSubmit = Utils.castView(view, R.id.modify_mobile_submit, "field 'mButtonSubmit'", Button.class);
    view7f09030a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    // Back is clickable but has no activity field, so only view7f0901dc holds it for unbind.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view7f0901dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyComMobileActivity target = this.target;
    // The target check makes unbind single-use: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextInputMobile = null;
    target.mEditTextInputCode = null;
    target.mButtonSendCode = null;
    target.mButtonSubmit = null;
    target.mHeadTitleContent = null;

    ((TextView) view7f0900fd).removeTextChangedListener(view7f0900fdTextWatcher);
    // The removal above needed this exact watcher instance; only after it are the watcher and view
    // references dropped.
    view7f0900fdTextWatcher = null;
    view7f0900fd = null;
    ((TextView) view7f0900fa).removeTextChangedListener(view7f0900faTextWatcher);
    view7f0900faTextWatcher = null;
    view7f0900fa = null;
    // Click listeners are detached so the buttons stop holding the activity through the anonymous
    // listeners.
    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
  }
}
