/*
 * Connects DiscoveryModuleDetailActivity's bound fields and back-button click as a ButterKnife
 * Unbinder. The constructor finds the title view and list by id and stores them in the activity.
 * It also routes back-button clicks to onClick through a DebouncingOnClickListener. unbind clears
 * those fields and the listener, and calling it a second time throws.
 */
package net.sollavan.zhitong.hire;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FakeBoldTextView;

public class DiscoveryModuleDetailActivity_ViewBinding implements Unbinder {
  private DiscoveryModuleDetailActivity target;

  /**
   * Holds the back button view so unbind can detach its click listener.
   */
  private View view7f090318;

  @UiThread
  public DiscoveryModuleDetailActivity_ViewBinding(DiscoveryModuleDetailActivity target) {
    // With no source view given, the activity window's decor view is the root searched for the
    // bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoveryModuleDetailActivity_ViewBinding(final DiscoveryModuleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another type, and the quoted
    // field name appears in that error.
    target.fbtvTitle = Utils.findRequiredViewAsType(source, R.id.fbtv_title_discoveryModuleDetailActivity, "field 'fbtvTitle'", FakeBoldTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list_discoveryModuleDetailActivity, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_discoveryModuleDetailActivity, "method 'onClick'");
    view7f090318 = view;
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
    DiscoveryModuleDetailActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fbtvTitle = null;
    target.rvList = null;

    view7f090318.setOnClickListener(null);
    view7f090318 = null;
  }
}
