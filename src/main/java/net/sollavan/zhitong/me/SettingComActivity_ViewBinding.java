/*
 * Binds SettingComActivity's three annotated fields and seven clickable views, the back button and
 * logout among them, to the layout. The constructor looks up each required view under source,
 * assigns the fields and gives each clickable view a DebouncingOnClickListener that forwards to
 * target.onViewClicked. The views are kept in fields so unbind can detach their listeners. unbind
 * may run only once; a second call throws.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.SwitchTypeButton;

public class SettingComActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings have already been
   * cleared.
   */
  private SettingComActivity target;

  /**
   * Held only so unbind can reach this view and detach its listener.
   */
  private View view7f09029a;

  private View view7f0904ab;

  private View view7f0904b6;

  private View view7f0904e4;

  private View view7f0904a5;

  private View view7f090a91;

  private View view7f090514;

  @UiThread
  public SettingComActivity_ViewBinding(SettingComActivity target) {
    // Searches the whole window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingComActivity_ViewBinding(final SettingComActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, raises an exception naming the field from the
    // description string. This includes the push switch, which must be a SwitchTypeButton.
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mBtnMsgPush = Utils.findRequiredViewAsType(source, R.id.btn_msg_push, "field 'mBtnMsgPush'", SwitchTypeButton.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view7f09029a = view;
    // All seven listeners call the same onViewClicked, which tells them apart by view id; the
    // debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alter_pwd, "method 'onViewClicked'");
    view7f0904ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel_account, "method 'onViewClicked'");
    view7f0904b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_law_agreement, "method 'onViewClicked'");
    view7f0904e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
    view7f0904a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    view7f090a91 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_greet, "method 'onViewClicked'");
    view7f090514 = view;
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
    SettingComActivity target = this.target;
    // A second unbind fails here instead of reaching null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields on the activity means its code must not touch these views after unbind.
    target.mHeadTitleContent = null;
    target.mBtnMsgPush = null;
    target.mTvVersion = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener.
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f0904ab.setOnClickListener(null);
    view7f0904ab = null;
    view7f0904b6.setOnClickListener(null);
    view7f0904b6 = null;
    view7f0904e4.setOnClickListener(null);
    view7f0904e4 = null;
    view7f0904a5.setOnClickListener(null);
    view7f0904a5 = null;
    view7f090a91.setOnClickListener(null);
    view7f090a91 = null;
    view7f090514.setOnClickListener(null);
    view7f090514 = null;
  }
}
