/*
 * Connects MyRightsActivity's annotated view fields and its click handler to views in a layout,
 * and undoes that link. The constructor finds each required view by id and assigns it to the
 * activity field. It also attaches a DebouncingOnClickListener to six views, each forwarding to
 * onViewClicked, and keeps those six views so unbind can detach them. unbind clears the activity
 * fields and the listeners and may run only once.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class MyRightsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MyRightsActivity target;

  /**
   * The six View fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view7f09029d;

  private View view7f09029a;

  private View view7f0904f0;

  private View view7f09050c;

  private View view7f0904ff;

  private View view7f090517;

  @UiThread
  public MyRightsActivity_ViewBinding(MyRightsActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRightsActivity_ViewBinding(final MyRightsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type. The
    // message names the field, so a layout mismatch fails at bind time.
    target.mTvPointDownload = Utils.findRequiredViewAsType(source, R.id.tv_point_download, "field 'mTvPointDownload'", TextView.class);
    target.mTvPointRefresh = Utils.findRequiredViewAsType(source, R.id.tv_point_refresh, "field 'mTvPointRefresh'", TextView.class);
    target.mTvPointSms = Utils.findRequiredViewAsType(source, R.id.tv_point_sms, "field 'mTvPointSms'", TextView.class);
    target.mTvPointChat = Utils.findRequiredViewAsType(source, R.id.tv_point_chat, "field 'mTvPointChat'", TextView.class);
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    // head_title_other is both a field and a click target. It is found once, cast for the field,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mHeadTitleOther' and method 'onViewClicked'");
    target.mHeadTitleOther = Utils.castView(view, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
    view7f09029d = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRightContent = Utils.findRequiredViewAsType(source, R.id.my_rights_content, "field 'mRightContent'", LinearLayout.class);
    // The back button has only a click binding and no activity field.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_bill, "method 'onViewClicked'");
    view7f0904f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_resume_point, "method 'onViewClicked'");
    view7f09050c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pos_point, "method 'onViewClicked'");
    view7f0904ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sms_point, "method 'onViewClicked'");
    view7f090517 = view;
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
    MyRightsActivity target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, so this binding no longer reaches the activity.
    this.target = null;

    target.mTvPointDownload = null;
    target.mTvPointRefresh = null;
    target.mTvPointSms = null;
    target.mTvPointChat = null;
    target.mHeadTitleContent = null;
    target.mHeadTitleOther = null;
    target.mRightContent = null;

    // Removing each listener means the views no longer hold listeners that refer to the activity.
    view7f09029d.setOnClickListener(null);
    view7f09029d = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f0904f0.setOnClickListener(null);
    view7f0904f0 = null;
    view7f09050c.setOnClickListener(null);
    view7f09050c = null;
    view7f0904ff.setOnClickListener(null);
    view7f0904ff = null;
    view7f090517.setOnClickListener(null);
    view7f090517 = null;
  }
}
