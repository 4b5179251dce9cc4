/*
 * Shows and edits one work-experience or practice-experience entry of a resume, then returns the
 * whole updated resume to the caller. handleIntent reads either a full ResumeDetail plus an
 * optional entry, or only a resume id and entry id; loadData then fills the form directly or
 * fetches the resume and picks the entry by id. Pickers, sub-screens and text watchers keep the
 * form fields and their backing values (TimeData, scale and type codes, industry list) in step.
 * getRequestBeanData turns that state into a request for the presenter. The add, modify and delete
 * callbacks patch the local entry list before finishing with RESULT_OK.
 */
package net.sollavan.zhitong.me;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.ResumeExpReq;
import net.sollavan.zhitong.data.result.ResumeDetail;
import net.sollavan.zhitong.data.result.ResumeDetailResult;
import net.sollavan.zhitong.data.result.ResumeExprItem;
import net.sollavan.zhitong.me.contract.ModifyExprContract;
import net.sollavan.zhitong.me.presenter.ModifyExprPresenter;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.register.ResumeSampleInputActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.TimeData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

/**
 * 修改简历 工作经历页面
 */
@Deprecated
public class ModifyExprResumeActivity extends BaseActivity implements ModifyExprContract.View, View.OnClickListener, TextWatcher {

    /**
     * Bundle keys written by the two newBundle overloads and read back in handleIntent.
     */
    private static final String BUNDLE_KEY_RESUME_DETAIL = "BUNDLE_KEY_RESUME_DETAIL";
    private static final String BUNDLE_KEY_RESUME_EXPR_ITEM = "BUNDLE_KEY_RESUME_EXPR_ITEM";
    private static final String BUNDLE_KEY_RESUME_ID = "BUNDLE_KEY_RESUME_ID";
    private static final String BUNDLE_KEY_WORK_ID = "BUNDLE_KEY_WORK_ID";
    private static final String BUNDLE_KEY_IS_WORK = "BUNDLE_KEY_IS_WORK";
    private static final String BUNDLE_KEY_TIPS = "BUNDLE_KEY_TIPS";

    /**
     * Request codes that tell onActivityResult which sub-screen returned a value.
     */
    private static final int REQUEST_CODE_COMPANY = 2;
    private static final int REQUEST_CODE_POSITION = 3;
    private static final int REQUEST_CODE_INDUSTRY = 4;

    /**
     * Builds the bundle for opening by ids only. Because no ResumeDetail is stored, handleIntent
     * switches to editing an existing work entry that loadData must fetch and find by workId.
     */
    public static Bundle newBundle(int resumeId, String workId, boolean isWork, String tips) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_IS_WORK, isWork);
        bundle.putInt(BUNDLE_KEY_RESUME_ID, resumeId);
        bundle.putString(BUNDLE_KEY_WORK_ID, workId);
        bundle.putString(BUNDLE_KEY_TIPS, tips);
        return bundle;
    }

    /**
     * Builds the bundle for a resume that is already loaded. A null item means a new entry is
     * added. No tips are stored, so handleIntent falls back to an empty tips string.
     */
    public static Bundle newBundle(ResumeDetail resumeDetail, ResumeExprItem item,
                                   int resumeId, boolean isWork) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_IS_WORK, isWork);
        bundle.putSerializable(BUNDLE_KEY_RESUME_DETAIL, resumeDetail);
        bundle.putInt(BUNDLE_KEY_RESUME_ID, resumeId);
        bundle.putSerializable(BUNDLE_KEY_RESUME_EXPR_ITEM, item);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);

        // With a null bundle every field keeps its Java default, so isWork is false and isAddNew
        // is false.
        if (bundle != null) {
            mResumeDetail = (ResumeDetail) bundle.getSerializable(BUNDLE_KEY_RESUME_DETAIL);
            exprItem = (ResumeExprItem) bundle.getSerializable(BUNDLE_KEY_RESUME_EXPR_ITEM);
            isWork = bundle.getBoolean(BUNDLE_KEY_IS_WORK);
            resumeId = bundle.getInt(BUNDLE_KEY_RESUME_ID);
            // The empty default lets configExprItemInfo call tips.isEmpty() when the key was never
            // put.
            tips = bundle.getString(BUNDLE_KEY_TIPS, "");

            // A missing ResumeDetail marks the ids-only overload. The entry is always treated as
            // work experience and always edited rather than added.
            if (mResumeDetail == null) {
                isWork = true;
                workId = bundle.getString(BUNDLE_KEY_WORK_ID);
                isAddNew = false;
            } else {
                // With a loaded resume, the presence of an entry decides between modify mode and
                // add mode.
                isAddNew = exprItem == null;
            }
        }
    }

    /**
     * Assigned only in setPresenter, and used by the click handlers, the pickers and loadData.
     */
    private ModifyExprContract.Presenter modifyPresenter;     // 修改经历的Presenter
    private ResumeDetail mResumeDetail;     // 简历完整信息
    private ResumeExprItem exprItem;        // 简历工作经历信息item

    private TextView mTextViewStartTime;    // 开始时间
    private TextView mTextViewEndTime;      // 结束时间
    /**
     * Picked times as millis. Validation and the request use these values, not the displayed text.
     */
    private TimeData mStartTime;
    private TimeData mEndTime;
    private TextView mTextViewCompany;      // 公司名称
    private TextView mTextViewPosition;     // 职位名称
    private TextView mTextViewIndustry;     // 所处行业
    private TextView mTextViewCount;        // 描述字数
    private EditText mEditTextContent;      // 描述内容
    private TextView mTextViewSure;         // 确认按钮
    private Button mButtonDelete;           // 删除
    /**
     * Industries chosen in PickTermsActivity, or the single stored industry seeded by
     * configPickIndustryResult.
     */
    private ArrayList<ItemData> mPickIndustryResult;    // 选中行业结果数据集
    @BindView(R.id.resume_expr_section)
    protected EditText mEditTextSection;
    @BindView(R.id.modify_expr_left_reason)
    protected EditText mEditTextLeftReason;
    @BindView(R.id.modify_expr_leftreason_count_tips)
    protected TextView mTextViewLeftReason;

    @BindView(R.id.resume_expr_scale)
    protected TextView mTextViewComScale;
    @BindView(R.id.resume_expr_scaleContent)
    protected View mViewScaleContent;
    @BindView(R.id.resume_expr_type)
    protected TextView mTextViewComType;
    @BindView(R.id.resume_expr_typeContent)
    protected View mViewTypeContent;
    @BindView(R.id.resume_expr_show_more)
    protected TextView mTextViewShowBtn;    // 展开收起
    @BindView(R.id.resume_expr_show_more_content)
    protected LinearLayout mLinearLayoutMoreContent;
    @BindView(R.id.resume_expr_more)
    protected LinearLayout mLinearLayoutMore;

    @BindView(R.id.tv_tips_modifyExpResumesActivity)
    TextView tvTips;                        // 提示语

    /**
     * Row that opens the industry picker.
     */
    private View mLayoutJobType;            // 行业类别
    /**
     * Chooses addResumeExpr or modifyResumeExpr when the confirm button is tapped.
     */
    private boolean isAddNew;
    private boolean isWork;                 // 是否为工作经历描述、实践经历描述
    /**
     * Entry id from the ids-only bundle, matched against the fetched list in loadData.
     */
    private String workId;
    private int resumeId;
    private String tips;
    /**
     * JSON of the request built in initData. unsavedDialog compares against it to detect edits.
     */
    private String exprItemTemp;

    /**
     * Codes are kept as strings and parsed with Integer.valueOf to preselect the wheel item.
     */
    private String comScale;    // 企业规模code
    private String comType;     // 企业性质code


    /**
     * Uses the resume passed in when present. Otherwise it fetches the resume by resumeId and
     * scans the work list for workId. If no entry matches, exprItem stays null and the form stays
     * empty.
     */
    private void loadData() {
        if (mResumeDetail != null) {
            configExprItemInfo();
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getResumeDetailInfo(String.valueOf(resumeId),
                            new SimpleCallBack<>(this, new ProcessCallBack<ResumeDetailResult>() {
                                @Override
                                public void onProcessResult(ResumeDetailResult resumeDetailResult) {
                                    mResumeDetail = resumeDetailResult.getResumeDetail();
                                    // 筛选WorkInfo
                                    for (ResumeExprItem item : mResumeDetail.getWorkInfoVoList()) {
                                        // The loop does not break, so with duplicate ids the last
                                        // match wins and the form is filled once for each match.
                                        if (item.getId().equals(workId)) {
                                            exprItem = item;
                                            // In this path exprItem is still null until the
                                            // response arrives, so the presenter may hold a null
                                            // id. It is updated here.
                                            modifyPresenter.setExprId(exprItem.getId());
                                            configExprItemInfo();
                                        }
                                    }
                                }
                            }, true));
        }
    }

    /**
     * Switches labels, hint text and the extra company section between work wording (isWork true)
     * and practice or team wording. The extra section is hidden for practice entries.
     */
    public void updateResumeIsWork() {
        TextView company = (TextView) findViewById(R.id.resume_expr_company_label);
        TextView position = (TextView) findViewById(R.id.resume_expr_position_label);
        TextView positionContent = (TextView) findViewById(R.id.resume_expr_positionContent_label);
        if (isWork) {
            company.setText(getResources().getString(R.string.resume_experience_company));
            position.setText(getResources().getString(R.string.resume_experience_position));
            positionContent.setText(getResources().getString(R.string.resume_experience_content));
            mLinearLayoutMoreContent.setVisibility(View.VISIBLE);
            mEditTextContent.setHint("请有侧重的描述您的工作内容，强调自身的功绩。注意分点阐述,多用数据证明~");
        } else {
            company.setText(getResources().getString(R.string.resume_experience_team));
            position.setText(getResources().getString(R.string.resume_experience_student_position));
            positionContent.setText(getResources().getString(R.string.resume_experience_student_content));
            mLinearLayoutMoreContent.setVisibility(View.GONE);
            mEditTextContent.setHint("请有侧重的描述您的实践内容，强调自身的功绩。注意分点阐述，多用数据证明，如有获奖别忘了写。");
        }
    }

    /**
     * Applies the mode labels, then copies the entry into the views. The start and end strings are
     * also parsed back into TimeData so validation compares millis. Tips are shown only when an
     * entry exists.
     */
    private void configExprItemInfo() {
        updateResumeIsWork();
        if (exprItem != null) {
            mTextViewStartTime.setText(exprItem.getBegin());
            mTextViewEndTime.setText(exprItem.getEnd());
            mTextViewCompany.setText(exprItem.getComName());
            mTextViewPosition.setText(exprItem.getJobNameStr());
            mEditTextContent.setText(exprItem.getDescription());
            mTextViewComScale.setText(exprItem.getComScaleStr());
            mTextViewComType.setText(exprItem.getComTypeStr());
            mEditTextSection.setText(exprItem.getSection());
            mEditTextLeftReason.setText(exprItem.getLeftreason());
            // A null or empty industry name shows as an empty string.
            mTextViewIndustry.setText(!TextUtils.isEmpty(exprItem.getComCallingStr()) ? exprItem.getComCallingStr() : "");
            if (!TextUtils.isEmpty(exprItem.getBegin())) {
                // The stored string is parsed with the same format used to display picked times,
                // so the text and the millis describe the same month.
                mStartTime = new TimeData(exprItem.getBegin(), TimeUtils.string2Millis(exprItem.getBegin(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
            }
            if (!TextUtils.isEmpty(exprItem.getEnd())) {
                // The ongoing end marker maps to the current time with the isNow flag.
                // getEndTimeFormat and the end picker both rely on that flag.
                if (exprItem.getEnd().equals("至今")) {
                    mEndTime = new TimeData("至今", System.currentTimeMillis(), true);
                } else {
                    mEndTime = new TimeData(exprItem.getEnd(), TimeUtils.string2Millis(exprItem.getEnd(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
                }
            }
            // The stored codes seed the wheel preselection and are sent back unchanged unless a
            // new value is picked.
            comScale = exprItem.getComScale();
            comType = exprItem.getComType();
            // Delete is offered only when the resume has more than one entry. For example, with a
            // one-entry list the button is not made visible.
            if (mResumeDetail.getWorkInfoVoList() != null
                    && mResumeDetail.getWorkInfoVoList().size() > 1) {
                mButtonDelete.setVisibility(View.VISIBLE);
            }

            // 配置回调初始数据
            configPickIndustryResult(exprItem);
            tvTips.setText(tips);
            tvTips.setVisibility(tips.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds a one-item list from the stored industry code and name. Integer.parseInt requires the
     * code to be numeric. Nothing is seeded when the code is empty.
     */
    private void configPickIndustryResult(ResumeExprItem exprItem) {
        if (exprItem != null && !TextUtils.isEmpty(exprItem.getComCalling())) {
            mPickIndustryResult = new ArrayList<>();
            mPickIndustryResult.add(new ItemData(Integer.parseInt(exprItem.getComCalling()),
                    exprItem.getComCallingStr(), exprItem.getComCallingStr(), -1));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The entry id is null in add mode, and also in the ids-only path before the fetch
        // finishes.
        new ModifyExprPresenter(this, resumeId, exprItem != null ? exprItem.getId() : null);
        // Snapshot of the initial form state, built with the same method unsavedDialog uses, so an
        // untouched form compares equal.
        exprItemTemp = JSONObject.toJSONString(getRequestBeanData());
    }

    /**
     * Finds the views, routes every click and watched text change to this activity, sets the title
     * by mode and loads the data.
     */
    @Override
    public void initView() {
        mTextViewStartTime = (TextView) findViewById(R.id.resume_expr_startTime);
        mTextViewEndTime = (TextView) findViewById(R.id.resume_expr_endTime);
        mTextViewCompany = (TextView) findViewById(R.id.resume_expr_company);
        mTextViewPosition = (TextView) findViewById(R.id.resume_expr_position);
        mEditTextContent = (EditText) findViewById(R.id.modify_expr_work_content);
        mButtonDelete = (Button) findViewById(R.id.modify_expr_delete);
        mTextViewSure = (TextView) findViewById(R.id.head_title_other);
        mTextViewIndustry = (TextView) findViewById(R.id.resume_expr_industry);
        mTextViewCount = (TextView) findViewById(R.id.modify_expr_content_count_tips);
        mLayoutJobType = findViewById(R.id.resume_base_experienceContent);

        View mViewCompany = findViewById(R.id.resume_expr_companyContainer);
        View mViewPosition = findViewById(R.id.resume_expr_positionContainer);
        ImageButton mImageButtonBack = (ImageButton) findViewById(R.id.head_title_back);
        TextView mTextViewTitle = (TextView) findViewById(R.id.head_title_content);

        mTextViewStartTime.setOnClickListener(this);
        mTextViewEndTime.setOnClickListener(this);
        mViewCompany.setOnClickListener(this);
        mViewPosition.setOnClickListener(this);
        mImageButtonBack.setOnClickListener(this);
        mTextViewSure.setOnClickListener(this);
        mButtonDelete.setOnClickListener(this);
        mLayoutJobType.setOnClickListener(this);
        mTextViewShowBtn.setOnClickListener(this);
        mViewScaleContent.setOnClickListener(this);
        mViewTypeContent.setOnClickListener(this);

        // These seven fields share afterTextChanged, which refreshes the description counter and
        // the confirm button state.
        mTextViewStartTime.addTextChangedListener(this);
        mTextViewEndTime.addTextChangedListener(this);
        mTextViewCompany.addTextChangedListener(this);
        mTextViewPosition.addTextChangedListener(this);
        mEditTextContent.addTextChangedListener(this);
        mEditTextSection.addTextChangedListener(this);
        mEditTextLeftReason.addTextChangedListener(this);

        mTextViewTitle.setText(isWork ? "工作经验" : "实践经历");
        mTextViewSure.setText("完成");

        // Runs after all views are found, because configExprItemInfo writes into them.
        loadData();
    }

    /**
     * Keeps the presenter reference and calls bindPresenter on it.
     */
    @Override
    public void setPresenter(ModifyExprContract.Presenter presenter) {
        modifyPresenter = presenter;
        modifyPresenter.bindPresenter();
    }

    /**
     * The text getters return null while the views are still unset.
     */
    @Override
    public String getStartTime() {
        return mTextViewStartTime != null ? mTextViewStartTime.getText().toString() : null;
    }

    @Override
    public long getStartTimeValue() {
        // Returns 0 when no start time has been picked or restored.
        return mStartTime != null ? mStartTime.getTimeValue() : 0L;
    }

    @Override
    public String getEndTime() {
        return mTextViewEndTime != null ? mTextViewEndTime.getText().toString() : null;
    }

    @Override
    public long getEndTimeValue() {
        return mEndTime != null ? mEndTime.getTimeValue() : 0L;
    }

    @Override
    public String getEndTimeFormat() {
        // Returns the ongoing marker only when the end TimeData carries the isNow flag. Otherwise
        // it returns null so the caller formats the millis instead.
        return mEndTime != null && mEndTime.isNow() ? "至今" : null;
    }

    @Override
    public String getCompanyName() {
        return mTextViewCompany != null ? mTextViewCompany.getText().toString() : null;
    }

    @Override
    public String getPositionName() {
        return mTextViewPosition != null ? mTextViewPosition.getText().toString() : null;
    }

    @Override
    public String getPositionContent() {
        // Trimmed, so surrounding whitespace is neither sent nor counted as a change.
        return mEditTextContent != null ? mEditTextContent.getEditableText().toString().trim() : null;
    }

    private String getSection() {
        return mEditTextSection != null ? mEditTextSection.getEditableText().toString().trim() : null;
    }

    private String getLeftReason() {
        return mEditTextLeftReason != null ? mEditTextLeftReason.getEditableText().toString().trim() : null;
    }

    /**
     * Concatenates the ids with no separator. For example, ids 3 and 12 give "312", and a single
     * seeded code gives just that code. No selection gives an empty string.
     */
    @Override
    public String getIndustryValue() {
        StringBuilder industryBuilder = new StringBuilder();
        if (mPickIndustryResult != null) {
            for (ItemData itemData : mPickIndustryResult) {
                industryBuilder.append(String.valueOf(itemData.getId()));
            }
        }
        return industryBuilder.toString();
    }

    /**
     * Checks run in order and the first two failures show a toast. First the end must be later
     * than the start, checked only when both texts are set. Then the description must be non-empty
     * and 10 to 1500 characters long. The final line returns false without a toast when a required
     * field is blank or the times are not increasing.
     */
    @Override
    public boolean verifyExprContent() {
        // Equal values also fail. An end in the same month as the start gives equal millis and
        // triggers the toast.
        if (getEndTimeValue() <= getStartTimeValue()) {
            if (!TextUtils.isEmpty(getStartTime()) && !TextUtils.isEmpty(getEndTime())) {
                showToastTips("结束时间不能早于开始时间");
                return false;
            }
        }

        // This test uses untrimmed text, so whitespace alone passes here. It then fails the regex,
        // because the trimmed length is 0.
        if (TextUtils.isEmpty(mEditTextContent.getEditableText().toString())) {
            showToastTips("描述不能为空");
            return false;
        } else if (!RegexUtils.isMatch("^(.|\\r|\\n){10,1500}$", mEditTextContent.getEditableText().toString().trim())) {
            showToastTips("描述字数应在10-1500字之间");
            return false;
        }

        return !TextUtils.isEmpty(getStartTime())
                && !TextUtils.isEmpty(getEndTime())
                && !TextUtils.isEmpty(getCompanyName())
                && !TextUtils.isEmpty(getPositionContent())
                && !TextUtils.isEmpty(getPositionName())
                && getEndTimeValue() > getStartTimeValue();
    }

    /**
     * Central handler for every listener registered in initView, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.head_title_back:
                unsavedDialog();
                break;
            case R.id.resume_expr_startTime:
                showStartTimeDialog();
                break;
            case R.id.resume_expr_endTime:
                // Without a start time, the start picker opens first. Its callback then opens the
                // end picker, because no end is set either.
                if (mStartTime == null) {
                    showStartTimeDialog();
                } else {
                    showEndTimeDialog();
                }
                break;
            case R.id.resume_expr_companyContainer:
                // Opens the shared text-input screen with the current text, using company or team
                // wording by mode. The result returns under REQUEST_CODE_COMPANY.
                bundle = ResumeSampleInputActivity.newBundle(
                        isWork ? ResumeSampleInputActivity.InputType.COMPANY_NAME :
                                ResumeSampleInputActivity.InputType.TEAM,
                        mTextViewCompany.getText().toString()
                );
                ActivityUtil.startActivityForResult(this, bundle, REQUEST_CODE_COMPANY, ResumeSampleInputActivity.class);
                break;
            case R.id.resume_expr_positionContainer:
                bundle = ResumeSampleInputActivity.newBundle(
                        isWork ? ResumeSampleInputActivity.InputType.POSITION :
                                ResumeSampleInputActivity.InputType.ROLE,
                        mTextViewPosition.getText().toString()
                );
                ActivityUtil.startActivityForResult(this, bundle, REQUEST_CODE_POSITION, ResumeSampleInputActivity.class);
                break;
            case R.id.head_title_other:
                // isAddNew was fixed in handleIntent and selects which presenter call builds and
                // sends the request.
                if (isAddNew) {
                    modifyPresenter.addResumeExpr();
                } else {
                    modifyPresenter.modifyResumeExpr();
                }
                break;
            case R.id.modify_expr_delete:
                showDeleteTipsDialog();
                break;
            case R.id.resume_base_experienceContent:
                // The current selection is passed along so the picker can start from it.
                bundle = PickTermsActivity.newBundle(true, true, mPickIndustryResult);
                ActivityUtil.startActivityForResult(this, bundle, REQUEST_CODE_INDUSTRY, PickTermsActivity.class);
                break;
            case R.id.resume_expr_show_more:
                // Toggles the optional section and flips the button label between expand and
                // collapse.
                if (mLinearLayoutMore.getVisibility() == View.VISIBLE) {
                    mLinearLayoutMore.setVisibility(View.GONE);
                    mTextViewShowBtn.setText("展开");
                } else {
                    mLinearLayoutMore.setVisibility(View.VISIBLE);
                    mTextViewShowBtn.setText("收起");
                }
                break;
            case R.id.resume_expr_scaleContent:
                // Routed through the presenter, which supplies the wheel data via getComScaleData.
                modifyPresenter.showPickScaleDialog();
                break;
            case R.id.resume_expr_typeContent:
                modifyPresenter.showPickComTypeDialog();
                break;
            default:
                break;
        }
    }

    /** 展示删除提示框 */
    private void showDeleteTipsDialog() {
        new SimpleDialog.Builder(getContext())
                .title("是否确定删除?")
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        modifyPresenter.deleteResumeExpr();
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

    @Override
    public void showPickScaleDialog() {
        // Preselects the current scale code, or id 1 when none is set. The picked id becomes the
        // new code and the picked name is displayed.
        SuperWheelDialog pickDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.OTHER_WORD)
                .setItemListData(modifyPresenter.getComScaleData())
                .SetItemPickId(comScale != null ? Integer.valueOf(comScale) : 1)
                .setTitleText("规模")
                .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                    @Override
                    public void OnItemDataClick(ItemData data) {
                        comScale = String.valueOf(data.getId());
                        mTextViewComScale.setText(data.getName());
                    }
                })
                .build();
        // Shows the dialog only if it is not already added. Any exception while showing is printed
        // and swallowed, so the field stays unchanged.
        try {
            if (!pickDialog.isAdded()) {
                pickDialog.show(getSupportFragmentManager(), "scale_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPickComTypeDialog() {
        // Same flow as the scale picker, but for the enterprise-type code and its display name.
        SuperWheelDialog pickDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.OTHER_WORD)
                .setItemListData(modifyPresenter.getComTypeData())
                .SetItemPickId(comType != null ? Integer.valueOf(comType) : 1)
                .setTitleText("企业性质")
                .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                    @Override
                    public void OnItemDataClick(ItemData data) {
                        comType = String.valueOf(data.getId());
                        mTextViewComType.setText(data.getName());
                    }
                })
                .build();
        try {
            if (!pickDialog.isAdded()) {
                pickDialog.show(getSupportFragmentManager(), "comType_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 展示开始日期选择对话框 */
    private void showStartTimeDialog() {
        // Offers months from the 1950 lower bound. It starts at the previous pick, or at January
        // of last year when nothing has been picked.
        SuperWheelDialog pickDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_START)
                .setTitleText("开始时间")
                .setCurrentMaxTime()
                .setMinCalendarTime(getMinTimeData())
                .setCurrentTime(mStartTime == null ?
                        getDefaultTimeData() : mStartTime.getTimeValue())
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData data) {
                        mStartTime = data;
                        mTextViewStartTime.setText(TimeUtils.millis2String(data.getTimeValue(),
                                TimeUtils.DEFAULT_SAMPLE_FORMAT));

                        // Chains straight into the end picker on first entry, so both dates are
                        // set in one pass.
                        if (mEndTime == null) {
                            showEndTimeDialog();
                        }
                    }
                })
                .build();
        try {
            if (!pickDialog.isAdded()) {
                pickDialog.show(getSupportFragmentManager(), "startTime_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * clear() zeroes every field before the year is set, so the result is midnight, 1 January
     * 1950, in the default time zone.
     */
    private long getMinTimeData() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, 1950);
        return calendar.getTimeInMillis();
    }

    /**
     * The year is read before clear() wipes the fields. For example, if the current year is Y, the
     * result is midnight, 1 January of Y-1.
     */
    private long getDefaultTimeData() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.clear();
        calendar.set(Calendar.YEAR, year - 1);
        return calendar.getTimeInMillis();
    }

    /** 展示结束日期选择对话框 */
    private void showEndTimeDialog() {
        // Starts at the previous end, or at the current time. The extra flag preselects the
        // ongoing option when the stored end carries that name.
        SuperWheelDialog pickDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_END)
                .setTitleText("结束时间")
                .setCurrentMaxTime()
                .setMinCalendarTime(getMinTimeData())
                .setCurrentTime(mEndTime == null ? System.currentTimeMillis() :
                        mEndTime.getTimeValue(), mEndTime != null && mEndTime.getTimeName().equals("至今"))
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData data) {
                        mEndTime = data;
                        // The ongoing option is shown as its literal name. Other picks are
                        // formatted with the same pattern as the start time.
                        mTextViewEndTime.setText(data.getTimeName().equals("至今") ? "至今" :
                                TimeUtils.millis2String(data.getTimeValue(),
                                        TimeUtils.DEFAULT_SAMPLE_FORMAT));
                    }
                })
                .build();
        if (!pickDialog.isAdded()) {
            pickDialog.show(getSupportFragmentManager(), "endTime_dialog");
        }
    }

    /**
     * Only RESULT_OK results are handled, and each sub-screen returns its value under
     * "BUNDLE_KEY_RESULT".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_COMPANY && data != null) {
                String content = data.getStringExtra("BUNDLE_KEY_RESULT");
                // An empty returned text leaves the previous company or team name in place.
                if (!TextUtils.isEmpty(content)) {
                    mTextViewCompany.setText(content);
                }
            } else if (requestCode == REQUEST_CODE_POSITION && data != null) {
                String content = data.getStringExtra("BUNDLE_KEY_RESULT");
                if (!TextUtils.isEmpty(content)) {
                    mTextViewPosition.setText(content);
                }
            } else if (requestCode == REQUEST_CODE_INDUSTRY && data != null) {
                // The list is replaced even when empty. The label changes only for a non-empty
                // list, so an empty pick keeps the old label while getIndustryValue returns "".
                mPickIndustryResult = (ArrayList<ItemData>) data.getSerializableExtra("BUNDLE_KEY_RESULT");
                String content = buildIndustryContent();
                if (!TextUtils.isEmpty(content)) {
                    mTextViewIndustry.setText(content);
                }
            }

        }
    }

    /** 组装行业内容 */
    private String buildIndustryContent() {
        StringBuilder contentBuilder = new StringBuilder();
        for (int i = 0; i < mPickIndustryResult.size(); i++) {
            contentBuilder.append(mPickIndustryResult.get(i).getName());
            contentBuilder.append("、");
        }
        if (contentBuilder.toString().length() > 0) {
            return contentBuilder.toString().substring(0, contentBuilder.toString().length() - 1);
        } else {
            return null;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs for every watched field. The description is capped at 1500 characters with the cursor
     * moved to the end. The setText call re-enters this method once, and the second pass finds the
     * text within the limit. Confirm is enabled only when start, end, company, description and
     * position all have text. Section and leave reason are optional.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (mEditTextContent.getEditableText().toString().length() > 1500) {
            mEditTextContent.setText(mEditTextContent.getEditableText().toString().substring(0, 1500));
            mEditTextContent.setSelection(mEditTextContent.getEditableText().toString().length());
        }
        mTextViewCount.setText(Html.fromHtml("<font color=\"#0052FF\">" + mEditTextContent.getEditableText().toString().length() + "</font>/1500"));

        mTextViewSure.setEnabled(isNotInputEmpty(mTextViewStartTime)
                && isNotInputEmpty(mTextViewEndTime)
                && isNotInputEmpty(mTextViewCompany)
                && isNotInputEmpty(mEditTextContent)
                && isNotInputEmpty(mTextViewPosition));
    }

    /**
     * ButterKnife callback that right-aligns the empty section field and left-aligns it once text
     * is typed.
     */
    @OnTextChanged(value = R.id.resume_expr_section,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterSectionTextChanged(Editable editable) {
        boolean isInputEmpty = TextUtils.isEmpty(mEditTextSection.getEditableText().toString().trim());
        mEditTextSection.setGravity(isInputEmpty ? Gravity.RIGHT |
                Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    /**
     * Caps the leave reason at 25 characters and updates its counter. Truncating re-enters this
     * callback once, and the second pass is within the limit.
     */
    @OnTextChanged(value = R.id.modify_expr_left_reason,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterLeftReasonTextChanged(Editable editable) {
        if (mEditTextLeftReason.getEditableText().toString().length() > 25) {
            mEditTextLeftReason.setText(mEditTextLeftReason.getEditableText().toString().substring(0, 25));
            mEditTextLeftReason.setSelection(mEditTextLeftReason.getEditableText().toString().length());
        }
        mTextViewLeftReason.setText(Html.fromHtml("<font color=\"#0052FF\">" + mEditTextLeftReason.getEditableText().toString().length() + "</font>/25"));
    }

    /**
     * A null view counts as filled. EditText is tested first because it is a subclass of TextView.
     */
    private boolean isNotInputEmpty(View view) {
        if (view != null) {
            if (view instanceof EditText) {
                return !TextUtils.isEmpty(((EditText) view).getEditableText().toString());
            } else if (view instanceof TextView) {
                ((TextView) view).getTextColors().getDefaultColor();
                return !TextUtils.isEmpty(((TextView) view).getText().toString());
            }
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_exp_modify;
    }

    /**
     * Creates the work list if it is missing, appends the returned entry, and finishes with the
     * updated resume.
     */
    @Override
    public void addResumeExprCallBack(ResumeExprItem exprItem, int perfectNumber) {
        if (mResumeDetail.getWorkInfoVoList() == null) {
            mResumeDetail.setWorkInfoVoList(new ArrayList<ResumeExprItem>());
        }
        mResumeDetail.getWorkInfoVoList().add(exprItem);
        finishAndCallBackResult(perfectNumber);
    }

    /**
     * Replaces the entry in place by id. If no id matches, the list is left as it is and the
     * screen still finishes.
     */
    @Override
    public void modifyResumeExprCallBack(ResumeExprItem exprItem, int perfectNumber) {
        int pos = findEduPosById();
        if (pos >= 0 && pos < mResumeDetail.getWorkInfoVoList().size()) {
            mResumeDetail.getWorkInfoVoList().set(pos, exprItem);
        }
        finishAndCallBackResult(perfectNumber);
    }

    /**
     * Removes the matching entry when found, then finishes either way.
     */
    @Override
    public void deleteResumeExprCallBack(int perfectNumber) {
        int pos = findEduPosById();
        if (pos >= 0 && pos < mResumeDetail.getWorkInfoVoList().size()) {
            mResumeDetail.getWorkInfoVoList().remove(pos);
        }
        finishAndCallBackResult(perfectNumber);
    }

    /** 根据id查找改变数据在集合中的位置 */
    private int findEduPosById() {
        for (int i = 0; i < mResumeDetail.getWorkInfoVoList().size(); i++) {
            if (mResumeDetail.getWorkInfoVoList().get(i).getId().equals(exprItem.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 返回值并关闭页面
     */
    public void finishAndCallBackResult(int perfectNumber) {
        Intent data = new Intent();
        data.putExtra("BUNDLE_KEY_RESUME_MODIFY_RESULT", mResumeDetail);
        data.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", perfectNumber);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /** 未保存对话框 */
    private void unsavedDialog() {
        if (JSONObject.toJSONString(getRequestBeanData()).equals(exprItemTemp)) {
            LogUtil.takeBehaviorLog("per:app:MyResume:work:quit", "resumeId", String.valueOf(resumeId));
            onBackPressed();
        } else {
            new SimpleDialog.Builder(this)
                    .title("您还未保存，确定退出吗？")
                    .titleGravity(Gravity.CENTER)
                    .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogUtil.takeBehaviorLog("per:app:MyResume:work:quit", "resumeId", String.valueOf(resumeId));
                            dialog.dismiss();
                            onBackPressed();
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
    }

    /**
     * Builds the request from the form. Unpicked times format the 0 fallback value. The end uses
     * the ongoing marker when flagged, and the industry uses the concatenated ids. The scale and
     * type codes are sent as held, possibly null.
     */
    @Override
    public ResumeExpReq getRequestBeanData() {
        String startTime = TimeUtils.date2String(TimeUtils.millis2Date(getStartTimeValue()), TimeUtils.DEFAULT_SAMPLE_FORMAT);
        String endTime = !TextUtils.isEmpty(getEndTimeFormat()) ? getEndTimeFormat() : TimeUtils.date2String(TimeUtils.millis2Date(getEndTimeValue()), TimeUtils.DEFAULT_SAMPLE_FORMAT);
        String comName = getCompanyName();
        String job = getPositionName();
        String content = getPositionContent();
        String industry = getIndustryValue();
        String section = getSection();
        String leaveReason = getLeftReason();
        return new ResumeExpReq(startTime, endTime, comName, job, content,
                industry, comScale, comType, section, leaveReason);
    }
}
