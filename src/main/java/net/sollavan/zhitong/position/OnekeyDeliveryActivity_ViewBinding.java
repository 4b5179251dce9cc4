/*
 * Puts the views of the one-key delivery screen into fields of an OnekeyDeliveryActivity and sends
 * clicks on four of them to the activity's onClick. unbind undoes this. The one-argument
 * constructor searches from the window's decor view. The two-argument form searches any given
 * root. Each clickable view is also kept in a field of this binder so that unbind can remove its
 * listener later. unbind works once per binding.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class OnekeyDeliveryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null after that means the bindings are cleared.
   */
  private OnekeyDeliveryActivity target;

  /**
   * The clickable views are kept here so unbind can clear their listeners. This includes the close
   * view, which has no field in the activity.
   */
  private View tvOneKeyDeliveryView;

  private View ivSelectAllView;

  private View tvBackView;

  private View tvCloseView;

  @UiThread
  public OnekeyDeliveryActivity_ViewBinding(OnekeyDeliveryActivity target) {
    // The search covers the whole window, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnekeyDeliveryActivity_ViewBinding(final OnekeyDeliveryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with that id or the view has the wrong type. The
    // message includes the quoted field name.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list_oneKeyDeliveryActivity, "field 'rvList'", RecyclerView.class);
    target.groupSucceed = Utils.findRequiredViewAsType(source, R.id.group_succeed_oneKeyDeliveryActivity, "field 'groupSucceed'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_oneKeyDelivery_oneKeyDeliveryActivity, "field 'tvOneKeyDelivery' and method 'onClick'");
    target.tvOneKeyDelivery = Utils.castView(view, R.id.tv_oneKeyDelivery_oneKeyDeliveryActivity, "field 'tvOneKeyDelivery'", TextView.class);
    tvOneKeyDeliveryView = view;
    // The debouncing listener ignores further clicks until its re-enable runs on the main thread,
    // so quick repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num_oneKeyDeliveryActivity, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_selectAll_oneKeyDeliveryActivity, "field 'ivSelectAll' and method 'onClick'");
    target.ivSelectAll = Utils.castView(view, R.id.iv_selectAll_oneKeyDeliveryActivity, "field 'ivSelectAll'", ImageView.class);
    ivSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.groupBottom = Utils.findRequiredViewAsType(source, R.id.group_bottom_oneKeyDeliveryActivity, "field 'groupBottom'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_back_oneKeyDeliveryActivity, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back_oneKeyDeliveryActivity, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close view is bound only for its click, and the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_close_oneKeyDeliveryActivity, "method 'onClick'");
    tvCloseView = view;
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
    OnekeyDeliveryActivity target = this.target;
    // A second call fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call is rejected by the check above.
    this.target = null;

    target.rvList = null;
    target.groupSucceed = null;
    target.tvOneKeyDelivery = null;
    target.tvNum = null;
    target.ivSelectAll = null;
    target.groupBottom = null;
    target.tvBack = null;

    // Each listener holds the activity through target, so it is taken off its view as well as the
    // field being dropped.
    tvOneKeyDeliveryView.setOnClickListener(null);
    tvOneKeyDeliveryView = null;
    ivSelectAllView.setOnClickListener(null);
    ivSelectAllView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
