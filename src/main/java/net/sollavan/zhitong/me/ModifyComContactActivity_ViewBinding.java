/*
 * Connects ModifyComContactActivity's six view fields and its handlers to the layout. The
 * constructor finds each required view under the source view. It sends clicks on the title back
 * and save views and on the mobile and email rows to onViewClicked, and calls onTextChanged on
 * every edit of the contact name field. unbind nulls the fields and detaches each listener it
 * attached; a second call throws.
 */
package net.sollavan.zhitong.me;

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

public class ModifyComContactActivity_ViewBinding implements Unbinder {
  private ModifyComContactActivity target;

  private View view7f09029d;

  private View view7f090188;

  /**
   * Kept so unbind removes the same watcher instance from the name field.
   */
  private TextWatcher view7f090188TextWatcher;

  private View view7f09029a;

  private View view7f0904ed;

  private View view7f0904d2;

  @UiThread
  public ModifyComContactActivity_ViewBinding(ModifyComContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyComContactActivity_ViewBinding(final ModifyComContactActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mHeadTitleOther' and method 'onViewClicked'");
    target.mHeadTitleOther = Utils.castView(view, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
    view7f09029d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name watcher forwards from onTextChanged, so the activity's check runs during each edit;
    // the other two callbacks are empty.
    view = Utils.findRequiredView(source, R.id.et_contacts, "field 'mEtContacts' and method 'onTextChanged'");
    target.mEtContacts = Utils.castView(view, R.id.et_contacts, "field 'mEtContacts'", EditText.class);
    view7f090188 = view;
    view7f090188TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090188TextWatcher);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    // The back view and the two contact rows have no field on the activity, so the references held
    // here are the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mobile_contacts, "method 'onViewClicked'");
    view7f0904ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email_contacts, "method 'onViewClicked'");
    view7f0904d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The activity's view fields are nulled first, then each click and text listener is detached, so
   * neither the activity nor the views keep the other alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModifyComContactActivity target = this.target;
    // this.target is nulled right after this check, so a repeated unbind throws instead of
    // touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitleContent = null;
    target.mHeadTitleOther = null;
    target.mEtContacts = null;
    target.mTvEmail = null;
    target.mEtPhone = null;
    target.mTvMobile = null;

    view7f09029d.setOnClickListener(null);
    view7f09029d = null;
    ((TextView) view7f090188).removeTextChangedListener(view7f090188TextWatcher);
    view7f090188TextWatcher = null;
    view7f090188 = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f0904ed.setOnClickListener(null);
    view7f0904ed = null;
    view7f0904d2.setOnClickListener(null);
    view7f0904d2 = null;
  }
}
