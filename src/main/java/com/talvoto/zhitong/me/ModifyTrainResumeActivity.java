/*
 * Edits one training-experience entry of a resume: it adds a new entry, or changes or deletes an
 * existing one. The launch bundle supplies the resume, an optional existing entry and the resume
 * id, and a missing entry selects add mode. The presenter reads the form through the getter
 * methods. The three callback methods patch the in-memory resume's training list and return it
 * with the completion rate as the activity result. Dates are picked with wheel dialogs, and a JSON
 * snapshot of the request data taken at start decides whether leaving needs a confirmation.
 */
package com.talvoto.zhitong.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSONObject;
import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.ResumeDetail;
import com.talvoto.zhitong.data.result.ResumeTrainItem;
import com.talvoto.zhitong.me.contract.ModifyTrainContract;
import com.talvoto.zhitong.me.presenter.ModifyTrainPresenter;
import com.talvoto.zhitong.util.TimeUtils;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.talvoto.zhitong.widget.wheel.SuperWheelDialog;
import com.talvoto.zhitong.widget.wheel.data.WheelType;
import com.talvoto.zhitong.widget.wheel.data.source.TimeData;
import com.talvoto.zhitong.widget.wheel.listener.OnItemDataListener;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * desc   : 简历编辑培训经历
 */
public class ModifyTrainResumeActivity extends BaseActivity implements ModifyTrainContract.View {

    /**
     * Keys shared by newBundle and handleIntent; whatever newBundle writes under them is read back
     * there.
     */
    public static final String BUNDLE_KEY_RESUME_DETAIL = "BUNDLE_KEY_RESUME_DETAIL";
    public static final String BUNDLE_KEY_RESUME_TRAIN_INFO = "BUNDLE_KEY_RESUME_TRAIN_INFO";
    public static final String BUNDLE_KEY_RESUME_ID = "BUNDLE_KEY_RESUME_ID";

    @BindView(R.id.resume_train_startTime)
    TextView mTextViewStartTime;
    @BindView(R.id.resume_train_endTime)
    TextView mTextViewEndTime;
    @BindView(R.id.resume_train_course)
    EditText mEditTextTrainCourse;
    @BindView(R.id.resume_train_institutions)
    EditText mEditTextTrainInstitutions;
    @BindView(R.id.resume_train_description)
    EditText mEditTextTrainDescription;

    @BindView(R.id.modify_train_content_count_tips)
    TextView mTextViewCountTips;
    @BindView(R.id.head_title_back)
    ImageButton mImageButtonBack;
    @BindView(R.id.head_title_content)
    TextView mTextViewTitle;
    @BindView(R.id.head_title_other)
    TextView mTextViewSure;
    @BindView(R.id.modify_train_delete)
    Button mButtonDelete;

    /**
     * JSON form of the presenter's request data captured in initData; unsavedDialog compares the
     * current data against it to detect edits.
     */
    private String jsonTemp;
    /**
     * True when no existing entry was passed in; it selects add or modify on save, and in add mode
     * the delete button is never made visible.
     */
    private boolean isAddNew;
    /**
     * The entry opened for editing, null in add mode; its id is what findEduPosById searches the
     * resume's list for.
     */
    private ResumeTrainItem resumeTrainItem;
    private ResumeDetail mResumeDetail;
    private int resumeId;
    /**
     * Picked start and end values, null until loaded or chosen; their millisecond values drive the
     * end-after-start check.
     */
    private TimeData mStartTime;
    private TimeData mEndTime;
    /**
     * Assigned only in setPresenter, not from the presenters constructed in initData.
     */
    private ModifyTrainContract.Presenter modifyPresenter;

    /**
     * Builds the launch arguments; passing a null entry puts the screen into add mode.
     */
    public static Bundle newBundle(ResumeDetail resumeTrainInfo, ResumeTrainItem resumeTrainItem, int resumeId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_RESUME_DETAIL, resumeTrainInfo);
        bundle.putInt(BUNDLE_KEY_RESUME_ID, resumeId);
        bundle.putSerializable(BUNDLE_KEY_RESUME_TRAIN_INFO, resumeTrainItem);

        return bundle;
    }

    @Override
    protected void handleIntent(Bundle savedInstanceState) {
        super.handleIntent(savedInstanceState);
        // Arguments are read only from a non-null bundle; otherwise every field keeps its default,
        // including isAddNew as false.
        if (savedInstanceState != null) {
            mResumeDetail = (ResumeDetail) savedInstanceState.getSerializable(BUNDLE_KEY_RESUME_DETAIL);
            resumeTrainItem = (ResumeTrainItem) savedInstanceState.getSerializable(BUNDLE_KEY_RESUME_TRAIN_INFO);
            resumeId = savedInstanceState.getInt(BUNDLE_KEY_RESUME_ID);
            isAddNew = resumeTrainItem == null;
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // The new presenter is not kept here, so modifyPresenter must already have been set
        // through setPresenter before the snapshot below is taken. In modify mode the entry's id
        // is passed as an extra argument.
        if (isAddNew) {
            new ModifyTrainPresenter(this, resumeId);
        } else {
            new ModifyTrainPresenter(this, resumeId, resumeTrainItem.getId());
        }

        // Snapshot of the request data as it stands now; a later mismatch in unsavedDialog means
        // something was changed.
        jsonTemp = JSONObject.toJSONString(modifyPresenter.getResumeTrainRequestData());
    }

    @Override
    public void initView() {
        mTextViewTitle.setText("培训经历");
        mTextViewSure.setText("完成");
        configTrainItemInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_train_modify;
    }

    @Override
    public void setPresenter(ModifyTrainContract.Presenter presenter) {
        this.modifyPresenter = presenter;
    }

    /**
     * @description 配置培训经历信息
     */
    private void configTrainItemInfo() {
        // Only in modify mode are the text fields filled from the entry. The stored date strings
        // are parsed back into TimeData, so the wheels open at them and verifyTrainContent has
        // millisecond values to compare.
        if (resumeTrainItem != null) {
            //开始时间
            mTextViewStartTime.setText(resumeTrainItem.getBegin());
            mTextViewEndTime.setText(resumeTrainItem.getEnd());
            mEditTextTrainCourse.setText(resumeTrainItem.getTrainCourse());
            mEditTextTrainInstitutions.setText(resumeTrainItem.getTrainSchoolName());
            mEditTextTrainDescription.setText(resumeTrainItem.getCourseDescription());
            if (!TextUtils.isEmpty(resumeTrainItem.getBegin())) {
                mStartTime = new TimeData(resumeTrainItem.getBegin(), TimeUtils.string2Millis(resumeTrainItem.getBegin(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
            }
            if (!TextUtils.isEmpty(resumeTrainItem.getEnd())) {
                // The "至今" end marker has no date to parse, so it is stored as the current time
                // with the flag argument set to true.
                if (resumeTrainItem.getEnd().equals("至今")) {
                    mEndTime = new TimeData("至今", System.currentTimeMillis(), true);
                } else {
                    mEndTime = new TimeData(resumeTrainItem.getEnd(), TimeUtils.string2Millis(resumeTrainItem.getEnd(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
                }
            }
            // Delete is offered only for an existing entry.
            mButtonDelete.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.resume_train_startTime,
            R.id.resume_train_endTime,
            R.id.head_title_back,
            R.id.head_title_other,
            R.id.modify_train_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                unsavedDialog();
                break;

            case R.id.resume_train_startTime:
                showStartTimeDialog();
                break;

            case R.id.resume_train_endTime:
                // Without a start time the start picker opens instead, and its handler then chains
                // to the end picker while no end time exists.
                if (mStartTime == null) {
                    showStartTimeDialog();
                } else {
                    showEndTimeDialog();
                }
                break;

            case R.id.head_title_other:
                // Save dispatches on mode to the matching presenter request; the callback methods
                // below are the ones that finish the screen.
                if (isAddNew) {
                    modifyPresenter.addResumeTrainItem();
                } else {
                    modifyPresenter.modifyResumeTrainItem();
                }
                break;

            case R.id.modify_train_delete:
                showDeleteTipsDialog();
                break;
        }
    }

    /**
     * @description 删除培训经历
     */
    private void showDeleteTipsDialog() {
        // Deletion is requested from the presenter only after the user confirms; cancel just
        // closes the dialog.
        new SimpleDialog.Builder(getContext())
                .title("是否确定删除?")
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        modifyPresenter.deleteResumeTrain();
                    }
                }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        }).show();
    }

    /**
     * @description 显示起始时间
     */
    private void showStartTimeDialog() {

        // The wheel is bounded below by the start of 1950 and above by the current max time. It
        // opens at the chosen start or, if none, at the start of last year.
        SuperWheelDialog dialog = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_START)
                .setTitleText("开始时间")
                .setCurrentMaxTime()
                .setMinCalendarTime(getMinTimeData())
                .setCurrentTime(mStartTime == null ? getDefaultTimeData() : mStartTime.getTimeValue())
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData data) {
                        // The label is formatted in the same pattern used to parse stored dates,
                        // so a value round-trips through configTrainItemInfo.
                        ModifyTrainResumeActivity.this.mStartTime = data;
                        ModifyTrainResumeActivity.this.mTextViewStartTime.setText
                                (TimeUtils.millis2String(data.getTimeValue(),
                                        TimeUtils.DEFAULT_SAMPLE_FORMAT));
                        isSureEnabled();
                        if (mEndTime == null) {
                            //结束时间还未选择时接着弹出结束时间选择
                            showEndTimeDialog();
                        }
                    }
                }).build();
        try {
            // Any exception thrown while showing is printed and swallowed, so the tap simply has
            // no effect.
            if (!dialog.isAdded()) {
                dialog.show(getSupportFragmentManager(), "startTime_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * @description 默认开始的最小时间为1950
     */
    private long getMinTimeData() {
        // clear() resets every field, so setting only the year yields the first instant of 1950 in
        // the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, 1950);
        return calendar.getTimeInMillis();
    }

    /**
     * @description 默认开始时间为当前年份-1
     */
    private long getDefaultTimeData() {
        // The year is read before clear(), which would wipe it. Current year Y gives the first
        // instant of year Y-1.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.clear();
        calendar.set(Calendar.YEAR, year - 1);
        return calendar.getTimeInMillis();
    }

    /**
     * @description 显示结束时间
     */
    private void showEndTimeDialog() {
        // Same bounds as the start picker. It opens at the chosen end, or now when none, and the
        // second argument tells the wheel whether the current end is the "至今" marker.
        SuperWheelDialog dialog2 = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_END)
                .setTitleText("结束时间")
                .setCurrentMaxTime()
                .setMinCalendarTime(getMinTimeData())
                .setCurrentTime(mEndTime == null ? System.currentTimeMillis() : mEndTime.getTimeValue(), mEndTime != null && mEndTime.getTimeName().equals("至今"))
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData data) {
                        ModifyTrainResumeActivity.this.mEndTime = data;
                        // The marker keeps its literal label; any other choice is formatted from
                        // its milliseconds.
                        ModifyTrainResumeActivity.this.mTextViewEndTime.setText(data.getTimeName().equals
                                ("至今") ? "至今" : TimeUtils.millis2String(data.getTimeValue(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
                        isSureEnabled();
                    }
                }).build();
        if (!dialog2.isAdded()) {
            dialog2.show(getSupportFragmentManager(), "endTime_dialog");
        }
    }

    @OnTextChanged(value = R.id.resume_train_course, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTrainCourseTextChanged(Editable editable) {
        //对输入进行控制  通过Gravity的改变来实现输入内容的位置控制
        isSureEnabled();
        // Trimming makes whitespace-only text count as empty for alignment, although isSureEnabled
        // does not trim; empty aligns right, text aligns left.
        boolean isEmpty = TextUtils.isEmpty(mEditTextTrainCourse.getEditableText().toString().trim());
        mEditTextTrainCourse.setGravity(isEmpty ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    @OnTextChanged(value = R.id.resume_train_institutions, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTrainInstitutionsTextChanged(Editable editable) {
        //对输入进行控制  通过Gravity的改变来实现输入内容的位置控制
        isSureEnabled();
        // Same alignment rule as the course field, using trimmed text.
        boolean isEmpty = TextUtils.isEmpty(mEditTextTrainInstitutions.getEditableText().toString().trim());
        mEditTextTrainInstitutions.setGravity(isEmpty ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL);

    }

    @OnTextChanged(value = R.id.resume_train_description, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTrainDescriptionTextChanged(Editable editable) {
        //限制输入最多1500字并更新字数提示
        isSureEnabled();
        // Text over 1500 characters is cut to the first 1500 and the cursor moved to the end. The
        // setText call fires this watcher again, and that nested pass sees exactly 1500 and only
        // refreshes the counter. Example: pasting 20 characters into 1490 gives 1510, cut to 1500,
        // and the counter shows 1500/1500.
        if (mEditTextTrainDescription.getEditableText().toString().length() > 1500) {
            mEditTextTrainDescription.setText(mEditTextTrainDescription.getEditableText().toString().substring(0, 1500));
            mEditTextTrainDescription.setSelection(mEditTextTrainDescription.getEditableText().toString().length());
        }
        int length = mEditTextTrainDescription.getEditableText().toString().length();
        // The current length is shown in a coloured font tag ahead of the fixed limit.
        mTextViewCountTips.setText(Html.fromHtml("<font color=\"#ff8832\">" + length + "</font>" + "/" + "1500"));

    }

    /**
     * @description 如果数据有修改时提醒
     */
    private void unsavedDialog() {
        // Equal JSON means nothing changed since the snapshot, so the screen closes at once;
        // otherwise the user must confirm discarding.
        if (JSONObject.toJSONString(modifyPresenter.getResumeTrainRequestData()).equals(jsonTemp)) {
            onBackPressed();
        } else {
            new SimpleDialog.Builder(this)
                    .title("您还未保存，确定退出吗？")
                    .titleGravity(Gravity.CENTER)
                    .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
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

    @Override
    public String getStartTime() {
        // Returns null once the views are unbound, otherwise the raw label text.
        return mTextViewStartTime != null ? mTextViewStartTime.getText().toString() : null;
    }

    @Override
    public long getStartTimeValue() {
        // 0 when no start time has been picked.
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
        // Only an end flagged as now yields the marker string; every concrete end date yields
        // null.
        return mEndTime != null && mEndTime.isNow() ? "至今" : null;
    }

    @Override
    public String getTrainCourse() {
        return mEditTextTrainCourse != null ? mEditTextTrainCourse.getEditableText().toString() : null;
    }

    @Override
    public String getTrainSchoolName() {
        return mEditTextTrainInstitutions != null ? mEditTextTrainInstitutions.getEditableText().toString() : null;
    }

    @Override
    public String getCourseDescription() {
        return mEditTextTrainDescription != null ? mEditTextTrainDescription.getEditableText().toString() : null;
    }

    @Override
    public boolean verifyTrainContent() {
        // The toast appears only when both labels are filled and the end is not after the start.
        // Equal values also count: start and end parsed from the same string give equal millis, so
        // the toast shows and false is returned.
        if ((getEndTimeValue() <= getStartTimeValue()) && !TextUtils.isEmpty(getStartTime()) && !TextUtils.isEmpty(getEndTime())) {
            showToastTips("结束时间不能早于开始时间");
        }
        // The description is optional here; start, end, course and institution must be non-empty,
        // and the end must be strictly after the start.
        return !TextUtils.isEmpty(getStartTime()) && !TextUtils.isEmpty(getEndTime())
                && !TextUtils.isEmpty(getTrainCourse()) && !TextUtils.isEmpty(getTrainSchoolName()) && (getEndTimeValue() > getStartTimeValue());
    }


    private void isSureEnabled() {
        // Enables the finish action from the four required fields only; date order is left to
        // verifyTrainContent.
        mTextViewSure.setEnabled(isNotInputEmpty(mTextViewStartTime)
                && isNotInputEmpty(mTextViewEndTime)
                && isNotInputEmpty(mEditTextTrainCourse)
                && isNotInputEmpty(mEditTextTrainInstitutions)
        );
    }

    /**
     * EditText is tested first because it is a TextView subclass. A null or non-text view counts
     * as filled, and spaces count as input since nothing is trimmed.
     */
    private boolean isNotInputEmpty(View resume_train_startTime) {
        if (resume_train_startTime != null) {
            if (resume_train_startTime instanceof EditText) {
                return !TextUtils.isEmpty(((EditText) resume_train_startTime).getEditableText().toString());
            } else if (resume_train_startTime instanceof TextView) {
                return !TextUtils.isEmpty(((TextView) resume_train_startTime).getText().toString());
            }
        }
        return true;
    }

    @Override
    public void addResumeEduCallBack(ResumeTrainItem resumeTrainItem, int perfectCompleteRate) {
        // Appends to the existing list, or creates a one-element list when the resume has none;
        // mResumeDetail must be non-null.
        if (mResumeDetail.getTrainInfoVoList() != null) {
            mResumeDetail.getTrainInfoVoList().add(resumeTrainItem);
        } else {
            ArrayList<ResumeTrainItem> resumeTrainItems = Lists.newArrayList(resumeTrainItem);
            mResumeDetail.setTrainInfoVoList(resumeTrainItems);
        }
        finishAndCallBackResult(perfectCompleteRate);
    }

    public void finishAndCallBackResult(int perfectCompleteRate) {
        // Returns the patched resume and the completion rate under these extra keys with
        // RESULT_OK, then closes the screen.
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_RESUME_MODIFY_RESULT", mResumeDetail);
        intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", perfectCompleteRate);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void modifyResumeTrainCallBack(ResumeTrainItem resumeTrainItem, int perfectCompleteRate) {
        // The parameter shadows the field, so the lookup uses the id of the entry originally
        // opened, and the new item replaces it at that index. A -1 result leaves the list
        // unchanged, but the screen still finishes.
        int trainPos = findEduPosById();
        if (trainPos >= 0 && trainPos < mResumeDetail.getTrainInfoVoList().size()) {
            mResumeDetail.getTrainInfoVoList().set(trainPos, resumeTrainItem);
        }
        finishAndCallBackResult(perfectCompleteRate);
    }

    @Override
    public void deleteResumeTrainCallBack(int perfectCompleteRate) {
        // Same lookup as for modify; when the id is absent nothing is removed, but the result is
        // still returned.
        int trainPos = findEduPosById();

        if (trainPos >= 0 && trainPos < mResumeDetail.getTrainInfoVoList().size()) {
            mResumeDetail.getTrainInfoVoList().remove(trainPos);
        }
        finishAndCallBackResult(perfectCompleteRate);
    }

    private int findEduPosById() {
        // Linear scan comparing ids with equals; the first match wins and -1 means none. Each list
        // entry's id is dereferenced, so entries need non-null ids.
        for (int i = 0; i < mResumeDetail.getTrainInfoVoList().size(); i++) {
            if (mResumeDetail.getTrainInfoVoList().get(i).getId().equals(resumeTrainItem.getId())) {
                return i;
            }
        }
        return -1;
    }


}
