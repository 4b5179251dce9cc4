/*
 * Connects the four clickable views of UserManageActivity to its onViewClicked handler and later
 * takes those connections down. The constructor looks up each view in the given root, stores it in
 * a field and sets a debouncing listener that forwards the click. The one-argument constructor
 * uses the window's decor view as that root. unbind may run only once and clears both the
 * listeners and the references.
 */
package net.sollavan.zhitong.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class UserManageActivity_ViewBinding implements Unbinder {
    private UserManageActivity target;

    private View view7f09029a;

    private View view7f090c33;

    private View view7f0900f1;

    private View view7f09069a;

    @UiThread
    public UserManageActivity_ViewBinding(UserManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserManageActivity_ViewBinding(final UserManageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, so binding fails
        // outright rather than leaving a view unwired.
        view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
        view7f09029a = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it has just passed
        // on, so rapid repeated taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_account, "method 'onViewClicked'");
        view7f0900f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onViewClicked'");
        view7f090c33 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onViewClicked'");
        view7f09069a = view;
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
        // A second unbind throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops the reference it holds to the activity, and nulling the
        // fields lets the views be released.
        view7f09029a.setOnClickListener(null);
        view7f09029a = null;
        view7f0900f1.setOnClickListener(null);
        view7f0900f1 = null;
        view7f090c33.setOnClickListener(null);
        view7f090c33 = null;
        view7f09069a.setOnClickListener(null);
        view7f09069a = null;
    }
}
