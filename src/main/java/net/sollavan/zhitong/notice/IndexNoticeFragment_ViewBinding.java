/*
 * Wires IndexNoticeFragment to its layout: the constructor assigns six view fields, a pager, two
 * count labels, two tip images and a tab container, and attaches click handlers to four section
 * layouts. All four handlers call the same onViewClicked method with the clicked view, leaving the
 * choice of action to the fragment. unbind nulls the fields and detaches the listeners, and can
 * run only once.
 */
package net.sollavan.zhitong.notice;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.NoScrollViewPager;

public class IndexNoticeFragment_ViewBinding<T extends IndexNoticeFragment> implements Unbinder {
    protected T target;

    /**
     * Each of the four stored views is kept only so unbind can remove its click listener; this one
     * is the chat section layout.
     */
    private View view2131296393;

    /**
     * The interview section layout.
     */
    private View view2131296790;

    /**
     * The saw section layout.
     */
    private View view2131297771;

    /**
     * The care section layout.
     */
    private View view2131296377;

    @UiThread
    public IndexNoticeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup fails immediately if the id is absent or the view is of another type, so a
        // mismatched layout is caught when the fragment is bound.
        target.mNoticeViewPager = Utils.findRequiredViewAsType(source, R.id.index_notice_viewPager, "field 'mNoticeViewPager'", NoScrollViewPager.class);
        target.mCountCount = Utils.findRequiredViewAsType(source, R.id.ease_chat_item_unRead, "field 'mCountCount'", TextView.class);
        target.mInterviewCount = Utils.findRequiredViewAsType(source, R.id.index_notice_interview_read, "field 'mInterviewCount'", TextView.class);
        target.mSawTip = Utils.findRequiredViewAsType(source, R.id.index_notice_saw_read, "field 'mSawTip'", ImageView.class);
        target.mCareTip = Utils.findRequiredViewAsType(source, R.id.index_notice_care_read, "field 'mCareTip'", ImageView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", RelativeLayout.class);
        // The four section layouts get no fields on the fragment; they are looked up only to
        // receive clicks.
        view = Utils.findRequiredView(source, R.id.chat_layout, "method 'onViewClicked'");
        view2131296393 = view;
        // Debouncing drops rapid repeat clicks, so one tap on a section reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.interview_layout, "method 'onViewClicked'");
        view2131296790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.saw_layout, "method 'onViewClicked'");
        view2131297771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.care_layout, "method 'onViewClicked'");
        view2131296377 = view;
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
        // A second unbind throws, since target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNoticeViewPager = null;
        target.mCountCount = null;
        target.mInterviewCount = null;
        target.mSawTip = null;
        target.mCareTip = null;
        target.mTabLayout = null;

        // Listeners are cleared so the section views no longer reach the fragment after unbind.
        view2131296393.setOnClickListener(null);
        view2131296393 = null;
        view2131296790.setOnClickListener(null);
        view2131296790 = null;
        view2131297771.setOnClickListener(null);
        view2131297771 = null;
        view2131296377.setOnClickListener(null);
        view2131296377 = null;

        this.target = null;
    }
}
