/*
 * Binds SettingSayHiActivity's list, tips icon, tips text and back button to layout views. It
 * routes all three clickable views to the activity's onViewClicked, and unbind reverses all of it.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class SettingSayHiActivity_ViewBinding implements Unbinder {
  private SettingSayHiActivity target;

  /**
   * view7f0903e5, view7f090336 and view7f090bc7 hold the tips icon, the back button and the tips
   * text, so unbind can detach their listeners.
   */
  private View view7f0903e5;

  private View view7f090336;

  private View view7f090bc7;

  @UiThread
  public SettingSayHiActivity_ViewBinding(SettingSayHiActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingSayHiActivity_ViewBinding(final SettingSayHiActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // This view is both a field and a click source. It is found once, cast to the field's type,
    // stored, and then given a debounced listener.
    view = Utils.findRequiredView(source, R.id.iv_showTips_settingSayHiActivity, "field 'ivShowTips' and method 'onViewClicked'");
    target.ivShowTips = Utils.castView(view, R.id.iv_showTips_settingSayHiActivity, "field 'ivShowTips'", ImageView.class);
    view7f0903e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips_settingSayHiActivity, "field 'tvTips' and method 'onViewClicked'");
    target.tvTips = Utils.castView(view, R.id.tv_tips_settingSayHiActivity, "field 'tvTips'", TextView.class);
    view7f090bc7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field, only a listener.
    view = Utils.findRequiredView(source, R.id.iv_back_settingSayHiActivity, "method 'onViewClicked'");
    view7f090336 = view;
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
    SettingSayHiActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivShowTips = null;
    target.tvTips = null;

    // Each stored view loses its listener, so none of them keeps the activity reachable after
    // unbind.
    view7f0903e5.setOnClickListener(null);
    view7f0903e5 = null;
    view7f090bc7.setOnClickListener(null);
    view7f090bc7 = null;
    view7f090336.setOnClickListener(null);
    view7f090336 = null;
  }
}
