/*
 * Connects IndexVRFragment to its layout: the constructor looks up the list and refresh views by
 * id, failing if either is missing or of another type, and unbind clears both fields again.
 */
package com.talvoto.zhitong.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndexVRFragment_ViewBinding<T extends IndexVRFragment> implements Unbinder {
    protected T target;

    @UiThread
    public IndexVRFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRvVRComList = Utils.findRequiredViewAsType(source, R.id.vr_com_list, "field 'mRvVRComList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.index_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently, because target is set to null at the
        // end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvVRComList = null;
        target.mRefreshLayout = null;

        this.target = null;
    }
}
