/*
 * Connects CompanyInfoActivity's bound fields and its onViewClicked handler to the views under a
 * given root. The constructor looks up each id and casts it to the field's type. It attaches
 * debouncing click listeners to the right title icon, the show-all row and the back button, and
 * all of them route to onViewClicked. Those three views are kept in fields so unbind can detach
 * their listeners. unbind then nulls the activity's view fields and its own target, and a second
 * call throws.
 */
package com.talvoto.zhitong.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class CompanyInfoActivity_ViewBinding<T extends CompanyInfoActivity> implements Unbinder {
    /**
     * Activity being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Right title icon, kept so unbind can remove its listener.
     */
    private View view2131296730;

    /**
     * Show-all row, kept so unbind can remove its listener.
     */
    private View view2131297130;

    /**
     * Back button, which has no field on the activity and is bound only for its click.
     */
    private View view2131296726;

    @UiThread
    public CompanyInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view is of another type. The
        // string names the field in that error.
        target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
        // One lookup feeds both the field, through castView, and the click listener.
        view = Utils.findRequiredView(source, R.id.head_title_right_icon, "field 'mHeadTitleRightIcon' and method 'onViewClicked'");
        target.mHeadTitleRightIcon = Utils.castView(view, R.id.head_title_right_icon, "field 'mHeadTitleRightIcon'", ImageButton.class);
        view2131296730 = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double
        // tap does not open the edit screen twice.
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
        view2131297130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mNestedScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollview'", NestedScrollView.class);
        // Only the click is bound here; the activity has no field for the back button.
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
        // A second unbind call finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

        // Removing the listeners drops the anonymous classes that still reference the activity
        // through target.
        view2131296730.setOnClickListener(null);
        view2131296730 = null;
        view2131297130.setOnClickListener(null);
        view2131297130 = null;
        view2131296726.setOnClickListener(null);
        view2131296726 = null;

        this.target = null;
    }
}
