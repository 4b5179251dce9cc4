/*
 * Binds the chat activity's views to the target. The constructor looks up eight required views
 * from the source and stores them in the target's fields. It then finds five more views and wires
 * each one's clicks to the target's onViewClicked. Those five views are also kept in this object's
 * own fields so that unbind can later detach their listeners. The constructor runs once with the
 * inflated view tree, and unbind may follow only once; a second call throws.
 */
package com.talvoto.zhitong.im.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class EasePerChatActivity_ViewBinding<T extends EasePerChatActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the other four view fields
   * below serve the same purpose.
   */
  private View view2131297573;

  private View view2131296398;

  private View view2131297452;

  private View view2131296396;

  private View view2131296842;

  @UiThread
  public EasePerChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the view is missing or is not
    // of the requested class, so a layout mismatch fails here rather than later.
    target.mHeadTitleBack = Utils.findRequiredViewAsType(source, R.id.head_title_back, "field 'mHeadTitleBack'", ImageButton.class);
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mHeadTitleOther = Utils.findRequiredViewAsType(source, R.id.head_title_other, "field 'mHeadTitleOther'", ImageButton.class);
    target.mHeadCommonLayout = Utils.findRequiredViewAsType(source, R.id.head_common_layout, "field 'mHeadCommonLayout'", RelativeLayout.class);
    target.mFrameChatOnline = Utils.findRequiredViewAsType(source, R.id.frame_chat_online, "field 'mFrameChatOnline'", FrameLayout.class);
    target.mHeadSubTitle = Utils.findRequiredViewAsType(source, R.id.head_title_sub_content, "field 'mHeadSubTitle'", TextView.class);
    target.mTextViewChatPos = Utils.findRequiredViewAsType(source, R.id.chat_pos, "field 'mTextViewChatPos'", TextView.class);
    // Bound without a class check, so any View type satisfies this field.
    target.mTextViewGatTip = Utils.findRequiredView(source, R.id.tv_gat_tip, "field 'mTextViewGatTip'");
    view = Utils.findRequiredView(source, R.id.resume_apply_layout, "method 'onViewClicked'");
    view2131297573 = view;
    // The debouncing listener drops further clicks that arrive before its posted re-enable runs,
    // so a quick double tap reaches onViewClicked once. All five views share this handler, and the
    // clicked view passed along is the only thing that tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_video_layout, "method 'onViewClicked'");
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_msg_layout, "method 'onViewClicked'");
    view2131297452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_pos_layout, "method 'onViewClicked'");
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gat_close, "method 'onViewClicked'");
    view2131296842 = view;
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadTitleBack = null;
    target.mHeadTitleContent = null;
    target.mHeadTitleOther = null;
    target.mHeadCommonLayout = null;
    target.mFrameChatOnline = null;
    target.mHeadSubTitle = null;
    target.mTextViewChatPos = null;
    target.mTextViewGatTip = null;

    // Removing the listeners drops the anonymous objects that hold the target, so these views no
    // longer keep the activity reachable.
    view2131297573.setOnClickListener(null);
    view2131297573 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131297452.setOnClickListener(null);
    view2131297452 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;

    this.target = null;
  }
}
