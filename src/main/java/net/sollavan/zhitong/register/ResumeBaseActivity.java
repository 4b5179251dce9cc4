/*
 * First step of a resume registration flow: it collects gender, name, birthday, years of work and
 * home city, and leaves validation, submission and navigation to a presenter reached through the
 * ResumeBaseContract view methods. The birthday, work-time and address rows open wheel dialogs,
 * the latter two only after a presenter call. Each pick stores a data object in a field and writes
 * display text into a TextView. Picking a birthday opens the work-time row while work time is
 * unset, and picking work time opens the address row while no city is set, so a new user is led
 * through all three. Text watchers on the four inputs toggle the submit button and log each
 * field's first entry once. The error color also serves as an "empty" marker for the picker
 * fields.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.OnTextChanged;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Calendar;
import java.util.Map;
import java.util.Set;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.register.contract.ResumeBaseContract;
import net.sollavan.zhitong.register.presenter.ResumeBasePresenter;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.util.permission.LocationPermission;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.CityPickResult;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.TimeData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

/**
 * Also acts as the single click listener and the single TextWatcher for its own views, so onClick
 * and the watcher callbacks tell sources apart only by view id or by comparing text.
 */
public class ResumeBaseActivity extends ResumeActivity implements View.OnClickListener, TextWatcher, ResumeBaseContract.View {
    private static final int REQUEST_CODE_EMAIL = 1;
    private static final String BUNDLE_KEY_LOCATION_RESULT = "BUNDLE_KEY_LOCATION_RESULT";
    private ResumeBaseContract.Presenter mPresenter;
    private View mViewPop;
    private LocationPermission mLocationPermission;
    private RadioGroup mRadioGroupSex;
    private EditText mEditTextUserName;
    /**
     * Picked birthday; null until the first pick, which also makes the birthday dialog fall back
     * to its default date.
     */
    private TimeData mBirthdayTime;
    private TextView mTextViewBirthday;
    private LinearLayout mEmailContent;
    private TextView mTextViewEmail;
    private TextView mTextViewAddress;
    /**
     * Picked city; getUserAddressValue reports 0 and the city dialog opens at a fixed default code
     * while this is null.
     */
    private CityPickResult mCityPickResult;
    private LinearLayout mAddressContent;
    private TextView mTextViewWorkTime;
    /**
     * Picked work-years item; its id is reported to the presenter, and while null, picking a
     * birthday opens this picker.
     */
    private ItemData mWorkTime;
    private LinearLayout mWorkTimeContent;
    private Button mButtonSubmitAction;

    private boolean isSubmitError;

    /**
     * Text color of a field that is showing a validation message; isNotInputEmpty treats any
     * TextView in this color as empty.
     */
    private int errorColor;
    private int grayColor;

    /**
     * Built on first use and then reused, so the builder's initial pick code and list data are
     * captured only once.
     */
    private SuperWheelDialog cityPickDialog;
    private SuperWheelDialog workTimeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_base;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not stored here; mPresenter is assigned only in setPresenter, which
        // must have run before any click reaches onClick.
        new ResumeBasePresenter(this);
        errorColor = getResources().getColor(R.color.error_color);
        grayColor = getResources().getColor(R.color.text_color_999999);
    }

    @Override
    public void setPresenter(ResumeBaseContract.Presenter presenter) {
        this.mPresenter = presenter;
        // Binding happens as soon as the presenter is handed over, before initView's listeners can
        // fire.
        this.mPresenter.bindPresenter();
    }

    @Override
    public void initView() {
        TextView mTextViewTitle = findViewById(R.id.topTitle);
        mTextViewTitle.getPaint().setFakeBoldText(true);
        mRadioGroupSex = (RadioGroup) this.findViewById(R.id.resume_sex_group);
        mEditTextUserName = (EditText) this.findViewById(R.id.resume_base_userName);
        mTextViewBirthday = (TextView) this.findViewById(R.id.resume_base_birthDay);
        mTextViewAddress = (TextView) this.findViewById(R.id.resume_base_address);
        mTextViewWorkTime = (TextView) this.findViewById(R.id.resume_base_workTime);
        mButtonSubmitAction = (Button) this.findViewById(R.id.resume_base_submit_action);
        mViewPop = this.findViewById(R.id.pop);

        LinearLayout mBirthdayContent = (LinearLayout) this.findViewById(R.id.resume_base_birthDayContent);
        mWorkTimeContent = (LinearLayout) this.findViewById(R.id.resume_base_experienceContent);
        mAddressContent = (LinearLayout) this.findViewById(R.id.resume_base_addressContent);

        ImageButton mButtonBack = (ImageButton) findViewById(R.id.resume_base_back);
        mButtonBack.setOnClickListener(this);

        mBirthdayContent.setOnClickListener(this);
        mWorkTimeContent.setOnClickListener(this);
        mAddressContent.setOnClickListener(this);
        mButtonSubmitAction.setOnClickListener(this);

        // The same watcher serves four views, so onTextChanged recomputes the submit state from
        // all of them, whichever one changed.
        mTextViewWorkTime.addTextChangedListener(this);
        mTextViewAddress.addTextChangedListener(this);
        mTextViewBirthday.addTextChangedListener(this);
        mEditTextUserName.addTextChangedListener(this);
        mEditTextUserName.setFocusable(true);
        mEditTextUserName.setFocusableInTouchMode(true);
        mEditTextUserName.requestFocus();
        // The name field gets focus and the keyboard is asked to stay visible, so typing can start
        // on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resume_base_back:
                onBackPressed();
                break;
            case R.id.resume_base_birthDayContent:
                showBirthdayPickDialog();
                break;
            case R.id.resume_base_experienceContent:
                // The work-time and address rows only ask the presenter for data; the dialogs open
                // when the presenter calls back through showPickWorkTimeDialog or
                // showCityPickDialog.
                mPresenter.getOtherDataRepository();
                break;
            case R.id.resume_base_addressContent:
                mPresenter.getCityPickData();
                break;
            case R.id.resume_base_submit_action:
                mPresenter.createBaseResumeAndNext();
                break;
            default:
                break;
        }
        // Runs after every click, including back and submit, and moves focus from the name field
        // to the birthday text.
        mTextViewBirthday.setFocusable(true);
        mTextViewBirthday.setFocusableInTouchMode(true);
        mTextViewBirthday.requestFocus();
    }

    private void initPermission() {
        // Builds the permission helper with the popup anchor view; on success the city data is
        // requested, and a failure does nothing.
        mLocationPermission = new LocationPermission(this, mViewPop);
        mLocationPermission.setOnListener(new LocationPermission.OnListener() {
            @Override
            public void requestSuccess() {
                mPresenter.getCityPickData();
            }

            @Override
            public void requestFail() {
            }
        });
        mLocationPermission.request();
    }

    @Override
    public void onBackPressed() {
        // Leaving asks for confirmation; only the positive button goes on to the presenter's
        // dropOutAccount, and cancel just closes the dialog.
        new SimpleDialog.Builder(this)
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPresenter.dropOutAccount();
                    }
                })
                .title("退出将无法保存所有提交内容，\n确定退出吗?")
                .contentGravity(Gravity.CENTER)
                .show();
    }

    private void showBirthdayPickDialog() {
        // Unlike the city and work-time dialogs, this one is rebuilt on every open, so it always
        // starts at the current mBirthdayTime or the default.
        SuperWheelDialog mSuperWheelDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_START)
                .setTitleText("出生年月")
                .setMinCalendarTime(getMinTimeData())
                .setMaxCalendarTime(getMaxTimeData())
                .setCurrentTime(mBirthdayTime == null ? getDefaultTimeData() : mBirthdayTime.getTimeValue())
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData timeData) {
                        mBirthdayTime = timeData;
                        mTextViewBirthday.setTextColor(grayColor);
                        mTextViewBirthday.setText(TimeUtils.millis2String(timeData.getTimeValue(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
                        // Chains into the work-time step through a real click, which goes through
                        // onClick to the presenter, only while work time is still unset.
                        if (mWorkTime == null) {
                            mWorkTimeContent.performClick();
                        }
                    }
                })
                .build();
        try {
            // The isAdded check stops a second show while the dialog is already attached, and any
            // exception thrown by show is printed and swallowed.
            if (!mSuperWheelDialog.isAdded()) {
                mSuperWheelDialog.show(getSupportFragmentManager(), "birthDay_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Earliest selectable birthday: this moment 65 years ago, time of day included.
     */
    private long getMinTimeData() {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.clear();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        mCalendar.add(Calendar.YEAR, -65);
        return mCalendar.getTimeInMillis();
    }

    /**
     * Latest selectable birthday, which keeps users at least 16: this moment 16 years ago.
     */
    private long getMaxTimeData() {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.add(Calendar.YEAR, -16);
        return mCalendar.getTimeInMillis();
    }

    /**
     * Default wheel position when no birthday is set: clear() resets every field and only the year
     * is set again, so a current year Y yields January 1 of Y−29 at midnight.
     */
    private long getDefaultTimeData() {
        Calendar mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        mCalendar.clear();
        mCalendar.set(Calendar.YEAR, year - 29);
        return mCalendar.getTimeInMillis();
    }

    @Override
    public void showCityPickDialog() {
        final String defaultAddressCode = "14010000";
        if (cityPickDialog == null) {
            cityPickDialog = new SuperWheelDialog.Builder()
                    .setTitleText("现居住地")
                    .setType(WheelType.ADDRESS)
                    .setPickAddressCode(mCityPickResult != null ? String.valueOf(mCityPickResult.getId()) : defaultAddressCode)
                    .setCityPickData(mPresenter.getCityPickListData())
                    .setOnItemClickListener(new OnItemDataListener<CityPickResult>() {
                        @Override
                        public void OnItemDataClick(CityPickResult cityPickResult) {
                            // When a province is picked with no city, except for the province
                            // named "其他", the province id and name are copied into the city fields
                            // so later code sees a city id.
                            if (cityPickResult.getCityId() == 0 && cityPickResult.getProvinceId() != 0 && !cityPickResult.getProvinceName().equals("其他")) {
                                cityPickResult.setCityId(cityPickResult.getProvinceId());
                                cityPickResult.setCityName(cityPickResult.getProvinceName());
                            }
                            mCityPickResult = cityPickResult;
                            mTextViewAddress.setTextColor(grayColor);
                            mTextViewAddress.setText(getCityPickContent(cityPickResult));
                        }
                    }).build();
        }
        try {
            if (!cityPickDialog.isAdded()) {
                cityPickDialog.show(getSupportFragmentManager(), "cityPick_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the display text from the most specific level set: a positive area id gives "province
     * city area", for example "A B C"; a positive city id gives "province city", except for two
     * listed province names that show alone; anything else shows the province name only.
     */
    private String getCityPickContent(CityPickResult cityPickResult) {
        StringBuilder content = new StringBuilder();
        if (cityPickResult.getAreaId() > 0) {
            return content.append(cityPickResult.getProvinceName() + (" " + cityPickResult.getCityName() + " " + cityPickResult.getAreaName())).toString();
        } else {
            if (cityPickResult.getCityId() > 0) {
                if (cityPickResult.getProvinceName().equals("钓鱼岛") || cityPickResult.getProvinceName().equals("国外")) {
                    return content.append(cityPickResult.getProvinceName()).toString();
                } else {
                    return content.append(cityPickResult.getProvinceName() + (" " + cityPickResult.getCityName())).toString();
                }
            } else {
                return content.append(cityPickResult.getProvinceName()).toString();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; REQUEST_CODE_EMAIL is the only request code with a
        // branch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_EMAIL:
                    if (data != null) {
                        String EMAIL_PARAMS = "BUNDLE_KEY_RESULT";
                        String email = data.getStringExtra(EMAIL_PARAMS);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showPickWorkTimeDialog() {
        if (workTimeDialog == null) {
            workTimeDialog = new SuperWheelDialog.Builder()
                    .setType(WheelType.OTHER_WORD)
                    .setItemListData(mPresenter.getItemListData())
                    .SetItemPickId(mWorkTime != null ? mWorkTime.getId() : 1)
                    .setTitleText("工作年限")
                    .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                        @Override
                        public void OnItemDataClick(ItemData timeData) {
                            mWorkTime = timeData;
                            mTextViewWorkTime.setTextColor(grayColor);
                            mTextViewWorkTime.setText(timeData.getName());
                            // Chains into the city step through a real click, but only while no
                            // city has been chosen yet.
                            if (mCityPickResult == null) {
                                mAddressContent.performClick();
                            }
                        }
                    }).build();
        }
        try {
            if (!workTimeDialog.isAdded()) {
                workTimeDialog.show(getSupportFragmentManager(), "workTime_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The address is not part of this check, so submit can be enabled without a city;
        // verifyBaseContent checks it at submit time.
        boolean content = isNotInputEmpty(mTextViewBirthday) && isNotInputEmpty(mTextViewWorkTime) && isNotInputEmpty(mEditTextUserName);
        mButtonSubmitAction.setEnabled(content);
    }

    /**
     * The EditText test must come first because EditText is a subclass of TextView. A TextView
     * counts as filled only if it has text and its color is not errorColor, so a validation
     * message shown in red reads as empty. Null and non-text views count as filled.
     */
    private boolean isNotInputEmpty(View mView) {
        if (mView != null) {
            if (mView instanceof EditText) {
                EditText dt = (EditText) mView;
                return !TextUtils.isEmpty(dt.getEditableText().toString());
            } else if (mView instanceof TextView) {
                TextView dv = (TextView) mView;
                int textColor = dv.getTextColors().getDefaultColor();
                return !(TextUtils.isEmpty(dv.getText().toString()) || textColor == errorColor);
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Called for every watched view, so the logger has to work out from the text alone which
        // field changed.
        onceInputRecordLog(editable.toString());
    }

    @Override
    public void showToastTips(CharSequence string) {
        if (!TextUtils.isEmpty(string)) {
            ToastUtil.showShort(string);
        }
    }

    @Override
    public int getUserGender() {
        int sexId = mRadioGroupSex.getCheckedRadioButtonId();
        // Any id other than the male button, including no selection at all, maps to 2.
        return sexId == R.id.resume_sex_male ? 1 : 2;
    }

    @Override
    public String getUserName() {
        return mEditTextUserName != null ? mEditTextUserName.getEditableText().toString() : null;
    }

    @Override
    public String getUserBirthday() {
        return mTextViewBirthday != null ? mTextViewBirthday.getText().toString() : null;
    }

    @Override
    public long getUserBirthdayValue() {
        // 0 means no birthday has been picked yet.
        return mBirthdayTime != null ? mBirthdayTime.getTimeValue() : 0;
    }

    @Override
    public String getUserEmail() {
        return mTextViewEmail != null ? mTextViewEmail.getText().toString() : null;
    }

    @Override
    public String getUserAddress() {
        return mTextViewAddress != null ? mTextViewAddress.getText().toString() : null;
    }

    @Override
    public int getUserAddressValue() {
        return mCityPickResult != null ? mCityPickResult.getId() : 0;
    }

    @Override
    public String getUserWorkTime() {
        return mTextViewWorkTime != null ? mTextViewWorkTime.getText().toString() : null;
    }

    @Override
    public int getUserWorkTimeValue() {
        // 0 means no work-years item has been picked yet.
        return mWorkTime != null ? mWorkTime.getId() : 0;
    }

    @Override
    public void setSubmitError(boolean isError) {
        isSubmitError = isError;
        configInputErrorStatus();
    }

    /**
     * Marks each empty field: the name field gets a red hint, and the picker fields get red
     * placeholder text, which isNotInputEmpty then treats as empty through its color. Filled
     * picker fields are switched back to gray.
     */
    private void configInputErrorStatus() {
        if (TextUtils.isEmpty(getUserName())) {
            mEditTextUserName.setHintTextColor(errorColor);
            mEditTextUserName.setHint("2-10字符以内");
        } else {
            mEditTextUserName.setHint("");
        }
        if (TextUtils.isEmpty(getUserBirthday())) {
            mTextViewBirthday.setTextColor(errorColor);
            mTextViewBirthday.setText("不能为空");
        } else {
            mTextViewBirthday.setTextColor(grayColor);
        }
        if (!isNotInputEmpty(mTextViewAddress)) {
            mTextViewAddress.setTextColor(errorColor);
            mTextViewAddress.setText("不能为空");
        } else {
            mTextViewAddress.setTextColor(grayColor);
        }
        if (TextUtils.isEmpty(getUserWorkTime())) {
            mTextViewWorkTime.setTextColor(errorColor);
            mTextViewWorkTime.setText("不能为空");
        } else {
            mTextViewWorkTime.setTextColor(grayColor);
        }
    }

    /**
     * Names of the fields already logged; it lives as long as this activity instance, so each
     * field is logged at most once per screen.
     */
    private Set<String> recordLogSet = Sets.newHashSet();

    /**
     * Finds the field by comparing the changed text with each field's current value. Picker fields
     * showing red placeholder text never match, because isNotInputEmpty rejects them. If several
     * fields match, all of them are marked, but only the last is logged. For example, typing "Li"
     * as the name logs input "step1_userName" once, and later edits log nothing.
     */
    private void onceInputRecordLog(String content) {
        String result = "";
        if (!TextUtils.isEmpty(getUserName()) && content.equals(getUserName()) && !recordLogSet.contains("userName")) {
            result = "userName";
            recordLogSet.add("userName");
        }
        if (isNotInputEmpty(mTextViewBirthday) && content.equals(getUserBirthday()) && !recordLogSet.contains("userBirthday")) {
            result = "userBirthday";
            recordLogSet.add("userBirthday");
        }
        if (isNotInputEmpty(mTextViewAddress) && content.equals(getUserAddress()) && !recordLogSet.contains("userAddress")) {
            result = "userAddress";
            recordLogSet.add("userAddress");
        }
        if (isNotInputEmpty(mTextViewWorkTime) && content.equals(getUserWorkTime()) && !recordLogSet.contains("userWorkTime")) {
            result = "userWorkTime";
            recordLogSet.add("userWorkTime");
        }
        if (!TextUtils.isEmpty(result)) {
            Map<String, String> params = Maps.newHashMap();
            params.put("input", "step1_" + result);
            LogUtil.takeBehaviorLog("per:app:resume:reg:input", params);
        }
    }

    @Override
    public boolean verifyBaseContent() {
        // The full check used for submission; unlike the button-enable checks, it also requires a
        // city.
        return !TextUtils.isEmpty(getUserName()) && isNotInputEmpty(mTextViewBirthday) && isNotInputEmpty(mTextViewWorkTime) && isNotInputEmpty(mTextViewAddress);
    }

    @Override
    public void nextToEduPage() {
        Intent mIntent = new Intent(getContext(), ResumeEduActivity.class);
        mIntent.putExtras(ResumeEduActivity.newBundle(mCityPickResult));
        // REORDER_TO_FRONT brings an existing education-step activity in this task to the front
        // rather than starting another one, and the picked city goes along in the extras.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ActivityOptionsCompat mActivityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(getContext(), R.anim.pull_in_right, R.anim.push_out_left);
        ActivityCompat.startActivity(getContext(), mIntent, mActivityOptionsCompat.toBundle());
    }

    @OnTextChanged(value = R.id.resume_base_userName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterUserNameTextChanged(Editable s) {
        String userName = mEditTextUserName.getEditableText().toString().trim();
        // Alignment follows the trimmed text: an empty or blank name aligns right, and any content
        // aligns left.
        mEditTextUserName.setGravity(TextUtils.isEmpty(userName) ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Same enable rule as onTextChanged; it also runs from the binding's watcher on the name
        // field.
        boolean content = isNotInputEmpty(mTextViewBirthday) && isNotInputEmpty(mTextViewWorkTime) && isNotInputEmpty(mEditTextUserName);
        mButtonSubmitAction.setEnabled(content);
    }
}
