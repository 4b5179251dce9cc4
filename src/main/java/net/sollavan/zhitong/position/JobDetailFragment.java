/*
 * Shows one job posting, fetched by its posNum. From it the seeker can collect the job, apply or
 * reserve, chat with the HR, see contact numbers, share a poster and browse recommended jobs. On
 * the first onResume, loadData starts two requests side by side: the detail and the recommendation
 * list. A Handler counts their messages and swaps the loading layout for the data layout once both
 * have arrived. The detail callback fills the fields that later clicks read, such as posId, comId,
 * jobDetailItem, isApplyPos and the contact strings. Applying, chatting and calling pass server
 * checks that can open resume-completion or optimization dialogs instead, and fair jobs
 * (isFairJob) use reservation in place of applying.
 */
package net.sollavan.zhitong.position;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.common.LocationDistance;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.result.ChatComUsers;
import net.sollavan.zhitong.data.result.ChatComUsersItem;
import net.sollavan.zhitong.data.result.ChatPosition;
import net.sollavan.zhitong.data.result.JobDetailItem;
import net.sollavan.zhitong.data.result.JobDetailResult;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.OptimizeResult;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.data.result.RecommendJobResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.loader.CornersTransform;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.me.ContactPop;
import net.sollavan.zhitong.me.JobSharePop;
import net.sollavan.zhitong.me.OptimizeActivity;
import net.sollavan.zhitong.me.PermissionsPop;
import net.sollavan.zhitong.me.WebLinkActivity;
import net.sollavan.zhitong.network.HttpStatusCode;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.PerChatActivity;
import net.sollavan.zhitong.position.adapter.IndexNewPosAdapter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.DecryptUtil;
import net.sollavan.zhitong.util.EaseUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.PosUtils;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.util.permission.LocationPermission;
import net.sollavan.zhitong.widget.FakeBoldTextView;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.VP2Recyclerview;
import net.sollavan.zhitong.widget.dialog.ResumeDefaultDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class JobDetailFragment extends BaseFragment {

    private static String TAG = "JobDetailFragment";
    /**
     * Despite its name, this key carries the posNum string. newInstance writes it and initData
     * reads it, so both must use this same constant.
     */
    private static String BUNDLE_posId = "posNum";
    private static String BUNDLE_isFairJob = "isFairJob";
    private static String BUNDLE_fromIndexRecommend = "fromIndexRecommend";


    /**
     * ButterKnife fills the view fields below from the ids in R.layout.fragment_job_detail.
     * initData already calls setText on btnDelivery, so binding has to finish before initData
     * runs.
     */
    @BindView(R.id.clayout_loading_jobDetailFragment)
    ConstraintLayout clayoutLoading;
    @BindView(R.id.clayout_data_jobDetailFragment)
    ConstraintLayout clayoutData;
    @BindView(R.id.iv_collect_jobDetailFragment)
    ImageView ivCollect;
    @BindView(R.id.tv_topTipsContent_jobDetailFragment)
    TextView tvTopTipsContent;
    @BindView(R.id.fbtv_titlePosName_jobDetailFragment)
    FakeBoldTextView fbtvTitlePosName;
    @BindView(R.id.fbtv_posName_jobDetailFragment)
    FakeBoldTextView fbtvPosName;
    @BindView(R.id.fbtv_salary_jobDetailFragment)
    FakeBoldTextView fbtvSalary;
    @BindView(R.id.tflayout_posTag_jobDetailFragment)
    TagFlowLayoutCompact tflayoutPosTag;
    @BindView(R.id.tv_posActiveState_jobDetailFragment)
    TextView tvPosActiveState;
    /**
     * Horizontal benefit list, shown only when the detail has a non-empty taoLabelVoList; tapping
     * an item opens the benefit dialog.
     */
    @BindView(R.id.rv_jobBenefit_jobDetailFragment)
    VP2Recyclerview rvJobBenefit;
    @BindView(R.id.group_HRGroup_jobDetailFragment)
    Group groupHr;
    @BindView(R.id.iv_HRLogo_jobDetailFragment)
    ImageView ivHRLogo;
    @BindView(R.id.fbtv_HRName_jobDetailFragment)
    FakeBoldTextView fbtvHRName;
    @BindView(R.id.tv_hrActiveState_jobDetailFragment)
    TextView tvHrActiveState;
    @BindView(R.id.tv_comNameForHr_jobDetailFragment)
    TextView tvComNameForHr;
    @BindView(R.id.tflayout_posDescriptionTag_jobDetailFragment)
    TagFlowLayoutCompact tflayoutPosDescriptionTag;
    /**
     * Job description text; the global layout listener in initView caps it at 20 lines and
     * tvShowMore toggles the cap.
     */
    @BindView(R.id.tv_posDuty_jobDetailFragment)
    TextView tvDuty;
    /**
     * Hidden until the description is found to need more than 20 lines; each tap then switches its
     * text between the two labels.
     */
    @BindView(R.id.tv_showMore_jobDetailFragment)
    TextView tvShowMore;
    @BindView(R.id.tv_posCount_jobDetailFragment)
    TextView tvPosCount;
    @BindView(R.id.iv_comLocation_jobDetailFragment)
    ImageView ivComLocation;
    @BindView(R.id.tv_location_jobDetailFragment)
    TextView tvLocation;
    @BindView(R.id.tv_distance_jobDetailFragment)
    TextView tvDistance;
    @BindView(R.id.iv_comLogo_jobDetailFragment)
    ImageView ivComLogo;
    @BindView(R.id.group_recommend_jobDetailFragment)
    Group groupRecommend;
    @BindView(R.id.rv_recommend_jobDetailFragment)
    RecyclerView rvRecommend;
    @BindView(R.id.tv_comName_jobDetailFragment)
    TextView tvComName;
    @BindView(R.id.tv_comTag_jobDetailFragment)
    TextView tvComTag;
    @BindView(R.id.btn_chat_jobDetailFragment)
    Button btnChat;
    @BindView(R.id.btn_delivery_jobDetailFragment)
    Button btnDelivery;
    @BindView(R.id.iv_bottomHRLogo_jobDetailFragment)
    ImageView ivBottomHRLog;
    @BindView(R.id.fbtv_bottomHRName_jobDetailFragment)
    FakeBoldTextView fbtvBottomHRName;
    @BindView(R.id.tv_bottomActiveState_jobDetailFragment)
    TextView tvBottomActiveState;
    /**
     * Its scroll position decides whether the pinned title (fbtvTitlePosName) is shown.
     */
    @BindView(R.id.nestScrollView_bg_jobDetailFragment)
    NestedScrollView nestScrollViewBg;
    @BindView(R.id.group_topTips_jobDetailFragment)
    Group groupTopTips;
    @BindView(R.id.tv_departmentName_jobDetailFragment)
    TextView tvDepartmentName;
    @BindView(R.id.tv_recruitmentNum_jobDetailFragment)
    TextView tvRecruitmentNum;

    /**
     * Anchor view passed to every popup this screen shows: contacts, share poster, location
     * permission and storage permission explanation.
     */
    @BindView(R.id.view_popView_jobDetailFragment)
    View viewPop;
    /**
     * Starts the contact flow: checkComplete, then showOptimizeDialog(true), then either an apply
     * prompt or the contact popup.
     */
    @BindView(R.id.btn_connect_jobDetailFragment)
    Button btnConnect;
    /**
     * Pages through the recommendations five at a time; hidden when fewer than five
     * recommendations arrive.
     */
    @BindView(R.id.tv_change_jobDetailFragment)
    TextView tvChange;

    /**
     * Created by initRecommendJobView, so it stays null until a non-empty recommendation list has
     * arrived; changeRecommendJobList reuses it to swap pages.
     */
    private IndexNewPosAdapter indexNewPosAdapter;
    /**
     * Kept while a location permission request is pending; its listener computes the distance on
     * success.
     */
    private LocationPermission mLocationPermission;

    /**
     * Makes onResume call loadData once per fragment instance; returning from another screen keeps
     * the data already shown.
     */
    private boolean isFirstLoad = true;
    private JobSharePop jobSharePop;//职位海报
    /**
     * True while the description is expanded to 999 lines, false while it is capped at 20.
     */
    private boolean isShowMore = false;
    /**
     * Stays true until a layout pass finds more than 20 description lines. So the listener keeps
     * checking on every layout while the text fits, and applies the cap only once.
     */
    boolean isFirstInit = true;

    //是否投递
    private boolean isApplyPos = false;
    //是否收藏
    private boolean isCollected = false;
    //是否预约职位
    private boolean isReserve;


    private String mResumeId;//投递所用简历ID，用于沟通时使用
    /**
     * Numeric job id from the detail response. It stays 0 until that arrives, which
     * doCollectAction checks; apply, reserve, chat and log calls send it as a string.
     */
    private int posId;
    /**
     * Job key from the arguments, used for the detail and recommendation requests, the share
     * poster and the collect-change event.
     */
    private String posNum;
    /**
     * Company id from the detail, used to open the company page.
     */
    private int comId;

    /**
     * Benefit labels shared by the inline list and the benefit dialog; the dialog keeps whichever
     * list it was first built with.
     */
    private List<JobDetailItem.taoLabelVo> taoLabelVoList;
    /**
     * Null until the detail arrives. The top-tips download, route, chat and HR-chat handlers read
     * it without a null check.
     */
    private JobDetailItem jobDetailItem;

    /**
     * Zero-based index of the five-item recommendation page now shown.
     */
    private int mRecommendJobPn = 0;
    /**
     * Full recommendation list; buildRecommendJobList slices pages out of it.
     */
    private List<RecommendJobItem> mRecommendJobList;

    /**
     * Switches the screen to fair-job mode: reserve instead of apply, HR details hidden, and the
     * chat button opens IndexActivity.
     */
    private boolean isFairJob;
    private boolean fromIndexRecommend;//首页推荐职位

    //电话和手机号码是否隐藏
    private boolean isHideMobile;
    /**
     * The hide flags come from the detail and are read when showing contacts. A hidden number is
     * shown blank, and if both are hidden a toast replaces the popup.
     */
    private boolean isHidePhone;
    /**
     * Both strings are copied from the detail. Once isApplyPos is true, updateJobDetailContract
     * overwrites them with their decrypted values.
     */
    private String contactMobile;
    private String contactPhone;

    //handler判断信息是否加载完成
    private static final int HANDLER_posData = 100;
    /**
     * Message codes; each callback sends its own one, so the data layout waits for one of each.
     */
    private static final int HANDLER_posRecommend = 101;

    /**
     * Set when the detail message arrives; loadData clears it.
     */
    private boolean isPosDataReady;

    /**
     * Set when the recommendation message arrives, whether the request succeeded or not; loadData
     * clears it.
     */
    private boolean isPosRecommend;

    /**
     * Built by loadData on the main thread, so handleMessage runs there too; onDestroy removes its
     * pending messages.
     */
    private Handler handler;
    /**
     * Benefit dialog, built lazily on first use and then reused.
     */
    private Dialog dialog;


    /**
     * Tags that tell showNoResumeDialog which action led to it. Only call, chat and delivery log a
     * behavior event there, while optimize and reservation log nothing.
     */
    private static final String COMPLETE_FROM_optimize = "optimize";
    private static final String COMPLETE_FROM_chat = "chat";
    private static final String COMPLETE_FROM_delivery = "delivery";
    private static final String COMPLETE_FROM_call = "call";
    private static final String COMPLETE_FROM_reservation = "reservation";

    /**
     * Packs the three arguments into a Bundle; initData reads them back under the same keys.
     */
    public static JobDetailFragment newInstance(String posNum, boolean isFairJob, boolean fromIndexRecommend) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_posId, posNum);
        bundle.putBoolean(BUNDLE_isFairJob, isFairJob);
        bundle.putBoolean(BUNDLE_fromIndexRecommend, fromIndexRecommend);

        JobDetailFragment fragment = new JobDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Layout inflated by BaseFragment; all the view ids above belong to it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_job_detail;
    }

    /**
     * Reads the arguments. For a fair job it relabels the delivery button before the detail
     * arrives; the detail callback later sets the final label and enabled state.
     */
    @Override
    public void initData(Bundle bundle) {
        // With no arguments, posNum stays null and loadJobDetail stops at its empty check with a
        // toast.
        if (bundle != null) {
            posNum = bundle.getString(BUNDLE_posId);
            isFairJob = bundle.getBoolean(BUNDLE_isFairJob);
            fromIndexRecommend = bundle.getBoolean(BUNDLE_fromIndexRecommend);
            if (isFairJob) {
                btnDelivery.setText("预约该职位");
            }
        }
    }

    /**
     * Registers two view listeners; no data is needed yet.
     */
    @Override
    public void initView() {
        nestScrollViewBg.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any downward offset shows the title. For example, scrollY 0 hides it and scrollY
                // 1 shows it.
                if (scrollY <= 0) {
                    fbtvTitlePosName.setVisibility(View.GONE);
                } else {
                    fbtvTitlePosName.setVisibility(View.VISIBLE);
                }

            }
        });
        // Fires on every layout pass. The first pass that sees more than 20 lines, say 25, shows
        // tvShowMore, caps the text at 20 lines and clears isFirstInit.
        tvDuty.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tvDuty != null && isFirstInit) {
                    if (tvDuty != null && tvDuty.getLineCount() > 20) {
                        tvShowMore.setVisibility(View.VISIBLE);
                        tvDuty.setMaxLines(20);
                        isFirstInit = false;
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Loading happens here rather than in initData, so the views are bound and shown when the
     * loading layout appears.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            loadData();
            isFirstLoad = false;
        }
    }

    /**
     * Pending handler messages are dropped so none reaches the views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Clears both ready flags and builds a new handler, so a repeated call waits again for both
     * requests before showing data.
     */
    private void loadData() {
        isPosDataReady = false;
        isPosRecommend = false;

        // Both network callbacks must report back before the data layout replaces the loading
        // layout. The recommendations report back even when their request fails. If the detail
        // returns early without sending its message (empty posNum, null result or null
        // posDetail), the loading layout stays up.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case HANDLER_posData:
                        isPosDataReady = true;
                        break;
                    case HANDLER_posRecommend:
                        isPosRecommend = true;
                        break;
                }

                // The order of arrival does not matter: whichever message comes second finds both
                // flags set and shows the data.
                if (isPosDataReady
                        && isPosRecommend
                ) {
                    clayoutData.setVisibility(View.VISIBLE);
                    clayoutLoading.setVisibility(View.GONE);
                }
            }
        };

        // Loading shows first; the handler reverses these two visibilities when both flags are
        // set.
        clayoutLoading.setVisibility(View.VISIBLE);
        clayoutData.setVisibility(View.GONE);

        //职位详情数据
        loadJobDetail();

        //推荐职位
        getRecommendJobList();
    }

    /**
     * Fills almost every view from one detail response and stores the fields that later actions
     * use, then reports to the handler as its last step.
     */
    private void loadJobDetail() {
        // The message names a resume, but it covers a missing job key; no request is sent.
        if (TextUtils.isEmpty(posNum)) {
            showToastTips("获取简历错误，请重试");
            return;
        }

        // fromIndexRecommend goes to the server with posNum.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getJobPosDetail(posNum, fromIndexRecommend, new SimpleCallBack<>(this, new ProcessCallBack<JobDetailResult>() {
            @Override
            public void onProcessResult(JobDetailResult result) {
                if (result == null) {
                    return;
                }

                // posDetail is checked here, then read again below into jobDetailItem; both refer
                // to the same object returned by getPosDetail.
                JobDetailItem posDetail = result.getPosDetail();

                if (posDetail == null) {
                    return;
                }

                //是否投递
                isApplyPos = result.isApplyPos();
                //是否收藏
                isCollected = result.isCollectionStatus();
                // Sets the collect icon from the server state before any other view is filled.
                updateCollectStatus();

                jobDetailItem = result.getPosDetail();
                posId = jobDetailItem.getPosId();
                comId = jobDetailItem.getComId();

                //标题
                fbtvTitlePosName.setText(jobDetailItem.getPosName());
                // The top-tips group is shown only when getPandaAdvertising returns 1; any other
                // value hides it.
                groupTopTips.setVisibility(jobDetailItem.getPandaAdvertising() == 1 ? View.VISIBLE : View.GONE);
                tvTopTipsContent.setText(jobDetailItem.getPandaContents());

                //基本信息
                fbtvPosName.setText(jobDetailItem.getPosName());
                fbtvSalary.setText(jobDetailItem.getSalaryStr());
                //职位名右边信息
                PosUtils.buildJobPosNameEndIcon(fbtvPosName, jobDetailItem.getPosName(), jobDetailItem.isUrgent(), jobDetailItem.getPropertyStr());

                // The first tag row: location, work years, degree and, for salary type 4, an
                // allowance tag.
                buildPosTagInfo(jobDetailItem);

                // getFreDateStr must not be null here. For a value X, the text reads "X刷新".
                if (jobDetailItem.getFreDateStr().isEmpty()) {
                    tvPosActiveState.setVisibility(View.GONE);
                } else {
                    tvPosActiveState.setVisibility(View.VISIBLE);
                    tvPosActiveState.setText(String.format("%s刷新", jobDetailItem.getFreDateStr()));
                }

                //福利列表
                if (jobDetailItem.getTaoLabelVoList() != null && jobDetailItem.getTaoLabelVoList().size() > 0) {
                    // Each benefit is spaced by JobBenefitItemDecortion(10), which is 10 raw
                    // pixels on the left and right, so neighbours sit 20 px apart.
                    taoLabelVoList = jobDetailItem.getTaoLabelVoList();
                    JobBenefitAdapter benefitAdapter = new JobBenefitAdapter(getContext(), taoLabelVoList);
                    rvJobBenefit.setAdapter(benefitAdapter);
                    LinearLayoutManager manager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                    rvJobBenefit.setLayoutManager(manager2);
                    JobBenefitItemDecortion itemDecortion = new JobBenefitItemDecortion(10);
                    rvJobBenefit.addItemDecoration(itemDecortion);
                    rvJobBenefit.setVisibility(View.VISIBLE);
                } else {
                    rvJobBenefit.setVisibility(View.GONE);
                }

                //HR信息
                if (isFairJob) { // 如果是招聘会 隐藏HR信息

                    // The contact fields are filled only in the other branch, so for fair jobs
                    // they stay null.
                    groupHr.setVisibility(View.GONE);

                } else {

                    groupHr.setVisibility(View.VISIBLE);
                    GlideApp.with(getContext()).load(jobDetailItem.getComUserPictureUrl()).loadAvatar().into(ivHRLogo);
                    fbtvHRName.setText(jobDetailItem.getChatPosContactPerson());
                    tvComNameForHr.setText(jobDetailItem.getComShortName());
                    // An empty or null active label falls back to a text chosen by the HR's online
                    // flag.
                    if (jobDetailItem.getActiveLabel() != null && !jobDetailItem.getActiveLabel().isEmpty()) {
                        tvHrActiveState.setText(jobDetailItem.getActiveLabel());
                    } else {
                        tvHrActiveState.setText(jobDetailItem.isChatPosContactPersonIsOnline() ? "刚刚活跃" : "近期内活跃");
                    }
                    //用于更新电话和手机号码
                    isHideMobile = jobDetailItem.isHideMobile();
                    isHidePhone = jobDetailItem.isHidePhone();
                    contactMobile = jobDetailItem.getMobile();
                    contactPhone = jobDetailItem.getPhone();

                    // Decrypts the contacts now if the server already reports this job as applied;
                    // otherwise they stay as received.
                    updateJobDetailContract();
                }

                //标签
                if (jobDetailItem.getPosKeywordList() != null && jobDetailItem.getPosKeywordList().size() > 0) {
                    //显示3行标签
                    tflayoutPosDescriptionTag.setMaxLinesForShow(3);
                    // Keyword tags, limited to three visible lines by the flow layout.
                    tflayoutPosDescriptionTag.setAdapter(new TagAdapter(jobDetailItem.getPosKeywordList(), getContext()));
                } else {
                    tflayoutPosDescriptionTag.setVisibility(View.GONE);
                }


                //所属部门
                if (jobDetailItem.getDepartmentName() != null && !jobDetailItem.getDepartmentName().isEmpty()) {
                    // The department line is shown only for a non-null, non-empty name.
                    tvDepartmentName.setText(String.format("所属部门：%s", jobDetailItem.getDepartmentName()));
                    tvDepartmentName.setVisibility(View.VISIBLE);
                } else {
                    tvDepartmentName.setVisibility(View.GONE);
                }

                //招聘人数
                if (jobDetailItem.getRecruitmentNumber() != 0) {
                    // A count of 0 hides the line. For example, 5 gives "招聘人数：5人".
                    tvRecruitmentNum.setText(String.format("招聘人数：%s人", jobDetailItem.getRecruitmentNumber()));
                    tvRecruitmentNum.setVisibility(View.VISIBLE);
                } else {
                    tvRecruitmentNum.setVisibility(View.GONE);
                }

                //职位描述
                if (jobDetailItem.getDescription() == null || jobDetailItem.getDescription().isEmpty()) {
                    // Hiding tvShowMore here keeps the toggle away when there is no description.
                    tvDuty.setVisibility(View.GONE);
                    tvShowMore.setVisibility(View.GONE);
                } else {
                    tvDuty.setVisibility(View.VISIBLE);
                    tvDuty.setText(jobDetailItem.getDescription());
                }

                //职位count
                if (jobDetailItem.getPosCount() > 0) {
                    // A count of 0 or less still shows 1. A count of 7 shows 7 in the blue font
                    // tag.
                    tvPosCount.setText(Html.fromHtml(String.format("在招职位<font color=\"#0052FF\">%s</font>个", jobDetailItem.getPosCount())));
                } else {
                    tvPosCount.setText(Html.fromHtml("在招职位<font color=\"#0052FF\">1</font>个"));
                }

                //公司信息
                RequestOptions options = new RequestOptions();
                // Placeholder and error both use the circular default company logo.
                options.transform()
                        .placeholder(R.mipmap.icon_default_com_logo_circle)
                        .error(R.mipmap.icon_default_com_logo_circle);
                GlideApp.with(getContext()).load(jobDetailItem.getLogoUrl()).loadR4().apply(options).into(ivComLogo);
                tvComName.setText(jobDetailItem.getComName());
                // Joins company property, staff size and industry with a light separator; see
                // getComLabelHtml.
                tvComTag.setText(Html.fromHtml(getComLabelHtml(jobDetailItem)));

                //公司图位置
                String comUrl = String.format("https://api.map.baidu.com/staticimage?ak=YOUR_BAIDU_MAP_AK&center=%s,%s&markers=%s,%s&markerStyles=l,O,0xFF0000&width=680&height=400&scale=1&zoom=18",
                        jobDetailItem.getLng(), jobDetailItem.getLat(),
                        jobDetailItem.getLng(), jobDetailItem.getLat());

                // The static map request puts longitude before latitude for both the center and
                // the marker, and asks for a 680x400 image at zoom 18.
                Log.e(TAG, "com location: " + jobDetailItem.getLng() + "," + jobDetailItem.getLat());

                // The image goes into a custom target, so the location text is set only on
                // success. On failure the text is hidden and the failure image stays.
                // getWorkLocationStrNew must not be null.
                GlideApp.with(getContext()).load(comUrl).loadR4().
                        placeholder(R.mipmap.job_detail_location_failed).
                        error(R.mipmap.job_detail_location_failed).
                        into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                Log.e(TAG, "onResourceReady: succeed");

                                ivComLocation.setImageDrawable(resource);
                                tvLocation.setText(jobDetailItem.getWorkLocationStrNew());
                                tvLocation.setVisibility(jobDetailItem.getWorkLocationStrNew().isEmpty() ? View.GONE : View.VISIBLE);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                Log.e(TAG, "onResourceReady: failed");
                                // The error drawable is ignored and the failure image is set
                                // directly, so the view shows it whatever Glide passes in.
                                ivComLocation.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.job_detail_location_failed));

                                tvLocation.setVisibility(View.GONE);
                            }
                        });

                //距离
                tvDistance.setVisibility(View.GONE);

                // With a stored location, the distance is computed at once. Without one, location
                // permission is requested and the distance is computed in its success callback.
                if (SPUtils.getInstance().getLocationResult() != null) {
                    String distanceStr = buildDistance(jobDetailItem.getLat(), jobDetailItem.getLng());
                    if (!TextUtils.isEmpty(distanceStr)) {
                        tvDistance.setVisibility(View.VISIBLE);
                        tvDistance.setText(distanceStr);
                    }
                } else {
                    // This opens the load dialog and a location permission request as part of
                    // loading the detail.
                    initPermission(jobDetailItem);
                }

                //底部button信息
                isReserve = result.isReservePos();
                // For a fair job the button is disabled once reserved, the chat button reads "更多"
                // and the bottom HR row is hidden. Otherwise the labels follow the chat and apply
                // states from the server.
                if (isFairJob) {
                    btnDelivery.setText(result.isReservePos() ? "已预约" : "预约该职位");
                    btnDelivery.setEnabled(!result.isReservePos());
                    btnChat.setText("更多");
                    ivBottomHRLog.setVisibility(View.GONE);
                    fbtvBottomHRName.setVisibility(View.GONE);
                    tvBottomActiveState.setVisibility(View.GONE);
                } else {
                    btnChat.setText(result.isChatPos() ? "继续沟通" : "沟通一下");
                    btnDelivery.setText(result.isApplyPos() ? "已投递" : "投递简历");
                    btnDelivery.setEnabled(!result.isApplyPos());
                    GlideApp.with(getContext()).load(jobDetailItem.getComUserPictureUrl()).loadAvatar().into(ivBottomHRLog);
                    fbtvBottomHRName.setText(jobDetailItem.getChatPosContactPerson());
                    if (jobDetailItem.getActiveLabel() != null && !jobDetailItem.getActiveLabel().isEmpty()) {
                        tvBottomActiveState.setText(jobDetailItem.getActiveLabel());
                    } else {
                        tvBottomActiveState.setText(jobDetailItem.isChatPosContactPersonIsOnline() ? "刚刚活跃" : "近期内活跃");
                    }
                }

                // Sent only after every view above is filled, so the data layout appears complete.
                handler.sendEmptyMessage(HANDLER_posData);
            }
        }));
    }

    /**
     * Returns "" when there is no stored location, when either job coordinate is exactly 0, or
     * when either stored coordinate equals Double.MIN_VALUE. Otherwise it returns a text in whole
     * kilometres.
     */
    @SuppressLint("DefaultLocale")
    private String buildDistance(double itemLat, double itemLng) {
        String distanceStr = "";
        LocationResult locationResult = SPUtils.getInstance().getLocationResult();

        if (locationResult == null) {
            return distanceStr;
        }

        // A job coordinate of exactly 0 counts as missing, so no distance is shown for it.
        if (itemLat == 0
                || itemLng == 0) {
            return distanceStr;
        }

        double oLat = locationResult.getLat();
        double oLon = locationResult.getLng();

        // Double.MIN_VALUE is the smallest positive double, not the most negative, and equality
        // means only that exact stored value is rejected.
        if (oLat == Double.MIN_VALUE
                || oLon == Double.MIN_VALUE) {
            return distanceStr;
        }

        // LocationDistance takes longitude before latitude for both points; the result is treated
        // as kilometres by the buckets below.
        double distance = LocationDistance.getDistance(itemLng, itemLat, oLon, oLat);

        // Values under 1 and over 100 get fixed texts, and everything between is rounded up. For
        // example, 3.2 gives 4km and 1.0 gives 1km.
        if (distance < 1) {
            //距您当前位置<1km
            distanceStr = "距您当前位置<1km";
        } else if (distance > 100) {
            //距您当前位置>100km
            distanceStr = "距您当前位置>100km";
        } else {
            distanceStr = String.format("距您当前位置%dkm", (int) Math.ceil(distance));
        }

        return distanceStr;
    }


    /**
     * The response is shown five at a time. Success, server error and client error each send
     * HANDLER_posRecommend once, so the data layout never waits on this list.
     */
    public void getRecommendJobList() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getRecommendJobList(false, "5", posNum, 1, 15, new SimpleCallBack(this, new ProcessCallBack<RecommendJobResult>() {
            @Override
            public void onProcessResult(RecommendJobResult result) {

                // The result is read without a null check; an empty or null list hides the whole
                // section.
                if (result.getPosList() != null && result.getPosList().size() > 0) {
                    mRecommendJobList = result.getPosList();

                    // A new list always starts at page 0.
                    mRecommendJobPn = 0;
                    List<RecommendJobItem> recommendJobLists = buildRecommendJobList(mRecommendJobPn);

                    initRecommendJobView(recommendJobLists);

                    groupRecommend.setVisibility(View.VISIBLE);

                    // With exactly five items the button stays, and changeRecommendJobList keeps
                    // returning page 0.
                    if (mRecommendJobList.size() < 5) {
                        tvChange.setVisibility(View.GONE);
                    }
                } else {
                    //不显示小模块
                    groupRecommend.setVisibility(View.GONE);
                }

                handler.sendEmptyMessage(HANDLER_posRecommend);
            }

            @Override
            public boolean onProcessOtherCode(int code, RecommendJobResult result, String msg) {
                // A failed request also reports back, so the detail is not held up by it.
                handler.sendEmptyMessage(HANDLER_posRecommend);
                return super.onProcessOtherCode(code, result, msg);
            }

            @Override
            public boolean onProcessClientError(Throwable e) {
                handler.sendEmptyMessage(HANDLER_posRecommend);
                return super.onProcessClientError(e);
            }
        }));
    }

    /**
     * A list of five or fewer items is returned whole. Longer lists are cut into pages of five, as
     * a subList view of mRecommendJobList. With 12 items, page 0 is items 0 to 4, page 1 is 5 to 9
     * and page 2 is 10 and 11.
     */
    private List<RecommendJobItem> buildRecommendJobList(int page) {
        return mRecommendJobList.size() > 5 ? mRecommendJobList.subList(page * 5, Math.min(mRecommendJobList.size(), (page + 1) * 5)) : mRecommendJobList;
    }

    /**
     * The tag order must match the icon order in PosInfoTagAdapter, which picks icons by position
     * 0 to 3. Empty or null entries are still added and then hidden by that adapter.
     */
    private void buildPosTagInfo(JobDetailItem posDetail) {
        if (posDetail != null) {
            List<String> tags = new ArrayList<>();
            tags.add(posDetail.getWorkLocationStr());
            tags.add(posDetail.getReqWorkYearStr());
            tags.add(posDetail.getReqDegreeStr());
            // Only salary type 4 adds the fourth tag, which is why position 3 gets the allowance
            // icon.
            if (posDetail.getSalary_type() == 4) {
                tags.add("津贴");
            }
            tflayoutPosTag.setAdapter(new PosInfoTagAdapter(tags, getContext()));
        }
    }

    /**
     * Builds HTML for Html.fromHtml from up to three non-empty parts. A separator goes only
     * between parts present. Property "P", staff "50" and no industry give "P" + separator +
     * "50人". A null detail gives "".
     */
    private String getComLabelHtml(JobDetailItem posDetail) {
        if (posDetail != null) {
            StringBuilder html = new StringBuilder();
            if (!TextUtils.isEmpty(posDetail.getComPropertyStr())) {
                html.append(posDetail.getComPropertyStr());
            }

            if (!TextUtils.isEmpty(posDetail.getEmployeeNumber())) {
                if (html.length() > 0) {
                    // The separator is added only when something already precedes it, so no
                    // leading separator appears.
                    html.append("<font color='#ECEDF2'>丨</font>");
                }
                html.append(posDetail.getEmployeeNumber());
                html.append("人");
            }

            if (!TextUtils.isEmpty(posDetail.getComIndustryStr())) {
                if (html.length() > 0) {
                    html.append("<font color='#ECEDF2'>丨</font>");
                }
                html.append(posDetail.getComIndustryStr());
            }
            return html.toString();
        }
        return "";
    }

    /**
     * One ButterKnife handler for every clickable view, dispatched by view id.
     */
    @OnClick({R.id.iv_back_jobDetailFragment, R.id.iv_share_jobDetailFragment, R.id.iv_collect_jobDetailFragment,
            R.id.btn_delivery_jobDetailFragment, R.id.btn_chat_jobDetailFragment, R.id.tv_showMore_jobDetailFragment,
            R.id.iv_comLocation_jobDetailFragment, R.id.view_touchAreaForComInfo_jobDetailFragment, R.id.btn_connect_jobDetailFragment,
            R.id.tv_change_jobDetailFragment, R.id.tv_topTipsDownload_jobDetailFragment, R.id.iv_closeTopTips_jobDetailFragment
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            //返回键
            case R.id.iv_back_jobDetailFragment:
                // Closes the host activity, not just this fragment.
                getActivity().finish();
                break;
            //职位海报
            case R.id.iv_share_jobDetailFragment:
                LogUtil.takeBehaviorLog("per:app:posPoster:click", "posId", String.valueOf(posId));
                showJobSharePop();
                break;
            //收藏
            case R.id.iv_collect_jobDetailFragment:
                LogUtil.takeBehaviorLog("per:app:pos:favor", "posId", String.valueOf(posId));
                doCollectAction();
                break;
            //投简历
            case R.id.btn_delivery_jobDetailFragment:

                // The button is also disabled after success, but these flags block a second
                // request independently of that.
                if (isFairJob) {// 如果是招聘会
                    if (!isReserve) {//没有预约
                        reservationJob();
                    }
                } else {
                    if (!isApplyPos) {
                        pickResumeToSubmit();
                        LogUtil.takeBehaviorLog("per:app:pos:apply", "posId", String.valueOf(posId));
                    }
                }
                break;
            //聊天沟通
            case R.id.btn_chat_jobDetailFragment:
                // Fair jobs skip chatting and open IndexActivity with the bundle built from 3.
                if (isFairJob) {
                    ActivityUtil.startActivity(IndexActivity.newBundle(3), IndexActivity.class);
                } else {
                    LogUtil.takeBehaviorLog("per:app:pos:chat", "posId", String.valueOf(posId));
                    // Type 1 marks a chat-button request; chatComUsersCallBack opens the chat page
                    // only for this type.
                    getChatComUsers(1);
                }
                break;
            //电话联系
            case R.id.btn_connect_jobDetailFragment:
                // The contact numbers are shown only after the completeness, optimization and
                // applied checks all pass.
                LogUtil.takeBehaviorLog("per:app:pos:contact", "posId", String.valueOf(posId));

                //1将用户各项资料(完善度)进行检查
                checkComplete();
                break;
            //展开
            case R.id.tv_showMore_jobDetailFragment:
                // Switches between the 20-line cap and a 999-line limit that in practice shows the
                // whole text.
                if (isShowMore) {
                    tvShowMore.setText("查看更多");
                    tvDuty.setMaxLines(20);
                } else {
                    tvShowMore.setText("收起");
                    tvDuty.setMaxLines(999);
                }
                isShowMore = !isShowMore;
                break;
            //换一换
            case R.id.tv_change_jobDetailFragment:
                LogUtil.takeBehaviorLog("per:app:pos:change");
                // indexNewPosAdapter and mRecommendJobList must already be set, which happens once
                // recommendations arrive.
                changeRecommendJobList();
                break;
            //位置导航
            case R.id.iv_comLocation_jobDetailFragment:
                // Opens the route page with the company name, address and coordinates from the
                // detail.
                planToRoutePage();
                break;
            //公司详情
            case R.id.view_touchAreaForComInfo_jobDetailFragment:
                // comId is 0 until the detail arrives.
                ActivityUtil.startActivity(JobComDetailActivity.newBundle(String.valueOf(comId)), JobComDetailActivity.class);
                LogUtil.takeBehaviorLog("per:app:pos:entetComDetail", "comId", String.valueOf(comId));
                break;
            case R.id.tv_topTipsDownload_jobDetailFragment:
                LogUtil.takeBehaviorLog("per:app:pos:PandaDownload:download", "posId", String.valueOf(posId));
                // Reads the URL from jobDetailItem, which must be loaded by the time this is
                // tapped.
                ActivityUtil.startActivity(WebLinkActivity.newBundle(jobDetailItem.getPandaUrl(), "熊猫进厂", false, false), WebLinkActivity.class);
                break;
            case R.id.iv_closeTopTips_jobDetailFragment:
                // Hides the tips only on this screen; the detail request sets the group again if
                // it runs.
                groupTopTips.setVisibility(View.GONE);
                LogUtil.takeBehaviorLog("per:app:pos:PandaDownload:close", "posId", String.valueOf(posId));
                break;
        }

    }

    private void showContactPop() {
        // A new popup is built on each call with the contact numbers as currently stored, less
        // any number that the HR hid.
        ContactPop contactPop = new ContactPop(getActivity(), Gravity.BOTTOM);
        // An empty string replaces a hidden number, so the popup receives "" for that field.
        contactPop.setMobile(isHideMobile ? "" : contactMobile);
        contactPop.setPhone(isHidePhone ? "" : contactPhone);
        if (!contactPop.isShowing()) {
            contactPop.show(viewPop);
        }
    }

    /**
     * Benefit dialog at the bottom of the screen, full width, with a three-column grid. It is
     * built on the first call and reused afterwards, so later calls only show it again.
     */
    @SuppressWarnings("ConstantConditions")
    private void showBenefitDialog() {
        LogUtil.takeBehaviorLog("per:app:pos:tag:click", "posId", String.valueOf(posId));

        // The close button and list are set up once; later calls skip straight to show().
        if (dialog == null) {
            dialog = new Dialog(getContext(), R.style.DialogBottom);
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_benefit, null, false);
            //关闭
            ImageView ivClose = contentView.findViewById(R.id.iv_close_benefitDialog);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.takeBehaviorLog("per:app:pos:tag:close", "posId", String.valueOf(posId));

                    dialog.dismiss();
                }
            });

            //福利列表
            RecyclerView rvBenefitList = contentView.findViewById(R.id.rv_benefitList_benefitDialog);
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            rvBenefitList.setLayoutManager(manager);
            // Adds 6dp on every side of each cell, so neighbouring cells sit 12dp apart.
            DialogItemDecortion decortion = new DialogItemDecortion(ScreenUtils.dip2px(getContext(), 6));
            rvBenefitList.addItemDecoration(decortion);
            // Uses the fragment's taoLabelVoList at build time; its items can open this same
            // dialog, but the adapter's click check stops a second show while it is visible.
            JobBenefitAdapter adapter = new JobBenefitAdapter(getContext(), taoLabelVoList);
            rvBenefitList.setAdapter(adapter);

            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            // getWindow is not null once setContentView has run, which the suppression annotation
            // relies on.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }

        dialog.show();

    }

    /**
     * Builds a fresh layout manager and adapter on each call and binds the adapter to rvRecommend.
     * A tap passes the posNums of the current page, plus the tapped position, to
     * JobItemListActivity.
     */
    private void initRecommendJobView(List<RecommendJobItem> itemList) {

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        rvRecommend.setLayoutManager(manager);
        indexNewPosAdapter = new IndexNewPosAdapter();
        indexNewPosAdapter.bindToRecyclerView(rvRecommend);
        // Shown while the adapter holds no data.
        indexNewPosAdapter.setEmptyView(R.layout.layout_status_com_load);
        indexNewPosAdapter.setNewData(itemList);

        indexNewPosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A null item for the position ends the handler without opening anything.
                RecommendJobItem item = (RecommendJobItem) adapter.getItem(position);

                if (item == null) {
                    return;
                }
                // The log records this screen's posId, not the tapped recommendation's.
                LogUtil.takeBehaviorLog("per:app:pos:recommendPos", "posId", String.valueOf(posId));

                // Built from the adapter's current page, so the next screen can page through up to
                // five jobs starting at the tapped one.
                ArrayList<String> postList = new ArrayList<>();
                for (RecommendJobItem recommendJobItem : indexNewPosAdapter.getData()) {
                    postList.add(recommendJobItem.getPosNum());
                }

                ActivityUtil.startActivity(JobItemListActivity.getBundle(postList, position, false, false), JobItemListActivity.class);
            }
        });
    }

    /**
     * Only fair jobs send the reservation; for others the call does nothing. Success marks the job
     * reserved and disables the button.
     */
    public void reservationJob() {
        if (isFairJob) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).reservationFairJob(String.valueOf(posId), new SimpleCallBack<>(getContext(), new ProcessCallBack<String>() {
                @Override
                public void onProcessResult(String s) {
                    isReserve = true;
                    btnDelivery.setText("已预约");
                    btnDelivery.setEnabled(false);
                    showToastTips("预约成功");
                }

                @Override
                public boolean onProcessOtherCode(int code, String errorCode, String errorMsg) {
                    // For a CODE_FAILED response, errorCode picks the next step: the optimize
                    // dialog, the resume-completion dialog or a toast. Any other code shows
                    // errorMsg as a toast.
                    if (code == HttpStatusCode.CODE_FAILED) {
                        switch (errorCode) {
                            case "notoptimized":
                                showOptimizeDialog();
                                break;
                            case "uncomplete":
                                showNoResumeDialog(COMPLETE_FROM_reservation);
                                break;
                            default:
                                ToastUtil.showShort(errorMsg);
                        }
                    } else {
                        ToastUtil.showShort(errorMsg);
                    }
                    return super.onProcessOtherCode(code, errorCode, errorMsg);
                }
            }, true));
        }
    }

    /**
     * The positive button logs according to from, then calls gotoComplete. The negative button
     * only logs and dismisses. Touching outside does not close the dialog.
     */
    public void showNoResumeDialog(String from) {
        new SimpleDialog.Builder(getContext()).title("您的简历未完善\n完善后，求职效率更高")
                .titleGravity(Gravity.CENTER)
                .withPositiveContent("立即完善", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // from is compared to the COMPLETE_FROM constants; optimize and
                        // reservation match no case and log nothing.
                        switch (from) {
                            case COMPLETE_FROM_call:
                                LogUtil.takeBehaviorLog("per:app:resume:phoneperfect");
                                break;
                            case COMPLETE_FROM_chat:
                                LogUtil.takeBehaviorLog("per:app:resume:chatperfect");
                                break;
                            case COMPLETE_FROM_delivery:
                                LogUtil.takeBehaviorLog("per:app:resume:applyperfect");
                                break;
                        }
                        BaseApplication.getInstance().gotoComplete();
                        dialog.dismiss();
                    }
                })
                .withNegativeContent("稍后完善", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        LogUtil.takeBehaviorLog("per:app:pos:Improvelater", "posId:", String.valueOf(posId));

                        dialog.dismiss();

                    }
                })
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * A token login returns the resume sections' completion flags.
     */
    private void checkComplete() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).tokenLogin(new SimpleCallBack<>(this, new ProcessCallBack<LoginResult>() {
            @Override
            public void onProcessResult(LoginResult loginResult) {

                // All four sections must be complete to continue to the optimize check in contact
                // mode. Any incomplete one opens the resume dialog tagged as a call.
                if (loginResult.isBasicComplete()
                        && loginResult.isEducationComplete()
                        && loginResult.isWorkComplete()
                        && loginResult.isIntentInComplete()
                ) {
                    showOptimizeDialog(true);
                } else {
                    showNoResumeDialog(COMPLETE_FROM_call);
                }
            }
        }));
    }


    /**
     * Non-contact variant: when no optimize items are pending, nothing further happens.
     */
    public void showOptimizeDialog() {
        showOptimizeDialog(false);
    }


    /**
     * Fetches the pending optimize count. A count above 0 opens a dialog that cannot be cancelled
     * and names the count, for example 3. With no pending items and isContract true, it either
     * prompts to apply or shows the contacts.
     */
    public void showOptimizeDialog(boolean isContract) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getOptimize(new SimpleCallBack<>(this, new ProcessCallBack<OptimizeResult>() {
                    @Override
                    public void onProcessResult(OptimizeResult result) {
                        // A null detail object counts as nothing pending and falls through to the
                        // contact branch.
                        if (result.getPerResumeOptimizeDetailVo() != null
                                && result.getPerResumeOptimizeDetailVo().getTotalWaitOptimizeCount() > 0) {
                            new SimpleDialog.Builder(getContext())
                                    .title(String.format("简历审核人员发现您的简历有%s项待优化项。优化后，方便HR更好的了解您",
                                            result.getPerResumeOptimizeDetailVo().getTotalWaitOptimizeCount()))
                                    .titleGravity(Gravity.CENTER)
                                    .withPositiveContent("立即优化", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            LogUtil.takeBehaviorLog("per:app:pos:NowOptimize", "posId:", String.valueOf(posId));

                                            ActivityUtil.startActivity(OptimizeActivity.class);
                                            dialog.dismiss();
                                        }
                                    })
                                    .withNegativeContent("稍后优化", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            LogUtil.takeBehaviorLog("per:app:pos:LaterOptimize", "posId:", String.valueOf(posId));

                                            dialog.dismiss();

                                        }
                                    })
                                    .show()
                                    .setCancelable(false);
                        } else {
                            //检查完成
                            if (isContract) {
                                // Contacts are shown only after applying, so an unapplied seeker
                                // gets an apply prompt that runs pickResumeToSubmit.
                                if (!isApplyPos) {
                                    new SimpleDialog.Builder(getContext())
                                            .title("投递简历后\n方可查看HR的联系方式喔")
                                            .titleGravity(Gravity.CENTER)
                                            .titleColor(ResourceUtils.getColor(R.color.text_color_333333))
                                            .withPositiveContent("立即投递", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    pickResumeToSubmit();
                                                    LogUtil.takeBehaviorLog("per:app:pos:Nowapply", "posId", String.valueOf(posId));
                                                    dialog.dismiss();
                                                }
                                            })
                                            .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    LogUtil.takeBehaviorLog("per:app:pos:Nowquit", "posId", String.valueOf(posId));

                                                    dialog.dismiss();
                                                }
                                            })
                                            .build()
                                            .show();
                                } else {
                                    // Both numbers hidden is checked before both empty. If only
                                    // one is hidden, the popup still opens with that number blank.
                                    if (isHideMobile && isHidePhone) {
                                        showToastTips("HR设置了联系电话为保密，可通过直聊联系他/她");
                                        return;
                                    }

                                    // After applying, these are the decrypted values, so an empty
                                    // result after decryption also ends here.
                                    if (TextUtils.isEmpty(contactMobile) && TextUtils.isEmpty(contactPhone)) {
                                        showToastTips("该HR未设置联系方式，可通过直聊联系他/她");
                                        return;
                                    }

                                    showContactPop();

                                }
                            }
                        }
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, OptimizeResult result, String errorMsg) {
                        // CODE_FAILED means the resume is not ready; the dialog is tagged
                        // optimize, so its positive button logs nothing.
                        if (code == HttpStatusCode.CODE_FAILED) {
                            showNoResumeDialog(COMPLETE_FROM_optimize);
                        }
                        return super.onProcessOtherCode(code, result, errorMsg);
                    }
                }));
    }


    /**
     * Picks the resume to apply with. A single resume is submitted directly, and several open a
     * picker with the server's default id. A null result or an empty list does nothing.
     */
    public void pickResumeToSubmit() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getResumeList(new SimpleCallBack<>(getContext(), new ProcessCallBack<ResumeItem.ResumeItemResult>() {
                    @Override
                    public void onProcessResult(ResumeItem.ResumeItemResult resumeItemResult) {
                        if (resumeItemResult != null
                                && resumeItemResult.getPerResumeList().size() > 0) {
                            // With one resume, no dialog is shown and its id is sent with posId.
                            if (resumeItemResult.getPerResumeList().size() == 1) {
                                submitResumeApply(String.valueOf(posId), String.valueOf(resumeItemResult.getPerResumeList().get(0).getId()));
                            } else {
                                showPickResumeDialog(resumeItemResult.getPerResumeList(), String.valueOf(resumeItemResult.getDefaultId()));
                            }
                        }
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, ResumeItem.ResumeItemResult resumeItemResult, String errorMsg) {
                        // CODE_FAILED opens the resume-completion dialog tagged delivery.
                        if (code == HttpStatusCode.CODE_FAILED) {
                            showNoResumeDialog(COMPLETE_FROM_delivery);
                        }
                        return super.onProcessOtherCode(code, resumeItemResult, errorMsg);
                    }
                }, true));
    }

    /**
     * An empty or null list returns at once. The list must be an ArrayList, because it is cast for
     * the dialog's factory.
     */
    public void showPickResumeDialog(List<ResumeItem> resumeList, String defaultId) {
        if (resumeList == null || resumeList.size() == 0) {
            return;
        }

        ResumeDefaultDialog resumeDefaultDialog = ResumeDefaultDialog.newInstance(String.valueOf(defaultId), (ArrayList<ResumeItem>) resumeList, true);
        // Choosing a resume in the dialog submits the application with that resume's id.
        resumeDefaultDialog.setOnResumeChangeListener(new ResumeDefaultDialog.OnResumeChangeListener() {
            @Override
            public void onResumeChangeListener(ResumeItem resumeItem) {
                submitResumeApply(String.valueOf(posId), String.valueOf(resumeItem.getId()));
            }
        });
        // Shown through the host activity's fragment manager under the tag
        // "showPickResumeToSubmit".
        resumeDefaultDialog.show(getActivity().getSupportFragmentManager(), "showPickResumeToSubmit");
    }

    /**
     * Success marks the job applied, keeps the resume id for chatting and disables the button. It
     * then decrypts contacts, starts a type-2 chat, posts a conversation-list update and asks the
     * host BaseActivity to show its intent dialog. The posId parameter shadows the field.
     */
    public void submitResumeApply(String posId, final String resumeId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .applyJobPos(posId, resumeId,
                        new SimpleCallBack<>(getContext(), new ProcessCallBack<String>() {
                            @Override
                            public void onProcessResult(String s) {

                                // Setting isApplyPos first lets updateJobDetailContract, two steps
                                // later, store the decrypted numbers.
                                isApplyPos = true;
                                // Later getChatComUsers calls send this id.
                                mResumeId = resumeId;
                                btnDelivery.setText("已投递");
                                btnDelivery.setEnabled(false);

                                //投递后解密联系方式
                                updateJobDetailContract();
                                showToastTips("投递成功");
                                //投递成功后调用一次沟通
                                getChatComUsers(2);
                                //投递成功后通知会话列表更新
                                EventBus.getDefault().post(new MessageEvent<>("ConversationListUpdateSucceed", new String[]{posId}));

                                //弹框提示切换找职意向
                                ((BaseActivity) mActivity).showChangeFindJobIntentDialog();
                            }

                            @Override
                            public boolean onProcessOtherCode(int code, String errorCode, String errorMsg) {
                                // "apply_warn_twice" counts as already applied: the button and
                                // contacts are updated as on success, but no chat, event or intent
                                // dialog follows.
                                if (code == HttpStatusCode.CODE_FAILED) {

                                    switch (errorCode) {
                                        case "apply_failure_non":
                                            showNoResumeDialog(COMPLETE_FROM_delivery);
                                            break;
                                        case "apply_failure_unaudit":
                                            showOptimizeDialog();
                                            break;
                                        //重复投递
                                        case "apply_warn_twice":
                                            isApplyPos = true;
                                            btnDelivery.setText("已投递");
                                            btnDelivery.setEnabled(false);
                                            //投递后解密联系方式
                                            updateJobDetailContract();
                                            ToastUtil.showShort(errorMsg);
                                            break;
                                        default:
                                            ToastUtil.showShort(errorMsg);
                                    }
                                } else {
                                    ToastUtil.showShort(errorMsg);
                                }

                                return super.onProcessOtherCode(code, errorCode, errorMsg);
                            }
                        })
                );

    }


    //更新职位详情电话和手机号码
    public void updateJobDetailContract() {
        // Both values are decrypted with DecryptUtil.decryptValue and the key given here. The
        // results replace the fields only when isApplyPos is true, so before applying the fields
        // keep the values the server sent.
        String mobile = DecryptUtil.decryptValue("YOUR_CONTACT_DECRYPT_KEY", contactMobile);
        String phone = DecryptUtil.decryptValue("YOUR_CONTACT_DECRYPT_KEY", contactPhone);
        // Called from the detail callback, after a successful apply and after a duplicate-apply
        // answer; each time it decrypts the current field values.
        if (isApplyPos) {
            contactMobile = mobile;
            contactPhone = phone;
        }
    }

    /*
     * 查询可以沟通的com用户
     */
    public void getChatComUsers(final int initiateChatMsgType) {
        // Only errors thrown while building or sending the request are caught here; failures in
        // the callbacks are not.
        try {
            // Sends posId, a null second argument, the request type and mResumeId, which is null
            // unless an apply succeeded on this screen.
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getChatComUsers(String.valueOf(posId), null, initiateChatMsgType, mResumeId, new SimpleCallBack(getContext(), new ProcessCallBack<String>() {
                @Override
                public void onProcessResult(String result) {
                    // The success body is a raw JSON string parsed into ChatComUsers with Gson.
                    ChatComUsers chatComUsers = new Gson().fromJson(result, ChatComUsers.class);
                    chatComUsersCallBack(chatComUsers, initiateChatMsgType);
                }

                @Override
                public boolean onProcessOtherCode(int code, String errorCode, String errorMsg) {
                    if (code == HttpStatusCode.CODE_FAILED) {
                        // A null errorCode becomes "" so the switch reaches the default toast.
                        switch (errorCode == null ? "" : errorCode) {
                            case "notoptimized":
                                showOptimizeDialog();
                                break;
                            case "uncomplete":
                                // Type 1 came from the chat button, so it is tagged chat; any
                                // other type, such as 2 after applying, is tagged delivery.
                                showNoResumeDialog(initiateChatMsgType == 1 ? COMPLETE_FROM_chat : COMPLETE_FROM_delivery);
                                break;
                            default:
                                ToastUtil.showShort(errorMsg);
                        }
                    } else {
                        ToastUtil.showShort(errorMsg);
                    }
                    return super.onProcessOtherCode(code, errorCode, errorMsg);
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void planToRoutePage() {
        try {
            // If jobDetailItem is still null, the thrown exception is caught and printed, and
            // nothing opens.
            ActivityUtil.startActivity(PlanComRouteActivity.newBundle(jobDetailItem.getComName(), jobDetailItem.getWorkLocationStrNew(), jobDetailItem.getLat(), jobDetailItem.getLng()), PlanComRouteActivity.class);
            LogUtil.takeBehaviorLog("per:app:pos:map");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the load dialog and asks for location permission anchored to viewPop. On success,
     * buildDistance reads the stored location again, so a distance appears only if a location is
     * stored by then.
     */
    private void initPermission(final JobDetailItem mJobItemDetail) {
        showLoadDialog();
        mLocationPermission = new LocationPermission(getActivity(), viewPop);
        mLocationPermission.setOnListener(new LocationPermission.OnListener() {
            @Override
            public void requestSuccess() {
                dismissLoadDialog();
                String distanceStr = buildDistance(mJobItemDetail.getLat(), mJobItemDetail.getLng());
                if (!TextUtils.isEmpty(distanceStr)) {
                    tvDistance.setVisibility(View.VISIBLE);
                    tvDistance.setText(distanceStr);
                }

            }

            @Override
            public void requestFail() {
                dismissLoadDialog();
            }
        });
        // Both callbacks close the load dialog, so it stays up until the permission request
        // finishes.
        mLocationPermission.request();
    }

    public void chatComUsersCallBack(final ChatComUsers chatComUsers, final int initiateChatMsgType) {
        // Only a type 1 (chat button) request opens a chat page. It uses the first returned
        // company user, so nothing opens when that list is empty. The key is "<comUserId>_<perUserId>",
        // e.g. 123 and 456 give "123_456".
        if (initiateChatMsgType == 1 && !chatComUsers.getComUserList().isEmpty()) {
            ChatComUsersItem chatComUsersItem = chatComUsers.getComUserList().get(0);
            LoginResult loginResult = SPUtils.getInstance().getLoginResult();
            String chatPosKey = chatComUsersItem.getComUserId() + "_" + loginResult.getPerUserId();

            // The chat id gets a "com_" prefix here, which updateChatParamsCallBack removes before
            // opening the chat.
            updateChatPosParams(chatPosKey, String.valueOf(jobDetailItem.getPosId()), "com_" + chatComUsersItem.getComUserId(), chatComUsersItem.getNickname(), chatComUsersItem.getComShortName());
        }

        // This runs for every returned user and every request type, including type 2 after
        // applying. The ChatPosition carries the job fields from jobDetailItem.
        for (ChatComUsersItem chatComUsersItem : chatComUsers.getComUserList()) {
            EaseUtil.straightTalk(chatComUsersItem, new ChatPosition(jobDetailItem.getPosName(),
                    jobDetailItem.getPosId(),
                    jobDetailItem.getPosNum(),
                    jobDetailItem.getFreDate(),
                    jobDetailItem.getReqWorkYear(),
                    jobDetailItem.getReqDegree(),
                    jobDetailItem.getWorkLocationStr(),
                    jobDetailItem.getSalaryStr(),
                    jobDetailItem.getPropertyStr())
            );
        }
    }

    /**
     * Registers the chat key with posId on the server; only success opens the chat page.
     */
    public void updateChatPosParams(final String chatKey, String posId, final String chatUserId, final String chatUserName, final String comShortName) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).updateChatPosParams(chatKey, posId, new SimpleCallBack<>(getContext(), new ProcessCallBack() {
            @Override
            public void onProcessResult(Object result) {
                updateChatParamsCallBack(chatUserId, chatUserName, comShortName);
            }
        }, true));
    }

    /**
     * Removes every "com_" in the id, so "com_123" becomes "123". Errors while opening the chat
     * are caught and printed.
     */
    public void updateChatParamsCallBack(String comUserId, String comNickname, String comShortName) {
        try {
            btnChat.setText("继续沟通");
            PerChatActivity.gotoPerChatActivity(getContext(), comUserId.replace("com_", ""), comNickname, comShortName, jobDetailItem.getComUserPictureUrl(), String.valueOf(jobDetailItem.getComId()));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /*
     * 收藏、取消职位
     */
    public void doCollectAction() {
        // posId is 0 until the detail arrives, so taps before then do nothing.
        if (posId != 0) {

            // The current flag decides between the unfavorite and favorite requests; it changes
            // only in their success callbacks.
            if (isCollected) {
                //取消收藏
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).unFavoritePosAction(String.valueOf(posId), new SimpleCallBack<>(getContext(), new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String s) {
                        isCollected = false;
                        showToastTips("取消收藏成功");
                        // The event tag ends with a space, so a subscriber must compare against
                        // the exact same string.
                        updateCollectStatus();
                        //通知职位列表点击收藏
                        EventBus.getDefault().post(new MessageEvent<>("EVENT_COLLECT_POS_CHANGED ", new Serializable[]{posNum, isCollected}));
                    }
                }));
            } else {
                //收藏
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).doFavoritePosAction(String.valueOf(posId), new SimpleCallBack<>(getContext(), new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String s) {
                        isCollected = true;
                        showToastTips("收藏成功");
                        updateCollectStatus();
                        //通知职位列表点击收藏
                        EventBus.getDefault().post(new MessageEvent<>("EVENT_COLLECT_POS_CHANGED ", new Serializable[]{posNum, isCollected}));
                    }

                }, true));
            }
        }
    }


    /**
     * Sets the filled or outline collect icon from isCollected.
     */
    public void updateCollectStatus() {
        Drawable drawable;
        if (isCollected) {
            drawable = getResources().getDrawable(R.mipmap.icon_per_job_collect);
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_per_job_un_collect);
        }
        ivCollect.setImageDrawable(drawable);

    }

    /**
     * Builds a new share popup on every call and keeps it in jobSharePop, so initStoragePermission
     * can reach it later. Four share values are logged with a target label: two under their own
     * name, and WECHAT_TIME_LINE and DOWNLOAD as moments and local. Any other value is not logged.
     */
    private void showJobSharePop() {
        jobSharePop = new JobSharePop((BaseActivity) getActivity(), Gravity.BOTTOM);
        jobSharePop.setPosId(posNum);
        if (!jobSharePop.isShowing()) {
            jobSharePop.show(viewPop);

            // The listener is attached only when the popup was just shown.
            jobSharePop.setOnResumeOutListener(new JobSharePop.OnResumeOutListener() {
                @Override
                public void onResumeOut(String value) {
                    if (value.equals("wechat")) {
                        LogUtil.takeBehaviorLog("per:app:posPoster:share", "posId", String.valueOf(posId), "to", "wechat");
                    }
                    if (value.equals("WECHAT_TIME_LINE")) {
                        LogUtil.takeBehaviorLog("per:app:posPoster:share", "posId",
                                String.valueOf(posId), "to", "moments");
                    }
                    if (value.equals("qq")) {
                        LogUtil.takeBehaviorLog("per:app:posPoster:share", "posId", String.valueOf(posId), "to", "qq");
                    }
                    if (value.equals("DOWNLOAD")) {
                        LogUtil.takeBehaviorLog("per:app:posPoster:share", "posId", String.valueOf(posId), "to", "local");
                    }

                }

                @Override
                public void askStoragePermission() {
                    // The popup asks for storage before saving the poster; a grant leads back to
                    // initStoragePermission.
                    requestStoragePermissions();
                }
            });
        }
    }

    /**
     * With N items there are ceil(N / 5) pages; the index advances until the last page, then wraps
     * to 0. For 12 items that is 3 pages, 0, 1, 2, 0. For 5 items it stays 0.
     */
    private void changeRecommendJobList() {
        if (mRecommendJobPn < (int) Math.ceil(mRecommendJobList.size() / 5.0) - 1) {
            mRecommendJobPn++;
        } else {
            mRecommendJobPn = 0;
        }

        List<RecommendJobItem> recommendJobLists = buildRecommendJobList(mRecommendJobPn);
        // Reuses the adapter from initRecommendJobView and only swaps its data.
        indexNewPosAdapter.setNewData(recommendJobLists);
    }

    //请求存储权限
    private void requestStoragePermissions() {

        // If both storage permissions are already granted, the poster is saved at once without a
        // system request.
        if (BaseApplication.getInstance().checkPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        )) {
            initStoragePermission();
        } else {
            // When SPUtils.isPermissionStorage returns true, an explanation popup comes before the
            // system request; otherwise the request starts directly.
            if (SPUtils.getInstance().isPermissionStorage()) {
                showPermissionsPop();
            } else {
                JobDetailFragmentPermissionsDispatcher.initStoragePermissionWithPermissionCheck(this);
            }
        }
    }

    /**
     * Confirming in the explanation popup starts the system request, and cancelling only closes
     * it.
     */
    private void showPermissionsPop() {
        try {
            PermissionsPop permissionsPop = new PermissionsPop(mActivity, Gravity.BOTTOM);
            permissionsPop.setTitle("申请存储权限");
            permissionsPop.setContent("为了满足移动应用程度最基本的正常运行，确保您能上传、保存、发送、缓存图片等文件，示例应用需要您授权使用存储权限，若您不同意，不影响使用其他功能。");
            permissionsPop.setOnListener(new PermissionsPop.OnListener() {
                @Override
                public void onClick() {
                    permissionsPop.dismiss();
                    JobDetailFragmentPermissionsDispatcher.initStoragePermissionWithPermissionCheck(JobDetailFragment.this);
                }

                @Override
                public void onCancel() {
                    permissionsPop.dismiss();

                }
            });
            if (!permissionsPop.isShowing()) {
                permissionsPop.show(viewPop, false);
            }
        } catch (Exception e) {
            // If building or showing the popup throws, the system request starts directly, so the
            // request still happens.
            JobDetailFragmentPermissionsDispatcher.initStoragePermissionWithPermissionCheck(this);
            e.printStackTrace();
        }
    }


    //储存卡的权限
    @NeedsPermission({
            // Runs once both storage permissions are held. The poster is saved only if the share
            // popup still exists and is showing.
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void initStoragePermission() {

        if (jobSharePop != null) {
            if (jobSharePop.isShowing()) {
                jobSharePop.downPic();
            }
        }

    }

    /**
     * Called when the system will no longer ask for storage. Offers to open the app settings
     * through SettingUtil, or to cancel.
     */
    @OnNeverAskAgain({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void guideToSetting() {
        new SimpleDialog.Builder(getContext()).title("此功能需要存储权限").withPositiveContent("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SettingUtil.GoToSetting(mActivity);
            }
        }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }


    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the generated dispatcher, which calls the matching annotated
        // method.
        JobDetailFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Binds each benefit's picture and label. An item tap opens the fragment's benefit dialog
     * unless it is already showing.
     */
    private class JobBenefitAdapter extends RecyclerView.Adapter<JobBenefitAdapter.MyViewHolder> {
        private List<JobDetailItem.taoLabelVo> mList;
        private Context context;
        private RequestOptions options;

        public JobBenefitAdapter(Context context, List<JobDetailItem.taoLabelVo> mList) {
            this.mList = mList;
            this.context = context;

            // Images get rounded corners with a radius of R.dimen.dp_4, and the 44dp default logo
            // as placeholder and error image.
            int imgRadius = (int) getResources().getDimension(R.dimen.dp_4);
            options = new RequestOptions().transform(new CornersTransform(imgRadius));
            options.placeholder(R.mipmap.icon_default_com_logo_44dp)
                    .error(R.mipmap.icon_default_com_logo_44dp);
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_benefit, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            GlideApp.with(context)
                    .load(mList.get(position).getPicUrl())
                    .apply(options)
                    .into(holder.ivJobBenefitPic);

            holder.tvJobBenefitText1.setText(mList.get(position).getTaoLabel());
            // The first text view gets the whole label. The second gets everything after the first
            // four characters, so a six-character label puts its last two there. Labels of four or
            // fewer characters hide it.
            if (mList.get(position).getTaoLabel().length() > 4) {
                holder.tvJobBenefitText2.setVisibility(View.VISIBLE);
                holder.tvJobBenefitText2.setText(mList.get(position).getTaoLabel().substring(4));
            } else {
                holder.tvJobBenefitText2.setVisibility(View.GONE);
            }

            holder.clayoutBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the dialog when it does not exist yet or exists but is hidden, so taps
                    // while it shows do nothing.
                    if (dialog == null) {
                        showBenefitDialog();
                    } else if (!dialog.isShowing()) {
                        showBenefitDialog();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // mList must not be null; the detail callback builds this adapter only for a non-empty
            // list.
            return mList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView ivJobBenefitPic;
            TextView tvJobBenefitText1;
            TextView tvJobBenefitText2;
            ConstraintLayout clayoutBg;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                ivJobBenefitPic = itemView.findViewById(R.id.iv_benefitPic_benefitItems);
                tvJobBenefitText1 = itemView.findViewById(R.id.tv_benefitText_benefitItems);
                tvJobBenefitText2 = itemView.findViewById(R.id.tv_benefitText2_benefitItems);
                clayoutBg = itemView.findViewById(R.id.clayout_bg_benefitItems);
            }
        }
    }


    /**
     * Draws the first tag row. The icon is chosen by position, so the tag order set in
     * buildPosTagInfo matters, and positions past 3 keep the layout's own icon.
     */
    private class PosInfoTagAdapter extends FlowLayoutCompact.TagAdapter<String> {

        public PosInfoTagAdapter(Context context) {
            super(context);
        }

        public PosInfoTagAdapter(List<String> tags, Context context) {
            super(tags, context);
        }

        @Override
        public View getView(TagFlowLayoutCompact parent, int position, String tag) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pos_info_item, null);
            LinearLayout linearLayout = view.findViewById(R.id.layout_pos_info_item);

            ImageView mIcon = view.findViewById(R.id.mIcon);
            TextView mTitle = view.findViewById(R.id.mTitle);

            // Sets 14dp right and 6dp bottom margins on the returned item.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, ScreenUtils.dip2px(mContext, 14), ScreenUtils.dip2px(mContext, 6));
            linearLayout.setLayoutParams(params);

            // Empty or null tags are hidden but keep their position, so later tags still get the
            // right icon.
            linearLayout.setVisibility(TextUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);

            if (position == 0) {
                mIcon.setImageResource(R.mipmap.icon_job_detail_address);
            } else if (position == 1) {
                mIcon.setImageResource(R.mipmap.icon_job_detail_work_time);
            } else if (position == 2) {
                mIcon.setImageResource(R.mipmap.icon_job_detail_degress);
            } else if (position == 3) {
                mIcon.setImageResource(R.mipmap.icon_job_detail_jintie);
            }

            mTitle.setText(tag);

            // Returns the inner layout found by id, not the inflated root.
            return linearLayout;
        }

        /**
         * Tags cannot be selected; this always reports false.
         */
        @Override
        public boolean setSelected(int position, String o) {
            return false;
        }
    }

    /**
     * Draws keyword tags as small text chips with 8dp right and bottom margins.
     */
    private class TagAdapter extends FlowLayoutCompact.TagAdapter<String> {


        public TagAdapter(Context context) {
            super(context);
        }

        public TagAdapter(List<String> tags, Context context) {
            super(tags, context);
        }

        @Override
        public View getView(TagFlowLayoutCompact parent, int position, String tag) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_item_small_2, null);
            TextView mTextView = view.findViewById(R.id.layout_pick_item);

            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, ScreenUtils.dip2px(mContext, 0), ScreenUtils.dip2px(mContext, 8), ScreenUtils.dip2px(mContext, 8));
            mTextView.setLayoutParams(params);

            mTextView.setText(tag);
            return mTextView;
        }

        @Override
        public boolean setSelected(int position, String o) {
            return false;
        }
    }

    /**
     * Adds the same space on all four sides of every grid cell in the benefit dialog.
     */
    class DialogItemDecortion extends RecyclerView.ItemDecoration {

        private int space;

        public DialogItemDecortion(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            outRect.left = space;
            outRect.right = space;
            outRect.top = space;
            outRect.bottom = space;
        }
    }

    /**
     * Adds space only on the left and right, so the horizontal benefit list has even gaps and no
     * vertical padding.
     */
    public class JobBenefitItemDecortion extends RecyclerView.ItemDecoration {

        private int space;

        public JobBenefitItemDecortion(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            outRect.left = space;
            outRect.right = space;
        }
    }


}
