/*
 * Binds the contact-editing screen's views into a ModifyContactsActivity and sends clicks on its
 * four clickable views to the activity's onViewClicked. The constructor stores each required view
 * in its target field. Each clicked view is also kept here so unbind can remove its debouncing
 * listener. unbind nulls the target fields, detaches those listeners and drops the target, so a
 * second call throws.
 */
package com.talvoto.zhitong.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class ModifyContactsActivity_ViewBinding<T extends ModifyContactsActivity> implements Unbinder {
  protected T target;

  private View view2131296729;

  private View view2131298074;

  private View view2131296726;

  private View view2131297047;

  /**
   * Every lookup is required: a missing id fails with a message built from the quoted description,
   * so the layout must contain all of these views.
   */
  @UiThread
  public ModifyContactsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    // head_title_other is found once, then used both as a field and as a click source, so the same
    // view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mHeadTitleOther' and method 'onViewClicked'");
    target.mHeadTitleOther = Utils.castView(view, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtContacts = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'mEtContacts'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_historical_contacts, "field 'mTvHistoricalContacts' and method 'onViewClicked'");
    target.mTvHistoricalContacts = Utils.castView(view, R.id.tv_historical_contacts, "field 'mTvHistoricalContacts'", TextView.class);
    view2131298074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // head_title_back and ll_contact_number have no target field; their views are kept only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_number, "method 'onViewClicked'");
    view2131297047 = view;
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
    // Because target is nulled at the end of unbind, calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadTitleContent = null;
    target.mHeadTitleOther = null;
    target.mEtContacts = null;
    target.mEtEmail = null;
    target.mTvHistoricalContacts = null;

    // Clearing listeners stops these views from holding listeners that reference the target after
    // it is gone.
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131298074.setOnClickListener(null);
    view2131298074 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131297047.setOnClickListener(null);
    view2131297047 = null;

    this.target = null;
  }
}
