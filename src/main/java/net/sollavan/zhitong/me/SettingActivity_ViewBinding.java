/*
 * Binds SettingActivity's three annotated view fields and six clickable rows to the layout, and
 * undoes that in unbind. The constructor looks up each required view under source, writes the
 * fields straight into the activity, and gives each row a DebouncingOnClickListener that forwards
 * to target.click. It keeps each clickable row in a field of its own so that unbind can later
 * remove that row's listener. unbind works once; a second call throws because target has already
 * been cleared.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * Held only so unbind can reach this row and detach its listener.
   */
  private View view7f0900c9;

  private View view7f0900d2;

  private View view7f0900c7;

  private View view7f0900d0;

  private View view7f0900d1;

  private View view7f0900ca;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks views up under the window's decor view, which covers the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the view is missing or has the wrong type; the description string
    // names the field in that error.
    target.ivVersionUpdateRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_versionUpdate_settingActivity, "field 'ivVersionUpdateRedPoint'", ImageView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_versionCode_settingActivity, "field 'tvVersionCode'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat_settingActivity, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_bindWechat_settingActivity, "method 'click'");
    view7f0900c9 = view;
    // Each listener forwards to the same click method, which then switches on the view id; the
    // debouncing base drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_privacySetting_settingActivity, "method 'click'");
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_aboutUs_settingActivity, "method 'click'");
    view7f0900c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_deleteAccount_settingActivity, "method 'click'");
    view7f0900d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_lawAgreement_settingActivity, "method 'click'");
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_checkUpdate_settingActivity, "method 'click'");
    view7f0900ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a double unbind, which would otherwise meet null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields and the listeners drops the references to the activity that
    // the anonymous listeners hold.
    target.ivVersionUpdateRedPoint = null;
    target.tvVersionCode = null;
    target.tvWechat = null;

    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
  }
}
