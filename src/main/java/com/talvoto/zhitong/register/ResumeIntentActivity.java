/*
 * Runs the intent step of resume editing: it collects desired positions, work area, expected
 * monthly salary and job types, and leaves validation and submission to a presenter. Positions and
 * area are picked on screens started for a result (request codes 0xFF and 6), and salary through a
 * wheel dialog; after one pick, the next missing field is opened by a simulated click. The field
 * text doubles as state: an empty field is repainted in the error color with "不能为空", and
 * isNotInputEmpty reads that color back to decide whether submit is enabled after a failed submit.
 * A text watcher also sends one behavior log per field.
 */
package com.talvoto.zhitong.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.JobBean;
import com.talvoto.zhitong.login.IndexActivity;
import com.talvoto.zhitong.position.OnekeyDeliveryActivity;
import com.talvoto.zhitong.register.contract.ResumeIntentContract;
import com.talvoto.zhitong.register.presenter.ResumeIntentPresenter;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.util.ToastUtil;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.talvoto.zhitong.widget.wheel.SuperWheelDialog;
import com.talvoto.zhitong.widget.wheel.data.WheelType;
import com.talvoto.zhitong.widget.wheel.data.source.AreaData;
import com.talvoto.zhitong.widget.wheel.data.source.CityData;
import com.talvoto.zhitong.widget.wheel.data.source.CityPickResult;
import com.talvoto.zhitong.widget.wheel.data.source.ItemData;
import com.talvoto.zhitong.widget.wheel.listener.OnItemDataListener;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 简历修改_意向 页面视图实现
 */

public class ResumeIntentActivity extends ResumeActivity
    implements View.OnClickListener, ResumeIntentContract.View, TextWatcher {

  /**
   * Extra key that newBundle writes and handleIntent reads back as the preset city result.
   */
  private static final String BUNDLE_KEY_ADDRESS = "BUNDLE_KEY_ADDRESS";
  private Button mSubmitButton;
  private View mResumeIntentLayoutArea;
  private View mResumeIntentLayoutSalary;
  private TextView mTextViewArea;
  private TextView mTextViewPosition;
  private TextView mTextViewSalary;
  private CheckBox mCheckBoxFull;
  private CheckBox mCheckBoxPart;
  private CheckBox mCheckBoxInternship;
  private SuperWheelDialog salaryDialog;
  private int errorColor;
  private int grayColor;
  private ResumeIntentContract.Presenter mPresenter;
  private CityPickResult mCityPickResult;
  private ArrayList<JobBean> mExpectedPositionData;
  /**
   * Set after a submit attempt fails; while true, every text change recomputes whether the submit
   * button is enabled.
   */
  private boolean isSubmitError;
  /**
   * Last salary item chosen in the dialog, null until the first pick; it is both the submitted
   * value and the signal to open the salary picker automatically.
   */
  private ItemData mPaySalaryData;
  /**
   * Names of fields already logged, so each field is logged at most once for this activity
   * instance.
   */
  private Set<String> recordLogSet = Sets.newHashSet();

  public static Bundle newBundle(CityPickResult result) {
    Bundle bundle = new Bundle();
    bundle.putParcelable(BUNDLE_KEY_ADDRESS, result);
    return bundle;
  }

  @Override protected void handleIntent(Bundle bundle) {
    super.handleIntent(bundle);
    if (bundle != null) {
      mCityPickResult = bundle.getParcelable(BUNDLE_KEY_ADDRESS);
    }
  }

  @Override public int getLayoutId() {
    return R.layout.activity_resume_intent;
  }

  /**
   * The presenter instance created here is not kept; mPresenter is assigned only in setPresenter,
   * and initArea calls mPresenter, so it depends on that assignment having already happened.
   */
  @Override public void initData(Bundle savedInstanceState) {
    new ResumeIntentPresenter(this);
    errorColor = getResources().getColor(R.color.error_color);
    grayColor = getResources().getColor(R.color.text_color_999999);
    initArea();
  }

  private void initArea() {
    if (mCityPickResult == null) return;
    // A city id whose decimal text ends in "0000" takes the global branch, e.g. 110000 does and
    // 110105 does not.
    boolean isGlobal = String.valueOf(mCityPickResult.getCityId()).endsWith("0000");
    // Results whose province is "其他" set no preselection at all.
    if (mCityPickResult.getProvinceName().equals("其他")) {
      return;
    }
    AreaData vcAreaDatum;
    CityData vcCityDatum;
    // In the global case the city becomes the parent and its area the child; for "钓鱼岛" or "国外" the
    // city is used as its own child. Otherwise the province is the parent and the city is the
    // child.
    if (isGlobal) {
      if (mCityPickResult.getCityName().equals("钓鱼岛") || mCityPickResult.getCityName().equals("国外")) {
        vcAreaDatum = AreaData.generateEmptyAreaData(mCityPickResult.getCityName(), mCityPickResult.getCityId());
      } else {
        vcAreaDatum = AreaData.generateEmptyAreaData(mCityPickResult.getAreaName(), mCityPickResult.getAreaId());
      }
      vcCityDatum = CityData.generateEmptyData(mCityPickResult.getCityName(), mCityPickResult.getCityId());
    } else {
      vcAreaDatum = AreaData.generateEmptyAreaData(mCityPickResult.getCityName(), mCityPickResult.getCityId());
      vcCityDatum = CityData.generateEmptyData(mCityPickResult.getProvinceName(), mCityPickResult.getProvinceId());
    }
    // The parent is marked as having children but not picked as a whole, so the single child entry
    // is what counts as selected.
    vcCityDatum.setHasChild(true);
    vcCityDatum.setPick(false);
    ArrayList<AreaData> vcAreaData = Lists.<AreaData>newArrayList();
    vcAreaData.add(vcAreaDatum);
    vcCityDatum.setChild(vcAreaData);
    ArrayList<CityData> vcCityData = Lists.<CityData>newArrayList();
    vcCityData.add(vcCityDatum);
    // This one-element list becomes the preselection that startPickCityPage later passes to the
    // city picker through getPickCityResult.
    mPresenter.setPickCityResult(vcCityData);
  }

  /**
   * Binding right away lets the presenter use this view as soon as it is attached.
   */
  @Override public void setPresenter(ResumeIntentContract.Presenter presenter) {
    mPresenter = presenter;
    mPresenter.bindPresenter();
  }

  /**
   * Empty or null messages are dropped instead of showing a blank toast.
   */
  @Override public void showToastTips(CharSequence msg) {
    if (!TextUtils.isEmpty(msg)) {
      ToastUtil.showShort(msg);
    }
  }

  @Override public void initView() {
    mSubmitButton = (Button) findViewById(R.id.resume_base_submit_action);
    mCheckBoxFull = (CheckBox) findViewById(R.id.resume_intent_Type_FullTime);
    mCheckBoxPart = (CheckBox) findViewById(R.id.resume_intent_Type_PartTime);
    mCheckBoxInternship = (CheckBox) findViewById(R.id.resume_intent_Type_Internship);
    View vcResumeIntentLayoutPosition = findViewById(R.id.resume_intent_Layout_Position);
    mResumeIntentLayoutArea = findViewById(R.id.resume_intent_Layout_Area);
    mResumeIntentLayoutSalary = findViewById(R.id.resume_intent_Layout_Salary);
    ImageButton mImageButton = (ImageButton) findViewById(R.id.resume_intent_back);
    mTextViewPosition = (TextView) findViewById(R.id.resume_intent_TextView_Position);
    mTextViewArea = (TextView) findViewById(R.id.resume_intent_TextView_Area);
    mTextViewSalary = (TextView) findViewById(R.id.resume_intent_TextView_Salary);
    mImageButton.setOnClickListener(this);
    mSubmitButton.setOnClickListener(this);
    vcResumeIntentLayoutPosition.setOnClickListener(this);
    mResumeIntentLayoutArea.setOnClickListener(this);
    mResumeIntentLayoutSalary.setOnClickListener(this);
    // The same watcher serves all three display fields, for both submit enabling and behavior
    // logging.
    mTextViewPosition.addTextChangedListener(this);
    mTextViewArea.addTextChangedListener(this);
    mTextViewSalary.addTextChangedListener(this);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.resume_base_submit_action:
        mPresenter.submitIntentAndComplete();
        break;
      case R.id.resume_intent_Layout_Position:
        startPickPositionPage();
        break;
      case R.id.resume_intent_Layout_Area:
        startPickCityPage();
        break;
      case R.id.resume_intent_Layout_Salary:
        // The salary dialog is not opened here; showSalaryDialog is the view callback that builds
        // and shows it.
        mPresenter.getOtherDataRepository();
        break;
      case R.id.resume_intent_back:
        onBackPressed();
        break;
    }

  }

  private void startPickCityPage() {
    // Request code 6 matches the city branch in onActivityResult.
    ActivityUtil.startActivityForResult(this, ResumePickCityActivity.newBundle(mPresenter.getPickCityResult(), false), 6, ResumePickCityActivity.class);
  }

  private void startPickPositionPage() {
    Bundle mBundle = new Bundle();
    // Current selections go out under "key", the same extra read back for request 0xFF.
    mBundle.putSerializable("key",mExpectedPositionData);
    ActivityUtil.startActivityForResult(this, mBundle, 0xFF, ExpectedPositionActivity.class);
  }

  @Override public void onBackPressed() {
    // isExit is inherited. When it is true, confirming the dialog logs the account out; otherwise
    // the existing ResumeExprActivity is brought to the front with a slide animation, and this
    // activity is not finished.
    if (isExit) {
      new SimpleDialog.Builder(this).withNegativeContent("取消", new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      }).withPositiveContent("确定", new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          mPresenter.dropOutAccount();
        }
      }).title("确认退出登录?").contentGravity(Gravity.CENTER).show();
    } else {
      Intent _Intent = new Intent(getContext(), ResumeExprActivity.class);
      _Intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(getContext(), R.anim.pull_in_right, R.anim.push_out_left);
      ActivityCompat.startActivity(getContext(), _Intent, activityOptionsCompat.toBundle());
    }
  }

  /**
   * Checked boxes map to codes 1 full-time, 2 part-time and 3 internship, in that order; e.g.
   * full-time plus internship gives [1, 3], and nothing checked gives an empty list.
   */
  @Override public List<Integer> getJonTypeValue() {
    List<Integer> vcIntegerList = new ArrayList<>();
    if (mCheckBoxFull.isChecked()) {
      vcIntegerList.add(1);
    }
    if (mCheckBoxPart.isChecked()) {
      vcIntegerList.add(2);
    }
    if (mCheckBoxInternship.isChecked()) {
      vcIntegerList.add(3);
    }
    return vcIntegerList;
  }

  @Override public String getIntentPosition() {
    return mTextViewPosition != null ? mTextViewPosition.getText().toString() : null;
  }

  /**
   * Joins the job ids with commas and removes the last comma, e.g. ids 12 and 34 build "12,34,"
   * and return "12,34".
   */
  @Override public String getIntentPositionValue() {
    StringBuilder builder = new StringBuilder();
    if (mExpectedPositionData != null) {
      for (JobBean jobBean : mExpectedPositionData) {
        builder.append(jobBean.id + ",");
      }
    }
    return builder.deleteCharAt(builder.length() - 1).toString();
  }

  @Override public String getIntentArea() {
    return mTextViewArea != null ? mTextViewArea.getText().toString() : null;
  }

  @Override public String getIntentPay() {
    return mTextViewSalary != null ? mTextViewSalary.getText().toString() : null;
  }

  /**
   * Precondition: a salary has been picked, because only the dialog listener assigns
   * mPaySalaryData.
   */
  @Override public int getIntentPayValue() {
    return mPaySalaryData.getId();
  }

  /**
   * Passes only when area, position and salary text are all non-empty and at least one job type is
   * checked.
   */
  @Override public boolean verifyIntentContent() {
    return !TextUtils.isEmpty(getIntentArea()) && !TextUtils.isEmpty(getIntentPosition()) && !TextUtils.isEmpty(getIntentPay()) && isChooseDefaultType();
  }

  @Override public void setSubmitError(boolean error) {
    // The flag is stored before the repaint so that onTextChanged, fired by the placeholder text
    // set below, already sees the error state.
    isSubmitError = error;
    configInputErrorStatus();
  }

  /**
   * 错误提示
   */
  private void configInputErrorStatus() {
    // An empty field gets the error color and a non-empty placeholder, so later emptiness checks
    // must rely on the color, as isNotInputEmpty does.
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
    // The toast and the automatic full-time check happen in the same call, so the user sees the
    // tip and full-time is already ticked.
    if (!isChooseDefaultType()) {
      showToastTips("至少选择一种工作类型");
    }
    //默认工作类型选中
    setDefaultJobTypeChecked();
  }

  /**
   * 勾选全职
   */
  private void setDefaultJobTypeChecked() {
    boolean isDefaultChecked = mCheckBoxInternship.isChecked() || mCheckBoxFull.isChecked() || mCheckBoxPart.isChecked();
    if (!isDefaultChecked) {
      mCheckBoxFull.setChecked(true);
    }
  }

  /**
   * 是否至少选中一种工作类型
   */
  private boolean isChooseDefaultType() {
    return mCheckBoxInternship.isChecked() || mCheckBoxFull.isChecked() || mCheckBoxPart.isChecked();
  }

  /**
   * The dialog is built once, with the presenter's item list from the first call, and is reused
   * afterwards. The isAdded check avoids showing it twice, and any exception from show is printed
   * and swallowed.
   */
  @Override public void showSalaryDialog() {
    if (salaryDialog == null) {
      salaryDialog = new SuperWheelDialog.Builder().setTitleText("期望月薪").setType(WheelType.OTHER_WORD).setItemListData(mPresenter.getItemListData()).setOnItemClickListener(new OnItemDataListener<ItemData>() {
        @Override public void OnItemDataClick(ItemData itemData) {
          mPaySalaryData = itemData;
          // Picking a salary restores the normal color, which also replaces an error placeholder
          // with the chosen name.
          mTextViewSalary.setTextColor(grayColor);
          mTextViewSalary.setText(mPaySalaryData.getName());
        }
      }).build();
    }
    try {
      if (!salaryDialog.isAdded()) {
        salaryDialog.show(getSupportFragmentManager(), "salary_dialog");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Joins the position names with "、" and drops the trailing separator, e.g. A and B give "A、B". A
   * null or empty list leaves the field unchanged.
   */
  @Override public void setIntentPosition(ArrayList<JobBean> data) {
    if (data != null && data.size() > 0) {
      StringBuilder builder = new StringBuilder();
      for (JobBean jobBean : data) {
        builder.append(jobBean.name + "、");
      }
      builder.deleteCharAt(builder.length() - 1);
      mTextViewPosition.setText(builder);
      mTextViewPosition.setTextColor(grayColor);
    }
  }

  /**
   * An empty address clears the text but keeps whatever color the field already had.
   */
  @Override public void setPickCityResultData(String address) {
    if (!TextUtils.isEmpty(address)) {
      mTextViewArea.setText(address);
      mTextViewArea.setTextColor(grayColor);
    } else {
      mTextViewArea.setText("");
    }
  }

  /**
   * The index page always opens; the one-key delivery page is started after it only when the
   * stored flag allows.
   */
  @Override public void nextToIndexPage() {
    ActivityUtil.startActivity(IndexActivity.class);
    if (SPUtils.getInstance().isShowBatchApply()){
      ActivityUtil.startActivity(OnekeyDeliveryActivity.newBundle("注册成功","1"),OnekeyDeliveryActivity.class);

    }

  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (isSubmitError) {
      // Each of the three fields must have text and not be in the error color; otherwise submit
      // stays disabled.
      boolean isSubmitEnable = isNotInputEmpty(mTextViewArea) && isNotInputEmpty(mTextViewPosition) && isNotInputEmpty(mTextViewSalary);
      mSubmitButton.setEnabled(isSubmitEnable);
    }
  }

  @Override public void afterTextChanged(Editable s) {
    String changeText = s.toString();
    // The changed text is matched against each field's current text to work out which field
    // changed.
    onceInputRecordLog(changeText);
  }

  private void onceInputRecordLog(String changeText) {
    String logKey = "";
    // If several fields match, the last match sets logKey, so at most one log is sent per change;
    // every matching field is still recorded as logged.
    if (!TextUtils.isEmpty(getIntentArea()) && changeText.equals(getIntentArea()) && !recordLogSet.contains("intentArea")) {
      logKey = "intentArea";
      recordLogSet.add("intentArea");
    }
    if (!TextUtils.isEmpty(getIntentPosition()) && changeText.equals(getIntentPosition()) && !recordLogSet.contains("intentPosition")) {
      logKey = "intentPosition";
      recordLogSet.add("intentPosition");
    }
    if (!TextUtils.isEmpty(getIntentPay()) && changeText.equals(getIntentPay()) && !recordLogSet.contains("intentPay")) {
      logKey = "intentPay";
      recordLogSet.add("intentPay");
    }
    if (!TextUtils.isEmpty(logKey)) {
      Map<String, String> param = Maps.newHashMap();
      // e.g. a first area entry sends input "step2_intentArea".
      param.put("input", "step2_" + logKey);
      LogUtil.takeBehaviorLog("per:app:resume:reg:input", param);
    }
  }

  /**
   * A null view or a non-text view counts as filled. A TextView also needs a default text color
   * other than errorColor, so the "不能为空" placeholder counts as empty.
   */
  private boolean isNotInputEmpty(View view) {
    boolean result = true;
    if (view != null) {
      if (view instanceof EditText) {
        result = !TextUtils.isEmpty(((EditText) view).getEditableText().toString());
      } else if (view instanceof TextView) {
        TextView textView = (TextView) view;
        int textColor = textView.getTextColors().getDefaultColor();
        result = !TextUtils.isEmpty(textView.getText().toString()) && textColor != errorColor;
      }
    }
    return result;
  }


  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled pickers change nothing.
    if (resultCode == RESULT_OK) {
      if (requestCode == 0xFF) {
        mExpectedPositionData = (ArrayList<JobBean>) data.getSerializableExtra("key");
        mPresenter.getIntentPosition(mExpectedPositionData);
        // After positions are picked, the area picker opens if the area is still empty; otherwise
        // the salary dialog opens if no salary has been chosen, chaining the form.
        if (!isNotInputEmpty(mTextViewArea)) {
          mResumeIntentLayoutArea.performClick();
        } else if (mPaySalaryData == null) {
          mResumeIntentLayoutSalary.performClick();
        }
      } else if (requestCode == 6) {
        // The city picker returns its list under "RESULT_PICK_CITY"; salary is prompted next only
        // when it is still unpicked.
        ArrayList<CityData> cityData = (ArrayList<CityData>) data.getSerializableExtra("RESULT_PICK_CITY");
        mPresenter.setPickCityResult(cityData);
        if (mPaySalaryData == null) {
          mResumeIntentLayoutSalary.performClick();
        }
      }
    }
  }

}
