/*
 * Second step of resume creation, where the user records one education entry: degree, study
 * period, school and, for higher degrees, a speciality. On creation it fetches the resume's basic
 * info (birthday and last job year) and any existing education entry. It then fills the form
 * through a wheel dialog, a two-column year picker and two launched input pages whose results come
 * back in onActivityResult. The "next" button checks the fields and posts either an add or a
 * modify request, depending on whether eduId is set. It then moves on to step 3, step 4 or the
 * index page. Back and exit behaviour depend on from and isBreakRegister, partly through EventBus
 * messages that this class also handles.
 */
package net.sollavan.zhitong.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.request.ResumeEduReq;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.ResumeEducationResult;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 创建简历-第二步（教育经历）
 *
 */
public class ResumeStep2Activity extends BaseActivity {

    @BindView(R.id.iv_back_resumeStep2Activity)
    ImageView ivBack;
    @BindView(R.id.btn_next_resumeStep2Activity)
    Button btnNext;
    @BindView(R.id.tv_degree_resumeStep2Activity)
    TextView tvDegree;
    @BindView(R.id.view_lineForDegree_resumeStep2Activity)
    View viewLineForDegree;
    @BindView(R.id.tv_time_resumeStep2Activity)
    TextView tvTime;
    @BindView(R.id.view_lineForTime_resumeStep2Activity)
    View viewLineForTime;
    @BindView(R.id.tv_school_resumeStep2Activity)
    TextView tvSchool;
    @BindView(R.id.view_lineForSchool_resumeStep2Activity)
    View viewLineForSchool;
    @BindView(R.id.tv_speciality_resumeStep2Activity)
    TextView tvSpeciality;
    @BindView(R.id.view_lineForSpeciality_resumeStep2Activity)
    View viewLineForSpeciality;
    @BindView(R.id.tv_tips_resumeStep2Activity)
    TextView tvTips;
    @BindView(R.id.tv_title_resumeStep2Activity)
    TextView tvTitle;
    @BindView(R.id.group_school_resumeStep2Activity)
    Group groupForSchool;
    @BindView(R.id.group_speciality_resumeStep2Activity)
    Group groupForSpeciality;
    /**
     * Log tag used by the Log.e calls.
     */
    private String TAG = ResumeStep2Activity.class.getSimpleName();
    //简历id
    private int resumeId = 0;
    //出生时间
    private long birthday = 0;
    //来源页面（100或101）,默认-1
    private int from = -1;
    //学历
    private int degree = 0;
    //学历相关
    private List<ItemData> degreeList;
    //开始时间
    private String beginTime = "";
    //截止时间
    private String endTime = "";
    //选择学历的windows
    private SuperWheelDialog eductionDialog;
    //是否支持中途退出注册
    private boolean isBreakRegister = false;
    //最近一份工作的年份,0代表无工作经验
    private int lastJobYear;
    /**
     * Built lazily on the first time-picker open and reused afterwards, so the year lists are only
     * computed once.
     */
    private OptionsPickerView optionsPickerBuilder;
    /**
     * Id of the education entry on the server. It is null until an existing entry is loaded or an
     * add succeeds, and while it is empty, submitting adds a new entry instead of modifying one.
     */
    private String eduId;
    /**
     * Request codes that let onActivityResult tell the school input result from the speciality
     * input result.
     */
    private int REQUEST_CODE_COLLEGE = 100;
    private int REQUEST_CODE_PROFESSION = 101;
    /**
     * Index of the begin-year column last selected. The picker reopens at this index, and the
     * change listener compares against it to detect begin-year changes.
     */
    private int posotionForBeginTimeSelector = 0;
    /**
     * Begin years and their matching end-year lists, kept in parallel: endlist.get(i) holds the
     * end choices for beginList.get(i).
     */
    private List<String> beginList = new ArrayList<>();
    private List<List<String>> endlist = new ArrayList<>();
    /**
     * Keys of fields whose first input has already been logged, so each field is reported at most
     * once per activity instance.
     */
    private Set<String> recordLogSet = Sets.newHashSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The later calls read resumeId, which is only set in initData; if it is still 0 here,
        // loadEducationInfo skips its request.
        super.onCreate(savedInstanceState);
        // Transparent status bar with a layout that extends under it; this goes together with
        // isFitSystemWindow returning false.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //基本信息
        loadBasicInfo(false);
        //加载数据
        loadEducationInfo();
        // lastJobYear still holds its default 0 here unless the basic-info response has already
        // arrived, so this first pass usually shows the 2/2 texts; loadBasicInfo's callback sets
        // the title, tip and button text again once the real value is known.
        if (lastJobYear == 0) {
            tvTitle.setText("完善教育经历(2/2)");
            tvTips.setText(String.format("恭喜你，在线简历即将填写完毕"));
        } else {
            tvTitle.setText("完善教育经历(2/3)");
            tvTips.setText(String.format("即将完成，预计还需2分钟"));
        }
    }

    /**
     * Loads the existing education entry so that reopening this step edits it instead of creating
     * a duplicate.
     */
    private void loadEducationInfo() {
        if (resumeId != 0) {
            Log.e(TAG, "loadEducationInfo: load data");
            //请求
            ApiClient.getApiClientInstance(this).getResumeEdu(resumeId, new SimpleCallBack<>(getContext(), new ProcessCallBack<ResumeEducationResult>() {
                @Override
                public void onProcessResult(ResumeEducationResult result) {
                    // A null result, null list or empty list leaves the form blank and eduId
                    // unset.
                    if (result != null && result.getEducationInfo() != null && result.getEducationInfo().size() != 0) {
                        //目前只显示一份
                        ResumeEducationResult.EducationInfoDTO educationInfo = result.getEducationInfo().get(result.getEducationInfo().size() - 1);
                        //初始化
                        eduId = String.valueOf(educationInfo.getId());
                        tvDegree.setText(educationInfo.getDegreeStr());
                        degree = educationInfo.getDegree();
                        beginTime = educationInfo.getBegin();
                        // An empty end value is stored and shown as "至今"; that text is also what
                        // gets submitted as endTime unless the picker is used again.
                        endTime = educationInfo.getEnd().isEmpty() ? "至今" : educationInfo.getEnd();
                        tvTime.setText(String.format("%s-%s", educationInfo.getBegin(), educationInfo.getEnd().isEmpty() ? "至今" : educationInfo.getEnd()));
                        groupForSchool.setVisibility(View.VISIBLE);
                        tvSchool.setText(educationInfo.getSchoolName());
                        // Speciality is hidden for degree values below 3, the same threshold used
                        // by the degree dialog and the submit check.
                        groupForSpeciality.setVisibility(educationInfo.getDegree() < 3 ? View.GONE : View.VISIBLE);
                        tvSpeciality.setText(educationInfo.getSpeciality());
                    }
                }
            }));
        } else {
            Log.e(TAG, "loadEducationInfo: resumeId is null");
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // resumeId stays 0 and from stays -1 when no bundle is given or a key is missing.
        if (bundle != null) {
            resumeId = bundle.getInt("resumeId", 0);
            from = bundle.getInt("from", -1);
        }
        if (SPUtils.getInstance().getLoginResult() != null) {
            //中退操作
            isBreakRegister = SPUtils.getInstance().getLoginResult().getLoginCount() != 0 || from == 101;
            if (isBreakRegister) {
                ivBack.setImageResource(R.mipmap.close_icon);
                LogUtil.takeBehaviorLog("per:app:PerfectResume:GetResumeReg", "step:", "1");
            }
        }
    }

    /**
     * Builds the extras that initData reads; keys must match "resumeId" and "from".
     */
    public static Bundle getBundle(int resumeId, int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("resumeId", resumeId);
        bundle.putInt("from", from);
        return bundle;
    }

    @Override
    public void initView() {
        // Each field is paired with its underline, so typing into a field resets that field's line
        // colour and triggers the one-time input log.
        tvDegree.addTextChangedListener(new MyTextWatcher(viewLineForDegree));
        tvTime.addTextChangedListener(new MyTextWatcher(viewLineForTime));
        tvSchool.addTextChangedListener(new MyTextWatcher(viewLineForSchool));
        tvSpeciality.addTextChangedListener(new MyTextWatcher(viewLineForSpeciality));
    }

    /**
     * Watcher tied to one underline view. Text changes only grey the line when the field is
     * non-empty and never turn it red; red appears only from the submit check.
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
            initLine(line, false);
        }

        @Override
        public void afterTextChanged(Editable s) {
            onceInputRecordLog(s.toString());
        }
    }

    /**
     * Colours the underline for a field, picking the field by the line's view id. A non-empty
     * field always gets the normal colour. An empty field turns red only when theLineShowRed is
     * true and otherwise keeps its current colour, so an earlier red mark survives until the field
     * is filled.
     */
    private void initLine(View currentLine, boolean theLineShowRed) {
        switch (currentLine.getId()) {
            case R.id.view_lineForDegree_resumeStep2Activity:
                if (tvDegree.getText().toString().isEmpty()) {
                    if (theLineShowRed) {
                        currentLine.setBackgroundColor(getResources().getColor(R.color.color_FF3D3D));
                    }
                } else {
                    currentLine.setBackgroundColor(getResources().getColor(R.color.color_ECEDF2));
                }
                break;
            case R.id.view_lineForTime_resumeStep2Activity:
                if (tvTime.getText().toString().isEmpty()) {
                    if (theLineShowRed) {
                        currentLine.setBackgroundColor(getResources().getColor(R.color.color_FF3D3D));
                    }
                } else {
                    currentLine.setBackgroundColor(getResources().getColor(R.color.color_ECEDF2));
                }
                break;
            case R.id.view_lineForSchool_resumeStep2Activity:
                if (tvSchool.getText().toString().isEmpty()) {
                    if (theLineShowRed) {
                        currentLine.setBackgroundColor(getResources().getColor(R.color.color_FF3D3D));
                    }
                } else {
                    currentLine.setBackgroundColor(getResources().getColor(R.color.color_ECEDF2));
                }
                break;
            case R.id.view_lineForSpeciality_resumeStep2Activity:
                if (tvSpeciality.getText().toString().isEmpty()) {
                    if (theLineShowRed) {
                        currentLine.setBackgroundColor(getResources().getColor(R.color.color_FF3D3D));
                    }
                } else {
                    currentLine.setBackgroundColor(getResources().getColor(R.color.color_ECEDF2));
                }
                break;
            default:
                break;
        }
    }

    @Override
    @OnClick({R.id.view_touchAreaForDegree_resumeStep2Activity, R.id.view_touchAreaForTime_resumeStep2Activity,
            R.id.view_touchAreaForSchool_resumeStep2Activity, R.id.view_touchAreaForSpeciality_resumeStep2Activity,
            R.id.iv_back_resumeStep2Activity, R.id.btn_next_resumeStep2Activity})
    public void onClick(View v) {
        switch (v.getId()) {
            //有效学历弹窗
            case R.id.view_touchAreaForDegree_resumeStep2Activity:
                showDegreeSelector();
                break;
            //开始时间与结束时间选择器
            case R.id.view_touchAreaForTime_resumeStep2Activity:
                // The time picker needs a degree first because its default end-year offset depends
                // on degree.
                if (tvDegree.getText().toString().isEmpty()) {
                    showToastTips("请先选择学历");
                    return;
                }
                //如果生日未加载完成
                if (birthday == 0) {
                    loadBasicInfo(true);
                } else {
                    initEducationDialog();
                }
                break;
            //学校输入页
            case R.id.view_touchAreaForSchool_resumeStep2Activity:
                //传入到采集页，用于初始化选中学校
                String mName;
                // The current school text, or empty, is handed to the input page so it can
                // preselect it; the chosen name returns through onActivityResult with
                // REQUEST_CODE_COLLEGE.
                if (tvSchool.getText().toString().isEmpty()) {
                    mName = "";
                } else {
                    mName = tvSchool.getText().toString();
                }
                ActivityUtil.startActivityForResult(this, ResumeSampleInputActivity.newBundle(ResumeSampleInputActivity.InputType.COLLEGE_NAME, mName), REQUEST_CODE_COLLEGE, ResumeSampleInputActivity.class);
                break;
            //专业输入页
            case R.id.view_touchAreaForSpeciality_resumeStep2Activity:
                //传入到采集页，用于初始化选中职业
                String speciality;
                // Same pattern for speciality, returning with REQUEST_CODE_PROFESSION.
                if (tvSpeciality.getText().toString().isEmpty()) {
                    speciality = "";
                } else {
                    speciality = tvSpeciality.getText().toString();
                }
                ActivityUtil.startActivityForResult(this, ResumeSampleInputActivity.newBundle(ResumeSampleInputActivity.InputType.PROFESSION, speciality), REQUEST_CODE_PROFESSION, ResumeSampleInputActivity.class);
                break;
            //上一步
            case R.id.iv_back_resumeStep2Activity:
                onBackPressed();
                break;
            //下一步
            case R.id.btn_next_resumeStep2Activity:
                //判断各项填写情况
                boolean hasError = false;
                if (tvDegree.getText().toString().isEmpty()) {
                    showToastTips("请选择学历");
                    hasError = true;
                    initLine(viewLineForDegree, true);
                }
                if (tvTime.getText().toString().isEmpty()) {
                    if (!hasError) {
                        showToastTips("请选择时间段");
                        hasError = true;
                    }
                    initLine(viewLineForTime, true);
                }
                if (tvSchool.getText().toString().isEmpty()) {
                    if (!hasError) {
                        showToastTips("请选择学校");
                        hasError = true;
                    }
                    initLine(viewLineForSchool, true);
                }
                // Speciality is required only when degree is 3 or more, which matches when its
                // group is made visible.
                if (degree >= 3 && tvSpeciality.getText().toString().isEmpty()) {
                    if (!hasError) {
                        showToastTips("请选择专业");
                        hasError = true;
                    }
                    initLine(viewLineForSpeciality, true);
                }
                if (!hasError) {
                    //添加或修改教育经历
                    submitOrModifyEdu();
                }
                break;
        }
    }

    /**
     * 显示学历选项
     */
    public void showDegreeSelector() {
        // degreeList is cached after the first successful fetch, so later taps open the dialog
        // without a network call.
        if (degreeList != null && degreeList.size() > 0) {
            showDegreeDialog();
        } else {
            showLoadDialog();
            // The loading dialog is shown before the request and dismissed in loadComplete. On
            // failure the message is toasted and no dialog opens; on a null payload nothing opens
            // either.
            OtherDataRepository.getOtherData(new OtherDataRepository.OtherDataCallBack<BaseResult<OtherResult>>() {
                @Override
                public void loadFailed(String msg) {
                    ResumeStep2Activity.this.showToastTips(msg);
                }

                @Override
                public void loadSuccess(BaseResult<OtherResult> data) {
                    if (data != null && data.getData() != null) {
                        OtherResult otherResult = data.getData();
                        degreeList = otherResult.getDegree();
                        showDegreeDialog();
                    }
                }

                @Override
                public void loadComplete() {
                    dismissLoadDialog();
                }
            });

        }
    }

    public void showDegreeDialog() {
        // The dialog is built once with the degreeList available at that moment and then reused.
        if (eductionDialog == null) {
            eductionDialog = new SuperWheelDialog.Builder().setType(WheelType.OTHER_WORD).setTitleText("选择学历").SetItemPickId(4)
                    .setItemListData(degreeList).setTextSelectColor(getResources().getColor(R.color.color_0052ff))
                    .setTextNormalColor(getResources().getColor(R.color.color_93989E)).setTextSize(16)
                    .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                        @Override
                        public void OnItemDataClick(ItemData item) {
                            // Stores the item's id as degree, which drives the speciality
                            // visibility, the submit check and the picker's default end offset.
                            degree = item.getId();
                            tvDegree.setText(item.getName());
                            // Choosing a degree reveals the school row, which can be hidden before
                            // any degree exists.
                            if (groupForSchool.getVisibility() != View.VISIBLE) {
                                groupForSchool.setVisibility(View.VISIBLE);
                            }
                            if (item.getId() <= 2) {
                                groupForSpeciality.setVisibility(View.GONE);
                            } else {
                                groupForSpeciality.setVisibility(View.VISIBLE);
                            }
                        }
                    }).build();
        }

        // isAdded prevents showing the same dialog fragment twice; any exception from show is
        // printed and the dialog simply does not appear.
        try {
            if (!eductionDialog.isAdded()) {
                eductionDialog.show(getSupportFragmentManager(), "eduction_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化教育开始结束日期
     */
    private void initEducationDialog() {
        // On reopening, the begin column returns to the remembered index and the end column resets
        // to its default offset. The offset is 4 when degree is 5 and 3 otherwise; since each end
        // list starts at its begin year, index 3 means begin year plus 3.
        if (optionsPickerBuilder != null) {
            optionsPickerBuilder.setSelectOptions(posotionForBeginTimeSelector, degree == 5 ? 4 : 3);
            optionsPickerBuilder.show();
        } else {
            //个人选择创建
            optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Both values are read by index from the parallel lists, so beginList and
                    // endlist must still line up with the picker's data.
                    beginTime = beginList.get(options1);
                    endTime = endlist.get(options1).get(option2);
                    tvTime.setText(String.format("%s-%s", beginList.get(options1), endlist.get(options1).get(option2)));
                }
            }).setLayoutRes(R.layout.dialog_education_time, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    // The custom layout supplies its own buttons: confirm calls returnData, which
                    // delivers the selection to onOptionsSelect, then dismisses, while cancel only
                    // dismisses and keeps the earlier time.
                    TextView tvSure = v.findViewById(R.id.tv_sure_educationTimeDialog);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel_educationTimeDialog);
                    tvSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            optionsPickerBuilder.returnData();
                            optionsPickerBuilder.dismiss();
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            optionsPickerBuilder.dismiss();
                        }
                    });
                }
            }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    // When the begin year changes, the end column is snapped to begin year plus
                    // the default offset. The guard stops this from happening when only the end
                    // column moves; otherwise each scroll of the end column would be reset.
                    if (posotionForBeginTimeSelector != options1) {
                        posotionForBeginTimeSelector = options1;
                        optionsPickerBuilder.setSelectOptions(options1, degree == 5 ? 4 : 3);
                    }
                }
            })
                    .isDialog(false)
                    .setOutSideCancelable(false)
                    .setDividerColor(getResources().getColor(R.color.color_7996F9))
                    .setTextColorCenter(getResources().getColor(R.color.color_0052ff))
                    .setContentTextSize(16)
                    .build();

            // Arguments are evaluated left to right, so getBeginList fills endlist before the
            // picker receives it.
            optionsPickerBuilder.setPicker(getBeginList(), endlist, null);
            // The initial begin year is index 19 (birth year plus 19), or the last year, the
            // current year, when fewer than 20 years exist. For example, a 10-year span gives 11
            // entries and starts at index 10.
            posotionForBeginTimeSelector = beginList.size() < 20 ? beginList.size() - 1 : 19;
            optionsPickerBuilder.setSelectOptions(posotionForBeginTimeSelector, degree == 5 ? 4 : 3);
            optionsPickerBuilder.show();
        }
    }

    /**
     * 获取左侧年份数据
     */
    private List<String> getBeginList() {
        // Built only once per activity, so the year range is fixed to the birthday and current
        // year seen on the first picker open.
        if (beginList.size() == 0) {
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            calendar.setTimeInMillis(birthday);
            int birthdayYear = calendar.get(Calendar.YEAR);
            // Years run from the birth year to the current year inclusive: a 30-year span gives 31
            // entries. If birthday falls in a later year than now, the list stays empty.
            for (int i = 0; i < (currentYear - birthdayYear + 1); i++) {
                beginList.add(String.valueOf(birthdayYear + i));
                endlist.add(getEndList(String.valueOf(birthdayYear + i)));
            }
        }
        return beginList;
    }

    /**
     * 获取结束右侧年份
     */
    private List<String> getEndList(String begin) {
        List<String> endList = new ArrayList<>();
        // End years run from the begin year to five years past the current year. Even the current
        // year as begin gets 6 entries, so the default end index 3 or 4 always exists.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 5;
        int beginYear = Integer.valueOf(begin);
        for (int i = 0; i < (year - beginYear + 1); i++) {
            endList.add(String.valueOf(beginYear + i));
        }
        return endList;

    }

    /**
     * 加载简历基本信息
     */
    public void loadBasicInfo(boolean openOptionDialog) {
        // openOptionDialog is true only when the time picker was tapped before birthday had
        // loaded; the picker then opens as soon as the data arrives.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeBasicInfo(resumeId, new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
            @Override
            public void onProcessResult(ResumeBaseResult result) {
                birthday = result.getBasicInfo().getBirthday();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(birthday);
                Log.e(TAG, "onProcessResult: " + calendar.get(Calendar.YEAR));
                lastJobYear = result.getBasicInfo().getLastJobYear();
                // A lastJobYear of 0 means this is the final step, so the button reads "创建简历";
                // otherwise step 3 follows and it reads "下一步".
                if (lastJobYear == 0) {
                    tvTitle.setText("完善教育经历(2/2)");
                    tvTips.setText(String.format("恭喜你，在线简历即将填写完毕"));
                    btnNext.setText("创建简历");
                } else {
                    tvTitle.setText("完善教育经历(2/3)");
                    tvTips.setText(String.format("即将完成，预计还需2分钟"));
                    btnNext.setText("下一步");
                }
                //如果弹出选择器
                if (openOptionDialog) {
                    initEducationDialog();
                }
            }
        }));
    }

    /**
     * 提交教育经历 或 修改教育经历
     */
    private void submitOrModifyEdu() {
        // Without a resume id there is nothing to attach the entry to, so the user is only told to
        // retry.
        if (resumeId == 0) {
            showToastTips("获取简历错误,请重试");
        } else {
            String begin = beginTime;
            String end = endTime;
            String schoolName = tvSchool.getText().toString();
            int degree1 = degree;
            // Speciality is sent empty whenever tvSpeciality itself is not visible, so a value
            // typed before switching to a lower degree is dropped.
            String speciality = tvSpeciality.getVisibility() == View.VISIBLE ? tvSpeciality.getText().toString() : "";
            ResumeEduReq req = new ResumeEduReq(begin, end, schoolName, speciality, degree1);
            // No eduId means add; after a successful add the returned id is stored, so a second
            // submit from this page modifies the same entry instead of adding another.
            if (TextUtils.isEmpty(eduId)) {
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).addResumeEdu(resumeId, req, new Subscriber<BaseResult<ResumeBaseResult>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadDialog();
                        showToastTips(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<ResumeBaseResult> result) {
                        // On a failed request the server message is toasted. On success with no
                        // education info in the data, nothing happens and the page stays open.
                        if (result.isSuccessRequest()) {
                            ResumeBaseResult data = result.getData();
                            if (data.getEducationInfo() != null) {
                                eduId = data.getEducationInfo().getId();
                                // Only the add path records the step-2 behaviour log; the modify
                                // path below does not.
                                takeBehaviorLog("2");
                                // With no work history step 3 is skipped and completion is checked
                                // directly; otherwise the work-experience step opens.
                                if (lastJobYear == 0) {
                                    checkResumeIntentComplete();
                                } else {
                                    ActivityUtil.startActivity(ResumeStep3Activity.getBundle(resumeId, from), ResumeStep3Activity.class);
                                }

                            }
                        } else {
                            showToastTips(result.getMsg());
                        }
                    }
                });
            } else {
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyResumeEdu(resumeId, eduId, req, new Subscriber<BaseResult<ResumeBaseResult>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadDialog();
                        showToastTips(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<ResumeBaseResult> result) {
                        if (result.isSuccessRequest()) {
                            ResumeBaseResult data = result.getData();
                            if (data.getEducationInfo() != null) {
                                eduId = data.getEducationInfo().getId();
                                if (lastJobYear == 0) {
                                    checkResumeIntentComplete();
                                } else {
                                    ActivityUtil.startActivity(ResumeStep3Activity.getBundle(resumeId, from), ResumeStep3Activity.class);
                                }
                            }
                        } else {
                            showToastTips(result.getMsg());
                        }
                    }
                });
            }
        }
    }

    /**
     * 检查简历意向（完善度）是否完整
     */
    public void checkResumeIntentComplete() {
        // Fetches the login result to decide where to go after the final step.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).tokenLogin(new SimpleCallBack<>(this, new ProcessCallBack<LoginResult>() {
            @Override
            public void onProcessResult(LoginResult result) {
                //如果意向信息未完善，跳到步骤4
                if (!result.isIntentInComplete()) {
                    ActivityUtil.startActivity(ResumeStep4Activity.getBundle(resumeId, from), ResumeStep4Activity.class);
                } else {
                    //完善完成
                    LogUtil.takeBehaviorLog("per:app:PerfectResume:ResumeRegOK", "step:", "1");
                    if (from == 101) {
                        EventBus.getDefault().post(new MessageEvent("EVENT_RESUME_COMPLETED"));
                    } else {
                        ActivityUtil.startActivity(IndexActivity.class);
                        finish();
                    }
                }
            }
        }));
    }

    @Override
    public void onBackPressed() {
        // Without the mid-way exit option, back just closes this step.
        if (!isBreakRegister) {
            finish();
        } else {
            // With from 101, exiting is done by posting the reject event, which event() turns into
            // finish. With from 100 a confirm sheet is shown and its callbacks here only log. Any
            // other from value, for example -1 with a non-zero login count, does nothing on back.
            switch (from) {
                case 101:
                    LogUtil.takeBehaviorLog("per:app:PerfectResume:quitbreak", "step:", "1");
                    EventBus.getDefault().post(new MessageEvent("EVENT_REGISTER_REJECT"));
                    break;
                case 100:
                    showOutRegisterBottomDialog(new OutRegisterBottomDialogListener() {
                        @Override
                        public void onAbandon() {
                            LogUtil.takeBehaviorLog("per:app:PerfectResume:quitbreak", "step:", "1");
                        }

                        @Override
                        public void onContinue() {
                            LogUtil.takeBehaviorLog("per:app:PerfectResume:continue");

                        }
                    });
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each page returns its choice under "BUNDLE_KEY_RESULT"; results without RESULT_OK leave
        // the field unchanged.
        if (requestCode == REQUEST_CODE_COLLEGE && resultCode == RESULT_OK) {
            tvSchool.setText(data.getStringExtra("BUNDLE_KEY_RESULT"));
        }
        if (requestCode == REQUEST_CODE_PROFESSION && resultCode == RESULT_OK) {
            tvSpeciality.setText(data.getStringExtra("BUNDLE_KEY_RESULT"));
        }
    }

    /**
     * Logs the first input of each field by matching the changed text against every field's
     * current trimmed text. Every matching field not yet recorded is added to recordLogSet, but
     * only the last match becomes keyInfo. For example, if degree and school held the same text,
     * only "step2_collegeName" would be sent, yet both would be marked as logged.
     */
    private void onceInputRecordLog(String inputInfo) {
        String keyInfo = "";
        if (!TextUtils.isEmpty(tvDegree.getText().toString().trim()) && inputInfo.equals(tvDegree.getText().toString().trim()) && !recordLogSet.contains("degree")) {
            keyInfo = "degree";
            recordLogSet.add("degree");
        }
        if (!TextUtils.isEmpty(tvTime.getText().toString().trim()) && inputInfo.equals(tvTime.getText().toString().trim()) && !recordLogSet.contains("educationTime")) {
            keyInfo = "educationTime";
            recordLogSet.add("educationTime");
        }
        if (!TextUtils.isEmpty(tvSchool.getText().toString().trim()) && inputInfo.equals(tvSchool.getText().toString().trim()) && !recordLogSet.contains("collegeName")) {
            keyInfo = "collegeName";
            recordLogSet.add("collegeName");
        }
        if (!TextUtils.isEmpty(tvSpeciality.getText().toString().trim()) && inputInfo.equals(tvSpeciality.getText().toString().trim()) && !recordLogSet.contains("professionName")) {
            keyInfo = "professionName";
            recordLogSet.add("professionName");
        }
        if (!TextUtils.isEmpty(keyInfo)) {
            Map<String, String> map1 = Maps.newHashMap();
            map1.put("input", "step2_" + keyInfo);
            LogUtil.takeBehaviorLog("per:app:resume:reg:input", map1);
        }
    }

    //简历注册行为数据
    public void takeBehaviorLog(String step) {
        Map<String, String> map = Maps.newHashMap();
        map.put("resumeId", String.valueOf(resumeId));
        map.put("step", step);
        LogUtil.takeBehaviorLog("per:app:resume:reg", null, null, map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void event(MessageEvent messageEvent) {
        // Events posted by this class and by other registration steps close this page. A reject
        // with from 100 also sends the user to the index page, and a reject with any other from
        // value is ignored.
        switch (messageEvent.getType()) {
            case "EVENT_RESUME_COMPLETED":
                finish();
                break;
            case "EVENT_REGISTER_REJECT":
                switch (from) {
                    case 101:
                        finish();
                        break;
                    case 100:
                        ActivityUtil.startActivity(IndexActivity.class);
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_step2;
    }
}
