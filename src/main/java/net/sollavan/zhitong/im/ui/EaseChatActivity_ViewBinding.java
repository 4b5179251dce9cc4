/*
 * Connects EaseChatActivity to its layout. The constructor looks up nine views by id into the
 * activity's fields and gives five of them click listeners that all call onViewClicked. unbind
 * later clears those fields and listeners. The back and top-right buttons are only stored here;
 * their clicks are set in the activity's initView.
 */
package net.sollavan.zhitong.im.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class EaseChatActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private EaseChatActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View closeGatTipView;
  private View resumeApplyLayoutView;
  private View chatVideoLayoutView;
  private View quickMsgLayoutView;
  private View chatPosLayoutView;

  @UiThread
  public EaseChatActivity_ViewBinding(EaseChatActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found
    // by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EaseChatActivity_ViewBinding(final EaseChatActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so the layout and the fields must match.
    target.mHeadTitleBack = Utils.findRequiredViewAsType(source, R.id.ease_chat_head_title_back, "field 'mHeadTitleBack'", ImageButton.class);
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.ease_chat_head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mHeadTitleOther = Utils.findRequiredViewAsType(source, R.id.ease_chat_head_title_other, "field 'mHeadTitleOther'", ImageButton.class);
    target.mHeadCommonLayout = Utils.findRequiredViewAsType(source, R.id.ease_chat_head_common_layout, "field 'mHeadCommonLayout'", RelativeLayout.class);
    target.mFrameChatOnline = Utils.findRequiredViewAsType(source, R.id.frame_chat_online, "field 'mFrameChatOnline'", FrameLayout.class);
    target.mHeadSubTitle = Utils.findRequiredViewAsType(source, R.id.ease_chat_head_title_sub_content, "field 'mHeadSubTitle'", TextView.class);
    target.mTextViewChatPos = Utils.findRequiredViewAsType(source, R.id.chat_pos, "field 'mTextViewChatPos'", TextView.class);
    target.mViewGatTip = Utils.findRequiredView(source, R.id.ll_gat_tip_layout, "field 'mViewGatTip'");
    // tv_gat_tip_close is both stored as a field and made clickable, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_gat_tip_close, "field 'mTextViewGatTip' and method 'onViewClicked'");
    target.mTextViewGatTip = Utils.castView(view, R.id.tv_gat_tip_close, "field 'mTextViewGatTip'", TextView.class);
    closeGatTipView = view;
    // The debouncing listener counts repeated taps in quick succession once, so a double tap
    // triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resume_apply_layout, "method 'onViewClicked'");
    resumeApplyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_video_layout, "method 'onViewClicked'");
    chatVideoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_msg_layout, "method 'onViewClicked'");
    quickMsgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_pos_layout, "method 'onViewClicked'");
    chatPosLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EaseChatActivity target = this.target;
    // Clearing target first makes unbind one-shot: a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitleBack = null;
    target.mHeadTitleContent = null;
    target.mHeadTitleOther = null;
    target.mHeadCommonLayout = null;
    target.mFrameChatOnline = null;
    target.mHeadSubTitle = null;
    target.mTextViewChatPos = null;
    target.mViewGatTip = null;
    target.mTextViewGatTip = null;

    // Removing the listeners drops the references from the views back to the activity.
    closeGatTipView.setOnClickListener(null);
    closeGatTipView = null;
    resumeApplyLayoutView.setOnClickListener(null);
    resumeApplyLayoutView = null;
    chatVideoLayoutView.setOnClickListener(null);
    chatVideoLayoutView = null;
    quickMsgLayoutView.setOnClickListener(null);
    quickMsgLayoutView = null;
    chatPosLayoutView.setOnClickListener(null);
    chatPosLayoutView = null;
  }
}
