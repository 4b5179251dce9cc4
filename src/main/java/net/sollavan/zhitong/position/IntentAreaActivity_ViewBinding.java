/*
 * Connects an IntentAreaActivity to its layout by looking up five views by ID and storing them in
 * the activity's fields. It also routes clicks on the back, clear and confirm views to the
 * activity's onClick. unbind undoes this: it nulls the fields and removes the listeners. It may be
 * called only once per binding.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class IntentAreaActivity_ViewBinding implements Unbinder {
  private IntentAreaActivity target;

  private View view7f09031a;

  private View view7f09097a;

  private View view7f0909a0;

  @UiThread
  public IntentAreaActivity_ViewBinding(IntentAreaActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntentAreaActivity_ViewBinding(final IntentAreaActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is absent or has the wrong type; the quoted description names
    // the field in that error.
    target.rvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province_intentAreaActivity, "field 'rvProvince'", RecyclerView.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city_intentAreaActivity, "field 'rvCity'", RecyclerView.class);
    target.rvTown = Utils.findRequiredViewAsType(source, R.id.rv_town_intentAreaActivity, "field 'rvTown'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_intentAreaActivity, "field 'tvTitle'", TextView.class);
    target.groupBottom = Utils.findRequiredViewAsType(source, R.id.group_bottom_intentAreaActivity, "field 'groupBottom'", Group.class);
    view = Utils.findRequiredView(source, R.id.iv_back_intentAreaActivity, "method 'onClick'");
    // Held only so unbind can later detach this view's listener.
    view7f09031a = view;
    // The debouncing listener drops a repeat tap that arrives before its previous click has been
    // reset, so one tap triggers onClick once. All three clickable views share onClick, which
    // tells them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_intentAreaActivity, "method 'onClick'");
    view7f09097a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_intentAreaActivity, "method 'onClick'");
    view7f0909a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntentAreaActivity target = this.target;
    // The target is cleared below, so a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProvince = null;
    target.rvCity = null;
    target.rvTown = null;
    target.tvTitle = null;
    target.groupBottom = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer keep it reachable.
    view7f09031a.setOnClickListener(null);
    view7f09031a = null;
    view7f09097a.setOnClickListener(null);
    view7f09097a = null;
    view7f0909a0.setOnClickListener(null);
    view7f0909a0 = null;
  }
}
