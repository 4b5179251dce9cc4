/*
 * Connects ModifyResumeSkillActivity to its layout: the constructor looks up each bound view by id
 * under a root view, assigns it to the activity's field, and routes clicks on five views to the
 * activity's onClick. The one-argument constructor takes the window's decor view as the root. Each
 * click view is kept in a field so unbind can later remove its listener, and unbind clears both
 * the activity's fields and these references.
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

public class ModifyResumeSkillActivity_ViewBinding implements Unbinder {
  private ModifyResumeSkillActivity target;

  private View viewDelete;

  private View viewLevelArea;

  private View viewSkillNameArea;

  private View viewBack;

  private View viewSave;

  @UiThread
  public ModifyResumeSkillActivity_ViewBinding(ModifyResumeSkillActivity target) {
    // The decor view covers the whole activity layout, which must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyResumeSkillActivity_ViewBinding(final ModifyResumeSkillActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the field name when the id is absent or the view has another
    // type, so layout ids and fields must stay in step.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_modifyResumeSkillActivity, "field 'tvTips'", TextView.class);
    // The delete view is both a field and a click target, so one lookup is cast for the field and
    // also kept in viewDelete.
    view = Utils.findRequiredView(source, R.id.tv_delete_modifyResumeSkillActivity, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete_modifyResumeSkillActivity, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    // A debouncing listener drops a second tap that arrives before the first has been handled, so
    // save and delete are not triggered twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSkillName = Utils.findRequiredViewAsType(source, R.id.tv_skillName_modifyResumeSkillActivity, "field 'tvSkillName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level_modifyResumeSkillActivity, "field 'tvLevel'", TextView.class);
    target.tvEmptyTipsForSkillName = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForSkillName_modifyResumeSkillActivity, "field 'tvEmptyTipsForSkillName'", TextView.class);
    target.tvEmptyTipsForLevel = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForLevel_modifyResumeSkillActivity, "field 'tvEmptyTipsForLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_modifyResumeSkillActivity, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_modifyResumeSkillActivity, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForSkillName_modifyResumeSkillActivity, "method 'onClick'");
    viewSkillNameArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_touchAreaForLevel_modifyResumeSkillActivity, "method 'onClick'");
    viewLevelArea = view;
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
    ModifyResumeSkillActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.tvDelete = null;
    target.tvSkillName = null;
    target.tvLevel = null;
    target.tvEmptyTipsForSkillName = null;
    target.tvEmptyTipsForLevel = null;

    // Removing each listener stops the views from keeping a reference to the activity after
    // unbinding.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewSkillNameArea.setOnClickListener(null);
    viewSkillNameArea = null;
    viewLevelArea.setOnClickListener(null);
    viewLevelArea = null;
  }
}
