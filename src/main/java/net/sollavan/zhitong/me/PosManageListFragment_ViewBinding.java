/*
 * Connects a PosManageListFragment to its inflated layout: the constructor looks up the list and
 * refresh views by id and stores them in the fragment's fields, and unbind clears those fields
 * again.
 */
package net.sollavan.zhitong.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.sollavan.zhitong.R;

public class PosManageListFragment_ViewBinding implements Unbinder {
  private PosManageListFragment target;

  @UiThread
  public PosManageListFragment_ViewBinding(PosManageListFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosManageListFragment target = this.target;
    // unbind may run only once per binding; a second call finds target already null and throws
    // instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mSmartRefreshLayout = null;
  }
}
