/*
 * Connects EasePerChatActivity's annotated fields and its onViewClicked handler to the views of
 * its layout. The constructor finds each required view under a root view and assigns it to the
 * activity's field. It also attaches debouncing click listeners to five rows, and each listener
 * forwards to onViewClicked. unbind reverses this by nulling the fields, detaching the listeners
 * and dropping its own references, and it can succeed only once.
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

public class EasePerChatActivity_ViewBinding implements Unbinder {
  private EasePerChatActivity target;

  /**
   * These click targets are kept so that unbind can remove their listeners.
   */
  private View resumeApplyLayoutView;
  private View chatVideoLayoutView;
  private View quickMsgLayoutView;
  private View chatPosLayoutView;
  private View ivGatCloseView;

  @UiThread
  public EasePerChatActivity_ViewBinding(EasePerChatActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasePerChatActivity_ViewBinding(final EasePerChatActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the view is absent or has another
    // type.
    target.mHeadTitleBack = Utils.findRequiredViewAsType(source, R.id.head_title_back, "field 'mHeadTitleBack'", ImageButton.class);
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mHeadTitleOther = Utils.findRequiredViewAsType(source, R.id.head_title_other, "field 'mHeadTitleOther'", ImageButton.class);
    target.mHeadCommonLayout = Utils.findRequiredViewAsType(source, R.id.head_common_layout, "field 'mHeadCommonLayout'", RelativeLayout.class);
    target.mFrameChatOnline = Utils.findRequiredViewAsType(source, R.id.frame_chat_online, "field 'mFrameChatOnline'", FrameLayout.class);
    target.mHeadSubTitle = Utils.findRequiredViewAsType(source, R.id.head_title_sub_content, "field 'mHeadSubTitle'", TextView.class);
    target.mTextViewChatPos = Utils.findRequiredViewAsType(source, R.id.chat_pos, "field 'mTextViewChatPos'", TextView.class);
    target.mTextViewGatTip = Utils.findRequiredView(source, R.id.tv_gat_tip, "field 'mTextViewGatTip'");
    view = Utils.findRequiredView(source, R.id.resume_apply_layout, "method 'onViewClicked'");
    resumeApplyLayoutView = view;
    // ButterKnife's debouncing listener ignores a click that comes too soon after another, so a
    // double tap runs the handler once.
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
    view = Utils.findRequiredView(source, R.id.iv_gat_close, "method 'onViewClicked'");
    ivGatCloseView = view;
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
    EasePerChatActivity target = this.target;
    // The target is cleared first, so a second unbind throws here instead of running on null
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitleBack = null;
    target.mHeadTitleContent = null;
    target.mHeadTitleOther = null;
    target.mHeadCommonLayout = null;
    target.mFrameChatOnline = null;
    target.mHeadSubTitle = null;
    target.mTextViewChatPos = null;
    target.mTextViewGatTip = null;

    // Removing the listeners stops them from calling the activity after unbinding.
    resumeApplyLayoutView.setOnClickListener(null);
    resumeApplyLayoutView = null;
    chatVideoLayoutView.setOnClickListener(null);
    chatVideoLayoutView = null;
    quickMsgLayoutView.setOnClickListener(null);
    quickMsgLayoutView = null;
    chatPosLayoutView.setOnClickListener(null);
    chatPosLayoutView = null;
    ivGatCloseView.setOnClickListener(null);
    ivGatCloseView = null;
  }
}
