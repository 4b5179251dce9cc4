/*
 * Drives the education step of a resume registration flow. It collects start and end dates,
 * college, degree and major, and passes submission to a presenter through ResumeEduContract. The
 * pickers chain: choosing a degree opens the start-time picker if no start time is set, and
 * choosing a start time resets the end time. Choosing an end time opens college input if that
 * field is empty, and a college result opens major input after a delay if major is empty and
 * enabled. The text views double as state: an empty field on failed submit shows the placeholder
 * "不能为空" in the error colour, and isNotInputEmpty treats error-coloured text as empty. The string
 * getters read the views, while the value getters read mStartTime, mEndTime and mEduDegree.
 */
package net.sollavan.zhitong.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.register.contract.ResumeEduContract;
import net.sollavan.zhitong.register.presenter.ResumeEduPresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.CityPickResult;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.TimeData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ResumeEduActivity extends ResumeActivity implements View.OnClickListener
        , ResumeEduContract.View, TextWatcher {

    /**
     * Key for the CityPickResult parcelable; newBundle writes it, and handleIntent and onNewIntent
     * read it back.
     */
    private static final String BUNDLE_KEY_ADDRESS = "BUNDLE_KEY_ADDRESS";

    /**
     * Request codes that onActivityResult uses to tell a college result from a major result.
     */
    private static final int REQUEST_CODE_COLLEGE = 5;

    private static final int REQUEST_CODE_PROFESSION= 6;

    /**
     * UI 操作
     */
    private TextView mTextViewStartTime;

    /**
     * Each of these views holds what the string getters return and what validation reads,
     * including the error placeholder when one is shown.
     */
    private TextView mTextViewEndTime;

    private TextView mTextViewCollege;

    private TextView mTextViewEduction;

    private TextView mTextViewProfession;

    private Button mButtonSubmitAction;

    /**
     * 院校、专业容器
     */
    private LinearLayout mCollegeContainer;

    /**
     * Disabled at start and whenever the chosen degree id is 2 or less, so the major field can
     * only be opened for degrees above that id.
     */
    private LinearLayout mProfessionContainer;

    private TextView mTextViewProfessionLabel;

    /**
     * Assigned only in setPresenter; every click handler and default-time helper that calls it
     * relies on that having happened first.
     */
    private ResumeEduContract.Presenter mEduPresenter;

    /**
     * Not used here except to be forwarded to ResumeExprActivity in nextToResumeExprPage.
     */
    private CityPickResult mCityPickResult;

    // 开始结束时间
    private TimeData mStartTime;

    /**
     * Set either by the end picker or by setEndTimeDate, which runs on every start-time choice, so
     * a new start always replaces an earlier end.
     */
    private TimeData mEndTime;

    /**
     * Selected degree; its id keys Dictionaries.getSchoolAge and getSchoolDuration and decides
     * whether a major is required (id above 2).
     */
    private ItemData mEduDegree;

    /**
     * Built lazily on first showEductionDialog and reused afterwards, so its item list is whatever
     * the presenter returned at that first call.
     */
    private SuperWheelDialog eductionDialog;

    /**
     * Rebuilt on every showEndTimeDialog so its minimum always follows the current mStartTime.
     */
    private SuperWheelDialog endTimeDialog;

    /**
     * Besides colouring, errorColor works as a marker: isNotInputEmpty counts text in this colour
     * as empty.
     */
    private int errorColor;

    private int grayColor;

    /**
     * Set only through setSubmitError; while true, every text change re-checks whether the submit
     * button may be enabled.
     */
    private boolean isSubmitError;

    /**
     * True while the college view shows the error placeholder, so onClick passes null instead of
     * that text as the initial input.
     */
    private boolean isCollegeError;

    /**
     * Same as isCollegeError but for the major field.
     */
    private boolean isProfessionError;

    // 防止EditText 多次日志上报
    private Set<String> recordLogSet = Sets.newHashSet();

    /**
     * Builds the argument bundle that handleIntent and onNewIntent later read under
     * BUNDLE_KEY_ADDRESS.
     */
    public static Bundle newBundle(CityPickResult cityPickResult) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_KEY_ADDRESS, cityPickResult);
        return args;
    }

    /**
     * This override reads the address only from a non-null savedInstanceState; with no saved state
     * the field is left as the superclass flow leaves it.
     */
    @Override
    protected void handleIntent(Bundle savedInstanceState) {
        super.handleIntent(savedInstanceState);
        if (null != savedInstanceState) {
            mCityPickResult = savedInstanceState.getParcelable(BUNDLE_KEY_ADDRESS);
        }
    }

    /**
     * An instance that is reused receives its address here; a bundle without the key sets
     * mCityPickResult to null.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            mCityPickResult = bundle.getParcelable(BUNDLE_KEY_ADDRESS);
        }
    }

    /**
     * The presenter is built with this view; mEduPresenter itself is only filled in when
     * setPresenter is called.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        new ResumeEduPresenter(this);
        errorColor = getResources().getColor(R.color.error_color);
        grayColor = getResources().getColor(R.color.text_color_999999);
    }

    @Override
    public void initView() {
        // Makes the toolbar title bold through its paint instead of a typeface change.
        TextPaint tp = ((TextView)findViewById(R.id.topTitle)).getPaint(); //给Toolbar加粗
        tp.setFakeBoldText(true);

        mButtonSubmitAction = (Button) findViewById(R.id.resume_edu_submit_action);
        mTextViewStartTime = (TextView) findViewById(R.id.resume_edu_startTime);
        mTextViewEndTime = (TextView) findViewById(R.id.resume_edu_endTime);
        mTextViewCollege = (TextView) findViewById(R.id.resume_edu_collegeName);
        mTextViewEduction = (TextView) findViewById(R.id.resume_edu_eduction);
        mTextViewProfession = (TextView) findViewById(R.id.resume_edu_profession);
        mCollegeContainer = (LinearLayout) findViewById(R.id.resume_edu_collegeContainer);
        // Held locally because the degree and back views are only needed for click registration.
        LinearLayout mEductionContainer = (LinearLayout) findViewById(R.id.resume_edu_eductionContainer);
        mProfessionContainer = (LinearLayout) findViewById(R.id.resume_edu_professionContainer);
        // 返回按钮
        ImageButton mButtonBack = (ImageButton) findViewById(R.id.resume_edu_back);
        mTextViewProfessionLabel = (TextView) findViewById(R.id.resume_edu_professionLabel);

        // All clickable parts route into onClick, which switches on the view id.
        mButtonSubmitAction.setOnClickListener(this);
        mTextViewStartTime.setOnClickListener(this);
        mTextViewEndTime.setOnClickListener(this);
        mCollegeContainer.setOnClickListener(this);
        mEductionContainer.setOnClickListener(this);
        mProfessionContainer.setOnClickListener(this);
        mButtonBack.setOnClickListener(this);

        // Every change to these five views runs onTextChanged, which can re-enable submit, and
        // afterTextChanged, which sends the one-time input log.
        mTextViewStartTime.addTextChangedListener(this);
        mTextViewEndTime.addTextChangedListener(this);
        mTextViewCollege.addTextChangedListener(this);
        mTextViewEduction.addTextChangedListener(this);
        mTextViewProfession.addTextChangedListener(this);

        // 默认专业选项不可选
        mProfessionContainer.setEnabled(false);
        // The label is disabled along with the container so it looks disabled until a degree above
        // id 2 is chosen.
        mTextViewProfessionLabel.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resume_edu_back:
                onBackPressed();
                break;
            case R.id.resume_edu_eductionContainer:    // 学历
                // The degree picker is not opened directly; the presenter's getOtherDataRepository
                // is asked, and showEductionDialog, part of the view contract, builds and shows
                // the picker.
                mEduPresenter.getOtherDataRepository();
                break;
            case R.id.resume_edu_collegeContainer:   // 毕业院校
                // Opens the shared text-input screen in college mode, seeded with the current name
                // unless the view shows the error placeholder.
                ActivityUtil.startActivityForResult(this, ResumeSampleInputActivity.newBundle(ResumeSampleInputActivity.InputType.COLLEGE_NAME
                        , !isCollegeError ? mTextViewCollege.getText().toString() : null)
                        , REQUEST_CODE_COLLEGE, ResumeSampleInputActivity.class);
                break;
            case R.id.resume_edu_professionContainer: // 专业
                ActivityUtil.startActivityForResult(this, ResumeSampleInputActivity.newBundle(ResumeSampleInputActivity.InputType.PROFESSION
                        , !isProfessionError ? mTextViewProfession.getText().toString() : null)
                        , REQUEST_CODE_PROFESSION, ResumeSampleInputActivity.class);
                break;
            case R.id.resume_edu_startTime: // 开始时间
                showStartTimeDialog();
                break;
            case R.id.resume_edu_endTime:// 结束时间
                // The end picker uses mStartTime as its minimum, so without a start time the start
                // picker is shown instead.
                if (null == mStartTime) {   // 必须先填写开始时间
                    showStartTimeDialog();
                } else {
                    showEndTimeDialog();
                }
                break;
            case R.id.resume_edu_submit_action: // 提交并下一步
                mEduPresenter.resumeEduSubmitAndNext();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // isExit, inherited from ResumeActivity, chooses between a logout confirmation and moving
        // to ResumeBaseActivity. Neither branch calls super, so back never finishes this activity
        // directly. REORDER_TO_FRONT brings an existing ResumeBaseActivity forward instead of
        // starting a new one.
        if (isExit) {
            new SimpleDialog.Builder(this)
                    .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Logout runs only on the positive button; the negative button just
                            // closes the dialog.
                            mEduPresenter.dropOutAccount();
                        }
                    }).title("确认退出登录?").contentGravity(Gravity.CENTER)
                    .show();
        } else {
            Intent intent = new Intent(getContext(), ResumeBaseActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeCustomAnimation(getContext(),
                    R.anim.pull_in_right, R.anim.push_out_left);

            ActivityCompat.startActivity(getContext(), intent, optionsCompat.toBundle());
        }
    }

    /** ********    Start Time   ********* */

    private void showStartTimeDialog() {
        // The range runs from the birthday, or 60 years back, up to September of the current year.
        // The initial wheel position is the last chosen start or the age-based default.
        SuperWheelDialog startTimeDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_START)
                .setTitleText("开始时间")
                .setMinCalendarTime(getMinTimeData())
                .setCurrentTime(null == mStartTime ? getDefaultTimeData() : mStartTime.getTimeValue())
                .setMaxCalendarTime(getBeginMaxTimeData()) // 开始时间不能晚于今年9月
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData data) {
                        // Picking a start always recomputes the end through setEndTimeDate, so an
                        // end picked earlier is overwritten.
                        mStartTime = data;
                        mTextViewStartTime.setTextColor(grayColor);
                        mTextViewStartTime.setText(TimeUtils.millis2String(mStartTime.getTimeValue(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
                        // 重新设置结束时间
                        setEndTimeDate();
                        if (null == mEndTime) {
                            showEndTimeDialog();
                        }
                    }
                }).build();

        // Any exception from showing the dialog fragment is caught and printed, so a failed show
        // leaves no picker rather than ending the activity.
        try {
            if (!startTimeDialog.isAdded()) {
                startTimeDialog.show(getSupportFragmentManager(), "startTime_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lower bound for the start picker: the birthday from the presenter if it has one, otherwise
     * now minus 60 years. For example, if now is in year Y, the bound is the same moment in Y−60.
     */
    private long getMinTimeData() {

        Calendar calendar = Calendar.getInstance();

        if (null != mEduPresenter.getBirthday()) {
            calendar.clear();
            calendar.setTimeInMillis(mEduPresenter.getBirthday());
        } else { // 默认60
            calendar.add(Calendar.YEAR, -60);
        }

        return calendar.getTimeInMillis();
    }

    /**
     * Calendar months are zero-based, so 8 is September; the year, day and time of now are kept,
     * capping a start at September of this year.
     */
    private long getBeginMaxTimeData() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, 8);
        return calendar.getTimeInMillis();
    }

    /**
     * Upper bound for the end picker: six years from now with the month moved to September, so an
     * end in year Y may be chosen up to September of Y+6.
     */
    private long getMaxTimeData() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 6);
        calendar.set(Calendar.MONTH, 8);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取默认开始时间：出生日期加上学历对应的入学年龄，不晚于当前时间，月份为9月
     */
    private long getDefaultTimeData(){

        Calendar calendar = Calendar.getInstance();

        calendar.clear();

        if (null != mEduPresenter.getBirthday()) {
            calendar.setTimeInMillis(mEduPresenter.getBirthday());
            calendar.add(Calendar.YEAR, null == mEduDegree ? 0 : Dictionaries.getSchoolAge().get(mEduDegree.getId()));
        }

        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            calendar.clear();
            calendar.setTimeInMillis(System.currentTimeMillis());
        }

        calendar.set(Calendar.MONTH, 8);
        return calendar.getTimeInMillis();
    }

    /**
     * With no start time the current moment is returned; otherwise the result is the start year
     * plus the degree's duration, or 3 with no degree, in July (month index 6). For example, a
     * start in September of year Y with a duration of 4 gives July of Y+4.
     */
    private long getDefaultGraduateTime() {
        // 必须选择开始时间之后
        if (null == mStartTime) {
            return System.currentTimeMillis();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mStartTime.getTimeValue());
        calendar.add(Calendar.YEAR, null == mEduDegree ?
                3 : Dictionaries.getSchoolDuration().get(mEduDegree.getId())); // 默认3
        calendar.set(Calendar.MONTH, 6);
        return calendar.getTimeInMillis();
    }

    /**
     * 开始时间改变：重新设置默认结束时间
     * 确定年份：开始年份 + 学制年限（默认3年）
     * 确定月份：7月
     */
    private void setEndTimeDate() {
        TimeData endTimeData;
        long timeValue = getDefaultGraduateTime();
        // The TimeData name uses the same format as picker results, so the view text and mEndTime
        // match whichever way the end was set.
        endTimeData = new TimeData(TimeUtils.millis2String(timeValue, TimeUtils.DEFAULT_SAMPLE_FORMAT), timeValue);

        mEndTime = endTimeData;
        mTextViewEndTime.setTextColor(grayColor);
        mTextViewEndTime.setText(endTimeData.getTimeName());
    }

    /**
     * Expects mStartTime to be non-null because it is read for the minimum. onClick checks this
     * first, and the start picker callback sets it before any later call.
     */
    private void showEndTimeDialog() {
        // 必须选择开始时间之后
        endTimeDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_START)
                .setTitleText("结束时间")
                .setMinCalendarTime(mStartTime.getTimeValue())
                .setMaxCalendarTime(getMaxTimeData())
                .setCurrentTime(null == mEndTime ? getDefaultGraduateTime() : mEndTime.getTimeValue())
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData data) {
                        mEndTime = data;

                        mTextViewEndTime.setTextColor(grayColor);
                        mTextViewEndTime.setText(TimeUtils.millis2String(mEndTime.getTimeValue(), TimeUtils.DEFAULT_SAMPLE_FORMAT));

                        // performClick runs onClick for the container, so college input opens
                        // right after the end time is chosen while the college is empty or in
                        // error.
                        if (!isNotInputEmpty(mTextViewCollege)) {
                            mCollegeContainer.performClick();
                        }
                    }
                }).build();
        // Unlike the other pickers, this show is not wrapped in a try block.
        if (!endTimeDialog.isAdded()) {
            endTimeDialog.show(getSupportFragmentManager(), "endTime_dialog");
        }
    }

    /** **************  Eduction Dialog ********************/
    @Override
    public void showEductionDialog() {
        // Built once, so later calls reuse the same item list and listener.
        if (null == eductionDialog){
            eductionDialog = new SuperWheelDialog.Builder()
                    .setType(WheelType.OTHER_WORD)
                    .setTitleText("选择学历")
                    .SetItemPickId(4)
                    .setItemListData(mEduPresenter.getItemListData())
                    .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                        @Override
                        public void OnItemDataClick(ItemData data) {
                            mEduDegree = data;
                            mTextViewEduction.setTextColor(grayColor);
                            mTextViewEduction.setText(data.getName());
                            // Degrees with id 2 or less need no major, so the field is disabled
                            // and cleared; the clear also fires the text watcher so the submit
                            // state is re-checked.
                            if (mEduDegree.getId() <= 2) { // 学历 id 小于等于 2 时不填专业
                                mProfessionContainer.setEnabled(false);
                                mTextViewProfessionLabel.setEnabled(false);
                                mTextViewProfession.setText("");
                                mTextViewProfession.setTextColor(grayColor);
                            } else {
                                mProfessionContainer.setEnabled(true);
                                mTextViewProfessionLabel.setEnabled(true);
                            }

                            // Continues the chain: after a degree is chosen with no start time
                            // set, the start picker opens.
                            if (null == mStartTime) {
                                showStartTimeDialog();
                            }
                        }
                    }).build();
        }
        try{
            if (!eductionDialog.isAdded()){
                eductionDialog.show(getSupportFragmentManager(), "eduction_dialog");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stores the flag that enables live submit re-checking, then marks every empty field at once.
     */
    @Override
    public void setSubmitError(boolean value) {
        isSubmitError = value;
        configInputErrorStatus();
    }

    /**
     * Each empty field gets the placeholder in the error colour, and each filled one is set to
     * gray. The college and major error flags are updated here so onClick knows whether their text
     * is a real value.
     */
    private void configInputErrorStatus() {

        if (TextUtils.isEmpty(getStartTime())) {
            // The colour is set before the text so the watcher firing on setText already sees the
            // error colour, and isNotInputEmpty treats the placeholder as empty.
            mTextViewStartTime.setTextColor(errorColor);
            mTextViewStartTime.setText("不能为空");
        } else {
            mTextViewStartTime.setTextColor(grayColor);
        }

        if (TextUtils.isEmpty(getEndTime())) {
            mTextViewEndTime.setTextColor(errorColor);
            mTextViewEndTime.setText("不能为空");
        } else {
            mTextViewEndTime.setTextColor(grayColor);
        }

        if (TextUtils.isEmpty(getCollegeName())) {
            mTextViewCollege.setTextColor(errorColor);
            mTextViewCollege.setText("不能为空");
            isCollegeError = true;
        } else {
            mTextViewCollege.setTextColor(grayColor);
            isCollegeError = false;
        }

        if (TextUtils.isEmpty(getEductionName())) {
            mTextViewEduction.setTextColor(errorColor);
            mTextViewEduction.setText("不能为空");
        } else {
            mTextViewEduction.setTextColor(grayColor);
        }

        // Major is flagged when it is required (degree id above 2) and empty, and also whenever no
        // degree has been chosen at all.
        if ((TextUtils.isEmpty(getProfessionName()) && null != mEduDegree && mEduDegree.getId() > 2) || null == mEduDegree) {
            mTextViewProfession.setTextColor(errorColor);
            mTextViewProfession.setText("不能为空");
            isProfessionError = true;
        } else {
            mTextViewProfession.setTextColor(grayColor);
            isProfessionError = false;
        }
    }

    @Override
    public void nextToResumeExprPage() {
        Intent intent = new Intent(getContext(), ResumeExprActivity.class);
        Bundle bundle = ResumeExprActivity.newBundle(mCityPickResult);
        intent.putExtras(bundle);

        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeCustomAnimation(getContext(),
                R.anim.pull_in_right, R.anim.push_out_left);

        ActivityCompat.startActivity(getContext(), intent, optionsCompat.toBundle());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results with a non-empty "BUNDLE_KEY_RESULT" string change anything;
        // cancelled or empty results leave the field and its error flag as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_COLLEGE) { // 毕业院校
                if (null != data) {
                    String result = data.getStringExtra("BUNDLE_KEY_RESULT");
                    if (!TextUtils.isEmpty(result)) {
                        mTextViewCollege.setTextColor(grayColor);
                        mTextViewCollege.setText(result);

                        // When the major is still empty or in error and the field is enabled,
                        // major input opens after a 500 ms timer, with the click delivered on the
                        // main thread.
                        if (!isNotInputEmpty(mTextViewProfession) && mProfessionContainer.isEnabled()) {
                            Observable.timer(500, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Long>() {
                                        @Override
                                        public void call(Long aLong) {
                                            mProfessionContainer.performClick();
                                        }
                                    });
                        }
                        isCollegeError = false;
                    }
                }
            } else if (requestCode == REQUEST_CODE_PROFESSION) {
                if (null != data) {
                    String result = data.getStringExtra("BUNDLE_KEY_RESULT");
                    if (!TextUtils.isEmpty(result)) {
                        mTextViewProfession.setTextColor(grayColor);
                        mTextViewProfession.setText(result);
                        isProfessionError = false;
                    }
                }
            }
        }
    }

    /**
     * The only place mEduPresenter is assigned; bindPresenter runs at once on the new presenter.
     */
    @Override
    public void setPresenter(ResumeEduContract.Presenter presenter) {
        mEduPresenter = presenter;
        mEduPresenter.bindPresenter();
    }

    @Override
    public void showToastTips(CharSequence toastTips) {
        // Null or empty tips are dropped, so callers can pass either without a check.
        if (!TextUtils.isEmpty(toastTips)) {
            ToastUtil.showShort(toastTips);
        }
    }

    /**
     * Returns the view text, which may be the placeholder, or null before initView has found the
     * view; the same holds for the other string getters.
     */
    @Override
    public String getStartTime() {
        return null == mTextViewStartTime ? null : mTextViewStartTime.getText().toString();
    }

    @Override
    public long getStartTimeValue() {
        // 0 stands for "no start chosen"; getEndTimeValue uses the same convention.
        return null == mStartTime ? 0 : mStartTime.getTimeValue();
    }

    @Override
    public String getEndTime() {
        return null == mTextViewEndTime ? null : mTextViewEndTime.getText().toString();
    }

    @Override
    public long getEndTimeValue() {
        return null == mEndTime ? 0 : mEndTime.getTimeValue();
    }

    @Override
    public String getEndTimeFormatValue() {
        // Gives "至今" only when an end is set and its TimeData reports isNow; otherwise null.
        return null == mEndTime || !mEndTime.isNow() ? null : "至今";
    }

    @Override
    public String getCollegeName() {
        return null == mTextViewCollege ? null : mTextViewCollege.getText().toString();
    }

    @Override
    public String getEductionName() {
        return null == mTextViewEduction ? null : mTextViewEduction.getText().toString();
    }

    @Override
    public String getProfessionName() {
        return null == mTextViewProfession ? null : mTextViewProfession.getText().toString();
    }

    @Override
    public int getDegreeValue() {
        // 0 when no degree has been chosen.
        return null == mEduDegree ? 0 : mEduDegree.getId();
    }

    /**
     * Returns true only when every text is non-empty, a major is present or the degree id is at
     * most 2, and end millis are strictly greater than start millis. If the end is not after the
     * start while both texts are filled, a toast is also shown. Equal start and end values fail.
     */
    @Override
    public boolean verifyEduContent() {

        // 先做特殊性判断
        if (getEndTimeValue() <= getStartTimeValue() && !TextUtils.isEmpty(getStartTime()) &&
                !TextUtils.isEmpty(getEndTime())) {
            showToastTips("结束时间不能早于开始时间");
        }
        return !TextUtils.isEmpty(getStartTime()) && !TextUtils.isEmpty(getEndTime()) &&
                !TextUtils.isEmpty(getCollegeName()) && !TextUtils.isEmpty(getEductionName()) &&
                (!TextUtils.isEmpty(getProfessionName()) || mEduDegree.getId() <= 2) &&
                getEndTimeValue() > getStartTimeValue();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Before the first failed submit nothing is re-checked. Afterwards the button is enabled
        // only while every required view holds non-placeholder text.
        if (isSubmitError) { // 如果输入框错误提示出现,控制提交按钮可点击
            boolean isAllInput = isNotInputEmpty(mTextViewStartTime) && isNotInputEmpty(mTextViewEndTime) &&
                    isNotInputEmpty(mTextViewCollege) && isNotInputEmpty(mTextViewEduction) &&
                    (isNotInputEmpty(mTextViewProfession) || (null != mEduDegree && mEduDegree.getId() <= 2));
            mButtonSubmitAction.setEnabled(isAllInput);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change on any of the five watched views; the changed text is matched
        // against each field below.
        onceInputRecordLog(s.toString());
    }

    /**
     * The changed text is compared with each field's current text, and a field that matches for
     * the first time is added to recordLogSet. That way each field produces at most one log per
     * activity instance. If several fields match the same text, such as a shared placeholder, all
     * are marked, but only the last matched name is logged.
     */
    private void onceInputRecordLog (String inputText) {
        String inputTarget = "";
        if (!TextUtils.isEmpty(getCollegeName()) && inputText.equals(getCollegeName())
                && !recordLogSet.contains("collegeName")) {
            inputTarget = "collegeName";
            recordLogSet.add("collegeName");
        }

        if (!TextUtils.isEmpty(getStartTime()) && inputText.equals(getStartTime())
                && !recordLogSet.contains("startTime")) {
            inputTarget = "startTime";
            recordLogSet.add("startTime");
        }


        if (!TextUtils.isEmpty(getEndTime()) && inputText.equals(getEndTime())
                && !recordLogSet.contains("endTime")) {
            inputTarget = "endTime";
            recordLogSet.add("endTime");
        }


        if (!TextUtils.isEmpty(getEductionName()) && inputText.equals(getEductionName())
                && !recordLogSet.contains("eductionName")) {
            inputTarget = "eductionName";
            recordLogSet.add("eductionName");
        }


        if (!TextUtils.isEmpty(getProfessionName()) && inputText.equals(getProfessionName())
                && !recordLogSet.contains("professionName")) {
            inputTarget = "professionName";
            recordLogSet.add("professionName");
        }

        // The event name is "step2_" plus the field key, for example "step2_collegeName" the first
        // time the college text changes.
        if (!TextUtils.isEmpty(inputTarget)) {
            Map logMaps = Maps.newHashMap();
            logMaps.put("input", "step2_" + inputTarget);
            LogUtil.takeBehaviorLog("per:app:resume:reg:input", logMaps);
        }
    }

    /**
     * 判断View 输入内容是否为空
     * @param view
     * @return
     */
    private boolean isNotInputEmpty(View view) {
        if (null == view) {
            return true;
        }

        if (view instanceof EditText) {
            EditText editText = (EditText)view;
            return !TextUtils.isEmpty(editText.getEditableText().toString());
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            int textColor = textView.getTextColors().getDefaultColor();
            return !TextUtils.isEmpty(textView.getText().toString()) && textColor != errorColor;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_education;
    }
}
