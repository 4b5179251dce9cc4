/*
 * Binds the report activity's eight header, list and input views into the target's fields when
 * constructed with the inflated view tree, and unbind clears them again. No listeners are attached
 * here; the activity sets its own click and text listeners in initView. A second unbind throws,
 * because the first one clears target.
 */
package com.talvoto.zhitong.im.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class EaseReportActivity_ViewBinding<T extends EaseReportActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EaseReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the view is missing or of
    // another class. The header's right-hand view is looked up as a TextView here, matching the
    // activity's field.
    target.mHeadTitleBack = Utils.findRequiredViewAsType(source, R.id.head_title_back, "field 'mHeadTitleBack'", ImageButton.class);
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mHeadTitleOther = Utils.findRequiredViewAsType(source, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
    target.mHeadCommonLayout = Utils.findRequiredViewAsType(source, R.id.head_common_layout, "field 'mHeadCommonLayout'", RelativeLayout.class);
    target.mEaseReportRecycler = Utils.findRequiredViewAsType(source, R.id.ease_report_recycler, "field 'mEaseReportRecycler'", RecyclerView.class);
    target.mEaseReportInput = Utils.findRequiredViewAsType(source, R.id.ease_report_input, "field 'mEaseReportInput'", EditText.class);
    target.mEaseReportInputCount = Utils.findRequiredViewAsType(source, R.id.ease_report_input_count, "field 'mEaseReportInputCount'", TextView.class);
    target.mEaseInputLayout = Utils.findRequiredViewAsType(source, R.id.ease_report_input_content, "field 'mEaseInputLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the activity no longer references the view tree.
    target.mHeadTitleBack = null;
    target.mHeadTitleContent = null;
    target.mHeadTitleOther = null;
    target.mHeadCommonLayout = null;
    target.mEaseReportRecycler = null;
    target.mEaseReportInput = null;
    target.mEaseReportInputCount = null;
    target.mEaseInputLayout = null;

    // Clearing target marks this binding as used, so the check above rejects a repeat call.
    this.target = null;
  }
}
