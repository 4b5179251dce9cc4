/*
 * Wires a JobDetailFragment to its inflated layout. The constructor looks up each required view
 * under source and stores it in the fragment's fields. For every clickable view it attaches a
 * debounced listener that forwards to the fragment's single OnClick(View). Clickable views are
 * also kept in this binding's own fields, so that unbind can detach their listeners later. unbind
 * must come after the constructor and may run only once: it clears target first, so a second call
 * throws IllegalStateException.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FakeBoldTextView;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.VP2Recyclerview;

/**
 * Binds the views that JobDetailFragment looks up by @BindView and routes the @OnClick views to their method.
 */
public class JobDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set in the constructor and nulled by unbind, which uses null
     * as its "already cleared" marker.
     */
    private JobDetailFragment target;

    /**
     * Each clickable view is held here, one per listener set in the constructor, because unbind
     * has to reach every view to call setOnClickListener(null). Some of these views have no field
     * in the fragment.
     */
    private View viewIvBackJobDetailFragment;
    private View viewIvShareJobDetailFragment;
    private View viewIvCollectJobDetailFragment;
    private View viewBtnDeliveryJobDetailFragment;
    private View viewBtnChatJobDetailFragment;
    private View viewTvShowMoreJobDetailFragment;
    private View viewIvComLocationJobDetailFragment;
    private View viewViewTouchAreaForComInfoJobDetailFragment;
    private View viewBtnConnectJobDetailFragment;
    private View viewTvChangeJobDetailFragment;
    private View viewTvTopTipsDownloadJobDetailFragment;
    private View viewIvCloseTopTipsJobDetailFragment;

    /**
     * Runs on the UI thread after source has been inflated. Every lookup is required, so a missing
     * id or a view of another class makes ButterKnife's Utils throw IllegalStateException. The
     * quoted description in each call names the field or method, and that name appears in the
     * error message.
     */
    @UiThread
    public JobDetailFragment_ViewBinding(final JobDetailFragment target, View source) {
        this.target = target;

        // These views only receive a field and no listener, so their relative order does not
        // matter. findRequiredViewAsType both finds the view and casts it to the class passed in.
        target.clayoutLoading = Utils.findRequiredViewAsType(source, R.id.clayout_loading_jobDetailFragment, "field 'clayoutLoading'", ConstraintLayout.class);
        target.clayoutData = Utils.findRequiredViewAsType(source, R.id.clayout_data_jobDetailFragment, "field 'clayoutData'", ConstraintLayout.class);
        target.tvTopTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_topTipsContent_jobDetailFragment, "field 'tvTopTipsContent'", TextView.class);
        target.fbtvTitlePosName = Utils.findRequiredViewAsType(source, R.id.fbtv_titlePosName_jobDetailFragment, "field 'fbtvTitlePosName'", FakeBoldTextView.class);
        target.fbtvPosName = Utils.findRequiredViewAsType(source, R.id.fbtv_posName_jobDetailFragment, "field 'fbtvPosName'", FakeBoldTextView.class);
        target.fbtvSalary = Utils.findRequiredViewAsType(source, R.id.fbtv_salary_jobDetailFragment, "field 'fbtvSalary'", FakeBoldTextView.class);
        target.tflayoutPosTag = Utils.findRequiredViewAsType(source, R.id.tflayout_posTag_jobDetailFragment, "field 'tflayoutPosTag'", TagFlowLayoutCompact.class);
        target.tvPosActiveState = Utils.findRequiredViewAsType(source, R.id.tv_posActiveState_jobDetailFragment, "field 'tvPosActiveState'", TextView.class);
        target.rvJobBenefit = Utils.findRequiredViewAsType(source, R.id.rv_jobBenefit_jobDetailFragment, "field 'rvJobBenefit'", VP2Recyclerview.class);
        // A ConstraintLayout Group controls the visibility of the views it references, so setting
        // visibility on groupHr shows or hides the HR block as one unit.
        target.groupHr = Utils.findRequiredViewAsType(source, R.id.group_HRGroup_jobDetailFragment, "field 'groupHr'", Group.class);
        target.ivHRLogo = Utils.findRequiredViewAsType(source, R.id.iv_HRLogo_jobDetailFragment, "field 'ivHRLogo'", ImageView.class);
        target.fbtvHRName = Utils.findRequiredViewAsType(source, R.id.fbtv_HRName_jobDetailFragment, "field 'fbtvHRName'", FakeBoldTextView.class);
        target.tvHrActiveState = Utils.findRequiredViewAsType(source, R.id.tv_hrActiveState_jobDetailFragment, "field 'tvHrActiveState'", TextView.class);
        target.tvComNameForHr = Utils.findRequiredViewAsType(source, R.id.tv_comNameForHr_jobDetailFragment, "field 'tvComNameForHr'", TextView.class);
        target.tflayoutPosDescriptionTag = Utils.findRequiredViewAsType(source, R.id.tflayout_posDescriptionTag_jobDetailFragment, "field 'tflayoutPosDescriptionTag'", TagFlowLayoutCompact.class);
        target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tv_posDuty_jobDetailFragment, "field 'tvDuty'", TextView.class);
        target.tvPosCount = Utils.findRequiredViewAsType(source, R.id.tv_posCount_jobDetailFragment, "field 'tvPosCount'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_jobDetailFragment, "field 'tvLocation'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance_jobDetailFragment, "field 'tvDistance'", TextView.class);
        target.ivComLogo = Utils.findRequiredViewAsType(source, R.id.iv_comLogo_jobDetailFragment, "field 'ivComLogo'", ImageView.class);
        target.groupRecommend = Utils.findRequiredViewAsType(source, R.id.group_recommend_jobDetailFragment, "field 'groupRecommend'", Group.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend_jobDetailFragment, "field 'rvRecommend'", RecyclerView.class);
        target.tvComName = Utils.findRequiredViewAsType(source, R.id.tv_comName_jobDetailFragment, "field 'tvComName'", TextView.class);
        target.tvComTag = Utils.findRequiredViewAsType(source, R.id.tv_comTag_jobDetailFragment, "field 'tvComTag'", TextView.class);
        target.ivBottomHRLog = Utils.findRequiredViewAsType(source, R.id.iv_bottomHRLogo_jobDetailFragment, "field 'ivBottomHRLog'", ImageView.class);
        target.fbtvBottomHRName = Utils.findRequiredViewAsType(source, R.id.fbtv_bottomHRName_jobDetailFragment, "field 'fbtvBottomHRName'", FakeBoldTextView.class);
        target.tvBottomActiveState = Utils.findRequiredViewAsType(source, R.id.tv_bottomActiveState_jobDetailFragment, "field 'tvBottomActiveState'", TextView.class);
        target.nestScrollViewBg = Utils.findRequiredViewAsType(source, R.id.nestScrollView_bg_jobDetailFragment, "field 'nestScrollViewBg'", NestedScrollView.class);
        target.groupTopTips = Utils.findRequiredViewAsType(source, R.id.group_topTips_jobDetailFragment, "field 'groupTopTips'", Group.class);
        target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_departmentName_jobDetailFragment, "field 'tvDepartmentName'", TextView.class);
        target.tvRecruitmentNum = Utils.findRequiredViewAsType(source, R.id.tv_recruitmentNum_jobDetailFragment, "field 'tvRecruitmentNum'", TextView.class);
        // viewPop is typed as plain View, so the layout may use any widget class for this id.
        target.viewPop = Utils.findRequiredViewAsType(source, R.id.view_popView_jobDetailFragment, "field 'viewPop'", View.class);

        // A single local is reused for each clickable view, since the view's reference is copied
        // into its own field before the next lookup.
        View view;
        // The back view has only a click route and no fragment field, so the field assigned next
        // is this code's only reference to it.
        view = Utils.findRequiredView(source, R.id.iv_back_jobDetailFragment, "method 'OnClick'");
        viewIvBackJobDetailFragment = view;
        // ButterKnife's DebouncingOnClickListener drops a further click on any debounced view
        // until a reset posted to the main thread has run. A quick double tap therefore reaches
        // OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same OnClick with the clicked view,
                // so the fragment has to tell the sources apart by view id.
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_jobDetailFragment, "method 'OnClick'");
        viewIvShareJobDetailFragment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // When a view is both a field and a click target, it is found once, castView stores it in
        // the fragment field, and then the listener is attached. The description names both roles
        // so that a failure message says which binding broke.
        view = Utils.findRequiredView(source, R.id.iv_collect_jobDetailFragment, "field 'ivCollect' and method 'OnClick'");
        target.ivCollect = Utils.castView(view, R.id.iv_collect_jobDetailFragment, "field 'ivCollect'", ImageView.class);
        viewIvCollectJobDetailFragment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The apply button follows the same find, cast, keep and listen sequence as the collect
        // icon.
        view = Utils.findRequiredView(source, R.id.btn_delivery_jobDetailFragment, "field 'btnDelivery' and method 'OnClick'");
        target.btnDelivery = Utils.castView(view, R.id.btn_delivery_jobDetailFragment, "field 'btnDelivery'", Button.class);
        viewBtnDeliveryJobDetailFragment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chat_jobDetailFragment, "field 'btnChat' and method 'OnClick'");
        target.btnChat = Utils.castView(view, R.id.btn_chat_jobDetailFragment, "field 'btnChat'", Button.class);
        viewBtnChatJobDetailFragment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_showMore_jobDetailFragment, "field 'tvShowMore' and method 'OnClick'");
        target.tvShowMore = Utils.castView(view, R.id.tv_showMore_jobDetailFragment, "field 'tvShowMore'", TextView.class);
        viewTvShowMoreJobDetailFragment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_comLocation_jobDetailFragment, "field 'ivComLocation' and method 'OnClick'");
        target.ivComLocation = Utils.castView(view, R.id.iv_comLocation_jobDetailFragment, "field 'ivComLocation'", ImageView.class);
        viewIvComLocationJobDetailFragment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The touch area over the company information is a click target only, so the fragment has
        // no field for it.
        view = Utils.findRequiredView(source, R.id.view_touchAreaForComInfo_jobDetailFragment, "method 'OnClick'");
        viewViewTouchAreaForComInfoJobDetailFragment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_connect_jobDetailFragment, "field 'btnConnect' and method 'OnClick'");
        target.btnConnect = Utils.castView(view, R.id.btn_connect_jobDetailFragment, "field 'btnConnect'", Button.class);
        viewBtnConnectJobDetailFragment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // tvChange is both stored in the fragment and routed to OnClick.
        view = Utils.findRequiredView(source, R.id.tv_change_jobDetailFragment, "field 'tvChange' and method 'OnClick'");
        target.tvChange = Utils.castView(view, R.id.tv_change_jobDetailFragment, "field 'tvChange'", TextView.class);
        viewTvChangeJobDetailFragment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The two top-tip views, download and close, are click targets with no fragment fields.
        view = Utils.findRequiredView(source, R.id.tv_topTipsDownload_jobDetailFragment, "method 'OnClick'");
        viewTvTopTipsDownloadJobDetailFragment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_closeTopTips_jobDetailFragment, "method 'OnClick'");
        viewIvCloseTopTipsJobDetailFragment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Call this once, when the fragment's view is torn down. The views and listeners were set up
     * in the constructor, so unbind has nothing to act on before it.
     */
    @Override
    @CallSuper
    public void unbind() {
        JobDetailFragment target = this.target;
        // A second unbind finds target already null and throws here, before touching any view.
        // Without this check it would hit null view fields instead.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so even an exception partway through leaves the
        // binding marked as cleared.
        this.target = null;

        // Every view field the constructor assigned is nulled, including the ones set through
        // castView. This leaves the fragment holding no views once its layout is gone.
        target.clayoutLoading = null;
        target.clayoutData = null;
        target.ivCollect = null;
        target.tvTopTipsContent = null;
        target.fbtvTitlePosName = null;
        target.fbtvPosName = null;
        target.fbtvSalary = null;
        target.tflayoutPosTag = null;
        target.tvPosActiveState = null;
        target.rvJobBenefit = null;
        target.groupHr = null;
        target.ivHRLogo = null;
        target.fbtvHRName = null;
        target.tvHrActiveState = null;
        target.tvComNameForHr = null;
        target.tflayoutPosDescriptionTag = null;
        target.tvDuty = null;
        target.tvShowMore = null;
        target.tvPosCount = null;
        target.ivComLocation = null;
        target.tvLocation = null;
        target.tvDistance = null;
        target.ivComLogo = null;
        target.groupRecommend = null;
        target.rvRecommend = null;
        target.tvComName = null;
        target.tvComTag = null;
        target.btnChat = null;
        target.btnDelivery = null;
        target.ivBottomHRLog = null;
        target.fbtvBottomHRName = null;
        target.tvBottomActiveState = null;
        target.nestScrollViewBg = null;
        target.groupTopTips = null;
        target.tvDepartmentName = null;
        target.tvRecruitmentNum = null;
        target.viewPop = null;
        target.btnConnect = null;
        target.tvChange = null;

        // Each anonymous listener captures target, so a listener left on a view would keep the
        // fragment reachable from that view. Each listener is removed before its reference is
        // dropped.
        viewIvBackJobDetailFragment.setOnClickListener(null);
        viewIvBackJobDetailFragment = null;
        viewIvShareJobDetailFragment.setOnClickListener(null);
        viewIvShareJobDetailFragment = null;
        viewIvCollectJobDetailFragment.setOnClickListener(null);
        viewIvCollectJobDetailFragment = null;
        viewBtnDeliveryJobDetailFragment.setOnClickListener(null);
        viewBtnDeliveryJobDetailFragment = null;
        viewBtnChatJobDetailFragment.setOnClickListener(null);
        viewBtnChatJobDetailFragment = null;
        viewTvShowMoreJobDetailFragment.setOnClickListener(null);
        viewTvShowMoreJobDetailFragment = null;
        viewIvComLocationJobDetailFragment.setOnClickListener(null);
        viewIvComLocationJobDetailFragment = null;
        viewViewTouchAreaForComInfoJobDetailFragment.setOnClickListener(null);
        viewViewTouchAreaForComInfoJobDetailFragment = null;
        viewBtnConnectJobDetailFragment.setOnClickListener(null);
        viewBtnConnectJobDetailFragment = null;
        viewTvChangeJobDetailFragment.setOnClickListener(null);
        viewTvChangeJobDetailFragment = null;
        viewTvTopTipsDownloadJobDetailFragment.setOnClickListener(null);
        viewTvTopTipsDownloadJobDetailFragment = null;
        // This is the last of the listener views; after it, the binding holds no views and no
        // target.
        viewIvCloseTopTipsJobDetailFragment.setOnClickListener(null);
        viewIvCloseTopTipsJobDetailFragment = null;
    }
}
