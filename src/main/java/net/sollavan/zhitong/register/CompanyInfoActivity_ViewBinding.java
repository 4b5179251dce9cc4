/*
 * Wires CompanyInfoActivity's fields and click handling to its layout. The constructor looks up
 * five views into the activity's fields and attaches click listeners to four views, each
 * forwarding to onViewClicked. The four clickable views are also kept in this object so unbind can
 * later remove their listeners. unbind clears the activity's view fields and those listeners, and
 * may be called only once per binding.
 */
package net.sollavan.zhitong.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect a second call.
     */
    private CompanyInfoActivity target;

    /**
     * These four fields hold the update, submit, avatar-change and skip views, in that order, so
     * that unbind can detach their listeners.
     */
    private View view2131298066;
    private View view2131298052;
    private View view2131298065;
    private View view2131298064;

    @UiThread
    public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
        // With no explicit root, views are looked up from the activity window's decor view, so the
        // layout must already be in the window or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mImageViewComAvator = Utils.findRequiredViewAsType(source, R.id.register_com_avator, "field 'mImageViewComAvator'", ImageView.class);
        target.mLlComAvator = Utils.findRequiredViewAsType(source, R.id.register_com_avator_layout, "field 'mLlComAvator'", LinearLayout.class);
        // register_update is both a field and a click target. It is looked up as a plain View,
        // cast for the field, and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.register_update, "field 'mLlComUpdate' and method 'onViewClicked'");
        target.mLlComUpdate = Utils.castView(view, R.id.register_update, "field 'mLlComUpdate'", LinearLayout.class);
        view2131298066 = view;
        // DebouncingOnClickListener filters rapid repeat taps before calling doClick. doClick
        // forwards the clicked view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_submit, "field 'mButtonSubmit' and method 'onViewClicked'");
        target.mButtonSubmit = Utils.castView(view, R.id.register_submit, "field 'mButtonSubmit'", Button.class);
        view2131298052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEditTextShortName = Utils.findRequiredViewAsType(source, R.id.register_short_name, "field 'mEditTextShortName'", EditText.class);
        // The avatar-change and skip views are click targets only and are not stored in activity
        // fields.
        view = Utils.findRequiredView(source, R.id.register_com_avator_change, "method 'onViewClicked'");
        view2131298065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_skip, "method 'onViewClicked'");
        view2131298064 = view;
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
        CompanyInfoActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageViewComAvator = null;
        target.mLlComAvator = null;
        target.mLlComUpdate = null;
        target.mButtonSubmit = null;
        target.mEditTextShortName = null;

        // Listeners are removed so these views no longer call into the activity after unbinding.
        view2131298066.setOnClickListener(null);
        view2131298066 = null;
        view2131298052.setOnClickListener(null);
        view2131298052 = null;
        view2131298065.setOnClickListener(null);
        view2131298065 = null;
        view2131298064.setOnClickListener(null);
        view2131298064 = null;
    }
}
