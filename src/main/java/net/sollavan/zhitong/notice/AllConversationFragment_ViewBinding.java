/*
 * Looks up the refresh layout and message list of an AllConversationFragment inside a given root
 * view and writes them into the fragment's fields; unbind later sets those fields back to null.
 */
package net.sollavan.zhitong.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.ZtSmartRefreshLayout;

public class AllConversationFragment_ViewBinding implements Unbinder {
  private AllConversationFragment target;

  @UiThread
  public AllConversationFragment_ViewBinding(AllConversationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change shows up here, when binding happens.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srLayout_bg_allConversationFragment, "field 'smartRefreshLayout'", ZtSmartRefreshLayout.class);
    target.rvMsgList = Utils.findRequiredViewAsType(source, R.id.rv_msgList_allConversationFragment, "field 'rvMsgList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllConversationFragment target = this.target;
    // A second unbind call throws instead of passing silently, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rvMsgList = null;
  }
}
