/*
 * Shows one job position's details and lets the user apply, dial the contact, open the company
 * page or start a chat with an HR contact. The activity is the view half of a presenter contract:
 * it creates a JobPosDetailPresenter in initData, and the presenter then drives the screen through
 * callbacks such as updateJobDetailData, updateJobDetailContract and updateApplyCallBack, while
 * the activity reads results back through the presenter's getters. The position id arrives in a
 * Bundle built by newBundle and is shared through posItemId by the loading, apply and entrust
 * paths. The isHelpDelivery flag, set when details load, decides which labels and follow-up
 * actions the apply flow uses.
 */
package com.talvoto.zhitong.position;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.ChatComUsers;
import com.talvoto.zhitong.data.result.ComContactHr;
import com.talvoto.zhitong.data.result.JobDetailItem;
import com.talvoto.zhitong.data.result.JobDetailResult;
import com.talvoto.zhitong.data.result.LoginResult;
import com.talvoto.zhitong.data.result.PosContractItem;
import com.talvoto.zhitong.data.result.PosContractResult;
import com.talvoto.zhitong.data.result.RecommendJobResult;
import com.talvoto.zhitong.data.result.ResumeItem;
import com.talvoto.zhitong.im.ui.EasePerChatActivity;
import com.talvoto.zhitong.im.widget.EasePickHRDialog;
import com.talvoto.zhitong.loader.GlideApp;
import com.talvoto.zhitong.position.Presenter.JobPosDetailPresenter;
import com.talvoto.zhitong.position.contract.JobPosDetailContract;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.DecryptUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.PhoneUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.widget.FlowLayoutCompact;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;
import com.talvoto.zhitong.widget.dialog.ResumeDefaultDialog;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handling for every clickable view goes through the single onClick switch below, keyed by
 * view id.
 */
public class FamousComJobDetailActivity extends BaseActivity implements JobPosDetailContract.View, View.OnClickListener {

    /**
     * Assigned only in setPresenter; most callbacks and click cases dereference it, so they rely
     * on the presenter having registered itself before they run.
     */
    private JobPosDetailContract.Presenter mPresenter;
    private View mLoadingStatusView;
    private LinearLayout mLinearLayoutContent;
    private LinearLayout mLinearLayoutFairContact;
    private TextView mBottomLeftTips;
    private TextView mBottomRightTips;
    private TextView mJobPosName;
    private TextView mJobPosPay;
    private TextView mJobPosAddress;
    private TextView mJobPosRequireYear;
    private TextView mJobPosRequireEdu;
    private TextView mJobPosRequireLabel;
    private ImageView mImageUrgent;
    private ImageView mJobCompanyLog;
    private TextView mJobCompanyName;
    private TextView mJobCompanyLabel;
    private TextView mJobContractName;
    private TextView mJobContractMobile;
    private TextView mJobContractEmail;
    private TagFlowLayoutCompact mJobPosLabels;
    private TextView mJobPosType;
    private TextView mJobPosIntroduce;
    private TextView mJobPosCompanyAddress;
    private LinearLayout mPlanComRouteLayout;
    /**
     * Id of the shown position, set from the launch Bundle in handleIntent and replaced in
     * onNewIntent; read when submitting a resume and when opening the entrust success screen.
     */
    private String posItemId;
    /**
     * Bundle key written by newBundle and read by both handleIntent and onNewIntent, so all three
     * must use the same key.
     */
    private static final String BUNDLE_KEY_JOB_POS_ID = "BUNDLE_KEY_JOB_POS_ID";
    /**
     * Separator placed between parts of the requirement and company labels; getComLabel trims one
     * trailing copy using its length.
     */
    private final String LABEL_LINE ="丨";

    /**
     * The BindView fields must be bound before initView runs, because initView calls setVisibility
     * and setOnClickListener on them.
     */
    @BindView(R.id.job_detail_pos_contract)
    LinearLayout mLinearLayoutPosContract;

    @BindView(R.id.job_detail_pos_btn)
    LinearLayout mLinearLayoutPosBtn;

    @BindView(R.id.job_detail_pos_apply)
    LinearLayout mLinearLayoutPosApply;

    @BindView(R.id.job_detail_pos_apply_text)
    TextView mTextViewPosApplyText;

    @BindView(R.id.job_detail_pos_help_btn)
    LinearLayout mLinearLayoutPosHelpBtn;

    @BindView(R.id.job_detail_pos_job_work_address_arrow)
    ImageView mImageViewWorkAddressArrow;

    @BindView(R.id.job_detail_black_com)
    LinearLayout mLinearLayoutPosBlackCom;

    /**
     * Builds the extras this activity reads; callers pass the result to ActivityUtil.startActivity
     * along with this class.
     */
    public static Bundle newBundle(String jobPosId) {
        Bundle mBundle = new Bundle();
        mBundle.putString(BUNDLE_KEY_JOB_POS_ID, jobPosId);
        return mBundle;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When an existing instance is handed a new intent, the id is replaced and the same
        // presenter reloads instead of a new activity being built.
        super.onNewIntent(intent);
        Bundle mBundle = intent.getExtras();
        if (mBundle != null) {
            posItemId = mBundle.getString(BUNDLE_KEY_JOB_POS_ID);
        }

        // Shows the loading overlay again; updateJobDetailData hides it once the presenter reports
        // back, even when the result is empty.
        mLoadingStatusView.setVisibility(View.VISIBLE);
        // Reuses mPresenter and mLoadingStatusView, so this path only works after initView and
        // initData have run on this instance.
        mPresenter.updateJobPosPresenterParams(false, 0, 0, posItemId, false);
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            posItemId = bundle.getString(BUNDLE_KEY_JOB_POS_ID);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_detail;
    }

    @Override
    public void initData(Bundle bundle) {

        LogUtil.takeBehaviorLog(null, "/FamousComJobDetail", null, null);
        // The constructed presenter is not stored here; mPresenter is only assigned when
        // setPresenter is called, and posItemId must already have been set by handleIntent for the
        // right position to load.
        new JobPosDetailPresenter(this, 0, 0, posItemId, false, false);
    }

    private LinearLayout mLlPosName;
    private TextView mTextViewTitle;
    /**
     * Height in pixels of the position-name row, measured once in initView and used as the scroll
     * threshold below.
     */
    private int height;
    /**
     * Screen y of the name row at the first scroll event; zero means not yet captured, so a row
     * whose real y is 0 would be recaptured on every event.
     */
    private int heightStart;


    @Override
    public void initView() {

        mLoadingStatusView = findViewById(R.id.loading_status_layout);
        mLinearLayoutContent = (LinearLayout) findViewById(R.id.job_detail_pos_content);
        mLinearLayoutFairContact = (LinearLayout) findViewById(R.id.job_detail_pos_fair_layout);
        mBottomLeftTips = (TextView) findViewById(R.id.job_detail_pos_bottom_left_tips);
        mBottomRightTips = (TextView) findViewById(R.id.job_detail_pos_bottom_right_tips);
        mLlPosName = (LinearLayout) findViewById(R.id.ll_pos_name);
        mJobPosName = (TextView) findViewById(R.id.job_detail_pos_name);
        mJobPosPay = (TextView) findViewById(R.id.job_detail_pos_payroll);
        mJobPosAddress = (TextView) findViewById(R.id.job_detail_pos_location);
        mJobPosRequireYear = (TextView) findViewById(R.id.job_detail_pos_workTime);
        mJobPosRequireEdu = (TextView) findViewById(R.id.job_detail_pos_edu);
        mJobPosRequireLabel = (TextView) findViewById(R.id.job_detail_pos_requireLabel);
        mImageUrgent = (ImageView) findViewById(R.id.job_detail_pos_urgent);
        mJobCompanyLog = (ImageView) findViewById(R.id.job_detail_pos_company_log);
        mJobCompanyName = (TextView) findViewById(R.id.job_detail_pos_company_name);
        mJobCompanyLabel = (TextView) findViewById(R.id.job_detail_pos_company_label);

        mJobContractName = (TextView) findViewById(R.id.job_detail_pos_contract_name);
        mJobContractMobile = (TextView) findViewById(R.id.job_detail_pos_contract_mobile);
        mJobContractEmail = (TextView) findViewById(R.id.job_detail_pos_contract_email);


        mJobPosLabels = (TagFlowLayoutCompact) findViewById(R.id.job_detail_pos_job_label);
        mJobPosType = (TextView) findViewById(R.id.job_detail_pos_job_type);
        mJobPosIntroduce = (TextView) findViewById(R.id.job_detail_pos_job_introduce);
        mJobPosCompanyAddress = (TextView) findViewById(R.id.job_detail_pos_job_work_address);
        mPlanComRouteLayout = (LinearLayout) findViewById(R.id.job_detail_pos_plan_com_route);
        NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.job_detail_pos_nestView);
        LinearLayout layout_sendResumeOrContract = (LinearLayout) findViewById(R.id.job_detail_pos_sendResumeOrContract);
        LinearLayout linearLayoutCompayDetail = (LinearLayout) findViewById(R.id.job_detail_pos_compay_detail);
        LinearLayout layout_collect = (LinearLayout) findViewById(R.id.job_detail_pos_collect);

        ImageButton head_title_back = (ImageButton) findViewById(R.id.head_title_back);
        mTextViewTitle = (TextView) findViewById(R.id.head_title_content);
        mTextViewTitle.setText("职位详情页");
        // Weight 1 with right gravity lets the pay text take the remaining width of its row and
        // align to the right edge.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        mJobPosPay.setLayoutParams(params);
        mJobPosPay.setGravity(Gravity.RIGHT);
        mJobPosRequireYear.setVisibility(View.GONE);
        mJobPosRequireEdu.setVisibility(View.GONE);
        mJobPosRequireLabel.setVisibility(View.GONE);
        mJobCompanyLog.setVisibility(View.GONE);
        mJobPosLabels.setVisibility(View.GONE);
        // This screen hides the requirement, logo, tag, contact and button areas and shows the
        // help button instead; the hidden views are still filled in by updateJobDetailData.
        mLinearLayoutPosContract.setVisibility(View.GONE);
        mLinearLayoutPosBtn.setVisibility(View.GONE);
        mImageUrgent.setVisibility(View.GONE);
        mImageViewWorkAddressArrow.setVisibility(View.GONE);
        mLinearLayoutPosHelpBtn.setVisibility(View.VISIBLE);

        head_title_back.setOnClickListener(this);
        linearLayoutCompayDetail.setOnClickListener(this);
        mLinearLayoutPosBlackCom.setOnClickListener(this);
        mLinearLayoutPosApply.setOnClickListener(this);
        // Turning nested scrolling off keeps this NestedScrollView from passing scroll to a
        // nested-scrolling parent; the scroll listener below still fires.
        nestedScrollView.setNestedScrollingEnabled(false);

        // Measured before any layout pass, so the value depends on how ScreenUtils.getViewHeight
        // measures an unlaid view.
        height = ScreenUtils.getViewHeight(mLlPosName);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Compares the row's current screen y with its starting y: with heightStart 300,
                // height 60 and 15dp equal to 45px, the title switches once y drops to 195 or
                // below and reverts above that.
                int[] location = new int[2];
                mLlPosName.getLocationOnScreen(location);
                int y = location[1];

                if (heightStart == 0)
                    heightStart = y;

                // Show the position name in the title once the name row has scrolled out of view
                if (y <= heightStart - height - ScreenUtils.dip2px(FamousComJobDetailActivity.this, 15f)) {
                    mTextViewTitle.setText(mJobPosName.getText().toString());
                } else {
                    mTextViewTitle.setText("职位详情页");
                }
            }
        });

        layout_collect.setOnClickListener(this);
        layout_sendResumeOrContract.setOnClickListener(this);
        mJobContractMobile.setOnClickListener(this);
    }


    @Override
    public void setPresenter(JobPosDetailContract.Presenter presenter) {
        mPresenter = presenter;
        // bindPresenter is called as soon as the presenter registers, so any loading it starts can
        // call back into views that initView has already looked up.
        mPresenter.bindPresenter();
    }

    /**
     * True when the loaded position's posFromSource equals 4; switches the apply button labels and
     * the result handling in updateApplyCallBack.
     */
    private boolean isHelpDelivery;

    @Override
    public void updateJobDetailData() {
        // The loading overlay is hidden before the null check, so an empty result leaves a blank
        // content area rather than a spinner.
        mLoadingStatusView.setVisibility(View.GONE);
        JobDetailResult jobDetailResult = mPresenter.getJobDetailResult();
        if (jobDetailResult == null || jobDetailResult.getPosDetail() == null) {
            return;
        }

        JobDetailItem posDetailItem = jobDetailResult.getPosDetail();
        try {
            mLinearLayoutContent.setVisibility(View.VISIBLE);
            mJobPosName.setText(posDetailItem.getPosName());
            mJobPosPay.setText(posDetailItem.getSalaryStr());
            mJobPosAddress.setText(posDetailItem.getWorkLocationStr());
            mJobPosRequireYear.setText(posDetailItem.getReqWorkYearStr());
            mJobPosRequireEdu.setText(posDetailItem.getReqDegreeStr());
            mJobCompanyName.setText(posDetailItem.getComName());
            mJobPosRequireLabel.setText(getJobPosRequireLabel(posDetailItem));
            mJobCompanyLabel.setText(getComLabel(posDetailItem));
            mJobCompanyLabel.setTextColor(getResources().getColor(R.color.text_color_999999));
            // Replaces the literal two-character escape text backslash-r backslash-n found in the
            // description with a real newline; a null description becomes an empty string.
            mJobPosIntroduce.setText(posDetailItem.getDescription() == null ? "" : posDetailItem.getDescription().replace("\\r\\n", "\n"));
            mJobPosType.setText(String.format("职位类别：%s", posDetailItem.getPosTypeStr()));
            mJobPosCompanyAddress.setText(posDetailItem.getWorkLocationStrNew());
            // The route row is shown only when the new-style work location text is non-empty.
            mPlanComRouteLayout.setVisibility(!TextUtils.isEmpty(posDetailItem.getWorkLocationStrNew()) ? View.VISIBLE : View.GONE);
            mJobContractName.setText(posDetailItem.getContactPerson());
            mLinearLayoutFairContact.setVisibility(View.VISIBLE);
            // Tags are fed to the flow layout through the inner TagAdapter even though the tag
            // area is hidden in initView.
            mJobPosLabels.setAdapter(new TagAdapter(posDetailItem.getTaoLableList(), this));
            GlideApp.with(this).load(posDetailItem.getLogoUrl()).loadCompanyLog().into(mJobCompanyLog);

            // Must be set before updateJobResumeStatus below, which reads isHelpDelivery to pick
            // its labels.
            if (posDetailItem.getPosFromSource() == 4) {
                isHelpDelivery = true;
            } else {
                isHelpDelivery = false;
            }

            // Called again here because updateJobDetailContract returns early while the job detail
            // is missing; if the contact result came first, this fills the contact fields once the
            // detail exists.
            updateJobDetailContract();

            updateJobResumeStatus(jobDetailResult.isApplyPos());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateJobReserve() {
        // The bottom-right text reflects the reservation state; the apply click in onClick is also
        // gated on this same state.
        boolean isReserve = mPresenter.getReserveState();
        if (isReserve) {
            mBottomRightTips.setText("已预约");
        } else {
            mBottomRightTips.setText("预约该职位");
        }
    }

    @Override
    public void updateJobDetailContract() {

        PosContractResult posContractResult = mPresenter.getJobDetailContract();
        JobDetailResult jobDetailResult = mPresenter.getJobDetailResult();
        if (posContractResult == null || jobDetailResult == null) {
            return;
        }

        JobDetailItem posDetailItem = jobDetailResult.getPosDetail();
        PosContractItem contactItem = posContractResult.getContact();
        boolean hideMobile = contactItem.isHideMobile();
        boolean hideEmail = contactItem.isHideEmail();

        // Both values go through DecryptUtil with the same key name before display.
        String mMobile = DecryptUtil.decryptValue("CONTACT_DECRYPT_KEY", posDetailItem.getPhone());
        String mEmail = DecryptUtil.decryptValue("CONTACT_DECRYPT_KEY", posDetailItem.getEmail());

        // A hide flag wins over any value and shows the secret marker; otherwise an empty
        // decrypted value shows the not-provided marker. showDialDialog compares against these
        // exact strings, so they must stay in step.
        mJobContractMobile.setText(hideMobile ? "保密" : (TextUtils.isEmpty(mMobile) ? "未提供" : mMobile));
        mJobContractEmail.setText(hideEmail ? "保密" : (TextUtils.isEmpty(mEmail) ? "未提供" : mEmail));

    }

    /**
     * A true value sets the "done" text and disables the apply button. A false value resets
     * the text and enables the apply button.
     */
    public void updateJobResumeStatus(boolean isApply) {
        // Enabled state follows isApply alone; the branches only choose the label, with
        // help-delivery positions using the entrust wording instead of the resume wording.
        mLinearLayoutPosApply.setEnabled(!isApply);
        if (isHelpDelivery) {
            if (isApply) {
                mTextViewPosApplyText.setText("已委托");
                mLinearLayoutPosApply.setEnabled(false);
            } else {
                mTextViewPosApplyText.setText("帮投递");
            }
        } else {
            if (isApply) {
                mTextViewPosApplyText.setText("已投递");
                mLinearLayoutPosApply.setEnabled(false);
            } else {
                mTextViewPosApplyText.setText("投递简历");
            }
        }
    }

    @Override
    public void updateCollectStatus(boolean isCollect) {

    }

    @Override
    public void showPickResumeDialog() {
        // A null or empty resume list returns without showing anything.
        if (mPresenter.getResumePickList() == null || mPresenter.getResumePickList().size() == 0) {
            return;
        }
        // The cast requires the presenter to return an ArrayList; any other List type throws a
        // ClassCastException here.
        ResumeDefaultDialog mDialog = ResumeDefaultDialog.newInstance(null, (ArrayList<ResumeItem>) mPresenter.getResumePickList(), true);
        mDialog.setOnResumeChangeListener(new ResumeDefaultDialog.OnResumeChangeListener() {
            @Override
            public void onResumeChangeListener(ResumeItem resumeItem) {
                // Uses the field posItemId at the moment a resume is picked, together with that
                // resume's id as a string.
                mPresenter.submitResumeApply(posItemId, String.valueOf(resumeItem.getId()));
            }
        });
        mDialog.show(getSupportFragmentManager(), "showPickResumeToSubmit");
    }

    @Override
    public void submitDefaultCallBack(final String resumeId) {
        // Posted on a view's handler, so the submit runs on the main thread 100 ms later rather
        // than inside the current callback.
        mBottomRightTips.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getPosItemId is read when the runnable runs, so an id changed by onNewIntent
                // within the delay is the one submitted.
                mPresenter.submitResumeApply(getPosItemId(), resumeId);
            }
        }, 100);
    }

    @Override
    public String getPosItemId() {
        return posItemId;
    }

    @Override
    public void gotoMyResume() {

    }

    @Override
    public void updatePosListData(RecommendJobResult recommendJobResult) {

    }

    @Override
    public void setComDetailsData() {
    }

    @Override
    public void chatComUsersCallBack(ChatComUsers chatComUsers, final int chatType) {

    }

    @Override
    public void getContactHrCallBack(List<ComContactHr> list) {
        // The cast requires the presenter to deliver an ArrayList of contacts.
        EasePickHRDialog dialog = EasePickHRDialog.newInstance((ArrayList<ComContactHr>) list);
        dialog.setOnHrItemPickListener(new EasePickHRDialog.OnHrItemPickListener() {
            @Override
            public void onHrItemItemPick(int position, ComContactHr contactHr) {
                try {
                    LoginResult mCurrentLoginResult = SPUtils.getInstance().getLoginResult();
                    // For comUserId 12 and perUserId 34 this builds chat user "com_12" and remark
                    // "12_34"; the title joins the HR nickname and company name with a middle dot.
                    String toChatUserId = "com_" + contactHr.getComUserId();
                    String chatTitle = contactHr.getNickName() + "·" + mPresenter.getJobDetailResult().getPosDetail().getComName();
                    String eventContactRemark = contactHr.getComUserId() + "_" + mCurrentLoginResult.getPerUserId();
                    String posItemId = String.valueOf(mPresenter.getJobDetailResult().getPosDetail().getPosId());
                    mPresenter.updateChatPosParams(eventContactRemark, posItemId, toChatUserId, chatTitle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "showPickHrDialog");
    }

    @Override
    public void updateChatParamsCallBack(String mChatUserId, String mChatNickName) {
        try {
            // Opens the chat with the company logo and company id taken from the loaded job
            // detail; if the detail is missing the exception is printed and no screen opens.
            Bundle bundle = EasePerChatActivity.newBundle(mChatUserId, mChatNickName, mPresenter.getJobDetailResult().getPosDetail().getLogoUrl(), String.valueOf(mPresenter.getJobDetailResult().getPosDetail().getComId()));
            ActivityUtil.startActivity(bundle, EasePerChatActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateApplyCallBack() {
        // Marks the position as applied, which disables the apply button and shows the applied or
        // entrusted label.
        updateJobResumeStatus(true);

        // A help-delivery position asks the presenter for similar positions instead of showing the
        // success toast.
        if (isHelpDelivery) {
            mPresenter.loadSimilarPosList();
        } else {
            showToastTips("应聘成功");
        }
    }

    @Override
    public void updateEntrustCallBack(boolean hasMoreEntrust) {
        // When more entrusting is possible the entrust success screen opens for this position;
        // otherwise only a toast is shown.
        if (hasMoreEntrust) {
            ActivityUtil.startActivity(EntrustSuccessActivity.newBundle(posItemId), EntrustSuccessActivity.class);
        } else {
            showToastTips("委托成功");
        }
    }


    /**
     * Adapter for the position tag flow layout; each tag string becomes one small pick-item
     * TextView.
     */
    private class TagAdapter extends FlowLayoutCompact.TagAdapter<String> {
        public TagAdapter(Context mContext) {
            super(mContext);
        }

        public TagAdapter(List<String> mTagDatas, Context mContext) {
            super(mTagDatas, mContext);
        }

        @Override
        public View getView(TagFlowLayoutCompact parent, int position, String tagItem) {
            // Inflates with a null parent, so layout parameters on the item's root are not applied
            // from the XML and the flow layout supplies its own.
            TextView mTagItemTextView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_item_small, null).findViewById(R.id.layout_pick_item);
            mTagItemTextView.setText(tagItem);
            return mTagItemTextView;
        }

        @Override
        public boolean setSelected(int position, String tagItem) {
            return false;
        }
    }

    /**
     * Joins the age range, property text and head count with LABEL_LINE, always ending in the head
     * count.
     */
    private String getJobPosRequireLabel(JobDetailItem posDetailItem) {
        if (posDetailItem == null) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        // The age part is added only when at least one bound is non-zero.
        if (posDetailItem.getReqAgeMax() != 0 || posDetailItem.getReqAgeMin() != 0) {
            // True only when min is set and max is 0, giving "18岁以上" for a minimum of 18.
            if (!(posDetailItem.getReqAgeMin() == 0 || posDetailItem.getReqAgeMax() != 0)) {
                stringBuilder.append(posDetailItem.getReqAgeMin());
                stringBuilder.append("岁以上");
            } else if ((posDetailItem.getReqAgeMin() == 0) && (posDetailItem.getReqAgeMax() != 0)) {
                stringBuilder.append(posDetailItem.getReqAgeMax());
                stringBuilder.append("岁以下");
            } else {
                stringBuilder.append(posDetailItem.getReqAgeMin());
                stringBuilder.append("-");
                stringBuilder.append(posDetailItem.getReqAgeMax());
                stringBuilder.append("岁");
            }

            stringBuilder.append(LABEL_LINE);

        }

        if (!TextUtils.isEmpty(posDetailItem.getPropertyStr())) {
            stringBuilder.append(posDetailItem.getPropertyStr());
            stringBuilder.append(LABEL_LINE);
        }

        // The head count is appended unconditionally, so a zero count still shows "招聘0人".
        stringBuilder.append("招聘");
        stringBuilder.append(posDetailItem.getRecruitmentNumber());
        stringBuilder.append("人");

        return stringBuilder.toString();
    }

    /**
     * Joins industry and employee count with LABEL_LINE and trims the trailing separator; an item
     * with neither yields an empty string.
     */
    private String getComLabel(JobDetailItem posDetailItem) {
        if (posDetailItem == null) {
            return "";
        }
        StringBuilder deStringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(posDetailItem.getComIndustryStr())) {
            deStringBuilder.append(posDetailItem.getComIndustryStr());
            deStringBuilder.append(LABEL_LINE);
        }
        if (!TextUtils.isEmpty(posDetailItem.getEmployeeNumber())) {
            deStringBuilder.append(posDetailItem.getEmployeeNumber());
            deStringBuilder.append("人");
            deStringBuilder.append(LABEL_LINE);
        }

        // For industry "IT" and count "100" the builder holds "IT丨100人丨", and dropping one
        // LABEL_LINE length gives "IT丨100人".
        return deStringBuilder.length() > LABEL_LINE.length() ? deStringBuilder.substring(0, deStringBuilder.length() - LABEL_LINE.length()) : deStringBuilder.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                finish();
                break;
            case R.id.job_detail_pos_compay_detail:
                // Reads the company id from the loaded detail; a click before the detail loads
                // throws here.
                Bundle mBundle = FamousComDetailActivity.newBundle(String.valueOf(mPresenter.getJobDetailResult().getPosDetail().getComId()));
                ActivityUtil.startActivity(mBundle, FamousComDetailActivity.class);
                break;
            case R.id.job_detail_pos_contract_mobile:
                showDialDialog();
                break;
            case R.id.job_detail_black_com:
                ActivityUtil.startActivity(FamousComActivity.class);
                break;
            case R.id.job_detail_pos_apply:
                // Applying is ignored while the position is reserved; otherwise the presenter
                // starts the resume pick flow.
                if (!mPresenter.getReserveState()) {
                    mPresenter.pickResumeToSubmit();
                }
                break;
            case R.id.job_detail_pos_collect:
                mPresenter.doCollectAction();
                break;
        }
    }


    /**
     * Dials only a real number: the marker texts set in updateJobDetailContract and an empty field
     * both return early.
     */
    private void showDialDialog() {
        final String telString = mJobContractMobile.getText().toString();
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
                })
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Dismisses first, then passes the displayed text, already decrypted, to
                        // PhoneUtils.dial.
                        PhoneUtils.dial(telString);
                    }
                })
                .show();
    }

}
