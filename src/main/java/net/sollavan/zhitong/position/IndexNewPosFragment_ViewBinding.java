/*
 * Connects the fragment to its inflated layout. The constructor looks up each required view by id
 * and assigns it to the fragment's fields. It also routes clicks on the evaluation image, search
 * icon and intent icon to onViewClicked. unbind reverses this once, clearing the fragment's view
 * fields and removing the click listeners.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.sollavan.zhitong.R;

public class IndexNewPosFragment_ViewBinding implements Unbinder {
    private IndexNewPosFragment target;

    /**
     * The clickable views are held here so unbind can detach their listeners after the fragment's
     * own fields are cleared.
     */
    private View view7f090365;
    private View view7f0903d1;
    private View view7f090373;

    @UiThread
    public IndexNewPosFragment_ViewBinding(final IndexNewPosFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception when the id is missing from the layout or
        // the view has a different type. The description string names the field in that message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.index_pos_tab, "field 'mTabLayout'", TabLayout.class);
        target.mTabLayoutLinearLayout = Utils.findRequiredViewAsType(source, R.id.index_pos_tab_layout, "field 'mTabLayoutLinearLayout'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.index_pos_viewPager, "field 'mViewPager'", ViewPager.class);
        // A single lookup serves both the field and the click binding for the evaluation image.
        view = Utils.findRequiredView(source, R.id.iv_evaluation_float, "field 'mIvEvaFloat' and method 'onViewClicked'");
        target.mIvEvaFloat = Utils.castView(view, R.id.iv_evaluation_float, "field 'mIvEvaFloat'", ImageView.class);
        view7f090365 = view;
        // The debouncing listener drops repeat clicks arriving in quick succession, then hands the
        // view to onViewClicked, which dispatches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRlHeadCommon = Utils.findRequiredView(source, R.id.resume_out_pop, "field 'mRlHeadCommon'");
        target.tvScrollTips = Utils.findRequiredViewAsType(source, R.id.tv_scrollTips_indexNewPosFragment,"field 'tvScrollTips'",TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        view7f0903d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_intent, "method 'onViewClicked'");
        view7f090373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexNewPosFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabLayout = null;
        target.mTabLayoutLinearLayout = null;
        target.mViewPager = null;
        target.mIvEvaFloat = null;
        target.mRlHeadCommon = null;
        target.tvScrollTips = null;

        view7f090365.setOnClickListener(null);
        view7f090365 = null;
        view7f0903d1.setOnClickListener(null);
        view7f0903d1 = null;
        view7f090373.setOnClickListener(null);
        view7f090373 = null;
    }
}
