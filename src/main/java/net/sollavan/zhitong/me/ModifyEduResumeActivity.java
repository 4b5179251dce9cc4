/*
 * Lets the user add, edit or delete one education entry of a resume. The entry is dates, school,
 * degree, major and a free-text activity field capped at 1500 characters. handleIntent picks the
 * mode from the Bundle. initData builds the presenter and snapshots its request data as JSON.
 * initView wires the widgets and either fills them from the passed ResumeDetail or fetches the
 * resume first. The presenter pulls field values back through the View getters below, validates
 * with verifyEduContent, and reports success through the add/modify/delete callbacks. Those
 * callbacks patch the local ResumeDetail and return it as the activity result.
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

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ResumeDetail;
import net.sollavan.zhitong.data.result.ResumeDetailResult;
import net.sollavan.zhitong.data.result.ResumeEduItem;
import net.sollavan.zhitong.me.contract.ModifyEduContract;
import net.sollavan.zhitong.me.presenter.ModifyEduPresenter;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.register.ResumeSampleInputActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.TimeData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

/**
 * 修改教育经历
 */
public class ModifyEduResumeActivity extends BaseActivity implements View.OnClickListener, TextWatcher, ModifyEduContract.View {

    /**
     * Keys shared with callers: the first three serve the edit/add Bundle, and
     * BUNDLE_KEY_RESUME_ID plus BUNDLE_KEY_EDU_ID serve the fetch-by-id Bundle.
     */
    public final static String BUNDLE_KEY_RESUME_DETAIL = "BUNDLE_KEY_RESUME_DETAIL";
    public final static String BUNDLE_KEY_RESUME_EDU_INFO = "BUNDLE_KEY_RESUME_EDU_INFO";
    public final static String BUNDLE_KEY_RESUME_ID = "BUNDLE_KEY_RESUME_ID";
    public final static String BUNDLE_KEY_EDU_ID = "BUNDLE_KEY_EDU_ID";
    /**
     * Private because only newBundle(int, String, String) writes it; handleIntent reads it with an
     * empty-string default.
     */
    private final static String BUNDLE_KEY_TIPS = "BUNDLE_KEY_TIPS";
    /**
     * Request codes that onActivityResult uses to tell a returned school name from a returned
     * major.
     */
    private final static int REQUEST_CODE_COLLEGE = 5;
    private final static int REQUEST_CODE_PROFESSION = 6;

    /**
     * Banner text shown above the form; initView hides the banner when this is empty.
     */
    private String tips;

    /**
     * Entry being edited; null when adding, and also null in fetch mode until loadData finds the
     * matching id.
     */
    private ResumeEduItem resumeEduItem;
    /**
     * Chosen degree; only its id is set when filled from an existing entry, and ids of 2 or less
     * mean no major is required.
     */
    private ItemData degreeItem;
    /**
     * Picked start and end times; mEndTime is flagged as "now" when the entry ends with "至今".
     */
    private TimeData mStartTime;
    private TimeData mEndTime;
    private TextView mTextViewStartTime;
    private TextView mTextViewEndTime;
    private TextView mTextViewCollege;
    private TextView mTextViewEduction;
    private TextView mTextViewProfession;
    private TextView mTextViewCountTips;
    private TextView mTextViewSure;
    private EditText mEditTextSchoolExpr;
    private ResumeDetail mResumeDetail;
    private TextView mTextViewProfessLabel;
    private Button mButtonDeleteEdu;
    private ModifyEduContract.Presenter modifyEduPresenter;
    /**
     * True only when a ResumeDetail was passed without an entry; it decides whether "完成" adds or
     * modifies.
     */
    private boolean isAddNew;
    /**
     * Entry id to look up after fetching the resume; set only when no ResumeDetail was passed.
     */
    private String eduId;
    private int resumeId;

    @BindView(R.id.resume_edu_title_tip)
    TextView mTextViewTitleTip;

    @BindView(R.id.tv_tips_modifyEduResumesActivity)
    TextView tvTips;

    private LinearLayout mProfessionContainer;

    /**
     * Bundle for editing (non-null resumeEduItem) or adding (null resumeEduItem) within an already
     * loaded resume.
     */
    public static Bundle newBundle(ResumeDetail resumeDetail, int resumeId, ResumeEduItem resumeEduItem) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(BUNDLE_KEY_RESUME_DETAIL, resumeDetail);
        mBundle.putInt(BUNDLE_KEY_RESUME_ID, resumeId);
        mBundle.putSerializable(BUNDLE_KEY_RESUME_EDU_INFO, resumeEduItem);
        return mBundle;
    }

    /**
     * Bundle for editing by id: the resume is fetched in loadData, and the third argument becomes
     * the banner tip text.
     */
    public static Bundle newBundle(int resumeId, String id, String edu) {
        Bundle mBundle = new Bundle();

        mBundle.putInt(BUNDLE_KEY_RESUME_ID, resumeId);
        mBundle.putString(BUNDLE_KEY_EDU_ID, id);
        mBundle.putString(BUNDLE_KEY_TIPS, edu);

        return mBundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            mResumeDetail = (ResumeDetail) bundle.getSerializable(BUNDLE_KEY_RESUME_DETAIL);
            resumeEduItem = (ResumeEduItem) bundle.getSerializable(BUNDLE_KEY_RESUME_EDU_INFO);
            resumeId = bundle.getInt(BUNDLE_KEY_RESUME_ID);
            // Add mode is inferred from a missing entry, but it is cancelled below when there is
            // no ResumeDetail either, because that case means "fetch and edit by eduId".
            isAddNew = resumeEduItem == null;
            if (mResumeDetail == null) {
                isAddNew = false;
                eduId = bundle.getString(BUNDLE_KEY_EDU_ID);
            }
            // Defaulting to "" keeps tips.isEmpty() in initView from failing when the key is
            // absent.
            tips = bundle.getString(BUNDLE_KEY_TIPS, "");
        }
    }

    /**
     * With a ResumeDetail in hand the form is filled at once; otherwise the whole resume is
     * fetched and the entry located by eduId.
     */
    private void loadData() {
        if (mResumeDetail != null) {
            configEduInfo();
            return;
        }

        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeDetailInfo(String.valueOf(resumeId), new SimpleCallBack<ResumeDetailResult>(this,
                new ProcessCallBack<ResumeDetailResult>() {
                    @Override
                    public void onProcessResult(ResumeDetailResult result) {
                        mResumeDetail = result.getResumeDetail();
                        for (ResumeEduItem resumeEduItem : mResumeDetail.getEducationInfoVoList()) {
                            // Ids are compared with equals on the server item, so a null eduId
                            // never matches and the form stays empty.
                            if (resumeEduItem.getId().equals(eduId)) {
                                ModifyEduResumeActivity.this.resumeEduItem = resumeEduItem;
                                if (null != modifyEduPresenter) {
                                    // The presenter is told the entry id only now, since initData
                                    // built it with "" in fetch mode. The JSON snapshot is then
                                    // retaken so the loaded values do not count as unsaved changes
                                    // in unsavedDialog.
                                    modifyEduPresenter.setEduId(ModifyEduResumeActivity.this.resumeEduItem.getId());
                                    configEduInfo();
                                    jsonTemp = JSONObject.toJSONString(modifyEduPresenter.getResumeEduRequestData());
                                }
                            }
                        }
                    }
                }, true));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The presenter is not kept in a local. The next line reads modifyEduPresenter, which only
        // setPresenter assigns in this class.
        if (isAddNew) {
            new ModifyEduPresenter(this, resumeId);
        } else {
            new ModifyEduPresenter(this, resumeId, resumeEduItem == null ? "" : resumeEduItem.getId());
        }
        // Baseline for change detection: unsavedDialog compares the current request JSON against
        // this string.
        jsonTemp = JSONObject.toJSONString(modifyEduPresenter.getResumeEduRequestData());
    }

    @Override
    public void initView() {
        //标题栏
        TextView mTextViewTitle = (TextView) findViewById(R.id.head_title_content);
        ImageButton mImageButtonBack = (ImageButton) findViewById(R.id.head_title_back);
        mTextViewSure = (TextView) findViewById(R.id.head_title_other);

        mTextViewStartTime = (TextView) findViewById(R.id.resume_edu_startTime);
        mTextViewEndTime = (TextView) findViewById(R.id.resume_edu_endTime);
        mTextViewCollege = (TextView) findViewById(R.id.resume_edu_collegeName);
        mTextViewEduction = (TextView) findViewById(R.id.resume_edu_eduction);
        mTextViewProfession = (TextView) findViewById(R.id.resume_edu_profession);
        mTextViewProfessLabel = (TextView) findViewById(R.id.resume_edu_professionLabel);
        mEditTextSchoolExpr = (EditText) findViewById(R.id.modify_edu_school_expr);
        mButtonDeleteEdu = (Button) findViewById(R.id.modify_resume_delete_edu);
        mTextViewCountTips = (TextView) findViewById(R.id.modify_resume_edu_count_tips);

        View mViewCollegeNameContainer = findViewById(R.id.resume_edu_collegeContainer);
        View mViewEductionContainer = findViewById(R.id.resume_edu_eductionContainer);
        mProfessionContainer = (LinearLayout) findViewById(R.id.resume_edu_professionContainer);

        mTextViewStartTime.setOnClickListener(this);
        mTextViewEndTime.setOnClickListener(this);
        mViewCollegeNameContainer.setOnClickListener(this);
        mViewEductionContainer.setOnClickListener(this);
        mProfessionContainer.setOnClickListener(this);
        mImageButtonBack.setOnClickListener(this);
        mButtonDeleteEdu.setOnClickListener(this);
        mTextViewSure.setOnClickListener(this);

        // Every field change runs afterTextChanged, which recomputes whether "完成" is enabled.
        mTextViewStartTime.addTextChangedListener(this);
        mTextViewEndTime.addTextChangedListener(this);
        mTextViewCollege.addTextChangedListener(this);
        mTextViewEduction.addTextChangedListener(this);
        mTextViewProfession.addTextChangedListener(this);
        mEditTextSchoolExpr.addTextChangedListener(this);

        mTextViewTitle.setText("教育经历");
        mTextViewSure.setText("完成");
        tvTips.setText(tips);
        tvTips.setVisibility(tips.isEmpty() ? View.GONE : View.VISIBLE);

        // Runs after all views are bound because configEduInfo writes into them.
        loadData();
    }

    /**
     * Copies resumeEduItem into the widgets and rebuilds the picker state (mStartTime, mEndTime,
     * degreeItem) so the dialogs open on the saved values. Callers reach it only once
     * mResumeDetail is set.
     */
    private void configEduInfo() {

        if (resumeEduItem != null) {
            mTextViewStartTime.setText(resumeEduItem.getBegin());
            mTextViewEndTime.setText(resumeEduItem.getEnd());
            mTextViewCollege.setText(resumeEduItem.getSchoolName());
            mTextViewEduction.setText(resumeEduItem.getDegreeStr());
            mTextViewProfession.setText(resumeEduItem.getSpeciality());
            mEditTextSchoolExpr.setText(resumeEduItem.getAssociationActivity());

            // An end of "至今" has no year to parse, so it takes the current time in that case.
            if (!TextUtils.isEmpty(resumeEduItem.getBegin())) {
                // Begin and end strings are parsed with TimeUtils' DEFAULT_SAMPLE_FORMAT_YYYY
                // pattern to get the millis the pickers and verifyEduContent compare.
                mStartTime = new TimeData(resumeEduItem.getBegin(), TimeUtils.string2Millis(resumeEduItem.getBegin(), TimeUtils.DEFAULT_SAMPLE_FORMAT_YYYY));
            }
            if (!TextUtils.isEmpty(resumeEduItem.getEnd()) && !resumeEduItem.getEnd().equals("至今")) {
                mEndTime = new TimeData(resumeEduItem.getEnd(), TimeUtils.string2Millis(resumeEduItem.getEnd(), TimeUtils.DEFAULT_SAMPLE_FORMAT_YYYY));
            } else if ("至今".equals(resumeEduItem.getEnd())) {
                mEndTime = new TimeData("至今", System.currentTimeMillis(), true);
            }

            // Only the id is filled; the name comes from getDegreeStr in the text field above.
            degreeItem = new ItemData();
            degreeItem.setId(resumeEduItem.getDegree());

            // The delete button appears only when the resume holds more than one education entry,
            // so the last one cannot be deleted from here.
            if (mResumeDetail.getEducationInfoVoList() != null && mResumeDetail.getEducationInfoVoList().size() > 1) {
                mButtonDeleteEdu.setVisibility(View.VISIBLE);
            }

            // Applies the major rules for the saved degree, then syncs the "完成" button state.
            handleSpecialities(resumeEduItem.getDegree());
            isCanSubmit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                unsavedDialog();
                break;
            case R.id.head_title_other:
                // The presenter performs the add or the modify; on success it calls
                // addResumeEduCallBack or modifyResumeEduCallBack.
                if (isAddNew) {
                    modifyEduPresenter.addResumeEduItem();
                } else {
                    modifyEduPresenter.modifyResumeEduItem();
                }
                break;
            case R.id.modify_resume_delete_edu:
                showDeleteTipsDialog();
                break;
            case R.id.resume_edu_startTime:
                showStartTimeDialog();
                break;
            case R.id.resume_edu_professionContainer:
                ActivityUtil.startActivityForResult(this, ResumeSampleInputActivity.newBundle(ResumeSampleInputActivity.InputType.PROFESSION, mTextViewProfession.getText().toString()), REQUEST_CODE_PROFESSION, ResumeSampleInputActivity.class);
                break;
            // Without a start time the start picker opens instead; its listener then opens the end
            // picker if no end is set, chaining both picks.
            case R.id.resume_edu_endTime:
                if (mStartTime == null) {
                    showStartTimeDialog();
                } else {
                    showEndTimeDialog();
                }
                break;
            case R.id.resume_edu_eductionContainer:
                // The presenter loads the degree list and is expected to answer through
                // showEductionDialog.
                modifyEduPresenter.getOtherDataRepository();
                break;
            case R.id.resume_edu_collegeContainer:
                ActivityUtil.startActivityForResult(this, ResumeSampleInputActivity.newBundle(ResumeSampleInputActivity.InputType.COLLEGE_NAME, mTextViewCollege.getText().toString()), REQUEST_CODE_COLLEGE, ResumeSampleInputActivity.class);
                break;
        }
    }

    /**
     * Confirms before calling deleteResumeEduItem; success comes back through
     * deleteResumeEduCallBack.
     */
    private void showDeleteTipsDialog() {
        new SimpleDialog.Builder(getContext()).title("是否确定删除?").withPositiveContent("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                modifyEduPresenter.deleteResumeEduItem();
            }
        }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Start-time wheel bounded from getMinTimeData up to the current time, preset to the chosen
     * start or the default start.
     */
    private void showStartTimeDialog() {

        SuperWheelDialog mStartDialog = new SuperWheelDialog.Builder().setType(WheelType.TIME_START).setTitleText("开始时间").setMinCalendarTime(getMinTimeData()).setCurrentMaxTime().setCurrentTime(mStartTime == null ? getDefaultTimeData() : mStartTime.getTimeValue())
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData timeData) {
                        mStartTime = timeData;
                        mTextViewStartTime.setText(TimeUtils.millis2String(timeData.getTimeValue(), TimeUtils.DEFAULT_SAMPLE_FORMAT_YYYY));
                        // After a first start pick the end picker follows automatically; later
                        // re-picks leave an existing end alone.
                        if (mEndTime == null) showEndTimeDialog();
                    }
                }).build();
        // show is guarded by isAdded, and any exception from it is printed rather than crashing
        // the screen.
        try {
            if (!mStartDialog.isAdded())
                mStartDialog.show(getSupportFragmentManager(), "startTime_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取默认的开始时间
     */
    private long getDefaultTimeData() {
        // clear() zeroes every field, so with Calendar's 0-based months this yields 1 September
        // 2014, 00:00 local time.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, 2014);
        calendar.set(Calendar.MONTH, 8);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取默认的毕业时间
     */
    private long getDefaultGraduateTime() {

        // With no start the end picker opens on today.
        if (mStartTime == null) return System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mStartTime.getTimeValue());
        // A start of 1 Sep 2014 plus 3 years with month 6 (July) gives 1 Jul 2017. The day and
        // time of the start are kept.
        calendar.add(Calendar.YEAR, 3);
        calendar.set(Calendar.MONTH, 6);
        return calendar.getTimeInMillis();
    }


    /**
     * 获取最小可选的时间
     */
    private long getMinTimeData() {
        // After clear(), only the year is set, giving 1 January 1950, 00:00 local time.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, 1950);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取最大可选的时间
     */
    private long getMaxTimeData() {
        // Not cleared, so this is the current moment six years ahead, letting the end time be an
        // expected future graduation.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 6);
        return calendar.getTimeInMillis();
    }

    /**
     * 选择结束时间
     */
    private void showEndTimeDialog() {
        // The second argument of setCurrentTime is true only when the saved end is "至今", so the
        // wheel can start on that choice.
        SuperWheelDialog mEndDialog = new SuperWheelDialog.Builder().setType(WheelType.TIME_START).setTitleText("结束时间").setMinCalendarTime(getMinTimeData()).setMaxCalendarTime(getMaxTimeData())
                .setCurrentTime(mEndTime == null ? getDefaultGraduateTime() : mEndTime.getTimeValue(), mEndTime != null && mEndTime.getTimeName().equals("至今")).setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData timeData) {
                        mEndTime = timeData;
                        // The "至今" label is kept verbatim; any other pick is formatted with the
                        // same pattern configEduInfo parses.
                        mTextViewEndTime.setText(timeData.getTimeName().equals("至今") ? "至今" : TimeUtils.millis2String(timeData.getTimeValue(), TimeUtils.DEFAULT_SAMPLE_FORMAT_YYYY));
                    }
                }).build();
        if (!mEndDialog.isAdded())
            mEndDialog.show(getSupportFragmentManager(), "endTime_dialog");
    }


    @Override
    public void showEductionDialog() {
        // The wheel preselects the current degree id, or 0 when none is chosen yet.
        SuperWheelDialog mEductionDialog = new SuperWheelDialog.Builder().setType(WheelType.OTHER_WORD).setTitleText("选择学历").SetItemPickId(degreeItem == null ? 0 : degreeItem.getId())
                .setItemListData(modifyEduPresenter.getItemListData()).setOnItemClickListener(new OnItemDataListener<ItemData>() {
                    @Override
                    public void OnItemDataClick(ItemData itemData) {
                        degreeItem = itemData;
                        mTextViewEduction.setText(itemData.getName());
                        handleSpecialities(itemData.getId());
                        // The major row is clickable only for degree ids above 2, matching
                        // handleSpecialities and the submit checks.
                        mProfessionContainer.setEnabled(degreeItem != null && degreeItem.getId() > 2);
                        isCanSubmit();
                    }
                }).build();
        try {
            if (!mEductionDialog.isAdded())
                mEductionDialog.show(getSupportFragmentManager(), "eduction_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Degree ids of 2 or less need no major. Clearing the major text fires afterTextChanged, which
     * rechecks the submit state.
     */
    private void handleSpecialities(int id) {
        if (id <= 2) {
            mTextViewProfessLabel.setEnabled(false);
            mTextViewProfession.setText("");
            mTextViewTitleTip.setVisibility(View.INVISIBLE);
        } else {
            mTextViewProfessLabel.setEnabled(true);
            mTextViewTitleTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. An empty returned string also leaves the field
        // unchanged, so cancelling keeps the previous value.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_CODE_COLLEGE && data != null) {

                String result = data.getStringExtra("BUNDLE_KEY_RESULT");
                if (!TextUtils.isEmpty(result)) {
                    mTextViewCollege.setText(result);
                }

            } else if (requestCode == REQUEST_CODE_PROFESSION && data != null) {

                String result = data.getStringExtra("BUNDLE_KEY_RESULT");
                if (!TextUtils.isEmpty(result)) {
                    mTextViewProfession.setText(result);
                }

            }
        }
    }

    @Override
    public void showToastTips(CharSequence charSequence) {
        // Empty messages are dropped so the presenter can pass blank text without a blank toast.
        if (!TextUtils.isEmpty(charSequence)) {
            ToastUtil.showShort(charSequence);
        }
    }

    /**
     * These getters feed the presenter's request. Each returns null while its view is not yet
     * bound, and 0 for a time not yet picked.
     */
    @Override
    public String getStartTime() {
        return mTextViewStartTime != null ? mTextViewStartTime.getText().toString() : null;
    }

    @Override
    public long getStartTimeValue() {
        return mStartTime != null ? mStartTime.getTimeValue() : 0;
    }

    @Override
    public String getEndTime() {
        return mTextViewEndTime != null ? mTextViewEndTime.getText().toString() : null;
    }

    @Override
    public long getEndTimeValue() {
        return mEndTime != null ? mEndTime.getTimeValue() : 0;
    }

    @Override
    public String getEndTimeFormatValue() {
        // Returns "至今" only for an ongoing entry and null otherwise, so the presenter can tell
        // "now" apart from a real end date.
        return mEndTime != null && mEndTime.isNow() ? "至今" : null;
    }

    @Override
    public String getCollegeName() {
        return mTextViewCollege != null ? mTextViewCollege.getText().toString() : null;
    }

    @Override
    public String getEductionName() {
        return mTextViewEduction != null ? mTextViewEduction.getText().toString() : null;
    }

    @Override
    public String getProfessionName() {
        return mTextViewProfession != null ? mTextViewProfession.getText().toString() : null;
    }

    @Override
    public String getSchoolActivity() {
        return mEditTextSchoolExpr != null ? mEditTextSchoolExpr.getEditableText().toString() : null;
    }

    @Override
    public int getDegreeValue() {
        // Falls back to the saved entry's degree, then 0, when nothing was picked.
        return degreeItem != null ? degreeItem.getId() : resumeEduItem != null ? resumeEduItem.getDegree() : 0;
    }

    @Override
    public boolean verifyEduContent() {

        // The toast is shown only when both dates are filled but misordered; the return below
        // still rejects this case. Example: start and end both 2014 give equal millis, so the
        // toast appears and the method returns false.
        if (getEndTimeValue() <= getStartTimeValue() && !TextUtils.isEmpty(getStartTime()) && !TextUtils.isEmpty(getEndTime())) {
            showToastTips("结束时间不能早于开始时间");
        }
        // Stricter than isCanSubmit: it also requires the end to be strictly later than the start
        // in millis.
        return !TextUtils.isEmpty(getStartTime()) && !TextUtils.isEmpty(getEndTime()) && !TextUtils.isEmpty(getCollegeName())
                && !TextUtils.isEmpty(getEductionName()) && degreeItem != null

                && (degreeItem.getId() <= 2 || (degreeItem.getId() > 2 && !TextUtils.isEmpty(getProfessionName())))
                && getEndTimeValue() > getStartTimeValue();
    }

    @Override
    public void setPresenter(ModifyEduContract.Presenter presenter) {
        modifyEduPresenter = presenter;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_edu_modify;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Every watched field lands here, so the button state is refreshed for all of them, not
        // just the activity text.
        isCanSubmit();

        // Counts trimmed characters, so leading and trailing spaces are not counted.
        int mCount = mEditTextSchoolExpr.getEditableText().toString().trim().length();

        // On overflow the text is cut to 1500 and the caret moved to the end. setText fires this
        // method again, and that second pass updates the counter. Example: 1600 characters become
        // 1500, showing "1500/1500".
        if (mCount > 1500) {
            mEditTextSchoolExpr.setText(mEditTextSchoolExpr.getEditableText().toString().substring(0, 1500));
            mEditTextSchoolExpr.setSelection(mEditTextSchoolExpr.getEditableText().toString().length());
            return;
        }

        // Renders the current count in blue ahead of the fixed "/1500" limit.
        mTextViewCountTips.setText(Html.fromHtml("<font color=\"#0052FF\">" + mCount + "</font>" + "/1500"));
    }

    @Override
    public void addResumeEduCallBack(ResumeEduItem resumeEduItem, int percent) {
        // Appends the saved entry locally, creating the list when the resume has none, so the
        // caller gets the updated resume without refetching.
        if (mResumeDetail.getEducationInfoVoList() != null) {
            mResumeDetail.getEducationInfoVoList().add(resumeEduItem);
        } else {
            ArrayList<ResumeEduItem> educationInfoVoList = new ArrayList<>();
            educationInfoVoList.add(resumeEduItem);
            mResumeDetail.setEducationInfoVoList(educationInfoVoList);
        }

        finishAndCallBackResult(percent);
    }

    @Override
    public void modifyResumeEduCallBack(ResumeEduItem resumeEduItem, int percent) {

        // Replaces the entry in place at the index found by id; the caller receives the whole
        // patched resume.
        int pos = findEduPosById();

        if (pos < mResumeDetail.getEducationInfoVoList().size()) {
            mResumeDetail.getEducationInfoVoList().set(pos, resumeEduItem);
        }

        finishAndCallBackResult(percent);
    }

    private int findEduPosById() {
        // Returns the first index whose id matches resumeEduItem's id, or -1 when none matches.
        int pos = -1;
        for (int i = 0; i < mResumeDetail.getEducationInfoVoList().size(); i++) {
            if (mResumeDetail.getEducationInfoVoList().get(i).getId().equals(resumeEduItem.getId())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    @Override
    public void deleteResumeEduCallBack(int percent) {
        // Removes the matched entry locally before handing the resume back.
        int pos = findEduPosById();
        if (pos < mResumeDetail.getEducationInfoVoList().size()) {
            mResumeDetail.getEducationInfoVoList().remove(pos);
        }
        finishAndCallBackResult(percent);
    }

    /**
     * Returns the patched resume and the presenter's percent value to the caller under fixed keys,
     * then closes the screen.
     */
    public void finishAndCallBackResult(int percent) {
        Intent data = new Intent();
        data.putExtra("BUNDLE_KEY_RESUME_MODIFY_RESULT", mResumeDetail);
        data.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", percent);
        setResult(RESULT_OK, data);
        finish();
    }


    /**
     * JSON snapshot of the presenter's request data, taken in initData and retaken after a fetch;
     * unsavedDialog compares against it.
     */
    private String jsonTemp;

    /**
     * Enables "完成" once start, end, school and degree are filled, plus the major when the degree
     * id is above 2. Date order is checked only in verifyEduContent.
     */
    private boolean isCanSubmit() {
        boolean canPost =
                isNotInputEmpty(mTextViewStartTime)
                        && isNotInputEmpty(mTextViewEndTime)
                        && isNotInputEmpty(mTextViewCollege)
                        && isNotInputEmpty(mTextViewEduction)
                        && degreeItem != null
                                && (degreeItem.getId() <= 2 || (degreeItem.getId() > 2 && isNotInputEmpty(mTextViewProfession)));
        mTextViewSure.setEnabled(canPost);
        return canPost;
    }

    /**
     * A null view counts as filled. EditText is tested first because it is also a TextView.
     */
    private boolean isNotInputEmpty(View view) {
        if (view != null) {
            if (view instanceof EditText) {
                return !TextUtils.isEmpty(((EditText) view).getEditableText().toString());
            } else if (view instanceof TextView) {
                TextView mTextView = (TextView) view;
                mTextView.getTextColors().getDefaultColor();
                return !TextUtils.isEmpty(mTextView.getText().toString());
            }
        }
        return true;
    }

    /**
     * 未保存提示
     */
    private void unsavedDialog() { // 返回时判断内容是否有修改
        // Leaves directly when the request data still serialises to the snapshot; otherwise asks
        // before discarding. The quit event is logged on both exit paths.
        if (JSONObject.toJSONString(modifyEduPresenter.getResumeEduRequestData()).equals(jsonTemp)) {
            LogUtil.takeBehaviorLog("per:app:MyResume:education:quit", "resumeId", String.valueOf(resumeId));
            onBackPressed();
        } else {
            new SimpleDialog.Builder(this).title("您还未保存，确定退出吗？").titleGravity(Gravity.CENTER).withPositiveContent("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogUtil.takeBehaviorLog("per:app:MyResume:education:quit", "resumeId", String.valueOf(resumeId));
                    dialog.dismiss();
                    onBackPressed();
                }
            }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }
}
