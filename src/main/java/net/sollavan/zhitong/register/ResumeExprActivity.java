/*
 * Runs the work-experience step of a resume registration flow, where the user fills in a start and
 * end time, a company or team, a position and its content. Times come from wheel dialogs and the
 * three text fields come from ResumeSampleInputActivity results. Each choice opens the next empty
 * input, so a first pass runs from company to start time to end time to position. The
 * ResumeExprContract.Presenter, set through setPresenter, gets getters, validation, error painting
 * and navigation through the contract. After a submit error, a shared text watcher gates the
 * submit button, using the error colour as the marker for an unfilled field.
 */
package net.sollavan.zhitong.register;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Calendar;
import java.util.Map;
import java.util.Set;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.register.contract.ResumeExprContract;
import net.sollavan.zhitong.register.presenter.ResumeExprPresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.CityPickResult;
import net.sollavan.zhitong.widget.wheel.data.source.TimeData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

/**
 * 职通车简历_填写工作经历页面
 *
 */

public class ResumeExprActivity extends ResumeActivity implements
        View.OnClickListener, ResumeExprContract.View, TextWatcher {

    private static final String BUNDLE_KEY_IS_WORK = "BUNDLE_KEY_IS_WORK";
    /**
     * Extras key for the CityPickResult, written by newBundle, read in handleIntent and
     * onNewIntent, and forwarded unchanged to ResumeIntentActivity.
     */
    private static final String BUNDLE_KEY_ADDRESS = "BUNDLE_KEY_ADDRESS";

    /**
     * Assigned only in setPresenter; initData discards the object it constructs, so this stays
     * null unless that constructor hands itself back through setPresenter.
     */
    private ResumeExprContract.Presenter mExprPresenter;

    /**
     * Passed to the position-content input page. It starts true, goes true after any position
     * result and false after any content result, even an empty one.
     */
    private boolean isAssociation = true;

    private Button mButtonSubmitAction;
    private TextView mTextViewStartTime, mTextViewEndTime, mTextViewCompany,
            mTextViewPosition, mTextViewPositionContent;
    private LinearLayout mCompanyContainer, mPositionContainer;
    /**
     * Address picked on an earlier page, carried through this page to ResumeIntentActivity.
     */
    private CityPickResult mCityPickResult;
    /**
     * Picked wheel values, null until the user confirms a dialog; the time getters report 0 while
     * null, and the end-time click opens the start dialog first while mStartTime is null.
     */
    private TimeData mStartTime, mEndTime;

    /**
     * The three request codes tell the input pages apart in onActivityResult.
     */
    private static final int REQUEST_CODE_COMPANY = 2;
    private static final int REQUEST_CODE_POSITION = 3;
    private static final int REQUEST_CODE_POSITION_CONTENT = 4;

    /**
     * Once setSubmitError stores true, every text change recomputes whether the submit button is
     * enabled.
     */
    private boolean isSubmitError;
    /**
     * Per-field flags, true while a field shows the placeholder or its input page returned empty
     * text; while true, onClick passes null instead of the shown text as the prefill.
     */
    private boolean isCompanyError;
    private boolean isPositionError;
    private boolean isContentError;
    /**
     * Resolved in initData; errorColor also marks a field as unfilled in isNotInputEmpty, so it
     * must differ from grayColor.
     */
    private int errorColor, grayColor;

    /**
     * Field names already logged, so each field emits at most one input event per activity
     * instance.
     */
    private Set<String> recordLogSet = Sets.newHashSet();

    /**
     * Builds the extras a caller puts on the Intent that starts this page.
     */
    public static Bundle newBundle(CityPickResult cityPickResult) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_KEY_ADDRESS, cityPickResult);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle extras) {
        super.handleIntent(extras);
        // Extras may be null when the page is started without a bundle; the city then stays unset.
        if (extras != null) {
        	mCityPickResult = extras.getParcelable(BUNDLE_KEY_ADDRESS);
        }
    }
    
    /**
     * Reached when an existing instance is brought forward, as with
     * FLAG_ACTIVITY_REORDER_TO_FRONT; the city is re-read and bindPresenter runs again on the
     * already-set presenter.
     */
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	Bundle extras = intent.getExtras();
    	if (extras != null) {
    		mCityPickResult = extras.getParcelable(BUNDLE_KEY_ADDRESS);
    	}
    	// Guards the case where no presenter has been set yet.
    	if (mExprPresenter != null) {
    		mExprPresenter.bindPresenter();
    	}
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The constructed presenter is not stored here; mExprPresenter is filled in through
        // setPresenter.
        new ResumeExprPresenter(this);
        errorColor = getResources().getColor(R.color.error_color);
        grayColor = getResources().getColor(R.color.text_color_999999);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_experience;
    }

    /**
     * Every field that the presenter reads gets both the click listener and the text watcher, so
     * programmatic setText calls also reach onTextChanged and afterTextChanged.
     */
    @Override
    public void initView() {
        mButtonSubmitAction = (Button) findViewById(R.id.resume_experience_submit_action);
        mTextViewStartTime = (TextView) findViewById(R.id.resume_expr_startTime);
        mTextViewEndTime = (TextView) findViewById(R.id.resume_expr_endTime);
        mTextViewCompany = (TextView) findViewById(R.id.resume_expr_company);
        mTextViewPosition = (TextView) findViewById(R.id.resume_expr_position);
        mTextViewPositionContent = (TextView) findViewById(R.id.resume_expr_positionContent);
        mCompanyContainer = (LinearLayout) findViewById(R.id.resume_expr_companyContainer);
        mPositionContainer = (LinearLayout) findViewById(R.id.resume_expr_positionContainer);
        LinearLayout positionContentContainer = (LinearLayout) findViewById(R.id.resume_expr_positionContentContainer);
        ImageButton mBackAction = (ImageButton) findViewById(R.id.resume_experience_back);

        mButtonSubmitAction.setOnClickListener(this);
        mTextViewStartTime.setOnClickListener(this);
        mTextViewEndTime.setOnClickListener(this);
        mCompanyContainer.setOnClickListener(this);
        mPositionContainer.setOnClickListener(this);
        positionContentContainer.setOnClickListener(this);
        mBackAction.setOnClickListener(this);
        mTextViewStartTime.addTextChangedListener(this);
        mTextViewEndTime.addTextChangedListener(this);
        mTextViewCompany.addTextChangedListener(this);
        mTextViewPosition.addTextChangedListener(this);
        mTextViewPositionContent.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resume_expr_startTime:
                showStartTimeDialog();
                break;
            case R.id.resume_expr_endTime:
                // The end time can only be picked after a start time exists; otherwise the start
                // dialog opens, and its callback then opens the end dialog.
                if (mStartTime == null) {
                    showStartTimeDialog();
                } else {
                    showEndTimeDialog();
                }
                break;
            case R.id.resume_expr_companyContainer:
                // Student accounts get the TEAM input type and others COMPANY_NAME; the current
                // text is offered as a prefill unless the field is flagged as in error.
                ActivityUtil.startActivityForResult(this, ResumeSampleInputActivity.newBundle(mExprPresenter.getIsStudentType() ? ResumeSampleInputActivity.InputType.TEAM : ResumeSampleInputActivity.InputType.COMPANY_NAME,
                        (!isCompanyError) ? mTextViewCompany.getText().toString() : null), REQUEST_CODE_COMPANY, ResumeSampleInputActivity.class);
                break;
            case R.id.resume_expr_positionContainer:
                ActivityUtil.startActivityForResult(this, ResumeSampleInputActivity.newBundle(mExprPresenter.getIsStudentType() ? ResumeSampleInputActivity.InputType.ROLE : ResumeSampleInputActivity.InputType.POSITION_ASSOCITION,
                        (!isPositionError) ? mTextViewPosition.getText().toString() : null), REQUEST_CODE_POSITION, ResumeSampleInputActivity.class);
                break;
            case R.id.resume_expr_positionContentContainer:
                // Besides the prefill, the content page receives the current position text and
                // isAssociation, which records whether the position or the content was edited
                // last.
                ActivityUtil.startActivityForResult(this, ResumeSampleInputActivity.newBundle(mExprPresenter.getIsStudentType() ? ResumeSampleInputActivity.InputType.PRACTICE : ResumeSampleInputActivity.InputType.POSITION_CONTENT,
                        (!isContentError) ? mTextViewPositionContent.getText().toString() : null, getPositionName(), isAssociation),
                        REQUEST_CODE_POSITION_CONTENT, ResumeSampleInputActivity.class);
                break;
            case R.id.resume_experience_submit_action:
                //下一页面
                mExprPresenter.resumeExprSubmitAndNext();
                break;
            case R.id.resume_experience_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * isExit comes from ResumeActivity. When true, confirming the dialog calls the presenter's
     * dropOutAccount; otherwise ResumeEduActivity is reordered to the front with a slide
     * animation, and this instance is not finished.
     */
    @Override
    public void onBackPressed() {
    	if (isExit) {
    		new SimpleDialog.Builder(ResumeExprActivity.this).withNegativeContent("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).withPositiveContent("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mExprPresenter.dropOutAccount();
                }
            }).title("确认退出登录?").contentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL).show();
    	} else {
    		Intent backIntent = new Intent(getContext(),
                    ResumeEduActivity.class);
            backIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat
                    .makeCustomAnimation(getContext(), R.anim.pull_in_right,
                            R.anim.push_out_left);
            ActivityCompat.startActivity(getContext(), backIntent,
                    optionsCompat.toBundle());
    	}
    }
    
    /**
     * The range runs from getMinTimeData up to the current time. The wheel starts at the last
     * picked start or at 1 January of last year. Picking a start when no end exists opens the end
     * dialog straight away.
     */
    private void showStartTimeDialog() {
        SuperWheelDialog dialog = new SuperWheelDialog.Builder().setType(WheelType.TIME_START)
                .setTitleText("开始时间")
                .setMinCalendarTime(getMinTimeData())
                .setCurrentMaxTime()
                .setCurrentTime(mStartTime == null ? getDefaultTimeData() : mStartTime.getTimeValue())
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData mItem) {
                        mStartTime = mItem;
                        // The colour is set before the text so that, when the watcher fires,
                        // isNotInputEmpty already sees a filled field rather than one in the error
                        // colour.
                        mTextViewStartTime.setTextColor(grayColor);
                        mTextViewStartTime.setText(TimeUtils.millis2String(mItem.getTimeValue(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
                        if (mEndTime == null) {
                            showEndTimeDialog();
                        }
                    }
                })
                .build();
        // Showing is wrapped so that a failure in show is printed instead of crashing; the end
        // dialog has no such wrapper.
        try {
            if (!dialog.isAdded()) {
                dialog.show(getSupportFragmentManager(), "startTime_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lower bound is the presenter's birthday when known; otherwise it is now minus 60 years,
     * same day and time.
     */
    private long getMinTimeData() {
        Calendar calendar = Calendar.getInstance();
        if (mExprPresenter.getBirthday() != null) {
            calendar.clear();
            calendar.setTimeInMillis(mExprPresenter.getBirthday());
        } else {
            calendar.add(Calendar.YEAR, -60);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * clear() zeroes every field, so setting only the year gives midnight on 1 January in the
     * default time zone; in year Y this returns the start of Y-1.
     */
    private long getDefaultTimeData() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.clear();
        calendar.set(Calendar.YEAR, year - 1);
        return calendar.getTimeInMillis();
    }

    /**
     * Same construction as getDefaultTimeData but for the current year, so in year Y it returns
     * midnight on 1 January of Y.
     */
    private long getDefaultEndTimeData() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        return calendar.getTimeInMillis();
    }

    /**
     * Uses the same lower bound as the start dialog, not the picked start time, so an end before
     * the start can be chosen and is caught only by verifyExprContent.
     */
    private void showEndTimeDialog() {
        SuperWheelDialog dialog = new SuperWheelDialog.Builder().setType(WheelType.TIME_END)
                .setTitleText("结束时间")
                .setMinCalendarTime(getMinTimeData())
                .setCurrentMaxTime()
                .setCurrentTime(mEndTime == null ? getDefaultEndTimeData() : mEndTime.getTimeValue())
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData mItem) {
                        mEndTime = mItem;
                        mTextViewEndTime.setTextColor(grayColor);
                        mTextViewEndTime.setText(TimeUtils.millis2String(mItem.getTimeValue(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
                        // The position input opens automatically when the position field is empty
                        // or still shows the error colour, continuing the guided sequence.
                        if (!isNotInputEmpty(mTextViewPosition)) {
                            mPositionContainer.performClick();
                        }
                    }
                })
                .build();
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "endTime_dialog");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored entirely; each input page returns its text under
        // "BUNDLE_KEY_RESULT".
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_COMPANY && data != null) {
                String result = data.getStringExtra("BUNDLE_KEY_RESULT");
                // A non-empty result replaces the text and clears the error flag. An empty one
                // only sets the flag and leaves the old text, so the next click offers no prefill.
                if (!TextUtils.isEmpty(result)) {
                    mTextViewCompany.setTextColor(grayColor);
                    mTextViewCompany.setText(result);
                    isCompanyError = false;
                    // After the company is chosen, the start-time dialog follows if no start time
                    // has been picked yet.
                    if (mStartTime == null) {
                        showStartTimeDialog();
                    }
                } else {
                    isCompanyError = true;
                }
            } else if (requestCode == REQUEST_CODE_POSITION && data != null) {
                String result = data.getStringExtra("BUNDLE_KEY_RESULT");
                // isAssociation is updated before the emptiness check, so even an empty position
                // result resets it to true.
                isAssociation = true;
                if (!TextUtils.isEmpty(result)) {
                    mTextViewPosition.setTextColor(grayColor);
                    mTextViewPosition.setText(result);
                    isPositionError = false;
                } else {
                    isPositionError = true;
                }
            } else if (requestCode == REQUEST_CODE_POSITION_CONTENT && data != null) {
                String result = data.getStringExtra("BUNDLE_KEY_RESULT");
                // Likewise set to false on any content result.
                isAssociation = false;
                if (!TextUtils.isEmpty(result)) {
                    mTextViewPositionContent.setTextColor(grayColor);
                    mTextViewPositionContent.setText(result);
                    isContentError = false;
                } else {
                    isContentError = true;
                }
            }
        }
    }

    @Override
    public void setPresenter(ResumeExprContract.Presenter presenter) {
        mExprPresenter = presenter;
        // Binding runs at once, so the presenter is usable before any click handler runs.
        mExprPresenter.bindPresenter();
    }

    @Override
    public void showToastTips(CharSequence tips) {
        // Empty or null tips are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(tips)) {
            ToastUtil.showShort(tips);
        }
    }

    @Override
    public String getStartTime() {
        // These getters return null only before initView; otherwise they return whatever text the
        // view currently shows.
        return mTextViewStartTime != null ? mTextViewStartTime.getText().toString() : null;
    }

    @Override
    public long getStartTimeValue() {
        // Returns 0 when no start has been picked, so comparisons against the end value still
        // work.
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
    public String getEndTimeFormat() {
    	// "至今" is reported only when a picked end time carries the isNow flag; any other case
    	// yields null.
    	return (mEndTime != null && mEndTime.isNow()) ? "至今" : null;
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
        return mTextViewPositionContent != null ? mTextViewPositionContent.getText().toString() : null;
    }

    @Override
    public boolean verifyExprContent() {
        // The toast appears only when both time texts are present and the end value is not after
        // the start. Picking the same month for both gives equal values, so the toast shows and
        // false is returned.
        if (getEndTimeValue() <= getStartTimeValue() && !TextUtils.isEmpty(getStartTime())
                && !TextUtils.isEmpty(getEndTime())) {
            showToastTips("结束时间不能早于开始时间");
        }
        // Valid only when all five texts are non-empty and the end value is strictly greater than
        // the start value.
        return !TextUtils.isEmpty(getStartTime()) && !TextUtils.isEmpty(getEndTime())
                && !TextUtils.isEmpty(getCompanyName()) && !TextUtils.isEmpty(getPositionContent())
                && !TextUtils.isEmpty(getPositionName()) && getEndTimeValue() > getStartTimeValue();
    }

    @Override
    public void setSubmitError(boolean isSubmitError) {
        // configInputErrorStatus runs whatever the flag value is, so even a false call repaints
        // empty fields with the placeholder.
        this.isSubmitError = isSubmitError;
        this.configInputErrorStatus();
    }

    @Override
    public void updateResumeIsWork(boolean isWork) {
        TextView topTitle = (TextView) findViewById(R.id.topTitle);
        topTitle.getPaint().setFakeBoldText(true);
        TextView subTitle = (TextView) findViewById(R.id.subTitle);
        TextView companyTitle = (TextView) findViewById(R.id.resume_expr_company_label);
        TextView positionTitle = ((TextView) findViewById(R.id.resume_expr_position_label));
        TextView positionContentTitle = (TextView) findViewById(R.id.resume_expr_positionContent_label);
        // A true flag selects the student strings and the team label; false selects the plain
        // resume_experience strings.
        if (isWork) {
            topTitle.setText(getResources().getString(R.string.resume_experience_student_title));
            subTitle.setText(getResources().getString(R.string.resume_experience_student_subTitle));
            companyTitle.setText(getResources().getString(R.string.resume_experience_team));
            positionTitle.setText(getResources().getString(R.string.resume_experience_student_position));
            positionContentTitle.setText(getResources().getString(R.string.resume_experience_student_content));
        } else {
            topTitle.setText(getResources().getString(R.string.resume_experience_title));
            subTitle.setText(getResources().getString(R.string.resume_experience_subTitle));
            companyTitle.setText(getResources().getString(R.string.resume_experience_company));
            positionTitle.setText(getResources().getString(R.string.resume_experience_position));
            positionContentTitle.setText(getResources().getString(R.string.resume_experience_content));
        }
    }

    @Override
    public void nextToResumeIntentPage() {
        Intent nextIntent = new Intent(getContext(),
                ResumeIntentActivity.class);
        // The city received on entry is passed on, and REORDER_TO_FRONT reuses an existing
        // ResumeIntentActivity if one is in the task.
        nextIntent.putExtras(ResumeIntentActivity.newBundle(mCityPickResult));
        nextIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat
                .makeCustomAnimation(getContext(), R.anim.pull_in_right,
                        R.anim.push_out_left);
        ActivityCompat.startActivity(getContext(), nextIntent, optionsCompat.toBundle());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button is gated only after a submit error. Placeholders are written after the error
        // colour is applied, so a field showing "不能为空" counts as empty here.
        if (isSubmitError) {
            boolean isValid = isNotInputEmpty(mTextViewStartTime)
                    && isNotInputEmpty(mTextViewEndTime)
                    && isNotInputEmpty(mTextViewCompany)
                    && isNotInputEmpty(mTextViewPosition)
                    && isNotInputEmpty(mTextViewPositionContent);
            mButtonSubmitAction.setEnabled(isValid);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every text change is offered to the one-time logger.
        String input = s.toString();
        onceInputRecordLog(input);
    }

    /**
     * Finds which field just changed by matching the new text against each field's current text.
     * Every matching field not yet logged is recorded, and the last match names the event, which
     * is sent as "step3_" plus the field name.
     */
    private void onceInputRecordLog(String input) {
        String eventValue = "";
    	if (!TextUtils.isEmpty(getCompanyName()) && input.equals(getCompanyName()) &&
                !recordLogSet.contains("companyName")) {
            eventValue = "companyName";
            recordLogSet.add("companyName");
        }
        if (!TextUtils.isEmpty(getStartTime()) && input.equals(getStartTime()) &&
                !recordLogSet.contains("startTime")) {
        	eventValue = "startTime";
            recordLogSet.add("startTime");
        }
        if (!TextUtils.isEmpty(getEndTime()) && input.equals(getEndTime()) &&
                !recordLogSet.contains("endTime")) {
        	eventValue = "endTime";
            recordLogSet.add("endTime");
        }
        if (!TextUtils.isEmpty(getPositionName()) && input.equals(getPositionName()) &&
                !recordLogSet.contains("positionName")) {
        	eventValue = "positionName";
            recordLogSet.add("positionName");
        }
        if (!TextUtils.isEmpty(getPositionContent()) && input.equals(getPositionContent()) &&
                !recordLogSet.contains("positionContent")) {
        	eventValue = "positionContent";
            recordLogSet.add("positionContent");
        }
        // Nothing is logged when no new field matched, for example when a field was cleared or had
        // already been logged.
        if (!TextUtils.isEmpty(eventValue)) {
        	Map<String, String> argsMap = Maps.newHashMap();
        	argsMap.put("input", "step3_" + eventValue);
        	LogUtil.takeBehaviorLog("per:app:resume:reg:input", argsMap);
        }
    }

    /**
     * EditText must be checked before TextView because it is a subclass. A TextView also counts as
     * empty while it shows errorColor. Null or other views count as filled.
     */
    private boolean isNotInputEmpty(View v) {
        if (v != null) {
            if (v instanceof EditText) {
                return !TextUtils.isEmpty(((EditText) v).getEditableText().toString());
            } else if (v instanceof TextView) {
                TextView tv = (TextView) v;
                @ColorInt int textColor = tv.getTextColors().getDefaultColor();
                return !(TextUtils.isEmpty(tv.getText().toString()) || (textColor == errorColor));
            }
        }
        return true;
    }

    /**
     * Each empty field gets the error colour and the "不能为空" placeholder, and each filled one
     * returns to gray. The two time fields have no error flag, while the three text fields also
     * update the flags that onClick uses to suppress prefill.
     */
    private void configInputErrorStatus() {
        if (TextUtils.isEmpty(getStartTime())) {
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
        if (TextUtils.isEmpty(getCompanyName())) {
            mTextViewCompany.setTextColor(errorColor);
            mTextViewCompany.setText("不能为空");
            isCompanyError = true;
        } else {
            mTextViewCompany.setTextColor(grayColor);
            isCompanyError = false;
        }
        if (TextUtils.isEmpty(getPositionName())) {
            mTextViewPosition.setTextColor(errorColor);
            mTextViewPosition.setText("不能为空");
            isPositionError = true;
        } else {
            mTextViewPosition.setTextColor(grayColor);
            isPositionError = false;
        }
        if (TextUtils.isEmpty(getPositionContent())) {
            mTextViewPositionContent.setTextColor(errorColor);
            mTextViewPositionContent.setText("不能为空");
            isContentError = true;
        } else {
            mTextViewPositionContent.setTextColor(grayColor);
            isContentError = false;
        }
    }
}
