/*
 * Binds the views of CompanyInfoActivity's layout to its annotated fields and routes four
 * clickable views to onViewClicked through debouncing listeners. The constructor does all lookups
 * in one pass, so a missing required view fails right away instead of leaving a null field. unbind
 * reverses the binding by clearing the fields and detaching each stored listener, and it may run
 * only once per binding.
 */
package com.talvoto.zhitong.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class CompanyInfoActivity_ViewBinding<T extends CompanyInfoActivity> implements Unbinder {
  /**
   * Cleared by unbind, which is also how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each of these four fields holds a clicked view only so unbind can remove its listener later.
   */
  private View view2131297536;

  private View view2131297535;

  private View view2131297522;

  private View view2131297534;

  @UiThread
  public CompanyInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, naming the
    // field in the message.
    target.mImageViewComAvator = Utils.findRequiredViewAsType(source, R.id.register_com_avator, "field 'mImageViewComAvator'", ImageView.class);
    target.mLlComAvator = Utils.findRequiredViewAsType(source, R.id.register_com_avator_layout, "field 'mLlComAvator'", LinearLayout.class);
    // The same view serves both as the mLlComUpdate field and as a click source, so it is looked
    // up once and then cast.
    view = Utils.findRequiredView(source, R.id.register_update, "field 'mLlComUpdate' and method 'onViewClicked'");
    target.mLlComUpdate = Utils.castView(view, R.id.register_update, "field 'mLlComUpdate'", LinearLayout.class);
    view2131297536 = view;
    // Every listener calls the same onViewClicked method, which tells the sources apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_submit, "field 'mButtonSubmit' and method 'onViewClicked'");
    target.mButtonSubmit = Utils.castView(view, R.id.register_submit, "field 'mButtonSubmit'", Button.class);
    view2131297535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditTextShortName = Utils.findRequiredViewAsType(source, R.id.register_short_name, "field 'mEditTextShortName'", EditText.class);
    // This view and the skip view are bound only for clicks, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.register_com_avator_change, "method 'onViewClicked'");
    view2131297522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_skip, "method 'onViewClicked'");
    view2131297534 = view;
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
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageViewComAvator = null;
    target.mLlComAvator = null;
    target.mLlComUpdate = null;
    target.mButtonSubmit = null;
    target.mEditTextShortName = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    view2131297536.setOnClickListener(null);
    view2131297536 = null;
    view2131297535.setOnClickListener(null);
    view2131297535 = null;
    view2131297522.setOnClickListener(null);
    view2131297522 = null;
    view2131297534.setOnClickListener(null);
    view2131297534 = null;

    this.target = null;
  }
}
