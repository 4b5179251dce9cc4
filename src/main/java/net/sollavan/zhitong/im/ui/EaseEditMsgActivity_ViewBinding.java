/*
 * Connects each bound field of EaseEditMsgActivity to its view by id, looked up either in the
 * window's decor view or in a given source view. Each lookup is required, so a missing id or a
 * wrong view type fails during binding. unbind nulls every field and may be called only once.
 */
package net.sollavan.zhitong.im.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class EaseEditMsgActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Its being null marks the bindings as already cleared.
   */
  private EaseEditMsgActivity target;

  @UiThread
  public EaseEditMsgActivity_ViewBinding(EaseEditMsgActivity target) {
    // Without a source view, lookups search the activity's whole window, so setContentView must
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EaseEditMsgActivity_ViewBinding(EaseEditMsgActivity target, View source) {
    this.target = target;

    // The string names the field in the error thrown when the id is absent or its view is of
    // another type.
    target.mHeadTitleBack = Utils.findRequiredViewAsType(source, R.id.head_title_back, "field 'mHeadTitleBack'", ImageButton.class);
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mHeadTitleOther = Utils.findRequiredViewAsType(source, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
    target.mHeadCommonLayout = Utils.findRequiredViewAsType(source, R.id.head_common_layout, "field 'mHeadCommonLayout'", RelativeLayout.class);
    target.mEaseShortMsgRecycler = Utils.findRequiredViewAsType(source, R.id.ease_short_msg_recycler, "field 'mEaseShortMsgRecycler'", RecyclerView.class);
    target.mImageAddShortMsg = Utils.findRequiredViewAsType(source, R.id.iv_add_msg, "field 'mImageAddShortMsg'", ImageView.class);
    target.mTextAddShortMsg = Utils.findRequiredViewAsType(source, R.id.ease_short_msg_add, "field 'mTextAddShortMsg'", TextView.class);
    // These two fields are typed as plain View, so no cast check is made.
    target.mViewAddShortMsg = Utils.findRequiredView(source, R.id.ease_short_msg_add_layout, "field 'mViewAddShortMsg'");
    target.mLoadStatusView = Utils.findRequiredView(source, R.id.loading_status_layout, "field 'mLoadStatusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EaseEditMsgActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling each view reference lets the activity drop its hold on the view hierarchy. Any use
    // of these fields afterwards would see null.
    target.mHeadTitleBack = null;
    target.mHeadTitleContent = null;
    target.mHeadTitleOther = null;
    target.mHeadCommonLayout = null;
    target.mEaseShortMsgRecycler = null;
    target.mImageAddShortMsg = null;
    target.mTextAddShortMsg = null;
    target.mViewAddShortMsg = null;
    target.mLoadStatusView = null;
  }
}
