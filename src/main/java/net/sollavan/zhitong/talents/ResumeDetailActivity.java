/*
 * Shows one candidate's resume to a logged-in company user and lets that user collect it, view or
 * buy contact details, mark or reject it, start a chat, invite an interview, share it and call the
 * candidate. Request values come from the extras bundle or a deep-link URI and go to a
 * ResumeDetailPresenter. Results come back through contract callbacks, chiefly
 * displayResumeDetail, which fills every section from one ResumeDetailResultCom. Click handlers
 * use that held result and flags set during rendering to pick a presenter call, dialog or chat
 * flow, so they expect a resume to be displayed first.
 */
package net.sollavan.zhitong.talents;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.collect.Lists;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.data.dict.ModeType;
import net.sollavan.zhitong.data.request.ComInitiatePerUserVo;
import net.sollavan.zhitong.data.request.VerifyChatPointReq;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.CopBindPerUserResult;
import net.sollavan.zhitong.data.result.CreateConversationResult;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.data.result.ResumeAcceItem;
import net.sollavan.zhitong.data.result.ResumeBaseItem;
import net.sollavan.zhitong.data.result.ResumeCertItem;
import net.sollavan.zhitong.data.result.ResumeDetail;
import net.sollavan.zhitong.data.result.ResumeDetailResultCom;
import net.sollavan.zhitong.data.result.ResumeEduItem;
import net.sollavan.zhitong.data.result.ResumeExprItem;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.data.result.ResumeProItem;
import net.sollavan.zhitong.data.result.ResumeShareResult;
import net.sollavan.zhitong.data.result.ResumeSkillItem;
import net.sollavan.zhitong.data.result.ResumeTrainItem;
import net.sollavan.zhitong.data.result.ResumeViewVo;
import net.sollavan.zhitong.im.data.InviteParams;
import net.sollavan.zhitong.im.ui.EaseChatActivity;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.me.ResumeMarkPop;
import net.sollavan.zhitong.me.ResumeOutPop;
import net.sollavan.zhitong.me.adapter.AdvantageTagAdapter;
import net.sollavan.zhitong.me.adapter.ModifyAccessoryAdapter;
import net.sollavan.zhitong.me.adapter.ModifyCertificateAdapter;
import net.sollavan.zhitong.me.adapter.ModifyEduAdapter;
import net.sollavan.zhitong.me.adapter.ModifyIntentAdapter;
import net.sollavan.zhitong.me.adapter.ModifyProjectAdapter;
import net.sollavan.zhitong.me.adapter.ModifySkillAdapter;
import net.sollavan.zhitong.me.adapter.ModifyWorkAdapter;
import net.sollavan.zhitong.position.Presenter.InitiateChat;
import net.sollavan.zhitong.position.Presenter.NeedSendMessage;
import net.sollavan.zhitong.talents.adapter.ModifyTrainAdapter;
import net.sollavan.zhitong.talents.contract.ResumeDetailContract;
import net.sollavan.zhitong.talents.presenter.ResumeDetailPresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.PhoneUtils;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.Watermark;
import net.sollavan.zhitong.widget.ComAvatarView;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.dialog.CopNumberDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.zxing.PhotoBrowseActivity;

import org.apache.commons.lang3.StringUtils;

public class ResumeDetailActivity extends BaseActivity implements View.OnClickListener, ResumeDetailContract.View {

    /**
     * Extra keys written by newBundle and read by handleIntent. The resume-id and mode-type keys
     * are also reused as result extras in onBackPressed.
     */
    public static final String BUNDLE_KEY_RESUME_ID = "BUNDLE_KEY_RESUME_ID";
    public static final String BUNDLE_KEY_MOD_TYPE = "BUNDLE_KEY_MOD_TYPE";
    public static final String BUNDLE_KEY_POS_ID = "BUNDLE_KEY_POS_ID";
    public static final String BUNDLE_KEY_SOURCE_ID = "BUNDLE_KEY_SOURCE_ID";
    /**
     * Result code set on back when no deal type was recorded during this visit, so the caller can
     * tell a plain view apart from a handled resume, which returns RESULT_OK.
     */
    public static final int RESULT_OK_DEFAULT = 153;
    /**
     * Result extra that carries the final favorite flag back to the caller, so a list can update
     * its collect state without reloading.
     */
    public static final String BUNDLE_KEY_RESUME_COLLECT = "BUNDLE_KEY_RESUME_COLLECT";
    /**
     * 简历处理回调
     */
    public static final String BUNDLE_KEY_DEAL_TYPE = "BUNDLE_KEY_DEAL_TYPE";
    /**
     * Layout modes for displayButton(int). Each mode makes exactly one of the four button rows
     * visible: the single-button row, the weight-3 two-button row, the weight-2 two-button row, or
     * the three-button row.
     */
    private final int BUTTON_INAPPROPRIATE_OR_INVITED = 0;
    private final int BUTTON_COLLECT_VIEW = 1;
    private final int BUTTON_INAPPROPRIATE_CONTACT = 2;
    private final int BUTTON_INAPPROPRIATE_CHAT_INVITE = 3;
    /**
     * Values of showRealMobile as sent in the resume view. SHOW_REAL shows the real mobile,
     * SHOW_SECRET shows a serving number with extension, and HIDE_SECRET shows a prompt that
     * fetches one when tapped.
     */
    private final int SHOW_REAL = 1;
    private final int SHOW_SECRET = 0;
    private final int HIDE_SECRET = -1;
    /**
     * Read once in the constructor from SPUtils, so a change to the setting only takes effect when
     * a new instance of this screen is created.
     */
    private final boolean enableCop;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.head_title_share)
    ImageButton mIbShare;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.resume_out_pop)
    View mRlHeadCommon;
    @BindView(R.id.watermark)
    View mWatermark;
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

    /**
     * 基本信息
     */
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_marital_status)
    TextView mTvMaritalStatus;
    @BindView(R.id.ll_mail)
    LinearLayout mLlEmail;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.ll_mobile)
    LinearLayout mLlMobile;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_mobileTips)
    TextView mTvMobileTips;
    @BindView(R.id.recycleview_intent)
    RecyclerView mRecycleviewIntent;
    @BindView(R.id.recycleview_work)
    RecyclerView mRecycleviewWork;
    @BindView(R.id.recycleview_project)
    RecyclerView mRecycleviewProject;
    @BindView(R.id.recycleview_edu)
    RecyclerView mRecycleviewEdu;
    @BindView(R.id.recycleview_train)
    RecyclerView mRecycleviewTrain;
    @BindView(R.id.recycleview_cert)
    RecyclerView mRecycleviewCert;
    @BindView(R.id.recycleview_acc)
    RecyclerView mRecycleviewAcc;
    @BindView(R.id.ll_personal_assessment)
    LinearLayout mLlPersonalAssessment;

    @BindView(R.id.tv_advantage_title)
    TextView tvAdvantageTitle;
    @BindView(R.id.flowlayout_advantage)
    TagFlowLayoutCompact mFlowlayoutAdvantage;
    @BindView(R.id.tv_introduce_title)
    TextView mTvIntroduceTitle;
    @BindView(R.id.tv_personal_introduce)
    TextView mTvPersonalIntroduce;

    @BindView(R.id.ll_button_parents)
    LinearLayout mLlButtonParents;
    @BindView(R.id.ll_btn_one)
    LinearLayout mLlBtnOne;
    @BindView(R.id.ll_btn_two_weigth2)
    LinearLayout mLlBtnTwoWeigth2;
    @BindView(R.id.ll_btn_two_weigth3)
    LinearLayout mLlBtnTwoWeigth3;
    @BindView(R.id.ll_btn_three)
    LinearLayout mLlBtnThree;
    @BindView(R.id.tv_already_invited)
    TextView mTvAlreadyInvited;
    @BindView(R.id.tv_resume_state)
    TextView mTvResumeState;
    @BindView(R.id.tv_one_inappropriate)
    TextView mTvOneInappropriate;
    @BindView(R.id.tv_already_inappropriate)
    TextView mTvAlreadyInappropriate;
    @BindView(R.id.tv_contace)
    TextView mTvContace;
    @BindView(R.id.tv_three_inappropriate)
    TextView mTvThreeInappropriate;
    @BindView(R.id.tv_three_mark)
    TextView mTvThreeMark;
    @BindView(R.id.loading_status_layout)
    View mLoadingView;
    @BindView(R.id.panda_resume)
    View mPandaResume;
    @BindView(R.id.tv_checkindate_str)
    TextView mTvCheckindateStr;

    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    @BindView(R.id.ll_train)
    LinearLayout mLlTrain;
    @BindView(R.id.ll_cert)
    LinearLayout mLlCert;
    @BindView(R.id.ll_acc)
    LinearLayout mLlAcc;

    @BindView(R.id.ll_edu)
    LinearLayout mLlEdu;
    @BindView(R.id.ll_project_experience)
    LinearLayout mLlProjectExperience;

    @BindView(R.id.ll_work_experience)
    LinearLayout mLlWorkExperience;
    @BindView(R.id.recyclerview_skills)
    RecyclerView mRecyclerviewSkills;
    @BindView(R.id.ll_skills)
    LinearLayout llSkills;
    /**
     * Filled only through setPresenter. initData constructs a presenter but does not keep the
     * reference itself.
     */
    private ResumeDetailContract.Presenter mPresenter;
    /**
     * Starts as the value from the intent and is replaced by the server's mode type each time
     * displayResumeDetail runs.
     */
    private String modType;

    private ModifyIntentAdapter intentAdapter;
    private ModifyEduAdapter eduAdapter;
    private ModifyWorkAdapter workAdapter;
    private ModifyProjectAdapter projectAdapter;
    private ModifyTrainAdapter trainAdapter;
    private ModifyCertificateAdapter certAdapter;
    private ModifyAccessoryAdapter accAdapter;
    private ModifySkillAdapter skillAdapter;

    private ResumeDetailResultCom mResumeDetailResult;
    private ResumeOutPop mResumeOutPop;
    private ResumeMarkPop mResumeMarkPop;

    /**
     * Deal type recorded by dealResumeCallBack. Zero means nothing was recorded, and onBackPressed
     * uses that to choose between RESULT_OK and RESULT_OK_DEFAULT.
     */
    private int dealType;
    private String resumeId;
    private int posId;
    /**
     * sourceIds is overwritten with the server's source id on every display, while
     * originalSourceId keeps the value from the intent; getChatPointReq picks one of them based on
     * the mode type.
     */
    private String sourceIds;
    private String originalSourceId;
    /**
     * Current contact mode for the mobile row, one of SHOW_REAL, SHOW_SECRET or HIDE_SECRET.
     * getServingNumberSucceed switches it to SHOW_SECRET once a serving number has been fetched.
     */
    private int showRealMobile;

    /**
     * Builds the extras that handleIntent reads back. The keys must stay the same in both places.
     */
    public static Bundle newBundle(String resumeId, String modType, int posId, String sourceId) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_RESUME_ID, resumeId);
        bundle.putString(BUNDLE_KEY_MOD_TYPE, modType);
        bundle.putInt(BUNDLE_KEY_POS_ID, posId);
        bundle.putString(BUNDLE_KEY_SOURCE_ID, sourceId);
        return bundle;
    }

    /**
     * Bundle values are read first, then a deep-link URI, if present, overrides all of them. A URI
     * that lacks a parameter leaves the matching string field null rather than keeping the bundle
     * value.
     */
    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            resumeId = bundle.getString(BUNDLE_KEY_RESUME_ID);
            modType = bundle.getString(BUNDLE_KEY_MOD_TYPE);
            posId = bundle.getInt(BUNDLE_KEY_POS_ID);
            sourceIds = bundle.getString(BUNDLE_KEY_SOURCE_ID);
            originalSourceId = bundle.getString(BUNDLE_KEY_SOURCE_ID);
        }
        // getData is non-null only when the activity is opened from a link, so extras-only
        // launches skip this block.
        Uri data = getIntent().getData();
        if (data != null) {
            resumeId = data.getQueryParameter("resumeId");
            modType = data.getQueryParameter("modType");
            // A missing or non-numeric posId in the URI leaves posId at 0.
            try {
                posId = Integer.parseInt(data.getQueryParameter("posId"));
            } catch (NumberFormatException e) {
                posId = 0;
            }
            sourceIds = data.getQueryParameter("sourceIds");
            // Both source-id fields get the same URI value here. Only sourceIds is later replaced
            // by server data.
            originalSourceId = data.getQueryParameter("sourceIds");
        }
    }

    /**
     * enableCop is final, so it has to be assigned here; the constructor reads the setting before
     * any view exists.
     */
    public ResumeDetailActivity() {
        enableCop = SPUtils.getInstance().isEnableCop();
    }

    /**
     * Requires API level P as annotated. It sets up every list adapter first, because
     * displayResumeDetail writes into those adapters, then draws a watermark with the logged-in
     * company's name over the watermark view.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void initView() {
        configRecycleView();
        // The company name comes from the stored login result, so this line needs an existing
        // login record.
        String watermarkText = "仅限于" + SPUtils.getInstance().getLoginResultCom().getComName() + "招聘使用";
        Watermark.getInstance()
                .setText(watermarkText)
                .setTextColor(ResourceUtils.getColor(R.color.transparent_10))
                .setTextSize(15)
                .show(mWatermark);
    }

    /**
     * Passes the fields collected in handleIntent to a new presenter. Those fields must already be
     * set when this runs, so handleIntent has to come first.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        new ResumeDetailPresenter(this, resumeId, modType, posId, sourceIds);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_detail;
    }

    /**
     * Stores the presenter and binds it right away. onActivityResult calls bindPresenter again to
     * reload after a successful interview invite.
     */
    @Override
    public void setPresenter(ResumeDetailContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    /**
     * Gives each resume section its own vertical list and adapter. Nested scrolling is switched
     * off on every list so the lists scroll as part of the page instead of on their own.
     */
    private void configRecycleView() {
        LinearLayoutManager layoutManger = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecycleviewIntent.setLayoutManager(layoutManger);
        // Only the intent list gets this decoration. It adds a dp_8 bottom gap after every item,
        // the last one included.
        RecyclerView.ItemDecoration divider = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = (int) getResources().getDimension(R.dimen.dp_8);
            }
        };
        mRecycleviewIntent.addItemDecoration(divider);
        intentAdapter = new ModifyIntentAdapter();
        intentAdapter.bindToRecyclerView(mRecycleviewIntent);
        mRecycleviewIntent.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManagerEdu = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecycleviewEdu.setLayoutManager(layoutManagerEdu);
        // The boolean constructor flags on these adapters are passed as true for every section
        // here. What they switch is decided inside the adapters.
        eduAdapter = new ModifyEduAdapter(true);
        eduAdapter.bindToRecyclerView(mRecycleviewEdu);
        mRecycleviewEdu.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManagerWork = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecycleviewWork.setLayoutManager(layoutManagerWork);
        workAdapter = new ModifyWorkAdapter(true, true);
        workAdapter.bindToRecyclerView(mRecycleviewWork);
        mRecycleviewWork.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManagerProject = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecycleviewProject.setLayoutManager(layoutManagerProject);
        projectAdapter = new ModifyProjectAdapter(true);
        projectAdapter.bindToRecyclerView(mRecycleviewProject);
        mRecycleviewProject.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManagerTrain = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecycleviewTrain.setLayoutManager(layoutManagerTrain);
        // Unlike the other adapters, the training adapter also receives this activity.
        trainAdapter = new ModifyTrainAdapter(true, this);
        trainAdapter.bindToRecyclerView(mRecycleviewTrain);
        mRecycleviewTrain.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManagerCert = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecycleviewCert.setLayoutManager(layoutManagerCert);
        certAdapter = new ModifyCertificateAdapter(true);
        certAdapter.bindToRecyclerView(mRecycleviewCert);
        mRecycleviewCert.setNestedScrollingEnabled(false);
        // Tapping a certificate image opens the photo browser on a one-item list at index 0, with
        // the tapped ImageView as the shared element for the transition.
        certAdapter.setImageViewClickListener(new ModifyCertificateAdapter.ImageViewClickListener() {
            @Override
            public void OnClick(ResumeCertItem resumeCertItem, ImageView imageView) {
                PhotoBrowseActivity.startWithElement(ResumeDetailActivity.this, Lists.newArrayList(resumeCertItem.getUploadImageUrl()), 0, imageView);
            }
        });

        LinearLayoutManager layoutManagerSkills = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerviewSkills.setLayoutManager(layoutManagerSkills);
        skillAdapter = new ModifySkillAdapter();
        skillAdapter.bindToRecyclerView(mRecyclerviewSkills);
        mRecyclerviewSkills.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManagerAcc = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecycleviewAcc.setLayoutManager(layoutManagerAcc);
        accAdapter = new ModifyAccessoryAdapter(true);
        accAdapter.bindToRecyclerView(mRecycleviewAcc);
        mRecycleviewAcc.setNestedScrollingEnabled(false);
        // Attachment images open the same way as certificate images, as a single-photo list
        // starting at index 0.
        accAdapter.setImageViewClickListener(new ModifyAccessoryAdapter.ImageViewClickListener() {
            @Override
            public void OnClick(ResumeAcceItem resumeAcceItem, ImageView imageView) {
                PhotoBrowseActivity.startWithElement(ResumeDetailActivity.this, Lists.newArrayList(resumeAcceItem.getUploadImageUrl()), 0, imageView);
            }
        });
    }

    /**
     * The error message is ignored; any load failure simply closes the screen with no result set.
     */
    @Override
    public void loadResumeDetailError(String message) {
        finish();
    }

    /**
     * Renders one loaded resume. The result is stored before the section renderers run because
     * buildCopNumberView and displayButton read mResumeDetailResult rather than their arguments.
     * The loading view is hidden and the content shown.
     */
    @Override
    public void displayResumeDetail(ResumeDetailResultCom resumeDetailResultCom) {
        mLlContent.setVisibility(View.VISIBLE);
        mResumeDetailResult = resumeDetailResultCom;
        mLoadingView.setVisibility(View.GONE);
        // The server's source id replaces the intent value. The getServingNumber calls and
        // jumpToChatPage send this value from then on.
        sourceIds = String.valueOf(resumeDetailResultCom.getResumeViewVo().getSourceId());
        modType = resumeDetailResultCom.getResumeViewVo().getModType();

        // The status label appears only for the RECEIVE and STORE mode types. In those modes the
        // deal type is used as an index into the dictionary list, both for the label and for the
        // single mark button's text.
        if (!(modType.equals(ModeType.RECEIVE)) && !(modType.equals(ModeType.STORE))) {
            mTvResumeState.setVisibility(View.GONE);
        } else {
            int dealType = resumeDetailResultCom.getResumeViewVo().getDealType();
            mTvResumeState.setText(Dictionaries.getReceiveResumeDealTypeList().get(dealType));
            mTvOneInappropriate.setText("标记：" + Dictionaries.getReceiveResumeDealTypeList().get(dealType));
            mTvResumeState.setVisibility(View.VISIBLE);
        }

        dispalyUserInfo(resumeDetailResultCom.getResumeViewVo().getCnVo());
        displayBaseInfo(resumeDetailResultCom.getResumeViewVo());
        diaplayIntentInfo(resumeDetailResultCom.getResumeViewVo());
        displayWorkRecycleData(resumeDetailResultCom.getResumeViewVo().getCnVo());
        displayProjectRecycleData(resumeDetailResultCom.getResumeViewVo().getCnVo());
        dispalyEduRecycleData(resumeDetailResultCom.getResumeViewVo().getCnVo());
        dispalyTrainRecycleData(resumeDetailResultCom.getResumeViewVo().getCnVo());
        dispalyCertRecycleData(resumeDetailResultCom.getResumeViewVo().getCnVo());
        dispalyAccRecycleData(resumeDetailResultCom.getResumeViewVo().getCnVo());
        dispalyPersonalAssessment(resumeDetailResultCom.getResumeViewVo().getCnVo());
        displaySkillRecycleData(resumeDetailResultCom.getResumeViewVo().getCnVo());
        displayButton(resumeDetailResultCom.getResumeViewVo());
        // The panda step runs last because it hides views that the earlier steps may have made
        // visible, such as the work and education sections and the collect icon set by
        // displayButton.
        if (StringUtils.isNotBlank(resumeDetailResultCom.getResumeViewVo().getPandaResumeId())) {
            dispalyPanda(resumeDetailResultCom.getResumeViewVo());
        }

    }

    /**
     * For a resume with a panda id, sharing, email, work and education sections, the status label
     * and the collect icon are hidden, and the panda marker is shown instead.
     */
    private void dispalyPanda(ResumeViewVo resumeViewVo) {
        mIbShare.setVisibility(View.GONE);
        mLlEmail.setVisibility(View.GONE);
        mLlWorkExperience.setVisibility(View.GONE);
        mLlEdu.setVisibility(View.GONE);
        mTvResumeState.setVisibility(View.GONE);
        mIvCollect.setVisibility(View.GONE);
        mPandaResume.setVisibility(View.VISIBLE);
    }


    /**
     * Fills the header. Gender 1 selects the male icon; every other value, 0 or unknown alike,
     * selects the female icon.
     */
    private void dispalyUserInfo(ResumeDetail resumeDetail) {
        ResumeBaseItem bindVo = resumeDetail.getBasicInfoVo();
        mTvName.setText(bindVo.getUserName());
        //获取gender
        Drawable drawable = this.getResources().getDrawable(bindVo.getGender() == 1 ?
                R.mipmap.icon_gender_male : R.mipmap.icon_gender_female);
        mIvGender.setImageDrawable(drawable);
        //学历/工作年限/地区
        mTvUserInfo.setText(buildUserShortTips(resumeDetail));
        //工作状态
        mTvJobStatus.setText(bindVo.getJobStateStr());
    }

    /**
     * 加载基本信息数据
     */
    @SuppressLint("SetTextI18n")
    private void displayBaseInfo(ResumeViewVo resumeViewVo) {
        // Decides what the mobile and email rows show and records that choice in isShowContact,
        // isShowInRecommend and showRealMobile, which the click handlers read later. It also sets
        // up the avatar and hides the marriage line for panda resumes.
        ResumeDetail resumeDetail = resumeViewVo.getCnVo();
        ResumeBaseItem bindVo = resumeDetail.getBasicInfoVo();

        mTvAge.setText(String.format("年龄：%s岁", String.valueOf(resumeDetail.getAge())));
        // Marriage codes are turned into labels by getMarriageLabel. Any unknown code gets its
        // default label.
        mTvMaritalStatus.setText(String.format("婚姻：%s", getMarriageLabel(bindVo.getMarriage())));

        showRealMobile = resumeViewVo.getShowRealMobile();
        // Both flags are reset on every render because the presenter reloads and re-renders after
        // contact purchases and chat starts.
        isShowInRecommend = false;
        isShowContact = false;
        // buyFlag 0 hides both contacts behind a view-resume prompt. Example of the second branch:
        // buyFlag 1, dealType 0, shown in recommend, no chat yet, enableCop true and
        // showRealMobile -1; the last test is !(true && false), which is true, so a chat prompt
        // appears. With showRealMobile 1 the same case falls to the final branch instead.
        if (resumeViewVo.getBuyFlag() == 0) {
            mTvMobile.setText(getResources().getString(R.string.display_after_view_resume));
            mTvEmail.setText(getResources().getString(R.string.display_after_view_resume));
        } else if (resumeViewVo.getBuyFlag() == 1 && resumeViewVo.getDealType() == 0 && resumeViewVo.isShowInRecommend() && !resumeViewVo.isHaveChatFlag() && !(enableCop && showRealMobile != -1)) {
            mTvMobile.setText(getResources().getString(R.string.instantly_chat_and_get_contact));
            mTvEmail.setText(getResources().getString(R.string.instantly_chat_and_get_contact));
            isShowInRecommend = true;
        } else {
            // In the final branch the email row is hidden when the email is empty, and shown with
            // its text otherwise.
            mLlEmail.setVisibility(TextUtils.isEmpty(bindVo.getEmail()) ? View.GONE : View.VISIBLE);
            mTvEmail.setText(bindVo.getEmail());
            // With the cop setting on, the mobile row depends on showRealMobile. Any value other
            // than 1, 0 or -1 matches no branch and leaves the row as the layout defined it.
            if (enableCop) {
                if (showRealMobile == SHOW_REAL) {
                    mLlMobile.setVisibility(TextUtils.isEmpty(bindVo.getMobile()) ? View.GONE : View.VISIBLE);
                    mTvMobile.setText(bindVo.getMobile());
                    isShowContact = true;
                } else if (showRealMobile == SHOW_SECRET) {
                    // Builds the row from the serving number, extension and expiry already held in
                    // the resume view.
                    buildCopNumberView();
                } else if (showRealMobile == HIDE_SECRET) {
                    // The row is forced visible with a prompt text. Tapping it goes to the
                    // HIDE_SECRET path in onViewClicked, which fetches a serving number.
                    mLlMobile.setVisibility(View.VISIBLE);
                    mTvMobile.setText("获取密号");
                }
            } else {
                mLlMobile.setVisibility(TextUtils.isEmpty(bindVo.getMobile()) ? View.GONE : View.VISIBLE);
                mTvMobile.setText(bindVo.getMobile());
                isShowContact = true;
            }
        }

        mIvAvatar.setGender(bindVo.getGender());
        mIvAvatar.setTextSize(12);
        mIvAvatar.getImageView().setBackgroundResource(R.drawable.shape_round_head_stoke_blue);
        // The 3dp dimension is cut down to whole pixels before being used as equal padding on all
        // sides of the avatar image.
        float padding = ResourceUtils.getDimension(R.dimen.dp_3);
        int value = (int) padding;
        mIvAvatar.getImageView().setPadding(value, value, value, value);

        // With an unpurchased resume that has a photo, the one-argument call is used. Every other
        // case passes the avatar URL from the basic info.
        if (resumeViewVo.getBuyFlag() == 0 && resumeViewVo.isHasUserPhotoUrl()) {
            mIvAvatar.setAvatarVisibility(true);
        } else {
            mIvAvatar.setAvatarVisibility(false, bindVo.getAvatarImgUrl());
        }

        if (StringUtils.isNotBlank(resumeViewVo.getPandaResumeId())) {
            mTvMaritalStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Reads from the stored result rather than a parameter, so mResumeDetailResult must already be
     * set. It shows "serving number 转 extension" and formats the expiry, a millisecond timestamp,
     * as yyyy-MM-dd HH:mm in the device's default time zone.
     */
    @SuppressLint("SetTextI18n")
    private void buildCopNumberView() {
        ResumeViewVo resumeViewVo = mResumeDetailResult.getResumeViewVo();
        mLlMobile.setVisibility(View.VISIBLE);
        mTvMobile.setText(resumeViewVo.getCopServingNumber() + " 转 " + resumeViewVo.getCopExtNum());

        long copExpireDate = resumeViewVo.getCopExpireDate();
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(copExpireDate));
        mTvMobileTips.setVisibility(View.VISIBLE);
        mTvMobileTips.setText("密号失效时间：" + format);
    }

    /**
     * Joins degree, work-years and location, skipping empty ones, with the full-width separator.
     * Example: degree "A", empty work-years, location "C" gives "A丨C". When all three are empty
     * the result is an empty string.
     */
    private String buildUserShortTips(ResumeDetail resumeDetail) {
        ResumeBaseItem bindVo = resumeDetail.getBasicInfoVo();
        List<String> list = Lists.newArrayList();
        if (!TextUtils.isEmpty(bindVo.getDegreeStr()))
            list.add(bindVo.getDegreeStr());
        if (!TextUtils.isEmpty(bindVo.getJobyearTypeStr()))
            list.add(bindVo.getJobyearTypeStr());
        if (!TextUtils.isEmpty(bindVo.getLocationStr()))
            list.add(bindVo.getLocationStr());
        return StringUtils.join(list, "丨");
    }

    /**
     * 加载求职意向数据
     */
    private void diaplayIntentInfo(ResumeViewVo resumeViewVo) {
        // The multi-intent list is preferred. When it is null or empty, the single intent object
        // is wrapped in a one-item list so the section still shows one entry.
        ResumeDetail resumeDetail = resumeViewVo.getCnVo();
        ResumeIntentItem intentVo = resumeDetail.getIntentInfoVo();
        List<ResumeIntentItem> intentList = resumeDetail.getIntentInfoVo2List();
        if (intentList != null && intentList.size() > 0) {
            intentAdapter.setNewData(intentList);
        } else {
            intentAdapter.setNewData(Lists.newArrayList(intentVo));
        }

        StringBuilder builder = new StringBuilder();
        // The arrival text gets the 到岗 suffix only when it does not already end with it. Example:
        // "X" becomes "X到岗", while "X到岗" stays as it is. An empty value leaves the view's text
        // untouched.
        if (!TextUtils.isEmpty(intentVo.getCheckindateStr())) {
            builder.append(intentVo.getCheckindateStr());
            if (!builder.toString().endsWith("到岗")) {
                builder.append("到岗");
            }
            mTvCheckindateStr.setText(builder.toString());
        }

        // Job type is shown only for resumes without a panda id. The double negation reads as
        // "panda id is blank".
        boolean showJobType = !StringUtils.isNotBlank(resumeViewVo.getPandaResumeId());
        intentAdapter.setIsShowJobType(showJobType);
    }

    /**
     * 加载工作经历数据
     */
    private void displayWorkRecycleData(ResumeDetail resumeDetail) {
        // Same pattern as every list section below: a non-empty list is given to the adapter and
        // the section is shown, while null or empty clears the adapter with null and hides the
        // section, so stale rows from an earlier render do not remain.
        List<ResumeExprItem> workVoList = resumeDetail.getWorkInfoVoList();
        if (workVoList != null && workVoList.size() > 0) {
            workAdapter.setNewData(workVoList);
            mLlWorkExperience.setVisibility(View.VISIBLE);
        } else {
            workAdapter.setNewData(null);
            mLlWorkExperience.setVisibility(View.GONE);
        }
    }

    /**
     * 加载项目经历数据
     */
    private void displayProjectRecycleData(ResumeDetail resumeDetail) {
        // Project experience follows the same show-or-clear rule as work experience.
        List<ResumeProItem> projectList = resumeDetail.getProjectInfoVoList();
        if (projectList != null && projectList.size() > 0) {
            projectAdapter.setNewData(projectList);
            mLlProjectExperience.setVisibility(View.VISIBLE);
        } else {
            projectAdapter.setNewData(null);
            mLlProjectExperience.setVisibility(View.GONE);
        }
    }


    /**
     * 加载教育经历数据
     */
    private void dispalyEduRecycleData(ResumeDetail resumeDetail) {
        // Education follows the same show-or-clear rule. The panda step may hide this section
        // again afterwards.
        List<ResumeEduItem> eduList = resumeDetail.getEducationInfoVoList();
        if (eduList != null && eduList.size() > 0) {
            eduAdapter.setNewData(eduList);
            mLlEdu.setVisibility(View.VISIBLE);
        } else {
            eduAdapter.setNewData(null);
            mLlEdu.setVisibility(View.GONE);
        }
    }


    /**
     * 加载培训经历数据
     */
    private void dispalyTrainRecycleData(ResumeDetail resumeDetail) {
        // Training entries follow the same show-or-clear rule.
        List<ResumeTrainItem> trainList = resumeDetail.getTrainInfoVoList();
        if (trainList != null && trainList.size() > 0) {
            trainAdapter.setNewData(trainList);
            mLlTrain.setVisibility(View.VISIBLE);
        } else {
            trainAdapter.setNewData(null);
            mLlTrain.setVisibility(View.GONE);
        }
    }


    /**
     * 加载证书经历数据
     */
    private void dispalyCertRecycleData(ResumeDetail resumeDetail) {
        // Certificates follow the same show-or-clear rule. Image taps were wired in
        // configRecycleView.
        List<ResumeCertItem> certList = resumeDetail.getCertificateInfoVoList();
        if (certList != null && certList.size() > 0) {
            certAdapter.setNewData(certList);
            mLlCert.setVisibility(View.VISIBLE);
        } else {
            certAdapter.setNewData(null);
            mLlCert.setVisibility(View.GONE);
        }
    }


    /**
     * 加载附件经历数据
     */
    private void dispalyAccRecycleData(ResumeDetail resumeDetail) {
        // Attachments follow the same show-or-clear rule. Image taps open the photo browser.
        List<ResumeAcceItem> accList = resumeDetail.getAccessoryInfoVoList();
        if (accList != null && accList.size() > 0) {
            accAdapter.setNewData(accList);
            mLlAcc.setVisibility(View.VISIBLE);
        } else {
            accAdapter.setNewData(null);
            mLlAcc.setVisibility(View.GONE);
        }
    }


    /**
     * 加载个人评价数据
     */
    private void dispalyPersonalAssessment(ResumeDetail resumeDetail) {
        // Keywords and the profession-skill text both come from the single intent object, not from
        // the multi-intent list. The whole block hides only when both are empty, and each part's
        // title and body follow that part's own emptiness.
        String advantage = resumeDetail.getIntentInfoVo().getKeywords();
        String introduce = resumeDetail.getIntentInfoVo().getProfessionSkill();
        //都为空情况
        if (TextUtils.isEmpty(advantage) && TextUtils.isEmpty(introduce)) {
            mLlPersonalAssessment.setVisibility(View.GONE);
        } else {
            mLlPersonalAssessment.setVisibility(View.VISIBLE);
            //优势
            tvAdvantageTitle.setVisibility(TextUtils.isEmpty(advantage) ? View.GONE : View.VISIBLE);
            mFlowlayoutAdvantage.setVisibility(TextUtils.isEmpty(advantage) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(advantage)) {
                // Keywords become tags by splitting on commas. Example: "a,b," gives tags a and b,
                // because String.split drops trailing empty strings, but "a,,b" keeps an empty
                // middle tag.
                List<String> strings = Arrays.asList(advantage.split(","));
                AdvantageTagAdapter mAdvantageTagAdapter = new AdvantageTagAdapter(strings, getContext());
                mFlowlayoutAdvantage.setAdapter(mAdvantageTagAdapter);
            }
            //个人自述
            mTvIntroduceTitle.setVisibility(TextUtils.isEmpty(introduce) ? View.GONE : View.VISIBLE);
            mTvPersonalIntroduce.setVisibility(TextUtils.isEmpty(introduce) ? View.GONE : View.VISIBLE);
            mTvPersonalIntroduce.setText(introduce);
        }
    }


    /**
     * 加载业务技能数据
     */
    private void displaySkillRecycleData(ResumeDetail resumeDetail) {
        List<ResumeSkillItem> skillList = resumeDetail.getSkillVoList();
        if (skillList != null && skillList.size() > 0) {
            llSkills.setVisibility(View.VISIBLE);
            skillAdapter.setNewData(skillList);
        } else {
            llSkills.setVisibility(View.GONE);
            skillAdapter.setNewData(null);
        }
    }

    /**
     * Chooses the bottom button row. Free resumes: with a panda id, only the mark button in the
     * one-button row; with deal type 2, the already-invited state; with 0, 1, 3 or 4, the
     * three-button row. Any other deal type selects no row. Non-free resumes always get the
     * weight-3 row plus a collect icon that matches the favorite flag.
     */
    private void displayButton(ResumeViewVo resumeViewVo) {
        int dealType = resumeViewVo.getDealType();
        resumeViewVo.isShowInRecommend();
        // The parent container is shown first. The calls below then decide which single row inside
        // it is visible.
        mLlButtonParents.setVisibility(View.VISIBLE);

        if (resumeViewVo.isFreeResume()) {
            if (StringUtils.isNotBlank(resumeViewVo.getPandaResumeId())) {
                displayButton(BUTTON_INAPPROPRIATE_OR_INVITED);
                mTvAlreadyInappropriate.setVisibility(View.GONE);
                mTvAlreadyInvited.setVisibility(View.GONE);
                mTvOneInappropriate.setVisibility(View.VISIBLE);
            } else {
                switch (dealType) {
                    case 0:
                    case 1:
                    case 3:
                    case 4:
                        displayButton(BUTTON_INAPPROPRIATE_CHAT_INVITE);
                        break;
                    case 2:
                        displayButton(BUTTON_INAPPROPRIATE_OR_INVITED);
                        mTvAlreadyInappropriate.setVisibility(View.GONE);
                        mTvAlreadyInvited.setVisibility(View.VISIBLE);
                        mTvOneInappropriate.setVisibility(View.GONE);
                        break;
                }
            }
            // Collecting is only offered for non-free resumes, so the icon is hidden in this
            // branch.
            mIvCollect.setVisibility(View.GONE);
        } else {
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
     * Shows exactly one row and hides the other three. An unknown mode falls to default and
     * changes nothing. seeContact later checks which row is visible to decide its path.
     */
    private void displayButton(int type) {
        switch (type) {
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
                // In the three-button row, RECEIVE resumes get the mark button, which opens
                // ResumeMarkPop. Every other mode type gets the direct reject button, which opens
                // a confirmation dialog.
                if (modType.equals(ModeType.RECEIVE)) {
                    mTvThreeInappropriate.setVisibility(View.GONE);
                    mTvThreeMark.setVisibility(View.VISIBLE);
                } else {
                    mTvThreeInappropriate.setVisibility(View.VISIBLE);
                    mTvThreeMark.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.head_title_share, R.id.tv_contace, R.id.tv_mobile, R.id.tv_email, R.id.tv_three_inappropriate,
            R.id.iv_collect, R.id.tv_ease_apply, R.id.tv_ease_chat, R.id.tv_invite_interview, R.id.tv_two_inappropriate,
            R.id.tv_view_contact_info, R.id.head_title_back, R.id.tv_already_inappropriate, R.id.tv_already_invited,
            R.id.tv_one_inappropriate, R.id.tv_three_mark, R.id.tv_ease_chat1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.head_title_share:
                mPresenter.getResumeShare();
                break;
            case R.id.iv_collect:
                // The icon and the local flag are not changed here. They are updated only in
                // addCollectSucceed or deleteCollectSucceed once the presenter reports success.
                if (mResumeDetailResult.getResumeViewVo().isFavoriteFlag()) {
                    mPresenter.deleteCollect();
                } else {
                    mPresenter.addCollect();
                }
                break;
            case R.id.tv_already_inappropriate:
            case R.id.tv_already_invited:
                // Both already-handled labels open the chat through the presenter's session
                // update, passing true.
                jumpToChatPage(true);
                break;
            case R.id.tv_contace:
                seeContact(1);
                break;
            case R.id.tv_ease_apply:
                // Message type 2 marks an apply request. When initiateChat succeeds, it shows a
                // toast instead of opening the chat screen, because only type 1 opens it.
                initiateChatMsgType = 2;
                easeChat();
                break;
            case R.id.tv_ease_chat:
            case R.id.tv_ease_chat1:
                initiateChatMsgType = 1;
                easeChat();
                break;
            case R.id.tv_email:
                // Without visible contact details, a tap takes the view-contact path instead,
                // unless the row shows the chat prompt.
                if (!isShowContact && !isShowInRecommend) {
                    seeContact(1);
                } else {
                    // When the row shows the chat prompt, the chat is started first. With the cop
                    // setting on, a serving number is also requested, and getServingNumberSucceed
                    // then replaces the prompt text.
                    if (isShowInRecommend) {
                        initiateChatMsgType = 1;
                        easeChat();
                        if (enableCop) {
                            mPresenter.getServingNumber(modType, sourceIds, resumeId);
                        }
                    }
                }
                break;
            case R.id.tv_invite_interview:
                mPresenter.checkInterview(mResumeDetailResult.getResumeViewVo().getModType(),
                        mResumeDetailResult.getResumeViewVo().getResumeId());
                break;
            case R.id.tv_mobile:
                // Tap flow for the mobile row. Unpurchased opens the contact path. The chat-prompt
                // state starts a chat. Otherwise, with the cop setting on: real or secret number
                // opens the dial dialog, and HIDE_SECRET fetches a number, showing tips first
                // unless the user turned them off. With the setting off, the dialog opens only
                // when the real number is shown.
                if (mResumeDetailResult.getResumeViewVo().getBuyFlag() == 0) {
                    seeContact(1);
                } else {
                    if (isShowInRecommend) {
                        initiateChatMsgType = 1;
                        easeChat();
                        if (enableCop) {
                            mPresenter.getServingNumber(modType, sourceIds, resumeId);
                        }
                    } else {
                        if (enableCop) {
                            if (showRealMobile == SHOW_REAL || showRealMobile == SHOW_SECRET) {
                                showCallPhoneDialog();
                            } else if (showRealMobile == HIDE_SECRET) {
                                // The tips dialog only triggers the fetch from its submit
                                // callback, so dismissing it another way fetches nothing.
                                if (!SPUtils.getInstance().isHideCopNumberTips()) {
                                    CopNumberDialog newInstance = CopNumberDialog.newInstance();
                                    newInstance.show(getSupportFragmentManager(), "cop_number_dialog");
                                    newInstance.setListener(new CopNumberDialog.DialogListener() {
                                        @Override
                                        public void submit() {
                                            mPresenter.getServingNumber(modType, sourceIds, resumeId);
                                        }
                                    });
                                } else {
                                    mPresenter.getServingNumber(modType, sourceIds, resumeId);
                                }
                            }
                        } else {
                            if (isShowContact) {
                                showCallPhoneDialog();
                            }
                        }
                    }
                }

                break;
            case R.id.tv_one_inappropriate:
            case R.id.tv_three_mark:
                // Both mark buttons open the same pop. The type the user picks there is passed to
                // seeContact.
                showResumeMarkPop();
                break;
            case R.id.tv_three_inappropriate:
            case R.id.tv_two_inappropriate:
                //不合适按钮
                showDealDialog();
                break;
            case R.id.tv_view_contact_info:
                //查看联系方式
                seeContact(1);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the invite screen for a result. onActivityResult handles the same request code and
     * records the invited state.
     */
    @Override
    public void inviteInterview() {
        ActivityUtil.startActivityForResult(this, InviteInterviewActivity.newBundle(
                mResumeDetailResult.getResumeViewVo()), InviteInterviewActivity.REQUEST_CODE_INTERVIEW, InviteInterviewActivity.class);
    }

    /**
     * Path depends on which button row displayButton left visible. With the weight-3 row, a free
     * resume loads contact info directly, and any other resume first checks the remaining points.
     * In every other layout, the type is sent to dealResume together with the source id and mode
     * type from the server.
     */
    private void seeContact(int type) {
        if (mLlBtnTwoWeigth3.getVisibility() == View.VISIBLE) {
            if (mResumeDetailResult.getResumeViewVo().isFreeResume()) {
                mPresenter.viewContactInfo();
            } else {
                mPresenter.checkRemainedPoint();
            }
        } else {
            mPresenter.dealResume(mResumeDetailResult.getResumeViewVo().getSourceId(), type, mResumeDetailResult.getResumeViewVo().getModType());
        }
    }

    /**
     * Builds the session key as company user id, underscore, candidate id, and sends it with the
     * current mode type, source id and resume id. Any exception, such as a missing nested object,
     * is caught and printed, and no session update is sent.
     */
    private void jumpToChatPage(boolean is) {
        try {
            LoginResult loginResult = SPUtils.getInstance().getLoginResultCom();
            String perUserId = String.valueOf(mResumeDetailResult.getResumeViewVo().getCnVo().getBasicInfoVo().getId());
            InviteParams inviteParams = new InviteParams();
            inviteParams.setModType(modType);
            inviteParams.setSourceId(sourceIds);
            inviteParams.setResumeId(resumeId);
            mPresenter.updateResumeParams(loginResult.getComUserId() + "_" + perUserId, inviteParams, is);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the positive button calls dealResume, always with type 3. Cancel just closes the
     * dialog.
     */
    private void showDealDialog() {
        new SimpleDialog.Builder(getContext())
                .title("确定不合适吗?")
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPresenter.dealResume(mResumeDetailResult.getResumeViewVo().getSourceId(),
                                3, mResumeDetailResult.getResumeViewVo().getModType());
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Example: with 5 points left the dialog asks for confirmation, and confirming calls
     * viewContactInfo. With 0 points the text explains that viewing is not possible, and
     * confirming only closes the dialog because of the check below.
     */
    @Override
    public void showRemainedPointDialog(CheckRemainedPointResult result) {
        StringBuilder mHtmlString = new StringBuilder();
        if (result.getPointRes() == 0) {
            mHtmlString.append("查看需要扣<font color='#57b4ea'>1</font>点，目前还剩<font color='#57b4ea'>0</font>点，\n" +
                    "无法查看，请联系<font color='#57b4ea'>95000000</font>");
        } else {
            mHtmlString.append("查看需要扣<font color='#57b4ea'>1</font>点，目前还剩<font color='#57b4ea'>" + result.getPointRes() + "</font>点，" + "\n确定查看吗？");
        }

        TextView content = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_dialog_resume_detail_warning, null, false);
        // The newline is turned into a break tag before HTML parsing, because Html.fromHtml treats
        // a plain newline as whitespace.
        content.setText(Html.fromHtml(mHtmlString.toString().replace("\n", "<br/>")));
        new SimpleDialog.Builder(this)
                .customView(content)
                .withNegativeContent(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (result.getPointRes() > 0) {
                            mPresenter.viewContactInfo();
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Logs a behavior event, then asks for confirmation before dialing. In SHOW_SECRET mode the
     * cop serving number replaces the real mobile as the number passed to PhoneUtils.dial.
     */
    private void showCallPhoneDialog() {
        LogUtil.takeBehaviorLog("com:app:resume:mobile:click", "resumeId", resumeId);
        String mobile = mResumeDetailResult.getResumeViewVo().getCnVo().getBasicInfoVo().getMobile();
        if (showRealMobile == SHOW_SECRET) {
            mobile = mResumeDetailResult.getResumeViewVo().getCopServingNumber();
        }
        // The dialog callback needs an effectively final copy because mobile may be reassigned
        // above.
        final String finalMobile = mobile;

        new SimpleDialog.Builder(this)
                .title("确认拨打此电话吗?")
                .content(mobile)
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
                })
                .show();
    }

    /**
     * Reloads the resume so the newly bought contact shows, then opens the chat session unless the
     * candidate is blacklisted. The blacklist check reads the result held at the moment of the
     * call.
     */
    @Override
    public void viewContactInfoSucceed() {
        mPresenter.loadResumeDetail();
        if (mResumeDetailResult != null && !mResumeDetailResult.getResumeViewVo().isInBlackListFlag()) {
            jumpToChatPage(false);
        }
    }

    @Override
    public void viewContactInfoSucceedAndSendMsg() {
        // Uses the same per_ plus candidate id form as the chat screens opened in
        // saveComSessionCallBack and initiateChat.
        NeedSendMessage needSendMessage = new NeedSendMessage();
        needSendMessage.buyResume("per_" + String.valueOf(mResumeDetailResult.getResumeViewVo().getCnVo().getBasicInfoVo().getId()));
    }

    @Override
    public void viewContactInfoFail(String tips) {
        // Shows the server's tips text under an empty title, with a single acknowledge button.
        new SimpleDialog.Builder(this)
                .title("")
                .content(tips)
                .withPositiveContent("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Keeps the icon and the local favorite flag in step. The next tap on the icon then deletes,
     * and onBackPressed reports the new flag.
     */
    @Override
    public void addCollectSucceed() {
        showToastTips("感兴趣");
        mIvCollect.setBackground(getResources().getDrawable(R.mipmap.icon_job_collect_red));
        mResumeDetailResult.getResumeViewVo().setFavoriteFlag(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 8 matches inviteInterview. A successful invite is recorded as deal type 2,
        // the invited state, for the back result, and the presenter is bound again to reload.
        if (requestCode == InviteInterviewActivity.REQUEST_CODE_INTERVIEW && resultCode == RESULT_OK) {
            dealResumeCallBack(modType, 2);
            mPresenter.bindPresenter();
        }
    }

    /**
     * Mirror of addCollectSucceed: resets the icon and clears the local flag.
     */
    @Override
    public void deleteCollectSucceed() {
        showToastTips("取消感兴趣");
        mIvCollect.setBackground(getResources().getDrawable(R.mipmap.icon_job_un_collect));
        mResumeDetailResult.getResumeViewVo().setFavoriteFlag(false);
    }

    /**
     * Only the deal type is stored. The modType argument is not kept, and onBackPressed reports
     * the field instead.
     */
    @Override
    public void dealResumeCallBack(String modType, int dealType) {
        this.dealType = dealType;
    }

    /**
     * Opens the chat screen with the candidate's per_ id, name, avatar and gender. Any exception
     * while reading the nested data is caught and printed, and no screen is opened.
     */
    @Override
    public void saveComSessionCallBack() {
        try {
            ActivityUtil.startActivity(EaseChatActivity.newBundle(
                    "per_" + mResumeDetailResult.getResumeViewVo().getCnVo().getBasicInfoVo().getId(),
                    mResumeDetailResult.getResumeViewVo().getCnVo().getBasicInfoVo().getUserName(),
                    mResumeDetailResult.getResumeViewVo().getCnVo().getBasicInfoVo().getAvatarImgUrl(),
                    mResumeDetailResult.getResumeViewVo().getCnVo().getBasicInfoVo().getGender()), EaseChatActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no resume loaded, the screen just finishes without a result. As the last activity, it
     * returns to the home screen with argument 1. Otherwise it returns the favorite flag and
     * resume id, plus the deal and mode types with RESULT_OK when a deal type was recorded, or
     * RESULT_OK_DEFAULT when none was.
     */
    @Override
    public void onBackPressed() {
        if (mResumeDetailResult == null || mResumeDetailResult.getResumeViewVo() == null) {
            finish();
            return;
        }
        //判断回到首页
        if (ActivityUtil.getActivitiesCount() == 1) {
            super.onBackPressed();
            ActivityUtil.startActivity(IndexComActivity.newBundle(1), IndexComActivity.class);
        } else {
            Intent intent = new Intent();
            intent.putExtra(BUNDLE_KEY_RESUME_COLLECT, mResumeDetailResult.getResumeViewVo().isFavoriteFlag());
            intent.putExtra(BUNDLE_KEY_RESUME_ID, resumeId);

            if (dealType != 0) {
                intent.putExtra(BUNDLE_KEY_DEAL_TYPE, dealType);
                intent.putExtra(BUNDLE_KEY_MOD_TYPE, modType);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                setResult(RESULT_OK_DEFAULT, intent);
                finish();
            }
        }
    }

    @Override
    public void showResumeOutDialog(ResumeShareResult data) {
        if (mResumeOutPop == null) {
            mResumeOutPop = new ResumeOutPop(this, Gravity.BOTTOM, data);
            mResumeOutPop.setOnResumeOutListener(new ResumeOutPop.OnResumeOutListener() {
                @Override
                public void onResumeOut(String type) {
                    LogUtil.takeBehaviorLog("com:app:resume:forward", "type", type);
                    mResumeOutPop.dismiss();
                }
            });
        }
        if (!mResumeOutPop.isShowing()) {
            mResumeOutPop.show(mRlHeadCommon, false);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void getServingNumberSucceed(CopBindPerUserResult result) {
        showRealMobile = SHOW_SECRET;
        ResumeViewVo resumeDetail = mResumeDetailResult.getResumeViewVo();

        resumeDetail.setCopServingNumber(result.getServingNumber());
        resumeDetail.setCopExtNum(result.getExtNum());
        resumeDetail.setCopExpireDate(result.getExpireTime());
        buildCopNumberView();

        mLlEmail.setVisibility(TextUtils.isEmpty(resumeDetail.getCnVo().getBasicInfoVo().getEmail()) ? View.GONE : View.VISIBLE);
        mTvEmail.setText(resumeDetail.getCnVo().getBasicInfoVo().getEmail());
    }

    /**
     * Created once and reused. A choice in the pop calls seeContact with the picked type and then
     * closes the pop.
     */
    private void showResumeMarkPop() {
        if (mResumeMarkPop == null) {
            mResumeMarkPop = new ResumeMarkPop(this, Gravity.BOTTOM);
            mResumeMarkPop.setOnClickListener(new ResumeMarkPop.OnClickListener() {
                @Override
                public void onClick(int type) {
                    seeContact(type);
                    mResumeMarkPop.dismiss();
                }
            });
        }
        if (!mResumeMarkPop.isShowing()) {
            mResumeMarkPop.show(mRlHeadCommon, false);
        }
    }

    /**
     * Set to 1 for chat or 2 for apply just before easeChat. getChatPointReq and the success
     * listener in initiateChat both read it, so it must be set before the chat starts.
     */
    private int initiateChatMsgType;
    /**
     * Set by displayBaseInfo: isShowContact when the real mobile or email is shown,
     * isShowInRecommend when the chat prompt replaces the contacts.
     */
    boolean isShowContact = false;
    boolean isShowInRecommend = false;

    /**
     * A position must be picked only when no position id came with the intent and no chat exists
     * yet. Example: posId 0 and haveChatFlag false makes need true.
     */
    private void easeChat() {
        boolean need = posId == 0 && !mResumeDetailResult.getResumeViewVo().isHaveChatFlag();
        initiateChat(need);
    }

    /**
     * Registers the callbacks, then either asks the user to pick a position first or applies
     * directly. On success, the resume is reloaded, and message type 1 opens the chat screen while
     * type 2 shows an invited toast.
     */
    private void initiateChat(boolean need) {
        InitiateChat<ResumeDetailActivity> initiateChat = new InitiateChat<>(this, getContext());
        initiateChat.setInitiateChatListener(new InitiateChat.OnInitiateChatListener() {

            @Override
            public void onPickPosListener(PosManageItem posManageItem) {
                // The picked position is stored on the held result, where getChatPointReq looks
                // for it before any other position id.
                mResumeDetailResult.setChatPosId(String.valueOf(posManageItem.getPosId()));
            }

            @Override
            public void onSuccessListener(CreateConversationResult result) {
                mPresenter.loadResumeDetail();
                if (initiateChatMsgType == 1) {
                    try {
                        ActivityUtil.startActivity(EaseChatActivity.newBundle(
                                "per_" + mResumeDetailResult.getResumeViewVo().getCnVo().getBasicInfoVo().getId(),
                                mResumeDetailResult.getResumeViewVo().getUserName(),
                                mResumeDetailResult.getResumeViewVo().getCnVo().getBasicInfoVo().getAvatarImgUrl(),
                                mResumeDetailResult.getResumeViewVo().getCnVo().getBasicInfoVo().getGender()), EaseChatActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastTips("已邀请投递");
                }
            }
        });

        if (need) {
            //先选职位
            initiateChat.pickPos(getChatPointReq(), false);
        } else {
            initiateChat.apply(getChatPointReq());
        }
    }

    /**
     * Builds a one-entry request. resumeId must be numeric, since Integer.parseInt throws
     * otherwise. Position order: the picked chat position, then the intent posId if non-zero, then
     * the resume's posId. Example: blank chat position, posId 0, resume posId 42 gives "42".
     */
    private VerifyChatPointReq getChatPointReq() {
        List<ComInitiatePerUserVo> listCOm = Lists.newArrayList();
        ComInitiatePerUserVo com = new ComInitiatePerUserVo();
        com.setResumeId(Integer.parseInt(resumeId));
        com.setPerUserId(mResumeDetailResult.getResumeViewVo().getCnVo().getBasicInfoVo().getId());

        String jobID = mResumeDetailResult.getChatPosId();
        String lostJobId = String.valueOf(posId != 0 ? posId : mResumeDetailResult.getResumeViewVo().getPosId());
        com.setChatPosId(StringUtils.isBlank(jobID) ? lostJobId : jobID);

        // For seeme and newRecommend the source id from the intent is sent. Every other mode sends
        // the value the server returned.
        if (modType.equals("seeme") || modType.equals("newRecommend")) {
            com.setSourceId(originalSourceId);
        } else {
            com.setSourceId(sourceIds);
        }

        listCOm.add(com);
        VerifyChatPointReq verifyChatPointReq = new VerifyChatPointReq();
        verifyChatPointReq.setModType(mResumeDetailResult.getResumeViewVo().getModType());
        verifyChatPointReq.setInitiateChatMsgType(initiateChatMsgType);
        verifyChatPointReq.setComInitiatePerUserVoList(listCOm);
        return verifyChatPointReq;
    }

    /**
     * Codes 0 to 2 map to the labels listed below. Any other value, such as -1, gets the
     * not-filled label.
     */
    private String getMarriageLabel(int marriage) {
        String label;
        /// 0：未婚，1：已婚，2：保密
        switch (marriage) {
            case 0:
                label = "未婚";
                break;
            case 1:
                label = "已婚";
                break;
            case 2:
                label = "保密";
                break;
            default:
                label = "未填写";
        }
        return label;
    }
}
