/*
 * Shows one resume for editing: basic info, job intentions, education, work, projects, skills,
 * training, certificates and attachments. Each list section has its own adapter and an empty-state
 * view. A MyResumePresenter loads the data and calls back into this view: getResumeDetailCallBack
 * redraws every list section, and updateResumeIntent fills the intention list on its own. Item
 * taps and add buttons open a per-section editor for result, and onActivityResult asks the
 * presenter to reload. mPickResume, mResumeDetailResult and mResumeImperfectStr are shared state,
 * and isAllPerfect must run before showResumeImperfectListDialog so the missing-section text is
 * filled.
 */
package net.sollavan.zhitong.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ResumeAcceItem;
import net.sollavan.zhitong.data.result.ResumeBaseItem;
import net.sollavan.zhitong.data.result.ResumeCertItem;
import net.sollavan.zhitong.data.result.ResumeDetail;
import net.sollavan.zhitong.data.result.ResumeDetailResult;
import net.sollavan.zhitong.data.result.ResumeEduItem;
import net.sollavan.zhitong.data.result.ResumeExprItem;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.data.result.ResumeProItem;
import net.sollavan.zhitong.data.result.ResumeShareResult;
import net.sollavan.zhitong.data.result.ResumeSkillItem;
import net.sollavan.zhitong.data.result.ResumeTrainItem;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.me.adapter.LabelTagAdapter;
import net.sollavan.zhitong.me.adapter.NewModifyAccessoryAdapter;
import net.sollavan.zhitong.me.adapter.NewModifyCartAdapter;
import net.sollavan.zhitong.me.adapter.NewModifyEduAdapter;
import net.sollavan.zhitong.me.adapter.NewModifyProjectAdapter;
import net.sollavan.zhitong.me.adapter.NewModifySkillAdapter;
import net.sollavan.zhitong.me.adapter.NewModifyTrainAdapter;
import net.sollavan.zhitong.me.adapter.NewModifyWorkAdapter;
import net.sollavan.zhitong.me.contract.MyResumeContract;
import net.sollavan.zhitong.me.dialog.ResumeSettingDialog;
import net.sollavan.zhitong.me.presenter.MyResumePresenter;
import net.sollavan.zhitong.position.IntentionDetailsActivity;
import net.sollavan.zhitong.position.adapter.IntentionManageAdapter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.dialog.ResumeDefaultDialog;
import net.sollavan.zhitong.widget.dialog.ResumeImperfectListDialog;
import net.sollavan.zhitong.widget.dialog.ResumeModifyNameDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * View half of MyResumeContract and the single click listener for every button wired in initView;
 * onClick dispatches on the view id.
 */
public class MyResumeActivity extends BaseActivity implements View.OnClickListener, MyResumeContract.View {

    // 个人信息
    private TextView mTextViewTitle;
    private TextView mTextViewUserName;
    private TextView mTextViewUserTips;
    /**
     * Shown only while basic info is incomplete; configBaseUserInfo sets it from the detail's
     * completeness flag.
     */
    private TextView mTextViewBasePerfect;

    private LinearLayout mLinearLayoutContent;
    /**
     * Visible only when the intention list is empty; see updateResumeIntent.
     */
    private TextView mTextViewIntentPerfect;
    /**
     * Driven by the stored result's isEducationComplete in updateEduRecycleData.
     */
    private TextView mTextViewEduPerfect;
    /**
     * Driven by the stored result's isWorkComplete in updateWorkRecycleData.
     */
    private TextView mTextViewExprPerfect;
    /**
     * updateProjectRecycleData sets this to GONE in every case.
     */
    private TextView mTextViewProPerfect;
    private RecyclerView eduRecycleView;
    private RecyclerView workRecycleView;
    private RecyclerView projectRecycleView;
    private RecyclerView skillsRecycleView;
    /**
     * These adapters are created anew by configRecycleView on every detail callback, and are null
     * until the first one arrives.
     */
    private NewModifyEduAdapter eduAdapter;
    private NewModifyWorkAdapter workAdapter;
    private NewModifyProjectAdapter projectAdapter;
    private NewModifySkillAdapter skillAdapter;
    private NewModifyTrainAdapter trainAdapter;
    private NewModifyCartAdapter certificateAdapter;
    private NewModifyAccessoryAdapter accessoryAdapter;
    private TextView mTextViewIntroduce;
    private ImageView mModifyAdvantage;
    private TagFlowLayoutCompact mTagFlowAdvantage;
    public static final String BUNDLE_KEY_DEFAULT_RESUME = "BUNDLE_KEY_DEFAULT_RESUME";
    public static final String BUNDLE_KEY_RESUME_LIST = "BUNDLE_KEY_RESUME_LIST";
    /**
     * Optional int extra on an editor's result; when present (not -1) the title percentage changes
     * before the reload finishes.
     */
    public static final String BUNDLE_KEY_RESUME_PERFECT_NUMBER = "BUNDLE_KEY_RESUME_PERFECT_NUMBER";
    public static final String BUNDLE_KEY_RESUME_MODIFY_RESULT = "BUNDLE_KEY_RESUME_MODIFY_RESULT";

    // from where
    public static final String BUNDLE_KEY_JUMP_FROM = "BUNDLE_KEY_JUMP_FROM";
    /**
     * Tip banner that iv_tip_close hides; while visible, its measured height is added to the
     * scroll target in imperfectPosition.
     */
    @BindView(R.id.ll_tip_layout)
    LinearLayout mLlTipLayout;

    // Modify result
    private static final int REQUEST_CODE_MODIFY_BASEINFO = 100;
    /**
     * Built once by initIntentRecycleView and reused for every intention reload.
     */
    private IntentionManageAdapter mIntentionManageAdapter;
    private TextView mSelfLayoutEmpty;
    private LinearLayout mSelfLayout;
    /**
     * Values for BUNDLE_KEY_JUMP_FROM; a missing extra reads as 0, which is JUMP_FROM_MINE.
     */
    public static final int JUMP_FROM_MINE = 0;
    public static final int JUMP_FROM_LOGIN = 1;

    /**
     * Distinct request codes for the section editors; onActivityResult does not branch on these,
     * and any RESULT_OK carrying data reloads the whole detail.
     */
    public static final int REQUEST_MODIFY_RESUME_BASE_CODE = 4;
    public static final int REQUEST_MODIFY_RESUME_INTENT_CODE = 8;
    public static final int REQUEST_MODIFY_RESUME_EDU_CODE = 16;
    public static final int REQUEST_MODIFY_RESUME_WORK_CODE = 32;
    public static final int REQUEST_MODIFY_RESUME_PROJECT_CODE = 64;
    public static final int REQUEST_MODIFY_RESUME_INTRODUCE_CODE = 128;
    public static final int REQUEST_MODIFY_RESUME_SKILL_CODE = 256;
    public static final int REQUEST_MODIFY_RESUME_TRAIN_CODE = 512;
    public static final int REQUEST_MODIFY_RESUME_CERT_CODE = 1024;
    public static final int REQUEST_MODIFY_RESUME_ACCE_CODE = 2048;

    /**
     * Packs the three extras handleIntent reads back: the default resume, which also becomes the
     * first picked resume, the resume list and the origin flag.
     */
    public static Bundle newBundle(ResumeItem defaultResume, ArrayList<ResumeItem> resumeList, int jumpFrom) {
        Bundle b = new Bundle();
        b.putSerializable(BUNDLE_KEY_DEFAULT_RESUME, defaultResume);
        b.putSerializable(BUNDLE_KEY_RESUME_LIST, resumeList);
        b.putInt(BUNDLE_KEY_JUMP_FROM, jumpFrom);
        return b;
    }

    /**
     * Null until the first detail callback; while null, isAllPerfect returns false and
     * imperfectPosition does nothing.
     */
    private ResumeDetailResult mResumeDetailResult;//简历详情 model结果

    /**
     * Resume marked as default; replaced by a clone of mPickResume when set-default passes the
     * completeness check.
     */
    private ResumeItem defaultResume;
    /**
     * Resume shown and edited; every editor launch and behaviour log uses its id, so most handlers
     * assume it is non-null.
     */
    private ResumeItem mPickResume;
    private List<ResumeItem> resumeList;

    @BindView(R.id.head_resume_more)
    View mResumeMore;
    @BindView(R.id.my_resume_scroll)
    NestedScrollView mResumeScroll;
    /**
     * Its height is subtracted in imperfectPosition so the target section does not end up under
     * the header.
     */
    @BindView(R.id.head_common_layout)
    View mHeadView;
    @BindView(R.id.avatar)
    ImageView mResumeAvatar;

    @BindView(R.id.tv_previewResume_myResumeActivity)
    TextView tvPreviewResume;
    @BindView(R.id.tv_tel_myResumeActivity)
    TextView tvTel;
    @BindView(R.id.tv_telTitle_myResumeActivity)
    TextView tvTelTitle;
    @BindView(R.id.tv_location_myResumeActivity)
    TextView tvLocation;
    @BindView(R.id.tv_other_myResumeActivity)
    TextView tvOther;
    @BindView(R.id.tv_otherTitle_myResumeActivity)
    TextView tvOtherTitle;
    @BindView(R.id.tv_email_myResumeActivity)
    TextView tvEmail;
    @BindView(R.id.tv_emailTitle_myResumeActivity)
    TextView tvEmailTitle;
    @BindView(R.id.my_resume_intentInfo_layout)
    LinearLayout mResumeIntentInfoLayout;
    @BindView(R.id.my_resume_intentInfo_layout_empty)
    TextView mResumeIntentInfoLayoutEmpty;
    @BindView(R.id.my_resume_edu_layout)
    LinearLayout mResumeEduLayout;
    @BindView(R.id.my_resume_work_layout)
    LinearLayout mResumeWorkLayout;
    @BindView(R.id.my_resume_pro_layout)
    LinearLayout mResumeProLayout;
    @BindView(R.id.rv_intention)
    RecyclerView mResumeIntentInfoRecyclerView;
    @BindView(R.id.my_resume_edit_intentInfo)
    ImageView mButtonEditIntent;
    @BindView(R.id.my_resume_accessory)
    RecyclerView accessoryRecylerView;
    @BindView(R.id.my_resume_train)
    RecyclerView trainRecylerView;
    @BindView(R.id.my_resume_certificate)
    RecyclerView certRecylerView;
    @BindView(R.id.my_resume_skills_empty)
    View mSkillsEmpty;
    @BindView(R.id.my_resume_work_empty)
    View mWorkEmpty;
    @BindView(R.id.my_resume_edu_empty)
    View mEduEmpty;
    @BindView(R.id.my_resume_project_empty)
    View mProEmpty;
    @BindView(R.id.my_resume_train_empty)
    View mTrainEmpty;
    @BindView(R.id.my_resume_certificate_empty)
    View mCertEmpty;
    @BindView(R.id.resume_add_edu_bottom)
    View mAddEduBottom;
    @BindView(R.id.tv_resume_add_work_bottom)
    View mAddWorkBottom;
    @BindView(R.id.resume_add_project_bottom)
    View mAddProBottom;
    @BindView(R.id.resume_add_skills_bottom)
    View mAddSkillsBottom;
    @BindView(R.id.resume_add_train_bottom)
    View mAddTrainBottom;
    @BindView(R.id.resume_add_certificate_bottom)
    View mAddCertBottom;
    @BindView(R.id.resume_add_accessory_bottom)
    View mAddAcceBottom;
    @BindView(R.id.my_resume_accessory_empty)
    View mAcceEmpty;
    /** 判断是否完善的string */
    private String mResumeImperfectStr;

    /**
     * Reads the extras built by newBundle. The picked resume starts as a clone of the default, so
     * setters called on mPickResume (name, percentage, isWork) act on the copy rather than on
     * defaultResume.
     */
    @Override
    protected void handleIntent(Bundle b) {
        super.handleIntent(b);
        if (b != null) {
            defaultResume = (ResumeItem) b.getSerializable(BUNDLE_KEY_DEFAULT_RESUME);
            resumeList = (List<ResumeItem>) b.getSerializable(BUNDLE_KEY_RESUME_LIST);
            // Defaults to 0, so a bundle without the flag behaves as opened from the mine page.
            this.mJumpFrom = b.getInt(BUNDLE_KEY_JUMP_FROM, 0);
            try {
                if (defaultResume != null) {
                    // If cloning fails, mPickResume stays null and the title is not set in
                    // initView.
                    mPickResume = (ResumeItem) defaultResume.clone();
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Presenter callback after the default resume changes. It re-reads the default and the list
     * and makes mPickResume a fresh clone of the new default. When the presenter has no default,
     * the old mPickResume is kept. Detail and intentions are reloaded last so every section
     * matches.
     */
    @Override
    public void setDefaultResume() {
        defaultResume = resumePresenter.getDefaultResume();
        if (defaultResume != null) {
            try {
                mPickResume = (ResumeItem) defaultResume.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        resumeList = resumePresenter.getResumeList();
        //重新拉取数据
        resumePresenter.loadResumeDetail();
        resumePresenter.getResumeIntentV2();
    }

    /**
     * Builds the presenter from this view and the picked id, or an empty id when nothing was
     * picked; the reference is not kept here, since resumePresenter is assigned only in
     * setPresenter.
     */
    @Override
    public void initData(Bundle parame) {
        String resumeId = mPickResume != null ? String.valueOf(mPickResume.getId()) : "";
        new MyResumePresenter(this,resumeId);
    }

    /**
     * Origin of the page, JUMP_FROM_MINE or JUMP_FROM_LOGIN; onClick and onKeyDown branch on it.
     */
    private int mJumpFrom;

    /**
     * Looks up the views not bound by annotation, bolds the section titles and registers this
     * activity as the click listener for the edit and add buttons.
     */
    @Override
    public void initView() {

        ImageButton imageButtonBack = findViewById(R.id.head_title_back);
        View imageViewClose = findViewById(R.id.iv_tip_close);
        mTextViewTitle = findViewById(R.id.head_title_content);
        mTextViewUserName = findViewById(R.id.my_resume_user_name);
        mTextViewUserName.getPaint().setFakeBoldText(true);
        mTextViewUserTips = findViewById(R.id.my_resume_user_shortTips);
        ImageView imageViewEditBaseInfo = findViewById(R.id.my_resume_edit_baseInfo);
        mTextViewBasePerfect = findViewById(R.id.my_resume_base_perfect);
        mButtonEditIntent = findViewById(R.id.my_resume_edit_intentInfo);
        mTextViewIntentPerfect = findViewById(R.id.my_resume_intent_perfect);
        mLinearLayoutContent = findViewById(R.id.my_resume_content);
        eduRecycleView = findViewById(R.id.my_resume_edu_recycleView);
        workRecycleView = findViewById(R.id.my_resume_work_recycleView);
        projectRecycleView = findViewById(R.id.my_resume_project_recycleView);
        skillsRecycleView = findViewById(R.id.my_resume_skills);
        mTextViewEduPerfect = findViewById(R.id.my_resume_edu_perfect);
        mTextViewExprPerfect = findViewById(R.id.my_resume_expr_perfect);
        mTextViewProPerfect = findViewById(R.id.my_resume_pro_perfect);
        mTagFlowAdvantage = findViewById(R.id.my_resume_advantage_tag);
        mTextViewIntroduce = findViewById(R.id.my_resume_self_introduce);
        mSelfLayout = findViewById(R.id.my_resume_self_layout);
        mSelfLayoutEmpty = findViewById(R.id.my_resume_self_layout_empty);
        mModifyAdvantage = findViewById(R.id.my_resume_modify_advantage);
        //设置标题加粗
        TextView tvTitle2 = findViewById(R.id.my_resume_title_2);
        TextView tvTitle3 = findViewById(R.id.my_resume_title_3);
        TextView tvTitle4 = findViewById(R.id.my_resume_title_4);
        TextView tvTitle5 = findViewById(R.id.my_resume_title_5);
        TextView tvTitle6 = findViewById(R.id.my_resume_title_6);
        TextView tvTitle7 = findViewById(R.id.my_resume_title_7);
        TextView tvTitle8 = findViewById(R.id.my_resume_title_8);
        TextView tvTitle9= findViewById(R.id.my_resume_title_9);
        TextView tvTitle10 = findViewById(R.id.my_resume_title_10);
        tvTitle2.getPaint().setFakeBoldText(true);
        tvTitle3.getPaint().setFakeBoldText(true);
        tvTitle4.getPaint().setFakeBoldText(true);
        tvTitle5.getPaint().setFakeBoldText(true);
        tvTitle6.getPaint().setFakeBoldText(true);
        tvTitle7.getPaint().setFakeBoldText(true);
        tvTitle8.getPaint().setFakeBoldText(true);
        tvTitle9.getPaint().setFakeBoldText(true);
        tvTitle10.getPaint().setFakeBoldText(true);
        // Title is name plus completion percentage; e.g. name "CV" with 80 gives "CV:80%", since
        // %% prints a literal percent sign.
        if (mPickResume != null)
            mTextViewTitle.setText(String.format("%s:%d%%", mPickResume.getResumeName(), mPickResume.getPerfectNum()));

        imageButtonBack.setOnClickListener(this);
        imageViewEditBaseInfo.setOnClickListener(this);
        mButtonEditIntent.setOnClickListener(this);
        imageViewClose.setOnClickListener(this);
        mModifyAdvantage.setOnClickListener(this);
        mResumeMore.setOnClickListener(this);
        tvPreviewResume.setOnClickListener(this);
        mAddWorkBottom.setOnClickListener(this);
        mAddEduBottom.setOnClickListener(this);
        mAddProBottom.setOnClickListener(this);
        mAddSkillsBottom.setOnClickListener(this);
        mAddTrainBottom.setOnClickListener(this);
        mAddCertBottom.setOnClickListener(this);
        mAddAcceBottom.setOnClickListener(this);
    }

    private MyResumeContract.Presenter resumePresenter;

    /**
     * Every later presenter call goes through this field, so it stays null until this callback has
     * run.
     */
    @Override
    public void setPresenter(MyResumeContract.Presenter presenter) {
        resumePresenter = presenter;
        resumePresenter.bindPresenter();
    }

    /**
     * The result is stored first because configRecycleView and the education and work updates read
     * mResumeDetailResult. configRecycleView must run before the update calls, since it creates
     * the adapters they fill.
     */
    @Override
    public void getResumeDetailCallBack(final ResumeDetailResult mDetail) {
        if (mPickResume != null)
            mTextViewTitle.setText(String.format("%s:%d%%", mPickResume.getResumeName(), mPickResume.getPerfectNum()));
        this.mResumeDetailResult = mDetail;
        configBaseUserInfo(mDetail);
        configRecycleView();
        updateEduRecycleData(mDetail.getResumeDetail());
        updateWorkRecycleData(mDetail.getResumeDetail());
        updateProjectRecycleData(mDetail.getResumeDetail());
        updateSkillRecycleData(mDetail.getResumeDetail());
        updateAdvantage(mDetail.getResumeDetail());
        updateTrainRecycleData(mDetail.getResumeDetail());
        updateCertRecycleData(mDetail.getResumeDetail());
        updateEnclRecycleData(mDetail.getResumeDetail());
        // Posted to the scroll view so the jump to an incomplete section starts after this
        // callback returns and the new content can be laid out.
        mResumeScroll.post(new Runnable() {
            @Override
            public void run() {
                imperfectPosition(mDetail);
            }
        });
    }

    /**
     * Redraws the intention section from the presenter's list, which must be non-null. An empty
     * list shows the empty text and the incomplete marker and hides the list; the outer layout is
     * always visible.
     */
    @Override
    public void updateResumeIntent() {
        initIntentRecycleView();
        List<ResumeIntentItem> rs = resumePresenter.getResumeIntentItems();
        mTextViewIntentPerfect.setVisibility(rs.size() > 0 ? View.GONE : View.VISIBLE);
        mResumeIntentInfoLayoutEmpty.setVisibility(rs.size() > 0 ? View.GONE : View.VISIBLE);
        mResumeIntentInfoLayout.setVisibility(View.VISIBLE);
        mResumeIntentInfoRecyclerView.setVisibility(rs.size() > 0 ? View.VISIBLE : View.GONE);
        mIntentionManageAdapter.setNewData(rs);
        // The add button shows only while there are at most two intentions; e.g. 2 shows it and 3
        // hides it.
        mButtonEditIntent.setVisibility(rs.size() <= 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Each time the window regains focus, such as after an editor or dialog closes, the page
     * scrolls again to the first incomplete section.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            imperfectPosition(mResumeDetailResult);
        }
    }

    /**
     * 根据控件位置移动到不完善的控件上
     */
    private void imperfectPosition(final ResumeDetailResult mDetail) {
        // Returns early until the first detail has been stored; the timer below then works on the
        // mDetail argument.
        if (mResumeDetailResult == null) {
            return;
        }
        // Waits one second and then runs on the main thread; each call starts its own timer, so
        // several focus changes queue several scrolls.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long along) {
                        if (mResumeIntentInfoLayout != null && mResumeScroll != null) {
                            int[] location = new int[2];
                            // Incomplete basic info takes priority and scrolls to the top.
                            // Otherwise only the first incomplete section among intention,
                            // education and work, in that order, is measured.
                            if (!mDetail.isBasicComplete()) {
                                mResumeScroll.scrollTo(0, 0);
                                return;
                            } else {
                                if (!mDetail.isIntentInComplete()) {
                                    mResumeIntentInfoLayout.getLocationInWindow(location);
                                } else if (!mDetail.isEducationComplete()) {
                                    mResumeEduLayout.getLocationInWindow(location);
                                } else if (!mDetail.isWorkComplete()) {
                                    mResumeWorkLayout.getLocationInWindow(location);
                                }
                            }
                            // location stays {0, 0} when all three checked sections are complete,
                            // so no scroll happens; a section whose window y is exactly 0 is
                            // skipped the same way.
                            if (location[1] != 0) {
                                int y = mResumeScroll.getScrollY() + location[1];
                                int headViewHeight = mHeadView.getHeight();
                                // Target is the section's position in the scroll content, minus
                                // the header height and a 70-pixel margin, plus the tip banner
                                // height while it is visible. E.g. scrollY 200, window y 900,
                                // header 150, banner 60 visible: 200 + 900 - 150 - 70 + 60 = 940.
                                mResumeScroll.scrollTo(0, y - headViewHeight - 70 + (mLlTipLayout.getVisibility() == View.VISIBLE ? mLlTipLayout.getMeasuredHeight() : 0));
                            }
                        }
                    }
                });
    }

    /**
     * True only for a non-null list with at least one element.
     */
    private boolean isNotNullAndGtSize(List ls) {
        return ls != null && ls.size() > 0;
    }

    /**
     * Replaces the stored detail without redrawing any section; only later reads, such as
     * isAllPerfect or imperfectPosition, see the new data.
     */
    @Override
    public void updateResumeDetailCallBack(ResumeDetailResult mDetail) {
        this.mResumeDetailResult = mDetail;
    }

    /**
     * 页面更新简历名字
     */
    @Override
    public void updateModifyResumeName(String modifyResumeName) {
        // Applies a name already submitted through the presenter to the matching resumeList entry,
        // the title and mPickResume. If the picked resume is not in the list, pos is -1 and
        // nothing changes on screen.
        int pos = getCurPos();
        if (pos != -1) {
            this.resumeList.get(pos).setResumeName(modifyResumeName);
            mTextViewTitle.setText(String.format("%s:%d%%", modifyResumeName, mPickResume.getPerfectNum()));
            mPickResume.setResumeName(modifyResumeName);
        }
    }

    /**
     * Linear search of resumeList by id, returning the index of the first match. Returns -1 for a
     * null or empty list or no match; mPickResume must be set whenever the list is non-empty.
     */
    private int getCurPos() {
        if (resumeList == null || resumeList.size() == 0) {
            return -1;
        } else {
            for (int i = 0; i < resumeList.size(); i++) {
                if (this.resumeList.get(i).getId() == mPickResume.getId()) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Opens the resume switcher with the default id, the picked id and the full list. The chosen
     * item replaces mPickResume directly, without a clone; then the title is rewritten and the
     * presenter is rebound to the new id.
     */
    private void onModifyResumeOrderAction() {
        final ResumeDefaultDialog resumeModifyDialog = ResumeDefaultDialog
                .newInstance(String.valueOf(defaultResume.getId()), String.valueOf(mPickResume.getId()), (ArrayList<ResumeItem>) this.resumeList,
                        false);
        resumeModifyDialog.setOnResumeChangeListener(new ResumeDefaultDialog.OnResumeChangeListener() {
            @Override
            public void onResumeChangeListener(ResumeItem pickResume) {
                mPickResume = pickResume;
                mTextViewTitle.setText(String.format("%s:%d%%", mPickResume.getResumeName(), mPickResume.getPerfectNum()));
                resumePresenter.updateBindResume(String.valueOf(mPickResume.getId()));
            }
        });
        // Shown half a second later on the main thread, after the settings-dialog callback that
        // triggered it has returned.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        resumeModifyDialog.show(getSupportFragmentManager(), "onModifyResumeOrder");
                    }
                });
    }

    /**
     * After a 500 ms delay, the picked resume becomes default only if isAllPerfect passes. The
     * local defaultResume becomes a clone of mPickResume right after the presenter call, without
     * waiting for its outcome. An incomplete resume gets an alert instead.
     */
    private void onModifyResumeDefaultAction() {
        final String resumeId = String.valueOf(mPickResume.getId());
        if (!TextUtils.isEmpty(resumeId)) {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            try {
                                if (isAllPerfect()) {
                                    resumePresenter.setDefaultResume(resumeId);
                                    defaultResume = (ResumeItem) mPickResume.clone();
                                } else {
                                    new SimpleDialog.Builder(getContext())
                                            .title("当前简历未完善，不能设为默认\n简历")
                                            .titleGravity(Gravity.CENTER)
                                            .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            showToastTips("设置默认简历错误");
        }
    }

    /**
     * The rename dialog is prefilled with the current name and the submitted text goes to the
     * presenter. The screen changes only when the presenter calls back updateModifyResumeName.
     */
    private void onModifyResumeNameAction() {
        final ResumeModifyNameDialog modifyNameDialog = ResumeModifyNameDialog.newInstance(mPickResume.getResumeName());
        modifyNameDialog.setOnNameSubmitListener(new ResumeModifyNameDialog.OnNameSubmitListener() {
            @Override
            public void setOnNameSubmit(String modifyResumeName) {
                resumePresenter.submitModifyResumeName(modifyResumeName);
            }
        });
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        modifyNameDialog.show(getFragmentManager(), "onModifyResumeNameAction");
                    }
                });
    }

    /**
     * @description 赋值到基本信息
     */
    @SuppressLint("CheckResult")
    private void configBaseUserInfo(ResumeDetailResult mResumeDetailResult) {
        // Requires a non-null basic-info block; fills name, short tips and location, then shows
        // each contact row only when it has text.
        ResumeBaseItem resumeBaseItem = mResumeDetailResult.getResumeDetail().getBasicInfoVo();
        mTextViewUserName.setText(resumeBaseItem.getUserName());
        // The size is read from a dimension resource already in pixels and applied with
        // COMPLEX_UNIT_PX, so it is not scaled a second time.
        mTextViewUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_24));
        mTextViewUserTips.setTextColor(ResourceUtils.getColor(R.color.color_63666D));
        mTextViewUserTips.setText(buildUserShortTips(mResumeDetailResult.getResumeDetail()));
        tvLocation.setText(mResumeDetailResult.getResumeDetail().getLocationName());
        // tel
        if (resumeBaseItem.getMobile() != null && !resumeBaseItem.getMobile().isEmpty()) {
            tvTel.setVisibility(View.VISIBLE);
            tvTelTitle.setVisibility(View.VISIBLE);
            tvTel.setText(resumeBaseItem.getMobile());
        } else {
            tvTel.setVisibility(View.GONE);
            tvTelTitle.setVisibility(View.GONE);
        }
        // email
        if (resumeBaseItem.getEmail() != null && !resumeBaseItem.getEmail().isEmpty()){
            tvEmail.setVisibility(View.VISIBLE);
            tvEmailTitle.setVisibility(View.VISIBLE);
            tvEmail.setText(resumeBaseItem.getEmail());
        } else {
            tvEmail.setVisibility(View.GONE);
            tvEmailTitle.setVisibility(View.GONE);
        }
        // other
        if (getOtherString(resumeBaseItem).isEmpty()){
            tvOther.setVisibility(View.GONE);
            tvOtherTitle.setVisibility(View.GONE);
        } else {
            tvOther.setVisibility(View.VISIBLE);
            tvOtherTitle.setVisibility(View.VISIBLE);
            tvOther.setText(getOtherString(resumeBaseItem));
        }


        RequestOptions options = new RequestOptions();
        // Gender 1 uses the male default avatar as both placeholder and error image; any other
        // value uses the female one.
        options = options.placeholder(resumeBaseItem.getGender() == 1 ? R.mipmap.resume_avatar_male : R.mipmap.resume_avatar_female)
                .error(resumeBaseItem.getGender() == 1 ? R.mipmap.resume_avatar_male : R.mipmap.resume_avatar_female);
        GlideApp.with(getContext())
                .load(resumeBaseItem.getPhotoUrl())
                .loadAvatar()
                .apply(options)
                .into(mResumeAvatar);

        mTextViewBasePerfect.setVisibility(mResumeDetailResult.isBasicComplete() ? View.GONE : View.VISIBLE);
    }

    /** 获取底下的文字 婚姻|政治面貌|籍贯|民族|身高 */
    private String getOtherString(ResumeBaseItem bean) {
        // Joins the non-empty parts with " | " in fixed order, adding a separator only when
        // something comes before. E.g. marriage "A", empty political, hometown "B", empty nation,
        // stature 175 gives "A | B | 175". The string getters must not return null, and a stature
        // of 0 counts as absent.
        String other = "";
        if (!bean.getMarriageStr().isEmpty()) other += bean.getMarriageStr();
        if (!bean.getPoliticalStr().isEmpty()) {
            if (!other.isEmpty()) other += " | ";
            other += bean.getPoliticalStr();
        }
        if (!bean.getHometownStr().isEmpty()) {
            if (!other.isEmpty()) other += " | ";
            other += bean.getHometownStr();
        }
        if (!bean.getNation().isEmpty()) {
            if (!other.isEmpty()) other += " | ";
            other += bean.getNation();
        }
        if (bean.getStature() != 0) {
            if (!other.isEmpty()) other += " | ";
            other += String.valueOf(bean.getStature());
        }

        return other;
    }

    /**
     * Builds three parts joined by " · ": the work-years text, the age with its years suffix, and
     * a student or working label. E.g. a job-year type of 2 with text "X", age 25 and a non-zero
     * last job year gives "X工作经验 · 25岁 · 职场人".
     */
    private String buildUserShortTips(ResumeDetail detail) {
        ResumeBaseItem resumeBaseItem = detail.getBasicInfoVo();
        List<String> renders = Lists.newArrayList();
        final String jobYearStr = resumeBaseItem.getJobyearTypeStr();
        // The experience suffix is added only when the job-year type is positive; otherwise the
        // text is used alone.
        renders.add(resumeBaseItem.getJobyearType() > 0 ? jobYearStr + "工作经验" : jobYearStr);
        renders.add(String.format("%d岁", resumeBaseItem.getAge()));
        // A last job year of 0 marks the user as a student; any other value as working.
        renders.add(detail.getBasicInfoVo().getLastJobYear() == 0 ? "学生" : "职场人");
        return StringUtils.join(renders, " · ");
    }

    /**
     * Sets a fresh layout manager on each call, but builds the adapter and its click listener only
     * once. A tap opens that intention's detail, with the list size, under request code 1;
     * onActivityResult answers that code by reloading the intentions.
     */
    private void initIntentRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mResumeIntentInfoRecyclerView.setLayoutManager(layoutManager);
        if (mIntentionManageAdapter == null) {
            mIntentionManageAdapter = new IntentionManageAdapter();
            mIntentionManageAdapter.bindToRecyclerView(mResumeIntentInfoRecyclerView);
            mIntentionManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    LogUtil.takeBehaviorLog("per:app:MyResume:intent",
                            "resumeId", String.valueOf(mPickResume.getId()));
                    ResumeIntentItem item = (ResumeIntentItem) adapter.getItem(position);
                    ActivityUtil.startActivityForResult(MyResumeActivity.this, IntentionDetailsActivity
                            .newBundle(item, adapter.getData().size(), true), 1, IntentionDetailsActivity.class);
                }
            });
        }
    }

    /**
     * Rebuilds all seven section adapters on every detail callback. Each list gets a vertical
     * layout manager and has nested scrolling turned off, so it moves with the outer
     * NestedScrollView. An item tap logs the section and opens its editor with the resume id and
     * the item id, while the add buttons in onClick pass an empty item id.
     */
    private void configRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        eduRecycleView.setLayoutManager(layoutManager);
        eduAdapter = new NewModifyEduAdapter(false);
        eduAdapter.bindToRecyclerView(eduRecycleView);
        eduRecycleView.setNestedScrollingEnabled(false);
        eduAdapter.setOnItemClickListener(((adapter, view, position) -> {
            LogUtil.takeBehaviorLog("per:app:MyResume:education",
                    "resumeId", String.valueOf(mPickResume.getId()));
            ResumeEduItem eduItem = eduAdapter.getItem(position);
            Bundle b = ModifyResumeEduExpActivity.getBundle(mPickResume.getId(), eduItem.getId(), false, "");
            ActivityUtil.startActivityForResult(MyResumeActivity.this, b, REQUEST_MODIFY_RESUME_EDU_CODE, ModifyResumeEduExpActivity.class);
        }));

        LinearLayoutManager workLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        workRecycleView.setLayoutManager(workLayout);
        // The work adapter's mode comes from the detail's isWork flag, copied into mPickResume
        // first; this needs mResumeDetailResult to be set already.
        mPickResume.setIsWork(mResumeDetailResult.getResumeDetail().isWork());
        workAdapter = new NewModifyWorkAdapter(mPickResume.isWork());
        workAdapter.bindToRecyclerView(workRecycleView);
        workRecycleView.setNestedScrollingEnabled(false);
        workAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.takeBehaviorLog("per:app:MyResume:work",
                        "resumeId", String.valueOf(mPickResume.getId()));
                ResumeExprItem workItem = (ResumeExprItem) adapter.getData().get(position);
                Bundle b = ModifyResumeJobExpActivity.getBundle(mPickResume.getId(), workItem.getId(), false, "");
                ActivityUtil.startActivityForResult(MyResumeActivity.this, b, REQUEST_MODIFY_RESUME_WORK_CODE, ModifyResumeJobExpActivity.class);
            }
        });

        LinearLayoutManager projectLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        projectRecycleView.setLayoutManager(projectLayout);
        projectAdapter = new NewModifyProjectAdapter(false);
        projectAdapter.bindToRecyclerView(projectRecycleView);
        projectRecycleView.setNestedScrollingEnabled(false);
        projectAdapter.setOnItemClickListener(((adapter, view, position) -> {
            LogUtil.takeBehaviorLog("per:app:MyResume:project",
                    "resumeId", String.valueOf(mPickResume.getId()));
            ResumeProItem workItem = (ResumeProItem) adapter.getData().get(position);
            Bundle b = ModifyResumeProExpActivity.getBundle(mPickResume.getId(), workItem.getId(), false, "");
            ActivityUtil.startActivityForResult(MyResumeActivity.this, b, REQUEST_MODIFY_RESUME_PROJECT_CODE, ModifyResumeProExpActivity.class);
        }));

        LinearLayoutManager skillLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        skillsRecycleView.setLayoutManager(skillLayout);
        skillAdapter = new NewModifySkillAdapter();
        skillAdapter.bindToRecyclerView(skillsRecycleView);
        skillsRecycleView.setNestedScrollingEnabled(false);
        skillAdapter.setOnItemClickListener(((adapter, view, position) -> {
            LogUtil.takeBehaviorLog("per:app:MyResume:skill",
                    "resumeId", String.valueOf(mPickResume.getId()));
            ResumeSkillItem workItem = (ResumeSkillItem) adapter.getData().get(position);
            Bundle b = ModifyResumeSkillActivity.getBundle(mPickResume.getId(), workItem.getId(), false, "");
            ActivityUtil.startActivityForResult(MyResumeActivity.this, b, REQUEST_MODIFY_RESUME_SKILL_CODE, ModifyResumeSkillActivity.class);
        }));
        // 培训经历
        LinearLayoutManager trainLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        trainRecylerView.setLayoutManager(trainLinearLayoutManager);
        trainAdapter = new NewModifyTrainAdapter();
        trainAdapter.bindToRecyclerView(trainRecylerView);
        trainRecylerView.setNestedScrollingEnabled(false);
        trainAdapter.setOnItemClickListener(((adapter, view, position) -> {
            LogUtil.takeBehaviorLog("per:app:MyResume:train",
                    "resumeId", String.valueOf(mPickResume.getId()));
            ResumeTrainItem trainItem = (ResumeTrainItem) adapter.getData().get(position);
            Bundle b = ModifyResumeTrainExpActivity.getBundle(mPickResume.getId(), trainItem.getId(), false, "");
            ActivityUtil.startActivityForResult(MyResumeActivity.this, b, REQUEST_MODIFY_RESUME_SKILL_CODE, ModifyResumeTrainExpActivity.class);
        }));
        // 证书、附件
        LinearLayoutManager certificateLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        certRecylerView.setLayoutManager(certificateLinearLayoutManager);
        certificateAdapter = new NewModifyCartAdapter(false);
        certificateAdapter.bindToRecyclerView(certRecylerView);
        certRecylerView.setNestedScrollingEnabled(false);
        certificateAdapter.setOnItemClickListener(((adapter, view, position) -> {
            LogUtil.takeBehaviorLog("per:app:MyResume:certificate",
                    "resumeId", String.valueOf(mPickResume.getId()));
            ResumeCertItem trainItem = (ResumeCertItem) adapter.getData().get(position);
            Bundle b = ModifyResumeCertificateActivity.getBundle(mPickResume.getId(), trainItem.getId(), false, "");
            ActivityUtil.startActivityForResult(MyResumeActivity.this, b, REQUEST_MODIFY_RESUME_CERT_CODE, ModifyResumeCertificateActivity.class);
        }));
        LinearLayoutManager accessoryLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        accessoryRecylerView.setLayoutManager(accessoryLinearLayoutManager);
        accessoryAdapter = new NewModifyAccessoryAdapter(false);
        accessoryAdapter.bindToRecyclerView(accessoryRecylerView);
        accessoryRecylerView.setNestedScrollingEnabled(false);
        accessoryAdapter.setOnItemClickListener(((adapter, view, position) -> {
            LogUtil.takeBehaviorLog("per:app:MyResume:works",
                    "resumeId", String.valueOf(mPickResume.getId()));
            ResumeAcceItem accessoryItem = (ResumeAcceItem) adapter.getData().get(position);
            Bundle b = ModifyResumeAccessoryActivity.getBundle(mPickResume.getId(), accessoryItem.getId(), false, "");
            ActivityUtil.startActivityForResult(MyResumeActivity.this, b, REQUEST_MODIFY_RESUME_ACCE_CODE, ModifyResumeAccessoryActivity.class);
        }));
    }

    /**
     * 资料附件
     */
    private void updateEnclRecycleData(ResumeDetail resumeDetail) {
        // Fills the attachment list, or clears it and shows the empty view when the list is null
        // or empty; certificates, training and skills below follow the same rule.
        List<ResumeAcceItem> accessoryItems = resumeDetail.getAccessoryInfoVoList();
        if (accessoryItems != null && accessoryItems.size() > 0) {
            accessoryAdapter.setNewData(accessoryItems);
            mAcceEmpty.setVisibility(View.GONE);
        } else {
            accessoryAdapter.setNewData(null);
            mAcceEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 证书
     */
    private void updateCertRecycleData(ResumeDetail resumeDetail) {
        List<ResumeCertItem> certItems = resumeDetail.getCertificateInfoVoList();
        if (certItems != null && certItems.size() > 0) {
            certificateAdapter.setNewData(certItems);
            mCertEmpty.setVisibility(View.GONE);
        } else {
            certificateAdapter.setNewData(null);
            mCertEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void updateTrainRecycleData(ResumeDetail resumeDetail) {
        // Same fill-or-empty rule; training has no incomplete marker.
        List<ResumeTrainItem> trainItems = resumeDetail.getTrainInfoVoList();
        if (trainItems != null && trainItems.size() > 0) {
            trainAdapter.setNewData(trainItems);
            mTrainEmpty.setVisibility(View.GONE);
        } else {
            trainAdapter.setNewData(null);
            mTrainEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void updateSkillRecycleData(ResumeDetail resumeDetail) {
        // Same fill-or-empty rule for skills, also without an incomplete marker.
        List<ResumeSkillItem> trainItems = resumeDetail.getSkillVoList();
        if (trainItems != null && trainItems.size() > 0) {
            skillAdapter.setNewData(trainItems);
            mSkillsEmpty.setVisibility(View.GONE);
        } else {
            skillAdapter.setNewData(null);
            mSkillsEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void updateEduRecycleData(ResumeDetail resumeDetail) {
        // Besides the list, education updates its marker from the stored result's flag, not from
        // resumeDetail, so both must hold the same detail.
        List<ResumeEduItem> eduItems = resumeDetail.getEducationInfoVoList();
        if (eduItems != null && eduItems.size() > 0) {
            eduAdapter.setNewData(eduItems);
            mEduEmpty.setVisibility(View.GONE);
        } else {
            eduAdapter.setNewData(null);
            mEduEmpty.setVisibility(View.VISIBLE);
        }
        mTextViewEduPerfect.setVisibility(mResumeDetailResult.isEducationComplete() ? View.GONE : View.VISIBLE);
    }

    private void updateWorkRecycleData(ResumeDetail resumeDetail) {
        List<ResumeExprItem> workItems = resumeDetail.getWorkInfoVoList();
        if (workItems != null && workItems.size() > 0) {
            // Sorts the server list in place, latest begin date first. Begin dates come as
            // "yyyy-MM" and are parsed with DEFAULT_SAMPLE_FORMAT once "-" becomes ".".
            Collections.sort(workItems, new Comparator<ResumeExprItem>() {
                @Override
                public int compare(ResumeExprItem o1, ResumeExprItem o2) {
                    //依据时间排序
                    return TimeUtils.string2Millis(o1.getBegin().replace("-", "."), TimeUtils.DEFAULT_SAMPLE_FORMAT)
                            > TimeUtils.string2Millis(o2.getBegin().replace("-", "."), TimeUtils.DEFAULT_SAMPLE_FORMAT) ? -1 : 1;
                }
            });
            workAdapter.setNewData(workItems);
            mWorkEmpty.setVisibility(View.GONE);
        } else {
            workAdapter.setNewData(null);
            mWorkEmpty.setVisibility(View.VISIBLE);
        }
        // The marker follows isWorkComplete from the stored result, whether or not the list was
        // empty.
        mTextViewExprPerfect.setVisibility(mResumeDetailResult.isWorkComplete() ? View.GONE : View.VISIBLE);
    }

    private void updateProjectRecycleData(ResumeDetail resumeDetail) {
        List<ResumeProItem> projectItems = resumeDetail.getProjectInfoVoList();
        if (projectItems != null && projectItems.size() > 0) {
            projectAdapter.setNewData(projectItems);
            mProEmpty.setVisibility(View.GONE);
        } else {
            projectAdapter.setNewData(null);
            mProEmpty.setVisibility(View.VISIBLE);
        }
        // The project marker is hidden whatever the project data holds.
        mTextViewProPerfect.setVisibility(View.GONE);
    }

    /**
     * Requires non-null intent info. The block is hidden, and its empty text shown, only when both
     * keywords and the self-introduction are empty.
     */
    private void updateAdvantage(ResumeDetail resumeDetail) {
        String tagAdvantage = resumeDetail.getIntentInfoVo().getKeywords();
        String selfIntroduce = resumeDetail.getIntentInfoVo().getProfessionSkill();
        mSelfLayout.setVisibility(TextUtils.isEmpty(tagAdvantage) && TextUtils.isEmpty(selfIntroduce) ? View.GONE : View.VISIBLE);
        mSelfLayoutEmpty.setVisibility(TextUtils.isEmpty(tagAdvantage) && TextUtils.isEmpty(selfIntroduce) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(tagAdvantage)) {
            // Keywords are comma separated; e.g. "a,b,c" becomes three tags, and an empty keyword
            // string installs an empty adapter so that old tags disappear.
            List<String> contentItems = Arrays.asList(tagAdvantage.split(","));
            LabelTagAdapter labelTagAdapter = new LabelTagAdapter(contentItems, getContext());
            mTagFlowAdvantage.setAdapter(labelTagAdapter);
        } else {
            mTagFlowAdvantage.setAdapter(new LabelTagAdapter(new ArrayList<String>(), getContext()));
        }
        mTextViewIntroduce.setText(resumeDetail.getIntentInfoVo().getProfessionSkill());
    }

    /**
     * The base-info editor triggers a reload whatever its result code. For RESULT_OK, request code
     * 1 (intention detail) reloads the intentions, and any result that carries data reloads the
     * detail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_MODIFY_BASEINFO) {
            resumePresenter.loadResumeDetail();
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                resumePresenter.getResumeIntentV2();
            }
            if (data != null) {
                // -1 means the editor sent no percentage; e.g. 90 turns the title into "name:90%"
                // at once.
                int perfectNumber = data.getIntExtra(BUNDLE_KEY_RESUME_PERFECT_NUMBER, -1);
                if (perfectNumber != -1) {
                    mPickResume.setPerfectNum(perfectNumber);
                    mTextViewTitle.setText(String.format("%s:%d%%", mPickResume.getResumeName(), mPickResume.getPerfectNum()));
                }
                resumePresenter.loadResumeDetail();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_resume_more:
                showResumeSettingDialog();
                break;
            case R.id.head_title_back:
                // From the mine page, back simply leaves; from any other origin, it first checks
                // that the resume is complete.
                if (mJumpFrom == JUMP_FROM_MINE) {
                    onBackPressed();
                } else {
                    clickTitleBack();
                }
                break;
            case R.id.iv_tip_close:
                this.mLlTipLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_previewResume_myResumeActivity:
                if (mJumpFrom == JUMP_FROM_MINE) {
                    turnToResumePreview();
                } else if (mJumpFrom == JUMP_FROM_LOGIN) {
                    // isAllPerfect fills mResumeImperfectStr, which the dialog in the else branch
                    // then reads.
                    if (isAllPerfect()) {
                        turnToResumePreview();
                    } else {
                        showResumeImperfectListDialog();
                    }
                }
                // Logged for every origin, including values where no preview opens.
                LogUtil.takeBehaviorLog("per:app:MyResume:preview");
                break;
            case R.id.my_resume_edit_baseInfo:
                LogUtil.takeBehaviorLog("per:app:MyResume:base",
                        "resumeId", String.valueOf(mPickResume.getId()));
                Bundle b = ModifyResumeBaseInfoActivity.getBundle(mPickResume.getId());
                ActivityUtil.startActivityForResult(this, b, REQUEST_CODE_MODIFY_BASEINFO, ModifyResumeBaseInfoActivity.class);
                break;
            case R.id.my_resume_edit_intentInfo:
                LogUtil.takeBehaviorLog("per:app:MyResume:intent:add",
                        "resumeId", String.valueOf(mPickResume.getId()));
                // Adding a new intention passes no item and a count of 0, with the same request
                // code 1 used for editing one.
                ActivityUtil.startActivityForResult(this, IntentionDetailsActivity.newBundle(null, 0, true)
                        , 1, IntentionDetailsActivity.class);
                break;
            case R.id.my_resume_modify_advantage:
                LogUtil.takeBehaviorLog("per:app:MyResume:advantage",
                        "resumeId", String.valueOf(mPickResume.getId()));
                Bundle advantageBundle = ModifyResumePersonalAdvantageActivity.getBundle
                        (mPickResume.getId(), false, "");
                ActivityUtil.startActivityForResult(this, advantageBundle, REQUEST_MODIFY_RESUME_INTRODUCE_CODE, ModifyResumePersonalAdvantageActivity.class);
                break;
            case R.id.resume_add_edu_bottom:
                LogUtil.takeBehaviorLog("per:app:MyResume:education:add",
                        "resumeId", String.valueOf(mPickResume.getId()));
                Bundle eduexpBundle = ModifyResumeEduExpActivity.getBundle(mPickResume.getId(), "", false, "");
                ActivityUtil.startActivityForResult(this, eduexpBundle, REQUEST_MODIFY_RESUME_EDU_CODE, ModifyResumeEduExpActivity.class);
                break;
            case R.id.tv_resume_add_work_bottom:
                LogUtil.takeBehaviorLog("per:app:MyResume:work:add",
                        "resumeId", String.valueOf(mPickResume.getId()));
                Bundle jobexpBundle = ModifyResumeJobExpActivity.getBundle(mPickResume.getId(), "", false, "");
                ActivityUtil.startActivityForResult(this, jobexpBundle, REQUEST_MODIFY_RESUME_WORK_CODE, ModifyResumeJobExpActivity.class);
                break;
            case R.id.resume_add_project_bottom:
                LogUtil.takeBehaviorLog("per:app:MyResume:project:add",
                        "resumeId", String.valueOf(mPickResume.getId()));
                Bundle proExpBundle = ModifyResumeProExpActivity.getBundle(mPickResume.getId(), "", false, "");
                ActivityUtil.startActivityForResult(MyResumeActivity.this, proExpBundle, REQUEST_MODIFY_RESUME_PROJECT_CODE, ModifyResumeProExpActivity.class);
                break;
            case R.id.resume_add_skills_bottom:
                LogUtil.takeBehaviorLog("per:app:MyResume:skill:add",
                        "resumeId", String.valueOf(mPickResume.getId()));
                Bundle skill = ModifyResumeSkillActivity.getBundle(mPickResume.getId(), "", false, "");
                ActivityUtil.startActivityForResult(MyResumeActivity.this, skill, REQUEST_MODIFY_RESUME_SKILL_CODE, ModifyResumeSkillActivity.class);
                break;
            case R.id.resume_add_train_bottom:
                LogUtil.takeBehaviorLog("per:app:MyResume:train:add",
                        "resumeId", String.valueOf(mPickResume.getId()));
                Bundle train = ModifyResumeTrainExpActivity.getBundle(mPickResume.getId(), "", false, "");
                ActivityUtil.startActivityForResult(MyResumeActivity.this, train, REQUEST_MODIFY_RESUME_SKILL_CODE, ModifyResumeTrainExpActivity.class);
                break;
            case R.id.resume_add_certificate_bottom:
                LogUtil.takeBehaviorLog("per:app:MyResume:certificate:add",
                        "resumeId", String.valueOf(mPickResume.getId()));
                Bundle certificate = ModifyResumeCertificateActivity.getBundle(mPickResume.getId(), "", false, "");
                ActivityUtil.startActivityForResult(MyResumeActivity.this, certificate, REQUEST_MODIFY_RESUME_CERT_CODE, ModifyResumeCertificateActivity.class);
                break;
            case R.id.resume_add_accessory_bottom:
                LogUtil.takeBehaviorLog("per:app:MyResume:works:add",
                        "resumeId", String.valueOf(mPickResume.getId()));
                Bundle accessoryBundle = ModifyResumeAccessoryActivity.getBundle(mPickResume.getId(), "", false, "");
                ActivityUtil.startActivityForResult(MyResumeActivity.this, accessoryBundle, REQUEST_MODIFY_RESUME_ACCE_CODE, ModifyResumeAccessoryActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Settings menu whose three callbacks lead to rename, switch and set-default; each of these
     * delays its own dialog by 500 ms.
     */
    private void showResumeSettingDialog() {
        ResumeSettingDialog settingDialog = new ResumeSettingDialog();
        settingDialog.setOnSettingCallBack(new ResumeSettingDialog.SettingCallBack() {
            @Override
            public void onModifyResumeName() {
                onModifyResumeNameAction();
            }

            @Override
            public void onChangeResume() {
                onModifyResumeOrderAction();
            }

            @Override
            public void onDefaultResume() {
                onModifyResumeDefaultAction();
            }
        });
        settingDialog.show(getSupportFragmentManager(), "resumeSettingDialog");
    }

    /**
     * Leaves the page when the resume is complete; otherwise lists the missing sections.
     */
    private void openOnekeyDelivery() {
        if (isAllPerfect()) {
            onBackPressed();
        } else {
            showResumeImperfectListDialog();
        }
    }

    private void clickTitleBack() {
        //简历已完善则进入主页，否则提示未完善项
        if (isAllPerfect()) {//是否已完善
            // Starts IndexActivity; this activity is not finished here.
            turnToIndexActivity();
        } else {
            showResumeImperfectListDialog();
        }
    }

    /**
     * Opens the preview with the picked resume and the list, which is cast to ArrayList for the
     * bundle.
     */
    private void turnToResumePreview() {
        ActivityUtil.startActivity(ResumePreviewActivity.newBundle(mPickResume, (ArrayList<ResumeItem>) resumeList), ResumePreviewActivity.class);
    }

    /**
     * 跳转到主页
     */
    private void turnToIndexActivity() {
        ActivityUtil.startActivity(IndexActivity.class);
    }

    /**
     * Plain alert asking the user to complete the resume first; its button only dismisses it.
     */
    private void showIsNotAllPrefectDialog() {
        new SimpleDialog.Builder(this)
                .title("请您先完善简历，再进行操作")
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 是否都完善
     */
    private boolean isAllPerfect() {
        if (mResumeDetailResult == null) return false;//初始化刚进来，还没有网络回调
        // Rebuilt from empty on each call by appending one label per missing section, in the order
        // basic, intention, education, work; the method returns true only when nothing was
        // appended.
        this.mResumeImperfectStr = "";
        if (!mResumeDetailResult.isBasicComplete()) {//基本信息
            mResumeImperfectStr = mResumeImperfectStr + "基本信息";
        }
        if (!mResumeDetailResult.isIntentInComplete()) {//求职意向
            mResumeImperfectStr = mResumeImperfectStr + "求职意向";
        }
        // Here education and work count as missing when their list is empty, while
        // imperfectPosition uses the completeness flags instead.
        if (mResumeDetailResult.getResumeDetail().getEducationInfoVoList() == null ||
                mResumeDetailResult.getResumeDetail().getEducationInfoVoList().size() <= 0) {//教育经历
            mResumeImperfectStr = mResumeImperfectStr + "教育经历";
        }
        if (mResumeDetailResult.getResumeDetail().getWorkInfoVoList() == null ||
                mResumeDetailResult.getResumeDetail().getWorkInfoVoList().size() <= 0) {//实习经历或者工作经历
            if (mResumeDetailResult.getResumeDetail().isWork()) {//工作经历
                mResumeImperfectStr = mResumeImperfectStr + "工作经验";
            } else {//实习经历
                mResumeImperfectStr = mResumeImperfectStr + "实践经历";
            }
        }
        return "".equals(mResumeImperfectStr);
    }

    /**
     * 不完善列表的dialog
     */
    public void showResumeImperfectListDialog() {
        // Shows mResumeImperfectStr as last computed, so isAllPerfect must run first or the text
        // may be stale or null.
        ResumeImperfectListDialog dialog = ResumeImperfectListDialog.newInstance();
        dialog.setResumeImperfectStr(mResumeImperfectStr);
        dialog.show(getSupportFragmentManager(), "resume_imperfect_list_dialog");
    }

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;

    /**
     * Consumes the back key for every origin, so the default back handling never runs for it.
     * Origins other than mine and login do nothing on back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (mJumpFrom) {
                case JUMP_FROM_MINE:
                    onBackPressed();
                    break;
                case JUMP_FROM_LOGIN:
                    if (isAllPerfect()) {//是否已完善
                        turnToIndexActivity();
                    } else {
                        // From login with an incomplete resume, a second press within 2000 ms
                        // sends the task to the background: presses at t and t+1500 ms exit, while
                        // t+2500 ms only shows the toast again.
                        if ((System.currentTimeMillis() - mExitTime) > 2000) {
                            showToastTips("再按一次退出程序");
                            mExitTime = System.currentTimeMillis();
                        } else {
                            this.moveTaskToBack(true);
                        }
                    }
                    break;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 无论如何要回到index上
     */
    @Override
    public void onBackPressed() {
        // Looks for an IndexActivity in the application's activity list by simple class name. If
        // none is found, one is started with newBundle(4) before this activity goes back, so the
        // user lands there.
        boolean isNeedIndex = true;
        for (Activity activity : BaseApplication.linkActivityList) {
            if (activity.getClass().getSimpleName().equals("IndexActivity")) {
                isNeedIndex = false;
                break;
            }
        }
        if (isNeedIndex) {
            ActivityUtil.startActivity(IndexActivity.newBundle(4), IndexActivity.class);
        }
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_resume;
    }

    /**
     * Empty: share results are ignored on this screen.
     */
    @Override
    public void showResumeOutDialog(ResumeShareResult bean) {

    }
}
