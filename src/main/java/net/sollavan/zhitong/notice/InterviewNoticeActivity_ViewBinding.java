/*
 * Binds InterviewNoticeActivity's header action, delete bar, delete count text and delete button
 * from a root view into the activity's fields. Taps on the header action and the delete button go
 * to onViewClicked through debouncing listeners. Both clicked views are kept so unbind can remove
 * their listeners, and unbind may run only once per binding.
 */
package net.sollavan.zhitong.notice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class InterviewNoticeActivity_ViewBinding implements Unbinder {
    private InterviewNoticeActivity target;

    private View view2131297117;
    private View view2131296925;

    @UiThread
    public InterviewNoticeActivity_ViewBinding(InterviewNoticeActivity target) {
        // Searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InterviewNoticeActivity_ViewBinding(final InterviewNoticeActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the listener, so both refer to the same view.
        view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mTextViewOther' and method 'onViewClicked'");
        target.mTextViewOther = Utils.castView(view, R.id.head_title_other, "field 'mTextViewOther'", TextView.class);
        view2131297117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlDeleteLayout = Utils.findRequiredViewAsType(source, R.id.ll_delete_layout, "field 'mLlDeleteLayout'", LinearLayout.class);
        target.mTvDeleteText = Utils.findRequiredViewAsType(source, R.id.iv_delete_text, "field 'mTvDeleteText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_btn, "field 'mTvDeleteBtn' and method 'onViewClicked'");
        target.mTvDeleteBtn = Utils.castView(view, R.id.iv_delete_btn, "field 'mTvDeleteBtn'", TextView.class);
        view2131296925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        InterviewNoticeActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewOther = null;
        target.mLlDeleteLayout = null;
        target.mTvDeleteText = null;
        target.mTvDeleteBtn = null;

        // Each listener is detached before its field is nulled, which releases the listener's hold
        // on the activity.
        view2131297117.setOnClickListener(null);
        view2131297117 = null;
        view2131296925.setOnClickListener(null);
        view2131296925 = null;
    }
}
