/*
 * Connects PerChatActivity's view fields and click handler to a view tree and later disconnects
 * them. The constructor looks up eight fields as required views, then gives each of the six ids in
 * CLICK_IDS a debouncing listener that forwards the tapped view to target.onClick. unbind clears
 * those fields, removes the listeners and drops the target, and it can succeed only once per
 * binding.
 */
package net.sollavan.zhitong.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FakeBoldTextView;

public class PerChatActivity_ViewBinding implements Unbinder {
  /**
   * clickViews is filled at the same index as these ids, so unbind clears exactly the views that
   * were given listeners.
   */
  private static final int[] CLICK_IDS = {R.id.iv_back_perChatActivity, R.id.iv_closeTips_perChatActivity,
      R.id.view_touchAreaForTelView_perChatActivity, R.id.iv_setting_perChatActivity,
      R.id.view_touchAreaForDelivery_perChatActivity, R.id.view_touchAreaForNoInterest_perChatActivity};

  private PerChatActivity target;

  /**
   * The views are kept only so that unbind can take their listeners off again; the array's size
   * follows CLICK_IDS.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public PerChatActivity_ViewBinding(PerChatActivity target) {
    // Binds against the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerChatActivity_ViewBinding(final PerChatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the tree or the view has another
    // type. A layout that loses one of these ids therefore fails here, at bind time.
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting_perChatActivity, "field 'ivSetting'", ImageView.class);
    target.tvComName = Utils.findRequiredViewAsType(source, R.id.tv_comName_perChatActivity, "field 'tvComName'", TextView.class);
    target.fbtvName = Utils.findRequiredViewAsType(source, R.id.fbtv_name_perChatActivity, "field 'fbtvName'", FakeBoldTextView.class);
    target.flayoutMsgList = Utils.findRequiredViewAsType(source, R.id.flayout_msgList_perChatActivity, "field 'flayoutMsgList'", ConstraintLayout.class);
    target.clayoutTips = Utils.findRequiredViewAsType(source, R.id.clayout_tips_perChatActivity, "field 'clayoutTips'", ConstraintLayout.class);
    target.ivTopMenuDelivery = Utils.findRequiredViewAsType(source, R.id.iv_topMenuDelivery_perChatActivity, "field 'ivTopMenuDelivery'", ImageView.class);
    target.tvTopMenuDelivery = Utils.findRequiredViewAsType(source, R.id.tv_topMenuDelivery_perChatActivity, "field 'tvTopMenuDelivery'", TextView.class);
    target.viewPop = Utils.findRequiredView(source, R.id.view_popView_perChatActivity, "field 'viewPop'");
    // Every @OnClick view hands its taps to onClick.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i] = view;
      // ButterKnife's debouncing listener drops a click that comes straight after one it has just
      // handled, so a quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    PerChatActivity target = this.target;
    // A null target marks the binding as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSetting = null;
    target.tvComName = null;
    target.fbtvName = null;
    target.flayoutMsgList = null;
    target.clayoutTips = null;
    target.ivTopMenuDelivery = null;
    target.tvTopMenuDelivery = null;
    target.viewPop = null;

    for (int i = 0; i < clickViews.length; i++) {
      // Each listener captures target. Removing it drops the view's path back to the activity once
      // the binding is cleared.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
