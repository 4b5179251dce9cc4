/*
 * Looks up the select-location screen's views by id, stores them in the activity's fields and
 * routes taps on the back icon to the activity's onClick. unbind later reverses all of this. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * root view it is given. Every lookup is required, so a missing id or a wrong view type fails in
 * the constructor rather than on first use. unbind may run only once, because a second call finds
 * target null and throws.
 */
package net.sollavan.zhitong.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class SelectLocationActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets it to null, which is how it detects a
     * repeated call.
     */
    private SelectLocationActivity target;
    /**
     * Keeps the clicked view so unbind can remove the listener from the same view it was attached
     * to.
     */
    private View view7f090334;

    @UiThread
    public SelectLocationActivity_ViewBinding(SelectLocationActivity selectLocationActivity) {
        this(selectLocationActivity, selectLocationActivity.getWindow().getDecorView());
    }

    @UiThread
    public SelectLocationActivity_ViewBinding(final SelectLocationActivity selectLocationActivity, View view) {
        this.target = selectLocationActivity;
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_back_selectLocationActivity, "field 'ivBack' and method 'onClick'");
        selectLocationActivity.ivBack = Utils.castView(findRequiredView, R.id.iv_back_selectLocationActivity, "field 'ivBack'", ImageView.class);
        this.view7f090334 = findRequiredView;
        // The debouncing listener collapses taps that arrive in quick succession before it
        // forwards them through doClick.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                selectLocationActivity.onClick(view2);
            }
        });
        selectLocationActivity.rvList1 = Utils.findRequiredViewAsType(view, R.id.rv_list1_selectLocation, "field 'rvList1'", RecyclerView.class);
        selectLocationActivity.rvList2 = Utils.findRequiredViewAsType(view, R.id.rv_list2_selectLocation, "field 'rvList2'", RecyclerView.class);
        selectLocationActivity.rvList3 = Utils.findRequiredViewAsType(view, R.id.rv_list3_selectLocation, "field 'rvList3'", RecyclerView.class);
        selectLocationActivity.mViewPop = Utils.findRequiredView(view, R.id.view_pop_selectLocationActivity, "field 'mViewPop'");
        selectLocationActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title_selectLocationActivity, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectLocationActivity selectLocationActivity = this.target;
        if (selectLocationActivity != null) {
            this.target = null;
            selectLocationActivity.ivBack = null;
            selectLocationActivity.rvList1 = null;
            selectLocationActivity.rvList2 = null;
            selectLocationActivity.rvList3 = null;
            selectLocationActivity.mViewPop = null;
            selectLocationActivity.tvTitle = null;
            // The listener is removed before the reference is dropped, so the view no longer holds
            // the anonymous class that captures the activity.
            this.view7f090334.setOnClickListener(null);
            this.view7f090334 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
