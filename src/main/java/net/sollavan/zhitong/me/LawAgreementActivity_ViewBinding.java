/*
 * Wires LawAgreementActivity's back control and two agreement touch areas to its onClick, then
 * clears those listeners on unbind. The one-argument constructor looks the views up under the
 * activity window's decor view. Each click reaches onClick through a DebouncingOnClickListener.
 */
package net.sollavan.zhitong.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class LawAgreementActivity_ViewBinding implements Unbinder {
    private LawAgreementActivity target;

    /**
     * These three views are kept only so unbind can clear their click listeners.
     */
    private View view2131297054;
    private View view2131299605;
    private View view2131299628;

    @UiThread
    public LawAgreementActivity_ViewBinding(LawAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LawAgreementActivity_ViewBinding(final LawAgreementActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the string names the bound
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_back_lawAgreementActivity, "method 'onClick'");
        view2131297054 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens one page even if
        // the finger bounces.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_touchAreaForPrivacy_lawAgreementActivity, "method 'onClick'");
        view2131299605 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_touchAreaForUserAgreement_lawAgreementActivity, "method 'onClick'");
        view2131299628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Only the first unbind call succeeds; target is nulled here, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131297054.setOnClickListener(null);
        view2131297054 = null;
        view2131299605.setOnClickListener(null);
        view2131299605 = null;
        view2131299628.setOnClickListener(null);
        view2131299628 = null;
    }
}
