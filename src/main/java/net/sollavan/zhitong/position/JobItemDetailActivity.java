/*
 * Shows the details of one job posting and lets the user collect it, apply with a resume, reserve
 * it (job-fair postings), share it, view contacts, or start chats with the company's HR users. A
 * JobPosDetailContract presenter is created in initData, handed back through setPresenter, and
 * then calls the view methods here; each callback reads its result from the presenter and updates
 * the screen. updateJobDetailData is the main render step: it fills texts and tags, asks for
 * location permission to show a distance, draws the company marker on a map, and derives contact
 * numbers once the apply state is known. onClick sends each tap either to a presenter action or to
 * a local popup or dialog, and isFairJob switches the bottom buttons to reservation. Recommended
 * jobs are paged locally five at a time, and the map view is forwarded the activity lifecycle.
 */
package net.sollavan.zhitong.position;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.LocationDistance;
import net.sollavan.zhitong.common.VerticalAlignImageSpan;
import net.sollavan.zhitong.data.result.ChatComUsers;
import net.sollavan.zhitong.data.result.ChatComUsersItem;
import net.sollavan.zhitong.data.result.ChatPosition;
import net.sollavan.zhitong.data.result.ComContactHr;
import net.sollavan.zhitong.data.result.JobDetailItem;
import net.sollavan.zhitong.data.result.JobDetailResult;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.OptimizeResult;
import net.sollavan.zhitong.data.result.PosContractItem;
import net.sollavan.zhitong.data.result.PosContractResult;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.data.result.RecommendJobResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.im.widget.EasePickHRDialog;
import net.sollavan.zhitong.loader.CornersTransform;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.me.ContactPop;
import net.sollavan.zhitong.me.JobSharePop;
import net.sollavan.zhitong.me.MyResumeActivity;
import net.sollavan.zhitong.me.OptimizeActivity;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.Presenter.JobPosDetailPresenter;
import net.sollavan.zhitong.position.adapter.IndexNewPosAdapter;
import net.sollavan.zhitong.position.contract.JobPosDetailContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.DecryptUtil;
import net.sollavan.zhitong.util.EaseUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.PhoneUtils;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.permission.LocationPermission;
import net.sollavan.zhitong.widget.FakeBoldTextView;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.dialog.ResumeDefaultDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

/**
 * The activity is the presenter's view and also the one click listener for every tappable control;
 * onClick tells them apart by view id.
 */
@Deprecated
public class JobItemDetailActivity extends BaseActivity implements JobPosDetailContract.View, View.OnClickListener {
    /**
     * Keys shared by the newBundle factories, onNewIntent and handleIntent. A key a bundle leaves
     * out reads back as the default given at each get call: 0, false, null or the empty string.
     */
    private static final String BUNDLE_KEY_JOB_PRO_ID = "BUNDLE_KEY_JOB_PRO_ID";
    private static final String BUNDLE_KEY_JOB_COM_ID = "BUNDLE_KEY_JOB_COM_ID";
    private static final String BUNDLE_KEY_JOB_POS_ID = "BUNDLE_KEY_JOB_POS_ID";
    private static final String BUNDLE_KEY_IS_FAIR = "BUNDLE_KEY_IS_FAIR";
    private static final String BUNDLE_KEY_IS_PER_COMMEND = "BUNDLE_KEY_IS_PER_COMMEND";
    private static final String BUNDLE_KEY_BACK_ACTIVITY_NAME = "BUNDLE_KEY_BACK_ACTIVITY_NAME";
    /**
     * Assigned only in setPresenter, not in initData. Every view callback and most click cases
     * dereference it, so they depend on setPresenter having run first.
     */
    private JobPosDetailContract.Presenter mPresenter;

    /**
     * Only the fair-job newBundle sets prodId and comId, so other entry points leave them 0. These
     * ids and the flags below are passed to the presenter when it is created and again in
     * onNewIntent.
     */
    private int prodId;
    private int comId;
    private String posItemId;
    private boolean isFairJob;
    /**
     * An empty string means no number is known, the HR hid it, or the user has not applied yet.
     */
    private String contactPhone = "";
    private String contactMobile = "";
    /**
     * Read in finish, where only the value "CollectPosActivity" leads to a result being set.
     */
    private String backActivityName = "";
    private boolean isShowBusiness = false;
    /**
     * Full recommendation list from updatePosListData. changeRecommendJobList and
     * buildRecommendJobList slice it into pages of five, and it is set before the recommendation
     * section is made visible.
     */
    private List<RecommendJobItem> mRecommendJobList;

    private LinearLayout mLinearLayoutContent;
    private View mLoadingStatusView;
    private TextView mBottomRightTips;
    private LinearLayout mLinearLayoutFairContact;
    private LinearLayout mLlPosName;
    private TextView mJobPosName;
    private TextView mJobPosPay;
    private TagFlowLayoutCompact mJobPosTagInfo;
    private TextView mJobPosRequireLabel;
    private TextView mJobCompanyName;
    private TextView mJobCompanyLabel;
    private TextView mJobContractStatus;
    private ImageView mJobPosContractAvatar;
    private LinearLayout mLineaLayoutCollect;
    private LinearLayout mJobContractBtn;
    private TagFlowLayoutCompact mJobPosKeywordList;
    private TextView tvDepartmentName;
    private TextView mJobPosRecruitmentNumber;
    private TextView mJobPosIntroduce;
    private TextView mBottomLeftTips;
    private FakeBoldTextView mJobContractName;
    private TextView mTextViewTitle;
    /**
     * Measured once in initView and combined with heightStart in the scroll listener to decide
     * when the name row has moved under the title bar.
     */
    private int height; //服务岗位名称height
    private int heightStart; //服务岗位名称距离屏幕顶部height
    //当开启了地址位置定位权限后，视图变化
    private ImageView mJobCompanyLog;
    private MapView mJobCompanyMapView;
    private TextView mComDistance;
    private BaiduMap mBaiduMap;
    private BitmapDescriptor mIconLocateMarker;
    private LocationPermission mLocationPermission;
    private TextView mOtherTextView;
    @BindView(R.id.iv_bottomAvatar_jobItemDetailActivity)
    ImageView ivBottomAvatar;
    @BindView(R.id.fbtv_bottomName_jobItemDetailActivity)
    FakeBoldTextView fbtvBottomName;
    private LinearLayout mLinearLayoutGuess;
    private RecyclerView mRecyclerView;
    private IndexNewPosAdapter indexNewPosAdapter;
    private View mViewPop;
    @BindView(R.id.job_out_pop)
    View mRlHeadCommon;
    /**
     * Read from BUNDLE_KEY_IS_PER_COMMEND and only passed on to the presenter.
     */
    private boolean isPerCommend;
    /**
     * Stays false until updateJobResumeStatus runs.
     */
    private boolean isApplyPos;
    /**
     * Copied from the contact result in updateJobDetailContract. The contact button shows the
     * secrecy message only when both are true.
     */
    private boolean isHideMobile;
    private boolean isHidePhone;
    @BindView(R.id.recyclerView_jobBenifit_detailJobActivity)
    RecyclerView recyclerViewJobBenefit;
    /**
     * Shared by the horizontal benefit row and the benefit dialog's grid. initData sets it to an
     * empty list, so it is non-null before any detail arrives.
     */
    private List<JobDetailItem.taoLabelVo> taoLabelVoList;
    /**
     * Built lazily by showBenefitDialog and reused after that. updateJobDetailData sets it back to
     * null when a new benefit list arrives, so the next tap rebuilds it with the new list.
     */
    private Dialog dialog;
    @BindView(R.id.tv_active_jobItemDetailActivity)
    TextView tvActive;
    @BindView(R.id.tv_scrollTips_jobItemDetailActivity)
    TextView tvScrollTips;
    @BindView(R.id.tv_posCount_jobItemDetailActivity)
    TextView tvPosCount;
    @BindView(R.id.tv_job_share)
    View mViewJobShare;
    /**
     * Copied from the detail in updateJobDetailData so the scroll listener can put it in the title
     * bar.
     */
    private String posName;
    private int posNum;
    @BindView(R.id.recommend_change)
    TextView mRecommendChange;
    /**
     * Zero-based page index into mRecommendJobList, reset to 0 whenever a new list arrives.
     */
    private int mRecommendJobPn = 0;
    @BindView(R.id.job_detail_pos_job_introduce_loadMore)
    TextView mIntroduceLoadMore; //查看更多
    private int introMaxLines = 19; //职位介绍初始默认最大行数
    /**
     * Flipped by the load-more click; buildPosIntroView reads it to choose the expanded or the
     * collapsed state.
     */
    private Boolean isOpenIntro = false; //是否默认展开职位介绍
    @BindView(R.id.head_common_layout)
    RelativeLayout mRlTitle;
    /**
     * Middle-dot separator placed between requirement parts in getJobPosRequireLabel.
     */
    private final String LABEL_DOT = "·";

    public static final int RESULT_CODE = 0xbb;

    /**
     * Smallest entry point: only the position id is set, and every other key falls back to its
     * default when read.
     */
    public static Bundle newBundle(String posId) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_JOB_POS_ID, posId);
        return bundle;
    }

    /**
     * Adds the recommendation flag, which is only passed on to the presenter.
     */
    public static Bundle newBundle(String posId, boolean isPerCommend) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_JOB_POS_ID, posId);
        bundle.putBoolean(BUNDLE_KEY_IS_PER_COMMEND, isPerCommend);
        return bundle;
    }

    /**
     * Adds the name of the calling screen, which finish compares with "CollectPosActivity".
     */
    public static Bundle newBundle(String posId, String backActivityName) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_JOB_POS_ID, posId);
        bundle.putString(BUNDLE_KEY_BACK_ACTIVITY_NAME, backActivityName);
        return bundle;
    }

    /**
     * Entry point for a job-fair posting. isFairJob true hides the title-bar collect control in
     * initView and turns the bottom buttons into browse and reserve actions.
     */
    public static Bundle newBundle(int prodId, int comId, String posId, boolean isFairJob) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_JOB_PRO_ID, prodId);
        bundle.putInt(BUNDLE_KEY_JOB_COM_ID, comId);
        bundle.putString(BUNDLE_KEY_JOB_POS_ID, posId);
        bundle.putBoolean(BUNDLE_KEY_IS_FAIR, isFairJob);
        return bundle;
    }

    /**
     * Reuses this instance for another posting. New extras replace the current ids, the loading
     * cover is shown again, and the presenter reloads; updateJobDetailData hides the cover when
     * the data arrives. An intent without extras reloads the current ids.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            prodId = bundle.getInt(BUNDLE_KEY_JOB_PRO_ID, 0);
            comId = bundle.getInt(BUNDLE_KEY_JOB_COM_ID, 0);
            posItemId = bundle.getString(BUNDLE_KEY_JOB_POS_ID);
            isFairJob = bundle.getBoolean(BUNDLE_KEY_IS_FAIR, false);
            isPerCommend = bundle.getBoolean(BUNDLE_KEY_IS_PER_COMMEND, false);
            backActivityName = bundle.getString(BUNDLE_KEY_BACK_ACTIVITY_NAME, "");
        }
        mLoadingStatusView.setVisibility(View.VISIBLE);
        mPresenter.updateJobPosPresenterParams(isPerCommend, prodId, comId, posItemId, isFairJob);
    }

    /**
     * Restores the ids from saved state when it exists, and initializes the map SDK with the
     * BD09LL coordinate type before the map in buildCompanyMapView is used.
     */
    @Override
    protected void handleIntent(Bundle savedInstanceState) {
        super.handleIntent(savedInstanceState);
        if (savedInstanceState != null) {
            prodId = savedInstanceState.getInt(BUNDLE_KEY_JOB_PRO_ID, 0);
            comId = savedInstanceState.getInt(BUNDLE_KEY_JOB_COM_ID, 0);
            posItemId = savedInstanceState.getString(BUNDLE_KEY_JOB_POS_ID);
            isFairJob = savedInstanceState.getBoolean(BUNDLE_KEY_IS_FAIR, false);
            isPerCommend = savedInstanceState.getBoolean(BUNDLE_KEY_IS_PER_COMMEND, false);
            backActivityName = savedInstanceState.getString(BUNDLE_KEY_BACK_ACTIVITY_NAME, "");
        }

        // A link's posId query parameter overrides any restored posItemId. A URI without that
        // parameter sets posItemId to null, because getQueryParameter returns null for a missing
        // key.
        Uri data = getIntent().getData();
        if (data != null) {
            posItemId = data.getQueryParameter("posId");
        }

        //在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        //设置坐标系
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The empty list keeps the benefit adapter's list non-null until a detail with benefits
        // replaces it.
        taoLabelVoList = Collections.emptyList();
        // The new presenter is not stored here; mPresenter is set only when setPresenter is called
        // with it.
        new JobPosDetailPresenter(this, prodId, comId, posItemId, isFairJob, isPerCommend);
    }

    /**
     * Looks up views, sets fake-bold text on headings, and wires click and scroll listeners.
     * Clicks for every control listed here end up in onClick.
     */
    @Override
    public void initView() {
        mOtherTextView = (TextView) findViewById(R.id.head_title_other);
        mLoadingStatusView = findViewById(R.id.loading_status_layout);
        mLinearLayoutContent = (LinearLayout) findViewById(R.id.job_detail_pos_content);
        mLinearLayoutFairContact = (LinearLayout) findViewById(R.id.job_detail_pos_fair_layout);
        mBottomLeftTips = (TextView) findViewById(R.id.job_detail_pos_bottom_left_tips);
        mBottomRightTips = (TextView) findViewById(R.id.job_detail_pos_bottom_right_tips);
        mLlPosName = (LinearLayout) findViewById(R.id.ll_pos_name);
        mJobPosName = (TextView) findViewById(R.id.job_detail_pos_name);
        mJobPosName.getPaint().setFakeBoldText(true);
        mJobPosPay = (TextView) findViewById(R.id.job_detail_pos_payroll);
        mJobPosPay.getPaint().setFakeBoldText(true);
        mJobPosTagInfo = (TagFlowLayoutCompact) findViewById(R.id.job_detail_pos_tag_info);
        mJobPosRequireLabel = (TextView) findViewById(R.id.job_detail_pos_requireLabel);
        mJobCompanyLog = (ImageView) findViewById(R.id.job_detail_pos_company_log);
        mJobCompanyName = (TextView) findViewById(R.id.job_detail_pos_company_name);
        mJobCompanyLabel = (TextView) findViewById(R.id.job_detail_pos_company_label);
        mJobCompanyMapView = (MapView) findViewById(R.id.job_detail_pos_company_mapView);
        mComDistance = (TextView) findViewById(R.id.job_detail_pos_company_distance);
        mJobPosContractAvatar = (ImageView) findViewById(R.id.job_detail_pos_contract_avatar);
        mJobContractName = (FakeBoldTextView) findViewById(R.id.job_detail_pos_contract_name);
        mJobContractStatus = (TextView) findViewById(R.id.job_detail_pos_contract_status);
        mJobContractBtn = (LinearLayout) findViewById(R.id.job_detail_pos_contract_btn);
        mJobPosKeywordList = (TagFlowLayoutCompact) findViewById(R.id.job_detail_pos_job_posKeywordList);
        tvDepartmentName = (TextView) findViewById(R.id.tv_departmentName_jobItemDetailActivity);
        mJobPosRecruitmentNumber = (TextView) findViewById(R.id.job_detail_pos_recruitment_number);
        mJobPosIntroduce = (TextView) findViewById(R.id.job_detail_pos_job_introduce);
        mLinearLayoutGuess = (LinearLayout) findViewById(R.id.guess_like_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recommend_view_page);
        mViewPop = findViewById(R.id.pop);
        TextView mTextView1 = (TextView) findViewById(R.id.job_detail_section_1);
        TextView mTextView3 = (TextView) findViewById(R.id.job_detail_section_3);
        TextView mTextView4 = (TextView) findViewById(R.id.job_detail_section_4);
        mTextView1.getPaint().setFakeBoldText(true);
        mTextView3.getPaint().setFakeBoldText(true);
        mTextView4.getPaint().setFakeBoldText(true);
        // The title-bar extra control carries no text; updateCollectStatus gives it only a left
        // icon.
        mOtherTextView.setText("");
        mOtherTextView.setEnabled(true);
        mOtherTextView.setTextColor(ResourceUtils.getColor(R.color.text_color_333333));
        mOtherTextView.setOnClickListener(this);
        // Fair postings hide the title-bar control that toggles collection, so its onClick case
        // cannot be reached for them.
        if (isFairJob) {
            mOtherTextView.setVisibility(View.GONE);
        }

        //滚动事件处理
        NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.job_detail_pos_nestView);
        //底部操作
        LinearLayout mLlSendResumeOrContract = (LinearLayout) findViewById(R.id.job_detail_pos_sendResumeOrContract);
        LinearLayout mLlCompayDetail = (LinearLayout) findViewById(R.id.job_detail_pos_compay_detail);
        mLineaLayoutCollect = (LinearLayout) findViewById(R.id.job_detail_pos_collect);
        ImageButton headTitleBack = (ImageButton) findViewById(R.id.head_title_back);
        mTextViewTitle = (TextView) findViewById(R.id.head_title_content);
        headTitleBack.setOnClickListener(this);
        mLlCompayDetail.setOnClickListener(this);
        nestedScrollView.setNestedScrollingEnabled(false);

        // Measured once, before any scroll, for the threshold in the listener below.
        height = ScreenUtils.getViewHeight(mLlPosName);
        // On every scroll the listener reads the name row's y on screen and either shows posName
        // in the title or clears the title.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                // 获得在整个屏幕内的绝对坐标
                mLlPosName.getLocationOnScreen(location);
                // The first scroll event stores the row's y as heightStart; later events compare
                // against it, so the baseline is wherever the row was at that first callback.
                int y = location[1];
                // 记录初始位置
                if (heightStart == 0) heightStart = y;
                // 职位名称滚出后在标题栏显示
                if (y <= ((heightStart - height) - ScreenUtils.dip2px(JobItemDetailActivity.this, 15))) {
                    mTextViewTitle.setText(posName);
                } else {
                    mTextViewTitle.setText("");
                }
            }
        });

        mLineaLayoutCollect.setOnClickListener(this);
        mLlSendResumeOrContract.setOnClickListener(this);
        mJobContractBtn.setOnClickListener(this);
        mViewJobShare.setOnClickListener(this);
        mIntroduceLoadMore.setOnClickListener(this); //查看更多
        mRecommendChange.setOnClickListener(this);  //换一批
    }

    /**
     * Stores the presenter and calls bindPresenter on it right away.
     */
    @Override
    public void setPresenter(JobPosDetailContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    /**
     * Main render callback. It hides the loading cover first, so the cover goes away even when the
     * result or its detail is null; in that case nothing else changes. The other steps share one
     * try block, so an exception in any step skips every later step and is only printed.
     */
    @Override
    @SuppressLint("CheckResult")
    public void updateJobDetailData() {
        mLoadingStatusView.setVisibility(View.GONE);
        JobDetailResult mJobDetailResult = mPresenter.getJobDetailResult();
        if (mJobDetailResult == null || mJobDetailResult.getPosDetail() == null) return;
        final JobDetailItem mJobItemDetail = mJobDetailResult.getPosDetail();
        try {
            // Content is shown before it is filled. posName is copied into a field so the scroll
            // listener can use it in the title.
            mLinearLayoutContent.setVisibility(View.VISIBLE);

            //头部自定义标签，供滚动显示
            posName = mJobItemDetail.getPosName();
            posNum = mJobItemDetail.getPosNum();

            //职位名称
            mJobPosName.setText(mJobItemDetail.getPosName());

            //职位薪资
            mJobPosPay.setText(mJobItemDetail.getSalaryStr());

            //职位属性标签
            buildPosTagInfo(mJobItemDetail);

            //公司名称
            mJobCompanyName.setText(mJobItemDetail.getComName());

            //Check distance permission and build distance
            initPermission(mJobItemDetail);

            //在招职位
            if (mJobItemDetail.getPosCount() > 0) {
                // A count above 0 is shown inside a blue font tag; a count of 0 or less is shown
                // as 1.
                tvPosCount.setText(Html.fromHtml(String.format("在招职位<font color=\"#0052FF\">%s</font>个", mJobItemDetail.getPosCount())));
            } else {
                tvPosCount.setText(Html.fromHtml("在招职位<font color=\"#0052FF\">1</font>个"));
            }

            //职位年龄和语言
            String mRequireLabelResult = getJobPosRequireLabel(mJobItemDetail);
            // An empty age and language label hides its row instead of leaving a blank line.
            if (!TextUtils.isEmpty(mRequireLabelResult)) {
                mJobPosRequireLabel.setVisibility(View.VISIBLE);
                mJobPosRequireLabel.setText(mRequireLabelResult);
            } else {
                mJobPosRequireLabel.setVisibility(View.GONE);
            }

            //公司标签
            String mLabel = getComLabelHtml(mJobItemDetail);
            // The label holds HTML font tags for the separators, so it is parsed with
            // Html.fromHtml rather than set as plain text.
            mJobCompanyLabel.setText(Html.fromHtml(mLabel));

            //职位介绍
            int recruitmentNumber = mJobItemDetail.getRecruitmentNumber();
            // One opening or none hides the department and headcount rows and raises the intro
            // limit to 20 lines. Otherwise introMaxLines keeps its current value (19 at start, or
            // 20 if an earlier render set it), and setMaxLines is not called here.
            if (recruitmentNumber <= 1) {
                tvDepartmentName.setVisibility(View.GONE);
                mJobPosRecruitmentNumber.setVisibility(View.GONE);
                introMaxLines = 20;
                mJobPosIntroduce.setMaxLines(introMaxLines);
            } else {
                // Without a department name only the department row is hidden; the headcount row
                // still shows, e.g. "招聘人数：3人".
                if (mJobItemDetail.getDepartmentName() != null && !mJobItemDetail.getDepartmentName().isEmpty()) {
                    tvDepartmentName.setText(String.format("所属部门：%s", mJobItemDetail.getDepartmentName()));
                } else {
                    tvDepartmentName.setVisibility(View.GONE);
                }
                mJobPosRecruitmentNumber.setText(String.format("招聘人数：%s人", recruitmentNumber));
            }
            // Replaces the literal four-character text backslash-r-backslash-n with a real
            // newline; a null description becomes empty text.
            mJobPosIntroduce.setText(mJobItemDetail.getDescription() == null ? "" : mJobItemDetail.getDescription().replace("\\r\\n", "\n"));

            //职位介绍 查看更多异步获取是否超过规定行数
            mContentView.post(new Runnable() {
                @Override
                public void run() {
                    // Runs after the text has been laid out, when getLineCount reflects the new
                    // text. Only when it exceeds introMaxLines does the load-more link appear, and
                    // buildPosIntroView then applies the collapsed or expanded state.
                    if (mJobPosIntroduce.getLineCount() > introMaxLines) {
                        mIntroduceLoadMore.setVisibility(View.VISIBLE);
                        buildPosIntroView();
                    }
                }
            });
            //急聘，兼职，实习图标
            buildJobPosNameEndIcon(mJobItemDetail);
            // One set of placeholder and error images serves both copies of the HR avatar, the
            // contact card and the bottom bar.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.icon_default_com_logo_circle)
                    .error(R.mipmap.icon_default_com_logo_circle);
            GlideApp.with(getContext())
                    .load(mJobItemDetail.getComUserPictureUrl())
                    .loadCircleCompanyLog()
                    .apply(options)
                    .into(mJobPosContractAvatar);
            // An empty contact name falls back to the fixed department text, and the online flag
            // picks one of two activity texts. The bottom bar below repeats the same two choices.
            mJobContractName.setText(TextUtils.isEmpty(mJobItemDetail.getChatPosContactPerson()) ? "人力资源部" : mJobItemDetail.getChatPosContactPerson());
            mJobContractStatus.setText(mJobItemDetail.isChatPosContactPersonIsOnline() ? "刚刚活跃" : "近期内活跃");
            //联系方式
            GlideApp.with(getContext())
                    .load(mJobItemDetail.getComUserPictureUrl())
                    .loadCircleCompanyLog()
                    .apply(options)
                    .into(ivBottomAvatar);
            fbtvBottomName.setText(TextUtils.isEmpty(mJobItemDetail.getChatPosContactPerson()) ? "人力资源部" : mJobItemDetail.getChatPosContactPerson());
            tvActive.setText(mJobItemDetail.isChatPosContactPersonIsOnline() ? "刚刚活跃" : "近期内活跃");
            // Fair postings relabel both bottom buttons and hide the contact row; collect state
            // and apply state are not applied to them.
            if (isFairJob) {
                mBottomLeftTips.setText("更多在招");
                mBottomRightTips.setText("预约该职位");
                mLinearLayoutFairContact.setVisibility(View.GONE);
            } else {
                updateCollectStatus(mJobDetailResult.isCollectionStatus());
                // This must run before updateJobDetailContract at the end of this method, because
                // contact numbers are copied there only when isApplyPos is true.
                updateJobResumeStatus(mJobDetailResult.isApplyPos());
                mLinearLayoutFairContact.setVisibility(View.VISIBLE);
                // An existing chat changes only the right button's text; otherwise that text is
                // left as it is.
                if (mJobDetailResult.isChatPos()) {
                    mBottomRightTips.setText("继续沟通");
                }
            }

            //福利待遇标签
            if (mJobItemDetail.getTaoLabelVoList() != null && mJobItemDetail.getTaoLabelVoList().size() > 0) {
                // dialog is cleared so the next benefit tap rebuilds the dialog with this list.
                // Three or more benefits also show the scroll hint.
                taoLabelVoList = mJobItemDetail.getTaoLabelVoList();
                dialog = null;
                if (mJobItemDetail.getTaoLabelVoList().size() >= 3) {
                    tvScrollTips.setVisibility(View.VISIBLE);
                } else {
                    tvScrollTips.setVisibility(View.GONE);
                }
                // A new adapter and layout manager are set on each render, but the decoration is
                // added only when there is none yet, so spacing does not pile up over reloads.
                recyclerViewJobBenefit.setAdapter(new JobBenefitAdapter(this, taoLabelVoList));
                recyclerViewJobBenefit.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                if (recyclerViewJobBenefit.getItemDecorationCount() == 0) {
                    recyclerViewJobBenefit.addItemDecoration(new JobBenefitItemDecortion(10));
                }
                recyclerViewJobBenefit.setVisibility(View.VISIBLE);
            } else {
                tvScrollTips.setVisibility(View.GONE);
                recyclerViewJobBenefit.setVisibility(View.GONE);
            }
            //技能关键词
            if (mJobItemDetail.getPosKeywordList() != null && mJobItemDetail.getPosKeywordList().size() > 0) {
                // Keyword chips are limited to three lines; a posting with no keywords hides the
                // list.
                mJobPosKeywordList.setMaxLinesForShow(3);
                mJobPosKeywordList.setAdapter(new TagAdapter(mJobItemDetail.getPosKeywordList(), this));
            } else {
                mJobPosKeywordList.setVisibility(View.GONE);
            }
            // The company logo gets rounded corners with a radius of the dp_4 dimension, in
            // pixels.
            int dp4 = (int) getResources().getDimension(R.dimen.dp_4);
            RequestOptions options2 = new RequestOptions().transform(new CornersTransform(dp4));
            options2.placeholder(R.mipmap.icon_default_com_logo_44dp)
                    .error(R.mipmap.icon_default_com_logo_44dp);
            GlideApp.with(getContext())
                    .load(mJobItemDetail.getLogoUrl())
                    .apply(options2)
                    .into(mJobCompanyLog);

            //获取联系方式
            updateJobDetailContract();

            //构建公司地图
            buildCompanyMapView(mJobItemDetail);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a non-null detail, always adds three labels in a fixed order (location, work years,
     * degree), plus the allowance label when getSalary_type() returns 4. PosInfoTagAdapter picks
     * each icon by position and hides empty labels, so an empty location still takes index 0 and
     * the order of icons stays right.
     */
    private void buildPosTagInfo(JobDetailItem mJobItemDetail) {
        if (mJobItemDetail != null) {
            List<String> labels = new ArrayList<>();
            labels.add(mJobItemDetail.getWorkLocationStr());
            labels.add(mJobItemDetail.getReqWorkYearStr());
            labels.add(mJobItemDetail.getReqDegreeStr());
            if (mJobItemDetail.getSalary_type() == 4)
                labels.add("津贴");
            mJobPosTagInfo.setAdapter(new PosInfoTagAdapter(labels, this));
        }
    }

    //构建职位介绍查看更多操作
    private void buildPosIntroView() {
        // Expanded removes the ellipsis and the line limit and labels the link to collapse;
        // collapsed restores the end ellipsis and introMaxLines and labels it to show more.
        if (isOpenIntro) {
            mJobPosIntroduce.setEllipsize(null);
            mJobPosIntroduce.setMaxLines(Integer.MAX_VALUE);
            mIntroduceLoadMore.setText("收起");
        } else {
            mJobPosIntroduce.setEllipsize(TextUtils.TruncateAt.END);
            mJobPosIntroduce.setMaxLines(introMaxLines);
            mIntroduceLoadMore.setText("查看更多");
        }
    }

    /**
     * Redraws the company location on every call: clears earlier overlays, replaces the marker
     * bitmap, centres the map on the point at zoom 18, and shows the work address in an info
     * window at the point. A null detail changes nothing.
     */
    private void buildCompanyMapView(JobDetailItem mJobDetail) {
        if (mJobDetail != null) {
            double lat = mJobDetail.getLat();
            double lng = mJobDetail.getLng();
            String mAddressStr = mJobDetail.getWorkLocationStrNew();
            mBaiduMap = mJobCompanyMapView.getMap();
            // Without clear, every reload would add another marker and info window to the same
            // map.
            mBaiduMap.clear();
            LatLng point = new LatLng(lat, lng);
            //构建Marker图标
            if (mIconLocateMarker != null) mIconLocateMarker.recycle();
            // The previous descriptor is recycled just before this, so only one marker bitmap is
            // held at a time; onDestroy recycles the last one.
            mIconLocateMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker_red);
            //构建MarkerOption，用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions().position(point).icon(mIconLocateMarker).zIndex(4).draggable(true);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(point, 18f);
            mBaiduMap.animateMapStatus(msu);

            // A tap anywhere on the map opens the route page for this company.
            mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    planToRoutePage();
                }

                @Override
                public boolean onMapPoiClick(MapPoi mapPoi) {
                    return false;
                }
            });

            // All gestures are off and the zoom controls are hidden, so the map is a fixed
            // preview; taps still reach onMapClick.
            mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
            //隐藏缩放控件
            mJobCompanyMapView.showZoomControls(false);


            // The info window's content is a plain TextView on the chat-bubble background at alpha
            // 150 of 255, up to 700px wide, with white 13sp text.
            TextView location = new TextView(getApplicationContext());
            location.setBackgroundResource(R.drawable.ease_chat_pop);
            location.getBackground().setAlpha(150);  // 0~255透明度值
            location.setMaxWidth(700);

            location.setPadding(50, 22, 50, 56);
            location.setText(mAddressStr);
            location.setTextColor(Color.WHITE);
            location.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

            final LatLng ll = point;
            // 显示InfoWindow
            InfoWindow mInfoWindow = new InfoWindow(location, ll, -60);
            // -60 is the info window's y offset in pixels from the point.
            mBaiduMap.showInfoWindow(mInfoWindow);


        }
    }

    /**
     * Returns an empty string when no distance can be given, and a bucketed text otherwise;
     * initPermission shows the text only when it is not empty.
     */
    @SuppressLint("DefaultLocale")
    private String buildDistance(double jobLat, double jobLng) {
        String mDistanceStr = "";
        LocationResult mLocAddr = SPUtils.getInstance().getLocationResult();
        // Job coordinates of exactly 0 count as unknown.
        if (mLocAddr == null || jobLat == 0 || jobLng == 0) return mDistanceStr;
        double curLat = mLocAddr.getLat();
        double curLng = mLocAddr.getLng();
        // Double.MIN_VALUE in the stored location counts as unknown.
        if (curLat == Double.MIN_VALUE || curLng == Double.MIN_VALUE) return mDistanceStr;
        // Each point is passed longitude first, then latitude.
        double value = LocationDistance.getDistance(jobLng, jobLat, curLng, curLat);

        // Below 1 and above 100 give fixed texts; in between the value is rounded up, e.g. 2.3
        // gives 3 and "距您当前位置3km", while exactly 1 gives 1.
        if (value < 1) {
            mDistanceStr = "距您当前位置<1km";
        } else if (value > 100) {
            mDistanceStr = "距您当前位置>100km";
        } else {
            mDistanceStr = String.format("距您当前位置%dkm", (int) Math.ceil(value));
        }
        return mDistanceStr;
    }

    /**
     * Each call shows the load dialog and builds a new LocationPermission bound to mViewPop. The
     * dialog is dismissed on success and on failure; on success the distance is computed from the
     * stored location.
     */
    private void initPermission(final JobDetailItem mJobItemDetail) {
        //申请定位权限
        showLoadDialog();
        mLocationPermission = new LocationPermission(this, mViewPop);
        mLocationPermission.setOnListener(new LocationPermission.OnListener() {
            @Override
            public void requestSuccess() {
                dismissLoadDialog();
                String mDistanceStr = buildDistance(mJobItemDetail.getLat(), mJobItemDetail.getLng());
                // An empty result leaves the distance view as it was, so it stays hidden unless an
                // earlier render showed it.
                if (!TextUtils.isEmpty(mDistanceStr)) {
                    mComDistance.setVisibility(View.VISIBLE);
                    mComDistance.setText(mDistanceStr);
                }
            }

            @Override
            public void requestFail() {
                dismissLoadDialog();
            }
        });
        mLocationPermission.request();
    }

    /**
     * Marker tokens are appended to the name and then covered by image spans. The urgent span
     * covers its own token; the others run from their token to the end of the string. This
     * replaces the plain name set earlier in updateJobDetailData, so it must run after that.
     */
    public void buildJobPosNameEndIcon(JobDetailItem mJobItemDetail) {
        if (mJobItemDetail == null) return;
        String mPosName = mJobItemDetail.getPosName();

        Drawable mUrgent = getResources().getDrawable(R.mipmap.icon_per_job_detail_urgent);
        Drawable mPartTime = getResources().getDrawable(R.mipmap.icon_per_job_detail_part_time);
        Drawable mInternship = getResources().getDrawable(R.mipmap.icon_per_job_detail_internship);

        // Each icon is drawn at 70% of its width and 80% of its height, starting 5px down: a 40x20
        // drawable gets bounds (0, 5, 28, 16).
        mUrgent.setBounds(0, 5, mUrgent.getIntrinsicWidth() * 7 / 10, mUrgent.getIntrinsicHeight() * 8 / 10);
        mPartTime.setBounds(0, 5, mPartTime.getIntrinsicWidth() * 7 / 10, mPartTime.getIntrinsicHeight() * 8 / 10);
        mInternship.setBounds(0, 5, mInternship.getIntrinsicWidth() * 7 / 10, mInternship.getIntrinsicHeight() * 8 / 10);

        VerticalAlignImageSpan mVerticalUrgent = new VerticalAlignImageSpan(mUrgent);
        VerticalAlignImageSpan mVerticalPartTime = new VerticalAlignImageSpan(mPartTime);
        VerticalAlignImageSpan mVerticalInternship = new VerticalAlignImageSpan(mInternship);

        // For a name "Sales" that is urgent and part-time, mPosName becomes "Sales 急聘_icon
        // 兼职_icon". Only the exact property texts 兼职 or 实习 add a token.
        if (mJobItemDetail.isUrgent()) {
            mPosName += " 急聘_icon";
        }
        if (!TextUtils.isEmpty(mJobItemDetail.getPropertyStr())) {
            if (mJobItemDetail.getPropertyStr().equals("兼职")) {
                mPosName += " 兼职_icon";
            } else if (mJobItemDetail.getPropertyStr().equals("实习")) {
                mPosName += " 实习_icon";
            }
        }
        SpannableString mRecruitmentStr = new SpannableString(mPosName);

        // For "Sales 急聘_icon" the urgent span covers indexes 6 to 13, the seven characters of the
        // token.
        if (mPosName.contains("急聘_icon")) {
            mRecruitmentStr.setSpan(mVerticalUrgent,
                    mPosName.lastIndexOf("急聘_icon"), mPosName.lastIndexOf("急聘_icon") + "急聘_icon".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // At most one of these two tokens is present, since they are appended in an if/else.
        if (mPosName.contains("兼职_icon")) {
            mRecruitmentStr.setSpan(mVerticalPartTime,
                    mPosName.lastIndexOf("兼职_icon"), mPosName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (mPosName.contains("实习_icon")) {
            mRecruitmentStr.setSpan(mVerticalInternship,
                    mPosName.lastIndexOf("实习_icon"), mPosName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mJobPosName.setText(mRecruitmentStr);
    }

    @Override
    public void setComDetailsData() {
        mPresenter.getComDetailResult().getComDetail();
    }

    private String getWorkLocationString(JobDetailItem mItem) {
        StringBuilder mLocationStr = new StringBuilder();
        if (!TextUtils.isEmpty(mItem.getProvStr())) {
            mLocationStr.append(mItem.getProvStr());
            mLocationStr.append(LABEL_DOT);
        }
        if (!TextUtils.isEmpty(mItem.getCityName())) {
            mLocationStr.append(mItem.getCityName());
            mLocationStr.append(LABEL_DOT);
        }
        if (!TextUtils.isEmpty(mItem.getTownName())) {
            mLocationStr.append(mItem.getTownName());
            mLocationStr.append(LABEL_DOT);
        }
        if (mLocationStr.toString().length() > 0) {
            return mLocationStr.toString().substring(0, mLocationStr.toString().length() - 1);
        }
        return "";
    }

    /**
     * Shows the presenter's reserve state on the right bottom button. onClick checks the same
     * state to skip reserving again.
     */
    @Override
    public void updateJobReserve() {
        if (mPresenter.getReserveState()) {
            mBottomRightTips.setText("已预约");
        } else {
            mBottomRightTips.setText("预约该职位");
        }
    }

    /**
     * Needs both the contact result and the detail result; if either is null, the contact fields
     * and hide flags stay as they were.
     */
    @Override
    public void updateJobDetailContract() {
        PosContractResult mPosContractResult = mPresenter.getJobDetailContract();
        JobDetailResult mJobDetailResult = mPresenter.getJobDetailResult();

        if (mPosContractResult != null && mJobDetailResult != null) {
            final JobDetailItem mDetail = mJobDetailResult.getPosDetail();
            PosContractItem mContract = mPosContractResult.getContact();
            // The hide flags are refreshed on every call, whether or not the position has been
            // applied to.
            isHideMobile = mContract.isHideMobile();
            isHidePhone = mContract.isHidePhone();
            boolean isHideEmail = mContract.isHideEmail();

            String mMobile = DecryptUtil.decryptValue("<CONTACT_DECRYPT_KEY>", mDetail.getMobile());
            String mPhone = DecryptUtil.decryptValue("<CONTACT_DECRYPT_KEY>", mDetail.getPhone());
            String mEmail = DecryptUtil.decryptValue("<CONTACT_DECRYPT_KEY>", mDetail.getEmail());

            //投递则显示参数
            if (isApplyPos) {
                // A number is copied only after applying, only when it is not hidden and only when
                // it is non-empty. Numbers stored by an earlier call are never cleared here.
                if (!isHideMobile && !TextUtils.isEmpty(mMobile)) {
                    contactMobile = mMobile;
                }
                if (!isHidePhone && !TextUtils.isEmpty(mPhone)) {
                    contactPhone = mPhone;
                }
            }

        }
    }

    /**
     * Sets isApplyPos, which gates contact copying and the contact button. Once applied, the left
     * label and the job_detail_pos_collect view (whose click starts a resume submission) are
     * disabled, so a second apply cannot start from them.
     */
    public void updateJobResumeStatus(boolean isApply) {
        this.isApplyPos = isApply;
        if (isApply) {
            mBottomLeftTips.setText("已投递");
            mBottomLeftTips.setEnabled(false);
            mLineaLayoutCollect.setEnabled(false);
        } else {
            mBottomLeftTips.setText("投递");
            mBottomLeftTips.setEnabled(true);
            mLineaLayoutCollect.setEnabled(true);
        }
    }

    /**
     * Sets the title-bar control's left icon to the collected or the not-collected image, with
     * 10px between icon and text.
     */
    @Override
    public void updateCollectStatus(boolean isCollect) {
        Drawable mDrawable;
        if (isCollect) {
            mDrawable = getResources().getDrawable(R.mipmap.icon_per_job_collect);
        } else {
            mDrawable = getResources().getDrawable(R.mipmap.icon_per_job_un_collect);
        }
        mOtherTextView.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null);
        mOtherTextView.setCompoundDrawablePadding(10);
    }

    /**
     * Does nothing when the presenter has no resumes. Otherwise it opens the dialog with the
     * default resume id, and a choice in it submits the apply for posItemId with the chosen
     * resume's id.
     */
    @Override
    public void showPickResumeDialog() {
        if (mPresenter.getResumePickList() == null || mPresenter.getResumePickList().size() == 0) {
            return;
        }
        // The cast requires getResumePickList to return an ArrayList, or a ClassCastException is
        // thrown.
        ResumeDefaultDialog mResumeDialog = ResumeDefaultDialog.newInstance(String.valueOf(mPresenter.getDefaultResumeId()), (ArrayList<ResumeItem>) mPresenter.getResumePickList(), true);
        mResumeDialog.setOnResumeChangeListener(new ResumeDefaultDialog.OnResumeChangeListener() {
            @Override
            public void onResumeChangeListener(ResumeItem mDefaultItem) {
                mPresenter.submitResumeApply(posItemId, String.valueOf(mDefaultItem.getId()));
            }
        });
        mResumeDialog.show(getSupportFragmentManager(), "showPickResumeToSubmit");
    }


    /**
     * Submits with the given resume id after a 100 ms delay, posted through mBottomRightTips so it
     * runs on the main thread.
     */
    @Override
    public void submitDefaultCallBack(final String resumeId) {
        mBottomRightTips.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.submitResumeApply(getPosItemId(), resumeId);
            }
        }, 100);
    }

    @Override
    public String getPosItemId() {
        return posItemId;
    }

    /**
     * Shows an HR picker. Picking an HR builds chat parameters from that HR and the logged-in user
     * and passes them to updateChatPosParams; updateChatParamsCallBack then reports the result.
     */
    @Override
    public void getContactHrCallBack(List<ComContactHr> mList) {
        EasePickHRDialog mHrDialog = EasePickHRDialog.newInstance((ArrayList<ComContactHr>) mList);
        mHrDialog.setOnHrItemPickListener(new EasePickHRDialog.OnHrItemPickListener() {
            @Override
            public void onHrItemItemPick(int position, ComContactHr mItem) {
                try {
                    LoginResult mInfoResult = SPUtils.getInstance().getLoginResult();
                    // The chat target is "com_" plus the HR user id. The first argument joins the
                    // HR id and the user's id with an underscore, e.g. HR 12 and user 34 give
                    // "12_34", and the nickname joins the HR nickname and the company name with a
                    // middle dot.
                    String chatUserId = "com_" + mItem.getComUserId();
                    String chatUserTitle = mPresenter.getJobDetailResult().getPosDetail().getComName();
                    String nickStr = mItem.getNickName() + "·" + chatUserTitle;
                    String chatUserImg = mItem.getComUserId() + "_" + mInfoResult.getPerUserId();
                    String chatUserPosId = String.valueOf(mPresenter.getJobDetailResult().getPosDetail().getPosId());
                    mPresenter.updateChatPosParams(chatUserImg, chatUserPosId, chatUserId, nickStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mHrDialog.show(getSupportFragmentManager(), "showPickHrDialog");
    }

    @Override
    public void updateChatParamsCallBack(String chatUserId, String chatUserName) {
        try {
            String imgUrl = mPresenter.getJobDetailResult().getPosDetail().getComUserPictureUrl();
            String nickName = String.valueOf(mPresenter.getJobDetailResult().getPosDetail().getComId());
            // After the chat parameters are set, the right button reads 继续沟通, the same text
            // updateJobDetailData uses for postings already chatted about.
            mBottomRightTips.setText("继续沟通");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the status is set to applied first, so the following updateJobDetailContract
     * copies the contact numbers, then the toast shows and the HR list is requested.
     */
    @Override
    public void updateApplyCallBack() {
        updateJobResumeStatus(true);
        updateJobDetailContract();
        showToastTips("投递成功");
        // Action 2 makes chatComUsersCallBack skip setting chat parameters and only call
        // EaseUtil.straightTalk for each HR.
        mPresenter.getChatComUsers(2);
    }

    /**
     * Age comes first, then language, joined by LABEL_DOT only when both exist: "A" and "B" give
     * "A·B", only "B" gives "B", and neither gives empty text, which hides the row.
     */
    private String getJobPosRequireLabel(JobDetailItem mJobItemDetail) {
        if (mJobItemDetail == null) return "";
        StringBuilder mLabelValue = new StringBuilder();
        if (!TextUtils.isEmpty(mJobItemDetail.getReqAgeStr2())) {
            mLabelValue.append(mJobItemDetail.getReqAgeStr2());
        }
        if (!TextUtils.isEmpty(mJobItemDetail.getReqLanguageStr2())) {
            if (mLabelValue.length() > 0) {
                mLabelValue.append(LABEL_DOT);
            }
            mLabelValue.append(mJobItemDetail.getReqLanguageStr2());
        }
        return mLabelValue.toString();
    }

    /**
     * Builds HTML: property, employee count with 人 added, and industry, separated by a
     * light-coloured 丨 font tag only between parts that are present, e.g. "A", "50" and "B" give
     * A丨50人丨B with both separators coloured.
     */
    private String getComLabelHtml(JobDetailItem mJobItemDetail) {
        if (mJobItemDetail == null) return "";
        StringBuilder mLabelValue = new StringBuilder();
        if (!TextUtils.isEmpty(mJobItemDetail.getComPropertyStr())) {
            mLabelValue.append(mJobItemDetail.getComPropertyStr());
        }
        if (!TextUtils.isEmpty(mJobItemDetail.getEmployeeNumber())) {
            if (mLabelValue.length() > 0) {
                mLabelValue.append("<font color='#ECEDF2'>丨</font>");
            }
            mLabelValue.append(mJobItemDetail.getEmployeeNumber()).append("人");
        }
        if (!TextUtils.isEmpty(mJobItemDetail.getComIndustryStr())) {
            if (mLabelValue.length() > 0) {
                mLabelValue.append("<font color='#ECEDF2'>丨</font>");
            }
            mLabelValue.append(mJobItemDetail.getComIndustryStr());
        }
        return mLabelValue.toString();
    }

    /**
     * Each case runs only its own action; several log a behaviour event with the current posting's
     * id before acting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                finish();
                break;
            case R.id.head_title_other: {
                // Logs the tap, then the presenter toggles collection; its result reaches
                // updateCollectStatus.
                LogUtil.takeBehaviorLog("per:app:pos:favor", "posId", String.valueOf(mPresenter.getJobDetailResult().getPosDetail().getPosId()));
                mPresenter.doCollectAction();
            }
            break;
            // This view starts an apply, not a collect: fair postings open IndexActivity instead,
            // and other postings ask the presenter to pick a resume unless the reserve state is
            // already set.
            case R.id.job_detail_pos_collect: {
                if (isFairJob) {
                    ActivityUtil.startActivity(IndexActivity.newBundle(3), IndexActivity.class);
                    return;
                }
                if (!mPresenter.getReserveState()) {
                    mPresenter.pickResumeToSubmit();
                    LogUtil.takeBehaviorLog("per:app:pos:apply", "posId", String.valueOf(mPresenter.getJobDetailResult().getPosDetail().getPosId()));
                }
            }
            break;
            case R.id.job_detail_pos_compay_detail: {
                String comId = String.valueOf(mPresenter.getJobDetailResult().getPosDetail().getComId());
                ActivityUtil.startActivity(JobComDetailActivity.newBundle(comId), JobComDetailActivity.class);
                LogUtil.takeBehaviorLog("per:app:pos:entetComDetail", "comId", comId);
            }
            break;
            // Checks run in order: not applied gives the apply-first toast; both numbers hidden
            // gives the secrecy toast; no stored number gives the no-contact toast; only then does
            // the contact popup open.
            case R.id.job_detail_pos_contract_btn: {
                LogUtil.takeBehaviorLog("per:app:pos:contact", "posId", String.valueOf(mPresenter.getJobDetailResult().getPosDetail().getPosId()));
                if (!isApplyPos) {
                    showToastTips("投递后可查看联系方式");
                } else {
                    //电话和手机都为保密
                    if (isHideMobile && isHidePhone) {
                        // Both hidden wins even when a number was stored by an earlier call.
                        showToastTips("HR设置了联系电话为保密，可通过直聊联系他/她");
                    } else {
                        if (TextUtils.isEmpty(contactMobile) && TextUtils.isEmpty(contactPhone)) {
                            showToastTips("该HR未设置联系方式，可通过直聊联系他/她");
                        } else {
                            showContactPop();
                        }
                    }
                }
            }
            break;
            //查看更多
            case R.id.job_detail_pos_job_introduce_loadMore: {
                // Each tap flips between expanded and collapsed.
                isOpenIntro = !isOpenIntro;
                buildPosIntroView();
            }
            break;
            // Fair postings reserve once, with no request when already reserved; other postings
            // log and request HR users with action 1, which opens a chat with the first HR.
            case R.id.job_detail_pos_sendResumeOrContract: {
                if (isFairJob) {
                    if (!mPresenter.getReserveState()) {
                        mPresenter.reservationJob();
                    }
                } else {
                    LogUtil.takeBehaviorLog("per:app:pos:chat", "posId", String.valueOf(mPresenter.getJobDetailResult().getPosDetail().getPosId()));
                    mPresenter.getChatComUsers(1);
                }
            }
            break;
            //换一批
            case R.id.recommend_change: {
                // Shows the next page of five recommendations, wrapping to the first.
                LogUtil.takeBehaviorLog("per:app:pos:change");
                changeRecommendJobList();
            }
            break;
            //分享
            case R.id.tv_job_share: {
                // The break for this case sits inside its braces, which ends the switch the same
                // way.
                LogUtil.takeBehaviorLog("per:app:posPoster:click", "posId", String.valueOf(mPresenter.getJobDetailResult().getPosDetail().getPosId()));
                showJobSharePop();
                break;
            }
        }
    }

    /**
     * Builds a new share popup for posItemId and shows it anchored on mRlHeadCommon. Each share
     * target the popup reports is logged with the posting id; a target string outside the four
     * listed is not logged.
     */
    private void showJobSharePop() {
        final JobSharePop jobSharePop = new JobSharePop(this, Gravity.BOTTOM);
        final String posId = posItemId;
        jobSharePop.setPosId(posId);
        if (!jobSharePop.isShowing()) {
            jobSharePop.show(mRlHeadCommon);//显示PopupWindow
            jobSharePop.setOnResumeOutListener(new JobSharePop.OnResumeOutListener() {
                @Override
                public void onResumeOut(String share_media) {
                    if (share_media.equals("wechat")) {
                        LogUtil.takeBehaviorLog("per:app:posPoster:share", "posId", posId, "to", "wechat");
                    } else if (share_media.equals("WECHAT_TIME_LINE")) {
                        LogUtil.takeBehaviorLog("per:app:posPoster:share", "posId", posId, "to", "moments");
                    } else if (share_media.equals("qq")) {
                        LogUtil.takeBehaviorLog("per:app:posPoster:share", "posId", posId, "to", "qq");
                    } else if (share_media.equals("DOWNLOAD")) {
                        LogUtil.takeBehaviorLog("per:app:posPoster:share", "posId", posId, "to", "local");
                    }
                }

                @Override
                public void askStoragePermission() {

                }
            });
        }
    }

    /**
     * Passes both stored numbers, either of which may be empty; the contact button reaches here
     * only when at least one is non-empty.
     */
    private void showContactPop() {
        ContactPop mPop = new ContactPop(this, Gravity.BOTTOM);
        mPop.setMobile(contactMobile);
        mPop.setPhone(contactPhone);
        if (!mPop.isShowing())    //如果此时还没有显示
            mPop.show(mRlHeadCommon);    //显示PopupWindow
    }

    //规划路线页面
    private void planToRoutePage() {
        // Opens the route page with company name, address and coordinates. Any exception, such as
        // from a detail not yet loaded, is printed and nothing opens.
        try {
            JobDetailItem mDetail = mPresenter.getJobDetailResult().getPosDetail();
            ActivityUtil.startActivity(PlanComRouteActivity.newBundle(mDetail.getComName(), mDetail.getWorkLocationStrNew(), mDetail.getLat(), mDetail.getLng()), PlanComRouteActivity.class);
            LogUtil.takeBehaviorLog("per:app:pos:map");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showDialDialog(final String telString) {
        if (TextUtils.isEmpty(telString) || telString.equals("保密") || telString.equals("未提供")) return;
        new SimpleDialog.Builder(this)
                .title("立即拨打?")
                .titleGravity(Gravity.CENTER)
                .content(telString)
                .contentGravity(Gravity.CENTER)
                .contentColor(getResources().getColor(R.color.btn_color))
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).withPositiveContent("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                PhoneUtils.dial(telString);
            }
        }).show();
    }

    /**
     * Pages are counted with ceil(size / 5.0): 12 items give 3 pages, so taps move the index 0, 1,
     * 2 and then back to 0.
     */
    private void changeRecommendJobList() {
        int total = (int) Math.ceil(mRecommendJobList.size() / 5.0);
        if (mRecommendJobPn < total - 1) {
            mRecommendJobPn++;
        } else {
            mRecommendJobPn = 0;
        }
        List<RecommendJobItem> dataList = buildRecommendJobList(mRecommendJobPn);
        indexNewPosAdapter.setNewData(dataList);
    }

    /**
     * 换一批时，按页码截取推荐职位，每页5条
     */
    private List<RecommendJobItem> buildRecommendJobList(int pageNumber) {
        // A list of five or fewer is returned whole for any page. Longer lists are cut to indexes
        // page*5 up to min(size, (page+1)*5): with 12 items, page 2 is indexes 10 and 11. subList
        // returns a view backed by mRecommendJobList.
        return mRecommendJobList.size() > 5 ? mRecommendJobList.subList(pageNumber * 5, Math.min(mRecommendJobList.size(), (pageNumber + 1) * 5)) : mRecommendJobList;
    }

    /**
     * A new non-empty list resets paging to the first page and rebuilds the recycler; a null or
     * empty list hides the whole section.
     */
    @Override
    public void updatePosListData(RecommendJobResult mResult) {
        if (mResult.getPosList() != null && mResult.getPosList().size() > 0) {
            mRecommendJobList = mResult.getPosList();
            mRecommendJobPn = 0;
            initRecommendJobView(buildRecommendJobList(mRecommendJobPn));
            mLinearLayoutGuess.setVisibility(View.VISIBLE);
            // With fewer than five items there is only one page, so the change button is hidden.
            if (mRecommendJobList.size() < 5) {
                mRecommendChange.setVisibility(View.GONE);
            }
        } else {
            mLinearLayoutGuess.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a new vertical adapter bound to mRecyclerView, with a loading layout as its
     * empty view, and sets the given page as its data.
     */
    private void initRecommendJobView(List<RecommendJobItem> mDataList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        indexNewPosAdapter = new IndexNewPosAdapter();
        indexNewPosAdapter.bindToRecyclerView(mRecyclerView);
        indexNewPosAdapter.setEmptyView(R.layout.layout_status_com_load);
        indexNewPosAdapter.setNewData(mDataList);
        indexNewPosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens JobItemListActivity with the posNum of every item on the page now shown
                // and the tapped position, so the list can move between them. The log records this
                // posting's id, not the tapped item's.
                RecommendJobItem mItem = (RecommendJobItem) adapter.getItem(position);
                if (mItem != null) {
                    ArrayList<String> dataList = new ArrayList();
                    // 使用当前显示的这一批职位
                    for (RecommendJobItem mTemp : (List<RecommendJobItem>) adapter.getData()) {
                        dataList.add(mTemp.getPosNum());
                    }
                    ActivityUtil.startActivity(JobItemListActivity.getBundle(dataList, position, isFairJob, false), JobItemListActivity.class);
                    LogUtil.takeBehaviorLog("per:app:pos:recommendPos", "posId", String.valueOf(mPresenter.getJobDetailResult().getPosDetail().getPosId()));
                }
            }
        });
    }

    /**
     * Action 1 comes from the chat button and opens chat parameters with the first HR in the list.
     * For both actions, every HR in the list then gets one EaseUtil.straightTalk call with a
     * ChatPosition built from this posting's detail.
     */
    @Override
    public void chatComUsersCallBack(ChatComUsers mResult, int action) {
        JobDetailItem mPosDetail = mPresenter.getJobDetailResult().getPosDetail();
        if (action == 1) {
            ChatComUsersItem mTopItem = mResult.getComUserList().get(0);
            LoginResult mPerUserInfo = SPUtils.getInstance().getLoginResult();
            String chatId = mTopItem.getComUserId() + "_" +
                    mPerUserInfo.getPerUserId();
            String posId = String.valueOf(mPosDetail.getPosId());
            mPresenter.updateChatPosParams(chatId, posId, "com_" + mTopItem.getComUserId(), mTopItem.getNickname());
        }
        for (ChatComUsersItem mTempItem : mResult.getComUserList()) {
            final ChatPosition mPosition = new ChatPosition(
                    mPosDetail.getPosName(), mPosDetail.getPosId(), mPosDetail.getPosNum(),
                    mPosDetail.getFreDate(), mPosDetail.getReqWorkYear(), mPosDetail.getReqDegree(),
                    mPosDetail.getWorkLocationStr(), mPosDetail.getSalaryStr(), mPosDetail.getPropertyStr());

            EaseUtil.straightTalk(mTempItem, mPosition);
        }
    }

    /**
     * Asks the user to complete the resume. Both buttons log their choice; the positive one also
     * starts the completion flow. A touch outside does not close the dialog.
     */
    @Override
    public void showNoResumeDialog() {
        new SimpleDialog.Builder(this)
                .title("当前简历不完整，完善后再投递，面试机会更高哦~")
                .titleGravity(Gravity.CENTER)
                .withPositiveContent("立即完善", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.takeBehaviorLog("per:app:PerfectResume:perfect", "from:", "PosDetail");
                        BaseApplication.getInstance().gotoComplete();
                        dialog.dismiss();
                    }
                }).withNegativeContent("再看看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.takeBehaviorLog("per:app:PerfectResume:wait", "from:", "PosDetail");
                dialog.dismiss();
            }
        }).setCanceledOnTouchOutside(false).show();
    }

    /**
     * Fetches resume optimization counts and shows a prompt only when the result has optimization
     * details and more than zero items wait for optimization. The count goes into the title text.
     */
    @Override
    public void showOptimizeDialog() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getOptimize(
                new SimpleCallBack<OptimizeResult>(JobItemDetailActivity.this, new ProcessCallBack<OptimizeResult>() {
                    @Override
                    public void onProcessResult(final OptimizeResult mResult) {
                        if (mResult.getPerResumeOptimizeDetailVo() != null) {
                            if (mResult.getPerResumeOptimizeDetailVo().getTotalWaitOptimizeCount() > 0) {
                                new SimpleDialog.Builder(getContext())
                                        .title(String.format("简历审核人员发现您的简历有%s项待优化项。优化后，方便HR更好的了解您", mResult.getPerResumeOptimizeDetailVo().getTotalWaitOptimizeCount()))
                                        .titleGravity(Gravity.CENTER)
                                        .withPositiveContent("立即优化", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                LogUtil.takeBehaviorLog("per:app:pos:NowOptimize", "posId", String.valueOf(mPresenter.getJobDetailResult().getPosDetail().getPosId()));
                                                ActivityUtil.startActivity(OptimizeActivity.class);
                                                dialog.dismiss();
                                            }
                                        }).withNegativeContent("稍后优化", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        LogUtil.takeBehaviorLog("per:app:pos:LaterOptimize", "posId", String.valueOf(mPresenter.getJobDetailResult().getPosDetail().getPosId()));
                                        dialog.dismiss();
                                    }
                                }).show().setCancelable(false);
                            }
                        }
                    }
                }));
    }

    /**
     * Opens the resume screen with the presenter's default resume and its resume list; the list
     * cast requires an ArrayList.
     */
    @Override
    public void gotoMyResume() {
        ActivityUtil.startActivity(MyResumeActivity.newBundle(mPresenter.getDefaultResume(), (ArrayList<ResumeItem>) mPresenter.getResumeList(), 0), MyResumeActivity.class);
    }

    @Override
    public void updateEntrustCallBack(boolean isEntrust) {
    }

    private void toggleRotaViewAnimator(View mView, boolean isExpanded) {
        if (mView == null) return;
        if (isExpanded) {
            ObjectAnimator mDismissAnimator = ObjectAnimator.ofFloat(mView, "rotation", 0, -180);
            mDismissAnimator.setDuration(500);
            mDismissAnimator.start();
        } else {
            ObjectAnimator mExpandAnimator = ObjectAnimator.ofFloat(mView, "rotation", -180, 0);
            mExpandAnimator.setDuration(500);
            mExpandAnimator.start();
        }
    }

    /**
     * Tag adapter for the location, years, degree and allowance labels; the icon is picked by
     * position, matching the order in buildPosTagInfo.
     */
    private class PosInfoTagAdapter extends FlowLayoutCompact.TagAdapter<String> {

        public PosInfoTagAdapter(Context context) {
            super(context);
        }

        public PosInfoTagAdapter(List<String> datas, Context context) {
            super(datas, context);
        }

        @Override
        public View getView(TagFlowLayoutCompact parent, int position, String keywordModel) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            // The item is inflated without a parent, so its layout params are set by hand: wrap
            // content with a 14dp right and 6dp bottom margin.
            View mInflaterView = mInflater.inflate(R.layout.layout_flow_pos_info_item, null);
            LinearLayout mLayoutPick = (LinearLayout) mInflaterView.findViewById(R.id.layout_pos_info_item);
            ImageView mIconView = (ImageView) mInflaterView.findViewById(R.id.mIcon);
            TextView mTitle = (TextView) mInflaterView.findViewById(R.id.mTitle);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, ScreenUtils.dip2px(mContext, 14), ScreenUtils.dip2px(mContext, 6));
            mLayoutPick.setLayoutParams(lp);
            // An empty label is hidden but keeps its position, so the following icons still line
            // up with their labels.
            mLayoutPick.setVisibility(TextUtils.isEmpty(keywordModel) ? View.GONE : View.VISIBLE);
            if (position == 0) {
                mIconView.setImageResource(R.mipmap.icon_job_detail_address);
            } else if (position == 1) {
                mIconView.setImageResource(R.mipmap.icon_job_detail_work_time);
            } else if (position == 2) {
                mIconView.setImageResource(R.mipmap.icon_job_detail_degress);
            } else if (position == 3) {
                mIconView.setImageResource(R.mipmap.icon_job_detail_jintie);
            }
            mTitle.setText(keywordModel);
            return mLayoutPick;
        }

        /**
         * Tags here cannot be selected; setSelected always returns false.
         */
        @Override
        public boolean setSelected(int position, String keywordModel) {
            return false;
        }
    }

    private class TagAdapter extends FlowLayoutCompact.TagAdapter<String> {

        public TagAdapter(Context context) {
            super(context);
        }

        public TagAdapter(List<String> datas, Context context) {
            super(datas, context);
        }

        @Override
        public View getView(TagFlowLayoutCompact parent, int position, String keywordModel) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            TextView mPickView = (TextView) mInflater.inflate(R.layout.layout_flow_pick_item_small_2, null).findViewById(R.id.layout_pick_item);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            // Keyword chips use wrap content with an 8dp right and 8dp bottom margin and no top
            // margin.
            lp.setMargins(0, ScreenUtils.dip2px(mContext, 0), ScreenUtils.dip2px(mContext, 8), ScreenUtils.dip2px(mContext, 8));
            mPickView.setLayoutParams(lp);
            mPickView.setText(keywordModel);
            return mPickView;
        }

        @Override
        public boolean setSelected(int position, String keywordModel) {
            return false;
        }
    }

    //职位详情里的福利标签
    private class JobBenefitAdapter extends RecyclerView.Adapter<JobBenefitAdapter.MyViewHolder> {
        /**
         * Used both for the horizontal benefit row and for the grid in the benefit dialog; both
         * get taoLabelVoList.
         */
        private List<JobDetailItem.taoLabelVo> mList;
        private Context context;
        private RequestOptions options;

        /**
         * Logos use the same rounded-corner transform and placeholder as the company logo in
         * updateJobDetailData.
         */
        public JobBenefitAdapter(Context context, List<JobDetailItem.taoLabelVo> list) {
            mList = list;
            this.context = context;
            int dp4 = (int) getResources().getDimension(R.dimen.dp_4);
            options = new RequestOptions().transform(new CornersTransform(dp4));
            options.placeholder(R.mipmap.icon_default_com_logo_44dp)
                    .error(R.mipmap.icon_default_com_logo_44dp);
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_benefit, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

            GlideApp.with(context)
                    .load(mList.get(position).getPicUrl())
                    .apply(options)
                    .into(holder.ivJobBenefitPic);
            holder.tvJobBenefitText1.setText(mList.get(position).getTaoLabel());
            // The second text view shows everything after the fourth character: "ABCDEF" puts "EF"
            // there. Labels of four characters or fewer hide it.
            if (mList.get(position).getTaoLabel().length() > 4) {
                holder.tvJobBenefitText2.setVisibility(View.VISIBLE);
                holder.tvJobBenefitText2.setText(mList.get(position).getTaoLabel().substring(4));
            } else {
                holder.tvJobBenefitText2.setVisibility(View.GONE);
            }

            // Each item opens the shared benefit dialog unless it is already showing. Items inside
            // the dialog carry the same listener, but there dialog is set and showing, so their
            // taps do nothing.
            holder.clayoutBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog == null) {
                        showBenefitDialog();
                    } else {
                        if (!dialog.isShowing()) {
                            showBenefitDialog();
                        }
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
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
     * Adds space px to the left and right of each item, so two neighbours are 2 * space apart:
     * 20px with the 10 used in updateJobDetailData.
     */
    public class JobBenefitItemDecortion extends RecyclerView.ItemDecoration {
        private int space;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = space;
            outRect.right = space;
        }

        public JobBenefitItemDecortion(int space) {
            this.space = space;
        }
    }

    /**
     * Adds space px on all four sides, so neighbouring grid cells are 2 * space apart: 12px with
     * the 6 used in showBenefitDialog.
     */
    class DialogItemDecortion extends RecyclerView.ItemDecoration {
        private int space;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = space;
            outRect.right = space;
            outRect.top = space;
            outRect.bottom = space;
        }

        public DialogItemDecortion(int space) {
            this.space = space;
        }
    }

    //打开福利弹窗
    private void showBenefitDialog() {
        // Builds the dialog only once per benefit list: a three-column grid of benefits and a
        // close button, at the bottom of the screen, full width, closed by back or an outside
        // touch. Later calls only show it again.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.DialogBottom);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_benefit, null, false);
            ImageView ivClose = contentView.findViewById(R.id.iv_close_benefitDialog);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            RecyclerView recyclerView = contentView.findViewById(R.id.rv_benefitList_benefitDialog);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.addItemDecoration(new DialogItemDecortion(6));
            recyclerView.setAdapter(new JobBenefitAdapter(this, taoLabelVoList));

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(contentView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();
    }

    /**
     * The map view is forwarded each lifecycle event so it can resume and pause its rendering
     * along with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mJobCompanyMapView.onResume();
    }

    @Override
    protected void onPause() {
        mJobCompanyMapView.onPause();
        super.onPause();
    }

    /**
     * The map is destroyed before super.onDestroy, and the last marker bitmap is recycled with it.
     */
    @Override
    protected void onDestroy() {
        mJobCompanyMapView.onDestroy();
        if (mIconLocateMarker != null) mIconLocateMarker.recycle();
        super.onDestroy();
    }

    /**
     * Runs for the back button and for any other finish call. A result is set only when the
     * posting is no longer collected and this screen was opened from "CollectPosActivity".
     */
    @Override
    public void finish() {
        if (!mPresenter.getIsCollect()) {
            //已取消收藏，通知收藏列表刷新
            if (backActivityName.equals("CollectPosActivity"))
                setResult(Activity.RESULT_OK, new Intent());
        }
        super.finish();
    }

    /**
     * Layout inflated for this activity; every view id looked up in initView and bound with
     * BindView belongs to it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_job_detail;
    }
}
