/*
 * Attaches a PrivacySettingActivity to its views: the constructor fills the four switch fields and
 * routes clicks on the back icon and the two touch areas to the activity's onClick. Each clicked
 * view is kept so that unbind can detach its listener. unbind must follow the constructor exactly
 * once; it clears the fields and listeners and drops the views.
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

public class PrivacySettingActivity_ViewBinding implements Unbinder {
  private PrivacySettingActivity target;

  private View view7f09032f;

  private View view7f090ce2;

  private View view7f090ce8;

  @UiThread
  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
    // Uses the window's decor view as the root, so every bound id must be present in the
    // activity's own content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
    this.target = target;

    target.switchPosRecommend = Utils.findRequiredViewAsType(source, R.id.switch_posRecommend_privacySettingActivity, "field 'switchPosRecommend'", Switch.class);
    target.switchSearchMe = Utils.findRequiredViewAsType(source, R.id.switch_searchMe_privacySettingActivity, "field 'switchSearchMe'", Switch.class);
    target.switchRecommendMe = Utils.findRequiredViewAsType(source, R.id.switch_recommendMe_privacySettingActivity, "field 'switchRecommendMe'", Switch.class);
    target.switchHuntingMe = Utils.findRequiredViewAsType(source, R.id.switch_huntingMe_privacySettingActivity, "field 'switchHuntingMe'", Switch.class);
    view7f09032f = Utils.findRequiredView(source, R.id.iv_back_privacySettingActivity, "method 'onClick'");
    // DebouncingOnClickListener drops further taps until a posted reset runs on the main thread,
    // so a quick double tap calls onClick once.
    view7f09032f.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7f090ce2 = Utils.findRequiredView(source, R.id.view_touchAreaForAuthorManage_privacySettingActivity, "method 'onClick'");
    view7f090ce2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7f090ce8 = Utils.findRequiredView(source, R.id.view_touchAreaForCancelPolity_privacySettingActivity, "method 'onClick'");
    view7f090ce8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacySettingActivity target = this.target;
    // A second unbind throws instead of touching the fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchPosRecommend = null;
    target.switchSearchMe = null;
    target.switchRecommendMe = null;
    target.switchHuntingMe = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks into the activity.
    view7f09032f.setOnClickListener(null);
    view7f09032f = null;
    view7f090ce2.setOnClickListener(null);
    view7f090ce2 = null;
    view7f090ce8.setOnClickListener(null);
    view7f090ce8 = null;
  }
}
