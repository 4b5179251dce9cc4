/*
 * Binds AuthorityManageActivity for ButterKnife: the constructor looks up the five status labels
 * into the activity's fields and attaches a debounced click listener to each of the six touch
 * targets, each forwarding to the activity's onClick. The clickable views are kept in fields so
 * unbind can detach their listeners. unbind may run once; it nulls the target, the activity's
 * label fields and the kept views.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class AuthorityManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the binding as already cleared.
   */
  private AuthorityManageActivity target;

  /**
   * This and the next five fields keep each clickable view so unbind can remove its listener.
   */
  private View view7f081924;

  private View view7f081921;

  private View view7f081923;

  private View view7f081925;

  private View view7f081922;

  private View view7f0800ab;

  @UiThread
  public AuthorityManageActivity_ViewBinding(AuthorityManageActivity target) {
    // Without an explicit root, lookups start at the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorityManageActivity_ViewBinding(final AuthorityManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is absent from the
    // layout, so a layout change surfaces here instead of as a later null.
    target.tvLocationGoSetting = Utils.findRequiredViewAsType(source, R.id.tv_locationGoSetting_authorityManageActivity, "field 'tvLocationGoSetting'", TextView.class);
    target.tvStoreGoStrring = Utils.findRequiredViewAsType(source, R.id.tv_storeGoSetting_authorityManageActivity, "field 'tvStoreGoStrring'", TextView.class);
    target.tvCameraGoSetting = Utils.findRequiredViewAsType(source, R.id.tv_cameraGoSetting_authorityManageActivity, "field 'tvCameraGoSetting'", TextView.class);
    target.tvMicGoSetting = Utils.findRequiredViewAsType(source, R.id.tv_micGoSetting_authorityManageActivity, "field 'tvMicGoSetting'", TextView.class);
    target.tvDeviceInfoGoSetting = Utils.findRequiredViewAsType(source, R.id.tv_deviceInfoGoSetting_authorityManageActivity, "field 'tvDeviceInfoGoSetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_locationTouchArea_authorityActivity, "method 'onClick'");
    view7f081924 = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The store, camera, microphone and device-info rows below are wired the same way, each
    // keeping its view for unbind.
    view = Utils.findRequiredView(source, R.id.view_storeTouchArea_authorityActivity, "method 'onClick'");
    view7f081921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cameraTouchArea_authorityActivity, "method 'onClick'");
    view7f081923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_micTouchArea_authorityActivity, "method 'onClick'");
    view7f081925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_deviceInfoTouchArea_authorityActivity, "method 'onClick'");
    view7f081922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button shares the same onClick, which finishes the activity for this id.
    view = Utils.findRequiredView(source, R.id.iv_back_authorityManageActivity, "method 'onClick'");
    view7f0800ab = view;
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
    AuthorityManageActivity target = this.target;
    // A second call throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound labels.
    target.tvLocationGoSetting = null;
    target.tvStoreGoStrring = null;
    target.tvCameraGoSetting = null;
    target.tvMicGoSetting = null;
    target.tvDeviceInfoGoSetting = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped,
    // leaving no path from the views back to the activity.
    view7f081924.setOnClickListener(null);
    view7f081924 = null;
    view7f081921.setOnClickListener(null);
    view7f081921 = null;
    view7f081923.setOnClickListener(null);
    view7f081923 = null;
    view7f081925.setOnClickListener(null);
    view7f081925 = null;
    view7f081922.setOnClickListener(null);
    view7f081922 = null;
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
  }
}
