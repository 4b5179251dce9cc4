/*
 * Wires views of a layout to fields of the fragment and routes their clicks to it. The constructor
 * looks up each required view in the source hierarchy by resource id. It stores eight of them in
 * the target's fields and attaches a debouncing click listener to fourteen views, each of which
 * calls the target's single onViewClicked method with the clicked view. It keeps its own
 * references to the clicked views, so unbind can detach their listeners and then drop both those
 * references and the target's view fields.
 */
package net.sollavan.zhitong.me;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class IndexMineComFragment_ViewBinding<T extends IndexMineComFragment> implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared, which unbind checks
     * in order to refuse a second call.
     */
    protected T target;
    /**
     * These fourteen references exist so unbind can remove the click listeners set in the
     * constructor; the target's fields cannot serve, since ten of the clicked views are never
     * stored on the target and unbind nulls the target fields first.
     */
    private View llComContactView;
    private View resumeListBatchLayoutView;
    private View resumeListBatchCancelView;
    private View resumeListBatchAllView;
    private View ivSettingView;
    private View flAvatorView;
    private View tvPosManageView;
    private View tvInterviewView;
    private View tvResumeCollectView;
    private View tvMyRightsView;
    private View tvWeiRecruitmentView;
    private View tvComInfoView;
    private View tvCustomerServiceView;
    private View tvAssetsView;

    @UiThread
    public IndexMineComFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType finds and casts in one step; the quoted description is used only
        // in the exception message when the view is missing or has the wrong type.
        target.mIvComAvator = Utils.findRequiredViewAsType(source, R.id.iv_com_avator, "field 'mIvComAvator'", ImageView.class);
        target.mTvComName = Utils.findRequiredViewAsType(source, R.id.tv_com_name, "field 'mTvComName'", TextView.class);
        target.mTvContactName = Utils.findRequiredViewAsType(source, R.id.tv_com_contact_name, "field 'mTvContactName'", TextView.class);
        View view;
        // A view that both fills a field and takes a click is looked up once as a plain View and
        // then cast for the field, so the same instance gets the listener and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_com_contact, "field 'mLLContactName' and method 'onViewClicked'");
        target.mLLContactName = Utils.castView(view, R.id.ll_com_contact, "field 'mLLContactName'", LinearLayout.class);
        llComContactView = view;
        // DebouncingOnClickListener drops clicks that arrive before the next main-loop pass after
        // an accepted one, so a double tap reaches onViewClicked once; its flag is static and
        // shared by all such listeners, so a click on one of these views also blocks a click on
        // another within that pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener forwards to the same target method, so the target must tell the
                // views apart from the view argument it receives.
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.resume_list_batch_layout, "field 'mLinearLayoutBatch' and method 'onViewClicked'");
        target.mLinearLayoutBatch = Utils.castView(view, R.id.resume_list_batch_layout, "field 'mLinearLayoutBatch'", LinearLayout.class);
        resumeListBatchLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });


        view = Utils.findRequiredView(source, R.id.resume_list_batch_cancel, "field 'mTextViewBatchCancel' and method 'onViewClicked'");
        target.mTextViewBatchCancel = Utils.castView(view, R.id.resume_list_batch_cancel, "field 'mTextViewBatchCancel'", TextView.class);
        resumeListBatchCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.resume_list_batch_all, "field 'mTextViewBatchAll' and method 'onViewClicked'");
        target.mTextViewBatchAll = Utils.castView(view, R.id.resume_list_batch_all, "field 'mTextViewBatchAll'", TextView.class);
        resumeListBatchAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });


        // Field only, with no listener, so no private reference is kept and unbind only nulls the
        // target field.
        target.mFrameLayoutBatch = Utils.findRequiredViewAsType(source, R.id.resume_list_batch_fl, "field 'mFrameLayoutBatch'", FrameLayout.class);

        // From here on the views are only click sources: the description names just the method and
        // the target gets no field for them, so the private reference is the only handle unbind
        // has.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        ivSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.fl_avator, "method 'onViewClicked'");
        flAvatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_pos_manage, "method 'onViewClicked'");
        tvPosManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_interview, "method 'onViewClicked'");
        tvInterviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_resume_collect, "method 'onViewClicked'");
        tvResumeCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_my_rights, "method 'onViewClicked'");
        tvMyRightsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_wei_recruitment, "method 'onViewClicked'");
        tvWeiRecruitmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_com_info, "method 'onViewClicked'");
        tvComInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onViewClicked'");
        tvCustomerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_assets, "method 'onViewClicked'");
        tvAssetsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local so the null check and the field clears below use one value.
        T target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on the already-nulled
        // references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls the target's view fields so the fragment keeps no hold on views of a layout it no
        // longer uses.
        target.mIvComAvator = null;
        target.mTvComName = null;
        target.mTvContactName = null;
        target.mLLContactName = null;
        target.mLinearLayoutBatch = null;
        target.mTextViewBatchCancel = null;
        target.mTextViewBatchAll = null;
        target.mFrameLayoutBatch = null;

        // Listener removal goes through the private references, all of which the constructor set;
        // clearing each listener also drops the anonymous listener's hold on the target.
        llComContactView.setOnClickListener(null);
        llComContactView = null;
        resumeListBatchLayoutView.setOnClickListener(null);
        resumeListBatchLayoutView = null;
        resumeListBatchCancelView.setOnClickListener(null);
        resumeListBatchCancelView = null;
        resumeListBatchAllView.setOnClickListener(null);
        resumeListBatchAllView = null;
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
        flAvatorView.setOnClickListener(null);
        flAvatorView = null;
        tvPosManageView.setOnClickListener(null);
        tvPosManageView = null;
        tvInterviewView.setOnClickListener(null);
        tvInterviewView = null;
        tvResumeCollectView.setOnClickListener(null);
        tvResumeCollectView = null;
        tvMyRightsView.setOnClickListener(null);
        tvMyRightsView = null;
        tvWeiRecruitmentView.setOnClickListener(null);
        tvWeiRecruitmentView = null;
        tvComInfoView.setOnClickListener(null);
        tvComInfoView = null;
        tvCustomerServiceView.setOnClickListener(null);
        tvCustomerServiceView = null;
        tvAssetsView.setOnClickListener(null);
        tvAssetsView = null;

        // Cleared last, so the guard above trips only after every step has finished; if a step
        // above throws, target stays set.
        this.target = null;
    }
}
