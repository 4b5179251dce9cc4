/*
 * Connects CustomNoticeMessageActivity's three switches, title text and back view to views found
 * under a root view, and sends back clicks to onViewClicked. unbind nulls those fields and
 * detaches the back listener, and it throws if called a second time.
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

public class CustomNoticeMessageActivity_ViewBinding implements Unbinder {
  private CustomNoticeMessageActivity target;

  private View headTitleBackView;

  @UiThread
  public CustomNoticeMessageActivity_ViewBinding(CustomNoticeMessageActivity target) {
    // Lookups use the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomNoticeMessageActivity_ViewBinding(final CustomNoticeMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mSwitchTypeButtonRecommendLike = Utils.findRequiredViewAsType(source, R.id.notice_manager_recommend_like, "field 'mSwitchTypeButtonRecommendLike'", SwitchTypeButton.class);
    target.mSwitchTypeButtonRecommendRelated = Utils.findRequiredViewAsType(source, R.id.notice_manager_recommend_related, "field 'mSwitchTypeButtonRecommendRelated'", SwitchTypeButton.class);
    target.mSwitchTypeButtonInteract = Utils.findRequiredViewAsType(source, R.id.notice_manager_interact, "field 'mSwitchTypeButtonInteract'", SwitchTypeButton.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTextViewTitle'", TextView.class);
    // The same view fills the mTextViewBack field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.head_title_back, "field 'mTextViewBack' and method 'onViewClicked'");
    target.mTextViewBack = view;
    headTitleBackView = view;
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
    CustomNoticeMessageActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchTypeButtonRecommendLike = null;
    target.mSwitchTypeButtonRecommendRelated = null;
    target.mSwitchTypeButtonInteract = null;
    target.mTextViewTitle = null;
    target.mTextViewBack = null;

    headTitleBackView.setOnClickListener(null);
    headTitleBackView = null;
  }
}
