/*
 * Binds the company-info activity's header and detail views from a root view into the activity's
 * fields. Clicks on the back button, the header's other button and six row containers all go to
 * the activity's single onViewClicked(View) handler. Every lookup is required, so an id missing
 * from the layout fails the constructor. The View fields keep the clicked views so unbind can
 * strip their listeners. unbind nulls the target first, so a second call throws instead of
 * clearing twice.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ModifyComInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields and handler are bound; it becomes null after unbind, and that null is
   * how a repeated unbind is detected.
   */
  private ModifyComInfoActivity target;

  /**
   * Views kept only so unbind can detach the click listeners set in the constructor; each field
   * pairs with one listener below.
   */
  private View view7f0901dc;

  private View view7f09037a;

  private View view7f090301;

  private View view7f090302;

  private View view7f0902e6;

  private View view7f0902e9;

  private View view7f0902e5;

  private View view7f090284;

  @UiThread
  public ModifyComInfoActivity_ViewBinding(ModifyComInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyComInfoActivity_ViewBinding(final ModifyComInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because the same view is both cast into a field and given a
    // click listener; the description string appears only in the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.head_title_back, "field 'mHeadTitleBack' and method 'onViewClicked'");
    target.mHeadTitleBack = Utils.castView(view, R.id.head_title_back, "field 'mHeadTitleBack'", ImageButton.class);
    view7f0901dc = view;
    // Debouncing suppresses rapid repeat clicks; every listener here forwards to the same handler,
    // which has to tell sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener.
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mHeadTitleOther' and method 'onViewClicked'");
    target.mHeadTitleOther = Utils.castView(view, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
    view7f09037a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvComNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_com_name_title, "field 'mTvComNameTitle'", TextView.class);
    target.mTvComName = Utils.findRequiredViewAsType(source, R.id.tv_com_name, "field 'mTvComName'", TextView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
    target.mTvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'mTvProperty'", TextView.class);
    target.mTvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'mTvIndustry'", TextView.class);
    target.mTvEmployeeNumber = Utils.findRequiredViewAsType(source, R.id.tv_employee_number, "field 'mTvEmployeeNumber'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    // mEtHomepage is bound as TextView, so a TextView or any subclass under this id is accepted.
    target.mEtHomepage = Utils.findRequiredViewAsType(source, R.id.et_homepage, "field 'mEtHomepage'", TextView.class);
    target.mTvHighlights = Utils.findRequiredViewAsType(source, R.id.tv_highlights, "field 'mTvHighlights'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // Row containers are clickable but have no activity field, so only the local View field keeps
    // each one for unbind.
    view = Utils.findRequiredView(source, R.id.ll_property, "method 'onViewClicked'");
    view7f090301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_industry, "method 'onViewClicked'");
    view7f090302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_employee_number, "method 'onViewClicked'");
    view7f0902e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_introduction, "method 'onViewClicked'");
    view7f0902e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_highlights, "method 'onViewClicked'");
    view7f0902e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyComInfoActivity target = this.target;
    // Reading target into a local before nulling the field lets the rest of the method clear views
    // while the field already marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding these views past this point.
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

    // Listeners are detached before each reference is dropped; each anonymous listener holds the
    // activity, so a view that outlives the binding would otherwise keep it reachable.
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
    view7f09037a.setOnClickListener(null);
    view7f09037a = null;
    view7f090301.setOnClickListener(null);
    view7f090301 = null;
    view7f090302.setOnClickListener(null);
    view7f090302 = null;
    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
    view7f0902e9.setOnClickListener(null);
    view7f0902e9 = null;
    view7f0902e5.setOnClickListener(null);
    view7f0902e5 = null;
    view7f090284.setOnClickListener(null);
    view7f090284 = null;
  }
}
