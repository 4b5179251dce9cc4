/*
 * Binds a ResetPwdComActivity's views to its fields and wires its clicks, then undoes that on
 * unbind. The constructor looks up four views under a source view, failing with the given
 * description if one is missing or has the wrong type, and stores them in the activity's fields.
 * Clicks on the submit button and on the header back view both go to onViewClicked(View) through a
 * debouncing listener. Those two clickable views are kept so unbind can detach their listeners,
 * and unbind clears the target first, so a second call throws.
 */
package net.sollavan.zhitong.me;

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

public class ResetPwdComActivity_ViewBinding implements Unbinder {
  private ResetPwdComActivity target;

  private View view2131296415;

  private View view2131296922;

  @UiThread
  public ResetPwdComActivity_ViewBinding(ResetPwdComActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdComActivity_ViewBinding(final ResetPwdComActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    // Kept only so unbind can remove this button's click listener later.
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'mEtPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    // The back view is bound only for its click and not stored on the activity, so this field is
    // its one reference.
    view2131296922 = view;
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
    ResetPwdComActivity target = this.target;
    // Reading and nulling target before anything else makes a second unbind throw
    // IllegalStateException instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitleContent = null;
    target.mEtPwd = null;
    target.mBtnSubmit = null;
    target.mEtPwdConfirm = null;

    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
  }
}
