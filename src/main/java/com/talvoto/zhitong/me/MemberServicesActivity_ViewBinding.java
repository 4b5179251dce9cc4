/*
 * Connects MemberServicesActivity's annotated fields and click method to the views found under a
 * given source view. The constructor looks up each required view by id and casts it to the field's
 * type. It also attaches click listeners to the back and sales-contact views that forward to
 * onViewClicked. unbind reverses all of this and can run only once.
 */
package com.talvoto.zhitong.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class MemberServicesActivity_ViewBinding<T extends MemberServicesActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks that the bindings were already
   * released.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  private View view2131296726;

  /**
   * Kept so unbind can remove the click listener from the sales-contact view.
   */
  private View view2131297182;

  @UiThread
  public MemberServicesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the view is missing or of the wrong type, and its error
    // names the field given in this string.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewType = Utils.findRequiredViewAsType(source, R.id.member_services_type, "field 'mTextViewType'", TextView.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.member_services_time, "field 'mTextViewTime'", TextView.class);
    target.mTextViewAut = Utils.findRequiredViewAsType(source, R.id.member_services_authentication, "field 'mTextViewAut'", TextView.class);
    target.mImageViewAvatar = Utils.findRequiredViewAsType(source, R.id.member_services_sales_avatar, "field 'mImageViewAvatar'", ImageView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.member_services_sales_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewMobile = Utils.findRequiredViewAsType(source, R.id.member_services_sales_mobile, "field 'mTextViewMobile'", TextView.class);
    target.mTextViewPhone = Utils.findRequiredViewAsType(source, R.id.member_services_sales_phone, "field 'mTextViewPhone'", TextView.class);
    target.mTextViewMail = Utils.findRequiredViewAsType(source, R.id.member_services_sales_mail, "field 'mTextViewMail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view2131296726 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_services_sales_contact, "method 'onViewClicked'");
    view2131297182 = view;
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
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextViewTitle = null;
    target.mTextViewType = null;
    target.mTextViewTime = null;
    target.mTextViewAut = null;
    target.mImageViewAvatar = null;
    target.mTextViewName = null;
    target.mTextViewMobile = null;
    target.mTextViewPhone = null;
    target.mTextViewMail = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;

    this.target = null;
  }
}
