/*
 * Screen for adding, viewing, editing or deleting one work-experience entry of a resume. initData
 * reads the resume id, experience id, optimize flag and reason from the launch bundle. onCreate
 * then caches the user's birthday from the basic info and, when both ids are set, fetches the
 * resume's work list and fills the fields from the entry whose id matches. Tapping a field either
 * opens a wheel dialog (begin time, end time, scale, type) or launches an input screen whose reply
 * lands in onActivityResult. Saving needs four fields filled, then calls add when expId is empty
 * or modify otherwise; save and delete both finish with RESULT_OK and the returned perfect number.
 */
package net.sollavan.zhitong.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.request.ResumeExpReq;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.ResumeExpResult;
import net.sollavan.zhitong.me.contract.ModifyBaseContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.register.JobExpDetailActivity;
import net.sollavan.zhitong.register.ResumeSampleInputActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;
import net.sollavan.zhitong.widget.wheel.data.source.TimeData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

/**
 * 修改和查看简历工作经历
 */
public class ModifyResumeJobExpActivity extends BaseActivity {
    /**
     * Log tag used by saveJobExp to mark the add and modify branches.
     */
    private String TAG = ModifyResumeJobExpActivity.class.getSimpleName();
    @BindView(R.id.tv_showMore_modifyResumeJobExpActivity)
    TextView tvShowMore;
    @BindView(R.id.tv_tips_modifyResumeJobExpActivity) //优化提示
            TextView tvTips;
    @BindView(R.id.tv_emptyTipsForComName_modifyResumeJobExpActivity)
    TextView tvEmptyTipsForComName;
    @BindView(R.id.tv_emptyTipsForBeginTime_modifyResumeJobExpActivity)
    TextView tvEmptyForBeginTime;
    @BindView(R.id.tv_emptyTipsForPosName_modifyResumeJobExpActivity)
    TextView tvEmptyForPosName;
    @BindView(R.id.tv_emptyTipsForJobDescription_modifyResumeJobExpActivity)
    TextView tvEmptyForDescription;
    @BindView(R.id.tv_companyName_modifyResumeJobExpActivity)
    TextView tvCompanyName;
    @BindView(R.id.tv_beginTime_modifyResumeJobExpActivity)
    TextView tvBeginTime;
    @BindView(R.id.tv_endTime_modifyResumeJobExpActivity)
    TextView tvEndTime;
    @BindView(R.id.tv_posName_modifyResumeJobExpActivity)
    TextView tvPosName;
    @BindView(R.id.tv_jobDescription_modifyResumeJobExpActivity)
    TextView tvJobDescription;
    @BindView(R.id.view_touchAreaForComCalling_modifyResumeJobExpActivity)
    View viewTouchAreaForComCalling;
    @BindView(R.id.tv_comCalling_modifyResumeJobExpActivity)
    TextView tvComCalling;
    @BindView(R.id.tv_comScale_modifyResumeJobExpActivity)
    TextView tvComScale;
    @BindView(R.id.tv_comType_modifyResumeJobExpActivity)
    TextView tvComType;
    @BindView(R.id.tv_section_modifyResumeJobExpActivity)
    TextView tvSection;
    @BindView(R.id.tv_leftreason_modifyResumeJobExpActivity)
    TextView tvLeftreason;
    @BindView(R.id.group_more_modifyResumeJobExpActivity)
    Group groupForMore;
    @BindView(R.id.scrollview_bg_modifyResumeJobExpActivity)
    ScrollView scrollView;
    @BindView(R.id.tv_delete_modifyResumeJobExpActivity)
    TextView tvDelete;

    /**
     * Whether the extra group of fields is expanded; initView applies the starting false value and
     * the show-more tap flips it.
     */
    private boolean showMore = false;

    /**
     * Request codes that onActivityResult switches on to decide which field a returned value
     * belongs to.
     */
    private static final int REQUEST_CODE_COMPANY = 100;
    private static final int REQUEST_CODE_POSITION = 101;
    private static final int REQUEST_CODE_DESCRIPTION = 102;
    private static final int REQUEST_CODE_INDUSTRY = 103;
    private static final int REQUEST_CODE_SECTION = 104;
    private static final int REQUEST_CODE_LEFTREASON = 105;
    /**
     * Bundle keys shared by getBundle and initData, so both sides always read and write the same
     * extras.
     */
    private static String BUNDLE_RESUME_ID = "resumeId";
    private static String BUNDLE_EXP_ID = "expId";
    private static String BUNDLE_FROM = "from";//是否由优化简历跳转而来
    private static String BUNDLE_REASON = "reason";//优化简历的原因

    /**
     * Set from the launch bundle; 0 means no resume, which stops loading, saving and deleting.
     */
    private int resumeId; //简历id
    /**
     * An empty id means a new entry: loadJobExp skips the fetch and saveJobExp calls add instead
     * of modify.
     */
    private String expId; //经历id
    private boolean fromOptimize;//是否由优化简历跳转而来
    private String reason;//优化简历的原因
    /**
     * Current industry selection, built either by configPickIndustryResult from the loaded entry
     * or by the picker's reply. It is handed back to the picker as the preselection, and its ids
     * become comCalling on save.
     */
    private ArrayList<ItemData> mPickIndustryResult; //选择的行业
    /**
     * Set from the position picker's reply (-1 when the extra is absent) and passed on to the
     * description screen; it stays 0 if no position was picked in this session.
     */
    private int posAssociationType; //职位关联类型

    /**
     * Scale and type option lists, loaded once by getOtherDataRepository and reused by later taps.
     */
    private List<ItemData> mComScaleData; //规模数据
    /**
     * comScale and comType hold the server codes, while tvComScale and tvComType show the labels;
     * the codes are what saveJobExp sends.
     */
    private String comScale; //规模val
    private List<ItemData> mComTypeData; //性质数据
    private String comType; //性质val
    /**
     * Used both to format picked times and to parse tvBeginTime back, so the begin text must stay
     * in year-month form, e.g. "2020-03".
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM"); // 年-月 时间格式
    /**
     * Birthday in millis; 0 until loadBasicInfo returns, which the begin-time tap uses as the
     * signal to fetch first.
     */
    private long birthday; //用户生日
    private int lastJobYear = 0;

    /**
     * Builds the launch extras under the keys initData reads; pass an empty expId to open the
     * screen in add mode.
     */
    public static Bundle getBundle(int resumeId, String expId,boolean fromOptimize,String reason) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_RESUME_ID, resumeId);
        bundle.putString(BUNDLE_EXP_ID, expId);
        bundle.putBoolean(BUNDLE_FROM, fromOptimize);
        bundle.putString(BUNDLE_REASON, reason);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_resume_job_exp;
    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUINoActionBar(false);
        // The optimize tip shows only when the screen came from resume optimization and the reason
        // text is non-empty; fromOptimize and reason must already hold the bundle values here.
        if (!fromOptimize||reason.isEmpty()){
            tvTips.setVisibility(View.GONE);
        }else {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(reason);
        }
        //加载基础信息
        loadBasicInfo(false);
        //加载工作经历
        loadJobExp();
    }

    /**
     * Missing extras fall back to 0, "", false and "", so expId and reason are non-null whenever a
     * bundle was given.
     */
    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            resumeId = bundle.getInt(BUNDLE_RESUME_ID, 0);
            expId = bundle.getString(BUNDLE_EXP_ID, "");
            fromOptimize=bundle.getBoolean(BUNDLE_FROM);
            reason=bundle.getString(BUNDLE_REASON,"");
        }
    }

    @Override
    public void initView() {
        // Applies the starting collapsed state; the watchers below each hide one field's empty tip
        // once that field gets text, undoing what save validation shows.
        groupForMore.setVisibility(showMore ? View.VISIBLE : View.GONE);
        tvCompanyName.addTextChangedListener(new MyTextWatcher(tvEmptyTipsForComName));
        tvBeginTime.addTextChangedListener(new MyTextWatcher(tvEmptyForBeginTime));
        tvPosName.addTextChangedListener(new MyTextWatcher(tvEmptyForPosName));
        tvJobDescription.addTextChangedListener(new MyTextWatcher(tvEmptyForDescription));
    }

    /**
     * With showDialog false it only caches birthday and last job year. The begin-time tap passes
     * true when birthday is still 0, so the start picker opens only after the birthday it needs
     * for its minimum has arrived.
     */
    public void loadBasicInfo(boolean showDialog) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeBasicInfo(resumeId, new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
            @Override
            public void onProcessResult(ResumeBaseResult basicResult) {
                birthday = basicResult.getBasicInfo().getBirthday();
                lastJobYear = basicResult.getBasicInfo().getLastJobYear();
                if (showDialog) showStartTimeDialog();
            }
        }));
    }

    /**
     * 加载工作经历
     */
    private void loadJobExp() {
        // Add mode or no resume: nothing to load and nothing to delete.
        if (resumeId == 0 || expId.isEmpty()) {
            tvDelete.setVisibility(View.GONE);
            return;
        }
        // The API returns the whole work list of the resume, so the matching entry is searched for
        // below.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeExpr(resumeId, new SimpleCallBack<>(this, new ProcessCallBack<ResumeExpResult>() {
            @Override
            public void onProcessResult(ResumeExpResult resumeExpResult) {
                if (resumeExpResult.getWorkInfo() == null || resumeExpResult.getWorkInfo().size() == 0) {
                    tvDelete.setVisibility(View.GONE);
                    return;
                } else {
                    // Delete is offered only when more than one entry exists; with a list of size
                    // 1 the button stays hidden, so the last entry cannot be removed here.
                    if (resumeExpResult.getWorkInfo().size() > 1)
                        tvDelete.setVisibility(View.VISIBLE);
                    else
                        tvDelete.setVisibility(View.GONE);
                }
                for (ResumeExpResult.WorkInfoDTO workInfoDTO : resumeExpResult.getWorkInfo()) {
                    // Server ids are numbers while expId is a String, so the id is converted
                    // before comparing.
                    if (expId.equals(String.valueOf(workInfoDTO.getId()))) {
                        tvCompanyName.setText(workInfoDTO.getComName());
                        tvBeginTime.setText(workInfoDTO.getBegin());
                        // A null or empty end time is shown as 至今, and saveJobExp later sends that
                        // text as the end value.
                        if (workInfoDTO.getEnd() == null || workInfoDTO.getEnd().isEmpty())
                            tvEndTime.setText("至今");
                        else
                            tvEndTime.setText(workInfoDTO.getEnd());
                        tvPosName.setText(workInfoDTO.getJobName());
                        tvJobDescription.setText(workInfoDTO.getDescription());
                        tvComCalling.setText(workInfoDTO.getComCallingStr());
                        // Codes are kept alongside the shown labels because save sends codes and
                        // the pickers preselect by them.
                        comScale = workInfoDTO.getComScale();
                        tvComScale.setText(workInfoDTO.getComScaleStr());
                        comType = workInfoDTO.getComType();
                        tvComType.setText(workInfoDTO.getComTypeStr());
                        tvSection.setText(workInfoDTO.getSection());
                        tvLeftreason.setText(workInfoDTO.getLeftreason());
                        configPickIndustryResult(workInfoDTO);
                        break;
                    }
                }

            }
        }));
    }

    @OnClick({R.id.iv_back_modifyResumeJobExpActivity, R.id.tv_save_modifyResumeJobExpActivity, R.id.tv_showMore_modifyResumeJobExpActivity, R.id.tv_delete_modifyResumeJobExpActivity,
            R.id.view_touchAreaForBeginTime_modifyResumeJobExpActivity, R.id.view_touchAreaForEndTime_modifyResumeJobExpActivity,
            R.id.view_touchAreaForComType_modifyResumeJobExpActivity, R.id.view_touchAreaForComScale_modifyResumeJobExpActivity,
            R.id.view_touchAreaForCompanyName_modifyResumeJobExpActivity, R.id.view_touchAreaForJobDescription_modifyResumeJobExpActivity,
            R.id.view_touchAreaForPosName_modifyResumeJobExpActivity, R.id.view_touchAreaForSection_modifyResumeJobExpActivity, R.id.view_touchAreaForLeftreason_modifyResumeJobExpActivity,R.id.view_touchAreaForComCalling_modifyResumeJobExpActivity})
    @Override
    public void onClick(View view) {
        // Dispatches every bound tap by view id; field taps either open a wheel dialog here or
        // start an input screen for result.
        int id = view.getId();
        if (id == R.id.iv_back_modifyResumeJobExpActivity) {
            onBackPressed();
        } else if (id == R.id.tv_delete_modifyResumeJobExpActivity) {
            showDeleteDialog();
        } else if (id == R.id.tv_showMore_modifyResumeJobExpActivity) {
            showMore = !showMore;
            tvShowMore.setText(showMore ? "收起" : "展开");
            groupForMore.setVisibility(showMore ? View.VISIBLE : View.GONE);
            if (showMore) {
                // Posting waits until layout has applied the new visibility; reading getY before
                // that would give the position from before the group expanded.
                viewTouchAreaForComCalling.post(new Runnable() {
                    @Override
                    public void run() {
                        float scrollViewBgY=viewTouchAreaForComCalling.getY();
                        scrollView.scrollTo(0, (int) scrollViewBgY);
                    }
                });

            }
        } else if (id == R.id.tv_save_modifyResumeJobExpActivity) {
            // Every required field is checked without stopping at the first failure, so all empty
            // tips appear at once; saving runs only when none is empty.
            boolean isEmpty = false;
            if (tvCompanyName.getText().toString().isEmpty()) {
                isEmpty = true;
                tvEmptyTipsForComName.setVisibility(View.VISIBLE);
            }
            if (tvBeginTime.getText().toString().isEmpty()) {
                isEmpty = true;
                tvEmptyForBeginTime.setVisibility(View.VISIBLE);
            }
            if (tvPosName.getText().toString().isEmpty()) {
                isEmpty = true;
                tvEmptyForPosName.setVisibility(View.VISIBLE);
            }
            if (tvJobDescription.getText().toString().isEmpty()) {
                isEmpty = true;
                tvEmptyForDescription.setVisibility(View.VISIBLE);
            }
            if (!isEmpty) saveJobExp();
        } else if (id == R.id.view_touchAreaForBeginTime_modifyResumeJobExpActivity) { //开始时间
            // Birthday 0 means basic info has not arrived yet, so it is fetched again and the
            // dialog opens from the callback.
            if (birthday == 0)
                loadBasicInfo(true);
            else
                showStartTimeDialog();
        } else if (id == R.id.view_touchAreaForEndTime_modifyResumeJobExpActivity) { //结束时间
            // The end picker's minimum is parsed from the begin time, so a begin time has to exist
            // first.
            if (tvBeginTime.getText().toString().isEmpty()) {
                showToastTips("请先选择开始时间");
                return;
            }
            showEndTimeDialog();
        } else if (id == R.id.view_touchAreaForComType_modifyResumeJobExpActivity) { //性质
            loadComTypeData();
        } else if (id == R.id.view_touchAreaForComScale_modifyResumeJobExpActivity) { //规模
            loadScaleData();
        } else if (id == R.id.view_touchAreaForCompanyName_modifyResumeJobExpActivity) {
            ActivityUtil.startActivityForResult(this, ResumeSampleInputActivity.newBundle(ResumeSampleInputActivity.InputType.COMPANY_NAME, tvCompanyName.getText().toString()), REQUEST_CODE_COMPANY, ResumeSampleInputActivity.class);
        } else if (id == R.id.view_touchAreaForJobDescription_modifyResumeJobExpActivity) {
            // The description screen is opened only after a position name is set, and it receives
            // posAssociationType from that pick.
            if (tvPosName.getText().toString().isEmpty()) {
                showToastTips("请先选择职位名称");
                return;
            }
            ActivityUtil.startActivityForResult(this, JobExpDetailActivity.getBundle(tvJobDescription.getText().toString(), posAssociationType), REQUEST_CODE_DESCRIPTION, JobExpDetailActivity.class);
        } else if (id == R.id.view_touchAreaForPosName_modifyResumeJobExpActivity) {
            ActivityUtil.startActivityForResult(this, ResumeSampleInputActivity.newBundle(ResumeSampleInputActivity.InputType.POSITION_ASSOCITION, tvPosName.getText().toString()), REQUEST_CODE_POSITION, ResumeSampleInputActivity.class);
        } else if (id == R.id.view_touchAreaForSection_modifyResumeJobExpActivity) {
            ActivityUtil.startActivityForResult(this, ModifyActivity.getBundle(REQUEST_CODE_INDUSTRY, tvSection.getText().toString()), REQUEST_CODE_SECTION, ModifyActivity.class);
        } else if (id == R.id.view_touchAreaForLeftreason_modifyResumeJobExpActivity) {
            ActivityUtil.startActivityForResult(this, ModifyPlusActivity.getBundle(REQUEST_CODE_SECTION,tvLeftreason.getText().toString()), REQUEST_CODE_LEFTREASON, ModifyPlusActivity.class);
        }else if (id == R.id.view_touchAreaForComCalling_modifyResumeJobExpActivity) {
            //行业
            ActivityUtil.startActivityForResult(this, PickTermsActivity.newBundle(true, true, mPickIndustryResult), REQUEST_CODE_INDUSTRY, PickTermsActivity.class);
        }
    }

    /**
     * 开始时间
     */
    private void showStartTimeDialog() {
        // Start picker ranges from January of the birth year up to now, and starts on the current
        // begin time if one is set, otherwise on getDefaultBeginTimeData.
        SuperWheelDialog superWheelDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_START)
                .setTitleText("开始时间")
                .setMinCalendarTime(getMinBeingTimeData())
                .setCurrentMaxTime()
                .setCurrentTime(tvBeginTime.getText().toString().isEmpty() ? getDefaultBeginTimeData() : TimeUtils.string2Millis(tvBeginTime.getText().toString(), simpleDateFormat))
                .setTextSelectColor(getResources().getColor(R.color.black))
                .setTextNormalColor(getResources().getColor(R.color.color_93989E))
                .setTextSize(16)
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData data) {
                        tvBeginTime.setText(TimeUtils.millis2String(data.getTimeValue(), simpleDateFormat));
                    }
                })
                .build();
        // Any exception from showing the dialog is printed and the dialog simply does not appear.
        try {
            if (!superWheelDialog.isAdded()) {
                superWheelDialog.show(getSupportFragmentManager(), "startTime_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps the birth year and time of day but moves to the first of January; e.g. a birthday on
     * the 15th of June gives the 1st of January of that year.
     */
    private long getMinBeingTimeData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(birthday);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * One year back, in January, keeping today's day of month; e.g. on the 20th of May in year Y
     * it gives the 20th of January in year Y-1.
     */
    private long getDefaultBeginTimeData() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        calendar.set(Calendar.MONTH, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 结束时间
     */
    private void showEndTimeDialog() {
        // End picker's minimum is the begin month and it starts on the current time; the extra
        // true argument goes to SuperWheelDialog as given.
        SuperWheelDialog superWheelDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_END)
                .setTitleText("结束时间")
                .setMinCalendarTime(getMinEndTimeData())
                .setCurrentMaxTime()
                .setCurrentTime(Calendar.getInstance().getTimeInMillis(), true)
                .setTextSelectColor(getResources().getColor(R.color.black))
                .setTextNormalColor(getResources().getColor(R.color.color_93989E))
                .setTextSize(16)
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData data) {
                        // The wheel reports the ongoing choice through the item name 至今, which is
                        // shown as text instead of a formatted month.
                        if (data.getTimeName().equals("至今")) {
                            tvEndTime.setText("至今");
                        } else {
                            tvEndTime.setText(TimeUtils.millis2String(data.getTimeValue(), simpleDateFormat));
                        }

                    }
                })
                .build();
        if (!superWheelDialog.isAdded()) {
            superWheelDialog.show(getSupportFragmentManager(), "endTime_dialog");
        }
    }

    /**
     * Parses the begin text with the year-month pattern, so the minimum falls on the first day of
     * the begin month.
     */
    private long getMinEndTimeData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtils.string2Millis(tvBeginTime.getText().toString(), simpleDateFormat));
        return calendar.getTimeInMillis();
    }

    /**
     * Rebuilds a one-item selection from the loaded entry so the picker preselects it and an
     * unchanged save resends the same code. Returns without change when the code is empty; the
     * code must parse as an integer.
     */
    private void configPickIndustryResult(ResumeExpResult.WorkInfoDTO dto) {
        if (dto == null || TextUtils.isEmpty(dto.getComCalling())) {
            return;
        }
        mPickIndustryResult = new ArrayList<>();
        mPickIndustryResult.add(new ItemData(Integer.parseInt(dto.getComCalling()),
                dto.getComCallingStr(), dto.getComCallingStr(), -1));
    }

    /**
     * 拼接选择行业返回的字符串
     */
    private String buildIndustryContent() {
        // Joins the picked names with 、 and drops the trailing separator; e.g. names A and B give
        // "A、B". An empty or single-item list gives null or the lone name, and null leaves the old
        // text in onActivityResult.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mPickIndustryResult.size(); i++) {
            stringBuilder.append(mPickIndustryResult.get(i).getName()).append("、");
        }
        if (stringBuilder.toString().length() > 0)
            return stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
        return null;
    }

    /**
     * 获取规模数据
     */
    public void loadScaleData() {
        // Reuses a loaded list; otherwise one request fills both the scale and type lists and then
        // opens the dialog from the callback.
        if (mComScaleData != null && mComScaleData.size() > 0) {
            showPickScaleDialog();
        } else {
            getOtherDataRepository(new ModifyBaseContract.LoadOtherDataCallBack() {
                @Override
                public void callBack() {
                    showPickScaleDialog();
                }
            });
        }
    }

    /**
     * 显示选择规模数据的弹窗
     */
    public void showPickScaleDialog() {
        // Preselects the stored scale code when a label is shown, otherwise id 1; the picked item
        // updates both code and label.
        SuperWheelDialog superWheelDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.OTHER_WORD)
                .setItemListData(mComScaleData)
                .SetItemPickId(tvComScale != null && !tvComScale.getText().toString().isEmpty() ? Integer.valueOf(comScale) : 1)
                .setTitleText("规模")
                .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                    @Override
                    public void OnItemDataClick(ItemData data) {
                        comScale = String.valueOf(data.getId());
                        tvComScale.setText(data.getName());
                    }
                })
                .build();
        try {
            if (!superWheelDialog.isAdded()) {
                superWheelDialog.show(getSupportFragmentManager(), "scale_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求获取更多的数据
     */
    private void getOtherDataRepository(ModifyBaseContract.LoadOtherDataCallBack loadOtherDataCallBack) {
        // The load dialog is dismissed in loadComplete. On failure a toast shows and the callback
        // does not run; a null result or null data also skips the callback, so no picker opens.
        showLoadDialog();
        OtherDataRepository.getOtherData(new OtherDataRepository.OtherDataCallBack<BaseResult<OtherResult>>() {
            @Override
            public void loadFailed(String msg) {
            showToastTips(msg);
            }

            @Override
            public void loadSuccess(BaseResult<OtherResult> res) {
                if (res == null || res.getData() == null)
                    return;
                OtherResult data = res.getData();
                // Both lists come from one response, so whichever picker loads first spares the
                // other a request.
                mComScaleData = data.getComScale();
                mComTypeData = data.getComType();
                if (loadOtherDataCallBack != null) loadOtherDataCallBack.callBack();
            }

            @Override
            public void loadComplete() {
                dismissLoadDialog();
            }
        });
    }

    /**
     * 获取性质数据
     */
    public void loadComTypeData() {
        if (mComTypeData != null && mComTypeData.size() > 0) {
            showPickComTypeDialog();
        } else {
            getOtherDataRepository(new ModifyBaseContract.LoadOtherDataCallBack() {
                @Override
                public void callBack() {
                    showPickComTypeDialog();
                }
            });
        }
    }

    /**
     * 展示选择性质弹窗
     */
    public void showPickComTypeDialog() {
        SuperWheelDialog superWheelDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.OTHER_WORD)
                .setItemListData(mComTypeData)
                .SetItemPickId(comType != null ? Integer.valueOf(comType) : 1)
                .setTitleText("企业性质")
                .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                    @Override
                    public void OnItemDataClick(ItemData data) {
                        comType = String.valueOf(data.getId());
                        tvComType.setText(data.getName());
                    }
                })
                .build();
        try {
            if (!superWheelDialog.isAdded()) {
                superWheelDialog.show(getSupportFragmentManager(), "comType_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除工作经验
     */
    private void deleteJobExp() {
        // Deleting needs an existing entry; in add mode the tap does nothing.
        if (resumeId == 0 || expId.isEmpty()) {
            return;
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).deleteResumeExprItem(resumeId, expId, new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
            @Override
            public void onProcessResult(ResumeBaseResult resumeBaseResult) {
                Intent intent = new Intent();
                // Hands the resume's updated perfect number back to the caller under this key
                // before closing.
                intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", resumeBaseResult.getPerfectNum());
                setResult(RESULT_OK, intent);
                finish();
            }
        },true));
    }

    /**
     * 保存修改的工作经验
     */
    private void saveJobExp() {
        // Required fields are always set; the end value may be the 至今 text. Optional fields are
        // added only when their text view shows something, and scale and type send their stored
        // codes rather than the shown labels.
        ResumeExpReq resumeExpReq = new ResumeExpReq();
        resumeExpReq.setComName(tvCompanyName.getText().toString());
        resumeExpReq.setBegin(tvBeginTime.getText().toString());
        resumeExpReq.setEnd(tvEndTime.getText().toString());
        resumeExpReq.setJobName(tvPosName.getText().toString());
        resumeExpReq.setDescription(tvJobDescription.getText().toString());
        if (!tvComCalling.getText().toString().isEmpty()) {
            resumeExpReq.setComCalling(getComCallingValue());
        }
        if (!tvComScale.getText().toString().isEmpty()) {
            resumeExpReq.setComScale(comScale);
        }
        if (!tvComType.getText().toString().isEmpty()) {
            resumeExpReq.setComType(comType);
        }
        if (!tvSection.getText().toString().isEmpty()) {
            resumeExpReq.setSection(tvSection.getText().toString());
        }
        if (!tvLeftreason.getText().toString().isEmpty()) {
            resumeExpReq.setLeftreason(tvLeftreason.getText().toString());
        }

        // Without a resume id nothing is sent and the screen stays open.
        if (resumeId == 0) {
            return;
        }

        // An empty expId means a new entry, so add is called; otherwise the existing entry is
        // modified. Both close with the new perfect number.
        if (expId.isEmpty()) {
            //添加
            Log.e(TAG, "saveJobExp: add" );
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).addResumeExpr(resumeId, resumeExpReq, new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                @Override
                public void onProcessResult(ResumeBaseResult resumeBaseResult) {
                    setResult(RESULT_OK, new Intent().putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", resumeBaseResult.getPerfectNum()));
                    finish();
                }
            }));
        } else {
            Log.e(TAG, "saveJobExp: modify" );
            //修改
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyResumeExpr(resumeId, expId, resumeExpReq, new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                @Override
                public void onProcessResult(ResumeBaseResult resumeBaseResult) {
                    setResult(RESULT_OK, new Intent().putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", resumeBaseResult.getPerfectNum()));
                    finish();
                }
            }));
        }
    }

    /**
     * 获取选择的行业val
     */
    public String getComCallingValue() {
        // Appends each picked id's decimal text with no separator; the single item built by
        // configPickIndustryResult with id 12 gives "12". An empty or null selection gives "".
        StringBuilder comCalling = new StringBuilder();
        if (mPickIndustryResult != null) {
            for (ItemData itemData : mPickIndustryResult) {
                comCalling.append(String.valueOf(itemData.getId()));
            }
        }

        return comCalling.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are applied; a cancelled screen leaves every field as it was.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CODE_COMPANY:
                    tvCompanyName.setText(data.getStringExtra("BUNDLE_KEY_RESULT"));
                    break;
                case REQUEST_CODE_POSITION:
                    tvPosName.setText(data.getStringExtra("BUNDLE_KEY_RESULT"));
                    // Defaults to -1 when the picker sends no association type.
                    posAssociationType = data.getIntExtra("BUNDLE_KEY_ASSOCIATION_TYPE", -1);
                    break;
                case REQUEST_CODE_DESCRIPTION:
                    tvJobDescription.setText(data.getStringExtra(JobExpDetailActivity.RESULT_DESCRIPTION));
                    break;
                case REQUEST_CODE_INDUSTRY:
                    // The picker returns the whole selection, which replaces the previous one
                    // before the label is rebuilt.
                    mPickIndustryResult = (ArrayList<ItemData>) data.getSerializableExtra("BUNDLE_KEY_RESULT");
                    String content = buildIndustryContent();
                    if (!TextUtils.isEmpty(content)) {
                        tvComCalling.setText(content);
                    }
                    break;
                case REQUEST_CODE_SECTION:
                    // The section and leave-reason screens reply under RESULT_CONTENT, while the
                    // others use BUNDLE_KEY_RESULT or the description key.
                    tvSection.setText(data.getStringExtra("RESULT_CONTENT"));
                    break;
                case REQUEST_CODE_LEFTREASON:
                    tvLeftreason.setText(data.getStringExtra("RESULT_CONTENT"));
                    break;

            }
        }
    }

    /**
     * Back, including the back icon, always asks for confirmation before leaving so edits are not
     * lost silently.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Only hides its tip when text appears; showing the tip is left to save validation, so
     * clearing a field again does not bring it back.
     */
    public class MyTextWatcher implements TextWatcher {
        TextView tvEmptyTips;

        public MyTextWatcher(TextView tvEmptyTips) {
            this.tvEmptyTips = tvEmptyTips;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!s.toString().isEmpty() && tvEmptyTips.getVisibility() != View.GONE) {
                tvEmptyTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Confirming finishes without setting a result, so the caller receives no data from an exit.
     */
    private void showExitDialog() {
        new SimpleDialog.Builder(this)
                .content("现在退出，将失去编辑的内容, 是否确定退出")
                .contentGravity(Gravity.CENTER)
                .contentColor(ResourceUtils.getColor(R.color.text_color_333333))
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
                        finish();
                    }
                })
                .show();
    }

    /**
     * Confirming runs deleteJobExp, which finishes the screen only after the server call succeeds.
     */
    private void showDeleteDialog() {
        new SimpleDialog.Builder(this)
                .content("确定删除此工作经历吗")
                .contentGravity(Gravity.CENTER)
                .contentColor(ResourceUtils.getColor(R.color.text_color_333333))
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
                        deleteJobExp();
                    }
                })
                .show();
    }
}
