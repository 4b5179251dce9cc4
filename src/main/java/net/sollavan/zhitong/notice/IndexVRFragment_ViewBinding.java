package net.sollavan.zhitong.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.sollavan.zhitong.R;

/**
 * Finds the fragment's list, refresh layout and header by id in the given root view and assigns
 * them to its fields; a view that is absent or of the wrong type fails here. unbind clears those
 * three fields and the target reference.
 */
public class IndexVRFragment_ViewBinding implements Unbinder {
  private IndexVRFragment target;

  @UiThread
  public IndexVRFragment_ViewBinding(IndexVRFragment target, View source) {
    this.target = target;

    target.mRvVRComList = Utils.findRequiredViewAsType(source, R.id.vr_com_list, "field 'mRvVRComList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.index_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mViewHeader = Utils.findRequiredView(source, R.id.header_layout, "field 'mViewHeader'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexVRFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvVRComList = null;
    target.mRefreshLayout = null;
    target.mViewHeader = null;
  }
}
