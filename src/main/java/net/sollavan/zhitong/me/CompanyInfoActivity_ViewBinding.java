/*
 * Connects CompanyInfoActivity's annotated fields to views found under a root view, and routes
 * clicks on the back button, edit icon and show-all row to onViewClicked. The single-argument
 * constructor uses the window's decor view as that root. unbind must run at most once: it nulls
 * the activity's view fields and detaches the three click listeners.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  private CompanyInfoActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View headTitleRightIconView;

  private View llShowAllView;

  private View headTitleBackView;

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    // Every lookup below searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has the wrong type, so layout
    // and field types must agree.
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    // One lookup serves both the field and the click handler; the description string names both in
    // any error.
    view = Utils.findRequiredView(source, R.id.head_title_right_icon, "field 'mHeadTitleRightIcon' and method 'onViewClicked'");
    target.mHeadTitleRightIcon = Utils.castView(view, R.id.head_title_right_icon, "field 'mHeadTitleRightIcon'", ImageButton.class);
    headTitleRightIconView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another one,
    // which stops double taps from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvComName = Utils.findRequiredViewAsType(source, R.id.tv_com_name, "field 'mTvComName'", TextView.class);
    target.mTvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'mTvIndustry'", TextView.class);
    target.mTvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'mTvProperty'", TextView.class);
    target.mTvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'mTvScale'", TextView.class);
    target.mTvHomepage = Utils.findRequiredViewAsType(source, R.id.tv_homepage, "field 'mTvHomepage'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    target.mIvShowAll = Utils.findRequiredViewAsType(source, R.id.iv_show_all, "field 'mIvShowAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_show_all, "field 'mLlShowAll' and method 'onViewClicked'");
    target.mLlShowAll = Utils.castView(view, R.id.ll_show_all, "field 'mLlShowAll'", LinearLayout.class);
    llShowAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mNestedScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollview'", NestedScrollView.class);
    // The back button has no field, only a click listener, so it is kept solely for unbind.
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
    CompanyInfoActivity target = this.target;
    // A second call throws instead of failing silently, which makes double unbinds visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even an exception later in this method leaves the binding
    // marked as cleared.
    this.target = null;

    target.mHeadTitleContent = null;
    target.mHeadTitleRightIcon = null;
    target.mTvComName = null;
    target.mTvIndustry = null;
    target.mTvProperty = null;
    target.mTvScale = null;
    target.mTvHomepage = null;
    target.mTvIntroduction = null;
    target.mIvShowAll = null;
    target.mLlShowAll = null;
    target.mTvAddress = null;
    target.mNestedScrollview = null;

    // Removing listeners ensures that a click arriving after unbind cannot reach the activity
    // through these inner classes.
    headTitleRightIconView.setOnClickListener(null);
    headTitleRightIconView = null;
    llShowAllView.setOnClickListener(null);
    llShowAllView = null;
    headTitleBackView.setOnClickListener(null);
    headTitleBackView = null;
  }
}
