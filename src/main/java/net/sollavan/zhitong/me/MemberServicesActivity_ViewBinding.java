/*
 * Binds MemberServicesActivity's nine views to its fields and its back and contact views to
 * onViewClicked. The one-argument constructor searches the activity window's decor view. unbind
 * nulls the fields and clears the two click listeners, and a second unbind call throws.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class MemberServicesActivity_ViewBinding implements Unbinder {
    private MemberServicesActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these two views.
     */
    private View view2131296922;
    private View view2131297647;

    @UiThread
    public MemberServicesActivity_ViewBinding(MemberServicesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberServicesActivity_ViewBinding(final MemberServicesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the string names the field in that message.
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTextViewTitle'", TextView.class);
        target.mTextViewType = Utils.findRequiredViewAsType(source, R.id.member_services_type, "field 'mTextViewType'", TextView.class);
        target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.member_services_time, "field 'mTextViewTime'", TextView.class);
        target.mTextViewAut = Utils.findRequiredViewAsType(source, R.id.member_services_authentication, "field 'mTextViewAut'", TextView.class);
        target.mImageViewAvatar = Utils.findRequiredViewAsType(source, R.id.member_services_sales_avatar, "field 'mImageViewAvatar'", ImageView.class);
        target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.member_services_sales_name, "field 'mTextViewName'", TextView.class);
        target.mTextViewMobile = Utils.findRequiredViewAsType(source, R.id.member_services_sales_mobile, "field 'mTextViewMobile'", TextView.class);
        target.mTextViewPhone = Utils.findRequiredViewAsType(source, R.id.member_services_sales_phone, "field 'mTextViewPhone'", TextView.class);
        target.mTextViewMail = Utils.findRequiredViewAsType(source, R.id.member_services_sales_mail, "field 'mTextViewMail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
        view2131296922 = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.member_services_sales_contact, "method 'onViewClicked'");
        view2131297647 = view;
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
        // Copying target to a local lets this.target be cleared first while the activity's fields
        // are still nulled below.
        MemberServicesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind these fields are null, so the activity must not touch them afterwards.
        target.mTextViewTitle = null;
        target.mTextViewType = null;
        target.mTextViewTime = null;
        target.mTextViewAut = null;
        target.mImageViewAvatar = null;
        target.mTextViewName = null;
        target.mTextViewMobile = null;
        target.mTextViewPhone = null;
        target.mTextViewMail = null;

        view2131296922.setOnClickListener(null);
        view2131296922 = null;
        view2131297647.setOnClickListener(null);
        view2131297647 = null;
    }
}
