/*
 * Runs the job-intent step of resume registration: it collects the work types from three radio
 * buttons, the positions, the work cities and the expected salary, and hands them to a presenter
 * through the contract's View methods. Tapping a row asks the presenter to load data, and the
 * presenter calls back showJobTypePop, showFilterAddressPop or showSalaryDialog to open a picker.
 * A picker's choice fills a text view and, for positions and cities, the id lists mJobCode and
 * mJobLocationList. The three text views also show errors: an empty field gets the "不能为空"
 * placeholder in errorColor. A TextWatcher then turns the submit button on or off and logs the
 * first real input in each field.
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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.JobBean;
import net.sollavan.zhitong.dialog.CitySelectionPop;
import net.sollavan.zhitong.dialog.JobTypeSelectionPop;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.register.contract.ResumeIntentContract;
import net.sollavan.zhitong.register.presenter.ResumeIntentPresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.util.permission.LocationPermission;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.CityPickResult;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

import org.apache.commons.lang3.StringUtils;

@Deprecated
public class ResumeIntentActivity extends ResumeActivity implements View.OnClickListener, ResumeIntentContract.View, TextWatcher {
    /**
     * Key under which newBundle stores the CityPickResult parcelable and handleIntent reads it
     * back.
     */
    private static final String BUNDLE_KEY_ADDRESS = "BUNDLE_KEY_ADDRESS";

    /**
     * Set only in setPresenter; initData creates the presenter without keeping a reference, so
     * every mPresenter call needs that callback to have run first.
     */
    private ResumeIntentContract.Presenter mPresenter;
    // 月薪选择
    private SuperWheelDialog salaryDialog;
    /**
     * The salary item last chosen in the wheel; it stays null until the user picks one, and
     * getIntentPayValue reads its id.
     */
    private ItemData mPaySalaryData;
    private RadioButton mCheckBoxFull;
    private RadioButton mCheckBoxPart;
    private RadioButton mCheckBoxInternship;
    private TextView mTextViewPosition;
    private TextView mTextViewArea;
    private TextView mTextViewSalary;
    /**
     * Location passed in at launch; initArea turns it into the first work city.
     */
    private CityPickResult mCityPickResult;

    /**
     * Anchor view for the city and job-type pops; the generated ViewBinding class assigns it.
     */
    @BindView(R.id.pop)
    View mViewPop;
    /**
     * Built on the first showJobTypePop and reused on every later call.
     */
    private JobTypeSelectionPop mJobTypeSelectionPop;

    /**
     * Ids of the chosen cities; getJobLocationList joins them with commas for the presenter.
     */
    private List<Integer> mJobLocationList = Lists.newArrayList();
    /**
     * Ids of the chosen positions; getIntentPositionValue joins them with commas.
     */
    private List<Integer> mJobCode = Lists.newArrayList();
    private Button mSubmitButton;
    /**
     * Set by setSubmitError; while it is true, each text change re-checks whether submit can be
     * enabled.
     */
    private boolean isSubmitError;
    private LocationPermission mLocationPermission;
    /**
     * Field keys already logged, so each field sends at most one input log per screen.
     */
    private Set<String> recordLogSet = Sets.newHashSet();
    /**
     * isNotInputEmpty compares a text view's color with this value to tell an error placeholder
     * from real input.
     */
    private int errorColor;
    private int grayColor;
    private View mResumeIntentLayoutArea;
    private View mResumeIntentLayoutSalary;

    public static Bundle newBundle(CityPickResult cityPickResult) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_KEY_ADDRESS, cityPickResult);
        return args;
    }

    @Override
    protected void handleIntent(Bundle extras) {
        super.handleIntent(extras);
        if (extras != null) {
            mCityPickResult = extras.getParcelable(BUNDLE_KEY_ADDRESS);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initArea below writes to mTextViewArea, so this method depends on initView having
        // assigned the views already.
        new ResumeIntentPresenter(this);
        errorColor = getResources().getColor(R.color.error_color);
        grayColor = getResources().getColor(R.color.text_color_999999);
        initArea();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.resume_base_submit_action:
                mPresenter.submitIntentAndComplete();
                break;
            case R.id.resume_intent_Layout_Position:// 职位
                startPickPositionPage();
                break;
            case R.id.resume_intent_Layout_Area:// 地区
                startPickCityPage();
                break;
            case R.id.resume_intent_Layout_Salary:// 月薪
                // The salary row goes through the presenter; showSalaryDialog is the View method
                // that opens the wheel.
                mPresenter.getOtherDataRepository();
                break;
            case R.id.resume_intent_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void startPickCityPage() {
        mPresenter.loadPickAddress();
    }

    @Override
    public void showFilterAddressPop() {
        CitySelectionPop.Builder builder = new CitySelectionPop.Builder();
        // Pre-selects the cities already in mJobLocationList, so reopening the pop shows the
        // current choice.
        builder.setAllCityData(mPresenter.getAllCityData(), mPresenter.getHotCityData())
                .setSelect(mJobLocationList);
        CitySelectionPop citySelectionPop = new CitySelectionPop(ResumeIntentActivity.this, builder);
        citySelectionPop.setListener(new CitySelectionPop.OnClickListener() {
            @Override
            public boolean onSubmit(List<CityData> list) {
                // An empty selection shows a toast and returns false, and mJobLocationList stays
                // as it was.
                if (list.size() == 0) {
                    ToastUtil.bigShow("请先选择城市~");
                    return false;
                }
                List<String> names = Lists.newArrayList();
                // Replaces the list rather than adding to it. For example, cities with ids 7 and 9
                // named A and B give mJobLocationList [7, 9] and the area text "A,B".
                mJobLocationList.clear();
                for (CityData data : list) {
                    mJobLocationList.add(data.getId());
                    names.add(data.getName());
                }
                setPickCityResultData(StringUtils.join(names, ","));
                return true;
            }

            @Override
            public boolean onLocation() {
                // The location action does nothing here and returns false.
                return false;
            }
        });
        citySelectionPop.show(mViewPop);
    }


    /**
     * 跳转到职位选择的页面
     */
    private void startPickPositionPage() {
        mPresenter.getAllPositionData();
    }

    @Override
    public void showJobTypePop() {
        JobTypeSelectionPop.Builder builder = new JobTypeSelectionPop.Builder();
        // Allows at most three positions.
        builder.setJobListBeans(mPresenter.getJobListBeans())
                .setMax(3).setSelect(false);
        // The builder above is used only when the pop is first created; later calls reuse the
        // existing pop and its original job list.
        if (mJobTypeSelectionPop == null) {
            mJobTypeSelectionPop = new JobTypeSelectionPop(ResumeIntentActivity.this, builder);
            mJobTypeSelectionPop.setListener(list -> {
                mJobCode.clear();
                // Guava's Lists.transform returns a lazy view, so this lambda runs, and fills
                // mJobCode, only when StringUtils.join walks the names below; join reads each
                // element once, so each id is added once.
                List<String> names = Lists.transform(list, bean -> {
                    mJobCode.add(bean.id);
                    return bean.name;
                });
                mTextViewPosition.setTextColor(grayColor);
                mTextViewPosition.setText(StringUtils.join(names, ","));
            });
        }
        mJobTypeSelectionPop.show(mViewPop);
        // After showing, restores the pop's selection from the current position ids.
        mJobTypeSelectionPop.setJobBeans(Sets.newHashSet(mJobCode));
    }

    @Override
    public void initView() {
        TextView topTitle = findViewById(R.id.topTitle);
        // Draws the title in bold through the paint's fake-bold flag.
        TextPaint tp = topTitle.getPaint();
        tp.setFakeBoldText(true);

        mSubmitButton = findViewById(R.id.resume_base_submit_action);
        mCheckBoxFull = findViewById(R.id.resume_intent_Type_FullTime);
        mCheckBoxPart = findViewById(R.id.resume_intent_Type_PartTime);
        mCheckBoxInternship = findViewById(R.id.resume_intent_Type_Internship);
        View resumeIntentLayoutPosition = findViewById(R.id.resume_intent_Layout_Position);
        mResumeIntentLayoutArea = findViewById(R.id.resume_intent_Layout_Area);
        mResumeIntentLayoutSalary = findViewById(R.id.resume_intent_Layout_Salary);
        ImageButton resumeIntentBack = findViewById(R.id.resume_intent_back);

        mTextViewPosition = findViewById(R.id.resume_intent_TextView_Position);
        mTextViewArea = findViewById(R.id.resume_intent_TextView_Area);
        mTextViewSalary = findViewById(R.id.resume_intent_TextView_Salary);

        resumeIntentBack.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
        resumeIntentLayoutPosition.setOnClickListener(this);
        mResumeIntentLayoutArea.setOnClickListener(this);
        mResumeIntentLayoutSalary.setOnClickListener(this);

        // Registers the watchers that drive onTextChanged and afterTextChanged for all three
        // fields.
        mTextViewPosition.addTextChangedListener(this);
        mTextViewArea.addTextChangedListener(this);
        mTextViewSalary.addTextChangedListener(this);
    }

    private void initArea() {
        // Returns early when no location was passed in, which leaves the area empty.
        if (mCityPickResult == null) return;
        String cityIdStr = String.valueOf(mCityPickResult.getCityId());
        // True when the decimal city id ends in four zeros, e.g. 110000. In that case the city
        // name and id are used; otherwise the province name and id are.
        boolean isProvinceResult = cityIdStr.endsWith("0000");
        // A province named "其他" gives no initial city.
        if (mCityPickResult.getProvinceName().equals("其他")) {
            return;
        }
        CityData cityData;
        if (isProvinceResult) {
            cityData = CityData.generateEmptyData(mCityPickResult.getCityName(), mCityPickResult.getCityId());
        } else {
            cityData = CityData.generateEmptyData(mCityPickResult.getProvinceName(), mCityPickResult.getProvinceId());
        }
        setPickCityResultData(cityData.getName());
        mJobLocationList.add(cityData.getId());
    }

    @Override
    public void setPresenter(ResumeIntentContract.Presenter presenter) {
        mPresenter = presenter;
        // Binds the presenter as soon as it is assigned, before any click can reach it.
        mPresenter.bindPresenter();
    }

    @Override
    public void showToastTips(CharSequence tips) {
        if (!TextUtils.isEmpty(tips)) {
            ToastUtil.showShort(tips);
        }
    }

    @Override
    public void onBackPressed() {
        // isExit comes from the parent class. When it is true, a confirm dialog lets the user log
        // out through the presenter; when false, the user goes back to the work-experience screen.
        if (isExit) {
            SimpleDialog.Builder builder = new SimpleDialog.Builder(this);
            builder.withNegativeContent("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).withPositiveContent("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mPresenter.dropOutAccount();
                }
            }).title("确认退出登录?").contentGravity(Gravity.CENTER).show();
        } else {
            // 跳转到工作经历
            Intent intent = new Intent(getContext(), ResumeExprActivity.class);
            // REORDER_TO_FRONT brings an existing ResumeExprActivity forward instead of stacking a
            // new one; this activity is not finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(getContext(), R.anim.pull_in_right, R.anim.push_out_left);
            ActivityCompat.startActivity(getContext(), intent, options.toBundle());
        }
    }

    @Override
    public List<Integer> getJonTypeValue() {
        // Maps the checked boxes to codes in a fixed order: full-time 1, part-time 2, internship
        // 3. For example, full-time plus internship gives [1, 3].
        List<Integer> resumeIntentTypeInt = new ArrayList<>();
        if (mCheckBoxFull.isChecked()) {
            resumeIntentTypeInt.add(1);
        }
        if (mCheckBoxPart.isChecked()) {
            resumeIntentTypeInt.add(2);
        }
        if (mCheckBoxInternship.isChecked()) {
            resumeIntentTypeInt.add(3);
        }
        return resumeIntentTypeInt;
    }

    @Override
    public String getIntentPositionValue() {
        // For example, ids [12, 45] give "12,45", and an empty list gives an empty string.
        return StringUtils.join(mJobCode, ",");
    }

    @Override
    public String getJobLocationList() {
        return StringUtils.join(mJobLocationList, ",");
    }

    @Override
    public String getIntentPosition() {
        // Returns null only before initView has assigned the view.
        return mTextViewPosition != null ? mTextViewPosition.getText().toString() : null;
    }

    @Override
    public String getIntentArea() {
        return mTextViewArea != null ? mTextViewArea.getText().toString() : null;
    }

    @Override
    public String getIntentPay() {
        return mTextViewSalary != null ? mTextViewSalary.getText().toString() : null;
    }

    @Override
    public int getIntentPayValue() {
        // Requires a salary to have been picked; mPaySalaryData is set only by the wheel's click
        // callback.
        return mPaySalaryData.getId();
    }

    @Override
    public boolean verifyIntentContent() {
        // 期望工作地点
        boolean isNameRight = !TextUtils.isEmpty(getIntentArea());
        // 期望岗位
        boolean isBirthRight = !TextUtils.isEmpty(getIntentPosition());
        boolean isAddressRight = !TextUtils.isEmpty(getIntentPay());
        return isNameRight && isBirthRight && isAddressRight && isChooseDefaultType();
    }

    @Override
    public void setSubmitError(boolean isError) {
        // Stores the flag before marking the fields, so later text changes know a failed submit
        // happened.
        isSubmitError = isError;
        configInputErrorStatus();
    }

    private void configInputErrorStatus() {
        // Each empty field gets the error color before the placeholder text. The watchers
        // therefore already see errorColor when the text changes, and isNotInputEmpty counts the
        // field as empty.
        if (TextUtils.isEmpty(getIntentArea())) {
            mTextViewArea.setTextColor(errorColor);
            mTextViewArea.setText("不能为空");
        } else {
            mTextViewArea.setTextColor(grayColor);
        }
        if (TextUtils.isEmpty(getIntentPosition())) {
            mTextViewPosition.setTextColor(errorColor);
            mTextViewPosition.setText("不能为空");
        } else {
            mTextViewPosition.setTextColor(grayColor);
        }
        if (TextUtils.isEmpty(getIntentPay())) {
            mTextViewSalary.setTextColor(errorColor);
            mTextViewSalary.setText("不能为空");
        } else {
            mTextViewSalary.setTextColor(grayColor);
        }
        // After the toast, setDefaultJobTypeChecked checks full-time, so the next submit always
        // has at least one type.
        if (!isChooseDefaultType()) {
            showToastTips("至少选择一种工作类型");
        }
        setDefaultJobTypeChecked();
    }

    private void setDefaultJobTypeChecked() {
        boolean isChooseJobType = mCheckBoxInternship.isChecked() ||
                mCheckBoxFull.isChecked() || mCheckBoxPart.isChecked();
        if (!isChooseJobType) {
            mCheckBoxFull.setChecked(true);
        }
    }

    private boolean isChooseDefaultType() {
        return mCheckBoxInternship.isChecked() ||
                mCheckBoxFull.isChecked() || mCheckBoxPart.isChecked();
    }

    @Override
    public void showSalaryDialog() {
        // Built only once, so the salary items are taken from the presenter the first time only.
        if (salaryDialog == null) {
            salaryDialog = new SuperWheelDialog.Builder()
                    .setTitleText("期望月薪")
                    .setType(WheelType.OTHER_WORD)
                    .setItemListData(mPresenter.getItemListData())
                    .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                        @Override
                        public void OnItemDataClick(ItemData data) {
                            mPaySalaryData = data;
                            // Color is reset before the text is set, so the watcher sees a
                            // non-error color for the new value.
                            mTextViewSalary.setTextColor(grayColor);
                            mTextViewSalary.setText(mPaySalaryData.getName());
                        }
                    })
                    .build();
        }
        try {
            // The isAdded check keeps the fragment from being shown twice. show can throw, for
            // example after the state has been saved; the exception is printed and nothing is
            // shown.
            if (!salaryDialog.isAdded()) {
                salaryDialog.show(getSupportFragmentManager(), "salary_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setIntentPosition(ArrayList<JobBean> jobs) {
        // Joins the names with "、" and drops the trailing separator, e.g. jobs A and B give "A、B".
        // mJobCode is not changed here.
        if (jobs != null && jobs.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (JobBean bean : jobs) {
                stringBuilder.append(bean.name + "、");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            mTextViewPosition.setTextColor(grayColor);
            mTextViewPosition.setText(stringBuilder);
        }
    }

    @Override
    public void setPickCityResultData(String cityName) {
        if (!TextUtils.isEmpty(cityName)) {
            mTextViewArea.setTextColor(grayColor);
            mTextViewArea.setText(cityName);
        } else {
            // An empty name clears the text but leaves the current color.
            mTextViewArea.setText("");
        }
    }

    @Override
    public void nextToIndexPage() {
        ActivityUtil.startActivity(IndexActivity.class);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Only after a failed submit: the button is enabled once all three fields hold text that
        // is not in the error color.
        if (isSubmitError) {
            boolean isInputError = isNotInputEmpty(mTextViewArea) && isNotInputEmpty(mTextViewPosition)
                    && isNotInputEmpty(mTextViewSalary);
            mSubmitButton.setEnabled(isInputError);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The error placeholder is not user input, so it is never logged.
        if ("不能为空".equals(editable.toString())) {
            return;
        }
        onceInputRecordLog(editable.toString());
    }

    private void onceInputRecordLog(String changedValue) {
        // Stays empty unless the changed text matches a field that has not been logged yet.
        String key = "";
        // 期望地区
        if (!TextUtils.isEmpty(getIntentArea()) && changedValue.equals(getIntentArea())
                && !recordLogSet.contains("intentArea")) {
            key = "intentArea";
            recordLogSet.add(key);
        }
        // 期望岗位
        if (!TextUtils.isEmpty(getIntentPosition()) && changedValue.equals(getIntentPosition())
                && !recordLogSet.contains("intentPosition")) {
            key = "intentPosition";
            recordLogSet.add(key);
        }
        // 期望月薪
        if (!TextUtils.isEmpty(getIntentPay()) && changedValue.equals(getIntentPay())
                && !recordLogSet.contains("intentPay")) {
            key = "intentPay";
            recordLogSet.add(key);
        }
        if (!TextUtils.isEmpty(key)) {
            Map<String, String> json = Maps.newHashMap();
            json.put("input", "step4_" + key);
            LogUtil.takeBehaviorLog("per:app:resume:reg:input", json);
        }
    }

    private boolean isNotInputEmpty(View view) {
        // A missing view counts as filled, so it never blocks the submit button.
        if (view == null) {
            return true;
        }
        // EditText extends TextView, so this check must come before the TextView one.
        if (view instanceof EditText) {
            String contentString = ((EditText) view).getEditableText().toString();
            return !TextUtils.isEmpty(contentString);
        }
        if (view instanceof TextView){
            TextView textView = (TextView) view;
            // Only the default state color is compared, which is the one setTextColor sets.
            int color = textView.getTextColors().getDefaultColor();
            return !TextUtils.isEmpty(textView.getText().toString()) && color != errorColor;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_intent;
    }
}
