/*
 * Attaches the contact-editing screen's views and callbacks to the activity and detaches them
 * again in unbind. Clicks on the header save text, the back button and the two contact rows all go
 * to onViewClicked(View). Edits to the contact-name field call onTextChanged() while each change
 * is in progress. The back button and the two rows are looked up only to receive listeners, so
 * they are kept in this object's private fields but not on the activity.
 */
package com.talvoto.zhitong.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class ModifyComContactActivity_ViewBinding<T extends ModifyComContactActivity> implements Unbinder {
  /**
   * The bound activity. A null value means unbind has already run.
   */
  protected T target;

  private View view2131296729;

  private View view2131296546;

  /**
   * Stored so unbind can remove exactly the watcher instance that was added.
   */
  private TextWatcher view2131296546TextWatcher;

  private View view2131296726;

  private View view2131297089;

  private View view2131297063;

  /**
   * Must run on the UI thread. Each required lookup throws if the view is missing or has the wrong
   * class.
   */
  @UiThread
  public ModifyComContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mHeadTitleOther' and method 'onViewClicked'");
    target.mHeadTitleOther = Utils.castView(view, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_contacts, "field 'mEtContacts' and method 'onTextChanged'");
    target.mEtContacts = Utils.castView(view, R.id.et_contacts, "field 'mEtContacts'", EditText.class);
    view2131296546 = view;
    // Only onTextChanged forwards, and it passes no arguments, so the activity reacts during each
    // change and reads the text itself.
    view2131296546TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296546TextWatcher);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    // The error text names only the method because this view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mobile_contacts, "method 'onViewClicked'");
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email_contacts, "method 'onViewClicked'");
    view2131297063 = view;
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
    // A second unbind throws instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadTitleContent = null;
    target.mHeadTitleOther = null;
    target.mEtContacts = null;
    target.mTvEmail = null;
    target.mEtPhone = null;
    target.mTvMobile = null;

    // Removing the listeners drops the views' references to the activity through the captured
    // target.
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    ((TextView) view2131296546).removeTextChangedListener(view2131296546TextWatcher);
    view2131296546TextWatcher = null;
    view2131296546 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
    view2131297063.setOnClickListener(null);
    view2131297063 = null;

    // Cleared last, so any later unbind call hits the guard.
    this.target = null;
  }
}
