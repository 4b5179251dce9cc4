/*
 * Edits a resume's basic information. The launch bundle carries a resume id and either the full
 * resume detail or the basic info alone; when no full detail is given, the basic info is fetched
 * from the API. Loaded values fill the views, and picker dialogs write the chosen ids back into
 * the shared baseInfo object and the labels into the matching views. Email and mobile are edited
 * in other activities and come back through onActivityResult. getResumeBaseReq merges baseInfo
 * with what the views show; it is used both for the presenter's submit and for the unsaved-changes
 * check, which compares its JSON with a snapshot taken after loading.
 */
package net.sollavan.zhitong.me;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.ResumeBaseReq;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.ResumeBaseItem;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.ResumeDetail;
import net.sollavan.zhitong.me.contract.ModifyBaseContract;
import net.sollavan.zhitong.me.presenter.ModifyBasePresenter;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.register.ResumeSampleInputActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.CityPickResult;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.TimeData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

/**
 * 修改基本信息界面
 */
@Deprecated
public class ModifyBaseResumeActivity extends BaseActivity implements View.OnClickListener,
        ModifyBaseContract.View,
        TextWatcher {
    /**
     * 跳转界面Key
     */
    public static final String BUNDLE_KEY_RESUME_ID = "BUNDLE_KEY_RESUME_ID";
    /**
     * 传递的简历基本信息Key
     */
    public static final String BUNDLE_KEY_RESUME_BASIC_INFO = "BUNDLE_KEY_RESUME_BASIC_INFO";
    /**
     * 传递的简历信息
     */
    public static final String BUNDLE_KEY_RESUME_DETAIL_INFO = "BUNDLE_KEY_RESUME_DETAIL_INFO";
    /**
     * 简历优化原因Key
     */
    public static final String BUNDLE_KEY_RESUME_OPTIMIZE_REASON =
            "BUNDLE_KEY_RESUME_OPTIMIZE_REASON";

    /**
     * 修改邮箱请求码
     */
    private static final int REQUEST_CODE_EMAIL = 1;
    /**
     * 修改手机号请求码
     */
    private static final int REQUEST_CODE_MOBILE = 2;

    @BindView(R.id.resume_base_native_place)
    TextView mTextViewNativePlace;

    @BindView(R.id.resume_base_marital)
    TextView mTextViewMarital;
    @BindView(R.id.resume_base_nation)
    TextView mTextViewNation;
    @BindView(R.id.resume_base_salary)
    TextView mTextViewSalary;
    @BindView(R.id.resume_base_politic)
    TextView mTextViewPolitic;
    @BindView(R.id.resume_base_more)
    LinearLayout mLinearLayoutMore;

    @BindView(R.id.resume_base_show_more)
    TextView mTextViewShowBtn;

    @BindView(R.id.resume_base_height)
    EditText mEditTextHeight;

    @BindView(R.id.resume_base_emailContent)
    LinearLayout mLinearLayoutEmailContent;
    @BindView(R.id.resume_base_nativePlaceContent)
    LinearLayout mLinearLayoutNativePlaceContent;
    @BindView(R.id.resume_base_nationContent)
    LinearLayout mLinearLayoutNationContent;
    @BindView(R.id.resume_base_politicContent)
    LinearLayout mLinearLayoutPoliticContent;
    @BindView(R.id.resume_base_maritalContent)
    LinearLayout mLinearLayoutMaritalContent;
    @BindView(R.id.resume_base_salaryContent)
    LinearLayout mLinearLayoutSalaryContent;

    /**
     * JSON of the request built right after the data was loaded. unsavedDialog compares the
     * current request's JSON against it to decide whether anything changed.
     */
    private String jsonTemp;
    private TextView mTitleViewTips;
    private EditText mEditTextUserName;
    private RadioGroup mRadioGroupSex;
    private TextView mTextViewBirthday;
    private TextView mTextViewWorkYear;
    private TextView mTextViewAddress;
    private TextView mTextViewMobile;
    private TextView mTextViewEmail;

    /**
     * Mutable copy of the basic info shared by every picker callback. Pickers write ids into it,
     * and getResumeBaseReq reads those ids back, so it must be non-null before any picker or
     * request is built.
     */
    private ResumeBaseItem baseInfo;
    private ResumeDetail detailInfo;
    /**
     * Taken from the bundle first, then replaced by the id the server returns in loadBaseInfo.
     */
    private int resumeId;
    /**
     * Header tip text. handleIntent gives it an empty-string default when the bundle has no
     * reason, so initView can call isEmpty on it.
     */
    private String tips;

    private ModifyBaseContract.Presenter mPresenter;
    /**
     * 当前城市选择是否为籍贯
     */
    private boolean isNativePlacePick;


    /**
     * 获得参数具体参考{@link #BUNDLE_KEY_RESUME_OPTIMIZE_REASON}
     *
     * @return Bundle
     */
    public static Bundle newBundle(int resumeId, String jobName) {
        // Carries no resume data, so handleIntent will fetch the basic info. The second argument
        // is shown as the header tip.
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_RESUME_ID, resumeId);
        bundle.putString(BUNDLE_KEY_RESUME_OPTIMIZE_REASON, jobName);
        return bundle;
    }

    /**
     * 获得完整参数具体参考{@link #BUNDLE_KEY_RESUME_ID}
     *
     * @param resumeId   简历Id
     * @param resumeInfo 简历信息
     * @return Bundle
     */
    public static Bundle newBundle(int resumeId, ResumeDetail resumeInfo) {
        // Full detail given, so no fetch happens, and submitModifyCallBack returns the updated
        // detail to the caller.
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_RESUME_ID, resumeId);
        bundle.putSerializable(BUNDLE_KEY_RESUME_DETAIL_INFO, resumeInfo);
        return bundle;
    }

    /**
     * 获得完整参数具体参考{@link #BUNDLE_KEY_RESUME_ID}和{@link #BUNDLE_KEY_RESUME_BASIC_INFO}
     *
     * @param resumeId      简历Id
     * @param resumeBaseInfo 简历基础信息
     * @return Bundle
     */
    public static Bundle newBundle(int resumeId, ResumeBaseItem resumeBaseInfo) {
        // Basic info alone still leads to a fetch in handleIntent, because that fetch depends only
        // on the detail being absent. Until the response arrives, the passed info is what the
        // views show.
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_RESUME_ID, resumeId);
        bundle.putSerializable(BUNDLE_KEY_RESUME_BASIC_INFO, resumeBaseInfo);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            // Full detail takes precedence. Its embedded basic info is used and the separate
            // basic-info extra is ignored.
            detailInfo = (ResumeDetail) bundle.getSerializable(BUNDLE_KEY_RESUME_DETAIL_INFO);
            if (detailInfo != null) {
                baseInfo = detailInfo.getBasicInfoVo();
            } else {
                baseInfo = (ResumeBaseItem) bundle.getSerializable(BUNDLE_KEY_RESUME_BASIC_INFO);
            }
            resumeId = bundle.getInt(BUNDLE_KEY_RESUME_ID);
            tips = bundle.getString(BUNDLE_KEY_RESUME_OPTIMIZE_REASON, "");
            /*
               未传入完整简历信息时，重新获取简历基本信息
             */
            if(detailInfo == null) {
                // The request is asynchronous, so baseInfo may still be the value from the bundle,
                // or null, until the callback runs.
                loadBaseInfo();
            }
        }
    }

    /**
     * 获取简历基本信息
     */
    private void loadBaseInfo(){
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getResumeBasicInfo(resumeId,
                        new SimpleCallBack<>(getContext(),
                                new ProcessCallBack<ResumeBaseResult>() {
                                    @Override
                                    public void onProcessResult(ResumeBaseResult result) {
                                        // Replaces both the data and the resume id with the
                                        // server's values. configBaseInfoView and getResumeBaseReq
                                        // read the views found in initView, so this callback
                                        // depends on initView having run. The snapshot is retaken
                                        // here so that later change checks start from the server's
                                        // data.
                                        baseInfo = result.getBasicInfo();
                                        resumeId = result.getResumeId();
                                        configBaseInfoView();
                                        jsonTemp = JSONObject.toJSONString(getResumeBaseReq());
                                    }
                                }));
    }

    @Override
    public void initData(Bundle bundle) {
        // The instance is not stored here. mPresenter is filled only through setPresenter.
        new ModifyBasePresenter(this,resumeId);
        // The baseline is taken here only when no snapshot exists yet and base info is present;
        // a snapshot from a load that has already returned is kept.
        if (TextUtils.isEmpty(jsonTemp) && baseInfo != null) {
            jsonTemp = JSONObject.toJSONString(getResumeBaseReq());
        }
    }

    @Override
    public void initView() {
        TextView mTitleViewText = findViewById(R.id.head_title_content);
        ImageButton mImageButtonBack = findViewById(R.id.head_title_back);
        TextView mTextViewTips = findViewById(R.id.modify_base_head_tips);
        // With an empty tip the layout's own text is left in place.
        if (!tips.isEmpty()) {
            mTextViewTips.setText(tips);
        }
        mTitleViewTips = findViewById(R.id.head_title_other);
        FrameLayout mFrameLayoutBirthDay = findViewById(R.id.resume_base_birthDayContent);
        FrameLayout mFrameLayoutWorkTime = findViewById(R.id.resume_base_experienceContent);
        FrameLayout mFrameLayoutAddress = findViewById(R.id.resume_base_addressContent);
        FrameLayout mFrameLayoutMobile = findViewById(R.id.resume_base_mobileContent);
        mEditTextUserName = findViewById(R.id.resume_base_userName);
        mRadioGroupSex = findViewById(R.id.resume_sex_group);
        mTextViewBirthday = findViewById(R.id.resume_base_birthDay);
        mTextViewWorkYear = findViewById(R.id.resume_base_workTime);
        mTextViewAddress = findViewById(R.id.resume_base_address);
        mTextViewMobile = findViewById(R.id.resume_base_mobile);
        mTextViewEmail = findViewById(R.id.resume_base_email);
        mTitleViewText.setText("基本信息");
        // The done button starts enabled. afterTextChanged then switches it on or off from whether
        // the name is empty.
        mTitleViewTips.setText("完成");
        mTitleViewTips.setEnabled(true);
        // The tip view is registered as a click target so that tapping it hides it (see onClick).
        mTextViewTips.setOnClickListener(this);
        mImageButtonBack.setOnClickListener(this);
        mFrameLayoutBirthDay.setOnClickListener(this);
        mFrameLayoutWorkTime.setOnClickListener(this);
        mFrameLayoutAddress.setOnClickListener(this);
        mFrameLayoutMobile.setOnClickListener(this);
        mTitleViewTips.setOnClickListener(this);
        mTextViewShowBtn.setOnClickListener(this);
        mLinearLayoutNativePlaceContent.setOnClickListener(this);
        mLinearLayoutEmailContent.setOnClickListener(this);
        mLinearLayoutMaritalContent.setOnClickListener(this);
        mLinearLayoutSalaryContent.setOnClickListener(this);
        mLinearLayoutPoliticContent.setOnClickListener(this);
        mLinearLayoutNationContent.setOnClickListener(this);
        mEditTextUserName.addTextChangedListener(this);
        mEditTextHeight.addTextChangedListener(this);
        // Fills the views now if baseInfo came from the bundle. If baseInfo is null this does
        // nothing, and the fetch callback fills the views later.
        configBaseInfoView();
    }

    /**
     * 基本信息列表设置数据
     */
    private void configBaseInfoView() {
        // All fields are skipped when baseInfo is null.
        if (baseInfo != null) {
            mEditTextUserName.setText(baseInfo.getUserName());
            // Gender 1 checks male; any other value checks female. getResumeBaseReq maps this back
            // to 1 or 2.
            mRadioGroupSex.check(baseInfo.getGender() == 1 ?
                    R.id.resume_sex_male : R.id.resume_sex_female);
            mTextViewBirthday.setText(TimeUtils.millis2String(baseInfo.getBirthday(),
                    TimeUtils.DEFAULT_SAMPLE_FORMAT_RESUME));
            mTextViewWorkYear.setText(baseInfo.getJobyearTypeStr());
            mTextViewAddress.setText(baseInfo.getLocationStr());
            // Shown in spaced groups, e.g. 12345678901 becomes 123 4567 8901.
            mTextViewMobile.setText(getFormatMobileNumber(baseInfo.getMobile()));
            mTextViewEmail.setText(baseInfo.getEmail());
            mTextViewSalary.setText(baseInfo.getNowSalaryStr());
            mTextViewMarital.setText(baseInfo.getMarriageStr());
            mTextViewPolitic.setText(baseInfo.getPoliticalStr());
            mTextViewNativePlace.setText(baseInfo.getHometownStr());
            // The nation is stored without the suffix and shown with it. The nation picker keeps
            // the same split.
            mTextViewNation.setText(baseInfo.getNation() + "族");
            // A stature of 0 is treated as unset and leaves the field empty. getResumeBaseReq then
            // sends null for height.
            mEditTextHeight.setText(baseInfo.getStature() != 0
                    ? String.valueOf(baseInfo.getStature()) : "");
        }
    }

    /**
     * Splits the first 11 characters into groups of 3, 4 and 4, dropping anything after them:
     * 123456789012 becomes 123 4567 8901. Null, empty or shorter input is returned unchanged, and
     * if substring fails the raw value is returned.
     */
    private String getFormatMobileNumber(String mobile) {
        if (!TextUtils.isEmpty(mobile) && mobile.length() >= 11) {
            try {
                return mobile.substring(0, 3)
                        + " " + mobile.substring(3, 7)
                        + " " + mobile.substring(7, 11);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mobile;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                // Logs the exit with the resume id before the change check, so the log is written
                // whether or not the user confirms.
                LogUtil.takeBehaviorLog("per:app:MyResume:base:quit",
                        "resumeId",
                        String.valueOf(resumeId));
                unsavedDialog();
                break;
            case R.id.head_title_other:
                // The presenter drives the submit. It uses verifyBaseContent and getResumeBaseReq
                // through the contract, and finishes through submitModifyCallBack.
                mPresenter.submitAndModifyBaseResume();
                break;
            case R.id.resume_base_birthDayContent:
                showBirthdayPickDialog();
                break;
            case R.id.resume_base_experienceContent:
                mPresenter.showPickWorkTimeDialog();
                break;
            case R.id.resume_base_addressContent:
                mPresenter.showCityPickDialog();
                break;
            case R.id.resume_base_mobileContent:
                // Mobile editing runs in its own activity. The new number arrives in
                // onActivityResult under REQUEST_CODE_MOBILE.
                ActivityUtil.startActivityForResult(this, ModifyMobileActivity
                        .newBundle(true), REQUEST_CODE_MOBILE, ModifyMobileActivity.class);
                break;
            case R.id.modify_base_head_tips:
                v.setVisibility(View.GONE);
                break;
            case R.id.resume_base_show_more:
                // Toggles the extra-fields section, and the button label follows the new state.
                if (mLinearLayoutMore.getVisibility() == View.VISIBLE) {
                    mLinearLayoutMore.setVisibility(View.GONE);
                    mTextViewShowBtn.setText("展开");
                } else {
                    mLinearLayoutMore.setVisibility(View.VISIBLE);
                    mTextViewShowBtn.setText("收起");
                }
                break;
            case R.id.resume_base_nativePlaceContent:
                mPresenter.showHomeTownPickDialog();
                break;
            case R.id.resume_base_emailContent:
                // The current email is passed in as the starting value. The edited value comes
                // back under REQUEST_CODE_EMAIL.
                ActivityUtil.startActivityForResult(this,
                        ResumeSampleInputActivity.newBundle(
                                ResumeSampleInputActivity.InputType.EMAIL,
                                mTextViewEmail.getText().toString()),
                        REQUEST_CODE_EMAIL, ResumeSampleInputActivity.class);
                break;
            case R.id.resume_base_maritalContent:
                mPresenter.showPickMaritalDialog();
                break;
            case R.id.resume_base_salaryContent:
                mPresenter.showPickSalaryDialog();
                break;
            case R.id.resume_base_politicContent:
                mPresenter.showPickPoliticDialog();
                break;
            case R.id.resume_base_nationContent:
                mPresenter.showPickNationDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 出生日期选择器
     */
    private void showBirthdayPickDialog() {
        // The wheel runs from getMinTimeData up to the current time and opens on the stored
        // birthday. The choice writes the millis into baseInfo and the formatted name into the
        // view.
        SuperWheelDialog superWheelDialog =
                new SuperWheelDialog.Builder()
                        .setType(WheelType.TIME_START)
                        .setTitleText("出生年月")
                        .setMinCalendarTime(getMinTimeData())
                        .setCurrentTime(baseInfo.getBirthday())
                        .setCurrentMaxTime()
                        .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                            @Override
                            public void OnItemDataClick(TimeData data) {
                                baseInfo.setBirthday(data.getTimeValue());
                                mTextViewBirthday.setText(data.getTimeName());
                            }
                        }).build();
        // isAdded stops a second copy from being shown on repeated taps. Any exception from show
        // is printed and the dialog is dropped.
        try {
            if (!superWheelDialog.isAdded()) {
                superWheelDialog.show(getSupportFragmentManager(), "birthDay_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取最小时间
     * @return long
     */
    private long getMinTimeData() {
        // clear resets every field, so the result is the first instant of the set year in the
        // default time zone. That moment is before the epoch, so the value is negative.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, 1950);
        return calendar.getTimeInMillis();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_base_modify;
    }

    @Override
    public void setPresenter(ModifyBaseContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setSubmitError(boolean isError) {

    }

    @Override
    public ResumeBaseReq getResumeBaseReq() {
        // Any state other than male checked, including nothing checked (-1), is sent as gender 2.
        int genderType = mRadioGroupSex.getCheckedRadioButtonId() ==
                R.id.resume_sex_male ? 1 : 2;
        String userName = getUserName();
        // Birthday, location and work years always come from baseInfo, because the pickers keep
        // them there and not in the views.
        long birthday = baseInfo.getBirthday();
        int address = baseInfo.getLocation();
        String email = mTextViewEmail.getText().toString();
        int itemWorkYear = baseInfo.getJobyearType();
        // Each optional field is sent as null while its view is blank, and otherwise as the id
        // held in baseInfo. For example, a salary view with no text sends null even if baseInfo
        // holds a salary id.
        Integer salary = TextUtils.isEmpty(mTextViewSalary.getText().toString().trim()) ?
                null : baseInfo.getNowSalary();
        Integer marital = TextUtils.isEmpty(mTextViewMarital.getText().toString().trim()) ?
                null : baseInfo.getMarriage();
        Integer politic = TextUtils.isEmpty(mTextViewPolitic.getText().toString().trim()) ?
                null : baseInfo.getPolitical();
        Integer nativePlace = TextUtils.isEmpty(mTextViewNativePlace.getText().toString().trim()) ?
                null : baseInfo.getHometown();
        String nation = TextUtils.isEmpty(mTextViewNation.getText().toString().trim()) ?
                null : baseInfo.getNation();
        // Height is parsed from the text itself, so text that is not a plain integer makes
        // Integer.valueOf throw NumberFormatException.
        Integer height = TextUtils.isEmpty(mEditTextHeight.getEditableText().toString().trim()) ?
                null : Integer.valueOf(mEditTextHeight.getEditableText().toString().trim());
        // Gender is sent as the string form of 1 or 2.
        return new ResumeBaseReq(userName, String.valueOf(genderType), birthday, address, email,
                itemWorkYear, salary, marital, politic, nativePlace, nation, height);
    }

    /**
     * 获取用户输入名字
     *
     * @return String
     */
    private String getUserName() {
        // Trimmed, so a name made only of spaces counts as empty here, in verifyBaseContent and in
        // afterTextChanged.
        return mEditTextUserName.getEditableText().toString().trim();
    }

    @Override
    public boolean verifyBaseContent() {
        // Only the name is checked. Every other field may be empty.
        if (TextUtils.isEmpty(getUserName())) {
            this.showToastTips("用户姓名不能为空");
            return false;
        }
        return true;
    }

    @Override
    public void showPickWorkTimeDialog() {
        // Opens on the stored work-year id. The choice writes the item id into baseInfo and the
        // item name into the view.
        SuperWheelDialog superWheelDialog =
                new SuperWheelDialog.Builder()
                        .setType(WheelType.OTHER_WORD)
                        .setItemListData(mPresenter.getWorkyearData())
                        .SetItemPickId(baseInfo.getJobyearType())
                        .setTitleText("工作年限")
                        .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                            @Override
                            public void OnItemDataClick(ItemData data) {
                                baseInfo.setJobyearType(data.getId());
                                mTextViewWorkYear.setText(data.getName());
                            }
                        }).build();
        try {
            if (!superWheelDialog.isAdded()) {
                superWheelDialog.show(getSupportFragmentManager(), "workTime_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPickSalaryDialog() {
        // The choice sets baseInfo's salary id, and the label makes getResumeBaseReq stop sending
        // null for salary.
        SuperWheelDialog superWheelDialog =
                new SuperWheelDialog.Builder()
                        .setType(WheelType.OTHER_WORD)
                        .setItemListData(mPresenter.getSalaryData())
                        .SetItemPickId(baseInfo.getNowSalary())
                        .setTitleText("目前薪资")
                        .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                            @Override
                            public void OnItemDataClick(ItemData data) {
                                baseInfo.setNowSalary(data.getId());
                                mTextViewSalary.setText(data.getName());
                            }
                        }).build();
        try {
            if (!superWheelDialog.isAdded()) {
                superWheelDialog.show(getSupportFragmentManager(), "salary_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPickMaritalDialog() {
        // Same pattern as the salary picker, for the marriage id.
        SuperWheelDialog superWheelDialog =
                new SuperWheelDialog.Builder()
                        .setType(WheelType.OTHER_WORD)
                        .setItemListData(mPresenter.getMarriageStatusData())
                        .SetItemPickId(baseInfo.getMarriage())
                        .setTitleText("婚姻状况")
                        .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                            @Override
                            public void OnItemDataClick(ItemData data) {
                                baseInfo.setMarriage(data.getId());
                                mTextViewMarital.setText(data.getName());
                            }
                        }).build();
        try {
            if (!superWheelDialog.isAdded()) {
                superWheelDialog.show(getSupportFragmentManager(), "marital_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPickPoliticDialog() {
        // Same pattern as the salary picker, for the political id.
        SuperWheelDialog superWheelDialog =
                new SuperWheelDialog.Builder()
                        .setType(WheelType.OTHER_WORD)
                        .setItemListData(mPresenter.getPoliticsData())
                        .SetItemPickId(baseInfo.getPolitical())
                        .setTitleText("政治面貌")
                        .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                            @Override
                            public void OnItemDataClick(ItemData data) {
                                baseInfo.setPolitical(data.getId());
                                mTextViewPolitic.setText(data.getName());
                            }
                        }).build();
        try {
            if (!superWheelDialog.isAdded()) {
                superWheelDialog.show(getSupportFragmentManager(), "politic_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPickNationDialog() {
        // Unlike the other pickers, this one preselects and stores by item name rather than id.
        // The suffix is added only for display.
        SuperWheelDialog superWheelDialog =
                new SuperWheelDialog.Builder()
                        .setType(WheelType.OTHER_WORD)
                        .setItemListData(mPresenter.getNationData())
                        .SetItemPickName(baseInfo.getNation())
                        .setItemSuffix("族")
                        .setTitleText("民族")
                        .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                            @Override
                            public void OnItemDataClick(ItemData data) {
                                baseInfo.setNation(data.getName());
                                mTextViewNation.setText(data.getName() + "族");
                            }
                        }).build();
        try {
            if (!superWheelDialog.isAdded()) {
                superWheelDialog.show(getSupportFragmentManager(), "nation_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCityPickDialog() {
        // Preselects from the hometown code when isNativePlacePick is set, and from the location
        // code otherwise. The result always goes to location and the address view.
        SuperWheelDialog superWheelDialog =
                new SuperWheelDialog.Builder()
                        .setTitleText("现居住地")
                        .setType(WheelType.ADDRESS)
                        .setCityPickData(mPresenter.getCityPickListData())
                        .setPickAddressCode(String.valueOf(isNativePlacePick
                                ? baseInfo.getHometown() : baseInfo.getLocation()))
                        .setOnItemClickListener(new OnItemDataListener<CityPickResult>() {
                            @Override
                            public void OnItemDataClick(CityPickResult data) {
                                // The label is stored in baseInfo as well as shown, so it survives
                                // being passed back in the returned detail.
                                baseInfo.setLocation(data.getId());
                                baseInfo.setLocationStr(getCityPickContent(data));
                                mTextViewAddress.setText(getCityPickContent(data));
                            }
                        }).build();
        try {
            if (!superWheelDialog.isAdded()) {
                superWheelDialog.show(getSupportFragmentManager(), "cityPick_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showHomeTownPickDialog() {
        SuperWheelDialog superWheelDialog =
                new SuperWheelDialog.Builder()
                        .setTitleText("籍贯")
                        .setType(WheelType.HOMETOWN)
                        .setCityPickData(mPresenter.getCityPickListData())
                        .setPickAddressCode(String
                                .valueOf(baseInfo.getHometown()))
                        .setOnItemClickListener(new OnItemDataListener<CityPickResult>() {
                            @Override
                            public void OnItemDataClick(CityPickResult data) {
                                // Writes hometown id and label. The non-empty label is what makes
                                // getResumeBaseReq send the hometown id instead of null.
                                baseInfo.setHometown(data.getId());
                                baseInfo.setHometownStr(getCityPickContent(data));
                                mTextViewNativePlace.setText(getCityPickContent(data));
                            }
                        }).build();
        try {
            if (!superWheelDialog.isAdded()) {
                superWheelDialog.show(getSupportFragmentManager(), "homeTownPick_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getCityPickContent(CityPickResult result) {
        StringBuilder builder = new StringBuilder();
        // The most specific level present decides the label. With areaId > 0 all three names are
        // joined; with only cityId > 0 the province and city are joined; otherwise only the
        // province is used. For example, areaId 0 and cityId 5 give "Province City".
        if (result.getAreaId() > 0) {
            return builder.append(result.getProvinceName() + " " + result.getCityName() + " " + result.getAreaName()).toString();
        } else if (result.getCityId() > 0) {
            // For the two province names listed here the province name alone is shown, even when a
            // city id is present.
            if (result.getProvinceName().equals("钓鱼岛") || result.getProvinceName().equals("国外")) {
                return builder.append(result.getProvinceName()).toString();
            } else {
                return builder.append(result.getProvinceName() + " " + result.getCityName()).toString();
            }
        } else {
            return builder.append(result.getProvinceName()).toString();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and OK results without data, leave the views unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_EMAIL && data != null) {
                String result = data.getStringExtra("BUNDLE_KEY_RESULT");
                // The returned email is placed only in the view, and getResumeBaseReq reads the
                // email from there.
                mTextViewEmail.setText(result);
            } else if (requestCode == REQUEST_CODE_MOBILE && data != null){
                String result = data.getStringExtra("BUNDLE_KEY_MOBILE_RESULT");
                // An empty result is ignored. Otherwise the view is updated and the stored login
                // result gets the new mobile. That stored value is the only place the mobile is
                // kept, because getResumeBaseReq does not send it.
                if(!TextUtils.isEmpty(result)){
                    mTextViewMobile.setText(getFormatMobileNumber(result));
                    SPUtils saveRequest = SPUtils.getInstance();
                    LoginResult requestLoginResult = saveRequest.getLoginResult();
                    requestLoginResult.setMobile(result);
                    saveRequest.saveLoginResult(requestLoginResult);
                }
            }
        }
    }

    @Override
    public void submitModifyCallBack(ResumeBaseResult result, int perfectNumber) {
        // A result is set only when full detail was passed in. Callers that passed only an id or
        // basic info just see the screen finish.
        if (detailInfo != null) {
            Intent intent = new Intent();
            // Updates the caller's detail object in place with the server's basic info and work
            // flag before returning it.
            detailInfo.setBasicInfoVo(result.getBasicInfo());
            detailInfo.setIsWork(result.isWork());
            intent.putExtra("BUNDLE_KEY_RESUME_MODIFY_RESULT", detailInfo);
            intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", perfectNumber);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both edit texts share this watcher, so every change re-evaluates both fields regardless
        // of which one was edited.
        boolean isEmpty = TextUtils.isEmpty(mEditTextUserName.getEditableText().toString().trim());
        // The done button is enabled only while the trimmed name is non-empty.
        mTitleViewTips.setEnabled(!isEmpty);
        // An empty field is right-aligned and a filled one left-aligned. Height follows the same
        // rule.
        mEditTextUserName.setGravity(isEmpty ? (Gravity.CENTER_VERTICAL | Gravity.RIGHT) : (Gravity.CENTER_VERTICAL | Gravity.LEFT));
        String heightTemp = mEditTextHeight.getEditableText().toString().trim();
        mEditTextHeight.setGravity(TextUtils.isEmpty(heightTemp) ? (Gravity.CENTER_VERTICAL | Gravity.RIGHT) : (Gravity.CENTER_VERTICAL | Gravity.LEFT));
    }

    /**
     * 检测当前信息是否修改过，未保存时弹窗确认退出
     */
    private void unsavedDialog(){
        // baseInfo is checked first because getResumeBaseReq dereferences it. When there is no
        // data, the dialog is always shown.
        if(baseInfo != null && JSONObject.toJSONString(getResumeBaseReq()).equals(jsonTemp)){
            // Identical JSON means nothing changed, so the screen closes without asking.
            onBackPressed();
            return;
        }
        new SimpleDialog.Builder(this)
                .title("您还未保存，确定退出吗？")
                .titleGravity(Gravity.CENTER)
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Leaves through onBackPressed rather than finish, so any back handling in
                        // the activity still runs.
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
