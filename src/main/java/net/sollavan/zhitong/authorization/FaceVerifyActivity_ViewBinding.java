/*
 * Connects FaceVerifyActivity's views to its fields and handlers. The two-argument constructor
 * looks up each required view under the given root and casts it into the activity's fields. It
 * attaches text watchers to the name and ID-number inputs, and debounced click listeners to the
 * submit button and the header back control. The one-argument constructor uses the window's decor
 * view as that root. unbind() detaches every listener and clears every reference, and may run only
 * once, because a second call finds target null and throws.
 */
package net.sollavan.zhitong.authorization;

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

public class FaceVerifyActivity_ViewBinding implements Unbinder {
  private FaceVerifyActivity target;

  /**
   * Kept here as well as in target.mEtName so that unbind() can still remove the watcher after the
   * activity's field has been cleared.
   */
  private View view7f0900f0;

  /**
   * The exact watcher instance is stored because removeTextChangedListener needs the same object
   * that was added.
   */
  private TextWatcher view7f0900f0TextWatcher;

  private View view7f090092;

  private TextWatcher view7f090092TextWatcher;

  /**
   * The submit and back views are kept only so that unbind() can clear their click listeners.
   */
  private View view7f090125;

  private View view7f090116;

  @UiThread
  public FaceVerifyActivity_ViewBinding(FaceVerifyActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceVerifyActivity_ViewBinding(final FaceVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_FaceVerifyActivity, "field 'mTips'", TextView.class);
    // findRequiredView fails with an exception that quotes this description when the id is absent
    // from the layout, so a renamed or missing view is caught at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.et_name_FaceVerifyActivity, "field 'mEtName' and method 'onTextChanged'");
    target.mEtName = Utils.castView(view, R.id.et_name_FaceVerifyActivity, "field 'mEtName'", EditText.class);
    view7f0900f0 = view;
    // Only onTextChanged forwards. Any edit, including a deletion, calls the activity's
    // no-argument onTextChanged, which must read both inputs itself.
    view7f0900f0TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0900f0TextWatcher);
    // Shares the same activity handler as the name field, so a change in either input triggers the
    // same re-check.
    view = Utils.findRequiredView(source, R.id.et_idNo_FaceVerifyActivity, "field 'mEtIdNo' and method 'onTextChanged'");
    target.mEtIdNo = Utils.castView(view, R.id.et_idNo_FaceVerifyActivity, "field 'mEtIdNo'", EditText.class);
    view7f090092 = view;
    view7f090092TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f090092TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_submitIdentity_FaceVerifyActivity, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.btn_submitIdentity_FaceVerifyActivity, "field 'mSubmitBtn'", Button.class);
    view7f090125 = view;
    // A debouncing listener drops a click that follows another too closely, so a double tap on
    // submit does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back control is bound for its click only and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onClick'");
    view7f090116 = view;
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
    FaceVerifyActivity target = this.target;
    // A null target means unbind() has already run, so a repeated call fails here instead of
    // touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitleContent = null;
    target.mTips = null;
    target.mEtName = null;
    target.mEtIdNo = null;
    target.mSubmitBtn = null;

    ((TextView) view7f0900f0).removeTextChangedListener(view7f0900f0TextWatcher);
    view7f0900f0TextWatcher = null;
    view7f0900f0 = null;
    ((TextView) view7f090092).removeTextChangedListener(view7f090092TextWatcher);
    view7f090092TextWatcher = null;
    view7f090092 = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
  }
}
