/*
 * Connects DescriptionActivity's annotated fields and click handler to the views in its layout,
 * and releases them again. The constructor looks up each view by id, assigns the activity's
 * fields, and routes both the Save and back title views to onViewClicked. unbind clears those
 * fields and listeners and can run only once.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class DescriptionActivity_ViewBinding implements Unbinder {
  private DescriptionActivity target;

  private View headTitleOtherView;

  private View headTitleBackView;

  @UiThread
  public DescriptionActivity_ViewBinding(DescriptionActivity target) {
    // With only the activity given, views are searched under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DescriptionActivity_ViewBinding(final DescriptionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mHeadTitleOther' and method 'onViewClicked'");
    target.mHeadTitleOther = Utils.castView(view, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
    // Kept so unbind can detach the click listener later.
    headTitleOtherView = view;
    // The debouncing listener ignores further clicks until the main thread has run again after the
    // first one, so a double tap does not save twice.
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
    DescriptionActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitleContent = null;
    target.mHeadTitleOther = null;
    target.mEtDescription = null;
    target.mTvCount = null;
    target.mTvPosType = null;
    target.flowLayoutCompact = null;

    // Removing the listeners stops the title views from reaching the activity through these
    // callbacks.
    headTitleOtherView.setOnClickListener(null);
    headTitleOtherView = null;
    headTitleBackView.setOnClickListener(null);
    headTitleBackView = null;
  }
}
