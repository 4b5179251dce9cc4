/*
 * Wires ModifyComMobileActivity to its layout. Both input fields get a TextWatcher that forwards
 * only afterTextChanged to target.onTextChanged. The send, submit and back views get debounced
 * click listeners that call target.onViewClicked, and the title is just assigned. The views and
 * watchers are stored in fields so that unbind can remove exactly the watcher instances it added
 * and clear the click listeners before dropping the target.
 */
package com.talvoto.zhitong.me;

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

public class ModifyComMobileActivity_ViewBinding<T extends ModifyComMobileActivity> implements Unbinder {
  protected T target;

  private View view2131297237;

  /**
   * The instance is kept because removeTextChangedListener removes only the same object that was
   * added; unlike click listeners, a watcher cannot be cleared by setting null.
   */
  private TextWatcher view2131297237TextWatcher;

  private View view2131297239;

  private TextWatcher view2131297239TextWatcher;

  private View view2131297238;

  private View view2131297240;

  private View view2131296726;

  @UiThread
  public ModifyComMobileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.modify_mobile_mobile, "field 'mEditTextInputMobile' and method 'onTextChanged'");
    target.mEditTextInputMobile = Utils.castView(view, R.id.modify_mobile_mobile, "field 'mEditTextInputMobile'", EditText.class);
    view2131297237 = view;
    view2131297237TextWatcher = new TextWatcher() {
      // Left empty because the activity binds only the after-change callback.
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The editable is passed on, but the activity rereads both fields itself, so either
        // field's watcher yields the same button states.
        target.onTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view2131297237TextWatcher);
    // The code field gets its own watcher instance, so each can be removed from its own view in
    // unbind.
    view = Utils.findRequiredView(source, R.id.modify_mobile_smsCode, "field 'mEditTextInputCode' and method 'onTextChanged'");
    target.mEditTextInputCode = Utils.castView(view, R.id.modify_mobile_smsCode, "field 'mEditTextInputCode'", EditText.class);
    view2131297239 = view;
    view2131297239TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view2131297239TextWatcher);
    // The send button is both a field and a click target, so it is assigned and its view kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.modify_mobile_send_smsCode, "field 'mButtonSendCode' and method 'onViewClicked'");
    target.mButtonSendCode = Utils.castView(view, R.id.modify_mobile_send_smsCode, "field 'mButtonSendCode'", Button.class);
    view2131297238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_mobile_submit, "field 'mButtonSubmit' and method 'onViewClicked'");
    target.mButtonSubmit = Utils.castView(view, R.id.modify_mobile_submit, "field 'mButtonSubmit'", Button.class);
    view2131297240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    // The back button binds only the click method, so the view is held solely by this binding.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first; the watchers are then removed using the stored instances, and both
    // references are dropped.
    target.mEditTextInputMobile = null;
    target.mEditTextInputCode = null;
    target.mButtonSendCode = null;
    target.mButtonSubmit = null;
    target.mHeadTitleContent = null;

    ((TextView) view2131297237).removeTextChangedListener(view2131297237TextWatcher);
    view2131297237TextWatcher = null;
    view2131297237 = null;
    ((TextView) view2131297239).removeTextChangedListener(view2131297239TextWatcher);
    view2131297239TextWatcher = null;
    view2131297239 = null;
    // Clearing each click listener removes the view's path back to the activity through the
    // anonymous listener.
    view2131297238.setOnClickListener(null);
    view2131297238 = null;
    view2131297240.setOnClickListener(null);
    view2131297240 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;

    // Dropping the target last marks the binding as cleared for the guard above.
    this.target = null;
  }
}
