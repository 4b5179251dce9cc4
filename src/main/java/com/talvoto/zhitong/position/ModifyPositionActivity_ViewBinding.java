/*
 * Attaches ModifyPositionActivity's sixteen view fields to views found by id in source. It routes
 * clicks on fourteen views to the activity's onViewClicked(View): the title bar's back and other
 * buttons, plus twelve form rows. Every listener passes the clicked view, so the activity must
 * tell the views apart by the view itself or its id. unbind sets the fields to null, removes each
 * listener and clears the kept views; it works only once, and a second call throws
 * IllegalStateException.
 */
package com.talvoto.zhitong.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

/**
 * Description - 发布/编辑（职位）
 */

public class ModifyPositionActivity_ViewBinding<T extends ModifyPositionActivity> implements Unbinder {
    /**
     * Set to null by unbind and checked there to detect a second call.
     */
    protected T target;

    /**
     * These click targets are kept only so that unbind can remove their listeners; of them, only
     * the head_title_other view is also a field on the activity.
     */
    private View headTitleOtherView;
    private View headTitleBackView;
    private View llPosTypeView;
    private View llDepartmentView;
    private View llWorkAddressView;
    private View llSalaryView;
    private View llDeadlineView;
    private View llPosPropertyView;
    private View llPosDescriptionView;
    private View llWorkExperienceView;
    private View llDegreeRequiredView;
    private View llPosHighlightsView;
    private View llContactsView;
    private View llChatUserView;

    /**
     * Lookups run in the order written; a missing id or a wrong type stops binding with an error
     * that names the field or method.
     */
    @UiThread
    public ModifyPositionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
        View view;
        // head_title_other is both a field and a click target: it is found once as a plain View,
        // then cast to TextView for the field, while the same View receives the listener.
        view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mHeadTitleOther' and method 'onViewClicked'");
        target.mHeadTitleOther = Utils.castView(view, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
        headTitleOtherView = view;
        // The debouncing listener drops rapid repeat clicks; it passes the view itself so that one
        // handler can serve every button and row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display fields for the form values; tv_pos_name is bound as a field but has no click row
        // of its own.
        target.mTvPosName = Utils.findRequiredViewAsType(source, R.id.tv_pos_name, "field 'mTvPosName'", TextView.class);
        target.mTvPosType = Utils.findRequiredViewAsType(source, R.id.tv_pos_type, "field 'mTvPosType'", TextView.class);
        target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
        target.mTvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'mTvWorkAddress'", TextView.class);
        target.mTvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'mTvSalary'", TextView.class);
        // mEtNumber is the only field bound as an EditText; all the others are TextViews.
        target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
        target.mTvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'mTvDeadline'", TextView.class);
        target.mTvPosProperty = Utils.findRequiredViewAsType(source, R.id.tv_pos_property, "field 'mTvPosProperty'", TextView.class);
        target.mTvPosDescription = Utils.findRequiredViewAsType(source, R.id.tv_pos_description, "field 'mTvPosDescription'", TextView.class);
        target.mTvWorkExperience = Utils.findRequiredViewAsType(source, R.id.tv_work_experience, "field 'mTvWorkExperience'", TextView.class);
        target.mTvDegreeRequired = Utils.findRequiredViewAsType(source, R.id.tv_degree_required, "field 'mTvDegreeRequired'", TextView.class);
        target.mTvPosHighlights = Utils.findRequiredViewAsType(source, R.id.tv_pos_highlights, "field 'mTvPosHighlights'", TextView.class);
        target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'mTvContacts'", TextView.class);
        // A field name need not follow its id; tv_chat_user is stored in mTvChatComUser.
        target.mTvChatComUser = Utils.findRequiredViewAsType(source, R.id.tv_chat_user, "field 'mTvChatComUser'", TextView.class);
        // The back button and the rows below are bound to the method only, so they have no field
        // on the activity.
        view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
        headTitleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each row follows the same pattern: find the row, keep it for unbind, and forward its
        // click along with the row view.
        view = Utils.findRequiredView(source, R.id.ll_pos_type, "method 'onViewClicked'");
        llPosTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_department, "method 'onViewClicked'");
        llDepartmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_work_address, "method 'onViewClicked'");
        llWorkAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_salary, "method 'onViewClicked'");
        llSalaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_deadline, "method 'onViewClicked'");
        llDeadlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pos_property, "method 'onViewClicked'");
        llPosPropertyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pos_description, "method 'onViewClicked'");
        llPosDescriptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_work_experience, "method 'onViewClicked'");
        llWorkExperienceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_degree_required, "method 'onViewClicked'");
        llDegreeRequiredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pos_highlights, "method 'onViewClicked'");
        llPosHighlightsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contacts, "method 'onViewClicked'");
        llContactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is the last of the fourteen click views, and unbind must clear every one of them.
        view = Utils.findRequiredView(source, R.id.ll_chat_user, "method 'onViewClicked'");
        llChatUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }


    /**
     * target is read and cleared first, so a repeated call throws before any field is touched.
     */
    @CallSuper
    @Override
    public void unbind() {
        ModifyPositionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fields are set to null so that the activity no longer refers to views after unbinding.
        target.mHeadTitleContent = null;
        target.mHeadTitleOther = null;
        target.mTvPosName = null;
        target.mTvPosType = null;
        target.mTvDepartment = null;
        target.mTvWorkAddress = null;
        target.mTvSalary = null;
        target.mEtNumber = null;
        target.mTvDeadline = null;
        target.mTvPosProperty = null;
        target.mTvPosDescription = null;
        target.mTvWorkExperience = null;
        target.mTvDegreeRequired = null;
        target.mTvPosHighlights = null;
        target.mTvContacts = null;
        target.mTvChatComUser = null;

        // Each listener is removed before the view reference is dropped, which breaks the link
        // from the view back to target.
        headTitleOtherView.setOnClickListener(null);
        headTitleOtherView = null;
        headTitleBackView.setOnClickListener(null);
        headTitleBackView = null;
        llPosTypeView.setOnClickListener(null);
        llPosTypeView = null;
        llDepartmentView.setOnClickListener(null);
        llDepartmentView = null;
        llWorkAddressView.setOnClickListener(null);
        llWorkAddressView = null;
        llSalaryView.setOnClickListener(null);
        llSalaryView = null;
        llDeadlineView.setOnClickListener(null);
        llDeadlineView = null;
        llPosPropertyView.setOnClickListener(null);
        llPosPropertyView = null;
        llPosDescriptionView.setOnClickListener(null);
        llPosDescriptionView = null;
        llWorkExperienceView.setOnClickListener(null);
        llWorkExperienceView = null;
        llDegreeRequiredView.setOnClickListener(null);
        llDegreeRequiredView = null;
        llPosHighlightsView.setOnClickListener(null);
        llPosHighlightsView = null;
        llContactsView.setOnClickListener(null);
        llContactsView = null;
        llChatUserView.setOnClickListener(null);
        llChatUserView = null;

    }
}
