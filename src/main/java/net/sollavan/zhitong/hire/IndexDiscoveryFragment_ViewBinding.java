/*
 * Connects the fragment's two view fields to the inflated layout. The constructor looks up each
 * required view by id with a type check and stores it on the fragment. unbind clears both fields
 * and the stored target. It works once; a second call throws IllegalStateException.
 */
package net.sollavan.zhitong.hire;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class IndexDiscoveryFragment_ViewBinding implements Unbinder {
  private IndexDiscoveryFragment target;

  @UiThread
  public IndexDiscoveryFragment_ViewBinding(IndexDiscoveryFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list_indexDiscoveryFragment, "field 'rvList'", RecyclerView.class);
    target.clayoutLoading = Utils.findRequiredViewAsType(source, R.id.clayout_loading_indexDiscoveryFragment, "field 'clayoutLoading'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexDiscoveryFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.clayoutLoading = null;
  }
}
