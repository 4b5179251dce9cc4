/*
 * Connects the name field's after-text-changed event to
 * ResumeBaseActivity.afterUserNameTextChanged, and unbind disconnects it again.
 */
package net.sollavan.zhitong.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ResumeBaseActivity_ViewBinding implements Unbinder {
  private ResumeBaseActivity target;

  private View resumeBaseUserNameView;
  private TextWatcher resumeBaseUserNameTextWatcher;

  @UiThread
  public ResumeBaseActivity_ViewBinding(ResumeBaseActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeBaseActivity_ViewBinding(final ResumeBaseActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the name view is not found in
    // source.
    view = Utils.findRequiredView(source, R.id.resume_base_userName, "method 'afterUserNameTextChanged'");
    resumeBaseUserNameView = view;
    resumeBaseUserNameTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterUserNameTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(resumeBaseUserNameTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind is an error, and the cleared target is what detects it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((TextView) resumeBaseUserNameView).removeTextChangedListener(resumeBaseUserNameTextWatcher);
    // The listener is removed before the references are cleared, so the field stops calling the
    // activity.
    resumeBaseUserNameTextWatcher = null;
    resumeBaseUserNameView = null;
  }
}
