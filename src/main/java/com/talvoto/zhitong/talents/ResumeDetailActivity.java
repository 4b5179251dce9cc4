/*
 * Shows one job seeker's resume to a logged-in company user and runs the actions a recruiter can
 * take on it. handleIntent reads the resume id, mode type, position id and source id from the
 * launch bundle, or from the intent's data URI when there is one, and initData hands them to
 * ResumeDetailPresenter; the presenter reaches this screen through setPresenter and answers
 * through the ResumeDetailContract.View callbacks. displayResumeDetail stores the loaded result in
 * mResumeDetailResult, fills every section and then picks one of four button rows. Most click
 * handlers and callbacks read that stored result, so they rely on the detail having loaded first.
 * Collect, deal, contact, share and interview actions go to the presenter, chat actions go through
 * InitiateChat, and onBackPressed returns the favorite flag and the last deal state to the caller.
 */
package com.talvoto.zhitong.talents;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.dict.Dictionaries;
import com.talvoto.zhitong.data.dict.ModeType;
import com.talvoto.zhitong.data.request.ComCopBindPerUserReq;
import com.talvoto.zhitong.data.request.ComInitiatePerUserVo;
import com.talvoto.zhitong.data.request.VerifyChatPointReq;
import com.talvoto.zhitong.data.result.CheckRemainedPointResult;
import com.talvoto.zhitong.data.result.CreateConversationResult;
import com.talvoto.zhitong.data.result.LoginResult;
import com.talvoto.zhitong.data.result.PosManageItem;
import com.talvoto.zhitong.data.result.ResumeAcceItem;
import com.talvoto.zhitong.data.result.ResumeBaseItem;
import com.talvoto.zhitong.data.result.ResumeCertItem;
import com.talvoto.zhitong.data.result.ResumeDetail;
import com.talvoto.zhitong.data.result.ResumeDetailResultCom;
import com.talvoto.zhitong.data.result.ResumeEduItem;
import com.talvoto.zhitong.data.result.ResumeExprItem;
import com.talvoto.zhitong.data.result.ResumeIntentItem;
import com.talvoto.zhitong.data.result.ResumeProItem;
import com.talvoto.zhitong.data.result.ResumeShareResult;
import com.talvoto.zhitong.data.result.ResumeSkillItem;
import com.talvoto.zhitong.data.result.ResumeTrainItem;
import com.talvoto.zhitong.data.result.ResumeViewVo;
import com.talvoto.zhitong.im.data.InviteParams;
import com.talvoto.zhitong.im.ui.EaseChatActivity;
import com.talvoto.zhitong.me.ResumeMarkPop;
import com.talvoto.zhitong.me.ResumeOutPop;
import com.talvoto.zhitong.me.adapter.AdvantageTagAdapter;
import com.talvoto.zhitong.me.adapter.ModifyAccessoryAdapter;
import com.talvoto.zhitong.me.adapter.ModifyCertificateAdapter;
import com.talvoto.zhitong.me.adapter.ModifyEduAdapter;
import com.talvoto.zhitong.me.adapter.ModifyProjectAdapter;
import com.talvoto.zhitong.me.adapter.ModifySkillAdapter;
import com.talvoto.zhitong.me.adapter.ModifyWorkAdapter;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.position.Presenter.InitiateChat;
import com.talvoto.zhitong.position.Presenter.NeedSendMessage;
import com.talvoto.zhitong.talents.adapter.ModifyTrainAdapter;
import com.talvoto.zhitong.talents.contract.ResumeDetailContract;
import com.talvoto.zhitong.talents.presenter.ResumeDetailPresenter;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.PhoneUtils;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.util.Watermark;
import com.talvoto.zhitong.widget.ComAvatarView;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.talvoto.zhitong.zxing.PhotoBrowseActivity;
import com.google.common.collect.Lists;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 简历详情
 */
public class ResumeDetailActivity extends BaseActivity implements View.OnClickListener, ResumeDetailContract.View {

    /**
     * Extra keys shared by newBundle, handleIntent and the result Intent built in onBackPressed;
     * callers reading the result must use these same keys.
     */
    public static final String BUNDLE_KEY_RESUME_ID = "BUNDLE_KEY_RESUME_ID";
    public static final String BUNDLE_KEY_MOD_TYPE = "BUNDLE_KEY_MOD_TYPE";
    public static final String BUNDLE_KEY_SOURCE_ID = "BUNDLE_KEY_SOURCE_ID";
    public static final String BUNDLE_KEY_POS_ID = "BUNDLE_KEY_POS_ID";

    /**
     * Result-only keys: onBackPressed writes them so the launching screen can update the favorite
     * state and deal state of the resume it listed.
     */
    public static final String BUNDLE_KEY_RESUME_COLLECT = "BUNDLE_KEY_RESUME_COLLECT";
    public static final String BUNDLE_KEY_DEAL_TYPE = "BUNDLE_KEY_DEAL_TYPE";

    /**
     * Result code returned by onBackPressed when no deal state was recorded during this visit, so
     * the caller can tell it apart from Activity.RESULT_OK.
     */
    public static final int RESULT_OK_DEFAULT = 153;

    /**
     * Builds the extras that handleIntent reads back; the position id is stored as an int, so 0 is
     * the value that later means no position was given.
     */
    public static Bundle newBundle(String resumeId, String modeType, int posId, String sourceId) {
        Bundle bundle = new Bundle();
        bundle.putString(ResumeDetailActivity.BUNDLE_KEY_RESUME_ID, resumeId);
        bundle.putString(ResumeDetailActivity.BUNDLE_KEY_MOD_TYPE, modeType);
        bundle.putInt(ResumeDetailActivity.BUNDLE_KEY_POS_ID, posId);
        bundle.putString(ResumeDetailActivity.BUNDLE_KEY_SOURCE_ID, sourceId);
        return bundle;
    }


    @BindView(R.id.loading_status_layout)
    View mLoadingView;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    /**
     * Hidden by the layout until displayButton makes it visible, so no actions show while the
     * detail is still loading.
     */
    @BindView(R.id.ll_button_parents)
    LinearLayout mLlButtonParents;
    /**
     * Only shown for RECEIVE and STORE modes, where it carries the dictionary label of the deal
     * type.
     */
    @BindView(R.id.tv_resume_state)
    TextView mTvResumeState;

    @BindView(R.id.iv_avatar)
    ComAvatarView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.tv_user_info)
    TextView mTvUserInfo;
    @BindView(R.id.tv_job_status)
    TextView mTvJobStatus;


    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_marital_status)
    TextView mTvMaritalStatus;
    /**
     * Its visibility and the text of mTvMobile are set by displayBaseInfo from the buy flag, and
     * getServingNumber changes them again when a masked number arrives.
     */
    @BindView(R.id.ll_mobile)
    LinearLayout mLlMobile;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    /**
     * Only made visible by getServingNumber, where it shows when the masked number expires.
     */
    @BindView(R.id.tv_mobileTips)
    TextView mTvMobileTips;
    @BindView(R.id.ll_mail)
    LinearLayout mLlEmail;
    @BindView(R.id.tv_email)
    TextView mTvEmail;


    @BindView(R.id.tv_work_pos)
    TextView mTvWorkPos;
    @BindView(R.id.tv_work_salary)
    TextView mTvWorkSalary;
    @BindView(R.id.tv_work_address)
    TextView mTvWorkAddress;
    @BindView(R.id.tv_work_nature)
    TextView mTvWorkNature;


    @BindView(R.id.recycleview_work)
    RecyclerView mRecycleviewWork;
    @BindView(R.id.recycleview_project)
    RecyclerView mRecycleviewProject;
    @BindView(R.id.recycleview_edu)
    RecyclerView mRecycleviewEdu;

    @BindView(R.id.tv_personal_introduce)
    TextView mTvPersonalIntroduce;
    @BindView(R.id.tv_introduce_title)
    TextView mTvIntroduceTitle;
    @BindView(R.id.recycleview_train)
    RecyclerView mRecycleviewTrain;
    @BindView(R.id.recycleview_cert)
    RecyclerView mRecycleviewCert;
    @BindView(R.id.ll_work_experience)
    LinearLayout mLlWorkExperience;
    @BindView(R.id.ll_project_experience)
    LinearLayout mLlProjectExperience;
    @BindView(R.id.ll_edu)
    LinearLayout mLlEdu;
    @BindView(R.id.ll_train)
    LinearLayout mLlTrain;
    @BindView(R.id.ll_cert)
    LinearLayout mLlCert;
    @BindView(R.id.ll_acc)
    LinearLayout mLlAcc;
    @BindView(R.id.recycleview_acc)
    RecyclerView mRecycleviewAcc;
    @BindView(R.id.ll_personal_assessment)
    LinearLayout mLlPersonalAssessment;
    @BindView(R.id.tv_advantage_title)
    TextView tvAdvantageTitle;
    @BindView(R.id.flowlayout_advantage)
    TagFlowLayoutCompact mFlowlayoutAdvantage;
    @BindView(R.id.recyclerview_skills)
    RecyclerView mRecyclerviewSkills;
    @BindView(R.id.ll_skills)
    LinearLayout llSkills;

    /**
     * Selectors for displayButton(int); each one makes exactly one of the four button layouts
     * visible and hides the other three.
     */
    private final int BUTTON_INAPPROPRIATE_OR_INVITED = 0;
    private final int BUTTON_COLLECT_VIEW = 1;
    private final int BUTTON_INAPPROPRIATE_CONTACT = 2;
    private final int BUTTON_INAPPROPRIATE_CHAT_INVITE = 3;

    /**
     * Values for showRealMobile; the only one this screen assigns itself is SHOW_SECRET, after a
     * masked number is fetched.
     */
    private final int SHOW_REAL = 1;
    private final int SHOW_SECRET = 0;
    private final int HIDE_SECRET = -1;

    /**
     * Single-button layout, used for a free resume whose deal type is 2.
     */
    @BindView(R.id.ll_btn_one)
    LinearLayout mLlBtnOne;
    @BindView(R.id.ll_btn_two_weigth2)
    LinearLayout mLlBtnTwoWeigth2;
    /**
     * Layout shown for paid (non-free) resumes; seeContact also checks whether it is visible to
     * decide between viewing contact details and dealing the resume.
     */
    @BindView(R.id.ll_btn_two_weigth3)
    LinearLayout mLlBtnTwoWeigth3;
    @BindView(R.id.tv_already_invited)
    TextView mTvAlreadyInvited;
    @BindView(R.id.tv_already_inappropriate)
    TextView mTvAlreadyInappropriate;

    /**
     * Three-button layout for free resumes; in RECEIVE mode it shows the mark button in place of
     * the inappropriate button.
     */
    @BindView(R.id.ll_btn_three)
    LinearLayout mLlBtnThree;
    @BindView(R.id.tv_three_inappropriate)
    TextView mTvThreeInappropriate;
    @BindView(R.id.tv_three_mark)
    TextView mTvThreeMark;

    @BindView(R.id.tv_contace)
    TextView mTvContace;

    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    /**
     * Anchor view for both the share popup and the mark popup.
     */
    @BindView(R.id.resume_out_pop)
    View mRlHeadCommon;

    /**
     * Created on first use in showResumeMarkPop and reused afterwards.
     */
    private ResumeMarkPop mResumeMarkPop;

    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    /**
     * Target view for the company-name watermark drawn in initView.
     */
    @BindView(R.id.watermark)
    View mWatermark;

    /**
     * Set by handleIntent and passed unchanged to the presenter, the invite params and the chat
     * request.
     */
    private String resumeId; //简历ID
    /**
     * Starts with the launch value, but displayResumeDetail replaces it with the mode type from
     * the server.
     */
    private String modType; //传递接口需要参数
    /**
     * 0 means no position was given; easeChat then asks the user to pick one before starting a
     * chat.
     */
    private int posId; //职位ID
    /**
     * Replaced by the server's source id in displayResumeDetail, while originalSourceId keeps the
     * launch value; getChatPointReq chooses between the two by mode type.
     */
    private String sourceIds; //传递接口需要参数
    private String originalSourceId; //传递接口需要参数

    /**
     * Set just before every easeChat call; getChatPointReq sends it, and the success listener uses
     * it to choose between opening the chat and showing a toast.
     */
    private int initiateChatMsgType; //1:直接沟通、2:申请沟通

    private int showRealMobile;

    /**
     * Null until the first displayResumeDetail call; collect, chat, contact and invite handlers
     * read it without a null check.
     */
    private ResumeDetailResultCom mResumeDetailResult;

    /**
     * Deal state last reported through dealResumeCallBack; it stays 0 until then, and
     * onBackPressed uses 0 to choose RESULT_OK_DEFAULT.
     */
    private int dealType;
    private ModifySkillAdapter skillAdapter;
    private ModifyTrainAdapter trainAdapter;
    private ModifyEduAdapter eduAdapter;
    private ModifyAccessoryAdapter accAdapter;
    private ModifyCertificateAdapter certAdapter;
    private ModifyProjectAdapter projectAdapter;
    private ModifyWorkAdapter workAdapter;
    private ResumeOutPop mResumeOutPop;

    private ResumeDetailContract.Presenter mPresenter;

    /**
     * True once real contact details or a masked number are shown; it makes a tap on the mobile
     * number open the call dialog.
     */
    boolean isShowContact = false;
    /**
     * Set by displayBaseInfo for an unchatted recommended resume; a tap on the mobile or email
     * text then starts a direct chat.
     */
    boolean isShowInRecommend = false;

    @Override
    protected void handleIntent(Bundle mBundle) {
        // Bundle values are read first, and URI values below replace them, so a link that opens
        // this screen wins over extras.
        super.handleIntent(mBundle);
        if (mBundle != null) {
            resumeId = mBundle.getString(BUNDLE_KEY_RESUME_ID);
            modType = mBundle.getString(BUNDLE_KEY_MOD_TYPE);
            posId = mBundle.getInt(BUNDLE_KEY_POS_ID);
            sourceIds = mBundle.getString(BUNDLE_KEY_SOURCE_ID);
            // A second copy of the launch source id that stays fixed, because sourceIds is
            // overwritten once the detail loads.
            originalSourceId = mBundle.getString(BUNDLE_KEY_SOURCE_ID);
        }

        // When the screen is opened from a URI, each field is read from its query parameter; a
        // parameter missing from the URI makes that field null, not the bundle value.
        Uri uri = getIntent().getData();
        if (uri != null) {
            resumeId = uri.getQueryParameter("resumeId");
            modType = uri.getQueryParameter("modType");
            // A missing or non-numeric posId in the URI leaves posId at 0.
            try {
                posId = Integer.parseInt(uri.getQueryParameter("posId"));
            } catch (NumberFormatException e) {
                posId = 0;
            }
            sourceIds = uri.getQueryParameter("sourceIds");
            // Same parameter as sourceIds, kept separately for the same reason as in the bundle
            // branch.
            originalSourceId = uri.getQueryParameter("sourceIds");
        }
    }

    /**
     * Sets up the section lists before any data arrives, then draws a watermark built from the
     * company name in the stored login result over the page.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void initView() {
        configRecycleView();
        // Needs a stored login result; getLoginResultCom() is dereferenced here directly.
        String tips = "仅限于" + SPUtils.getInstance().getLoginResultCom().getComName() + "招聘使用";
        Watermark.getInstance()
                .setText(tips)
                .setTextColor(ResourceUtils.getColor(R.color.transparent_10))
                .setTextSize(15).show(mWatermark);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter instance is not kept here; mPresenter is assigned only when setPresenter
        // is called.
        new ResumeDetailPresenter(this, resumeId, modType, posId, sourceIds);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_detail;
    }

    @Override
    public void setPresenter(ResumeDetailContract.Presenter presenter) {
        // The presenter is stored before bindPresenter runs, so callbacks that arrive during
        // binding can already use mPresenter.
        mPresenter = presenter;
        // onActivityResult calls bindPresenter again to reload the page after a successful
        // interview invite.
        mPresenter.bindPresenter();
    }

    /**
     * Each section list gets a vertical LinearLayoutManager and its own adapter, and has nested
     * scrolling turned off so it does not take part in nested scrolling with its parent. The
     * adapters are created once here and refilled by the display methods every time the detail
     * loads.
     */
    private void configRecycleView() {
        LinearLayoutManager eduLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecycleviewEdu.setLayoutManager(eduLayoutManager);
        eduAdapter = new ModifyEduAdapter(true);
        eduAdapter.bindToRecyclerView(mRecycleviewEdu);
        mRecycleviewEdu.setNestedScrollingEnabled(false);

        LinearLayoutManager workLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecycleviewWork.setLayoutManager(workLayoutManager);
        workAdapter = new ModifyWorkAdapter(true, true);
        workAdapter.bindToRecyclerView(mRecycleviewWork);
        mRecycleviewWork.setNestedScrollingEnabled(false);

        LinearLayoutManager proLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecycleviewProject.setLayoutManager(proLayoutManager);
        projectAdapter = new ModifyProjectAdapter(true);
        projectAdapter.bindToRecyclerView(mRecycleviewProject);
        mRecycleviewProject.setNestedScrollingEnabled(false);

        LinearLayoutManager trainLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecycleviewTrain.setLayoutManager(trainLayoutManager);
        trainAdapter = new ModifyTrainAdapter(true, this);
        trainAdapter.bindToRecyclerView(mRecycleviewTrain);
        mRecycleviewTrain.setNestedScrollingEnabled(false);

        LinearLayoutManager certLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecycleviewCert.setLayoutManager(certLayoutManager);
        certAdapter = new ModifyCertificateAdapter(true);
        certAdapter.bindToRecyclerView(mRecycleviewCert);
        mRecycleviewCert.setNestedScrollingEnabled(false);
        // Tapping a certificate image opens the photo browser on a one-item list holding that
        // image's URL, starting at index 0, with the tapped ImageView passed along.
        certAdapter.setImageViewClickListener(new ModifyCertificateAdapter.ImageViewClickListener() {
            @Override
            public void OnClick(ResumeCertItem item, ImageView mIvCert) {
                PhotoBrowseActivity.startWithElement(ResumeDetailActivity.this,
                        Lists.newArrayList(item.getUploadImageUrl()), 0, mIvCert);
            }
        });

        LinearLayoutManager skillLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerviewSkills.setLayoutManager(skillLayoutManager);
        skillAdapter = new ModifySkillAdapter();
        skillAdapter.bindToRecyclerView(mRecyclerviewSkills);
        mRecyclerviewSkills.setNestedScrollingEnabled(false);

        LinearLayoutManager accLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecycleviewAcc.setLayoutManager(accLayoutManager);
        accAdapter = new ModifyAccessoryAdapter(true);
        accAdapter.bindToRecyclerView(mRecycleviewAcc);
        mRecycleviewAcc.setNestedScrollingEnabled(false);
        // Same photo-browse behaviour for attachment images.
        accAdapter.setImageViewClickListener(new ModifyAccessoryAdapter.ImageViewClickListener() {
            @Override
            public void OnClick(ResumeAcceItem item, ImageView mIvAcc) {
                PhotoBrowseActivity.startWithElement(ResumeDetailActivity.this,
                        Lists.newArrayList(item.getUploadImageUrl()), 0, mIvAcc);
            }
        });
    }

    @Override
    public void loadResumeDetailError(String message) {
        // Any load failure closes the screen; the error text is not shown.
        finish();
    }

    /**
     * 简历详情
     */
    @Override
    public void displayResumeDetail(ResumeDetailResultCom resultCom) {
        // Content is revealed and the result stored before the sections are filled, because
        // displayButton and the click handlers read mResumeDetailResult.
        mLlContent.setVisibility(View.VISIBLE);
        mResumeDetailResult = resultCom;

        mLoadingView.setVisibility(View.GONE);
        // From here on, deal, invite and chat params use the server's source id and not the launch
        // value.
        sourceIds = String.valueOf(resultCom.getResumeViewVo().getSourceId());
        // modType is replaced before the comparisons below and before displayButton(int), which
        // checks it for RECEIVE.
        modType = resultCom.getResumeViewVo().getModType();
        if (modType.equals(ModeType.RECEIVE) || modType.equals(ModeType.STORE)) {
            // Looks up the deal type's label in the receive-resume dictionary list by position, so
            // the label shown depends on how that list is ordered.
            int dealType = resultCom.getResumeViewVo().getDealType();
            String dealTypeStr = Dictionaries.getReceiveResumeDealTypeList().get(dealType);
            mTvResumeState.setText(dealTypeStr);
            mTvResumeState.setVisibility(View.VISIBLE);
        } else {
            mTvResumeState.setVisibility(View.GONE);
        }

        // Every section reads from the same ResumeDetail object (getCnVo), and displayButton runs
        // last because it depends on the stored result.
        dispalyUserInfo(resultCom.getResumeViewVo().getCnVo());

        displayBaseInfo(resultCom.getResumeViewVo());

        diaplayIntentInfo(resultCom.getResumeViewVo().getCnVo());

        displayWorkRecycleData(resultCom.getResumeViewVo().getCnVo());

        displayProjectRecycleData(resultCom.getResumeViewVo().getCnVo());

        dispalyEduRecycleData(resultCom.getResumeViewVo().getCnVo());

        dispalyTrainRecycleData(resultCom.getResumeViewVo().getCnVo());

        dispalyCertRecycleData(resultCom.getResumeViewVo().getCnVo());

        dispalyAccRecycleData(resultCom.getResumeViewVo().getCnVo());

        dispalyPersonalAssessment(resultCom.getResumeViewVo().getCnVo());

        displaySkillRecycleData(resultCom.getResumeViewVo().getCnVo());

        displayButton(resultCom.getResumeViewVo());
    }

    private void dispalyUserInfo(ResumeDetail resumeDetail) {
        ResumeBaseItem basicInfoVo = resumeDetail.getBasicInfoVo();
        mTvName.setText(basicInfoVo.getUserName());

        // Only 1 selects the male icon; any other value, including an unset one, shows the female
        // icon.
        int genderResId = basicInfoVo.getGender() == 1 ? R.mipmap.icon_gender_male : R.mipmap.icon_gender_female;
        Drawable drawable = getResources().getDrawable(genderResId);
        mIvGender.setImageDrawable(drawable);

        // Summary line built from degree, work years and location.
        mTvUserInfo.setText(buildUserShortTips(resumeDetail));

        String workStateText = basicInfoVo.getJobStateStr();
        mTvJobStatus.setText(workStateText);
    }

    /**
     * Fills age, marital status, contact rows and avatar. The contact rows follow the buy flag: 0
     * shows a placeholder, a recommended resume with no chat yet shows a chat prompt, and any
     * other case shows the real email and mobile.
     */
    private void displayBaseInfo(ResumeViewVo resumeViewVo) {
        ResumeDetail resumeDetail = resumeViewVo.getCnVo();
        ResumeBaseItem basicInfoVo = resumeDetail.getBasicInfoVo();

        int age = resumeDetail.getAge();
        // Age is shown as given, so a 0 from the server shows as 0 years.
        mTvAge.setText(String.format("年龄：%s岁", String.valueOf(age)));

        String marriageStatus = getMarriageLabel(basicInfoVo.getMarriage());
        mTvMaritalStatus.setText(String.format("婚姻：%s", marriageStatus));

        // Stored so later handlers know the current mobile display mode; getServingNumber changes
        // it after a masked number is fetched.
        showRealMobile = resumeViewVo.getShowRealMobile();

        // Buy flag 0 means contact details are locked; both fields show the same placeholder, and
        // a tap goes through seeContact.
        if (resumeViewVo.getBuyFlag() == 0) {
            mTvMobile.setText(getResources().getString(R.string.display_after_view_resume));
            mTvEmail.setText(getResources().getString(R.string.display_after_view_resume));

            isShowContact = false;
        } else {

            //展示推荐简历
            if (resumeViewVo.getBuyFlag() == 1 && resumeViewVo.getDealType() == 0
                    && resumeViewVo.isShowInRecommend() && !resumeViewVo.isHaveChatFlag()) {

                mTvMobile.setText("立即直聊并获取联系方式");
                mTvEmail.setText("立即直聊并获取联系方式");

                isShowInRecommend = true;
                isShowContact = false;

            } else {

                // Each row is hidden when its value is empty, so only fields that exist are shown.
                mLlEmail.setVisibility(TextUtils.isEmpty(basicInfoVo.getEmail()) ? View.GONE : View.VISIBLE);
                mTvEmail.setText(basicInfoVo.getEmail());
                isShowContact = true;

                mLlMobile.setVisibility(TextUtils.isEmpty(basicInfoVo.getMobile()) ? View.GONE : View.VISIBLE);
                mTvMobile.setText(basicInfoVo.getMobile());
            }
        }

        // Avatar styling is applied on every load, whichever contact branch ran above.
        mIvAvatar.setGender(basicInfoVo.getGender());
        mIvAvatar.setTextSize(12);
        mIvAvatar.getImageView().setBackgroundResource(R.drawable.shape_round_head_stoke_blue);
        int padding = (int) ResourceUtils.getDimension(R.dimen.dp_3);
        mIvAvatar.getImageView().setPadding(padding, padding, padding, padding);
        // 有上传照片展示默认头像, 并隐藏文字
        if (resumeViewVo.getBuyFlag() == 0 && resumeViewVo.isHasUserPhotoUrl()) {
            mIvAvatar.setAvatarVisibility(true);
        } else {
            mIvAvatar.setAvatarVisibility(false, basicInfoVo.getAvatarImgUrl());
        }
    }

    /**
     * Joins the non-empty parts with a separator. Example: degree "A", empty years and location
     * "C" give "A丨C". Because the separator goes before years and location, an empty degree with
     * years "B" gives "丨B".
     */
    private String buildUserShortTips(ResumeDetail resumeDetail) {
        ResumeBaseItem basicInfoVo = resumeDetail.getBasicInfoVo();
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(basicInfoVo.getDegreeStr())) {
            sb.append(basicInfoVo.getDegreeStr());
        }
        if (!TextUtils.isEmpty(basicInfoVo.getJobyearTypeStr())) {
            sb.append("丨");
            sb.append(basicInfoVo.getJobyearTypeStr());
        }
        if (!TextUtils.isEmpty(basicInfoVo.getLocationStr())) {
            sb.append("丨");
            sb.append(basicInfoVo.getLocationStr());
        }
        return sb.toString();
    }

    private void diaplayIntentInfo(ResumeDetail resumeDetail) {
        ResumeIntentItem intentInfoVo = resumeDetail.getIntentInfoVo();
        // Each intent field is set as given; a null string leaves its TextView blank.
        mTvWorkPos.setText(intentInfoVo.getJobNameStr());
        mTvWorkAddress.setText(intentInfoVo.getJobLocationStr());
        mTvWorkSalary.setText(intentInfoVo.getSalaryStr());
        mTvWorkNature.setText(intentInfoVo.getJobTypeStr());
    }

    /**
     * The same pattern is used for every section: a non-empty list is shown, while null or empty
     * clears the adapter and hides the section. Clearing matters because the detail is reloaded
     * after contact views and chats, and old rows must not stay.
     */
    private void displayWorkRecycleData(ResumeDetail resumeDetail) {
        List<ResumeExprItem> workInfoVoList = resumeDetail.getWorkInfoVoList();
        if (workInfoVoList != null && workInfoVoList.size() > 0) {
            workAdapter.setNewData(workInfoVoList);
            mLlWorkExperience.setVisibility(View.VISIBLE);
        } else {
            workAdapter.setNewData(null);
            mLlWorkExperience.setVisibility(View.GONE);
        }
    }

    /**
     * Same show-or-clear pattern for project experience.
     */
    private void displayProjectRecycleData(ResumeDetail resumeDetail) {
        List<ResumeProItem> projectInfoVoList = resumeDetail.getProjectInfoVoList();
        if (projectInfoVoList != null && projectInfoVoList.size() > 0) {
            projectAdapter.setNewData(projectInfoVoList);
            mLlProjectExperience.setVisibility(View.VISIBLE);
        } else {
            projectAdapter.setNewData(null);
            mLlProjectExperience.setVisibility(View.GONE);
        }
    }

    /**
     * Same show-or-clear pattern for education.
     */
    private void dispalyEduRecycleData(ResumeDetail resumeDetail) {
        List<ResumeEduItem> educationInfoVoList = resumeDetail.getEducationInfoVoList();
        if (educationInfoVoList != null && educationInfoVoList.size() > 0) {
            eduAdapter.setNewData(educationInfoVoList);
            mLlEdu.setVisibility(View.VISIBLE);
        } else {
            eduAdapter.setNewData(null);
            mLlEdu.setVisibility(View.GONE);
        }
    }

    /**
     * Same show-or-clear pattern for training.
     */
    private void dispalyTrainRecycleData(ResumeDetail resumeDetail) {
        List<ResumeTrainItem> trainInfoVoList = resumeDetail.getTrainInfoVoList();
        if (trainInfoVoList != null && trainInfoVoList.size() > 0) {
            trainAdapter.setNewData(trainInfoVoList);
            mLlTrain.setVisibility(View.VISIBLE);
        } else {
            trainAdapter.setNewData(null);
            mLlTrain.setVisibility(View.GONE);
        }
    }

    /**
     * Same show-or-clear pattern for certificates.
     */
    private void dispalyCertRecycleData(ResumeDetail resumeDetail) {
        List<ResumeCertItem> certificateInfoVoList = resumeDetail.getCertificateInfoVoList();
        if (certificateInfoVoList != null && certificateInfoVoList.size() > 0) {
            certAdapter.setNewData(certificateInfoVoList);
            mLlCert.setVisibility(View.VISIBLE);
        } else {
            certAdapter.setNewData(null);
            mLlCert.setVisibility(View.GONE);
        }
    }

    /**
     * Same show-or-clear pattern for attachments.
     */
    private void dispalyAccRecycleData(ResumeDetail resumeDetail) {
        List<ResumeAcceItem> accessoryInfoVoList = resumeDetail.getAccessoryInfoVoList();
        if (accessoryInfoVoList != null && accessoryInfoVoList.size() > 0) {
            accAdapter.setNewData(accessoryInfoVoList);
            mLlAcc.setVisibility(View.VISIBLE);
        } else {
            accAdapter.setNewData(null);
            mLlAcc.setVisibility(View.GONE);
        }
    }

    /**
     * The section is hidden only when both keywords and profession skill are empty; otherwise each
     * half is shown or hidden on its own.
     */
    private void dispalyPersonalAssessment(ResumeDetail resumeDetail) {
        String skilll = resumeDetail.getIntentInfoVo().getKeywords();
        String professionSkill = resumeDetail.getIntentInfoVo().getProfessionSkill();

        if (TextUtils.isEmpty(skilll) && TextUtils.isEmpty(professionSkill)) {
            mLlPersonalAssessment.setVisibility(View.GONE);
        } else {
            mLlPersonalAssessment.setVisibility(View.VISIBLE);

            tvAdvantageTitle.setVisibility(TextUtils.isEmpty(skilll) ? View.GONE : View.VISIBLE);
            mFlowlayoutAdvantage.setVisibility(TextUtils.isEmpty(skilll) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(skilll)) {
                // Keywords are comma-separated; "x,y" gives two tags. String.split drops trailing
                // empty parts, but "x,,y" still gives an empty middle tag.
                List<String> titles = Arrays.asList(skilll.split(","));
                AdvantageTagAdapter advantageTagAdapter = new AdvantageTagAdapter(titles, getContext());
                mFlowlayoutAdvantage.setAdapter(advantageTagAdapter);
            }

            mTvIntroduceTitle.setVisibility(TextUtils.isEmpty(professionSkill) ? View.GONE : View.VISIBLE);
            mTvPersonalIntroduce.setVisibility(TextUtils.isEmpty(professionSkill) ? View.GONE : View.VISIBLE);
            // Set even when empty, so a reload clears old text.
            mTvPersonalIntroduce.setText(professionSkill);
        }
    }

    /**
     * Same show-or-clear pattern for skills, with the visibility set before the data.
     */
    private void displaySkillRecycleData(ResumeDetail resumeDetail) {
        List<ResumeSkillItem> skillVoList = resumeDetail.getSkillVoList();
        if (skillVoList != null && skillVoList.size() > 0) {
            llSkills.setVisibility(View.VISIBLE);
            skillAdapter.setNewData(skillVoList);
        } else {
            llSkills.setVisibility(View.GONE);
            skillAdapter.setNewData(null);
        }
    }

    /**
     * Chooses the button row from the free-resume flag and the deal type. A free resume with deal
     * type 0, 1, 3 or 4 gets the three-button row, and deal type 2 gets the single row showing the
     * invited label. Any other deal type leaves the rows as they were.
     */
    private void displayButton(ResumeViewVo resumeViewVo) {
        int dealType = resumeViewVo.getDealType();
        boolean showInRecommend = resumeViewVo.isShowInRecommend();

        mLlButtonParents.setVisibility(View.VISIBLE);

        //是否是免费简历
        if (resumeViewVo.isFreeResume()) {

            switch (dealType) {
                case 0:
                case 1:
                case 3:
                case 4:
                    // Which button the three-button row shows (mark or inappropriate) depends on
                    // modType, which displayResumeDetail has already refreshed.
                    displayButton(BUTTON_INAPPROPRIATE_CHAT_INVITE);
                    break;

                case 2:
                    displayButton(BUTTON_INAPPROPRIATE_OR_INVITED);
                    // Deal type 2 shows the already-invited label and hides the
                    // already-inappropriate one; both labels open the chat page.
                    mTvAlreadyInappropriate.setVisibility(View.GONE);
                    mTvAlreadyInvited.setVisibility(View.VISIBLE);
                    break;

            }

            // Free resumes cannot be collected, so the heart icon is hidden.
            mIvCollect.setVisibility(View.GONE);

        } else {

            // Paid resumes get the collect/view row, and the heart shows the current favorite
            // state; the icon is swapped again by addCollectSucceed and deleteCollectSucceed.
            displayButton(BUTTON_COLLECT_VIEW);
            mIvCollect.setVisibility(View.VISIBLE);
            if (mResumeDetailResult.getResumeViewVo().isFavoriteFlag()) {
                mIvCollect.setBackground(getResources().getDrawable(R.mipmap.icon_job_collect_red));
            } else {
                mIvCollect.setBackground(getResources().getDrawable(R.mipmap.icon_job_un_collect));
            }

        }

    }

    /**
     * Sets all four layouts' visibility together, so switching between selectors never leaves two
     * rows on screen; an unknown selector changes nothing.
     */
    private void displayButton(int i) {

        switch (i) {
            case BUTTON_INAPPROPRIATE_OR_INVITED:
                mLlBtnOne.setVisibility(View.VISIBLE);
                mLlBtnTwoWeigth2.setVisibility(View.GONE);
                mLlBtnTwoWeigth3.setVisibility(View.GONE);
                mLlBtnThree.setVisibility(View.GONE);
                break;

            case BUTTON_COLLECT_VIEW:
                mLlBtnOne.setVisibility(View.GONE);
                mLlBtnTwoWeigth2.setVisibility(View.GONE);
                mLlBtnTwoWeigth3.setVisibility(View.VISIBLE);
                mLlBtnThree.setVisibility(View.GONE);
                break;

            case BUTTON_INAPPROPRIATE_CONTACT:
                mLlBtnOne.setVisibility(View.GONE);
                mLlBtnTwoWeigth2.setVisibility(View.VISIBLE);
                mLlBtnTwoWeigth3.setVisibility(View.GONE);
                mLlBtnThree.setVisibility(View.GONE);

                break;

            case BUTTON_INAPPROPRIATE_CHAT_INVITE:
                mLlBtnOne.setVisibility(View.GONE);
                mLlBtnTwoWeigth2.setVisibility(View.GONE);
                mLlBtnTwoWeigth3.setVisibility(View.GONE);
                mLlBtnThree.setVisibility(View.VISIBLE);
                // Receive mode offers marking the resume through ResumeMarkPop in place of the
                // single inappropriate action.
                if (modType.equals(ModeType.RECEIVE)) {
                    mTvThreeInappropriate.setVisibility(View.GONE);
                    mTvThreeMark.setVisibility(View.VISIBLE);
                } else {
                    mTvThreeInappropriate.setVisibility(View.VISIBLE);
                    mTvThreeMark.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Hands the favorite flag and resume id back to the caller. A non-zero deal state from this
     * visit returns RESULT_OK with deal type and mode type added; otherwise it returns
     * RESULT_OK_DEFAULT. If the detail never loaded, the screen finishes without setting a result.
     */
    @Override
    public void onBackPressed() {
        if (mResumeDetailResult != null && mResumeDetailResult.getResumeViewVo() != null) {
            Intent data = new Intent();
            data.putExtra(BUNDLE_KEY_RESUME_COLLECT, mResumeDetailResult.getResumeViewVo().isFavoriteFlag());
            data.putExtra(BUNDLE_KEY_RESUME_ID, resumeId);
            if (dealType != 0) {
                data.putExtra(BUNDLE_KEY_DEAL_TYPE, dealType);
                data.putExtra(BUNDLE_KEY_MOD_TYPE, modType);

                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                setResult(RESULT_OK_DEFAULT, data);
                finish();
            }
        } else {
            finish();
        }
    }

    @OnClick({R.id.head_title_back, R.id.head_title_share, R.id.iv_collect, R.id.tv_invite_interview,
            R.id.tv_already_invited, R.id.tv_already_inappropriate, R.id.tv_three_inappropriate,
            R.id.tv_three_mark, R.id.tv_two_inappropriate, R.id.tv_contace,
            R.id.tv_mobile, R.id.tv_email, R.id.tv_ease_chat, R.id.tv_ease_chat1, R.id.tv_ease_apply, R.id.tv_view_contact_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.iv_collect:
                // The local favorite flag decides the direction; the success callbacks flip it, so
                // repeated taps alternate between adding and removing.
                if (mResumeDetailResult.getResumeViewVo().isFavoriteFlag()) {
                    mPresenter.deleteCollect();
                } else {
                    mPresenter.addCollect();
                }
                break;
            case R.id.tv_already_inappropriate:
                // Both status labels refresh the chat's resume params with a toast.
                jumpToChatPage(true);
                break;

            case R.id.tv_already_invited:
                jumpToChatPage(true);
                break;
            case R.id.tv_three_inappropriate:
            case R.id.tv_two_inappropriate:
                // Both inappropriate buttons confirm first; dealing happens only in the dialog's
                // positive action.
                showDealDialog();
                break;
            case R.id.tv_three_mark:
                showResumeMarkPop();

                break;
            case R.id.tv_contace:
                seeContact(1);
                break;
            case R.id.head_title_share:
                //获取简历外传参数
                mPresenter.getResumeShare();
                break;
            case R.id.tv_invite_interview:
                // The presenter checks whether an interview can be sent; if it can, it calls
                // inviteInterview.
                mPresenter.checkInterview(mResumeDetailResult.getResumeViewVo().getModType(), mResumeDetailResult.getResumeViewVo().getResumeId());
                break;
            case R.id.tv_email:
                // Email tap priority: chat for a recommended resume, otherwise seeContact when
                // contact details are still locked; when they are shown, the tap does nothing.
                if (isShowInRecommend) {
                    //初始化直聊
                    initiateChatMsgType = 1;
                    easeChat();
                    return;
                }

                if (!isShowContact) {
                    seeContact(1);
                }
                break;
            case R.id.tv_mobile:

                // Mobile tap priority: call when contact details are shown, chat when the resume
                // is recommended, and otherwise start unlocking through seeContact with deal type
                // 1.
                if (isShowContact) {
                    showCallPhoneDialog();
                    return;
                }

                if (isShowInRecommend) {
                    //初始化直聊
                    initiateChatMsgType = 1;
                    easeChat();
                    return;
                }

                seeContact(1);
                break;

            case R.id.tv_ease_chat:
            case R.id.tv_ease_chat1:
                //直接沟通
                initiateChatMsgType = 1;
                easeChat();
                break;

            case R.id.tv_ease_apply:
                //申请沟通
                initiateChatMsgType = 2;
                easeChat();
                break;

            case R.id.tv_view_contact_info:
                seeContact(1);
                break;
        }
    }

    @Override
    public void inviteInterview() {
        // Request code 8 is the one onActivityResult checks to record the invited state.
        ActivityUtil.startActivityForResult(ResumeDetailActivity.this, InviteInterviewActivity.newBundle(mResumeDetailResult.getResumeViewVo()), 8, InviteInterviewActivity.class);
    }

    /**
     * Visibility of the collect/view row is the test for the paid layout. In that layout a free
     * resume views contact info directly, and otherwise the remaining points are checked first,
     * which leads to showRemainedPointDialog. In any other layout the resume is dealt with the
     * given type: 1 from the contact buttons, or the value chosen in the mark popup.
     */
    private void seeContact(int dealType) {
        if (mLlBtnTwoWeigth3.getVisibility() == View.VISIBLE) {
            if (mResumeDetailResult.getResumeViewVo().isFreeResume()) {
                mPresenter.viewContactInfo();
            } else {
                mPresenter.checkRemainedPoint();
            }

        } else {
            mPresenter.dealResume(mResumeDetailResult.getResumeViewVo().getSourceId(), dealType, mResumeDetailResult.getResumeViewVo().getModType());
        }
    }

    /**
     * 更新会话的简历参数
     * @param isToast
     */
    private void jumpToChatPage(boolean isToast) {
        try {
            // The conversation key is the company user id and the seeker's user id joined by an
            // underscore; ids 12 and 34 give "12_34".
            LoginResult loginResultCom = SPUtils.getInstance().getLoginResultCom();
            String perUserId = String.valueOf(mResumeDetailResult.getResumeViewVo().getCnVo().getBasicInfoVo().getId());
            InviteParams inviteParams = new InviteParams();
            // Sends the current modType and sourceIds, so after a load these are the server's
            // values.
            inviteParams.setModType(modType);
            inviteParams.setSourceId(sourceIds);
            inviteParams.setResumeId(resumeId);
            mPresenter.updateResumeParams(loginResultCom.getComUserId() + "_" + perUserId, inviteParams, isToast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDealDialog() {
        new SimpleDialog.Builder(getContext())
                .title("确定不合适吗?")
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming marks the resume with deal type 3 using the server's source
                        // id and mode type.
                        mPresenter.dealResume(mResumeDetailResult.getResumeViewVo().getSourceId(), 3, mResumeDetailResult.getResumeViewVo().getModType());
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void showRemainedPointDialog(CheckRemainedPointResult resultCom) {
        String url = "";
        if (resultCom.getPointRes() == 0) {//点数0：显示无法查看
            url = "查看需要扣<font color='#57b4ea'>1</font>点，目前还剩<font color='#57b4ea'>0</font>点，\n无法查看，请联系<font color='#57b4ea'>5550100</font>";
        } else {//点数不为0，显示剩余点数
            url = "查看需要扣<font color='#57b4ea'>1</font>点，目前还剩<font color='#57b4ea'>" + resultCom.getPointRes() + "</font>点，\n确定查看吗？";
        }
        // Final copy so the anonymous click listener can read the result.
        final CheckRemainedPointResult result = resultCom;
        TextView customView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_dialog_resume_detail_warning, null, false);
        customView.setText(Html.fromHtml(url.replace("\n", "<br/>")));
        new SimpleDialog.Builder(this)
                .customView(customView)
                .withNegativeContent(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With 0 points the confirm button only closes the dialog; contact info is
                        // requested only when points remain.
                        if (result.getPointRes() > 0) {
                            mPresenter.viewContactInfo();
                        }
                        dialog.dismiss();

                    }
                }).show();
    }

    // 获取密号
    public void getServingNumber(String resumeId, String modType, String sourceId) {
        ComCopBindPerUserReq request = new ComCopBindPerUserReq(resumeId, modType, sourceId);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getServingNumber(request, new SimpleCallBack<Object>(this, new ProcessCallBack<Object>() {
            @Override
            public void onProcessResult(Object result) {
                // The display mode and row visibility change before parsing, so they stay changed
                // even if the parsing below fails.
                showRealMobile = SHOW_SECRET;
                mLlMobile.setVisibility(View.VISIBLE);
                try {
                    // The result's string form is parsed with fastjson; expireTime must be a
                    // numeric millisecond value, or Long.valueOf throws and the catch below drops
                    // the rest of the update.
                    JSONObject jsonObject = JSONObject.parseObject(result.toString());
                    String servingNumber = jsonObject.getString("servingNumber");
                    String extNum = jsonObject.getString("extNum");
                    String exitString = jsonObject.getString("expireTime");
                    long expireTime = Long.valueOf(exitString);
                    mResumeDetailResult.getResumeViewVo().setCopServingNumber(servingNumber);
                    mResumeDetailResult.getResumeViewVo().setCopExtNum(extNum);
                    mResumeDetailResult.getResumeViewVo().setCopExpireDate(expireTime);
                    mTvMobile.setText(servingNumber + " 转 " + extNum);
                    // The expiry is formatted in the device's default time zone; for example 0 ms
                    // shows as the start of the epoch in local time.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
                    String date = df.format(new Date(expireTime));
                    mTvMobileTips.setVisibility(View.VISIBLE);
                    mTvMobileTips.setText("密号失效时间：" + date);

                    // Only reached after a full parse, so a tap on the mobile number opens the
                    // call dialog only when the masked number is shown.
                    isShowContact = true;
                } catch (Exception e) {

                }
            }

            @Override
            public boolean onProcessOtherCode(int statusCode, Object result, String message) {
                new SimpleDialog.Builder(getContext())
                        .title("今日获取密号已达上限，请明日再来获取吧")
                        .titleGravity(Gravity.CENTER)
                        .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                // After the limit message, mobile taps go back to the recommend or seeContact
                // paths.
                isShowContact = false;
                // Returning true tells SimpleCallBack that this status code has been handled here.
                return true;
            }
        }));
    }

    /**
     * Logs a behavior event with the resume id, then confirms before dialing. The number dialed is
     * the mobile from the basic info, not a masked number stored by getServingNumber.
     */
    private void showCallPhoneDialog() {
        LogUtil.takeBehaviorLog("com:app:resume:mobile:click", "resumeId", resumeId);

        final String finalMobile = mResumeDetailResult.getResumeViewVo().getCnVo().getBasicInfoVo().getMobile();
        new SimpleDialog.Builder(this)
                .title("确认拨打此电话吗?")
                .content(finalMobile)
                .contentGravity(Gravity.CENTER)
                .contentColor(Color.parseColor("#57b4ea"))
                .withNegativeContent(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .withPositiveContent("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PhoneUtils.dial(finalMobile);
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void viewContactInfoSucceed() {
        // Reloads the detail so the unlocked contact rows and button state are shown.
        mPresenter.loadResumeDetail();
        // Uses the previously stored result; blacklisted resumes do not get their chat params
        // updated, and no toast is shown.
        if (mResumeDetailResult != null && !mResumeDetailResult.getResumeViewVo().isInBlackListFlag()) {
            jumpToChatPage(false);
        }
    }

    @Override
    public void viewContactInfoSucceedAndSendMsg() {
        // Tells the chat layer the resume was bought, addressing the seeker as "per_" plus their
        // user id.
        new NeedSendMessage().buyResume("per_" + String.valueOf(mResumeDetailResult.getResumeViewVo().getCnVo().getBasicInfoVo().getId()));
    }

    @Override
    public void viewContactInfoFail(String errorStr) {
        // Presenter error text is shown as-is under an empty title.
        new SimpleDialog.Builder(this)
                .title("")
                .content(errorStr)
                .withPositiveContent("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void addCollectSucceed() {
        // Updates the icon and local flag so the next tap removes the resume from favorites, and
        // onBackPressed reports true.
        showToastTips("感兴趣");
        mIvCollect.setBackground(getResources().getDrawable(R.mipmap.icon_job_collect_red));
        mResumeDetailResult.getResumeViewVo().setFavoriteFlag(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 8 is the one inviteInterview uses. A successful invite records deal state
        // 2, the invited state, and binding the presenter again reloads the
        // page.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {

            dealResumeCallBack(modType, 2);

            mPresenter.bindPresenter();

        }
    }

    @Override
    public void deleteCollectSucceed() {
        // The mirror of addCollectSucceed: the next tap adds the resume again, and the caller is
        // told false.
        showToastTips("取消感兴趣");
        mIvCollect.setBackground(getResources().getDrawable(R.mipmap.icon_job_un_collect));
        mResumeDetailResult.getResumeViewVo().setFavoriteFlag(false);
    }

    @Override
    public void dealResumeCallBack(String dealType, int dealState) {

        // Only the numeric state is kept; onBackPressed reports it along with the current modType.
        this.dealType = dealState;
    }

    @Override
    public void saveComSessionCallBack() {
        try {
            ActivityUtil.startActivity(EaseChatActivity.newBundle("per_" + mResumeDetailResult.getResumeViewVo().getCnVo().getBasicInfoVo().getId(),
                    mResumeDetailResult.getResumeViewVo().getCnVo().getBasicInfoVo().getUserName(),
                    mResumeDetailResult.getResumeViewVo().getCnVo().getBasicInfoVo().getAvatarImgUrl(), null), EaseChatActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showResumeOutDialog(ResumeShareResult result) {
        // The popup is built once, with the share result from the first call, and reused on later
        // calls.
        if (mResumeOutPop == null) {
            mResumeOutPop = new ResumeOutPop(this, Gravity.BOTTOM, result);
            mResumeOutPop.setOnResumeOutListener(new ResumeOutPop.OnResumeOutListener() {
                @Override
                public void onResumeOut(String type) {
                    // Each forward choice is logged with its type before the popup closes.
                    LogUtil.takeBehaviorLog("com:app:resume:forward", "type", type);
                    mResumeOutPop.dismiss();
                }
            });
        }
        // The show call is guarded so repeated taps do not stack a second popup.
        if (!mResumeOutPop.isShowing()) {
            mResumeOutPop.show(mRlHeadCommon, false);
        }
    }

    private void showResumeMarkPop() {
        // Built once; the deal type chosen in the popup goes through seeContact, which deals the
        // resume in this three-button layout.
        if (mResumeMarkPop == null) {
            mResumeMarkPop = new ResumeMarkPop(this, Gravity.BOTTOM);
            mResumeMarkPop.setOnClickListener(new ResumeMarkPop.OnClickListener() {
                @Override
                public void onClick(int dealType) {
                    seeContact(dealType);
                    mResumeMarkPop.dismiss();
                }
            });
        }
        if (!mResumeMarkPop.isShowing()) {
            mResumeMarkPop.show(mRlHeadCommon, false);
        }
    }

    /**
     * 即聊平台调用
     */
    private void easeChat() {
        //posId为0且未沟通过时先选择职位
        initiateChat(posId == 0 && !mResumeDetailResult.getResumeViewVo().isHaveChatFlag());
    }

    /**
     * isReAsk true asks the user to pick a position first; the picked id is saved on the result,
     * where getChatPointReq reads it before posId. Otherwise the chat is applied for directly.
     */
    private void initiateChat(boolean isReAsk) {
        InitiateChat initiateChat = new InitiateChat(this, getContext());
        initiateChat.setInitiateChatListener(new InitiateChat.OnInitiateChatListener() {
            @Override
            public void onPickPosListener(PosManageItem mPosItem) {
                // Saved on the result object so later requests in this session use the picked
                // position.
                mResumeDetailResult.setChatPosId(String.valueOf(mPosItem.getPosId()));
            }

            @Override
            public void onSuccessListener(CreateConversationResult result) {
                // Reloads the detail so the chat flag and buttons match the new conversation.
                mPresenter.loadResumeDetail();
                if (initiateChatMsgType == 1) {
                    try {
                        ActivityUtil.startActivity(EaseChatActivity.newBundle("per_" + mResumeDetailResult.getResumeViewVo().getCnVo().getBasicInfoVo().getId(),
                                mResumeDetailResult.getResumeViewVo().getUserName(),
                                mResumeDetailResult.getResumeViewVo().getCnVo().getBasicInfoVo().getAvatarImgUrl(), null), EaseChatActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Apply-type chats only confirm with a toast and stay on this screen.
                    showToastTips("已邀请投递");
                }
            }
        });
        if (isReAsk) {
            initiateChat.pickPos(getChatPointReq(), false);
        } else {
            initiateChat.apply(getChatPointReq());
        }
    }

    /**
     * Builds a one-person chat request. The position id is the picked chatPosId when it is not
     * blank, otherwise posId when it is non-zero, otherwise the server's posId; for example posId
     * 0, no pick and server posId 77 give "77".
     */
    private VerifyChatPointReq getChatPointReq() {
        List<ComInitiatePerUserVo> tmpList = Lists.newArrayList();
        ComInitiatePerUserVo itemVo = new ComInitiatePerUserVo();
        // resumeId must be numeric here; a null or non-numeric value makes Integer.parseInt throw.
        itemVo.setResumeId(Integer.parseInt(resumeId));
        itemVo.setPerUserId(mResumeDetailResult.getResumeViewVo().getCnVo().getBasicInfoVo().getId());
        String chatPosId = mResumeDetailResult.getChatPosId();
        itemVo.setChatPosId(StringUtils.isBlank(chatPosId) ?
                String.valueOf(posId != 0 ? posId : mResumeDetailResult.getResumeViewVo().getPosId()) : chatPosId);
        // For these two mode types the launch source id is sent; all others send the server's
        // source id set in displayResumeDetail.
        if (modType.equals("seeme") || modType.equals("newRecommend")) {

            itemVo.setSourceId(originalSourceId);
        } else {
            itemVo.setSourceId(sourceIds);
        }
        tmpList.add(itemVo);

        VerifyChatPointReq req = new VerifyChatPointReq();
        // The mode type comes from the stored result, not from the modType field.
        req.setModType(mResumeDetailResult.getResumeViewVo().getModType());
        req.setInitiateChatMsgType(initiateChatMsgType);
        req.setComInitiatePerUserVoList(tmpList);
        return req;
    }

    /**
     * Codes 0, 1 and 2 have their own labels; any other value, including an unset one, gets the
     * not-filled label.
     */
    private String getMarriageLabel(int marriage) {
        switch (marriage) {
            case 0:
                return "未婚";
            case 1:
                return "已婚";
            case 2:
                return "保密";
            default:
                return "未填写";

        }
    }
}
