/*
 * Binds the views of PostJobContactsFragment and routes clicks on its four clickable views to
 * onViewClicked. The constructor looks up each required view by id in the inflated layout, writes
 * it into the fragment's fields, and keeps each clickable view in a private field. unbind nulls
 * the fragment's view fields, removes the click listeners and drops the target; a second call
 * throws IllegalStateException.
 */
package com.talvoto.zhitong.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class PostJobContactsFragment_ViewBinding<T extends PostJobContactsFragment> implements Unbinder {
  /**
   * Set to null by unbind, which then marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these view fields is kept only so unbind can remove that view's click listener.
   */
  private View view2131296365;

  private View view2131298074;

  private View view2131297047;

  private View view2131297041;

  @UiThread
  public PostJobContactsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.mEtContacts = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'mEtContacts'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296365 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, which keeps double taps from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_historical_contacts, "field 'mTvHistoricaContacts' and method 'onViewClicked'");
    target.mTvHistoricaContacts = Utils.castView(view, R.id.tv_historical_contacts, "field 'mTvHistoricaContacts'", TextView.class);
    view2131298074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvChatComUser = Utils.findRequiredViewAsType(source, R.id.tv_chat_com_user, "field 'mTvChatComUser'", TextView.class);
    // This row has no field in the fragment; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ll_contact_number, "method 'onViewClicked'");
    view2131297047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat_user_layout, "method 'onViewClicked'");
    view2131297041 = view;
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
    // Calling unbind twice fails here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtContacts = null;
    target.mEtEmail = null;
    target.mBtnSubmit = null;
    target.mTvHistoricaContacts = null;
    target.mTvChatComUser = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131298074.setOnClickListener(null);
    view2131298074 = null;
    view2131297047.setOnClickListener(null);
    view2131297047 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;

    this.target = null;
  }
}
