/*
 * Binds the education-resume screen's title-tip and tips TextViews into the activity from a root
 * view, sets no listeners, and clears both fields on unbind.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ModifyEduResumeActivity_ViewBinding implements Unbinder {
  private ModifyEduResumeActivity target;

  @UiThread
  public ModifyEduResumeActivity_ViewBinding(ModifyEduResumeActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyEduResumeActivity_ViewBinding(ModifyEduResumeActivity target, View source) {
    this.target = target;

    target.mTextViewTitleTip = Utils.findRequiredViewAsType(source, R.id.resume_edu_title_tip, "field 'mTextViewTitleTip'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_modifyEduResumesActivity, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyEduResumeActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitleTip = null;
    target.tvTips = null;
  }
}
