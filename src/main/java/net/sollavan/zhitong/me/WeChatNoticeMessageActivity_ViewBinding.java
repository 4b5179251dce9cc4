/*
 * Binds the title field and the back-button click of WeChatNoticeMessageActivity and undoes both
 * in unbind. The constructor assigns mTvTitle directly on the activity, which needs that field to
 * be non-private. It also gives the back button a debouncing listener that calls onViewClicked.
 * The one-argument constructor binds against the window's decor view.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class WeChatNoticeMessageActivity_ViewBinding implements Unbinder {
    private WeChatNoticeMessageActivity target;

    private View view7f09029a;

    @UiThread
    public WeChatNoticeMessageActivity_ViewBinding(WeChatNoticeMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeChatNoticeMessageActivity_ViewBinding(final WeChatNoticeMessageActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
        view7f09029a = view;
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
        // The target is copied to a local so the field can be nulled first while the activity's
        // title field is still cleared afterwards; a second call throws.
        WeChatNoticeMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;

        view7f09029a.setOnClickListener(null);
        view7f09029a = null;
    }
}
