/*
 * Binds MsgPushSettingActivity's three switches to its fields and routes back-button clicks to its
 * onClick, undoing both in unbind. No listener is set on the switches here, because the activity
 * attaches its own. Only the back view is kept, since it is the one view whose listener must be
 * detached.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class MsgPushSettingActivity_ViewBinding implements Unbinder {
  private MsgPushSettingActivity target;

  private View view7f09032a;

  @UiThread
  public MsgPushSettingActivity_ViewBinding(MsgPushSettingActivity target) {
    // The decor view is the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgPushSettingActivity_ViewBinding(final MsgPushSettingActivity target, View source) {
    this.target = target;

    View view;
    target.switchReceiveChatMsg = Utils.findRequiredViewAsType(source, R.id.switch_receiveChatMsg_msgPushSettingActivity, "field 'switchReceiveChatMsg'", Switch.class);
    target.switchWhoSeenMe = Utils.findRequiredViewAsType(source, R.id.switch_whoSeenMe_msgPushSettingActivity, "field 'switchWhoSeenMe'", Switch.class);
    target.switchRecommendPos = Utils.findRequiredViewAsType(source, R.id.switch_recommendPos_msgPushSettingActivity, "field 'switchRecommendPos'", Switch.class);
    // The back view is only wired to onClick and never assigned to a field on the target.
    view = Utils.findRequiredView(source, R.id.iv_back_msgPushSettingActivity, "method 'onClick'");
    view7f09032a = view;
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
    MsgPushSettingActivity target = this.target;
    // Guards against a second unbind; target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchReceiveChatMsg = null;
    target.switchWhoSeenMe = null;
    target.switchRecommendPos = null;

    view7f09032a.setOnClickListener(null);
    view7f09032a = null;
  }
}
