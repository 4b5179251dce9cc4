/*
 * Screen for the first step of building a resume: the user enters name, gender, birth year and
 * month, city and, for workers only, the year of their first job, and the form is pre-filled from
 * the server copy of the resume. Birth dates come from a wheel dialog bounded by initBirthList,
 * and each chosen birth date rebuilds the first-job year list through initWorkTimeList. City data
 * is cached on BaseApplication, and the city picker returns its choice through onActivityResult.
 * On submit, the first missing field is toasted, every empty field's underline turns red, and a
 * valid form either creates a resume (when resumeId is 0) or updates the existing one before
 * opening step 2. A shared recordLogSet makes each field's first-input behaviour log fire once per
 * screen instance.
 */
package net.sollavan.zhitong.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.dict.SimpleBean;
import net.sollavan.zhitong.data.request.ResumeBaseReq;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.ResumeBaseItem;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.adapters.ListWheelAdapter;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.TimeData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The injected views are read directly by the listeners, validators and network callbacks below,
 * so those callbacks all assume the layout is bound.
 */
public class ResumeStep1Activity extends BaseActivity {
    @BindView(R.id.iv_back_resumeStep1Activity)
    ImageView ivBack;
    @BindView(R.id.tv_title_resumeStep1Activity)
    TextView tvTitle;
    @BindView(R.id.tv_tips_resumeStep1Activity)
    TextView tvTips;
    @BindView(R.id.et_name_resumeStep1Activity)
    EditText etName;
    @BindView(R.id.view_lineForNameAndSex_resumeStep1Activity)
    View viewLineForNameAndSex;
    @BindView(R.id.view_lineForBirth_resumeStep1Activity)
    View viewLineForBirth;
    @BindView(R.id.view_lineForLocation_resumeStep1Activity)
    View viewLineForLocation;
    @BindView(R.id.view_lineForYearForFirstJob_resumeStep1Activity)
    View viewLineForYearForFirstJob;
    @BindView(R.id.radioGroup_sex_resumeStep1Activity)
    RadioGroup radioGroupForSex;
    @BindView(R.id.radioGroup_identity_resumeStep1Activity)
    RadioGroup radioGroupForIdentity;
    @BindView(R.id.rbtn_worker_resumeStep1Activity)
    RadioButton rbtnWorker;
    @BindView(R.id.rbtn_student_resumeStep1Activity)
    RadioButton rbtnStudent;
    @BindView(R.id.rbtn_man_resumeStep1Activity)
    RadioButton rbtnMan;
    @BindView(R.id.rbtn_woman_resumeStep1Activity)
    RadioButton rbtnWoman;
    @BindView(R.id.group_yearForFirstJob_resumeStep1Activity)
    Group groupYearForFirstJob;
    @BindView(R.id.tv_location_resumeStep1Activity)
    TextView tvLocation;
    @BindView(R.id.tv_yearForFirstJob_resumeStep1Activity)
    TextView tvYearForFirstJob;
    @BindView(R.id.tv_birth_resumeStep1Activity)
    TextView tvBirth;
    @BindView(R.id.btn_next_resumeStep1Activity)
    Button btnNext;

    /**
     * Used only as the Android log tag for the debug output below.
     */
    private String TAG = ResumeStep1Activity.class.getSimpleName();

    /**
     * Millisecond bounds for the birthday wheel, set once in initBirthList: earliest date, latest
     * date, and the date the wheel opens on.
     */
    private long minYear;
    private long maxYear;
    private long defaultYear;
    /**
     * City id returned by the picker or loaded from the server; -1 until either supplies one, and
     * sent as is on submit.
     */
    private int locationId = -1;
    /**
     * Chosen birth date in epoch millis; 0 means not chosen yet and is also how a server resume
     * without a birthday is recognised.
     */
    private long birthTimeMiller = 0;
    /**
     * First-job year choices built from birthTimeMiller; null until a birthday is loaded or
     * picked, which is why the year picker is reachable only after a birth date is shown.
     */
    private List<SimpleBean> workList;
    private Gson gson;
    private ResumeBaseItem mResumeBaseInfo;
    /**
     * 0 means no resume exists yet, so submit registers a new one; otherwise it modifies this id.
     * Overwritten by the server on load and after registering.
     */
    private int resumeId = 0;
    /**
     * Entry code from the launching bundle; 100 and 101 change back-button and reject-event
     * handling, and -1 is the default when absent.
     */
    private int from = -1;
    /**
     * True when the user has logged in before or came from entry 101; it switches the back icon to
     * a close icon and adds the quit log on abandon.
     */
    private boolean isBreakRegister = false;
    /**
     * Keys of fields whose first input has already been logged, so each field's input event is
     * sent at most once per activity instance.
     */
    private Set<String> recordLogSet = Sets.newHashSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws the layout under a transparent status bar and asks for dark status-bar icons so
        // they stay visible over a light background.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Any gender change re-evaluates the name/gender underline without forcing red, and logs
        // the gender input only the first time it changes.
        radioGroupForSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                initLine(viewLineForNameAndSex, false);
                // The set check and add happen together, so a second change of gender finds "sex"
                // present and skips the log.
                if (recordLogSet != null && !recordLogSet.contains("sex")) {
                    Map<String, String> params = Maps.newHashMap();
                    params.put("input", "step1_" + "sex");
                    if (recordLogSet != null) {
                        recordLogSet.add("sex");
                    }
                    LogUtil.takeBehaviorLog("per:app:resume:reg:input", params);
                }
            }
        });
        // Unlike gender, identity is logged on every change. The setChecked(true) on the worker
        // button just below fires this listener, so the title shows three steps and the first-job
        // row is visible before server data arrives.
        radioGroupForIdentity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogUtil.takeBehaviorLog("per:app:resume:reg:input", "input", "step1_identity");
                switch (checkedId) {
                    case R.id.rbtn_student_resumeStep1Activity:
                        tvTitle.setText("完善个人信息(1/2)");
                        tvTips.setText("仅需2步，即可拥有一份高分简历");
                        // INVISIBLE rather than GONE keeps the row's space in the layout while
                        // hiding it for students.
                        groupYearForFirstJob.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rbtn_worker_resumeStep1Activity:
                        tvTitle.setText("完善个人信息(1/3)");
                        tvTips.setText("仅需3步，即可拥有一份高分简历");
                        groupYearForFirstJob.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        //设置默认上班
        rbtnWorker.setChecked(true);
        loadBaseInfo();
    }

    /**
     * Builds the extras this screen expects; initData reads back the same "resumeId" and "from"
     * keys with defaults 0 and -1.
     */
    public static Bundle getBundle(int resumeId, int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("resumeId", resumeId);
        bundle.putInt("from", from);
        return bundle;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // Without a bundle, resumeId stays 0 and from stays -1, so submit will register a new
        // resume and back presses do nothing.
        if (bundle != null) {
            resumeId = bundle.getInt("resumeId", 0);
            from = bundle.getInt("from", -1);
        }
        // Warms the shared city cache without opening the picker; the picker opens only when a tap
        // finds the cache empty.
        getLocationData(false);
        gson = new Gson();
        // Birthday wheel bounds must exist before the user can open the birthday dialog.
        initBirthList();

        // 非首次登录或从 101 入口进入时，返回按钮显示为关闭图标
        if (SPUtils.getInstance().getLoginResult() != null) {
            // Only evaluated when a login result is stored; with none, the flag stays false and
            // the default back icon remains.
            isBreakRegister = SPUtils.getInstance().getLoginResult().getLoginCount() != 0 || from == 101;
            if (isBreakRegister) {
                LogUtil.takeBehaviorLog("per:app:PerfectResume:GetResumeReg", "step:", "0");
                ivBack.setImageResource(R.mipmap.close_icon);
            }
        }
    }

    /**
     * Fetches the stored resume for resumeId (0 before one exists) and copies it into the form;
     * each value set here also fires the text watchers, which clear red lines and may log first
     * inputs.
     */
    private void loadBaseInfo() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeBasicInfo(resumeId, new SimpleCallBack<ResumeBaseResult>(getContext(), new ProcessCallBack<ResumeBaseResult>() {
            @Override
            public void onProcessResult(ResumeBaseResult data) {
                // The server's resume id replaces the bundle value, so a later submit modifies
                // rather than re-registers when the server returns a non-zero id.
                mResumeBaseInfo = data.getBasicInfo();
                resumeId = data.getResumeId();
                if (null != mResumeBaseInfo) {
                    etName.setText(mResumeBaseInfo.getUserName());
                    // Gender code 1 checks man and 2 checks woman; any other code leaves both
                    // unchecked so validation will ask for it.
                    if (mResumeBaseInfo.getGender() == 1) {
                        rbtnMan.setChecked(true);
                    } else if (mResumeBaseInfo.getGender() == 2) {
                        rbtnWoman.setChecked(true);
                    }
                    Log.e(TAG, "onProcessResult: result:" + new Gson().toJson(data));
                    // A birthday of 0 means none stored, leaving the birth field empty and the
                    // first-job year list unbuilt.
                    if (mResumeBaseInfo.getBirthday() == 0) {
                        tvBirth.setText("");
                    } else {
                        birthTimeMiller = mResumeBaseInfo.getBirthday();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(birthTimeMiller);
                        // Calendar months are zero-based, so a birthday in March of year Y shows
                        // as "Y.3".
                        tvBirth.setText(String.format("%s.%s", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
                        initWorkTimeList();
                        // A stored year of 0 still gets a suggested first-job year: for a list of
                        // 15 years the tenth entry (index 9) is shown, and for a list shorter than
                        // ten the last entry is shown.
                        if (mResumeBaseInfo.getLastJobYear() == 0) {
                            int currentItem = workList.size() >= 10 ? 9 : workList.size() - 1;
                            tvYearForFirstJob.setText(workList.get(currentItem).getName());
                        }
                    }
                    locationId = mResumeBaseInfo.getLocation();
                    // Location text is shown only when the server reports a stored first-job year
                    // field; commas in the two-level location string are shown as dots.
                    if (!data.isLastJobYearIsNull()) {
                        tvLocation.setText(mResumeBaseInfo.getLocationStr2().replace(",", "."));
                    }
                    //首次建立简历 身份状态为未识别
                    if (data.isLastJobYearIsNull()) {
                        // Unknown identity defaults to worker; a stored year of 0 means student,
                        // and any other year means worker with that year shown. Each check fires
                        // the identity listener, which updates the title and the first-job row.
                        rbtnWorker.setChecked(true);
                    } else if (mResumeBaseInfo.getLastJobYear() == 0) {
                        rbtnStudent.setChecked(true);
                    } else {
                        rbtnWorker.setChecked(true);
                        tvYearForFirstJob.setText(String.valueOf(mResumeBaseInfo.getLastJobYear()));
                    }
                }
            }

            @Override
            public boolean onProcess400(ResumeBaseResult data, String msg) {
                return super.onProcess400(data, msg);
            }
        }));
    }

    /**
     * Each watcher is tied to the underline under its field so typing or picking a value clears
     * that field's red state.
     */
    @Override
    public void initView() {
        etName.addTextChangedListener(new MyTextWatcher(viewLineForNameAndSex));
        tvBirth.addTextChangedListener(new MyTextWatcher(viewLineForBirth));
        tvLocation.addTextChangedListener(new MyTextWatcher(viewLineForLocation));
        tvYearForFirstJob.addTextChangedListener(new MyTextWatcher(viewLineForYearForFirstJob));
    }

    /**
     * One handler for the back icon, three touch areas and the next button, dispatched by view id.
     */
    @OnClick({R.id.iv_back_resumeStep1Activity, R.id.view_touchAreaForBirth_resumeStep1Activity, R.id.view_touchAreaForLocation_resumeStep1Activity, R.id.view_touchAreaForYearForFirstJob_resumeStep1Activity, R.id.btn_next_resumeStep1Activity})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_resumeStep1Activity:
                onBackPressed();
                break;
            case R.id.view_touchAreaForBirth_resumeStep1Activity:
                showBirthdayPickDialog();
                break;
            case R.id.view_touchAreaForLocation_resumeStep1Activity:
                // With the city cache incomplete, the tap triggers a reload that opens the picker
                // itself once hot cities arrive; otherwise the cached lists are announced by a
                // sticky "cityData" event and the picker is started for a result.
                if (BaseApplication.allCityList == null || BaseApplication.allCityList.size() == 0
                        || BaseApplication.hotCityList == null || BaseApplication.hotCityList.size() == 0) {
                    getLocationData(true);
                } else {
                    EventBus.getDefault().postSticky(new MessageEvent<List<CityData>>("cityData"));
                    Intent intent = new Intent(getContext(), SelectLocationActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                }
                break;
            case R.id.view_touchAreaForYearForFirstJob_resumeStep1Activity:
                // The first-job year list depends on the birth date, so the year picker is refused
                // until a birth date is shown.
                if (tvBirth.getText().toString().isEmpty()) {
                    showToastTips("请先选择出生年月");
                } else {
                    showPickWorkTimeDialog();
                }
                break;
            case R.id.btn_next_resumeStep1Activity:
                // 只提示第一个错误，但所有缺失项都标红
                boolean hasError = false;
                if (etName.getText().toString().isEmpty()) {
                    hasError = true;
                    showToastTips("请填写姓名");
                    initLine(viewLineForNameAndSex, true);
                }
                // Name and gender share one underline, so a missing gender reddens the same line
                // as a missing name.
                if (radioGroupForSex.getCheckedRadioButtonId() == -1) {
                    if (!hasError) {
                        showToastTips("请选择性别");
                        hasError = true;
                    }
                    initLine(viewLineForNameAndSex, true);
                }
                if (tvBirth.getText().toString().isEmpty()) {
                    if (!hasError) {
                        showToastTips("请选择出生年月");
                        hasError = true;
                    }
                    initLine(viewLineForBirth, true);
                }
                if (tvLocation.getText().toString().isEmpty()) {
                    if (!hasError) {
                        showToastTips("请选择现居住地");
                        hasError = true;
                    }
                    initLine(viewLineForLocation, true);
                }
                // The first-job year is required only for workers; students pass with it empty.
                if (rbtnWorker.isChecked() && tvYearForFirstJob.getText().toString().isEmpty()) {
                    if (!hasError) {
                        showToastTips("请选择首次参加工作年份");
                        hasError = true;
                    }
                    initLine(viewLineForYearForFirstJob, true);
                }
                // Submission happens only when every check passed; any failure leaves the form as
                // is.
                if (!hasError) {
                    submitBaseResume();
                }
                break;
        }
    }

    /**
     * 为用户详细信息填写处统一添加跳转
     * 点击手机键的处理
     */
    @Override
    public void onBackPressed() {
        // Only entries 100 and 101 are handled; for any other value, super.onBackPressed is not
        // called, so back neither closes the screen nor shows a dialog.
        switch (from) {
            case 100:
                showOutRegisterBottomDialog(new OutRegisterBottomDialogListener() {
                    @Override
                    public void onAbandon() {
                        if (isBreakRegister) {
                            LogUtil.takeBehaviorLog("per:app:PerfectResume:quitbreak", "step:", "0");
                        }
                    }

                    @Override
                    public void onContinue() {
                        LogUtil.takeBehaviorLog("per:app:PerfectResume:continue");
                    }
                });
                break;
            // Entry 101 closes straight away after logging the quit, without the confirmation
            // dialog.
            case 101:
                LogUtil.takeBehaviorLog("per:app:PerfectResume:quitbreak", "step:", "0");
                finish();
                break;
        }
    }

    /**
     * Sets an underline's colour from its field's content: a filled field always returns to the
     * normal colour, while an empty field turns red only when isChecking is true, so typing can
     * clear red but never add it.
     */
    private void initLine(View view, boolean isChecking) {
        switch (view.getId()) {
            case R.id.view_lineForNameAndSex_resumeStep1Activity:
                // The shared line stays red until both the name is non-empty and a gender is
                // checked.
                if (etName.getText().toString().isEmpty() || radioGroupForSex.getCheckedRadioButtonId() == -1) {
                    if (isChecking) {
                        view.setBackgroundColor(getResources().getColor(R.color.color_FF3D3D));
                    }
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.color_ECEDF2));
                }
                break;
            case R.id.view_lineForBirth_resumeStep1Activity:
                if (tvBirth.getText().toString().isEmpty()) {
                    if (isChecking) {
                        view.setBackgroundColor(getResources().getColor(R.color.color_FF3D3D));
                    }
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.color_ECEDF2));
                }
                break;
            case R.id.view_lineForLocation_resumeStep1Activity:
                if (tvLocation.getText().toString().isEmpty()) {
                    if (isChecking) {
                        view.setBackgroundColor(getResources().getColor(R.color.color_FF3D3D));
                    }
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.color_ECEDF2));
                }
                break;
            case R.id.view_lineForYearForFirstJob_resumeStep1Activity:
                if (tvYearForFirstJob.getText().toString().isEmpty()) {
                    if (isChecking) {
                        view.setBackgroundColor(getResources().getColor(R.color.color_FF3D3D));
                    }
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.color_ECEDF2));
                }
                break;
        }
    }

    /**
     * Watcher bound to one underline: each text change re-evaluates that line in non-forcing mode
     * and then offers the new text to the first-input logger.
     */
    class MyTextWatcher implements TextWatcher {
        private View line;

        public MyTextWatcher(View line) {
            this.line = line;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Passing false means a field being emptied leaves its line as it was, while a field
            // being filled turns it back to normal.
            initLine(line, false);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The whole new text is passed so the logger can work out which field it came from by
            // comparing contents.
            onceInputRecordLog(s.toString());
        }
    }

    /**
     * Loads the shared city lists into BaseApplication when either is missing; isLoadAgain true
     * means the user is waiting, so the picker opens once loading succeeds.
     */
    private void getLocationData(boolean isLoadAgain) {
        if (BaseApplication.allCityList == null || BaseApplication.allCityList.size() == 0
                || BaseApplication.hotCityList == null || BaseApplication.hotCityList.size() == 0) {
            // All cities are fetched first and stored only when the result is non-empty; hot
            // cities are fetched only inside that success path.
            OtherDataRepository.getCityPickData(new OtherDataRepository.OtherDataCallBack<List<CityData>>() {
                @Override
                public void loadSuccess(List<CityData> data) {
                    if (data != null && data.size() > 0) {
                        BaseApplication.allCityList = data;
                        // The picker launch sits inside the hot-city callback, so it is reached
                        // only when the hot list was empty and loads here with a non-empty result.
                        if (BaseApplication.hotCityList == null || BaseApplication.hotCityList.size() == 0) {
                            OtherDataRepository.getHotCityData(new OtherDataRepository.OtherDataCallBack<List<CityData>>() {
                                @Override
                                public void loadSuccess(List<CityData> data) {
                                    if (data != null && data.size() > 0) {
                                        BaseApplication.hotCityList = data;
                                        // Only a user-triggered reload opens the picker; the
                                        // warm-up call from initData just fills the cache.
                                        if (isLoadAgain) {
                                            EventBus.getDefault().postSticky(new MessageEvent<List<CityData>>("cityData"));
                                            Intent intent = new Intent(getContext(), SelectLocationActivity.class);
                                            startActivityForResult(intent, REQUEST_CODE);
                                        }
                                    }
                                }

                                @Override
                                public void loadFailed(String msg) {
                                    showToastTips(msg);
                                }

                                @Override
                                public void loadComplete() {

                                }
                            });
                        }
                    }
                }

                @Override
                public void loadFailed(String msg) {
                    showToastTips(msg);
                }

                @Override
                public void loadComplete() {

                }
            });
        }
    }


    private void showBirthdayPickDialog() {
        try {
            // The wheel is limited to minYear..maxYear and opens on defaultYear; any failure while
            // building or showing the dialog is caught and printed.
            SuperWheelDialog dialog = new SuperWheelDialog.Builder()
                    .setType(WheelType.TIME_START)
                    .setTitleText("出生年月")
                    .setMinCalendarTime(minYear)
                    .setCurrentTime(defaultYear)
                    .setMaxCalendarTime(maxYear)
                    .setTextSelectColor(getResources().getColor(R.color.black))
                    .setTextNormalColor(getResources().getColor(R.color.color_93989E))
                    .setTextSize(16)
                    .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                        @Override
                        public void OnItemDataClick(TimeData timeData) {
                            // The chosen wheel value becomes the birth date sent on submit, and
                            // the label text comes from the wheel, not from this Calendar.
                            birthTimeMiller = timeData.getTimeValue();
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(birthTimeMiller);
                            Log.e(TAG, "OnItemDataClick: " + calendar.get(Calendar.YEAR));
                            tvBirth.setText(timeData.getTimeName());
                            // Changing the birth date rebuilds the first-job year list, so years
                            // before the person turns 16 are never offered.
                            initWorkTimeList();
                            // A year is suggested only when the field is empty, so an earlier
                            // choice survives a birthday change even if it is outside the new
                            // list.
                            if (tvYearForFirstJob.getText().toString().isEmpty()) {
                                int currentItem = workList.size() >= 10 ? 9 : workList.size() - 1;
                                tvYearForFirstJob.setText(workList.get(currentItem).getName());
                            }
                        }
                    }).build();
            if (!dialog.isAdded()) {
                dialog.show(getSupportFragmentManager(), "birthDay_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Derives the birthday wheel range from today. With the current year Y, the latest date is Dec
     * 31 of Y-16, the default is Jan 1 of Y-25, and the earliest is Jan 1 of Y-65.
     */
    private void initBirthList() {
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(Calendar.MONTH, 11);
        maxCalendar.set(Calendar.DAY_OF_MONTH, 31);
        // The maximum keeps today's time of day and moves it back 16 years after jumping to Dec
        // 31, making 16 the youngest age the wheel allows.
        maxCalendar.add(Calendar.YEAR, (0 - 16));
        maxYear = maxCalendar.getTimeInMillis();

        // The same Calendar is reused, so each step builds on the previous one: Jan 1 of Y-16,
        // then nine more years back gives Jan 1 of Y-25.
        maxCalendar.set(Calendar.MONTH, 0);
        maxCalendar.set(Calendar.DAY_OF_MONTH, 1);
        maxCalendar.add(Calendar.YEAR, (0 - 9));
        defaultYear = maxCalendar.getTimeInMillis();

        // Forty further years back from the default gives Jan 1 of Y-65 as the earliest birth
        // date.
        maxCalendar.add(Calendar.YEAR, (0 - 40));
        minYear = maxCalendar.getTimeInMillis();
        Date date = new Date();
        date.setTime(minYear);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Log.e(TAG, "min: " + sdf.format(date));
        date.setTime(defaultYear);
        Log.e(TAG, "default: " + sdf.format(date));
        date.setTime(maxYear);
        Log.e(TAG, "max: " + sdf.format(date));
    }

    /**
     * 显示首次参加工作年份选择框
     */
    public void showPickWorkTimeDialog() {
        try {
            // The wheel opens on index 9, the tenth year after the person turns 16, or on the last
            // year when the list is shorter; workList is assumed built because the caller requires
            // a birth date.
            SuperWheelDialog dialog = new SuperWheelDialog.Builder()
                    .setType(WheelType.CUSTOMER)
                    .setTitleText("首次参加工作年份")
                    .setCurrentPickPos(workList.size() >= 10 ? 9 : workList.size() - 1)
                    .setTextSelectColor(getResources().getColor(R.color.color_0052ff))
                    .setTextNormalColor(getResources().getColor(R.color.color_93989E))
                    .setTextSize(16)
                    .setCustomerListAdapter(new ListWheelAdapter<SimpleBean>(this, workList) {
                        @Override
                        public CharSequence getItemText(int position) {
                            return workList.get(position).getName();
                        }
                    }).setOnItemClickListener(new OnItemDataListener<SimpleBean>() {
                        @Override
                        public void OnItemDataClick(SimpleBean simpleBean) {
                            tvYearForFirstJob.setText(simpleBean.getName());
                        }
                    }).build();
            if (!dialog.isAdded()) {
                dialog.show(getSupportFragmentManager(), "workTime_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the year list from birth year + 16 up to the current year inclusive. Born in year B
     * with current year B+30 gives 15 entries, B+16 through B+30, with ids 0 to 14.
     */
    private void initWorkTimeList() {
        List<SimpleBean> workList = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // The current year is read before the calendar is moved to the birth date, so both years
        // come from the same Calendar object.
        calendar.setTimeInMillis(birthTimeMiller);
        calendar.add(Calendar.YEAR, 16);
        int workStartYear = calendar.get(Calendar.YEAR);
        // When birth year + 16 is after the current year, the count is zero or negative and the
        // list stays empty; a birthday at the wheel's latest limit gives exactly one entry, the
        // current year.
        for (int i = 0; i < (currentYear - workStartYear + 1); i++) {
            workList.add(new SimpleBean(i, String.valueOf(workStartYear + i)));
        }
        this.workList = workList;
    }

    /**
     * Builds the request from the form and either registers a new resume or modifies the existing
     * one; both succeed by opening step 2 with the same resumeId and entry code.
     */
    private void submitBaseResume() {
        // Validation has already required a checked gender, so anything but man is sent as 2.
        int sexId = rbtnMan.isChecked() ? 1 : 2;
        String name = etName.getText().toString();
        long birth = birthTimeMiller;
        int location = locationId;
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(birth);
        Log.e(TAG, "submitBaseResume: " + calendar.get(Calendar.YEAR));

        ResumeBaseReq mReq = new ResumeBaseReq();
        mReq.setUserName(name);
        mReq.setGender(String.valueOf(sexId));
        mReq.setBirthday(birth);
        mReq.setLocation(location);
        // Workers send their chosen year parsed from the label, and students send 0, matching how
        // loadBaseInfo maps a year of 0 back to student.
        mReq.setLastJobyear(rbtnWorker.isChecked() ? Integer.valueOf(tvYearForFirstJob.getText().toString()) : 0);
        // A resumeId of 0 means the server has no resume yet, so the create call is used; any
        // other id updates that resume.
        if (resumeId == 0) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).registerBaseResume(mReq, new SimpleCallBack<ResumeBaseResult>(this, new ProcessCallBack<ResumeBaseResult>() {
                @Override
                public void onProcessResult(ResumeBaseResult data) {
                    // The new id is stored before the log and navigation so both carry the created
                    // resume's id, and it is also written into the saved login result.
                    resumeId = data.getResumeId();
                    takeBehaviorLog("1");
                    saveLoginUserResult(mReq.getUserName());
                    LoginResult loginResult = SPUtils.getInstance().getLoginResult();
                    if (loginResult != null) {
                        loginResult.setPerResumeId(data.getResumeId());
                        SPUtils.getInstance().saveLoginResult(loginResult);
                    }
                    ActivityUtil.startActivity(ResumeStep2Activity.getBundle(resumeId, from), ResumeStep2Activity.class);
                }
            }, true));

        } else {
            // Updating keeps the existing resumeId; only the user name is re-saved locally before
            // moving on.
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyBaseResume(resumeId, mReq, new SimpleCallBack<ResumeBaseResult>(this, new ProcessCallBack<ResumeBaseResult>() {
                @Override
                public void onProcessResult(ResumeBaseResult data) {
                    saveLoginUserResult(mReq.getUserName());
                    takeBehaviorLog("1");
                    ActivityUtil.startActivity(ResumeStep2Activity.getBundle(resumeId, from), ResumeStep2Activity.class);
                }
            }, true));
        }
    }

    /**
     * Sends the registration step log with the current resumeId and the given step label.
     */
    public void takeBehaviorLog(String step) {
        Map<String, String> map = Maps.newHashMap();
        map.put("resumeId", String.valueOf(resumeId));
        map.put("step", step);
        LogUtil.takeBehaviorLog("per:app:resume:reg", null, null, map);
    }

    /**
     * resume 保存成功后，保存用户名
     */
    private void saveLoginUserResult(String perUserName) {
        // Saving the name into the stored login result is wrapped in try/catch, so a missing
        // stored result only prints a stack trace instead of stopping navigation to step 2.
        SPUtils spUtils = SPUtils.getInstance();
        LoginResult loginResult = spUtils.getLoginResult();
        try {
            loginResult.setPerUserName(perUserName);
            spUtils.saveLoginResult(loginResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Identifies which field produced text s by comparing it with each field's current content,
     * and logs that field's first non-empty input once. If several fields hold identical text, all
     * are marked as logged but only the last match is reported.
     */
    private void onceInputRecordLog(String s) {
        String inputName = "";
        // Name, birth and location are compared after trimming, so text that differs only by
        // surrounding spaces still counts as that field's input.
        if (!TextUtils.isEmpty(etName.getText().toString().trim()) && s.equals(etName.getText().toString().trim()) && !recordLogSet.contains("userName")) {
            inputName = "userName";
            recordLogSet.add(inputName);
        }
        if (!TextUtils.isEmpty(tvBirth.getText().toString().trim()) && s.equals(tvBirth.getText().toString().trim()) && !recordLogSet.contains("userBirthday")) {
            inputName = "userBirthday";
            recordLogSet.add(inputName);
        }
        if (!TextUtils.isEmpty(tvLocation.getText().toString().trim()) && s.equals(tvLocation.getText().toString().trim()) && !recordLogSet.contains("userAddress")) {
            inputName = "userAddress";
            recordLogSet.add(inputName);
        }
        // The year field is compared without trimming, unlike the three fields above.
        if (!TextUtils.isEmpty(tvYearForFirstJob.getText().toString()) && s.equals(tvYearForFirstJob.getText().toString()) && !recordLogSet.contains("lastJobyear")) {
            inputName = "lastJobyear";
            recordLogSet.add(inputName);
        }

        // An empty inputName means nothing new matched, so no log is sent.
        if (!TextUtils.isEmpty(inputName)) {
            Map<String, String> params = Maps.newHashMap();
            params.put("input", "step1_" + inputName);
            LogUtil.takeBehaviorLog("per:app:resume:reg:input", params);
        }

    }

    /**
     * Request code for the city picker, checked again in onActivityResult.
     */
    public static int REQUEST_CODE = 100;
    public static String INTENT_HOTCITY_DATA_STRING = "1";
    public static String INTENT_PROVINCE_DATA_STRING = "dataString";

    /**
     * The city picker returns the display name under "name" and the city id under "id"; a missing
     * id falls back to -1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or foreign results are ignored, so the previous city stays in place.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            tvLocation.setText(data.getStringExtra("name"));
            locationId = data.getIntExtra("id", -1);
        }

    }

    /**
     * Runs on the main thread, so it can finish the screen or start another one directly.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent messageEvent) {
        // A completed resume closes this step; a rejected registration depends on the entry code,
        // and other event types are ignored.
        switch (messageEvent.getType()) {
            case "EVENT_RESUME_COMPLETED":
                finish();
                break;
            case "EVENT_REGISTER_REJECT":
                // Entry 100 returns to IndexActivity before closing, entry 101 just closes, and
                // any other entry code leaves the screen open.
                switch (from) {
                    case 100:
                        ActivityUtil.startActivity(IndexActivity.class);
                        finish();
                        break;
                    case 101:
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_step1;
    }

    /**
     * Returning false works with the fullscreen, transparent status-bar setup in onCreate so
     * content is laid out under the status bar.
     */
    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }
}
