/*
 * Shows one job position to a job seeker and handles what they can do with it: apply with a
 * resume, chat with the company's recruiters, collect the job, reserve a job-fair position, dial a
 * contact number, plan a route and share a poster. Start parameters come from a Bundle built by
 * newBundle, or from a deep-link posId, and are passed to JobPosDetailPresenter. The presenter
 * then drives the JobPosDetailContract.View callbacks below, and each callback reads its data back
 * from mPresenter (job detail, contact, company detail, resume lists, reserve state) and formats
 * it into views. isFairJob switches the header and the bottom bar between a fair-booking flow and
 * the normal apply-and-chat flow.
 */
package com.talvoto.zhitong.position;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.ChatComUsers;
import com.talvoto.zhitong.data.result.ChatComUsersItem;
import com.talvoto.zhitong.data.result.ChatPosition;
import com.talvoto.zhitong.data.result.ComContactHr;
import com.talvoto.zhitong.data.result.ComDetailBean;
import com.talvoto.zhitong.data.result.ComMixInfoBean;
import com.talvoto.zhitong.data.result.JobDetailItem;
import com.talvoto.zhitong.data.result.JobDetailResult;
import com.talvoto.zhitong.data.result.LoginResult;
import com.talvoto.zhitong.data.result.PosContractItem;
import com.talvoto.zhitong.data.result.PosContractResult;
import com.talvoto.zhitong.data.result.RecommendJobItem;
import com.talvoto.zhitong.data.result.RecommendJobResult;
import com.talvoto.zhitong.data.result.ResumeItem;
import com.talvoto.zhitong.im.ui.EasePerChatActivity;
import com.talvoto.zhitong.im.widget.EasePickHRDialog;
import com.talvoto.zhitong.loader.GlideApp;
import com.talvoto.zhitong.login.IndexActivity;
import com.talvoto.zhitong.me.JobSharePop;
import com.talvoto.zhitong.me.MyResumeActivity;
import com.talvoto.zhitong.me.WebLinkActivity;
import com.talvoto.zhitong.position.Presenter.JobPosDetailPresenter;
import com.talvoto.zhitong.position.adapter.JobDetailPosListAdapter;
import com.talvoto.zhitong.position.contract.JobPosDetailContract;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.DecryptUtil;
import com.talvoto.zhitong.util.EaseUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.PhoneUtils;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.widget.FlowLayoutCompact;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;
import com.talvoto.zhitong.widget.dialog.ResumeDefaultDialog;
import com.talvoto.zhitong.widget.dialog.ResumeImperfectDialog;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Acts as both the contract view and the click listener: one onClick switch on the view id serves
 * every view that initView gives a listener to.
 */
public class JobItemDetailActivity extends BaseActivity implements JobPosDetailContract.View, View.OnClickListener {


    /**
     * These Bundle keys are shared by the newBundle factories, handleIntent and onNewIntent. A key
     * a caller left out reads back as 0, false or null.
     */
    private static final String BUNDLE_KEY_JOB_POS_ID = "BUNDLE_KEY_JOB_POS_ID";

    private static final String BUNDLE_KEY_JOB_PRO_ID = "BUNDLE_KEY_JOB_PRO_ID";

    private static final String BUNDLE_KEY_JOB_COM_ID = "BUNDLE_KEY_JOB_COM_ID";

    private static final String BUNDLE_KEY_IS_FAIR = "BUNDLE_KEY_IS_FAIR";

    private static final String BUNDLE_KEY_IS_PER_COMMEND = "BUNDLE_KEY_IS_PER_COMMEND";

    /**
     * Separator placed between parts of the label strings. getComLabel removes the trailing one by
     * this string's length.
     */
    private final String LABEL_LINE = "丨";


    /**
     * Assigned only in setPresenter. Every later mPresenter call depends on that callback having
     * run.
     */
    private JobPosDetailContract.Presenter mPresenter;

    /**
     * Loading overlay: shown again in onNewIntent and hidden in updateJobDetailData.
     */
    private View mLoadingStatusView;

    private boolean isPerCommend;

    private LinearLayout mLinearLayoutContent;

    private LinearLayout mLinearLayoutFairContact;

    private TextView mOtherTextView;

    /**
     * Bottom-bar texts. The left one shows apply state or "更多在招", and the right one shows the
     * reserve state for fair jobs.
     */
    private TextView mBottomLeftTips, mBottomRightTips;

    private ImageView mImageUrgent;
    private TextView mJobContractName;  //hr 名字
    private TextView mJobContractPhone;  //hr 固定电话
    private TextView mJobContractMobile;  //hr 手机
    private TextView mJobContractEmail;  //hr email
    private TextView mJobContractLine;  //hr 虚线
    private TextView mJobPosName;  //职位名字
    private TextView mJobCompanyName; //公司名字
    private TextView mJobPosPay;  //薪水
    private TextView mJobPosAddress;  //地址
    private TextView mJobPosRequireYear;  //工作年份
    private TextView mJobPosRequireEdu;  //工作学历
    private TextView mJobPosRequireLabel;  //职位要求标签
    private ImageView mJobCompanyLog;  //公司log
    private TextView mJobCompanyLabel;  //公司标签
    private TagFlowLayoutCompact mJobPosLabels;  //职位标签
    private TextView mJobPosType;
    private TextView mJobPosIntroduce; //职位介绍


    /**
     * Row that opens PlanComRouteActivity. updateJobDetailData hides it when the work-location
     * string is empty.
     */
    private LinearLayout mPlanComRouteLayout;  //规划到公司的路线
    private TextView mTextViewAgentRecruit;

    //还是在招聘呀&猜你喜欢
    private LinearLayout mLinearLayoutGuess;
    private LinearLayout mLinearLayoutPoint;
    private ViewPager mViewPager;
    /**
     * Measured height of mLlPosName, taken in initView and used by the scroll listener to decide
     * when the title changes.
     */
    private int height;


    //ui 控制相关
    private View mContractView;
    /**
     * Exactly one of these two is visible: mContractView after the user has applied,
     * mContractHideView before.
     */
    private View mContractHideView;


    private TextView mTextViewTitle;
    /**
     * Screen y of mLlPosName at the first scroll event. 0 means it has not been captured yet.
     */
    private int heightStart;
    private int prodId;
    private int comId;
    private String posItemId;

    private boolean isFairJob;

    /**
     * Despite its name, clicking this layout submits a resume for normal jobs or opens
     * IndexActivity for fair jobs. It is disabled once the user has applied.
     */
    private LinearLayout mLineaLayoutCollect;

    private JobDetailPosListAdapter mJobDetailPosListAdapter;

    private TextView mJobPosCompanyAddress;


    //生成页面bundle
    public static Bundle newBundle(String posId) {
        // Plain entry: only the position id, so handleIntent reads prodId and comId as 0 and both
        // flags as false.
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_JOB_POS_ID, posId);
        return bundle;
    }

    public static Bundle newBundle(String posId, boolean isPerCommend) {
        // Same as the plain entry, plus the per-commend flag that is forwarded to the presenter.
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_JOB_POS_ID, posId);
        bundle.putBoolean(BUNDLE_KEY_IS_PER_COMMEND, isPerCommend);

        return bundle;
    }

    public static Bundle newBundle(int perId, int comId, String posId, boolean isFair) {
        // Job-fair entry: also carries the ids and isFair, which switches the page into booking
        // mode.
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_JOB_PRO_ID, perId);
        bundle.putInt(BUNDLE_KEY_JOB_COM_ID, comId);
        bundle.putString(BUNDLE_KEY_JOB_POS_ID, posId);
        bundle.putBoolean(BUNDLE_KEY_IS_FAIR, isFair);
        return bundle;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-reads all five keys from the new intent. A key missing from the new bundle resets its
        // field to the default instead of keeping the old value, and the deep-link URI is not
        // consulted here, unlike in handleIntent.
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            prodId = bundle.getInt(BUNDLE_KEY_JOB_PRO_ID, 0);
            comId = bundle.getInt(BUNDLE_KEY_JOB_COM_ID, 0);
            posItemId = bundle.getString(BUNDLE_KEY_JOB_POS_ID);
            isFairJob = bundle.getBoolean(BUNDLE_KEY_IS_FAIR, false);
            isPerCommend = bundle.getBoolean(BUNDLE_KEY_IS_PER_COMMEND, false);
        }

        // The existing presenter is reused with new parameters, not rebuilt, so the overlay stays
        // up until updateJobDetailData runs again.
        mLoadingStatusView.setVisibility(View.VISIBLE);

        mPresenter.updateJobPosPresenterParams(isPerCommend, prodId, comId, posItemId, isFairJob);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_detail;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            prodId = bundle.getInt(BUNDLE_KEY_JOB_PRO_ID, 0);
            comId = bundle.getInt(BUNDLE_KEY_JOB_COM_ID, 0);
            posItemId = bundle.getString(BUNDLE_KEY_JOB_POS_ID);
            isFairJob = bundle.getBoolean(BUNDLE_KEY_IS_FAIR, false);
            isPerCommend = bundle.getBoolean(BUNDLE_KEY_IS_PER_COMMEND, false);
        }
        // A deep-link URI's posId query value replaces the bundle value. If the URI has no posId,
        // getQueryParameter returns null and posItemId becomes null.
        Uri uri = this.getIntent().getData();
        if (uri != null) {
            posItemId = uri.getQueryParameter("posId");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The constructed presenter is not kept here. mPresenter only becomes available through
        // setPresenter.
        new JobPosDetailPresenter(this, prodId, comId, posItemId, isFairJob, isPerCommend);
    }

    @Override
    public void initView() {
        //职位页面控制ui
        mOtherTextView = findViewById(R.id.head_title_other);
        // initView reads isFairJob, so handleIntent must have run first. It also dereferences the
        // @BindView fields (mViewToggleLayout, mViewCha, mViewJobShare), so those must already be
        // bound.
        mLoadingStatusView = findViewById(R.id.loading_status_layout);

        mLinearLayoutContent = findViewById(R.id.job_detail_pos_content);
        mLinearLayoutFairContact = findViewById(R.id.job_detail_pos_fair_layout);

        mBottomLeftTips = findViewById(R.id.job_detail_pos_bottom_left_tips);
        mBottomRightTips = findViewById(R.id.job_detail_pos_bottom_right_tips);


        //职位信息,标题，地点，薪水等
        mLlPosName = findViewById(R.id.ll_pos_name);
        mJobPosName = findViewById(R.id.job_detail_pos_name);
        mJobPosPay = findViewById(R.id.job_detail_pos_payroll);
        mJobPosAddress = findViewById(R.id.job_detail_pos_location);
        mJobPosRequireYear = findViewById(R.id.job_detail_pos_workTime);
        mJobPosRequireEdu = findViewById(R.id.job_detail_pos_edu);
        mJobPosRequireLabel = findViewById(R.id.job_detail_pos_requireLabel);
        mImageUrgent = findViewById(R.id.job_detail_pos_urgent);

        //公司信息
        mJobCompanyLog = findViewById(R.id.job_detail_pos_company_log); //公司log
        mJobCompanyName = findViewById(R.id.job_detail_pos_company_name); //公司名字
        mJobCompanyLabel = findViewById(R.id.job_detail_pos_company_label); //公司标签

        //联系方式
        mJobContractName = findViewById(R.id.job_detail_pos_contract_name);
        mJobContractMobile = findViewById(R.id.job_detail_pos_contract_mobile);
        mJobContractLine = findViewById(R.id.job_detail_pos_contract_line);
        mJobContractPhone = findViewById(R.id.job_detail_pos_contract_phone);
        mJobContractEmail = findViewById(R.id.job_detail_pos_contract_email);

        //职位标签
        mJobPosLabels = findViewById(R.id.job_detail_pos_job_label);
        mJobPosType = findViewById(R.id.job_detail_pos_job_type);
        mJobPosIntroduce = findViewById(R.id.job_detail_pos_job_introduce);

        mJobPosCompanyAddress = findViewById(R.id.job_detail_pos_job_work_address);

        mContractView = findViewById(R.id.job_detail_contract);
        mContractHideView = findViewById(R.id.job_detail_contract_hide);


        //仍然都在招聘
        mLinearLayoutGuess = findViewById(R.id.guess_like_layout);
        mLinearLayoutPoint = findViewById(R.id.recommend_point_layout);
        mViewPager = findViewById(R.id.recommend_view_page);

        //代招说明
        mTextViewAgentRecruit = findViewById(R.id.job_detail_com_agent);

        {
            // The header's right text view works as the collect toggle: it has no text, its icon
            // comes from updateCollectStatus, and it is hidden for fair jobs.
            mOtherTextView.setText("");
            mOtherTextView.setEnabled(true);
            mOtherTextView.setTextColor(ResourceUtils.getColor(R.color.text_color_333333));
            mOtherTextView.setOnClickListener(this);

            if (isFairJob) {
                mOtherTextView.setVisibility(View.GONE);

            }
        }

        {
            // Expand/collapse of the business-info block and the link that opens the company's
            // external info page.
            mViewToggleLayout.setOnClickListener(this);
            mViewCha.setOnClickListener(this);
        }


        {
            //规划路线
            mPlanComRouteLayout = findViewById(R.id.job_detail_pos_plan_com_route);


            NestedScrollView mNestedScrollView = findViewById(R.id.job_detail_pos_nestView);


            LinearLayout mLinearLayoutSendResume = findViewById(R.id.job_detail_pos_sendResumeOrContract);  //底部简历与联系
            LinearLayout mLinearLayoutCompany = findViewById(R.id.job_detail_pos_compay_detail);    //公司详情页
            mLineaLayoutCollect = findViewById(R.id.job_detail_pos_collect);
            ImageButton mImageButtonBack = findViewById(R.id.head_title_back);

            mTextViewTitle = findViewById(R.id.head_title_content);
            mTextViewTitle.setText(isFairJob ? "招聘会职位详情" : "职位详情页");
            mImageButtonBack.setOnClickListener(this);

            mLinearLayoutCompany.setOnClickListener(this);


            // Turns off nested scrolling for the scroll view. The scroll-change listener below
            // still reacts to its own scrolling.
            mNestedScrollView.setNestedScrollingEnabled(false);
            // Measured once here. If the row has not been laid out yet, the measured value decides
            // the threshold used below.
            height = ScreenUtils.getViewHeight(mLlPosName);
            mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int[] location = new int[2];
                    mLlPosName.getLocationOnScreen(location);
                    int y = location[1];
                    // Example: the first scroll event sees y = 600 and the row height is 80. At a
                    // density of 3, 15dp is 45px, so top = 600 - 80 - 45 = 475, and the title
                    // switches to the position name once the row's screen y drops to 475 or less.
                    if (heightStart == 0) {
                        heightStart = y;
                    }

                    int top = heightStart - height;
                    top = top - ScreenUtils.dip2px(JobItemDetailActivity.this, 15);

                    // 职位名称滚出标题栏后，标题改为职位名称
                    if (y <= top) {
                        mTextViewTitle.setText(mJobPosName.getText().toString());
                    } else {
                        mTextViewTitle.setText(isFairJob ? "招聘会职位详情" : "职位详情页");
                    }
                }
            });


            // Apply (collect layout) and chat or reserve (send-resume layout) both go through
            // onClick.
            mLineaLayoutCollect.setOnClickListener(this);
            mLinearLayoutSendResume.setOnClickListener(this);


            mPlanComRouteLayout.setOnClickListener(this);


            // Tapping either number opens the dial dialog with whatever text the field currently
            // shows.
            mJobContractMobile.setOnClickListener(this);
            mJobContractPhone.setOnClickListener(this);

            mViewJobShare.setOnClickListener(this);

        }
    }

    @Override
    public void setPresenter(JobPosDetailContract.Presenter presenter) {
        // bindPresenter is called right after the reference is stored, so the presenter can call
        // back into this view immediately.
        this.mPresenter = presenter;
        this.mPresenter.bindPresenter();
    }

    @Override
    public void updateJobDetailData() {
        // The overlay is hidden even when the result or its detail is null. In that case the
        // content layout keeps its previous visibility.
        mLoadingStatusView.setVisibility(View.GONE);
        JobDetailResult jobDetailResult = mPresenter.getJobDetailResult();

        if (jobDetailResult == null || jobDetailResult.getPosDetail() == null) {
            // do nothing
        } else {
            final JobDetailItem jobDetailItem = jobDetailResult.getPosDetail();
            try {

                mLinearLayoutContent.setVisibility(View.VISIBLE);

                mJobPosName.setText(jobDetailItem.getPosName());
                mJobPosPay.setText(jobDetailItem.getSalaryStr());
                mJobPosAddress.setText(jobDetailItem.getWorkLocationStr());
                mJobPosRequireYear.setText(jobDetailItem.getReqWorkYearStr());
                mJobPosRequireEdu.setText(jobDetailItem.getReqDegreeStr());

                mJobCompanyName.setText(jobDetailItem.getComName()); //公司名字

                mJobPosRequireLabel.setText(getJobPosRequireLabel(jobDetailItem));

                mJobCompanyLabel.setText(getComLabel(jobDetailItem)); //公司标签


                // Replaces the literal two-character escape texts "\r" "\n" inside the description
                // with a real line break.
                mJobPosIntroduce.setText(jobDetailItem.getDescription().replace("\\r\\n", "\n"));
                mJobPosType.setText(String.format("职位类别：%s", jobDetailItem.getPosTypeStr()));

                mJobPosCompanyAddress.setText(jobDetailItem.getWorkLocationStrNew());
                // The route row appears only when getWorkLocationStrNew is non-empty, because the
                // route page is given that string and the coordinates.
                mPlanComRouteLayout.setVisibility(TextUtils.isEmpty(jobDetailItem.getWorkLocationStrNew()) ? View.GONE : View.VISIBLE);


                //紧急
                mImageUrgent.setVisibility(jobDetailItem.isUrgent() ? View.VISIBLE : View.GONE);

                //联系hr
                mJobContractName.setText(TextUtils.isEmpty(jobDetailItem.getContactPerson()) ? "人力资源部" : jobDetailItem.getContactPerson());



                // Fair mode: the bottom bar becomes "more openings / reserve", and the fair
                // contact layout is hidden.
                if (isFairJob) {

                    mBottomLeftTips.setText("更多在招");
                    mBottomRightTips.setText("预约该职位");

                    mLinearLayoutFairContact.setVisibility(View.GONE);

                } else {
                    // Normal mode takes the collect and applied flags from the outer result and
                    // shows the fair contact layout.
                    updateCollectStatus(jobDetailResult.isCollectionStatus());
                    updateJobResumeStatus(jobDetailResult.isApplyPos());
                    mLinearLayoutFairContact.setVisibility(View.VISIBLE);
                }

                // One tag view per string in getTaoLableList, built by TagAdapter below.
                mJobPosLabels.setAdapter(new TagAdapter(jobDetailItem.getTaoLableList(), this));


                // loadCompanyLog is an option on the app's generated Glide API, applied before
                // loading into the logo view.
                GlideApp.with(this)
                        .load(jobDetailItem.getLogoUrl())
                        .loadCompanyLog()
                        .into(mJobCompanyLog);

                // Runs after the mode branch, so the item's own collect flag decides the final
                // icon even in normal mode.
                updateCollectStatus(jobDetailItem.isCollectionStatus());

                // Contact fields also need the contact result. updateJobDetailContract does
                // nothing until both results exist, so it may run here and again later.
                updateJobDetailContract();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void setComDetailsData() {
        // Shows the recruiting-agent remark only when it is non-empty, then fills the business
        // block from the same company detail.
        ComDetailBean mCompanyDetailInfo = mPresenter.getComDetailResult().getComDetail();
        if (TextUtils.isEmpty(mCompanyDetailInfo.getAgentRecruitRemark())) {
            mTextViewAgentRecruit.setVisibility(View.GONE);
        } else {

            mTextViewAgentRecruit.setText(mCompanyDetailInfo.getAgentRecruitRemark());
            mTextViewAgentRecruit.setVisibility(View.VISIBLE);
        }

        setBusinessData();
    }



    private void setBusinessData() {
        // The business block is made visible only when mix info exists. If it is null, the block
        // keeps whatever visibility it already had.
        ComDetailBean mCompanyDetailInfo = mPresenter.getComDetailResult().getComDetail();

        ComMixInfoBean company_mixInfo = mCompanyDetailInfo.getMixInfo();
        if (company_mixInfo != null) {
            mLinearLayoutTianYanCha.setVisibility(View.VISIBLE);

            mTextViewComName.setText(company_mixInfo.getComName());
            mTextViewComProperty.setText(company_mixInfo.getProperty());
            mTextViewRegisteredAddress.setText(company_mixInfo.getRegisteredAddress());
            mTextViewRegistrationDate.setText(company_mixInfo.getRegistrationDateStr());
            mTextViewScopeOfManagement.setText(company_mixInfo.getScopeOfManagement());

            mTextViewRegNumber.setText(company_mixInfo.getRegNumber());
            mTextViewOrgNumber.setText(company_mixInfo.getOrgNumber());
        }
    }


    private String getWorkLocationString(JobDetailItem item) {
        // Joins province, city and town with "·", skipping empty parts.
        StringBuilder stringBuilder = new StringBuilder();

        if (!TextUtils.isEmpty(item.getProvStr())) {
            stringBuilder.append(item.getProvStr());
            stringBuilder.append("·");
        }
        if (!TextUtils.isEmpty(item.getCityName())) {
            stringBuilder.append(item.getCityName());
            stringBuilder.append("·");
        }
        if (!TextUtils.isEmpty(item.getTownName())) {
            stringBuilder.append(item.getTownName());
            stringBuilder.append("·");
        }

        // Drops the trailing "·". Example: province "广东", city "深圳", empty town builds "广东·深圳·"
        // and returns "广东·深圳". With all parts empty it returns "".
        if (stringBuilder.toString().length() > 0) {
            return stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
        } else {
            return "";
        }
    }

    @Override
    public void updateJobReserve() {
        // Right bottom text follows the presenter's reserve state: "已预约" when reserved, otherwise
        // the booking prompt.
        if (mPresenter.getReserveState()) {
            mBottomRightTips.setText("已预约");
        } else {
            mBottomRightTips.setText("预约该职位");
        }
    }

    @Override
    public void updateJobDetailContract() {
        // Needs both the contact result and the job result. The hide flags come from the contact
        // result, while the encrypted mobile, phone and email come from the job detail.
        PosContractResult posContractResult = mPresenter.getJobDetailContract();
        JobDetailResult jobDetailResult = mPresenter.getJobDetailResult();

        if (posContractResult == null || jobDetailResult == null) {
            // do nothing
        } else {
            final JobDetailItem jobDetailItem = jobDetailResult.getPosDetail();

            PosContractItem contactsItem = posContractResult.getContact();
            boolean hideMobile = contactsItem.isHideMobile();
            boolean hideEmail = contactsItem.isHideEmail();
            // Decrypted values feed both the display and the dial dialog. hideMobile shows "保密"
            // in both the landline and the mobile field below.
            String mMobileText = DecryptUtil.decryptValue("<CONTACT_DECRYPT_KEY>", jobDetailItem.getMobile());
            String mPhoneText = DecryptUtil.decryptValue("<CONTACT_DECRYPT_KEY>", jobDetailItem.getPhone());
            String mEmailText = DecryptUtil.decryptValue("<CONTACT_DECRYPT_KEY>", jobDetailItem.getEmail());

            // Landline field outcomes when not hidden: the decrypted phone if present, otherwise
            // empty. If the mobile is also empty, it shows "保密" below.
            String mPhoneDisplay;
            if (hideMobile) {
                mPhoneDisplay = "保密";
            } else {
                if (!TextUtils.isEmpty(mPhoneText)) {
                    mPhoneDisplay = mPhoneText;
                } else {
                    mPhoneDisplay = "";
                }
                // The dashed separator is shown only when both a landline and a mobile exist. This
                // method never sets it back to hidden.
                if (!TextUtils.isEmpty(mPhoneText) && !TextUtils.isEmpty(mMobileText)) {
                    mJobContractLine.setVisibility(View.VISIBLE);
                }

                // Example: phone "" and mobile "" give "保密" in the landline field and an empty
                // mobile field. Phone "" with mobile "138…" gives an empty landline field.
                if (TextUtils.isEmpty(mPhoneDisplay) && TextUtils.isEmpty(mMobileText)) {
                    mPhoneDisplay = "保密";
                }
            }
            mJobContractPhone.setText(mPhoneDisplay);
            mJobContractMobile.setText(hideMobile ? "保密" : mMobileText);

            // Email text: "保密" when hidden, "未提供" when empty, otherwise the decrypted address.
            // showDialDialog ignores these same placeholder strings, so they must match exactly.
            String mEmailDisplay;
            if (hideEmail) {
                mEmailDisplay = "保密";
            } else if (TextUtils.isEmpty(mEmailText)) {
                mEmailDisplay = "未提供";
            } else {
                mEmailDisplay = mEmailText;
            }
            mJobContractEmail.setText(mEmailDisplay);
        }
    }

    /**
     * true after a successful application: the left tip reads "已投递" and both it and the apply
     * layout are disabled, and the contact details are revealed. false restores the apply prompt
     * and hides the contact details.
     */
    public void updateJobResumeStatus(boolean b) {
        if (b) {
            mBottomLeftTips.setText("已投递");
            mBottomLeftTips.setEnabled(false);

            mLineaLayoutCollect.setEnabled(false);

            mContractView.setVisibility(View.VISIBLE);
            mContractHideView.setVisibility(View.GONE);
        } else {
            mBottomLeftTips.setText("投递简历");
            mBottomLeftTips.setEnabled(true);

            mLineaLayoutCollect.setEnabled(true);
            mContractView.setVisibility(View.GONE);
            mContractHideView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateCollectStatus(boolean b) {

        // Sets the filled or empty collect icon as the left drawable of the header text view, with
        // 10px of padding.
        Drawable drawable = getResources().getDrawable(b ? R.mipmap.icon_job_collect : R.mipmap.icon_job_un_collect);
        mOtherTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mOtherTextView.setCompoundDrawablePadding(10);
    }

    //选择简历
    @Override
    public void showPickResumeDialog() {
        // Does nothing when the presenter has no resumes to pick from.
        if (mPresenter.getResumePickList() == null || mPresenter.getResumePickList().size() == 0)
            return;

        ResumeDefaultDialog resumeDefaultDialog = ResumeDefaultDialog.newInstance(null, (ArrayList<ResumeItem>) mPresenter.getResumePickList(), true);
        resumeDefaultDialog.setOnResumeChangeListener(new ResumeDefaultDialog.OnResumeChangeListener() {
            @Override
            public void onResumeChangeListener(ResumeItem resume) {
                // Applies to the current posItemId with the id of the resume the user picked.
                mPresenter.submitResumeApply(posItemId, String.valueOf(resume.getId()));
            }
        });
        resumeDefaultDialog.show(getSupportFragmentManager(), "showPickResumeToSubmit");
    }

    @Override
    public void submitDefaultCallBack(final String defaultResumeId) {

        // Posts through the view so the submit runs on the UI thread at least 100 ms after this
        // callback, using the posItemId current at that moment.
        mBottomRightTips.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.submitResumeApply(getPosItemId(), defaultResumeId);
            }
        }, 100);
    }

    @Override
    public String getPosItemId() {
        return posItemId;
    }

    //选择要联系的hr
    @Override
    public void getContactHrCallBack(List<ComContactHr> comContactHrs) {
        // Shows the company's HR list. Picking one builds chat parameters and hands them to the
        // presenter, which later calls updateChatParamsCallBack.
        EasePickHRDialog hrDialog = EasePickHRDialog.newInstance((ArrayList<ComContactHr>) comContactHrs);

        hrDialog.setOnHrItemPickListener(new EasePickHRDialog.OnHrItemPickListener() {
            @Override
            public void onHrItemItemPick(int position, ComContactHr comContactHr) {
                try {
                    LoginResult loginResult = SPUtils.getInstance().getLoginResult();
                    // Example: comUserId 12 and perUserId 34 give hxId "com_12", chatUserId
                    // "12_34" and title "nickname·company".
                    String hxId = new StringBuilder().append("com_").append(comContactHr.getComUserId()).toString();
                    String comName = mPresenter.getJobDetailResult().getPosDetail().getComName();
                    String chatTitle = new StringBuilder().append(comContactHr.getNickName())
                            .append("·")
                            .append(comName).toString();
                    String chatUserId = new StringBuilder().append(comContactHr.getComUserId()).append("_").append(loginResult.getPerUserId()).toString();
                    String posId = String.valueOf(mPresenter.getJobDetailResult().getPosDetail().getPosId());
                    mPresenter.updateChatPosParams(chatUserId, posId, hxId, chatTitle);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        hrDialog.show(getSupportFragmentManager(), "showPickHrDialog");
    }

    @Override
    public void updateApplyCallBack() {
        // Marks the job as applied, then asks for the company's chat users with request code 2,
        // which makes cusToChatPage send position cards without opening a chat page.
        updateJobResumeStatus(true);
        showToastTips("应聘成功");
        // 应聘之后除了简历变成已投递还需要直聊
        mPresenter.getChatComUsers(2);
    }

    @Override
    public void updateChatParamsCallBack(String toChatUsername, String chatTitle) {
        try {
            // Opens the chat page with the target user, title, company logo URL and company id.
            // Exceptions from a missing job detail are printed and swallowed.
            ActivityUtil.startActivity(EasePerChatActivity.newBundle(toChatUsername, chatTitle, mPresenter.getJobDetailResult().getPosDetail().getLogoUrl(), String.valueOf(mPresenter.getJobDetailResult().getPosDetail().getComId())), EasePerChatActivity.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the requirement line from age, job property, head count and salary type. Example: min
     * age 20, max 0, property "全职", count 0, salary type 4 gives "20岁以上丨全职丨招聘若干人丨津贴".
     */
    private String getJobPosRequireLabel(JobDetailItem item) {
        if (item != null) {
            StringBuilder stringBuilder = new StringBuilder();

            // Ages are read as 0 meaning unset. Only a min gives "N岁以上", only a max gives "N岁以下",
            // and both give "min-max岁", for example "20-35岁".
            if (item.getReqAgeMax() != 0 || item.getReqAgeMin() != 0) {
                if (item.getReqAgeMin() != 0 && item.getReqAgeMax() == 0) {
                    stringBuilder.append(item.getReqAgeMin()).append("岁").append("以上");
                } else if (item.getReqAgeMin() == 0 && item.getReqAgeMax() != 0) {
                    stringBuilder.append(item.getReqAgeMax()).append("岁").append("以下");
                } else {
                    stringBuilder.append(item.getReqAgeMin()).append("-").append(item.getReqAgeMax()).append("岁");
                }
                stringBuilder.append(LABEL_LINE);
            }

            if (!TextUtils.isEmpty(item.getPropertyStr())) {
                stringBuilder.append(item.getPropertyStr());
                stringBuilder.append(LABEL_LINE);
            }

            stringBuilder.append("招聘");
            // A non-positive count shows "若干" instead of a number.
            if (item.getRecruitmentNumber() > 0) {
                stringBuilder.append(item.getRecruitmentNumber());
            } else {
                stringBuilder.append("若干");
            }
            stringBuilder.append("人");

            if (item.getSalary_type() == 4) {
                stringBuilder.append(LABEL_LINE);
                stringBuilder.append("津贴");
            }
            return stringBuilder.toString();
        } else {
            return "";
        }
    }

    /**
     * Joins company property, employee count and industry, skipping empty ones. Example: "民营",
     * "500", "互联网" builds "民营丨500人丨互联网丨" and returns it without the final separator.
     */
    private String getComLabel(JobDetailItem item) {
        if (item != null) {
            StringBuilder stringBuilder = new StringBuilder();

            if (!TextUtils.isEmpty(item.getComPropertyStr())) {
                stringBuilder.append(item.getComPropertyStr()).append(LABEL_LINE);
            }

            if (!TextUtils.isEmpty(item.getEmployeeNumber())) {
                stringBuilder.append(item.getEmployeeNumber())
                        .append("人")
                        .append(LABEL_LINE);
            }

            if (!TextUtils.isEmpty(item.getComIndustryStr())) {
                stringBuilder.append(item.getComIndustryStr()).append(LABEL_LINE);
            }

            // Any non-empty builder ends with a separator and at least one char, so its length is
            // above 1. An empty builder returns "".
            if (stringBuilder.length() > LABEL_LINE.length()) {
                return stringBuilder.substring(0, stringBuilder.length() - LABEL_LINE.length());
            } else {
                return stringBuilder.toString();
            }
        } else {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toggle_Layout: {
                toggleBusiness();
                break;
            }
            case R.id.job_com_cha: {
                // Opens the company's external info page only when mix info exists. Otherwise the
                // tap does nothing.
                ComMixInfoBean company_mixInfo = mPresenter.getComDetailResult().getComDetail().getMixInfo();
                if (company_mixInfo != null) {
                    ActivityUtil.startActivity(WebLinkActivity.newBundle(company_mixInfo.getRefUrl(), "天眼查", true, true), WebLinkActivity.class);
                }
                break;
            }
            case R.id.head_title_back:
                finish();
                break;
            case R.id.head_title_other: {
                // Logs the collect click, then lets the presenter toggle collection. The icon is
                // refreshed through updateCollectStatus.
                LogUtil.takeBehaviorLog("per:app:pos:favor", "posId", posItemId);
                mPresenter.doCollectAction();
                break;
            }
            case R.id.job_detail_pos_collect:
                // For fair jobs this button opens IndexActivity with argument 3. For normal jobs
                // it starts resume picking unless the presenter's reserve state is already true.
                if (isFairJob) {
                    ActivityUtil.startActivity(IndexActivity.newBundle(3), IndexActivity.class);
                } else {
                    if (!mPresenter.getReserveState())
                        mPresenter.pickResumeToSubmit();
                }
                break;

            case R.id.job_detail_pos_compay_detail:
                // Throws if the job detail has not loaded yet, because there is no guard here.
                ActivityUtil.startActivity(JobComDetailActivity.newBundle(String.valueOf(mPresenter.getJobDetailResult().getPosDetail().getComId())), JobComDetailActivity.class);
                break;

            case R.id.job_detail_pos_contract_mobile:
            case R.id.job_detail_pos_contract_phone:

                LogUtil.takeBehaviorLog("per:app:pos:mobile:click", "posId", posItemId);

                // Both ids share the log call. The displayed text, possibly a placeholder, decides
                // the number dialled.
                if (v.getId() == R.id.job_detail_pos_contract_mobile) {  //点击手机
                    showDialDialog(mJobContractMobile.getText().toString());
                } else {
                    showDialDialog(mJobContractPhone.getText().toString());
                }
                break;

            case R.id.job_detail_pos_plan_com_route:  //点击规划路线
                planToRoutePage();
                break;

            case R.id.job_detail_pos_sendResumeOrContract:
                // Fair jobs reserve once, and taps after reserving are ignored. Normal jobs
                // request chat users with code 1, which opens a chat with the first user.
                if (isFairJob) {
                    if (!mPresenter.getReserveState())
                        mPresenter.reservationJob();
                } else {
                    mPresenter.getChatComUsers(1);
                }
                break;
            case R.id.tv_job_share: //职位海报
                LogUtil.takeBehaviorLog("per:app:posPoster:click", "posId", posItemId);
                showJobSharePop();
                break;
        }
    }

    private void showJobSharePop() {
        // A new popup is created on every tap, anchored to mRlHeadCommon and given the current
        // posItemId.
        JobSharePop jobSharePop = new JobSharePop(this, Gravity.BOTTOM);
        final String posId = posItemId;
        jobSharePop.setPosId(posId);
        if (!jobSharePop.isShowing()) {
            jobSharePop.show(mRlHeadCommon);
            jobSharePop.setOnResumeOutListener(new JobSharePop.OnResumeOutListener() {
                @Override
                public void onResumeOut(String position) {
                    // Maps each share-target token the popup reports to the label written to the
                    // behavior log. Any other token is not logged.
                    if (position.equals("wechat")) {
                        LogUtil.takeBehaviorLog("per:app:posPoster:share", "posId", posId, "to", "wechat");
                    } else if (position.equals("WECHAT_TIME_LINE")) {
                        LogUtil.takeBehaviorLog("per:app:posPoster:share", "posId", posId, "to", "moments");
                    } else if (position.equals("qq")) {
                        LogUtil.takeBehaviorLog("per:app:posPoster:share", "posId", posId, "to", "qq");
                    } else if (position.equals("DOWNLOAD")) {
                        LogUtil.takeBehaviorLog("per:app:posPoster:share", "posId", posId, "to", "local");
                    }
                }
            });
        }
    }


    //去公司路线规划页面
    private void planToRoutePage() {
        try {
            // Passes company name, the new-format location string and coordinates to the route
            // page. A missing job detail is printed and no page opens.
            JobDetailItem jobDetailItem = mPresenter.getJobDetailResult().getPosDetail();
            ActivityUtil.startActivity(PlanComRouteActivity.newBundle(jobDetailItem.getComName(),
                    jobDetailItem.getWorkLocationStrNew(),
                    jobDetailItem.getLat(),
                    jobDetailItem.getLng()), PlanComRouteActivity.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showDialDialog(final String telString) {

        // Skips empty text and the "保密" and "未提供" placeholders set in updateJobDetailContract, so
        // only real numbers reach the confirm dialog.
        if (TextUtils.isEmpty(telString) || telString.equals("保密") || telString.equals("未提供")) {
            return;
        }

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
                // Dials only after the user confirms. Cancel just dismisses the dialog.
                PhoneUtils.dial(telString);
            }
        }).show();
    }

    //-----------------> 猜你喜欢 <-----------------------------------------------------------------------------

    @Override
    public void updatePosListData(RecommendJobResult posResult) {
        // Shows the recommendation section only for a non-empty list. initViewPager relies on
        // this, because it touches the first dot unconditionally.
        if (posResult.getPosList().size() > 0) {
            initViewPager(posResult.getPosList()); //展示猜你喜欢的viewpager
            mLinearLayoutGuess.setVisibility(View.VISIBLE);
        } else {
            mLinearLayoutGuess.setVisibility(View.GONE);
        }
    }


    private void initViewPager(final List<RecommendJobItem> posList) {

        //默认三个黑点，按数据加载
        //默认选中第一个
        for (int i = 0; i < Math.ceil(posList.size() / 5.0F); i++) {
            if (i < 3) {
                mLinearLayoutPoint.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
        // A disabled dot marks the current page, so page 0 starts selected.
        mLinearLayoutPoint.getChildAt(0).setEnabled(false);

        mJobDetailPosListAdapter = new JobDetailPosListAdapter(getSupportFragmentManager(), posList);

        mViewPager.setAdapter(mJobDetailPosListAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // no op
            }

            @Override
            public void onPageSelected(int position) {
                // Dot i is disabled, meaning selected, exactly when it matches the selected page.
                // Pages beyond index 2 leave every shown dot enabled.
                for (int i = 0; i < Math.ceil(posList.size() / 5.0F); i++) {
                    if (i < 3) {
                        mLinearLayoutPoint.getChildAt(i).setEnabled(position == i ? false : true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // no op
            }
        });
    }

    @Override
    public void updateEntrustCallBack(boolean isEntrust) {
    }

    /**
     * Turns each tag string into a small text chip for the tag flow layout.
     */
    private class TagAdapter extends FlowLayoutCompact.TagAdapter<String> {

        public TagAdapter(Context context) {
            super(context);
        }

        public TagAdapter(List<String> tagList, Context context) {
            super(tagList, context);

        }

        @Override
        public View getView(TagFlowLayoutCompact parent, int position, String str) {
            // Inflates with no parent and returns the inner TextView found in the inflated layout.
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_flow_pick_item_small, null);
            TextView textView = view.findViewById(R.id.layout_pick_item);
            textView.setText(str);
            return textView;
        }

        @Override
        public boolean setSelected(int position, String str) {
            // Reports every tag as not selected.
            return false;
        }

    }


    /**
     * Row holding the position name. Its screen position drives the header-title switch in the
     * scroll listener.
     */
    private LinearLayout mLlPosName;

    /**
     * ButterKnife-bound views for the header, the collapsible business block and the share entry.
     * They are used from initView onward.
     */
    @BindView(R.id.head_common_layout)
    RelativeLayout mRlTitle;
    @BindView(R.id.toggle_text)
    TextView mViewToggleText;
    @BindView(R.id.toggle_Layout)
    LinearLayout mViewToggleLayout;
    @BindView(R.id.toggle_img)
    ImageView mViewToggleImg;
    @BindView(R.id.job_com_detail_business)
    LinearLayout mViewBusinessLayout;
    @BindView(R.id.job_detail_com_name)
    TextView mTextViewComName;
    @BindView(R.id.job_detail_com_property)
    TextView mTextViewComProperty;
    @BindView(R.id.job_detail_com_registeredAddress)
    TextView mTextViewRegisteredAddress;
    @BindView(R.id.job_detail_com_registrationDate)
    TextView mTextViewRegistrationDate;
    @BindView(R.id.job_detail_com_scopeOfManagement)
    TextView mTextViewScopeOfManagement;
    @BindView(R.id.job_detail_com_regNumber)
    TextView mTextViewRegNumber;
    @BindView(R.id.job_detail_com_orgNumber)
    TextView mTextViewOrgNumber;
    @BindView(R.id.job_com_detail_tianyancha)
    LinearLayout mLinearLayoutTianYanCha;
    @BindView(R.id.job_com_cha)
    View mViewCha;
    @BindView(R.id.job_out_pop)
    View mRlHeadCommon;
    @BindView(R.id.tv_job_share)
    View mViewJobShare;

    /**
     * Current state of the business block: false is collapsed to a fixed height.
     */
    private boolean isShowBusiness = false;

    /**
     * Flips the state: expanded uses wrap_content, collapsed uses 210mm converted to pixels by
     * AutoSizeUtils. The arrow icon rotates to match.
     */
    private void toggleBusiness() {
        isShowBusiness = !isShowBusiness;
        LinearLayout.LayoutParams params = null;
        if (isShowBusiness) {
            mViewToggleText.setText("收起");
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            mViewToggleText.setText("展开");
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.mm2px(getContext(), 210));
        }
        mViewBusinessLayout.setLayoutParams(params);

        toggleRotaViewAnimator(mViewToggleImg, isShowBusiness);
    }
    /**
     * 对View执行旋转180度动画
     * @param isShow
     */
    private void toggleRotaViewAnimator(View view, boolean isShow) {
        // A null view is ignored, so no animator is created.
        if (view == null) {
            return;
        }
        if (isShow) {
            // Expanding turns the icon from 0 to -180 degrees over 500 ms, and collapsing turns it
            // back from -180 to 0.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, -180f);
            objectAnimator.setDuration(500);
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", -180f, 0f);
            objectAnimator.setDuration(500);
            objectAnimator.start();
        }

    }

    @Override
    public void chatComUsersCallBack(final ChatComUsers comUsers, final int reqCode) {
        // 简历审核通过才可聊天
        if (comUsers.getPass() == 1 || comUsers.getPass() == 10) {
            // Pass values 1 and 10 allow chatting. Any other value shows the dialog below instead.
            cusToChatPage(comUsers, reqCode);
        } else {

            // Offers to dismiss, or to let the presenter load the default resume so it can be
            // fixed.
            new ResumeImperfectDialog.Builder(this)
                    .content("当前简历审核未通过")
                    .withNegativeContent("稍后进行", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).withPositiveContent("立即处理简历", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPresenter.loadDefaultResume();
                    dialog.dismiss();
                }
            }).show();
        }
    }


    // 发起直聊
    private void cusToChatPage(final ChatComUsers comUsers, final int reqCode) {
        // Throws if the job detail is missing, since there is no guard here.
        JobDetailItem jobDetailItem = mPresenter.getJobDetailResult().getPosDetail();

        // Code 1, from the chat button, opens a chat with the first company user, so it needs a
        // non-empty user list. The chat id has the form "comUserId_perUserId" and the target is
        // "com_" plus comUserId.
        if (reqCode == 1) {
            ChatComUsersItem chatComUsersItem = comUsers.getComUserList().get(0);
            LoginResult loginResult = SPUtils.getInstance().getLoginResult();

            String chatUserId = new StringBuilder().append(chatComUsersItem.getComUserId()).append("_").append(loginResult.getPerUserId()).toString();
            String posId = String.valueOf(jobDetailItem.getPosId());
            mPresenter.updateChatPosParams(chatUserId, posId, new StringBuilder().append("com_").append(chatComUsersItem.getComUserId()).toString(), chatComUsersItem.getNickname());
        }

        // Sends a position card built from the job detail to each company user in the list, for
        // both request codes.
        for (ChatComUsersItem chatComUsersItem : comUsers.getComUserList()) {
            ChatPosition chatPosition = new ChatPosition(jobDetailItem.getPosName(),
                    jobDetailItem.getPosId(),
                    jobDetailItem.getPosNum(),
                    jobDetailItem.getFreDate(),
                    jobDetailItem.getReqWorkYear(),
                    jobDetailItem.getReqDegree(),
                    jobDetailItem.getWorkLocationStr(),
                    jobDetailItem.getSalaryStr(),
                    jobDetailItem.getPropertyStr());


            EaseUtil.straightTalk(chatComUsersItem, chatPosition);
        }

        // Only after applying (code 2): opens the one-click delivery page when the stored
        // batch-apply flag is set.
        if (reqCode != 1) {
            if (SPUtils.getInstance().isShowBatchApply()) {
                ActivityUtil.startActivity(OnekeyDeliveryActivity.newBundle("投递成功", "2", posItemId), OnekeyDeliveryActivity.class);
            }
        }
    }

    @Override
    public void gotoMyResume() {
        // Opens the resume page with the presenter's default resume and resume list, starting at
        // index 0.
        ActivityUtil.startActivity(MyResumeActivity.newBundle(mPresenter.getDefaultResume(), (ArrayList<ResumeItem>) mPresenter.getResumeList(), 0), MyResumeActivity.class);
    }

}
