package net.sollavan.zhitong.notice;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

/**
 * Binds the list. The system-message row is looked up and wired by the fragment itself.
 */
public class ContactsFragment_ViewBinding<T extends ContactsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ContactsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerConversation = Utils.findRequiredViewAsType(source, R.id.common_chat_listory, "field 'mRecyclerConversation'", RecyclerView.class);
    }

    /**
     * Can run only once; a second call throws. It clears the field so the view no longer
     * references the fragment.
     */
    @CallSuper
    @Override
    public void unbind() {
        final T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRecyclerConversation = null;

        this.target = null;
    }
}
