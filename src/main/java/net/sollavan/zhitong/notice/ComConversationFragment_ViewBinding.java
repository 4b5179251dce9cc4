/*
 * Connects ComConversationFragment to its layout. The constructor looks up the banner and the
 * RecyclerView by id, and findRequiredViewAsType fails if either is missing or has the wrong type.
 * unbind clears both fields and forgets the fragment, so a second call throws.
 */
package net.sollavan.zhitong.notice;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ComConversationFragment_ViewBinding implements Unbinder {
  private ComConversationFragment target;

  @UiThread
  public ComConversationFragment_ViewBinding(ComConversationFragment target, View source) {
    this.target = target;

    target.mRefreshConversation = Utils.findRequiredViewAsType(source, R.id.index_com_refresh_conversation, "field 'mRefreshConversation'", LinearLayout.class);
    target.mRecyclerConversation = Utils.findRequiredViewAsType(source, R.id.index_com_recent_conversation, "field 'mRecyclerConversation'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComConversationFragment target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshConversation = null;
    target.mRecyclerConversation = null;
  }
}
