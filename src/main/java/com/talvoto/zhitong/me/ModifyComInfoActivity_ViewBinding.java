/*
 * Binds the views of ModifyComInfoActivity and routes their clicks back to it. The constructor
 * looks up each required view in the source tree, assigns it to the target's fields, and gives
 * eight views (the back button, the other header view and six rows) a debounced click listener.
 * All of those listeners call target.onViewClicked with the tapped view. Each clicked view is kept
 * in a field here so that unbind can detach its listener later. The constructor runs on the UI
 * thread, and unbind must be called at most once: it clears the target's fields and listeners,
 * then drops the target.
 */
package com.talvoto.zhitong.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class ModifyComInfoActivity_ViewBinding<T extends ModifyComInfoActivity> implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null at the end, and that null is what makes a
   * second unbind throw instead of clearing twice.
   */
  protected T target;

  /**
   * Holds the back button view so unbind can remove its listener; each of the other View fields
   * below does the same for one clicked view.
   */
  private View view2131296726;

  private View view2131296729;

  private View view2131297116;

  private View view2131297078;

  private View view2131297065;

  private View view2131297080;

  private View view2131297074;

  private View view2131297025;

  @UiThread
  public ModifyComInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent from source, and the quoted
    // description names the field and method in that message so a layout mismatch is reported at
    // bind time.
    view = Utils.findRequiredView(source, R.id.head_title_back, "field 'mHeadTitleBack' and method 'onViewClicked'");
    // castView checks the found view against ImageButton, so a wrong widget type fails here rather
    // than at first use in the activity.
    target.mHeadTitleBack = Utils.castView(view, R.id.head_title_back, "field 'mHeadTitleBack'", ImageButton.class);
    view2131296726 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener passes the clicked view itself, and the activity tells the cases apart by
        // that view's id.
        target.onViewClicked(clicked);
      }
    });
    // The title has no click handler, so no extra reference is kept; unbind only needs to null the
    // target's field.
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mHeadTitleOther' and method 'onViewClicked'");
    target.mHeadTitleOther = Utils.castView(view, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These display fields are bound without listeners, so they appear in unbind's field clearing
    // but not in its listener clearing.
    target.mTvComNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_com_name_title, "field 'mTvComNameTitle'", TextView.class);
    target.mTvComName = Utils.findRequiredViewAsType(source, R.id.tv_com_name, "field 'mTvComName'", TextView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
    target.mTvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'mTvProperty'", TextView.class);
    target.mTvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'mTvIndustry'", TextView.class);
    target.mTvEmployeeNumber = Utils.findRequiredViewAsType(source, R.id.tv_employee_number, "field 'mTvEmployeeNumber'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    target.mEtHomepage = Utils.findRequiredViewAsType(source, R.id.et_homepage, "field 'mEtHomepage'", TextView.class);
    target.mTvHighlights = Utils.findRequiredViewAsType(source, R.id.tv_highlights, "field 'mTvHighlights'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // The row containers bind only a method and no field, so the view is reachable only through
    // this binding's own reference, which unbind uses to clear the listener.
    view = Utils.findRequiredView(source, R.id.ll_property, "method 'onViewClicked'");
    view2131297116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_industry, "method 'onViewClicked'");
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_employee_number, "method 'onViewClicked'");
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_introduction, "method 'onViewClicked'");
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_highlights, "method 'onViewClicked'");
    view2131297074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the activity stop referencing the bound views once it is
    // torn down.
    target.mHeadTitleBack = null;
    target.mHeadTitleContent = null;
    target.mHeadTitleOther = null;
    target.mTvComNameTitle = null;
    target.mTvComName = null;
    target.mTvDistrict = null;
    target.mTvProperty = null;
    target.mTvIndustry = null;
    target.mTvEmployeeNumber = null;
    target.mTvIntroduction = null;
    target.mEtHomepage = null;
    target.mTvHighlights = null;
    target.mTvAddress = null;

    // Each anonymous listener holds the target, so clearing it on the view breaks the path from
    // the view tree back to the activity before the reference is dropped.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131297116.setOnClickListener(null);
    view2131297116 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131297074.setOnClickListener(null);
    view2131297074 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;

    // Cleared last, because the code above still reads the target through the local copy.
    this.target = null;
  }
}
