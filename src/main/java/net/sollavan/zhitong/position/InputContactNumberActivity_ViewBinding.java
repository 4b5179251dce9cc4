/*
 * Connects InputContactNumberActivity's layout to its fields and handlers. The four annotated
 * views are looked up by id; the header back and Save views get click listeners that call
 * onViewClicked, and both input fields get text watchers that call onTextChanged. Each view that
 * gets a listener is kept in its own field, together with its watcher, so unbind can detach
 * exactly those listeners. unbind also nulls the activity's fields and may run only once.
 */
package net.sollavan.zhitong.position;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class InputContactNumberActivity_ViewBinding implements Unbinder {
  private InputContactNumberActivity target;

  private View view2131296925;

  private View view2131296670;

  private TextWatcher view2131296670TextWatcher;

  private View view2131296666;

  private TextWatcher view2131296666TextWatcher;

  private View view2131296922;

  @UiThread
  public InputContactNumberActivity_ViewBinding(InputContactNumberActivity target) {
    // For an activity, the whole window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputContactNumberActivity_ViewBinding(final InputContactNumberActivity target,
      View source) {
    this.target = target;

    View view;
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    // One lookup serves both the field and the click handler; the description string names both in
    // the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mHeadTitleOther' and method 'onViewClicked'");
    target.mHeadTitleOther = Utils.castView(view, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
    view2131296925 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap on Save is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'onTextChanged'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view2131296670 = view;
    // Only onTextChanged forwards the event; the activity's method takes no arguments, so the
    // change details are dropped.
    view2131296670TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296670TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile' and method 'onTextChanged'");
    target.mEtMobile = Utils.castView(view, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    view2131296666 = view;
    view2131296666TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296666TextWatcher);
    // The back view is bound only for its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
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
    InputContactNumberActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitleContent = null;
    target.mHeadTitleOther = null;
    target.mEtPhone = null;
    target.mEtMobile = null;

    // Listeners are removed through the references kept here, because the activity's fields were
    // nulled above.
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    ((TextView) view2131296670).removeTextChangedListener(view2131296670TextWatcher);
    view2131296670TextWatcher = null;
    view2131296670 = null;
    ((TextView) view2131296666).removeTextChangedListener(view2131296666TextWatcher);
    view2131296666TextWatcher = null;
    view2131296666 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
  }
}
