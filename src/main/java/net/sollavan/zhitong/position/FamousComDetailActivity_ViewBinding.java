/*
 * Finds each view field of FamousComDetailActivity in a root view, fails if a required view is
 * missing, and routes back-button clicks to the activity's onClick. unbind clears the fields and
 * the listener and may run only once.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import net.sollavan.zhitong.R;

public class FamousComDetailActivity_ViewBinding implements Unbinder {
  private FamousComDetailActivity target;

  private View headTitleBackView;

  @UiThread
  public FamousComDetailActivity_ViewBinding(FamousComDetailActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamousComDetailActivity_ViewBinding(final FamousComDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent, and the message names the field it was meant
    // for.
    target.mLoadStatusView = Utils.findRequiredView(source, R.id.loading_status_layout, "field 'mLoadStatusView'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.job_com_detail_viewPager, "field 'mViewPager'", ViewPager.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.job_com_detail_appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.job_com_detail_toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mTextViewComName = Utils.findRequiredViewAsType(source, R.id.job_com_detail_name, "field 'mTextViewComName'", TextView.class);
    target.mTextViewComLabel = Utils.findRequiredViewAsType(source, R.id.job_com_detail_company_label, "field 'mTextViewComLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "field 'mHeadTitleBack' and method 'onClick'");
    target.mHeadTitleBack = Utils.castView(view, R.id.head_title_back, "field 'mHeadTitleBack'", ImageButton.class);
    // Kept so unbind can detach the click listener later.
    headTitleBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding a click to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamousComDetailActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadStatusView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mAppbarLayout = null;
    target.mToolbarLayout = null;
    target.mTextViewComName = null;
    target.mTextViewComLabel = null;
    target.mHeadTitleBack = null;

    // Removing the listener stops the button from holding a reference back to the activity.
    headTitleBackView.setOnClickListener(null);
    headTitleBackView = null;
  }
}
