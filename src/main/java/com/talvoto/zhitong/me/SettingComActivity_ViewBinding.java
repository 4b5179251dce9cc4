/*
 * Connects SettingComActivity's annotated fields and click handler to views found under a source
 * view, and undoes the connection in unbind. The constructor looks up three required views and
 * casts them into the activity's fields. It then attaches a debouncing listener to five clickable
 * views, and each listener routes to onViewClicked. Those views are kept in fields so unbind can
 * detach the listeners and clear every reference.
 */
package com.talvoto.zhitong.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.widget.SwitchTypeButton;

public class SettingComActivity_ViewBinding<T extends SettingComActivity> implements Unbinder {
  /**
   * This is cleared in unbind. A null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Each of these fields holds one clickable view found in the constructor. They exist only so
   * that unbind can remove that view's listener.
   */
  private View view2131296726;

  private View view2131297027;

  private View view2131297023;

  private View view2131297129;

  private View view2131298107;

  @UiThread
  public SettingComActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the id is missing or the view has the wrong
    // type. The quoted description names the field in that error.
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mBtnMsgPush = Utils.findRequiredViewAsType(source, R.id.btn_msg_push, "field 'mBtnMsgPush'", SwitchTypeButton.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view2131296726 = view;
    // The debouncing wrapper drops a repeat click that arrives too soon after an accepted one,
    // then calls doClick with the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alter_pwd, "method 'onViewClicked'");
    view2131297027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout view is stored before the greeting view. The order only needs to match the
    // corresponding lines in unbind.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    view2131298107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_greet, "method 'onViewClicked'");
    view2131297129 = view;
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
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadTitleContent = null;
    target.mBtnMsgPush = null;
    target.mTvVersion = null;

    // Detaching each listener stops the views from holding the activity through the anonymous
    // listeners.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131297027.setOnClickListener(null);
    view2131297027 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131298107.setOnClickListener(null);
    view2131298107 = null;
    view2131297129.setOnClickListener(null);
    view2131297129 = null;

    // Clearing target last makes any later unbind call fail at the guard above.
    this.target = null;
  }
}
