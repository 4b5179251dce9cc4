/*
 * Collects the job-seeking intent for a resume (location, expected positions, expected salary and
 * work nature) and sends it to the server. On start it pre-fills the form: the basic-info request
 * supplies a location, and the job name of the last work-experience entry goes to a guess endpoint
 * that fills in positions and salary. Each picker updates a text view and one of the code holders
 * mJobCode, salaryCode or mlocationCodeList, and addResumeIntent joins those codes into the
 * request. The "from" extra decides what back and completion do, and EventBus messages close the
 * screen.
 */
package net.sollavan.zhitong.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.request.ResumeIntentReq;
import net.sollavan.zhitong.data.result.JobListBean;
import net.sollavan.zhitong.data.result.JobTypeAndSalaryResult;
import net.sollavan.zhitong.data.result.PositionListResult;
import net.sollavan.zhitong.data.result.ResumeBaseItem;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.ResumeExpResult;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.dialog.CitySelectionPop;
import net.sollavan.zhitong.dialog.JobTypeSelectionPop;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.IntentAreaActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResumeStep4Activity extends BaseActivity {
  private static final String TAG = ResumeStep4Activity.class.getSimpleName();
  /**
   * Province tree for the city picker, fetched once by startPickCityPage and then reused.
   */
  private List<ProvinceData> mAllCityData;
  private List<CityData> mHotCityData;
  /**
   * Position codes sent as the comma-joined posCode. The guess result appends to this list; the
   * position picker clears it and refills it.
   */
  private List<Integer> mJobCode = Lists.newArrayList();
  /**
   * Salary code sent with the request. It stays 0 until the guess result or the wheel dialog sets
   * it.
   */
  private int salaryCode = 0;
  private SuperWheelDialog salaryDialog;
  /**
   * Salary options for the wheel, cached after the first successful load so later taps skip the
   * request.
   */
  private List<ItemData> mListData;
  private int resumeId;
  /**
   * Location codes sent as intentCity. Both the area-picker result and the city pop clear this
   * list and refill it. The basic-info load only appends to it.
   */
  private List<Integer> mlocationCodeList = new ArrayList<>();
  /**
   * True when the login count is nonzero or from is 101. It only gates behavior logging and the
   * back button's visibility.
   */
  private boolean isBreakRegister = false;
  /**
   * Empty until the first successful save. After that, Next calls modifyResumeIntent instead of
   * addResumeIntent.
   */
  private String intentId = "";
  /**
   * Entry mode read from the bundle: 100 and 101 get special back and event handling, and -1 means
   * the extra was absent.
   */
  private int from;
  private static final int REQUEST_CODE_intentArea = 100;
  @BindView(R.id.tv_jobName_resumeStep4Activity) TextView tvJobName;
  @BindView(R.id.view_lineForJobName_resumeStep4Activity) View viewLineForJobName;
  @BindView(R.id.tv_salary_resumeStep4Activity) TextView tvSalary;
  @BindView(R.id.view_lineForSalary_resumeStep4Activity) View viewLineForSalary;
  @BindView(R.id.tv_jobLocation_resumeStep4Activity) TextView tvJobLocation;
  @BindView(R.id.view_lineForJobLocation_resumeStep4Activity) View viewLineForJobLocation;
  @BindView(R.id.rbtn_allTime_resumeStep4Activity) RadioButton rbtnAllTime;
  @BindView(R.id.rbtn_partTime_resumeStep4Activity) RadioButton rbtnPartTime;
  @BindView(R.id.rbtn_practice_resumeStep4Activity) RadioButton rbtnPractice;
  @BindView(R.id.radioGroup_jobType_resumeStep4Activity) RadioGroup radioGroupForJobType;
  @BindView(R.id.iv_back_resumeStep4Activity) ImageView ivBack;

  @BindView(R.id.pop) View mViewPop;
  private JobTypeSelectionPop mJobTypeSelectionPop;
  private List<JobListBean> mJobListBeans;

  /**
   * Names of the fields whose first input has already been logged, so each field is logged at most
   * once per activity instance.
   */
  private Set<String> recordLogSet = Sets.newHashSet();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The light-status-bar flag gives dark icons on the transparent bar. LAYOUT_FULLSCREEN draws
    // content beneath it, which matches isFitSystemWindow returning false.
    View decorView = getWindow().getDecorView();
    //透明状态栏，内容延伸到状态栏下方，状态栏使用深色图标
    decorView.setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    getWindow().setStatusBarColor(Color.TRANSPARENT);

    // Both loads run in parallel, and each one fills different views when its response arrives.
    loadBasicInfo(false);
    loadExpInfo();
  }

  private void loadBasicInfo(boolean isGoEdit) {
    ApiClient.getApiClientInstance(BaseApplication.getInstance())
        .getResumeBasicInfo(
            resumeId,
            new SimpleCallBack<>(
                this,
                new ProcessCallBack<ResumeBaseResult>() {
                  @Override
                  public void onProcessResult(ResumeBaseResult result) {
                    if (result != null && result.getBasicInfo() != null) {
                      ResumeBaseItem base = result.getBasicInfo();
                      // Shows "city-town" when the town is non-empty and only the city otherwise.
                      // For example, city "A" with town "B" gives "A-B".
                      if (base.getJobLocationStr2() != null) {
                        ResumeBaseItem.LocationBean locationBean = base.getJobLocationStr2();
                        if (locationBean.getTown() != null && !locationBean.getTown().isEmpty()) {
                          tvJobLocation.setText(
                              String.format("%s-%s", locationBean.getCity(), locationBean.getTown()));
                        } else {
                          tvJobLocation.setText(locationBean.getCity());
                        }
                      }
                      // Appends without clearing, so a code already in the list stays and the
                      // server location is added after it.
                      mlocationCodeList.add(result.getBasicInfo().getLocation());
                    }
                  }
                }));
  }

  private void loadExpInfo() {
    // A resume id of 0 means none was passed in the bundle, so nothing is requested.
    if (resumeId == 0) return;
    ApiClient.getApiClientInstance(this)
        .getResumeExpr(resumeId, new SimpleCallBack<>(this, new ProcessCallBack<ResumeExpResult>() {
          @Override public void onProcessResult(ResumeExpResult result) {

            if (result == null || result.getWorkInfo() == null || result.getWorkInfo().size() ==0) return;

            // Only the last entry of the work list drives the guess. An empty or missing list
            // leaves positions and salary blank.
            ResumeExpResult.WorkInfoDTO workInfoDTO =
                result.getWorkInfo().get(result.getWorkInfo().size() -1 );
            getJobTypeAndSalary(workInfoDTO.getJobNameStr());
          }
        }));
  }

  private void getJobTypeAndSalary(String jobStr) {
    ApiClient.getApiClientInstance(this)
        .getJobTypeAndSalary(jobStr, new SimpleCallBack<>(this, new ProcessCallBack<JobTypeAndSalaryResult>() {
          @Override public void onProcessResult(JobTypeAndSalaryResult result) {
            String posTypeStr = "";
            // Each guessed type adds its code to mJobCode and its label to a comma list. For
            // example, labels "A" and "B" give "A,B". The codes are appended without clearing
            // first.
            for (int i = 0; i < result.getGuessPosTypeList().size(); i++) {
              mJobCode.add(result.getGuessPosTypeList().get(i).getPosType());
              if (posTypeStr.isEmpty()){
                posTypeStr = result.getGuessPosTypeList().get(i).getPosTypeStr();
              }else {
                posTypeStr = String.format("%s,%s",posTypeStr, result.getGuessPosTypeList().get(i).getPosTypeStr());
              }
            }
            tvJobName.setText(posTypeStr);

            // Position text is set before this check, so a missing salary guess still leaves the
            // guessed positions in place.
            if (result.getGuessSalaryList() == null || result.getGuessSalaryList().size() == 0) return;

            tvSalary.setText(result.getGuessSalaryList().get(0).getSalaryStr());
            // Only the first salary guess is used, for both the displayed text and the code.
            salaryCode = result.getGuessSalaryList().get(0).getSalaryCode();
          }
        }));
  }

  @Override
  protected boolean isFitSystemWindow() {
    return false;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_resume_step4;
  }

  public void getAllPositionData() {
    // Position data is fetched at most once per activity, and later taps reuse mJobListBeans.
    if (mJobListBeans != null) {
      showJobTypePop();
    } else {
      ApiClient.getApiClientInstance(BaseApplication.getInstance())
              .getPositionDataSource(new SimpleCallBack<>(this, new ProcessCallBack<PositionListResult>() {
                @Override
                public void onProcessResult(PositionListResult result) {
                  //获取源数据
                  mJobListBeans = result.jobList;
                  showJobTypePop();

                }
              }, true));
    }
  }

  public void showJobTypePop() {
    JobTypeSelectionPop.Builder builder = new JobTypeSelectionPop.Builder();
    // Allows up to 3 positions. The pop and its listener are built only on the first call, and
    // later calls reuse them.
    builder.setJobListBeans(mJobListBeans).setMax(3).setSelect(false);
    if (mJobTypeSelectionPop == null) {
      mJobTypeSelectionPop = new JobTypeSelectionPop(this, builder);
      ResumeStep4Activity activity = this;
      mJobTypeSelectionPop.setListener(jobTypeList -> {
        activity.mJobCode.clear();
        // Lists.transform returns a lazy view. The lambda that refills mJobCode runs only when
        // StringUtils.join iterates it on the next line, so codes and displayed names are produced
        // in the same pass.
        List<String> jobName = Lists.transform(jobTypeList, bean -> {
          activity.mJobCode.add(bean.id);
          return bean.name;
        });
        activity.tvJobName.setText(StringUtils.join(jobName, ","));
      });
    }
    mJobTypeSelectionPop.show(mViewPop);
    // Marks the current codes as selected after showing. The set drops any duplicate codes that
    // the guess may have appended.
    mJobTypeSelectionPop.setJobBeans(Sets.newHashSet(mJobCode));
  }

  public void getOtherDataRepository() {
    if (mListData != null && mListData.size() > 0) {
      showSalaryDialog();
    }else{
      // The loading dialog is closed in loadComplete, which covers both success and failure.
      showLoadDialog();
      OtherDataRepository.getOtherData(new OtherDataRepository.OtherDataCallBack<BaseResult<OtherResult>>() {
        @Override public void loadFailed(String msg) {
          showToastTips(msg);
        }
        @Override
        public void loadSuccess(BaseResult<OtherResult> result) {
          // A null result or null data leaves mListData unset, so the next tap requests it again.
          if (result != null && result.getData() != null) {
            OtherResult dataResult  = result.getData();
            mListData = dataResult.getSalary();
            showSalaryDialog();
          }
        }
        @Override
        public void loadComplete() {
          dismissLoadDialog();
        }
      });
    }
  }

  public void showSalaryDialog() {
    if (salaryDialog == null) {
      // Built once, so the preselected id is whatever salaryCode was at the first opening. Picking
      // an item updates both the code and the text.
      salaryDialog =
          new SuperWheelDialog.Builder().setTitleText("期望月薪").setType(WheelType.OTHER_WORD).setItemListData(mListData).SetItemPickId(salaryCode).setOnItemClickListener(new OnItemDataListener<ItemData>() {
            @Override public void OnItemDataClick(ItemData index) {
              salaryCode = index.getId();
              tvSalary.setText(index.getName());
            }
          }).build();
    }
    try {
      // The isAdded check keeps a second tap from adding the same fragment again. Any exception
      // thrown by show is printed and ignored.
      if (!salaryDialog.isAdded()) {
        salaryDialog.show(getSupportFragmentManager(), "salary_dialog");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the extras under the keys "resumeId" and "from", which initData reads back.
   */
  public static Bundle getBundle(int resumeId, int from) {
    Bundle bundle = new Bundle();
    bundle.putInt("resumeId", resumeId);
    bundle.putInt("from", from);
    return bundle;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Defaults of 0 and -1 apply when the keys are absent. loadExpInfo and addResumeIntent both
    // stop on resumeId 0.
    resumeId = savedInstanceState.getInt("resumeId", 0);
    from = savedInstanceState.getInt("from", -1);
    if (SPUtils.getInstance().getLoginResult() != null) {
      // With no stored login result, isBreakRegister stays false and the back icon keeps its
      // layout visibility.
      isBreakRegister = SPUtils.getInstance().getLoginResult().getLoginCount() != 0 || from == 101;
      if (isBreakRegister) {
        ivBack.setVisibility(View.VISIBLE);
        LogUtil.takeBehaviorLog("per:app:PerfectResume:GetResumeReg", "step:", "3");
      }
    }
  }

  @Override
  public void initView() {
    // Each watcher is bound to the underline of its own field, so typing in one field re-evaluates
    // only that line.
    tvJobLocation.addTextChangedListener(new MyTextWatcher(viewLineForJobLocation));
    tvJobName.addTextChangedListener(new MyTextWatcher(viewLineForJobName));
    tvSalary.addTextChangedListener(new MyTextWatcher(viewLineForSalary));
  }

  /**
   * Empty text turns the line red only when showBackground is true. Non-empty text always resets
   * it to the normal colour. With false and empty text, the colour is left as it is.
   */
  private void initLine(View view, boolean showBackground) {
    switch (view.getId()) {
      case R.id.view_lineForJobLocation_resumeStep4Activity:
        if (tvJobLocation.getText().toString().isEmpty()) {
          if (showBackground) view.setBackgroundColor(getResources().getColor(R.color.color_FF3D3D));
        } else {
          view.setBackgroundColor(getResources().getColor(R.color.color_ECEDF2));
        }
        break;

      case R.id.view_lineForJobName_resumeStep4Activity:
        if (tvJobName.getText().toString().isEmpty()) {
          if (showBackground) view.setBackgroundColor(getResources().getColor(R.color.color_FF3D3D));
        } else {
          view.setBackgroundColor(getResources().getColor(R.color.color_ECEDF2));
        }
        break;

      case R.id.view_lineForSalary_resumeStep4Activity:
        if (tvSalary.getText().toString().isEmpty()) {
          if (showBackground) view.setBackgroundColor(getResources().getColor(R.color.color_FF3D3D));
        } else {
          view.setBackgroundColor(getResources().getColor(R.color.color_ECEDF2));
        }
        break;
    }
  }

  //监听文本框输入变化
  class MyTextWatcher implements TextWatcher {
    private View line;

    public MyTextWatcher(View line) {
      this.line = line;
    }

    /**
     * Changes are handled in the next two callbacks, so this one does nothing.
     */
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Passes false, so a field that becomes non-empty loses its red line but a field that
      // becomes empty is not turned red.
      initLine(line, false);
    }
    /**
     * Passes the untrimmed new text, which onceInputRecordLog compares with each field's trimmed
     * text.
     */
    @Override public void afterTextChanged(Editable s) {
      onceInputRecordLog(s.toString());
    }
  }

  @Override
  @OnClick({
          R.id.iv_back_resumeStep4Activity,
          R.id.view_touchAreaForJobName_resumeStep4Activity,
          R.id.view_touchAreaForSalary_resumeStep4Activity,
          R.id.view_touchAreaForJobLocation_resumeStep4Activity,
          R.id.btn_next_resumeStep4Activity
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back_resumeStep4Activity:
        onBackPressed();
        break;

      case R.id.btn_next_resumeStep4Activity:
        // isAdd records whether any field failed. Only the first missing field, checked in the
        // order location, position, salary, gets a toast, while every missing field's line turns
        // red. For example, with location set and both others empty, only the position prompt
        // appears and two lines turn red.
        boolean isAdd = false;
        if (tvJobLocation.getText().toString().isEmpty()) {
          showToastTips("请选择求职地区");
          initLine(viewLineForJobLocation, true);
          isAdd = true;
        }
        if (tvJobName.getText().toString().isEmpty()) {
          if (!isAdd) {
            showToastTips("请选择期望职位");
            isAdd = true;
          }
          initLine(viewLineForJobName, true);
        }
        if (tvSalary.getText().toString().isEmpty()) {
          if (!isAdd) {
            showToastTips("请选择期望薪资");
            isAdd = true;
          }
          initLine(viewLineForSalary, true);
        }
        if (!isAdd) {
          addResumeIntent();
          // The completion log is written right after the request is started, not after the server
          // replies.
          if (isBreakRegister) {
            LogUtil.takeBehaviorLog("per:app:PerfectResume:ResumeRegOK", "step:", "3");
          }
        }
        break;

      case R.id.view_touchAreaForJobName_resumeStep4Activity:
        getAllPositionData();
        break;

      case R.id.view_touchAreaForSalary_resumeStep4Activity:
        getOtherDataRepository();
        break;

      case R.id.view_touchAreaForJobLocation_resumeStep4Activity:
        // The result comes back through onActivityResult under REQUEST_CODE_intentArea, and the
        // current codes are passed in as the starting selection.
        IntentAreaActivity.goActivityForResult(this, mlocationCodeList, REQUEST_CODE_intentArea);
        break;

      default:
        break;
    }
  }

  /**
   * 完善求职期望
   */
  private void addResumeIntent() {
    if (resumeId == 0) {
      showToastTips("获取简历错误,请重试");
      return;
    }
    // A local copy shadows the field, and the request uses this value.
    int salaryCode = this.salaryCode;
    String posCode = StringUtils.join(mJobCode, ",");
    String intentCity = StringUtils.join(mlocationCodeList, ",");
    // Each checked radio button adds its nature code: 1, 2 or 3.
    List<Integer> natureList = new ArrayList<>();
    if (rbtnAllTime.isChecked()) natureList.add(1);
    if (rbtnPartTime.isChecked()) natureList.add(2);
    if (rbtnPractice.isChecked()) natureList.add(3);
    ResumeIntentReq req = new ResumeIntentReq(salaryCode, posCode, intentCity, natureList);
    // The choice between add and modify rests only on whether an intent id has been stored.
    if (TextUtils.isEmpty(intentId)) {
      ApiClient.getApiClientInstance(BaseApplication.getInstance())
              .addResumeIntent(resumeId, req,
                      new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                        @Override public void onProcessResult(ResumeBaseResult result) {
                          // Storing the returned id means a repeated submit, for example after
                          // returning to this screen, modifies this intent instead of adding
                          // another one.
                          ResumeStep4Activity.this.intentId = result.getIntentInfo().getId();
                          takeBehaviorLog("4");
                          // In mode 101 the completion event lets subscribers close this screen.
                          // In every other mode it goes to the index screen and finishes directly.
                          if (from == 101) {
                            EventBus.getDefault().post(new MessageEvent<>("EVENT_RESUME_COMPLETED"));
                          } else {
                            ActivityUtil.startActivity(IndexActivity.class);
                            finish();
                          }
                        }
                      }, true));
    } else {
      ApiClient.getApiClientInstance(BaseApplication.getInstance())
              .modifyResumeIntent(resumeId, req,
                      new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                        @Override public void onProcessResult(ResumeBaseResult result) {
                          ResumeStep4Activity.this.intentId = result.getIntentInfo().getId();
                          takeBehaviorLog("4");
                          if (from == 101) {
                            // Unlike the add branch, the event carries the updated intent item for
                            // its subscribers.
                            EventBus.getDefault().post(new MessageEvent<>("EVENT_RESUME_COMPLETED",
                                    new ResumeIntentItem[]{result.getIntentInfo()}));
                          } else {
                            ActivityUtil.startActivity(IndexActivity.class);
                            finish();
                          }
                        }
                      }, true));
    }
  }

  /** 保存到日志信息 */
  public void takeBehaviorLog(String step) {
    // The resume id and step are sent as extra fields under a single log key.
    Map<String, String> extras = Maps.newHashMap();
    extras.put("resumeId", String.valueOf(resumeId));
    extras.put("step", step);
    LogUtil.takeBehaviorLog("per:app:resume:reg", null, null, extras);
  }

  /**
   * Chain: load provinces, then hot cities, then show the pop. Each list is fetched only while it
   * is still null.
   */
  private void startPickCityPage() {
    showLoadDialog();
    if (mAllCityData == null) {
      OtherDataRepository.getCityPickData(new OtherDataRepository.OtherDataCallBack<List<ProvinceData>>() {
        @Override public void loadFailed(String msg) {
          showToastTips(msg);
        }

        @Override public void loadSuccess(List<ProvinceData> result) {
          // An empty or null result stops the chain, so no pop appears.
          if (result != null && result.size() > 0) {
            mAllCityData = result;
            loadHotCityData();
          }
        }

        @Override public void loadComplete() {
          dismissLoadDialog();
        }
      });
    } else {
      dismissLoadDialog();
      loadHotCityData();
    }
  }

  private void loadHotCityData() {
    showLoadDialog();
    if (mHotCityData == null) {
      OtherDataRepository.getHotCityData(new OtherDataRepository.OtherDataCallBack<List<CityData>>() {
        // A failed hot-city load is only logged, and the pop is not shown.
        @Override public void loadFailed(String msg) {
          LogUtil.e("load hot city data error");
        }

        @Override public void loadSuccess(List<CityData> result) {
          if (result != null && result.size() > 0) {
            mHotCityData = result;
            showFilterAddressPop();
          }
        }

        @Override public void loadComplete() {
          dismissLoadDialog();
        }
      });
    } else {
      dismissLoadDialog();
      showFilterAddressPop();
    }
  }

  public void showFilterAddressPop() {
    // A new pop is built on every call, seeded with the current location codes.
    CitySelectionPop.Builder builder = new CitySelectionPop.Builder();
    builder.setAllCityData(mAllCityData,mHotCityData).setSelect(mlocationCodeList);
    CitySelectionPop citySelectionPop = new CitySelectionPop(this, builder);
    citySelectionPop.setListener(new CitySelectionPop.OnClickListener() {
      @Override public boolean onSubmit(List<CityData> cityDataList) {
        // Returning false on an empty selection shows a toast instead of applying it.
        if (cityDataList.size() == 0) {
          ToastUtil.bigShow("请先选择城市~");
          return false;
        } else {
          // The chosen city ids replace the codes, and the names are comma-joined in the same
          // order.
          mlocationCodeList.clear();
          String cityStrList = "";
          for (CityData cityData : cityDataList) {
            if (cityStrList.isEmpty()){
              cityStrList = cityData.getName();
            }else {
              cityStrList = String.format("%s,%s", cityStrList, cityData.getName());
            }
            mlocationCodeList.add(cityData.getId());
          }
          tvJobLocation.setText(cityStrList);
          return true;
        }
      }
      @Override public boolean onLocation() { return false; }
    });
    citySelectionPop.show(mViewPop);
  }

  @Override public void onBackPressed() {
    // Mode 100 asks for confirmation in a bottom dialog. Mode 101 posts a reject event and logs
    // the exit. Any other mode goes to the index screen without calling finish.
    switch (this.from) {
      case 100:
        showOutRegisterBottomDialog(new OutRegisterBottomDialogListener() {
          @Override public void onContinue() { LogUtil.takeBehaviorLog("per:app:PerfectResume:continue"); }
          @Override public void onAbandon() {
            if (isBreakRegister) {
              LogUtil.takeBehaviorLog("per:app:PerfectResume:quitbreak", "step:", "3");
            }
          }
        });
        break;

      case 101:
        EventBus.getDefault().post(new MessageEvent<>("EVENT_REGISTER_REJECT"));
        LogUtil.takeBehaviorLog("per:app:PerfectResume:quitbreak", "step:", "3");
        break;

      default:
        ActivityUtil.startActivity(IndexActivity.class);
        break;
    }
  }

  private void showExitDialog() {
    // The negative button calls accountDropOut and then closes the dialog. The positive button
    // only closes it.
    new SimpleDialog.Builder(this).withNegativeContent("退出", (dialog, which) -> {
      accountDropOut();
      dialog.dismiss();
    }).withPositiveContent("继续填写", (dialog, which) -> dialog.dismiss()).title("完善求职意向，方便为您推荐合适职位").contentGravity(Gravity.CENTER).show();
  }

  private void onceInputRecordLog(String newStr) {
    // 不管什么动作，只记录一遍
    String key = "";
    if (!TextUtils.isEmpty(tvJobLocation.getText().toString().trim())
            && newStr.equals(tvJobLocation.getText().toString().trim())
            && !recordLogSet.contains("intentArea")) {
      key = "intentArea";
      recordLogSet.add(key);
    }
    if (!TextUtils.isEmpty(tvJobName.getText().toString().trim())
            && newStr.equals(tvJobName.getText().toString().trim())
            && !recordLogSet.contains("intentPosition")) {
      key = "intentPosition";
      recordLogSet.add(key);
    }
    if (!TextUtils.isEmpty(tvSalary.getText().toString().trim())
            && newStr.equals(tvSalary.getText().toString().trim())
            && !recordLogSet.contains("intentPay")) {
      key = "intentPay";
      recordLogSet.add(key);
    }

    // Nothing is logged when no field matched or all matching fields were already recorded.
    if (!TextUtils.isEmpty(key)) {
      Map<String, String> dimension = Maps.newHashMap();
      dimension.put("input", "step4_" + key);
      LogUtil.takeBehaviorLog("per:app:resume:reg:input", dimension);
    }

  }

  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_intentArea && resultCode == RESULT_OK) {
      // The picker result replaces all previous location codes.
      mlocationCodeList.clear();
      List<String> mJobLocationStr = Lists.newArrayList();
      List<AreaData> areaDataSelectList =
              (List<AreaData>) data.getParcelableArrayListExtra("RESULT_areaDataSelectList").get(0);
      List<CityData> cityDataSelectList =
              (List<CityData>) data.getParcelableArrayListExtra("RESULT_cityDataSelectList").get(0);
      for (int i = 0, len = areaDataSelectList.size(); i < len; i++) {
        AreaData areaData = areaDataSelectList.get(i);
        mlocationCodeList.add(areaData.getId());
        // Area ids divisible by 10000 show only the city name, for example 120000 % 10000 == 0. An
        // id such as 120101 shows "city-area".
        if ((areaData.getId() % 10000) == 0) {
          // 区代码为x0000时只显示城市名
          mJobLocationStr.add(cityDataSelectList.get(i).getName());
        } else {
          mJobLocationStr.add(String.format("%s-%s",cityDataSelectList.get(i).getName(), areaData.getName() ));
        }
      }
      tvJobLocation.setText(StringUtils.join(mJobLocationStr, ","));
    }
  }


  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void event(MessageEvent event) {
    switch (event.getType()) {
      case "EVENT_REGISTER_REJECT":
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

      case "EVENT_RESUME_COMPLETED":
        finish();
        break;
    }
  }
}
