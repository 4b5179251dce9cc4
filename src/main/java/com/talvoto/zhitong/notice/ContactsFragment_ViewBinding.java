package com.talvoto.zhitong.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

/**
 * Binds the system-message row and the list. Row clicks go to onViewClicked through a debouncing
 * listener, so rapid repeat taps are dropped.
 */
public class ContactsFragment_ViewBinding<T extends ContactsFragment> implements Unbinder {
    protected T target;

    private View sysMessageLayoutView;

    @UiThread
    public ContactsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.sys_message_layout, "field 'mViewSysMessageLayout' and method 'onViewClicked'");
        target.mViewSysMessageLayout = view;
        sysMessageLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mRecyclerConversation = Utils.findRequiredViewAsType(source, R.id.common_chat_listory, "field 'mRecyclerConversation'", RecyclerView.class);
    }

    /**
     * Can run only once; a second call throws. It clears the fields and the click listener so the
     * views no longer reference the fragment.
     */
    @CallSuper
    @Override
    public void unbind() {
        final T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mViewSysMessageLayout = null;
        target.mRecyclerConversation = null;

        sysMessageLayoutView.setOnClickListener(null);
        sysMessageLayoutView = null;

        this.target = null;
    }
}
