/*
 * Shows one resume as a read-only preview screen. newBundle packs the default resume and the
 * resume list, and handleIntent reads them back. initData creates a MyResumePresenter for that
 * resume's id, and the presenter answers through the MyResumeContract.View callbacks.
 * getResumeDetailCallBack fills the screen in a fixed order: base info, then intent, then it
 * builds the adapters, and only after that fills the lists and the advantage block.
 * mResumeDetailResult is shared state, and the config methods read completion flags from it, so it
 * is assigned first. The header's other button asks the presenter for share data, and
 * showResumeOutDialog shows that data in a popup.
 */
package com.talvoto.zhitong.me;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.LoginResult;
import com.talvoto.zhitong.data.result.ResumeBaseItem;
import com.talvoto.zhitong.data.result.ResumeDetail;
import com.talvoto.zhitong.data.result.ResumeDetailResult;
import com.talvoto.zhitong.data.result.ResumeEduItem;
import com.talvoto.zhitong.data.result.ResumeExprItem;
import com.talvoto.zhitong.data.result.ResumeIntentItem;
import com.talvoto.zhitong.data.result.ResumeItem;
import com.talvoto.zhitong.data.result.ResumeProItem;
import com.talvoto.zhitong.data.result.ResumeShareResult;
import com.talvoto.zhitong.data.result.ResumeSkillItem;
import com.talvoto.zhitong.loader.GlideApp;
import com.talvoto.zhitong.me.adapter.AdvantageTagAdapter;
import com.talvoto.zhitong.me.adapter.ModifyEduAdapter;
import com.talvoto.zhitong.me.adapter.ModifyProjectAdapter;
import com.talvoto.zhitong.me.adapter.ModifySkillAdapter;
import com.talvoto.zhitong.me.adapter.ModifyWorkAdapter;
import com.talvoto.zhitong.me.contract.MyResumeContract;
import com.talvoto.zhitong.me.presenter.MyResumePresenter;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResumePreviewActivity extends BaseActivity implements View.OnClickListener, MyResumeContract.View {

    /**
     * Bundle keys used by both newBundle and handleIntent; the two must agree for the extras to be
     * read back.
     */
    public static final String BUNDLE_KEY_DEFAULT_RESUME = "BUNDLE_KEY_DEFAULT_RESUME";
    public static final String BUNDLE_KEY_RESUME_LIST = "BUNDLE_KEY_RESUME_LIST";

    private TextView mTextViewTitle;
    private TextView mTextViewUserName;
    private TextView mTextViewUserAge;
    private TextView mTextViewUserSex;
    private TextView mTextViewEmail;
    private TextView mTextViewMobile;
    private TextView mTextViewWorkNature;
    private TextView mTextViewWorkAddress;
    private TextView mTextViewWorkPos;
    private TextView mTextViewWorkSalary;
    private TextView mTextViewWorkTitle;
    private TextView mTextViewIntentPerfect;
    private TextView mTextViewBasePerfect;
    private TextView mTextViewEduPerfect;
    private TextView mTextViewExprPerfect;
    private TextView mTextViewProPerfect;
    private TextView mTextViewJobStatus;
    private TextView mTextViewShortTips;
    private TextView mTextViewIntroduce;

    private ImageView mImageViewAvatar;
    private ImageView mImageViewGender;
    private ImageButton mModifyAdvantage;

    private RecyclerView eduRecycleView;
    private RecyclerView workRecycleView;
    private RecyclerView projectRecycleView;
    private RecyclerView skillsRecycleView;
    private LinearLayout mLinearLayoutEdu;
    private LinearLayout mLinearLayoutExpr;
    private LinearLayout mLinearLayoutPro;
    private LinearLayout mLinearLayoutIntroduce;
    private LinearLayout mLinearLayoutSkills;
    private TagFlowLayoutCompact mTagFlowAdvantage;

    private ModifyEduAdapter eduAdapter;
    private ModifyWorkAdapter workAdapter;
    private ModifyProjectAdapter projectAdapter;
    private ModifySkillAdapter skillAdapter;

    private MyResumeContract.Presenter resumePresenter;

    private LinearLayout mLinearLayoutContent;

    private LinearLayout mSelfLayout;
    private LinearLayout mSelfLayoutPoint;
    private LinearLayout mSelfLayoutIntroduce;
    private TextView mSelfLayoutEmpty;

    /**
     * Latest detail result from the presenter. configBaseUserInfo and configIntentInfo read their
     * completion flags from this field rather than from their argument, so it must be set before
     * they run.
     */
    private ResumeDetailResult mResumeDetailResult;

    private Activity mActivity;

    @BindView(R.id.head_title_other)
    TextView mTvResumeOut;

    /**
     * Anchor view that the share popup is shown against.
     */
    @BindView(R.id.resume_out_pop)
    View mRlHeadCommon;

    /**
     * Both come from the intent bundle; getCurPos finds defaultResume inside resumeList by
     * comparing ids.
     */
    private List<ResumeItem> resumeList;
    private ResumeItem defaultResume;

    /**
     * Replaced with a new instance each time showResumeOutDialog runs.
     */
    private ResumeOutPop mResumeOutPop;

    /**
     * The list parameter is an ArrayList because putSerializable needs a Serializable value;
     * handleIntent casts both values back with unchecked casts.
     */
    public static Bundle newBundle(ResumeItem defaultResume, ArrayList<ResumeItem> resumeList) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_DEFAULT_RESUME, defaultResume);
        args.putSerializable(BUNDLE_KEY_RESUME_LIST, resumeList);
        return args;
    }

    @Override
    protected void handleIntent(Bundle intentBundle) {
        super.handleIntent(intentBundle);
        if (null != intentBundle) {
            defaultResume = (ResumeItem) intentBundle.getSerializable(BUNDLE_KEY_DEFAULT_RESUME);
            resumeList = (List<ResumeItem>) intentBundle.getSerializable(BUNDLE_KEY_RESUME_LIST);
        }
    }


    /**
     * The resume id is handed over as decimal text, e.g. id 42 becomes "42".
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // the presenter registers itself through setPresenter
        new MyResumePresenter(this, String.valueOf(defaultResume.getId()));
    }

    /**
     * Looks up every view this screen writes to and fills the title with a fixed text, which
     * updateModifyResumeName may later replace. Back, edit-user-info, edit-intent,
     * modify-advantage and the other header button all use this activity as their listener.
     * onClick acts only on back and the header other button; the rest reach the default branch.
     */
    @Override
    public void initView() {
        mActivity = this;

        ImageButton headBack = (ImageButton) findViewById(R.id.head_title_back);

        mTextViewTitle = (TextView) findViewById(R.id.head_title_content);

        mLinearLayoutContent = (LinearLayout) findViewById(R.id.my_resume_content);
        mTextViewUserName = (TextView) findViewById(R.id.resume_preview_userName);
        mTextViewShortTips = (TextView) findViewById(R.id.resume_preview_userInfo);
        mImageViewGender = (ImageView) findViewById(R.id.resume_preview_userGender);
        mImageViewAvatar = (ImageView) findViewById(R.id.resume_preview_avatar);
        mTextViewJobStatus = (TextView) findViewById(R.id.resume_preview_jobStatus);

        ImageButton mImageButtonEditUserInfo = (ImageButton) findViewById(R.id.my_resume_edit_baseInfo);

        mTextViewUserAge = (TextView) findViewById(R.id.my_resume_user_age);
        mTextViewUserSex = (TextView) findViewById(R.id.my_resume_user_sex);
        mTextViewEmail = (TextView) findViewById(R.id.my_resume_user_email);
        mTextViewMobile = (TextView) findViewById(R.id.my_resume_user_mobile);

        mTextViewBasePerfect = (TextView) findViewById(R.id.my_resume_base_perfect);

        ImageButton mImageButtonEditIntent = (ImageButton) findViewById(R.id.my_resume_edit_intentInfo);

        mTextViewWorkNature = (TextView) findViewById(R.id.my_resume_work_nature);
        mTextViewWorkAddress = (TextView) findViewById(R.id.my_resume_work_address);
        mTextViewWorkPos = (TextView) findViewById(R.id.my_resume_work_pos);
        mTextViewWorkSalary = (TextView) findViewById(R.id.my_resume_work_salary);

        mTextViewIntentPerfect = (TextView) findViewById(R.id.my_resume_intent_perfect);

        mTextViewWorkTitle = (TextView) findViewById(R.id.my_resume_work_title_tips);

        eduRecycleView = (RecyclerView) findViewById(R.id.my_resume_edu_recycleView);
        workRecycleView = (RecyclerView) findViewById(R.id.my_resume_work_recycleView);
        projectRecycleView = (RecyclerView) findViewById(R.id.my_resume_project_recycleView);
        skillsRecycleView = (RecyclerView) findViewById(R.id.my_resume_skills);

        mTextViewEduPerfect = (TextView) findViewById(R.id.my_resume_edu_perfect);
        mTextViewExprPerfect = (TextView) findViewById(R.id.my_resume_expr_perfect);
        mTextViewProPerfect = (TextView) findViewById(R.id.my_resume_pro_perfect);

        mLinearLayoutExpr = (LinearLayout) findViewById(R.id.preview_resume_layout_expr);
        mLinearLayoutEdu = (LinearLayout) findViewById(R.id.preview_resume_layout_edu);
        mLinearLayoutPro = (LinearLayout) findViewById(R.id.preview_resume_layout_pro);
        mLinearLayoutIntroduce = (LinearLayout) findViewById(R.id.preview_resume_layout_introduce);
        mLinearLayoutSkills = (LinearLayout) findViewById(R.id.preview_resume_layout_skill);

        mTagFlowAdvantage = (TagFlowLayoutCompact) findViewById(R.id.my_resume_advantage_tag);
        mTextViewIntroduce = (TextView) findViewById(R.id.my_resume_self_introduce);

        mSelfLayout = (LinearLayout) findViewById(R.id.my_resume_self_layout);
        mSelfLayoutPoint = (LinearLayout) findViewById(R.id.my_resume_self_layout_point);
        mSelfLayoutIntroduce = (LinearLayout) findViewById(R.id.my_resume_self_layout_introduce);
        mSelfLayoutEmpty = (TextView) findViewById(R.id.my_resume_self_layout_empty);
        mModifyAdvantage = (ImageButton) findViewById(R.id.my_resume_modify_advantage);
        mTextViewTitle.setText("简历详情");

        headBack.setOnClickListener(this);

        mImageButtonEditUserInfo.setOnClickListener(this);
        mImageButtonEditIntent.setOnClickListener(this);
        mModifyAdvantage.setOnClickListener(this);

        mTvResumeOut.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_preview;
    }


    /**
     * Dispatches on view id: back closes the screen through onBackPressed, and the header other
     * button starts the share request.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.head_title_other:
                // The ResumeShareResult that arrives later is displayed by showResumeOutDialog.
                resumePresenter.getResumeShare();
                break;
            default:

                break;
        }
    }

    @Override
    public void setPresenter(MyResumeContract.Presenter presenter) {
        this.resumePresenter = presenter;
        this.resumePresenter.bindPresenter();
    }

    @Override
    public void getResumeDetailCallBack(ResumeDetailResult result) {
        mResumeDetailResult = result;
        configBaseUserInfo(result);
        configIntentInfo(result);
        // Runs on every detail callback, so each call builds new adapters and layout managers that
        // replace the previous ones.
        configRecycleView();
        updateEduRecycleData(result.getResumeDetail());
        updateWorkRecycleData(result.getResumeDetail());
        updateProjectRecycleData(result.getResumeDetail());
        updateSkillRecycleData(result.getResumeDetail());
        updateAdvantage(result.getResumeDetail());
    }

    @Override
    public void updateResumeDetailCallBack(ResumeDetailResult result) {
        mResumeDetailResult = result;
    }


    @Override
    public void updateModifyResumeName(String name) {
        int curSelectPos = getCurPos();
        if (curSelectPos != -1) {
            resumeList.get(curSelectPos).setResumeName(name);
            mTextViewTitle.setText(name);
            defaultResume.setResumeName(name);
        }
    }


    /**
     * Linear scan that returns the index of the first entry whose id equals defaultResume's id.
     * For example, ids [3, 7, 9] with default id 7 give 1. A null list, an empty list or no match
     * gives -1.
     */
    private int getCurPos() {
        if (resumeList == null || resumeList.size() == 0) return -1;
        for (int i = 0; i < resumeList.size(); i++) {
            if (resumeList.get(i).getId() == defaultResume.getId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setDefaultResume() {
    }

    /**
     * Fills the header and base section. A gender of 1 picks the male icon, and any other value
     * picks the female icon. The avatar comes from the stored login result rather than from the
     * resume, and loading is skipped when no login result is stored.
     */
    private void configBaseUserInfo(ResumeDetailResult result) {
        ResumeBaseItem baseItem = result.getResumeDetail().getBasicInfoVo();
        mTextViewUserName.setText(baseItem.getUserName());

        Drawable drawableGender;

        drawableGender = getResources().getDrawable(
                baseItem.getGender() == 1 ? R.mipmap.icon_gender_male : R.mipmap.icon_gender_female);

        mImageViewGender.setImageDrawable(drawableGender);

        mTextViewShortTips.setText(buildUserShortTips(result.getResumeDetail()));

        mTextViewJobStatus.setText(baseItem.getJobStateStr());

        // Age is inserted as text into the format string, so an age of 25 becomes "25" inside the
        // label.
        mTextViewUserAge.setText(String.format("年龄：%s岁", String.valueOf(baseItem.getAge())));

        mTextViewMobile.setText(String.format(getResources().getString(R.string.resume_my_label_mobile),
                baseItem.getMobile()));
        mTextViewEmail.setText(baseItem.getEmail());
        // The completion hint is hidden once isBasicComplete is true and shown otherwise.
        mTextViewBasePerfect.setVisibility(mResumeDetailResult.isBasicComplete() ? View.GONE : View.VISIBLE);

        LoginResult loginResult = SPUtils.getInstance().getLoginResult();
        if (null != loginResult) {

            String photoUrl = loginResult.getPhotoUrl();
            GlideApp
                    .with(getContext())
                    .load(photoUrl)
                    .loadAvatar()
                    .into(mImageViewAvatar);
        }
    }

    /**
     * Joins degree, job-year type and location with the "丨" separator, e.g. values A, B and C give
     * "A丨B丨C".
     */
    private String buildUserShortTips(ResumeDetail resumeDetail) {
        ResumeBaseItem baseItem = resumeDetail.getBasicInfoVo();
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(baseItem.getDegreeStr());
        stringBuilder.append("丨");

        stringBuilder.append(baseItem.getJobyearTypeStr());
        stringBuilder.append("丨");

        stringBuilder.append(resumeDetail.getLocationName());
        return stringBuilder.toString();
    }

    /**
     * Maps 0, 1 and 2 to their own labels; any other value falls to the default label.
     */
    private String getMarriageLabel(int marriageSt) {
        switch (marriageSt) {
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

    /**
     * Fills the intent section and picks the experience section title from defaultResume.isWork().
     */
    private void configIntentInfo(ResumeDetailResult result) {
        ResumeIntentItem intentInfoVo = result.getResumeDetail().getIntentInfoVo();
        mTextViewWorkNature.setText(intentInfoVo.getJobTypeStr());
        mTextViewWorkPos.setText(intentInfoVo.getJobNameStr());
        mTextViewWorkAddress.setText(intentInfoVo.getJobLocationStr());
        mTextViewWorkSalary.setText(intentInfoVo.getSalaryStr());

        // The hint is hidden when isIntentInComplete returns true and shown otherwise.
        mTextViewIntentPerfect.setVisibility(mResumeDetailResult.isIntentInComplete() ? View.GONE : View.VISIBLE);
        mTextViewWorkTitle.setText(defaultResume.isWork()? "工作经验" : "实践经历");
    }

    /**
     * Makes the content visible and gives each of the four lists a vertical LinearLayoutManager
     * and a fresh adapter. The edu, work and project adapters get true, and the work adapter also
     * gets isWork, matching the title chosen in configIntentInfo.
     */
    private void configRecycleView() {
        mLinearLayoutContent.setVisibility(View.VISIBLE);

        // EDU 适配器
        LinearLayoutManager eduManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        eduRecycleView.setLayoutManager(eduManager);
        eduAdapter = new ModifyEduAdapter(true);
        eduAdapter.bindToRecyclerView(eduRecycleView);

        // With nested scrolling off, each list moves with the outer scrolling container instead of
        // scrolling on its own.
        eduRecycleView.setNestedScrollingEnabled(false);

        // Work 适配器
        LinearLayoutManager workManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        workRecycleView.setLayoutManager(workManager);
        workAdapter = new ModifyWorkAdapter(true, defaultResume.isWork());
        workAdapter.bindToRecyclerView(workRecycleView);
        workRecycleView.setNestedScrollingEnabled(false);

        // Project 适配器
        LinearLayoutManager projectManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        projectRecycleView.setLayoutManager(projectManager);
        projectAdapter = new ModifyProjectAdapter(true);
        projectAdapter.bindToRecyclerView(projectRecycleView);

        projectRecycleView.setNestedScrollingEnabled(false);

        // 掌握技能适配器
        LinearLayoutManager skillsManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        skillsRecycleView.setLayoutManager(skillsManager);
        skillAdapter = new ModifySkillAdapter();
        skillAdapter.bindToRecyclerView(skillsRecycleView);
        skillsRecycleView.setNestedScrollingEnabled(false);
    }


    /**
     * A non-null, non-empty skill list shows the section and feeds the adapter. A null or empty
     * list hides the section and clears the adapter with null.
     */
    private void updateSkillRecycleData(ResumeDetail result) {
        List<ResumeSkillItem> items = result.getSkillVoList();
        if (items != null && items.size() > 0) {
            mLinearLayoutSkills.setVisibility(View.VISIBLE);
            skillAdapter.setNewData(items);
        } else {
            mLinearLayoutSkills.setVisibility(View.GONE);
            skillAdapter.setNewData(null);
        }
    }

    /**
     * The completion hint uses the same condition as the section, so exactly one of them is
     * visible. Data shows the section, and no data shows the hint.
     */
    private void updateEduRecycleData(ResumeDetail result) {
        List<ResumeEduItem> eduList = result.getEducationInfoVoList();
        if (eduList != null && eduList.size() > 0) {
            eduAdapter.setNewData(eduList);
            mLinearLayoutEdu.setVisibility(View.VISIBLE);
        } else {
            eduAdapter.setNewData(null);
            mLinearLayoutEdu.setVisibility(View.GONE);
        }
        mTextViewEduPerfect.setVisibility(eduList != null && eduList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Same pattern as the edu section; the local named eduList holds work experience items.
     */
    private void updateWorkRecycleData(ResumeDetail result) {
        List<ResumeExprItem> eduList = result.getWorkInfoVoList();
        if (eduList != null && eduList.size() > 0) {
            workAdapter.setNewData(eduList);
            mLinearLayoutExpr.setVisibility(View.VISIBLE);
        } else {
            workAdapter.setNewData(null);
            mLinearLayoutExpr.setVisibility(View.GONE);
        }
        mTextViewExprPerfect.setVisibility(eduList != null && eduList.size() > 0 ? View.GONE : View.VISIBLE);

    }

    /**
     * Same pattern as the edu section, applied to project items.
     */
    private void updateProjectRecycleData(ResumeDetail result) {
        List<ResumeProItem> eduList = result.getProjectInfoVoList();
        if (eduList != null && eduList.size() > 0) {
            projectAdapter.setNewData(eduList);
            mLinearLayoutPro.setVisibility(View.VISIBLE);
        } else {
            projectAdapter.setNewData(null);
            mLinearLayoutPro.setVisibility(View.GONE);
        }
        mTextViewProPerfect.setVisibility(eduList != null && eduList.size() > 0 ? View.GONE : View.VISIBLE);

    }

    /**
     * Hides the whole self-introduction block when both keywords and professionSkill are empty.
     * Otherwise the keyword row shows only if keywords is non-empty, and the introduction row
     * shows only if professionSkill is non-empty.
     */
    private void updateAdvantage(ResumeDetail result) {
        String keywords = result.getIntentInfoVo().getKeywords();

        String professionSkill = result.getIntentInfoVo().getProfessionSkill();
        if (TextUtils.isEmpty(keywords) && TextUtils.isEmpty(professionSkill)) {
            mLinearLayoutIntroduce.setVisibility(View.GONE);
        } else {
            mLinearLayoutIntroduce.setVisibility(View.VISIBLE);
            mSelfLayout.setVisibility(TextUtils.isEmpty(keywords) && TextUtils.isEmpty(professionSkill) ?
                    View.GONE : View.VISIBLE);
            mSelfLayoutEmpty.setVisibility((TextUtils.isEmpty(keywords) && TextUtils.isEmpty(professionSkill))
                    ? View.VISIBLE : View.GONE);
            mSelfLayoutPoint.setVisibility(TextUtils.isEmpty(keywords) ? View.GONE : View.VISIBLE);
            mSelfLayoutIntroduce.setVisibility(TextUtils.isEmpty(professionSkill) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(keywords)) {
                // Splits on commas, e.g. "a,b,c" gives three tags. String.split drops trailing
                // empty pieces, and Arrays.asList returns a fixed-size list.
                List<String> advantage = Arrays.asList(keywords.split(","));
                mTagFlowAdvantage.setAdapter(new AdvantageTagAdapter(advantage, getContext()));
            }
            // Set even when professionSkill is empty; in that case its row has already been hidden
            // above.
            mTextViewIntroduce.setText(result.getIntentInfoVo().getProfessionSkill());
        }
    }

    @Override
    public void showResumeOutDialog(ResumeShareResult result) {
        mResumeOutPop = new ResumeOutPop(this, Gravity.BOTTOM,result);
        if(!mResumeOutPop.isShowing()){
            mResumeOutPop.show(mRlHeadCommon);
        }
    }
}
