/*
 * Connects PosDetailActivity's fields to the views of its layout and routes four clickable views
 * to the activity's onViewClicked. The constructor fills every field and installs the listeners,
 * keeping each clicked view in a field of its own. unbind must then be called once: it clears the
 * activity's fields and detaches those listeners. Binding must happen after the activity's content
 * view is set, since every view is looked up under the root passed in.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.R;

/**
 * Binds the fields and click methods that PosDetailActivity annotates. Every id is required, so
 * a missing view or a view of another type throws while binding.
 */
public class PosDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind; null afterwards marks the bindings as cleared, so a
     * second unbind throws.
     */
    private PosDetailActivity target;

    /**
     * The four click targets are kept here because unbind needs each one to remove its listener,
     * and the back button has no activity field to reach it through.
     */
    private View view_head_title_back;
    private View view_tv_edit;
    private View view_tv_deal_pos;
    private View view_head_title_right_icon;

    @UiThread
    public PosDetailActivity_ViewBinding(PosDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set or each required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosDetailActivity_ViewBinding(final PosDetailActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and checks its class; the quoted text
        // names the field in ButterKnife's error when the view is missing or of the wrong type.
        target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
        target.mTvPosName = Utils.findRequiredViewAsType(source, R.id.tv_pos_name, "field 'mTvPosName'", TextView.class);
        target.mTvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'mTvSalary'", TextView.class);
        target.mIvPosUrgent = Utils.findRequiredViewAsType(source, R.id.iv_pos_urgent, "field 'mIvPosUrgent'", ImageView.class);
        target.mTvPosAddress = Utils.findRequiredViewAsType(source, R.id.tv_pos_address, "field 'mTvPosAddress'", TextView.class);
        target.mLoadingStatusLayout = Utils.findRequiredViewAsType(source, R.id.loading_status_layout, "field 'mLoadingStatusLayout'", LinearLayout.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mRlHeadCommon = Utils.findRequiredViewAsType(source, R.id.job_out_pop, "field 'mRlHeadCommon'", View.class);
        target.mTvPosWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_pos_work_time, "field 'mTvPosWorkTime'", TextView.class);
        target.mTvPosEdu = Utils.findRequiredViewAsType(source, R.id.tv_pos_edu, "field 'mTvPosEdu'", TextView.class);
        target.mTvPosRequire = Utils.findRequiredViewAsType(source, R.id.tv_pos_require, "field 'mTvPosRequire'", TextView.class);
        target.mFlowlayoutPosLightspot = Utils.findRequiredViewAsType(source, R.id.flowlayout_pos_lightspot, "field 'mFlowlayoutPosLightspot'", TagFlowLayoutCompact.class);
        target.mTvPosType = Utils.findRequiredViewAsType(source, R.id.tv_pos_type, "field 'mTvPosType'", TextView.class);
        target.mTvPosDescription = Utils.findRequiredViewAsType(source, R.id.tv_pos_description, "field 'mTvPosDescription'", TextView.class);
        target.mLlPosAddress = Utils.findRequiredViewAsType(source, R.id.ll_pos_address, "field 'mLlPosAddress'", LinearLayout.class);
        target.mTvPosAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_pos_address_detail, "field 'mTvPosAddressDetail'", TextView.class);
        target.mTvContractName = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'mTvContractName'", TextView.class);
        target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mLlContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'mLlContact'", LinearLayout.class);
        target.mBottomWrap = Utils.findRequiredViewAsType(source, R.id.pos_detail_bottom_wrap, "field 'mBottomWrap'", LinearLayout.class);

        // One local is reused for each click target: it is looked up, cast into its field when the
        // activity declares one, stored for unbind, then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
        view_head_title_back = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
        // it, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through, so the single onViewClicked serves all four
                // targets and can tell them apart by the view.
                target.onViewClicked(p0);
            }
        });
        // This view backs both a field and a click method, so it is found once as a plain View and
        // then cast, and the description names both uses.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
        target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        view_tv_edit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deal_pos, "field 'mTvDealPos' and method 'onViewClicked'");
        target.mTvDealPos = Utils.castView(view, R.id.tv_deal_pos, "field 'mTvDealPos'", TextView.class);
        view_tv_deal_pos = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.head_title_right_icon, "field 'mHeadTitleRightIcon' and method 'onViewClicked'");
        target.mHeadTitleRightIcon = Utils.castView(view, R.id.head_title_right_icon, "field 'mHeadTitleRightIcon'", ImageView.class);
        view_head_title_right_icon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must run at most once per binding, on the activity instance that was bound.
     */
    @Override
    @CallSuper
    public void unbind() {
        PosDetailActivity target = this.target;
        // Reading and clearing target before anything else makes a repeated call fail at once with
        // a clear message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views so they are not used
        // after unbind.
        target.mHeadTitleContent = null;
        target.mHeadTitleRightIcon = null;
        target.mTvPosName = null;
        target.mTvSalary = null;
        target.mIvPosUrgent = null;
        target.mTvPosAddress = null;
        target.mLoadingStatusLayout = null;
        target.mLlContent = null;
        target.mRlHeadCommon = null;
        target.mTvPosWorkTime = null;
        target.mTvPosEdu = null;
        target.mTvPosRequire = null;
        target.mFlowlayoutPosLightspot = null;
        target.mTvPosType = null;
        target.mTvPosDescription = null;
        target.mLlPosAddress = null;
        target.mTvPosAddressDetail = null;
        target.mTvContractName = null;
        target.mTvEmail = null;
        target.mTvPhone = null;
        target.mLlContact = null;
        target.mTvEdit = null;
        target.mTvDealPos = null;
        target.mBottomWrap = null;

        // Listeners are removed as well, because each anonymous listener holds the activity and
        // would keep it reachable through its view.
        view_head_title_back.setOnClickListener(null);
        view_head_title_back = null;
        view_tv_edit.setOnClickListener(null);
        view_tv_edit = null;
        view_tv_deal_pos.setOnClickListener(null);
        view_tv_deal_pos = null;
        view_head_title_right_icon.setOnClickListener(null);
        view_head_title_right_icon = null;
    }
}
