/*
 * Shows one of the user's resumes as a single scrolling page, section by section: base info, job
 * intent, education, work or practice experience, projects, skills, self-introduction, training,
 * certificates and attachments. initData constructs a MyResumePresenter with this view and the
 * picked resume id, and the presenter reference reaches the activity only through setPresenter.
 * The loaded detail arrives in getResumeDetailCallBack, which fills every section and then scrolls
 * to the first incomplete one. Each edit button, list item or empty-view button opens an editor
 * activity for result, and onActivityResult reloads the detail when an editor returns a changed
 * resume. Back and preview behave differently depending on whether the screen was opened from the
 * mine page or after login; in the login case an incomplete resume blocks leaving.
 */
package com.talvoto.zhitong.me;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.result.ResumeAcceItem;
import com.talvoto.zhitong.data.result.ResumeBaseItem;
import com.talvoto.zhitong.data.result.ResumeCertItem;
import com.talvoto.zhitong.data.result.ResumeDetail;
import com.talvoto.zhitong.data.result.ResumeDetailResult;
import com.talvoto.zhitong.data.result.ResumeEduItem;
import com.talvoto.zhitong.data.result.ResumeExprItem;
import com.talvoto.zhitong.data.result.ResumeIntentItem;
import com.talvoto.zhitong.data.result.ResumeItem;
import com.talvoto.zhitong.data.result.ResumeProItem;
import com.talvoto.zhitong.data.result.ResumeShareResult;
import com.talvoto.zhitong.data.result.ResumeSkillItem;
import com.talvoto.zhitong.data.result.ResumeTrainItem;
import com.talvoto.zhitong.login.IndexActivity;
import com.talvoto.zhitong.me.adapter.AdvantageTagAdapter;
import com.talvoto.zhitong.me.adapter.ModifyAccessoryAdapter;
import com.talvoto.zhitong.me.adapter.ModifyCertificateAdapter;
import com.talvoto.zhitong.me.adapter.ModifyEduAdapter;
import com.talvoto.zhitong.me.adapter.ModifyProjectAdapter;
import com.talvoto.zhitong.me.adapter.ModifySkillAdapter;
import com.talvoto.zhitong.me.adapter.ModifyTrainAdapter;
import com.talvoto.zhitong.me.adapter.ModifyWorkAdapter;
import com.talvoto.zhitong.me.adapter.ResumeModifyAdapter;
import com.talvoto.zhitong.me.contract.MyResumeContract;
import com.talvoto.zhitong.me.presenter.MyResumePresenter;
import com.talvoto.zhitong.position.OnekeyDeliveryActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.ColorUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.util.TimeUtils;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;
import com.talvoto.zhitong.widget.dialog.ResumeDefaultDialog;
import com.talvoto.zhitong.widget.dialog.ResumeImperfectListDialog;
import com.talvoto.zhitong.widget.dialog.ResumeModifyNameDialog;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.talvoto.zhitong.zxing.PhotoBrowseActivity;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyResumeActivity extends BaseActivity implements View.OnClickListener, MyResumeContract.View {
    /**
     * Header bar. imperfectPosition subtracts its height so that a section scrolled into view is
     * not hidden under it.
     */
    @BindView(R.id.head_common_layout)
    View mHeadView;
    @BindView(R.id.my_resume_baseInfo_layout)
    LinearLayout mResumeBaseInfoLayout;
    @BindView(R.id.my_resume_intentInfo_layout)
    LinearLayout mResumeIntentInfoLayout;
    @BindView(R.id.my_resume_intentInfo_linear_layout)
    LinearLayout mResumeIntentInfoLinearLayout;
    /**
     * Placeholder for the base-info card. configBaseUserInfo hides it and shows
     * mResumeBaseInfoLayout once any base field has text.
     */
    @BindView(R.id.my_resume_baseInfo_layout_empty)
    TextView mResumeBaseInfoLayoutEmty;
    @BindView(R.id.my_resume_intentInfo_layout_empty)
    TextView mResumeIntentInfoLayoutEmty;
    /**
     * Outer scroll container. Every section list disables its own nested scrolling, so only this
     * view scrolls, and imperfectPosition moves it with scrollTo.
     */
    @BindView(R.id.my_resume_scroll)
    NestedScrollView mResumeScroll;
    /**
     * 用于判断简历完善度
     */
    @BindView(R.id.my_resume_edu_layout)
    LinearLayout mResumeEduLayout;
    /**
     * Scroll target used by imperfectPosition when the work or practice section is incomplete.
     */
    @BindView(R.id.my_resume_work_layout)
    LinearLayout mResumeWorkLayout;
    @BindView(R.id.my_resume_pro_layout)
    LinearLayout mResumeProLayout;

    private TextView mTextViewTitle;
    private ImageView mImageTitleArrow;
    private TextView mTextViewUserName;
    private TextView mTextViewUserTips;
    private LinearLayout mLinearLayoutEmail;
    private TextView mTextViewEmail;
    private TextView mTextViewMobile;
    private TextView mTextViewBasePerfect;
    private TextView mTextViewWorkNature;
    private TextView mTextViewWorkPos;
    private TextView mTextViewWorkAddress;
    private TextView mTextViewWorkSalary;
    private TextView mTextViewIntentPerfect;
    private TextView mTextViewWorkTitle;
    /**
     * Wrapper around the section lists. configRecycleView makes it visible the first time a detail
     * is drawn.
     */
    private LinearLayout mLinearLayoutContent;
    private RecyclerView eduRecycleView;
    private ModifyEduAdapter eduAdapter;
    private RecyclerView workRecycleView;
    private ModifyWorkAdapter workAdapter;
    private RecyclerView projectRecycleView;
    private ModifyProjectAdapter projectAdapter;
    private RecyclerView skillsRecycleView;
    private ModifySkillAdapter skillAdapter;
    private TextView mTextViewEduPerfect;  // 教育完整度
    private TextView mTextViewExprPerfect;  // 经历完善度
    private TextView mTextViewProPerfect;  // 项目完整度
    private TagFlowLayoutCompact mTagFlowAdvantage;  // 优势
    private TextView mTextViewIntroduce;  // 自我介绍
    /**
     * Self-introduction group, toggled by updateAdvantage. The whole group is hidden, and
     * mSelfLayoutEmpty shown, only when both keywords and introduction are empty.
     */
    private LinearLayout mSelfLayout;
    private LinearLayout mSelfLayoutPoint;
    private LinearLayout mSelfLayoutIntroduce;
    private TextView mSelfLayoutEmpty;
    private ImageButton mModifyAdvantage;
    /**
     * Training list, bound by ButterKnife. Its adapter is rebuilt in configRecycleView on every
     * detail load.
     */
    @BindView(R.id.my_resume_train)
    RecyclerView trainRecylerView;
    private ModifyTrainAdapter trainAdapter;
    @BindView(R.id.my_resume_certificate)
    RecyclerView certRecylerView;
    private ModifyCertificateAdapter certificateAdapter;
    @BindView(R.id.my_resume_accessory)
    RecyclerView accessoryRecylerView;
    private ModifyAccessoryAdapter accessoryAdapter;
    @BindView(R.id.oneKey_chat)
    LinearLayout mLinearLayoutChat;

    /**
     * Popup under the title with the rename, reorder and set-default actions. It is created lazily
     * once and then reused.
     */
    private ModifyResumePop modifyResumePop;
    /**
     * All of the user's resumes, taken from the launch bundle or refreshed from the presenter.
     * getCurPos looks up mPickResume in it by id.
     */
    private List<ResumeItem> resumeList;
    /**
     * Resume currently on screen. It starts as a clone of defaultResume and is replaced when
     * another resume is chosen in the order dialog. Almost every handler reads its id, so it must
     * be non-null before clicks arrive.
     */
    private ResumeItem mPickResume;
    /**
     * Default resume. Its id is passed to the order dialog, and it is replaced by a clone of
     * mPickResume after a successful set-default.
     */
    private ResumeItem defaultResume;
    /**
     * Either JUMP_FROM_MINE or JUMP_FROM_LOGIN. Without a bundle it keeps the field default 0,
     * which equals JUMP_FROM_MINE.
     */
    private int mJumpFrom;
    private long mExitTime; // 记录退出时间
    /**
     * Rebuilt on each isAllPerfect call and read by showResumeImperfectListDialog, so the dialog
     * lists whatever the last check found.
     */
    private String mResumeImperfectStr;   // 当前简历未完善项
    /**
     * Latest loaded detail of mPickResume. It is null until the first load, and while it is null
     * isAllPerfect returns false and imperfectPosition does nothing.
     */
    private ResumeDetailResult mResumeDetailResult;
    /**
     * Assigned only in setPresenter; initData does not keep the presenter it constructs.
     */
    private MyResumeContract.Presenter resumePresenter;

    /**
     * Launch-bundle keys written by newBundle and read by handleIntent.
     */
    public static final String BUNDLE_KEY_JUMP_FROM = "BUNDLE_KEY_JUMP_FROM";
    public static final String BUNDLE_KEY_DEFAULT_RESUME = "BUNDLE_KEY_DEFAULT_RESUME";
    public static final String BUNDLE_KEY_RESUME_LIST = "BUNDLE_KEY_RESUME_LIST";
    public static final int JUMP_FROM_MINE = 0;
    public static final int JUMP_FROM_LOGIN = 1;

    /**
     * Result extras that editors return. They are read in onActivityResult: the changed detail,
     * and the new completeness percentage, where -1 means none was sent.
     */
    public static final String BUNDLE_KEY_RESUME_MODIFY_RESULT = "BUNDLE_KEY_RESUME_MODIFY_RESULT";
    public static final String BUNDLE_KEY_RESUME_PERFECT_NUMBER = "BUNDLE_KEY_RESUME_PERFECT_NUMBER";
    // 编辑各个简历码
    public static final int REQUEST_MODIFY_RESUME_BASE_CODE = 4;
    /**
     * The request codes are distinct powers of two, 4 through 2048, one per editor.
     * onActivityResult does not branch on them, so every editor's result is handled the same way.
     */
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
     * Builds the launch bundle. The list is typed ArrayList because putSerializable needs a
     * Serializable, and handleIntent reads it back as a List.
     */
    public static Bundle newBundle(ResumeItem defaultResume, ArrayList<ResumeItem> resumeList, int jumpFrom) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_DEFAULT_RESUME, defaultResume);
        bundle.putSerializable(BUNDLE_KEY_RESUME_LIST, resumeList);
        bundle.putInt(BUNDLE_KEY_JUMP_FROM, jumpFrom);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            defaultResume = (ResumeItem) bundle.getSerializable(BUNDLE_KEY_DEFAULT_RESUME);
            resumeList = (List<ResumeItem>) bundle.getSerializable(BUNDLE_KEY_RESUME_LIST);
            mJumpFrom = bundle.getInt(BUNDLE_KEY_JUMP_FROM, JUMP_FROM_MINE);
            try {
                if (defaultResume != null) {
                    mPickResume = (ResumeItem) defaultResume.clone();
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setDefaultResume() {
        defaultResume = resumePresenter.getDefaultResume();
        try {
            if (defaultResume != null) {
                mPickResume = (ResumeItem) defaultResume.clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        resumeList = resumePresenter.getResumeList();
        resumePresenter.loadResumeDetail();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String resumeId = mPickResume != null ? String.valueOf(mPickResume.getId()) : "";
        new MyResumePresenter(this, resumeId);
    }

    @Override
    public void initView() {
        ImageButton imageButtonBack = (ImageButton) findViewById(R.id.head_title_back);
        TextView preView = (TextView) findViewById(R.id.head_title_other);
        mTextViewTitle = (TextView) findViewById(R.id.head_title_content);
        mImageTitleArrow = (ImageView) findViewById(R.id.head_title_arrow);

        mTextViewUserName = (TextView) findViewById(R.id.my_resume_user_name);
        mTextViewUserTips = (TextView) findViewById(R.id.my_resume_user_shortTips);
        mLinearLayoutEmail = (LinearLayout) findViewById(R.id.my_resume_user_emailContent);
        mTextViewEmail = (TextView) findViewById(R.id.my_resume_user_email);
        mTextViewMobile = (TextView) findViewById(R.id.my_resume_user_mobile);

        ImageButton imageButtonModifyBaseInfo = (ImageButton) findViewById(R.id.my_resume_edit_baseInfo);
        mTextViewBasePerfect = (TextView) findViewById(R.id.my_resume_base_perfect);
        mTextViewWorkNature = (TextView) findViewById(R.id.my_resume_work_nature);
        mTextViewWorkAddress = (TextView) findViewById(R.id.my_resume_work_address);
        mTextViewWorkPos = (TextView) findViewById(R.id.my_resume_work_pos);
        mTextViewWorkSalary = (TextView) findViewById(R.id.my_resume_work_salary);

        ImageButton imageButtonModifyWorkInfo = (ImageButton) findViewById(R.id.my_resume_edit_intentInfo);
        mTextViewIntentPerfect = (TextView) findViewById(R.id.my_resume_intent_perfect);

        mTextViewWorkTitle = (TextView) findViewById(R.id.my_resume_work_title_tips);
        mLinearLayoutContent = (LinearLayout) findViewById(R.id.my_resume_content);

        eduRecycleView = (RecyclerView) findViewById(R.id.my_resume_edu_recycleView);
        workRecycleView = (RecyclerView) findViewById(R.id.my_resume_work_recycleView);
        projectRecycleView = (RecyclerView) findViewById(R.id.my_resume_project_recycleView);
        skillsRecycleView = (RecyclerView) findViewById(R.id.my_resume_skills);
        mTextViewEduPerfect = (TextView) findViewById(R.id.my_resume_edu_perfect);
        mTextViewExprPerfect = (TextView) findViewById(R.id.my_resume_expr_perfect);
        mTextViewProPerfect = (TextView) findViewById(R.id.my_resume_pro_perfect);
        mTagFlowAdvantage = (TagFlowLayoutCompact) findViewById(R.id.my_resume_advantage_tag);
        mTextViewIntroduce = (TextView) findViewById(R.id.my_resume_self_introduce);
        mSelfLayout = (LinearLayout) findViewById(R.id.my_resume_self_layout);
        mSelfLayoutPoint = (LinearLayout) findViewById(R.id.my_resume_self_layout_point);
        mSelfLayoutIntroduce = (LinearLayout) findViewById(R.id.my_resume_self_layout_introduce);
        mSelfLayoutEmpty = (TextView) findViewById(R.id.my_resume_self_layout_empty);
        mModifyAdvantage = (ImageButton) findViewById(R.id.my_resume_modify_advantage);
        preView.setText("预览");
        preView.setEnabled(true);

        if (mPickResume != null)
            mTextViewTitle.setText(String.format("%s:%d%%", mPickResume.getResumeName(), mPickResume.getPerfectNum()));
        imageButtonBack.setOnClickListener(this);
        imageButtonModifyBaseInfo.setOnClickListener(this);
        imageButtonModifyWorkInfo.setOnClickListener(this);
        mModifyAdvantage.setOnClickListener(this);
        preView.setOnClickListener(this);
        mLinearLayoutChat.setOnClickListener(this);
    }

    @Override
    public void setPresenter(MyResumeContract.Presenter presenter) {
        this.resumePresenter = presenter;
        presenter.bindPresenter();
    }

    @Override
    public void getResumeDetailCallBack(final ResumeDetailResult mDetail) {
        if (mPickResume != null) {
            mTextViewTitle.setText(String.format("%s:%d%%", mPickResume.getResumeName(), mPickResume.getPerfectNum()));
        }
        mResumeDetailResult = mDetail;
        configBaseUserInfo(mDetail);
        configIntentInfo(mDetail);
        configRecycleView();
        updateEduRecycleData(mDetail.getResumeDetail());
        updateWorkRecycleData(mDetail.getResumeDetail());
        updateProjectRecycleData(mDetail.getResumeDetail());
        updateSkillRecycleData(mDetail.getResumeDetail());
        updateAdvantage(mDetail.getResumeDetail());
        updateTrainRecycleData(mDetail.getResumeDetail());
        updateCertRecycleData(mDetail.getResumeDetail());
        updateEnclRecycleData(mDetail.getResumeDetail());
        // Posting to the scroll view defers the scroll until the new content has been laid out, so
        // the section positions that imperfectPosition reads are current.
        mResumeScroll.post(new Runnable() {
            @Override
            public void run() {
                imperfectPosition(mDetail);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            imperfectPosition(mResumeDetailResult);
        }
    }

    /**
     * 简历不完整度
     *
     * @param mDetail
     */
    private void imperfectPosition(final ResumeDetailResult mDetail) {
        if (mResumeDetailResult == null) {
            return;
        }
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The timer fires a second later, so the bound views are checked for null
                        // before use.
                        if (mResumeIntentInfoLinearLayout == null || mResumeScroll == null) return;
                        int[] location = new int[2];
                        if (!mDetail.isBasicComplete()) {
                            mResumeScroll.scrollTo(0, 0);
                            return;
                        } else if (!mDetail.isIntentInComplete()) {
                            mResumeIntentInfoLinearLayout.getLocationInWindow(location);
                        } else if (!mDetail.isEducationComplete()) {
                            mResumeEduLayout.getLocationInWindow(location);
                        } else if (!mDetail.isWorkComplete()) {
                            mResumeWorkLayout.getLocationInWindow(location);
                        }

                        // 滚动到屏幕内
                        if (location[1] != 0) {
                            location[1] += mResumeScroll.getScrollY();
                            mResumeScroll.scrollTo(0, location[1] - mHeadView.getHeight() - 70);
                        }
                    }
                });
    }

    /**
     * True only for a non-null list with at least one element. The section updates use it to
     * choose between setting data and clearing the list.
     */
    private boolean isNotNullAndGtSize(List list) {
        return list != null && list.size() > 0;
    }

    @Override
    public void updateResumeDetailCallBack(ResumeDetailResult mDetail) {
        mResumeDetailResult = mDetail;
    }

    @Override
    public void updateModifyResumeName(String resumeName) {
        int pos = getCurPos();
        if (pos != -1) {
            resumeList.get(pos).setResumeName(resumeName);
            mTextViewTitle.setText(String.format("%s:%d%%", resumeName, mPickResume.getPerfectNum()));
            mPickResume.setResumeName(resumeName);
        }
    }

    /**
     * Returns the index of the first list entry whose id equals mPickResume's id. It returns -1
     * when the list is null or empty, or when no entry matches.
     */
    private int getCurPos() {
        if (resumeList == null || resumeList.size() == 0) {
            return -1;
        }
        for (int i = 0; i < resumeList.size(); i++) {
            if (resumeList.get(i).getId() == mPickResume.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Makes the title a dropdown only when there are resumes, using an orange selected-state arrow
     * and text colour. The click listener is attached in both cases, but a disabled TextView does
     * not deliver clicks.
     */
    private void configHeadResumeTips() {
        if (resumeList != null && resumeList.size() > 0) {
            Drawable drawable = ColorUtils.generateOrangeSelectedDrawable(this, R.mipmap.icon_arrow_bottom);
            mImageTitleArrow.setImageDrawable(drawable);
            mTextViewTitle.setEnabled(true);
            ColorStateList colorStateList = getResources().getColorStateList(R.color.color_text_black_orange_selected);
            mTextViewTitle.setTextColor(colorStateList);
        } else {
            mTextViewTitle.setEnabled(false);
        }

        mTextViewTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showModifyResumePop();
            }
        });
    }

    /**
     * Builds the popup on first use. Each action dismisses the popup before running, and dismissal
     * clears the selected state of the title and arrow. The popup is shown only when it is not
     * already showing, anchored to the header with the arrow marking its place.
     */
    private void showModifyResumePop() {
        if (modifyResumePop == null) {
            modifyResumePop = new ModifyResumePop(this, Gravity.TOP);
            modifyResumePop.setOnResumePopListener(new ModifyResumePop.ModifyResumeListener() {
                @Override
                public void onModifyResumeName() {
                    modifyResumePop.dismiss();
                    onModifyResumeNameAction();
                }

                @Override
                public void onModifyResumeOrder() {
                    modifyResumePop.dismiss();
                    onModifyResumeOrderAction();
                }

                @Override
                public void onModifyResumeDefault() {
                    modifyResumePop.dismiss();
                    onModifyResumeDefaultAction();
                }
            });

            modifyResumePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mTextViewTitle.setSelected(false);
                    mImageTitleArrow.setSelected(false);
                }
            });
        }

        if (!modifyResumePop.isShowing()) {
            mTextViewTitle.setSelected(true);
            mImageTitleArrow.setSelected(true);
            modifyResumePop.show(findViewById(R.id.head_common_layout), mImageTitleArrow);
        }
    }

    /**
     * 修改简历顺序
     */
    private void onModifyResumeOrderAction() {
        final ResumeDefaultDialog resumeModifyDialog = ResumeDefaultDialog.newInstance(String.valueOf(defaultResume.getId()),
                String.valueOf(mPickResume.getId()), (ArrayList) resumeList, false);
        resumeModifyDialog.setOnResumeChangeListener(new ResumeDefaultDialog.OnResumeChangeListener() {
            @Override
            public void onResumeChangeListener(ResumeItem clickResume) {
                mPickResume = clickResume;
                mTextViewTitle.setText(String.format("%s:%d%%", mPickResume.getResumeName(), mPickResume.getPerfectNum()));
                resumePresenter.updateBindResume(String.valueOf(mPickResume.getId()));
            }
        });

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
     * 默认简历操作
     */
    private void onModifyResumeDefaultAction() {
        final String resumeId = String.valueOf(mPickResume.getId());
        if (TextUtils.isEmpty(resumeId)) {
            showToastTips("设置默认简历错误");
            return;
        }

        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        try {
                            if (isAllPerfect()) {
                                resumePresenter.setDefaultResume(resumeId);
                                // Keeps the local default in step with the request just sent, so
                                // that the next order dialog marks the right resume.
                                defaultResume = (ResumeItem) mPickResume.clone();
                            } else {
                                new SimpleDialog.Builder(getContext())
                                        .title("当前简历未完善，不能设为默认\n简历")
                                        .titleGravity(Gravity.CENTER)
                                        .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        }).show();
                            }
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 修改简历名称
     */
    private void onModifyResumeNameAction() {
        final ResumeModifyNameDialog modifyNameDialog = ResumeModifyNameDialog.newInstance(mPickResume.getResumeName());
        modifyNameDialog.setOnNameSubmitListener(new ResumeModifyNameDialog.OnNameSubmitListener() {
            @Override
            public void setOnNameSubmit(String name) {
                resumePresenter.submitModifyResumeName(name);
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
     * 设置用户基本信息
     *
     * @param reusltData
     */
    private void configBaseUserInfo(ResumeDetailResult reusltData) {
        ResumeBaseItem baseInfo = reusltData.getResumeDetail().getBasicInfoVo();
        mTextViewUserName.setText(baseInfo.getUserName());
        mTextViewUserTips.setText(buildUserShortTips(reusltData.getResumeDetail()));
        mTextViewMobile.setText(String.format(getResources().getString(R.string.resume_my_label_mobile), baseInfo.getMobile()));
        mTextViewEmail.setText(baseInfo.getEmail());
        if (baseInfo.getEmail().length() == 0) {
            mLinearLayoutEmail.setVisibility(View.GONE);
        } else {
            mLinearLayoutEmail.setVisibility(View.VISIBLE);
        }

        // Runs here so the title dropdown is configured each time a detail arrives, with the
        // current resumeList.
        configHeadResumeTips();
        mTextViewBasePerfect.setVisibility(mResumeDetailResult.isBasicComplete() ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(baseInfo.getUserName())
                || !TextUtils.isEmpty(buildUserShortTips(reusltData.getResumeDetail()))
                || !TextUtils.isEmpty(baseInfo.getMobile())
                || !TextUtils.isEmpty(baseInfo.getEmail())) {
            mResumeBaseInfoLayoutEmty.setVisibility(View.GONE);
            mResumeBaseInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 得到同用户部分信息
     *
     * @param resumeDetail
     * @return
     */
    private String buildUserShortTips(ResumeDetail resumeDetail) {
        ResumeBaseItem baseInfo = resumeDetail.getBasicInfoVo();
        String name = "";
        if (baseInfo.getGender() == 1) {
            name += "男";
        } else {
            name += "女";
        }
        name = name + "丨" + String.format("%d岁", baseInfo.getAge());
        name = name + "丨" + baseInfo.getJobyearTypeStr();  // 工作经验
        name = name + "丨" + resumeDetail.getLocationName();  // 市（住宅地址）
        return name;
    }

    /**
     * 设置意向信息
     *
     * @param resumeDetailResult
     */
    private void configIntentInfo(ResumeDetailResult resumeDetailResult) {
        ResumeIntentItem intentInfo = resumeDetailResult.getResumeDetail().getIntentInfoVo();
        mTextViewWorkNature.setText(intentInfo.getJobTypeStr());
        mTextViewWorkPos.setText(intentInfo.getJobNameStr());
        mTextViewWorkAddress.setText(intentInfo.getJobLocationStr());
        mTextViewWorkSalary.setText(intentInfo.getSalaryStr());

        mTextViewIntentPerfect.setVisibility(mResumeDetailResult.isIntentInComplete() ? View.GONE : View.VISIBLE);
        mTextViewWorkTitle.setText(mPickResume.isWork() ? "工作经验" : "实践经历");

        if (!TextUtils.isEmpty(intentInfo.getJobTypeStr())
                || !TextUtils.isEmpty(intentInfo.getJobNameStr())
                || !TextUtils.isEmpty(intentInfo.getSalaryStr())
                || !TextUtils.isEmpty(intentInfo.getJobLocationStr())) {
            mResumeIntentInfoLayoutEmty.setVisibility(View.GONE);
            mResumeIntentInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置recycle的内容
     */
    private void configRecycleView() {
        mLinearLayoutContent.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        eduRecycleView.setLayoutManager(layoutManager);
        eduAdapter = new ModifyEduAdapter(false);
        eduAdapter.bindToRecyclerView(eduRecycleView);
        eduRecycleView.setNestedScrollingEnabled(false);
        eduAdapter.setEmptyView(R.layout.layout_resume_empty_edu);
        eduAdapter.setOnModifyListener(new ResumeModifyAdapter.ResumeItemModifyListener<ResumeEduItem>() {
            @Override
            public void onModifyResumeItem(ResumeEduItem resumeItem) {
                Bundle bundle = ModifyEduResumeActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        mPickResume.getId(), resumeItem);
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_EDU_CODE, ModifyEduResumeActivity.class);
            }

            @Override
            public void onAddResumeItemClick() {
                Bundle bundle = ModifyEduResumeActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        mPickResume.getId(), null);
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_EDU_CODE, ModifyEduResumeActivity.class);
            }
        });
        eduAdapter.setEmptyViewClickListener(R.id.resume_add_edu_bottom, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = ModifyEduResumeActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        mPickResume.getId(), null);
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_EDU_CODE, ModifyEduResumeActivity.class);
            }
        });

        LinearLayoutManager workLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        workRecycleView.setLayoutManager(workLayoutManager);
        // Copies the work or practice flag from the detail before the adapter is built, so the
        // adapter, the title and the empty-view texts all use the same value.
        mPickResume.setIsWork(mResumeDetailResult.getResumeDetail().isWork());
        workAdapter = new ModifyWorkAdapter(mPickResume.isWork());
        workAdapter.bindToRecyclerView(workRecycleView);
        workRecycleView.setNestedScrollingEnabled(false);
        // The empty view is inflated here rather than passed as a layout id, so its texts can be
        // switched between job and practice wording. updateWorkRecycleEmptyView later reaches the
        // same view through getEmptyView.
        View workEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_resume_empty_work, null);
        TextView emptyViewTips = (TextView) workEmptyView.findViewById(R.id.tv_warning_add_work);
        TextView emptyViewAction = (TextView) workEmptyView.findViewById(R.id.tv_resume_add_work_bottom);
        mTextViewWorkTitle.setText(mPickResume.isWork() ? "工作经验" : "实践经历");
        if (mPickResume.isWork()) {
            emptyViewTips.setText(getResources().getString(R.string.hint_add_job_experience));
            emptyViewAction.setText(getResources().getString(R.string.add_job_experience));
        } else {
            emptyViewTips.setText(getResources().getString(R.string.hint_add_practice_experience));
            emptyViewAction.setText(getResources().getString(R.string.add_practice_experience));
        }
        workAdapter.setEmptyView(workEmptyView);
        workAdapter.setOnModifyListener(new ResumeModifyAdapter.ResumeItemModifyListener<ResumeExprItem>() {
            @Override
            public void onModifyResumeItem(ResumeExprItem resumeItem) {
                boolean isWork = mPickResume.isWork();
                Bundle bundle = ModifyExprResumeActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        resumeItem, mPickResume.getId(), isWork);
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_WORK_CODE, ModifyExprResumeActivity.class);
            }

            @Override
            public void onAddResumeItemClick() {
                boolean isWork = mPickResume.isWork();
                Bundle bundle = ModifyExprResumeActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        null, mPickResume.getId(), isWork);
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_WORK_CODE, ModifyExprResumeActivity.class);
            }
        });
        workAdapter.setEmptyViewClickListener(R.id.resume_add_work_bottom, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isWork = mPickResume.isWork();
                Bundle bundle = ModifyExprResumeActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        null, mPickResume.getId(), isWork);
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_WORK_CODE, ModifyExprResumeActivity.class);
            }
        });

        LinearLayoutManager projectLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        projectRecycleView.setLayoutManager(projectLayoutManager);
        projectAdapter = new ModifyProjectAdapter(false);
        projectAdapter.bindToRecyclerView(projectRecycleView);
        projectRecycleView.setNestedScrollingEnabled(false);
        projectAdapter.setEmptyView(R.layout.layout_resume_empty_project);
        projectAdapter.setOnModifyListener(new ResumeModifyAdapter.ResumeItemModifyListener<ResumeProItem>() {
            @Override
            public void onModifyResumeItem(ResumeProItem resumeItem) {
                Bundle bundle = ModifyProResumeActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        resumeItem, mPickResume.getId());
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_PROJECT_CODE, ModifyProResumeActivity.class);
            }

            @Override
            public void onAddResumeItemClick() {
                Bundle bundle = ModifyProResumeActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        null, mPickResume.getId());
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_PROJECT_CODE, ModifyProResumeActivity.class);
            }
        });
        projectAdapter.setEmptyViewClickListener(R.id.resume_add_project_bottom, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = ModifyProResumeActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        null, mPickResume.getId());
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_PROJECT_CODE, ModifyProResumeActivity.class);
            }
        });

        LinearLayoutManager skillsLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        skillsRecycleView.setLayoutManager(skillsLayoutManager);
        skillAdapter = new ModifySkillAdapter();
        skillAdapter.bindToRecyclerView(skillsRecycleView);
        skillsRecycleView.setNestedScrollingEnabled(false);
        skillAdapter.setEmptyView(R.layout.layout_resume_empty_skills);
        skillAdapter.setOnModifyListener(new ResumeModifyAdapter.ResumeItemModifyListener<ResumeSkillItem>() {
            @Override
            public void onModifyResumeItem(ResumeSkillItem resumeItem) {
                Bundle bundle = ModifySkillActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        resumeItem, mPickResume.getId());
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_SKILL_CODE, ModifySkillActivity.class);
            }

            @Override
            public void onAddResumeItemClick() {
                Bundle bundle = ModifySkillActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        null, mPickResume.getId());
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_SKILL_CODE, ModifySkillActivity.class);
            }
        });
        // Clicks on the skill list's other item type open the same skill editor, passing the
        // tapped item.
        skillAdapter.setOnOtherTypeClickListener(new ResumeModifyAdapter.OnOtherTypeClickListener<ResumeSkillItem>() {
            @Override
            public void onOtherTypeClick(ResumeSkillItem resumeItem) {
                Bundle bundle = ModifySkillActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        resumeItem, mPickResume.getId());
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_SKILL_CODE, ModifySkillActivity.class);
            }
        });
        skillAdapter.setEmptyViewClickListener(R.id.resume_add_skills_bottom, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = ModifySkillActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        null, mPickResume.getId());
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_SKILL_CODE, ModifySkillActivity.class);
            }
        });

        LinearLayoutManager trainLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        trainRecylerView.setLayoutManager(trainLayoutManager);
        trainAdapter = new ModifyTrainAdapter(false, getContext());
        trainAdapter.bindToRecyclerView(trainRecylerView);
        trainRecylerView.setNestedScrollingEnabled(false);
        trainAdapter.setEmptyView(R.layout.layout_resume_empty_train);
        trainAdapter.setOnModifyListener(new ResumeModifyAdapter.ResumeItemModifyListener<ResumeTrainItem>() {
            @Override
            public void onModifyResumeItem(ResumeTrainItem resumeItem) {
                Bundle bundle = ModifyTrainResumeActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        resumeItem, mPickResume.getId());
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_TRAIN_CODE, ModifyTrainResumeActivity.class);
            }

            @Override
            public void onAddResumeItemClick() {
                Bundle bundle = ModifyTrainResumeActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        null, mPickResume.getId());
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_TRAIN_CODE, ModifyTrainResumeActivity.class);
            }
        });
        trainAdapter.setEmptyViewClickListener(R.id.resume_add_train_bottom, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = ModifyTrainResumeActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        null, mPickResume.getId());
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_TRAIN_CODE, ModifyTrainResumeActivity.class);
            }
        });

        LinearLayoutManager certLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        certRecylerView.setLayoutManager(certLayoutManager);
        certificateAdapter = new ModifyCertificateAdapter(false);
        certificateAdapter.bindToRecyclerView(certRecylerView);
        certRecylerView.setNestedScrollingEnabled(false);
        certificateAdapter.setEmptyView(R.layout.layout_resume_empty_cert);
        certificateAdapter.setOnModifyListener(new ResumeModifyAdapter.ResumeItemModifyListener<ResumeCertItem>() {
            @Override
            public void onModifyResumeItem(ResumeCertItem resumeItem) {
                Bundle bundle = ModifyCertResumeActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        resumeItem, mPickResume.getId());
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_CERT_CODE, ModifyCertResumeActivity.class);
            }

            @Override
            public void onAddResumeItemClick() {
                Bundle bundle = ModifyCertResumeActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        null, mPickResume.getId());
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_CERT_CODE, ModifyCertResumeActivity.class);
            }
        });
        // Tapping a certificate image opens the photo browser with a one-element list holding that
        // image's URL, starting at index 0 and passing the tapped ImageView.
        certificateAdapter.setImageViewClickListener(new ModifyCertificateAdapter.ImageViewClickListener() {
            @Override
            public void OnClick(ResumeCertItem resumeItem, ImageView imageView) {
                PhotoBrowseActivity.startWithElement(
                        MyResumeActivity.this,
                        Lists.newArrayList(resumeItem.getUploadImageUrl()),
                        0, imageView);
            }
        });
        certificateAdapter.setEmptyViewClickListener(R.id.resume_add_train_bottom, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = ModifyCertResumeActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        null, mPickResume.getId());
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_CERT_CODE, ModifyCertResumeActivity.class);
            }
        });

        LinearLayoutManager acceLayoutMnager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        accessoryRecylerView.setLayoutManager(acceLayoutMnager);
        accessoryAdapter = new ModifyAccessoryAdapter(false);
        accessoryAdapter.bindToRecyclerView(accessoryRecylerView);
        accessoryRecylerView.setNestedScrollingEnabled(false);
        accessoryAdapter.setEmptyView(R.layout.layout_resume_empty_encl);
        accessoryAdapter.setOnModifyListener(new ResumeModifyAdapter.ResumeItemModifyListener<ResumeAcceItem>() {
            @Override
            public void onModifyResumeItem(ResumeAcceItem resumeItem) {
                Bundle bundle = ModifyAcceResumeActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        resumeItem, mPickResume.getId());
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_ACCE_CODE, ModifyAcceResumeActivity.class);
            }

            @Override
            public void onAddResumeItemClick() {
                Bundle bundle = ModifyAcceResumeActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        null, mPickResume.getId());
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_ACCE_CODE, ModifyAcceResumeActivity.class);
            }
        });
        accessoryAdapter.setImageViewClickListener(new ModifyAccessoryAdapter.ImageViewClickListener() {
            @Override
            public void OnClick(ResumeAcceItem resumeItem, ImageView imageView) {
                PhotoBrowseActivity.startWithElement(
                        MyResumeActivity.this,
                        Lists.newArrayList(resumeItem.getUploadImageUrl()),
                        0, imageView);
            }
        });
        accessoryAdapter.setEmptyViewClickListener(R.id.resume_add_train_bottom, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = ModifyAcceResumeActivity.newBundle(mResumeDetailResult.getResumeDetail(),
                        null, mPickResume.getId());
                ActivityUtil.startActivityForResult(MyResumeActivity.this, bundle,
                        REQUEST_MODIFY_RESUME_ACCE_CODE, ModifyAcceResumeActivity.class);
            }
        });
    }

    /**
     * An attachment list that is null or empty is passed on as null, so the adapter drops any
     * previous rows.
     */
    private void updateEnclRecycleData(ResumeDetail resumeDetail) {
        List<ResumeAcceItem> accessoryInfoVoList = resumeDetail.getAccessoryInfoVoList();
        if (isNotNullAndGtSize(accessoryInfoVoList)) {
            accessoryAdapter.setNewData(ResumeAcceItem.getResumeListData(accessoryInfoVoList));
        } else {
            accessoryAdapter.setNewData(null);
        }
    }

    private void updateCertRecycleData(ResumeDetail resumeDetail) {
        List<ResumeCertItem> certificateInfoVoList = resumeDetail.getCertificateInfoVoList();
        if (isNotNullAndGtSize(certificateInfoVoList)) {
            certificateAdapter.setNewData(ResumeCertItem.getResumeListData(certificateInfoVoList));
        } else {
            certificateAdapter.setNewData(null);
        }
    }

    private void updateTrainRecycleData(ResumeDetail resumeDetail) {
        List<ResumeTrainItem> trainInfoVoList = resumeDetail.getTrainInfoVoList();
        if (isNotNullAndGtSize(trainInfoVoList)) {
            trainAdapter.setNewData(ResumeTrainItem.getResumeListData(trainInfoVoList));
        } else {
            trainAdapter.setNewData(null);
        }
    }

    private void updateSkillRecycleData(ResumeDetail resumeDetail) {
        List<ResumeSkillItem> skillVoList = resumeDetail.getSkillVoList();
        if (isNotNullAndGtSize(skillVoList)) {
            skillAdapter.setNewData(ResumeSkillItem.getResumeListData(skillVoList));
        } else {
            skillAdapter.setNewData(null);
        }
    }

    /**
     * Fills the education list, and shows its hint whenever the stored detail reports education
     * incomplete, even if rows exist.
     */
    private void updateEduRecycleData(ResumeDetail resumeDetail) {
        List<ResumeEduItem> eduList = resumeDetail.getEducationInfoVoList();
        if (isNotNullAndGtSize(eduList)) {
            eduAdapter.setNewData(ResumeEduItem.getResumeListData(eduList));
        } else {
            eduAdapter.setNewData(null);
        }
        mTextViewEduPerfect.setVisibility(mResumeDetailResult.isEducationComplete() ? View.GONE : View.VISIBLE);
    }

    /**
     * Sorts the detail's own list in place, newest begin date first, before handing it to the
     * adapter. Example: an entry whose begin date parses to more milliseconds than another's is
     * placed before it.
     */
    private void updateWorkRecycleData(ResumeDetail resumeDetail) {
        List<ResumeExprItem> workList = resumeDetail.getWorkInfoVoList();
        if (isNotNullAndGtSize(workList)) {
            Collections.sort(workList, new Comparator<ResumeExprItem>() {
                @Override
                public int compare(ResumeExprItem o1, ResumeExprItem o2) {
                    long millis1 = TimeUtils.string2Millis(o1.getBegin(), TimeUtils.DEFAULT_SAMPLE_FORMAT);
                    long millis2 = TimeUtils.string2Millis(o2.getBegin(), TimeUtils.DEFAULT_SAMPLE_FORMAT);
                    return millis1 > millis2 ? -1 : 1;
                }
            });
            workAdapter.setNewData(ResumeExprItem.getResumeListData(workList));
        } else {
            workAdapter.setNewData(null);
        }
        mTextViewExprPerfect.setVisibility(mResumeDetailResult.isWorkComplete() ? View.GONE : View.VISIBLE);
    }

    /**
     * Switches the experience wording between job and practice without reloading. It updates
     * mPickResume's flag, the empty-view texts if an empty view exists, the adapter's flag and the
     * section title.
     */
    private void updateWorkRecycleEmptyView(boolean isWork) {
        mPickResume.setIsWork(isWork);
        View emptySrcView = workAdapter.getEmptyView();
        if (emptySrcView != null) {
            TextView emptyViewTips = (TextView) emptySrcView.findViewById(R.id.tv_warning_add_work);
            TextView emptyViewAction = (TextView) emptySrcView.findViewById(R.id.tv_resume_add_work_bottom);

            if (mPickResume.isWork()) {
                emptyViewTips.setText(getResources().getString(R.string.hint_add_job_experience));
                emptyViewAction.setText(getResources().getString(R.string.add_job_experience));
            } else {
                emptyViewTips.setText(getResources().getString(R.string.hint_add_practice_experience));
                emptyViewAction.setText(getResources().getString(R.string.add_practice_experience));
            }
        }

        workAdapter.updateIsWork(mPickResume.isWork());
        mTextViewWorkTitle.setText(mPickResume.isWork() ? "工作经验" : "实践经历");
    }

    /**
     * Fills the project list. The project hint is always hidden, whatever the detail's
     * completeness.
     */
    private void updateProjectRecycleData(ResumeDetail resumeDetail) {
        List<ResumeProItem> proList = resumeDetail.getProjectInfoVoList();
        if (isNotNullAndGtSize(proList)) {
            projectAdapter.setNewData(ResumeProItem.getResumeListData(proList));
        } else {
            projectAdapter.setNewData(null);
        }
        mTextViewProPerfect.setVisibility(View.GONE);
    }

    /**
     * Keywords are split on commas into tags; for example "Java,Android" gives two tags. The tag
     * adapter is replaced only when keywords exist. When they become empty the old tags stay in
     * the flow layout, but their row is hidden.
     */
    private void updateAdvantage(ResumeDetail resumeDetail) {
        String resumeKeyword = resumeDetail.getIntentInfoVo().getKeywords();
        String resumeIntroduce = resumeDetail.getIntentInfoVo().getProfessionSkill();

        mSelfLayout.setVisibility(TextUtils.isEmpty(resumeKeyword) && TextUtils.isEmpty(resumeIntroduce) ? View.GONE : View.VISIBLE);
        mSelfLayoutEmpty.setVisibility(TextUtils.isEmpty(resumeKeyword) && TextUtils.isEmpty(resumeIntroduce) ? View.VISIBLE : View.GONE);
        mSelfLayoutPoint.setVisibility(!TextUtils.isEmpty(resumeKeyword) ? View.VISIBLE : View.GONE);
        mSelfLayoutIntroduce.setVisibility(!TextUtils.isEmpty(resumeIntroduce) ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(resumeKeyword)) {
            List<String> advantageList = Arrays.asList(resumeKeyword.split(","));
            AdvantageTagAdapter advantageTagAdapter = new AdvantageTagAdapter(advantageList, getContext());
            mTagFlowAdvantage.setAdapter(advantageTagAdapter);
        }

        mTextViewIntroduce.setText(resumeDetail.getIntentInfoVo().getProfessionSkill());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            ResumeDetail resultDetail = (ResumeDetail) data.getSerializableExtra(BUNDLE_KEY_RESUME_MODIFY_RESULT);
            int perfectNumber = data.getIntExtra(BUNDLE_KEY_RESUME_PERFECT_NUMBER, -1);
            if (perfectNumber != -1) {
                mPickResume.setPerfectNum(perfectNumber);
                mTextViewTitle.setText(String.format("%s:%d%%", mPickResume.getResumeName(), mPickResume.getPerfectNum()));
            }

            if (resultDetail != null) {
                resumePresenter.loadResumeDetail();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_title_other:
                if (mJumpFrom == JUMP_FROM_MINE) {
                    turnToResumePreview();
                } else if (mJumpFrom == JUMP_FROM_LOGIN) {
                    if (isAllPerfect()) {
                        turnToResumePreview();
                    } else {
                        showResumeImperfectListDialog();
                    }
                }
                break;

            case R.id.head_title_back:
                if (mJumpFrom == JUMP_FROM_MINE) {
                    onBackPressed();
                } else {
                    clickTitleBack();
                }
                break;

            case R.id.my_resume_edit_baseInfo:
                ActivityUtil.startActivityForResult(this,
                        ModifyBaseResumeActivity.newBundle(mPickResume.getId(), mResumeDetailResult.getResumeDetail()),
                        REQUEST_MODIFY_RESUME_BASE_CODE, ModifyBaseResumeActivity.class);
                break;

            case R.id.my_resume_edit_intentInfo:
                ActivityUtil.startActivityForResult(this,
                        ModifyIntentResumeActivity.newBundle(mResumeDetailResult.getResumeDetail(), mPickResume.getId()),
                        REQUEST_MODIFY_RESUME_INTENT_CODE, ModifyIntentResumeActivity.class);
                break;

            case R.id.my_resume_modify_advantage:
                ActivityUtil.startActivityForResult(this,
                        ModifyAdvantageActivity.newBundle(mResumeDetailResult.getResumeDetail(), mPickResume.getId()),
                        REQUEST_MODIFY_RESUME_INTRODUCE_CODE, ModifyAdvantageActivity.class);
                break;

            case R.id.oneKey_chat:
                openOnekeyDelivery();
                break;

            default:
                break;
        }
    }

    /**
     * With a complete resume this either opens one-key delivery and finishes, or goes back,
     * depending on the stored batch-apply flag. An incomplete resume gets the missing-items
     * dialog.
     */
    private void openOnekeyDelivery() {
        if (isAllPerfect()) {
            if (SPUtils.getInstance().isShowBatchApply()) {
                ActivityUtil.startActivity(OnekeyDeliveryActivity.newBundle("修改成功", "3"), OnekeyDeliveryActivity
                        .class);
                finish();
            } else {
                onBackPressed();
            }
        } else {
            showResumeImperfectListDialog();
        }
    }

    /**
     * 标题返回键
     */
    private void clickTitleBack() {
        if (isAllPerfect()) {
            turnToIndexActivity();
        } else {
            showResumeImperfectListDialog();
        }
    }

    /**
     * 简历信息预览
     */
    private void turnToResumePreview() {
        ActivityUtil.startActivity(ResumePreviewActivity.newBundle(mPickResume, (ArrayList) resumeList), ResumePreviewActivity.class);
    }

    /**
     * 进入首页
     */
    private void turnToIndexActivity() {
        ActivityUtil.startActivity(IndexActivity.class);
    }

    /**
     * 简历完善提示对话框
     */
    private void showIsNotAllPrefectDialog() {
        new SimpleDialog.Builder(this)
                .title("请您先完善简历，再进行操作")
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    /**
     * 判断简历信息是否完善
     *
     * @return
     */
    private boolean isAllPerfect() {
        if (mResumeDetailResult == null) return false;
        // Reset on each call so that sections fixed since the last check drop off the list.
        mResumeImperfectStr = "";

        if (!mResumeDetailResult.isBasicComplete()) {
            mResumeImperfectStr += "基本信息";
        }

        if (!mResumeDetailResult.isIntentInComplete()) {
            mResumeImperfectStr += "求职意向";
        }

        if (mResumeDetailResult.getResumeDetail().getEducationInfoVoList() == null
                || mResumeDetailResult.getResumeDetail().getEducationInfoVoList().size() <= 0) {
            mResumeImperfectStr += "教育经历";
        }

        if (mResumeDetailResult.getResumeDetail().getWorkInfoVoList() == null
                || mResumeDetailResult.getResumeDetail().getWorkInfoVoList().size() <= 0) {
            // The label follows the detail's work or practice flag, so the missing-items text uses
            // the same wording as the section title.
            mResumeImperfectStr += mResumeDetailResult.getResumeDetail().isWork() ? "工作经验" : "实践经历";
        }

        return mResumeImperfectStr == "" ? true : false;
    }

    /**
     * 展示简历信息未完善列表
     */
    public void showResumeImperfectListDialog() {
        ResumeImperfectListDialog resumeImperfectListDialog = ResumeImperfectListDialog.newInstance();
        resumeImperfectListDialog.setResumeImperfectStr(mResumeImperfectStr);
        resumeImperfectListDialog.show(getSupportFragmentManager(), "resume_imperfect_list_dialog");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            switch (mJumpFrom) {
                case JUMP_FROM_MINE:
                    onBackPressed();
                    break;

                case JUMP_FROM_LOGIN:
                    if (isAllPerfect()) {
                        turnToIndexActivity();
                    } else {
                        if ((System.currentTimeMillis() - mExitTime) > 2000) {//如果两次按键时间间隔大于2000毫秒，则不退出
                            showToastTips("再按一次退出程序");
                            mExitTime = System.currentTimeMillis();//更新mExitTime
                        } else {
                            moveTaskToBack(true);
                        }
                    }
                    break;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        boolean isCanFinish = true;
        for (Activity activity : BaseApplication.linkActivityList) {
            if (activity.getClass().getSimpleName().equals("IndexActivity")) {
                isCanFinish = false;
                break;
            }
        }

        if (isCanFinish) {
            ActivityUtil.startActivity(IndexActivity.newBundle(4), IndexActivity.class);
        }
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_resume;
    }

    @Override
    public void showResumeOutDialog(ResumeShareResult resumeShareResult) {

    }
}
