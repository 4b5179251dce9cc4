/*
 * Connects a ModifyContactsActivity to the views of its layout, then undoes that connection in
 * unbind. The constructor fills five view fields in the activity. It also sends clicks from four
 * views to onViewClicked, which picks the action by the clicked view's id. Every view that gets a
 * listener is kept in a private field, so unbind can detach it. unbind may run only once; a later
 * call throws IllegalStateException.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ModifyContactsActivity_ViewBinding implements Unbinder {
    private ModifyContactsActivity target;

    private View view7f090319;

    private View view7f090276;

    private View view7f090175;

    private View view7f0904c2;

    @UiThread
    public ModifyContactsActivity_ViewBinding(ModifyContactsActivity target) {
        // The window's decor view is used as the search root, so any id in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyContactsActivity_ViewBinding(final ModifyContactsActivity target, View source) {
        this.target = target;

        View view;
        target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
        // This view is both a field and a click source, so it is looked up once, then cast for the
        // field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mHeadTitleOther' and method 'onViewClicked'");
        target.mHeadTitleOther = Utils.castView(view, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
        view7f090319 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two edit boxes get no listener here; the activity adds its own text watcher to them
        // in initView.
        target.mEtContacts = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'mEtContacts'", EditText.class);
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_historical_contacts, "field 'mTvHistoricalContacts' and method 'onViewClicked'");
        target.mTvHistoricalContacts = Utils.castView(view, R.id.tv_historical_contacts, "field 'mTvHistoricalContacts'", TextView.class);
        view7f090276 = view;
        // The debouncing listener drops quick repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button has no field in the activity, so it is reached only through this private
        // reference.
        view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
        view7f090175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This row opens the number screen; like the back button, it has a click handler but no
        // field.
        view = Utils.findRequiredView(source, R.id.ll_contact_number, "method 'onViewClicked'");
        view7f0904c2 = view;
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
        ModifyContactsActivity target = this.target;
        // The target is cleared before any view is touched, so a repeated call always fails at
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views once the binding is
        // released.
        target.mHeadTitleContent = null;
        target.mHeadTitleOther = null;
        target.mEtContacts = null;
        target.mEtEmail = null;
        target.mTvHistoricalContacts = null;

        // Each click listener is detached before its reference is dropped, so none of these views
        // keeps calling into the activity.
        view7f090319.setOnClickListener(null);
        view7f090319 = null;
        view7f090276.setOnClickListener(null);
        view7f090276 = null;
        view7f090175.setOnClickListener(null);
        view7f090175 = null;
        view7f0904c2.setOnClickListener(null);
        view7f0904c2 = null;
    }
}
