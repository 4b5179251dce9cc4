/*
 * Binds the fragment's views and click handlers to its layout. The constructor looks up each
 * required view by id, stores it in the matching fragment field, and registers listeners on five
 * clickable views that forward to onViewClicked. unbind reverses this, nulling the fields and
 * detaching the listeners. It may run only once per binding.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.RegisterTipsView;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class PostJobBaseInfoFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind. Being null is what marks the binding as already released.
     */
    private PostJobBaseInfoFragment target;

    /**
     * Hold the five views that received listeners so unbind can detach them.
     */
    private View view2131297482;
    private View view2131297572;
    private View view2131297538;
    private View view2131297550;
    private View view2131296403;

    @UiThread
    public PostJobBaseInfoFragment_ViewBinding(final PostJobBaseInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type, so layout and fields must stay in step.
        target.mEtPosName = Utils.findRequiredViewAsType(source, R.id.et_pos_name, "field 'mEtPosName'", EditText.class);
        target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
        target.mTvPosType = Utils.findRequiredViewAsType(source, R.id.tv_pos_type, "field 'mTvPosType'", TextView.class);
        target.mTvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'mTvWorkAddress'", TextView.class);
        target.mTvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'mTvSalary'", TextView.class);
        target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
        target.mFlowLayoutDeadline = Utils.findRequiredViewAsType(source, R.id.flowLayout_deadline, "field 'mFlowLayoutDeadline'", TagFlowLayoutCompact.class);
        target.mFlowLayoutProperty = Utils.findRequiredViewAsType(source, R.id.flowLayout_property, "field 'mFlowLayoutProperty'", TagFlowLayoutCompact.class);
        target.mStepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'mStepView'", RegisterTipsView.class);

        View view;
        // The next-step button is both stored in a field and wired for clicks, so its message
        // names both uses.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
        target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
        view2131296403 = view;
        // DebouncingOnClickListener ignores a click that arrives while a previous one is still
        // being handled, which stops double taps from opening two screens or dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The four row containers are wired for clicks only and have no matching fragment field.
        view = Utils.findRequiredView(source, R.id.ll_department, "method 'onViewClicked'");
        view2131297572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_pos_type, "method 'onViewClicked'");
        view2131297550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // onViewClicked tells the rows apart by view id, so every listener can forward to the same
        // method.
        view = Utils.findRequiredView(source, R.id.ll_work_address, "method 'onViewClicked'");
        view2131297482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_salary, "method 'onViewClicked'");
        view2131297538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }


    /**
     * Must run before the fragment's views are discarded so that neither the fields nor the
     * listeners keep references to them.
     */
    @Override
    @CallSuper
    public void unbind() {
        PostJobBaseInfoFragment target = this.target;
        // A second call fails with IllegalStateException instead of silently nulling fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so fragment code that runs after unbind would find these views
        // null.
        target.mEtPosName = null;
        target.mTvDepartment = null;
        target.mTvPosType = null;
        target.mTvWorkAddress = null;
        target.mTvSalary = null;
        target.mEtNumber = null;
        target.mFlowLayoutDeadline = null;
        target.mFlowLayoutProperty = null;
        target.mStepView = null;
        target.mBtnNextStep = null;

        // Removing each listener drops the link from the view back to target, which the anonymous
        // listeners capture.
        view2131296403.setOnClickListener(null);
        view2131296403 = null;

        view2131297572.setOnClickListener(null);
        view2131297572 = null;

        view2131297550.setOnClickListener(null);
        view2131297550 = null;

        view2131297482.setOnClickListener(null);
        view2131297482 = null;

        view2131297538.setOnClickListener(null);
        view2131297538 = null;
    }
}
