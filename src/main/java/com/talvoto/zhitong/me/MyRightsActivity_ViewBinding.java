/*
 * Connects MyRightsActivity's view fields and click handler to an inflated layout and later undoes
 * that. The constructor finds views by id and writes seven of them into the target's fields. It
 * gives six clickable views a listener, and each listener passes the clicked view to
 * onViewClicked, which tells them apart by id. The clickable views are also kept in fields here
 * because unbind must detach their listeners before dropping the references. unbind works once; a
 * second call throws.
 */
package com.talvoto.zhitong.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class MyRightsActivity_ViewBinding<T extends MyRightsActivity> implements Unbinder {
    /**
     * Null after unbind, which is what a second unbind call trips on.
     */
    protected T target;

    /**
     * These six references exist only so unbind can reach each clicked view and remove its
     * listener.
     */
    private View headTitleOtherView;
    private View headTitleBackView;
    private View llMyBillView;
    private View llResumePointView;
    private View llPosPointView;
    private View llSmsPointView;

    @UiThread
    public MyRightsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvPointDownload = Utils.findRequiredViewAsType(source, R.id.tv_point_download, "field 'mTvPointDownload'", TextView.class);
        target.mTvPointRefresh = Utils.findRequiredViewAsType(source, R.id.tv_point_refresh, "field 'mTvPointRefresh'", TextView.class);
        target.mTvPointSms = Utils.findRequiredViewAsType(source, R.id.tv_point_sms, "field 'mTvPointSms'", TextView.class);
        target.mTvPointChat = Utils.findRequiredViewAsType(source, R.id.tv_point_chat, "field 'mTvPointChat'", TextView.class);
        target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
        View view;
        // This id is both a field and a click target, so it is found once as a plain View and then
        // cast, letting one lookup serve both uses.
        view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mHeadTitleOther' and method 'onViewClicked'");
        target.mHeadTitleOther = Utils.castView(view, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
        headTitleOtherView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        target.mRightContent = Utils.findRequiredViewAsType(source, R.id.my_rights_content, "field 'mRightContent'", LinearLayout.class);
        // This and the next four ids are click targets only, with no field in the activity, so no
        // type check is made.
        view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
        headTitleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_bill, "method 'onViewClicked'");
        llMyBillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_resume_point, "method 'onViewClicked'");
        llResumePointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pos_point, "method 'onViewClicked'");
        llPosPointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sms_point, "method 'onViewClicked'");
        llSmsPointView = view;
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
        // Read into a local so the check and the clearing use one reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTvPointDownload = null;
        target.mTvPointRefresh = null;
        target.mTvPointSms = null;
        target.mTvPointChat = null;
        target.mHeadTitleContent = null;
        target.mHeadTitleOther = null;
        target.mRightContent = null;

        // Each listener is removed before its reference is dropped; once the field is null the
        // view could no longer be reached to detach it.
        headTitleOtherView.setOnClickListener(null);
        headTitleOtherView = null;
        headTitleBackView.setOnClickListener(null);
        headTitleBackView = null;
        llMyBillView.setOnClickListener(null);
        llMyBillView = null;
        llResumePointView.setOnClickListener(null);
        llResumePointView = null;
        llPosPointView.setOnClickListener(null);
        llPosPointView = null;
        llSmsPointView.setOnClickListener(null);
        llSmsPointView = null;

        // Set last; from here a repeat call fails the check above.
        this.target = null;
    }
}
