/*
 * Screen for adding, editing or deleting one training entry of a resume, handing the updated
 * resume detail back to the caller. It starts either with a full resume detail and an optional
 * entry, or with only a resume id and entry id, in which case it fetches the detail and picks the
 * entry by id. Text fields and two wheel dialogs collect the data, which a presenter reads back
 * through the getters here when asked to add, modify or delete the entry. Each success callback
 * patches the in-memory training list and finishes with RESULT_OK, and a JSON snapshot of the
 * presenter's request data detects unsaved edits on back.
 */
package net.sollavan.zhitong.me;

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
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Calendar;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ResumeDetail;
import net.sollavan.zhitong.data.result.ResumeDetailResult;
import net.sollavan.zhitong.data.result.ResumeTrainItem;
import net.sollavan.zhitong.me.contract.ModifyTrainContract;
import net.sollavan.zhitong.me.presenter.ModifyTrainPresenter;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.TimeData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

/**
 * Acts as the View side of ModifyTrainContract: the presenter pulls form values through the
 * getters and reports outcomes through the three callback methods.
 */
@Deprecated
public class ModifyTrainResumeActivity extends BaseActivity implements ModifyTrainContract.View{

    /**
     * Holds the whole serializable ResumeDetail; when present, no network fetch is made.
     */
    public static final String BUNDLE_KEY_RESUME_DETAIL = "BUNDLE_KEY_RESUME_DETAIL";

    public static final String BUNDLE_KEY_RESUME_ID = "BUNDLE_KEY_RESUME_ID";

    public static final String BUNDLE_KEY_RESUME_TRAIN_INFO = "BUNDLE_KEY_RESUME_TRAIN_INFO";

    public static final String BUNDLE_KEY_TRAIN_ID = "BUNDLE_KEY_TRAIN_ID";

    /**
     * Private, so only the id-based newBundle sets a tip; other callers get an empty tip and a
     * hidden tip view.
     */
    private static final String BUNDLE_KEY_TIPS = "BUNDLE_KEY_TIPS";

    @BindView(R.id.head_title_back)
    ImageButton mImageButtonBack;

    @BindView(R.id.head_title_content)
    TextView mTextViewTitle;

    @BindView(R.id.head_title_other)
    TextView mTextViewSure;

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

    @BindView(R.id.modify_train_delete)
    Button mButtonDelete;

    @BindView(R.id.modify_train_content_count_tips)
    TextView mTextViewCountTips;

    /**
     * Id of the entry to edit, used only on the fetch path to find the entry in the loaded list.
     */
    private String trainId;

    private String tips;

    @BindView(R.id.tv_tips_modifyTrainResumeActivity)
    TextView tvTips;

    /**
     * Entry being edited; null means add mode when a detail was passed, or "not loaded yet" on the
     * fetch path.
     */
    private ResumeTrainItem resumeTrainItem;

    /**
     * Chooses between add and modify on confirm, and which presenter constructor initData uses.
     */
    private boolean isAddNew;

    private int resumeId;

    private ResumeDetail mResumeDetail;

    /**
     * Snapshot of the presenter's request data as JSON, taken after the form is first filled;
     * unsavedDialog compares against it.
     */
    private String jsonTemp;

    private ModifyTrainContract.Presenter modifyPresenter;

    /**
     * Bundle for editing by ids: the activity loads the resume detail itself and picks the entry
     * whose id equals trainId.
     */
    public static Bundle newBundle(int resumeId, String trainId, String tips) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_RESUME_ID, resumeId);
        bundle.putString(BUNDLE_KEY_TRAIN_ID, trainId);
        bundle.putString(BUNDLE_KEY_TIPS, tips);
        return bundle;
    }

    /**
     * Bundle carrying the detail directly; passing a null resumeTrainItem opens the screen in add
     * mode.
     */
    public static Bundle newBundle(ResumeDetail resumeDetail, ResumeTrainItem resumeTrainItem, int resumeId){
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_RESUME_DETAIL, resumeDetail);
        bundle.putInt(BUNDLE_KEY_RESUME_ID, resumeId);
        bundle.putSerializable(BUNDLE_KEY_RESUME_TRAIN_INFO, resumeTrainItem);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        // With no extras every field keeps its default, so isAddNew stays false and mResumeDetail
        // stays null.
        if (bundle == null){
            return;
        }

        mResumeDetail = (ResumeDetail) bundle.getSerializable(BUNDLE_KEY_RESUME_DETAIL);
        resumeTrainItem = (ResumeTrainItem) bundle.getSerializable(BUNDLE_KEY_RESUME_TRAIN_INFO);

        resumeId = bundle.getInt(BUNDLE_KEY_RESUME_ID);
        tips = bundle.getString(BUNDLE_KEY_TIPS, "");

        // No detail means the fetch path, which always edits an existing entry, so add mode is
        // off.
        if (mResumeDetail == null) {
            trainId = bundle.getString(BUNDLE_KEY_TRAIN_ID);
            loadData();
            isAddNew = false;
        } else {
            isAddNew = (resumeTrainItem == null);
        }
    }

    private void loadData(){
        // Fetches only when the detail is missing; otherwise the passed item, if any, fills the
        // form at once.
        if (mResumeDetail == null) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeDetailInfo(String.valueOf(resumeId), new SimpleCallBack<>(this, new ProcessCallBack<ResumeDetailResult>() {
                @Override
                public void onProcessResult(ResumeDetailResult resultData) {
                    // The fetched detail replaces the null field, so later callbacks can patch its
                    // training list.
                    mResumeDetail = resultData.getResumeDetail();

                    // A resume without a training list leaves the form empty and no entry
                    // selected.
                    if (mResumeDetail.getTrainInfoVoList() == null) {
                        return;
                    }
                    for (ResumeTrainItem item : mResumeDetail.getTrainInfoVoList()) {
                        // Compared by string equality against the id from the bundle; only a
                        // matching entry fills the form.
                        if (item.getId().equals(trainId)) {
                            resumeTrainItem = item;
                            configTrainItemInfo();
                            if (modifyPresenter != null) {
                                // The presenter was built before the entry was known, possibly
                                // with an empty id, so it is updated here and the snapshot retaken
                                // so the loaded values count as unchanged.
                                modifyPresenter.setTrainId(resumeTrainItem.getId());
                                jsonTemp = JSONObject.toJSONString(modifyPresenter.getResumeTrainRequestData());
                            }
                        }
                    }
                }
            },true));
            return;
        }
        configTrainItemInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_train_modify;
    }

    @Override
    public void initData(Bundle bundle) {
        // The new presenter isn't kept here; modifyPresenter is only assigned in setPresenter, and
        // the next line reads it.
        if (isAddNew) {
            new ModifyTrainPresenter(this, resumeId);
        } else {
            // On the fetch path the entry isn't loaded yet, so an empty id is passed and corrected
            // later in loadData.
            new ModifyTrainPresenter(this, resumeId, resumeTrainItem != null? resumeTrainItem.getId() : "");
        }
        jsonTemp = JSONObject.toJSONString(modifyPresenter.getResumeTrainRequestData());
    }

    @Override
    public void initView() {
        mTextViewTitle.setText("培训经历");
        mTextViewSure.setText("完成");

        tvTips.setText(tips);
        // Hides the tip row when the tip is empty, which is the default from handleIntent.
        tvTips.setVisibility(tips.isEmpty() ? View.GONE : View.VISIBLE);
        loadData();
    }

    @Override
    public void setPresenter(ModifyTrainContract.Presenter presenter) {
        modifyPresenter = presenter;
    }

    /**
     * Chosen start and end times; null until set from an entry or a wheel dialog, and read by the
     * getters, verifyTrainContent and the dialogs.
     */
    private TimeData mStartTime, mEndTime;

    /**
     * Fills the form from resumeTrainItem and rebuilds the TimeData values by parsing the stored
     * strings with DEFAULT_SAMPLE_FORMAT; does nothing in add mode.
     */
    private void configTrainItemInfo(){
        if (resumeTrainItem != null) {
            mTextViewStartTime.setText(resumeTrainItem.getBegin());
            mTextViewEndTime.setText(resumeTrainItem.getEnd());
            mEditTextTrainCourse.setText(resumeTrainItem.getTrainCourse());
            mEditTextTrainInstitutions.setText(resumeTrainItem.getTrainSchoolName());
            mEditTextTrainDescription.setText(resumeTrainItem.getCourseDescription());

            if (!TextUtils.isEmpty(resumeTrainItem.getBegin())) {
                mStartTime = new TimeData(resumeTrainItem.getBegin(), TimeUtils.string2Millis(resumeTrainItem.getBegin(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
            }

            if (!TextUtils.isEmpty(resumeTrainItem.getEnd())) {
                // The "至今" end label marks an ongoing entry, stored as the current time with the
                // now flag set instead of a parsed date.
                if (resumeTrainItem.getEnd().equals("至今")) {
                    mEndTime = new TimeData("至今", System.currentTimeMillis(), true);
                } else {
                    mEndTime = new TimeData(resumeTrainItem.getEnd(), TimeUtils.string2Millis(resumeTrainItem.getEnd(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
                }
            }

            // Delete is shown only when an existing entry is on screen.
            mButtonDelete.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({
            R.id.head_title_back, R.id.head_title_other, R.id.resume_train_startTime,
            R.id.resume_train_endTime, R.id.modify_train_delete
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                unsavedDialog();
                break;
            case R.id.head_title_other:
                // isAddNew picks the presenter action; both read the form through the getters
                // below.
                if (isAddNew) {
                    modifyPresenter.addResumeTrainItem();
                } else {
                    modifyPresenter.modifyResumeTrainItem();
                }
                break;
            case R.id.resume_train_startTime:
                showStartTimeDialog();
                break;
            case R.id.resume_train_endTime:
                // An end time can't be picked before a start time, so the start dialog opens first
                // and then chains to the end dialog.
                if (mStartTime == null) {
                    showStartTimeDialog();
                } else {
                    showEndTimeDialog();
                }
                break;
            case R.id.modify_train_delete:
                showDeleteTipsDialog();
                break;
        }
    }

    private void showDeleteTipsDialog() {
        new SimpleDialog.Builder(getContext())
                .title("是否确定删除?")
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        modifyPresenter.deleteResumeTrain();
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
     * Show start time dialog.
     */
    private void showStartTimeDialog() {
        // Range runs from getMinTimeData up to the dialog's current maximum; with no start yet the
        // wheel opens on getDefaultTimeData.
        SuperWheelDialog superWheelDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_START)
                .setTitleText("开始时间")
                .setCurrentMaxTime()
                .setMinCalendarTime(getMinTimeData())
                .setCurrentTime(mStartTime == null ? getDefaultTimeData() : mStartTime.getTimeValue())
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData timeData) {
                        mStartTime = timeData;
                        mTextViewStartTime.setText(TimeUtils.millis2String(timeData.getTimeValue(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
                        // Re-checks the confirm button since the start label has just changed.
                        isSureEnabled();
                        // Chains straight into the end picker the first time through, so both
                        // dates are set in one pass.
                        if (mEndTime == null) {
                            showEndTimeDialog();
                        }
                    }
                })
                .build();
        // Showing a fragment dialog can throw, for example after state is saved; the exception is
        // only printed.
        try {
            if (!superWheelDialog.isAdded()) {
                superWheelDialog.show(getSupportFragmentManager(), "startTime_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Get minimum time data.
     */
    private long getMinTimeData() {
        // clear() zeroes every field before the year is set, so the result is midnight on January
        // 1, 1950, in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, 1950);
        return calendar.getTimeInMillis();
    }

    /*
     * Get a default time data.
     */
    private long getDefaultTimeData() {
        // Reads the current year Y, then builds midnight on January 1 of Y − 1 on a cleared
        // calendar, e.g. a current year of 2000 gives January 1, 1999.
        Calendar calendar1 = Calendar.getInstance();
        int year = calendar1.get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year - 1);
        return calendar.getTimeInMillis();
    }

    /**
     * Show end time dialog.
     */
    private void showEndTimeDialog() {
        SuperWheelDialog superWheelDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_END)
                .setTitleText("结束时间")
                .setCurrentMaxTime()
                .setMinCalendarTime(getMinTimeData())
                .setCurrentTime(mEndTime == null ? System.currentTimeMillis(): mEndTime.getTimeValue(), mEndTime != null && mEndTime.getTimeName().equals("至今"))
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData timeData) {
                        mEndTime = timeData;
                        // An ongoing choice shows the "至今" label; any other is formatted from
                        // millis with the same pattern used for parsing.
                        mTextViewEndTime.setText(timeData.getTimeName().equals("至今") ? "至今" : TimeUtils.millis2String(timeData.getTimeValue(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
                        isSureEnabled();
                    }
                })
                .build();

        if (!superWheelDialog.isAdded()) {
            superWheelDialog.show(getSupportFragmentManager(), "endTime_dialog");
        }
    }

    @OnTextChanged(value = R.id.resume_train_course, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTrainCourseTextChanged(Editable editable){
        isSureEnabled();
        // Empty or whitespace-only text is right-aligned; once text is entered it switches to
        // left-aligned.
        mEditTextTrainCourse.setGravity(TextUtils.isEmpty(mEditTextTrainCourse.getEditableText().toString().trim()) 
                ? (Gravity.RIGHT | Gravity.CENTER_VERTICAL) 
                : (Gravity.LEFT | Gravity.CENTER_VERTICAL));
    }

    @OnTextChanged(value = R.id.resume_train_institutions, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTrainInstitutionsTextChanged(Editable editable){
        isSureEnabled();
        mEditTextTrainInstitutions.setGravity(TextUtils.isEmpty(mEditTextTrainInstitutions.getEditableText().toString().trim()) 
                ? (Gravity.RIGHT | Gravity.CENTER_VERTICAL) 
                : (Gravity.LEFT | Gravity.CENTER_VERTICAL));
    }

    @OnTextChanged(value = R.id.resume_train_description, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTrainDescriptionTextChanged(Editable editable){
        isSureEnabled();

        // Caps the description at 1500 characters: pasting 1520 cuts it to the first 1500 and
        // moves the cursor to the end. setText runs this callback again, but then the length is
        // 1500 and no cut happens.
        if (mEditTextTrainDescription.getEditableText().toString().length() > 1500) {
            mEditTextTrainDescription.setText(mEditTextTrainDescription.getEditableText().toString().substring(0, 1500));
            mEditTextTrainDescription.setSelection(mEditTextTrainDescription.getEditableText().toString().length());
        }

        int count = mEditTextTrainDescription.getEditableText().toString().length();
        // The counter shows the current length in blue, e.g. "1500/1500" after a cut.
        mTextViewCountTips.setText(Html.fromHtml("<font color=\"#0052FF\">" + count + "</font>/1500"));
    }

    private void unsavedDialog(){
        // If the request data serializes the same as the snapshot, nothing was changed and the
        // screen closes without asking.
        String json = JSONObject.toJSONString(modifyPresenter.getResumeTrainRequestData());
        if (json.equals(jsonTemp)) {
            LogUtil.takeBehaviorLog("per:app:MyResume:train:quit","resumeId",String.valueOf(resumeId));
            onBackPressed();
            return;
        }

        // Otherwise a confirm dialog is shown; only the positive button logs the quit and leaves.
        new SimpleDialog.Builder(this)
                .title("您还未保存，确定退出吗？")
                .titleGravity(Gravity.CENTER)
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.takeBehaviorLog("per:app:MyResume:train:quit","resumeId",String.valueOf(resumeId));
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

    @Override
    public String getStartTime() {
        // Returns null before views are bound; the label text is what verifyTrainContent tests for
        // emptiness.
        return mTextViewStartTime != null? mTextViewStartTime.getText().toString() : null;
    }

    @Override
    public long getStartTimeValue() {
        // 0 when no start time is chosen; the same holds for getEndTimeValue.
        return mStartTime != null? mStartTime.getTimeValue() : 0;
    }

    @Override
    public String getEndTime() {
        return mTextViewEndTime != null? mTextViewEndTime.getText().toString() : null;
    }

    @Override
    public long getEndTimeValue() {
        return mEndTime != null? mEndTime.getTimeValue() : 0;
    }

    @Override
    public String getEndTimeFormatValue() {
        // Yields "至今" only for an ongoing end time, otherwise null.
        return mEndTime != null && mEndTime.isNow()? "至今" : null;
    }

    @Override
    public String getTrainCourse() {
        return mEditTextTrainCourse != null? mEditTextTrainCourse.getEditableText().toString() : null;
    }

    @Override
    public String getTrainSchoolName() {
        return mEditTextTrainInstitutions != null? mEditTextTrainInstitutions.getEditableText().toString() : null;
    }

    @Override
    public String getCourseDescription() {
        return mEditTextTrainDescription != null? mEditTextTrainDescription.getEditableText().toString() : null;
    }

    @Override
    public boolean verifyTrainContent() {
        // The toast shows only when both labels are filled yet the end is not after the start,
        // e.g. start and end values both 1000. An ongoing end uses the time it was picked as its
        // value.
        if (getEndTimeValue() <= getStartTimeValue() && !TextUtils.isEmpty(getStartTime()) && !TextUtils.isEmpty(getEndTime())) {
            showToastTips("结束时间不能早于开始时间");
        }
        // True only when both times, the course and the school are non-empty and the end is
        // strictly after the start; the description is optional.
        return !TextUtils.isEmpty(getStartTime()) && !TextUtils.isEmpty(getEndTime())
                && !TextUtils.isEmpty(getTrainCourse()) && !TextUtils.isEmpty(getTrainSchoolName())
                && getEndTimeValue() > getStartTimeValue();
    }

    /**
     * Enables the confirm button only when both time labels, course and school are non-empty;
     * unlike verifyTrainContent, time order isn't checked here.
     */
    private void isSureEnabled(){
        mTextViewSure.setEnabled(isNotInputEmpty(mTextViewStartTime)
                && isNotInputEmpty(mTextViewEndTime)
                && isNotInputEmpty(mEditTextTrainCourse)
                && isNotInputEmpty(mEditTextTrainInstitutions));
    }

    private boolean isNotInputEmpty(View v){
        // An unbound view counts as filled so it never blocks the button.
        if (v == null) {
            return true;
        }
        // EditText is a subclass of TextView, so it is tested first to read its editable text.
        if (v instanceof EditText) {
            return !TextUtils.isEmpty(((EditText) v).getEditableText().toString());
        }

        if (v instanceof TextView) {
            return !TextUtils.isEmpty(((TextView) v).getText().toString());
        }

        return true;
    }

    @Override
    public void addResumeTrainCallBack(ResumeTrainItem resumeTrainItem, int perfectNumber) {
        // Appends the new entry to the local list, creating a one-item list if the resume had
        // none, so the caller receives the updated detail.
        if (mResumeDetail.getTrainInfoVoList() != null) {
            mResumeDetail.getTrainInfoVoList().add(resumeTrainItem);
        } else {
            ArrayList<ResumeTrainItem> trainItemList = Lists.newArrayList(resumeTrainItem);
            mResumeDetail.setTrainInfoVoList(trainItemList);
        }
        finishAndCallBackResult(perfectNumber);
    }

    /**
     * Returns the whole patched detail and the count from the presenter under fixed extra keys,
     * then closes the screen.
     */
    public void finishAndCallBackResult(int perfectNumber) {
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_RESUME_MODIFY_RESULT", mResumeDetail);
        intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", perfectNumber);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void modifyResumeTrainCallBack(ResumeTrainItem resumeTrainItem, int perfectNumber) {
        // Locates the edited entry by id and replaces it in place before returning.
        int j = findEduPosById();

        if (j < mResumeDetail.getTrainInfoVoList().size()) {
            mResumeDetail.getTrainInfoVoList().set(j, resumeTrainItem);
        }
        finishAndCallBackResult(perfectNumber);
    }

    @Override
    public void deleteResumeTrainCallBack(int perfectNumber) {
        // Removes the entry found by id from the local list before returning.
        int j = findEduPosById();

        if (j < mResumeDetail.getTrainInfoVoList().size()) {
            mResumeDetail.getTrainInfoVoList().remove(j);
        }
        finishAndCallBackResult(perfectNumber);
    }

    /**
     * Linear scan matching each entry's id against resumeTrainItem's id; returns the first index
     * found, or −1 when no entry matches.
     */
    private int findEduPosById() {
        for (int i = 0; i < mResumeDetail.getTrainInfoVoList().size(); i++) {
            ResumeTrainItem trainItem = mResumeDetail.getTrainInfoVoList().get(i);
            if (trainItem.getId().equals(resumeTrainItem.getId())) {
                return i;
            }
        }

        return -1;
    }
}
