/*
 * Connects DescriptionActivity's annotated fields to views in its layout and sends clicks on the
 * back and save header views to onViewClicked. The constructor does every lookup and listener
 * setup at once and throws if a required view is missing. unbind reverses this and may run only
 * once.
 */
package com.talvoto.zhitong.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;

public class DescriptionActivity_ViewBinding<T extends DescriptionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view2131296726;

  /**
   * Kept so unbind can detach the click listener from the save view.
   */
  private View view2131296729;

  @UiThread
  public DescriptionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mHeadTitleOther' and method 'onViewClicked'");
    target.mHeadTitleOther = Utils.castView(view, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
    view2131296729 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap cannot save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'mEtDescription'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvPosType = Utils.findRequiredViewAsType(source, R.id.tv_pos_type, "field 'mTvPosType'", TextView.class);
    target.flowLayoutCompact = Utils.findRequiredViewAsType(source, R.id.rl_pos_type_list, "field 'flowLayoutCompact'", TagFlowLayoutCompact.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view2131296726 = view;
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
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitleContent = null;
    target.mHeadTitleOther = null;
    target.mEtDescription = null;
    target.mTvCount = null;
    target.mTvPosType = null;
    target.flowLayoutCompact = null;

    // Both listeners are removed so the header views no longer reach the activity through their
    // anonymous listeners.
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
  }
}
