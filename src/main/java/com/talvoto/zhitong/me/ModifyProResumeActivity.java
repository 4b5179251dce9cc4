/*
 * Edits, adds or deletes one project-experience entry of a résumé held in memory. handleIntent
 * reads the résumé detail, the entry and the résumé id from the bundle; a null entry puts the
 * screen in add mode. initData creates the presenter and keeps a JSON snapshot of its request, so
 * the back button can tell whether anything changed. initView wires the views and fills them from
 * the entry, and afterTextChanged enforces the length limits and enables the done button. The
 * presenter reads the fields through the getters and reports success through the callbacks, which
 * update the in-memory list and return it as the activity result.
 */
package com.talvoto.zhitong.me;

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
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.ResumeDetail;
import com.talvoto.zhitong.data.result.ResumeProItem;
import com.talvoto.zhitong.me.contract.ModifyProContract;
import com.talvoto.zhitong.me.presenter.ModifyProPresenter;
import com.talvoto.zhitong.util.TimeUtils;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.talvoto.zhitong.widget.wheel.SuperWheelDialog;
import com.talvoto.zhitong.widget.wheel.data.WheelType;
import com.talvoto.zhitong.widget.wheel.data.source.TimeData;
import com.talvoto.zhitong.widget.wheel.listener.OnItemDataListener;

import java.util.ArrayList;
import java.util.Calendar;

public class ModifyProResumeActivity extends BaseActivity implements View.OnClickListener, TextWatcher, ModifyProContract.View {

    /**
     * Bundle keys shared by newBundle and handleIntent.
     */
    public static final String BUNDLE_KEY_RESUME_DETAIL = "BUNDLE_RESUME_DETAIL";
    public static final String BUNDLE_KEY_RESUME_PRO_ITEM = "BUNDLE_KEY_RESUME_PRO_ITEM";
    public static final String BUNDLE_KEY_RESUME_ID = "BUNDLE_KEY_RESUME_ID";
    private TextView mTextViewStartTime;
    private TextView mTextViewEndTime;
    private TextView mTextViewSure;
    private TextView mTextViewDutyCount;
    private EditText mEditTextProName;
    private TextView mTextViewIntroduceCount;
    private EditText mEditTextDuty;
    private EditText mEditTextIntroduce;
    private Button mButtonDelete;
    /**
     * Set in handleIntent when no entry was passed; onClick uses it to choose between add and
     * modify.
     */
    private boolean isAddNew; //是否添加
    private ResumeDetail mResumeDetail;
    private ResumeProItem proItem;
    private ModifyProContract.Presenter mPresenter;
    private int resumeId;

    /**
     * Picked or loaded times; they stay null until set, and the value getters then report 0.
     */
    private TimeData mStartTime;
    private TimeData mEndTime;

    /**
     * JSON of the presenter's request, taken in initData and compared in unsavedDialog to detect
     * unsaved edits.
     */
    private String jsonTemp;

    /**
     * Builds the extras read by handleIntent; passing a null entry opens the screen in add mode.
     */
    public static Bundle newBundle(ResumeDetail resumeDetail, ResumeProItem eduItem, int resumeId) {
        final Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_RESUME_DETAIL, resumeDetail);
        args.putSerializable(BUNDLE_KEY_RESUME_PRO_ITEM, eduItem);
        args.putInt(BUNDLE_KEY_RESUME_ID, resumeId);
        return args;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            mResumeDetail = (ResumeDetail) bundle.getSerializable(BUNDLE_KEY_RESUME_DETAIL);
            proItem = (ResumeProItem) bundle.getSerializable(BUNDLE_KEY_RESUME_PRO_ITEM);
            resumeId = bundle.getInt(BUNDLE_KEY_RESUME_ID);
            // Assigned only when a bundle is present; otherwise it keeps its default of false.
            isAddNew = (proItem == null);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // Passes the entry id, or null in add mode. The instance is not kept here: mPresenter is
        // assigned only in setPresenter, so the next line depends on the constructor having called
        // it.
        new ModifyProPresenter(this, resumeId, (proItem != null) ? proItem.getId() : null);
        jsonTemp = JSONObject.toJSONString(mPresenter.getResumeProReq());
    }

    @Override
    public void initView() {
        ImageButton imageButtonBack = findViewById(R.id.head_title_back);
        TextView textViewTitle = findViewById(R.id.head_title_content);
        mTextViewSure = findViewById(R.id.head_title_other);
        mTextViewStartTime = findViewById(R.id.resume_pro_startTime);
        mTextViewEndTime = findViewById(R.id.resume_pro_endTime);
        mEditTextProName = findViewById(R.id.resume_pro_proName);
        mEditTextDuty = findViewById(R.id.resume_pro_duty);
        mEditTextIntroduce = findViewById(R.id.resume_pro_introduce);
        mButtonDelete = findViewById(R.id.resume_pro_delete);
        mTextViewDutyCount = findViewById(R.id.resume_pro_duty_count);
        mTextViewIntroduceCount = findViewById(R.id.resume_pro_introduce_count);

        imageButtonBack.setOnClickListener(this);
        mTextViewSure.setOnClickListener(this);
        mButtonDelete.setOnClickListener(this);
        mTextViewStartTime.setOnClickListener(this);
        mTextViewEndTime.setOnClickListener(this);

        mTextViewStartTime.addTextChangedListener(this);
        mTextViewEndTime.addTextChangedListener(this);

        mEditTextIntroduce.addTextChangedListener(this);
        mEditTextDuty.addTextChangedListener(this);
        mEditTextProName.addTextChangedListener(this);

        textViewTitle.setText("项目经验");
        mTextViewSure.setText("完成");

        // The text listeners are already attached, so these setText calls run afterTextChanged and
        // set the counters and the done button.
        configProItemInfo();
    }

    /**
     * Copies an existing entry into the views and parses begin and end with DEFAULT_SAMPLE_FORMAT
     * into TimeData. The literal "至今" end becomes the current time with the third flag true. The
     * delete button is shown only in edit mode.
     */
    private void configProItemInfo() {
        if (proItem != null) {
            mTextViewStartTime.setText(proItem.getBegin());
            mTextViewEndTime.setText(proItem.getEnd());
            mEditTextProName.setText(proItem.getProjectName());
            mEditTextDuty.setText(proItem.getDutyDescribe());
            mEditTextIntroduce.setText(proItem.getProDescribe());
            if (!TextUtils.isEmpty(proItem.getBegin())) {
                mStartTime = new TimeData(proItem.getBegin(), TimeUtils.string2Millis(proItem.getBegin(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
            }
            if (!TextUtils.isEmpty(proItem.getEnd())) {
                // "至今" cannot be parsed as a date, so it is stored with the current time, which
                // verifyInputContent then compares against.
                if (proItem.getEnd().equals("至今")) {
                    mEndTime = new TimeData("至今", System.currentTimeMillis(), true);
                } else {
                    mEndTime = new TimeData(proItem.getEnd(), TimeUtils.string2Millis(proItem.getEnd(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
                }
            }
            mButtonDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                unsavedDialog();
                break;
            case R.id.head_title_other:
                if (isAddNew) {
                    mPresenter.addResumeProItem();
                } else {
                    mPresenter.modifyResumeProItem();
                }
                break;
            case R.id.resume_pro_delete:
                showDeleteTipsDialog();
                break;
            case R.id.resume_pro_endTime:
                // An end time needs a start time. The start picker's callback opens the end picker
                // whenever mEndTime is null, so the user is taken on to it.
                if (mStartTime == null) {
                    showStartTimeDialog();
                } else {
                    showEndTimeDialog();
                }
                break;
            case R.id.resume_pro_startTime:
                showStartTimeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Deletion runs only from the positive button; the negative button just closes the dialog.
     */
    private void showDeleteTipsDialog() {
        new SimpleDialog.Builder(getContext())
                .title("是否确定删除?")
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPresenter.deleteResumeProItem();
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
     * The start picker is bounded from the 1950 minimum to the current time. It opens on the
     * existing start, or on the start of last year. A pick stores the TimeData, shows it
     * formatted, and goes on to the end picker when no end is set.
     */
    private void showStartTimeDialog() {
        SuperWheelDialog dateTimeDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_START)
                .setTitleText("开始时间")
                .setMinCalendarTime(getMinTimeData())
                .setCurrentMaxTime()
                .setCurrentTime(mStartTime == null ? getDefaultTimeData() : mStartTime.getTimeValue())
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData data) {
                        mStartTime = data;
                        mTextViewStartTime.setText(TimeUtils.millis2String(data.getTimeValue(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
                        if (mEndTime == null) {
                            showEndTimeDialog();
                        }
                    }
                })
                .build();
        try {
            // A new dialog instance is built on each call; it is shown only if it is not already
            // attached.
            if (!dateTimeDialog.isAdded()) {
                dateTimeDialog.show(getSupportFragmentManager(), "startTime_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * clear() resets every field, and only the year is set afterwards. For current year Y, the
     * result is midnight on January 1 of Y−1 in the default time zone.
     */
    private long getDefaultTimeData() {
        Calendar cd = Calendar.getInstance();
        int year = cd.get(Calendar.YEAR); // 获取年份
        cd.clear();
        cd.set(Calendar.YEAR, year - 1);
        return cd.getTimeInMillis();
    }

    /**
     * Lower bound for both pickers: the start of 1950, found the same way as getDefaultTimeData.
     */
    private long getMinTimeData() {
        Calendar cd = Calendar.getInstance();
        cd.clear();
        cd.set(Calendar.YEAR, 1950);
        return cd.getTimeInMillis();
    }

    /**
     * Opens on the existing end, or on now. The boolean preselects the "至今" option when the
     * current end is that marker. A pick shows "至今" literally, and any other pick as a formatted
     * date.
     */
    private void showEndTimeDialog() {
        SuperWheelDialog dateTimeDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_END)
                .setTitleText("结束时间")
                .setCurrentMaxTime()
                .setMinCalendarTime(getMinTimeData())
                .setCurrentTime(mEndTime == null ? System.currentTimeMillis() : mEndTime.getTimeValue(), (mEndTime != null && mEndTime.getTimeName().equals("至今")))
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData data) {
                        mEndTime = data;
                        mTextViewEndTime.setText(data.getTimeName().equals("至今") ? "至今" : TimeUtils.millis2String(data.getTimeValue(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
                    }
                })
                .build();
        if (!dateTimeDialog.isAdded()) {
            dateTimeDialog.show(getSupportFragmentManager(), "endTime_dialog");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * One handler serves all five watched views and recomputes everything on each change. Lengths
     * are measured trimmed, but the cut keeps the first 500 or 1500 raw characters. A trimmed
     * length over the limit means the raw text is longer too, so substring cannot go out of range.
     * setText re-enters this method. For example, 520 characters are cut to 500, and the nested
     * pass finds 500 and cuts nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        int dutyLength = mEditTextDuty.getEditableText().toString().trim().length();
        int proDescribeLength = mEditTextIntroduce.getEditableText().toString().trim().length();
        if (dutyLength > 500) {
            mEditTextDuty.setText(mEditTextDuty.getEditableText().toString().substring(0, 500));
            // Moves the caret to the end, because setText would otherwise leave it at the start.
            mEditTextDuty.setSelection(mEditTextDuty.getEditableText().toString().length());
            dutyLength = mEditTextDuty.getEditableText().toString().trim().length();
        }
        if (proDescribeLength > 1500) {
            mEditTextIntroduce.setText(mEditTextIntroduce.getEditableText().toString().substring(0, 1500));
            mEditTextIntroduce.setSelection(mEditTextIntroduce.getEditableText().toString().length());
            proDescribeLength = mEditTextIntroduce.getEditableText().toString().trim().length();
        }
        // Shows the count in orange, followed by the limit, for example "120/500".
        mTextViewDutyCount.setText(Html.fromHtml("<font color=\"#ff8832\">" + dutyLength + "</font>" + "/500"));
        mTextViewIntroduceCount.setText(Html.fromHtml("<font color=\"#ff8832\">" + proDescribeLength + "</font>" + "/1500"));
        // Done is enabled only when all five fields are non-empty and both lengths are within
        // their limits.
        boolean isEnabled = isNotInputEmpty(mTextViewStartTime)
                && isNotInputEmpty(mTextViewEndTime)
                && isNotInputEmpty(mEditTextDuty)
                && isNotInputEmpty(mEditTextProName)
                && isNotInputEmpty(mEditTextIntroduce)
                && dutyLength <= 500
                && proDescribeLength <= 1500;
        mTextViewSure.setEnabled(isEnabled);
    }

    /**
     * EditText is tested first, though both branches read the same text. A null view counts as
     * filled.
     */
    private boolean isNotInputEmpty(View view) {
        if (view != null) {
            if (view instanceof EditText) {
                return !TextUtils.isEmpty(((EditText) view).getEditableText().toString());
            }
            if (view instanceof TextView) {
                return !TextUtils.isEmpty(((TextView) view).getText().toString());
            }
        }
        return true;
    }

    @Override
    public void setPresenter(ModifyProContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public long getStartTimeValue() {
        // 0 when nothing is picked, so with no start and no end verifyInputContent sees 0 >= 0 and
        // rejects the input.
        return (mStartTime != null) ? mStartTime.getTimeValue() : 0;
    }

    @Override
    public long getEndTimeValue() {
        return (mEndTime != null) ? mEndTime.getTimeValue() : 0;
    }

    @Override
    public String getProjectName() {
        // These text getters return null only when initView has not yet bound the views.
        return mEditTextProName != null ? mEditTextProName.getEditableText().toString() : null;
    }

    @Override
    public String getStarTimeContent() {
        return mTextViewStartTime != null ? mTextViewStartTime.getText().toString() : null;
    }

    @Override
    public String getEndTimeContent() {
        return mTextViewEndTime != null ? mTextViewEndTime.getText().toString() : null;
    }

    @Override
    public String getProDescribe() {
        return mEditTextIntroduce != null ? mEditTextIntroduce.getEditableText().toString() : null;
    }

    @Override
    public String getDutyDescribe() {
        return mEditTextDuty != null ? mEditTextDuty.getEditableText().toString() : null;
    }

    @Override
    public void addResumeProCallBack(ResumeProItem eduItem, int perfectNumber) {
        // Creates the list on first use and appends the item returned by the presenter.
        if (mResumeDetail.getProjectInfoVoList() == null) {
            mResumeDetail.setProjectInfoVoList(new ArrayList<ResumeProItem>());
        }
        mResumeDetail.getProjectInfoVoList().add(eduItem);
        finishAndCallBackResult(perfectNumber);
    }

    @Override
    public void modifyResumeProCallBack(ResumeProItem eduItem, int perfectNumber) {
        // Replaces the entry at the position whose id matches the edited entry.
        int pos = findEduPosById();
        if (pos < mResumeDetail.getProjectInfoVoList().size()) {
            mResumeDetail.getProjectInfoVoList().set(pos, eduItem);
        }
        finishAndCallBackResult(perfectNumber);
    }

    @Override
    public void deleteResumeProCallBack(int perfectNumber) {
        int pos = findEduPosById();
        if (pos < mResumeDetail.getProjectInfoVoList().size()) {
            mResumeDetail.getProjectInfoVoList().remove(pos);
        }
        finishAndCallBackResult(perfectNumber);
    }

    /**
     * Linear search comparing each id with proItem's id via equals. It relies on proItem being
     * set, that is, edit mode. Returns the first match, or -1.
     */
    private int findEduPosById() {
        for (int i = 0; i < mResumeDetail.getProjectInfoVoList().size(); i++) {
            if (mResumeDetail.getProjectInfoVoList().get(i).getId().equals(proItem.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the updated résumé and the perfect number with RESULT_OK, then closes the screen.
     */
    public void finishAndCallBackResult(int perfectNumber) {
        Intent data = new Intent();
        data.putExtra("BUNDLE_KEY_RESUME_MODIFY_RESULT", mResumeDetail);
        data.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", perfectNumber);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_project_modify;
    }


    /**
     * The start must be strictly earlier than the end. Picking the same value for both gives equal
     * millis, which is rejected with the toast.
     */
    @Override
    public boolean verifyInputContent() {
        if (getStartTimeValue() >= getEndTimeValue()) {
            showToastTips("结束时间不能早于开始时间");
            return false;
        } else {
            return true;
        }
    }

    private void unsavedDialog() {
        // If the serialized request still equals the snapshot, the screen closes without asking;
        // otherwise the user must confirm leaving.
        if (JSONObject.toJSONString(mPresenter.getResumeProReq()).equals(jsonTemp)) {
            onBackPressed();
        } else {
            new SimpleDialog.Builder(ModifyProResumeActivity.this)
                    .title("您还未保存，确定退出吗？")
                    .titleGravity(Gravity.CENTER)
                    .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            onBackPressed();
                        }
                    })
                    .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }
}
