/*
 * Edits one project-experience entry of a resume in one of three modes chosen from the launch
 * bundle: add a new item, edit an item passed in, or edit an item fetched from the server by id.
 * initView fills the form, and the presenter reads the fields and chosen times back through the
 * View getters. Each text change recounts the duty and introduction lengths, caps them, and
 * enables the confirm button only when every field is filled. The add, modify and delete callbacks
 * update the held ResumeDetail and return it, with the perfect number, to the caller through
 * setResult. Leaving compares the request JSON with a snapshot to decide whether to ask first.
 */
package net.sollavan.zhitong.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ResumeDetail;
import net.sollavan.zhitong.data.result.ResumeDetailResult;
import net.sollavan.zhitong.data.result.ResumeProItem;
import net.sollavan.zhitong.me.contract.ModifyProContract;
import net.sollavan.zhitong.me.presenter.ModifyProPresenter;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.TimeData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

/**
 * 修改项目经验
 */
@Deprecated
public class ModifyProResumeActivity extends BaseActivity implements View.OnClickListener, TextWatcher, ModifyProContract.View {

    /**
     * Keys read back in handleIntent; the tips key is private, so only the first newBundle factory
     * puts it, and a missing tips value becomes an empty string there.
     */
    private static final String BUNDLE_KEY_TIPS = "BUNDLE_KEY_TIPS";
    public static final String BUNDLE_KEY_PRO_ID = "BUNDLE_KEY_PRO_ID";
    public static final String BUNDLE_KEY_RESUME_ID = "BUNDLE_KEY_RESUME_ID";
    public static final String BUNDLE_KEY_RESUME_PRO_ITEM = "BUNDLE_KEY_RESUME_PRO_ITEM";
    public static final String BUNDLE_KEY_RESUME_DETAIL = "BUNDLE_RESUME_DETAIL";

    @BindView(R.id.tv_tips_modifyProResumeActivity)
    TextView tvTips;

    private TextView mTextViewSure;
    private TextView mTextViewStartTime;
    private TextView mTextViewEndTime;
    private EditText mEditTextProName;
    private EditText mEditTextDuty;
    private EditText mEditTextIntroduce;
    private Button mButtonDelete;

    private TextView mTextViewDutyCount;
    private TextView mTextViewIntroduceCount;

    // data
    private TimeData mStartTime;
    /**
     * Times from the wheel dialogs or parsed from the item; they stay null until set, and the time
     * getters then report 0.
     */
    private TimeData mEndTime;

    private ModifyProContract.Presenter mPresenter;

    /**
     * proId is read from the bundle only when no ResumeDetail is passed, and is later matched
     * against the fetched project list.
     */
    private String proId;
    private ResumeProItem proItem;
    /**
     * True only when a ResumeDetail is passed without an item; the confirm button uses it to
     * choose between add and modify.
     */
    private boolean isAddNew;
    private int resumeId;

    /**
     * The resume copy that the add, modify and delete callbacks edit and hand back to the caller;
     * it comes from the bundle or from the fetch in loadData.
     */
    private ResumeDetail mResumeDetail;

    private String tips;

    /**
     * Arguments for the fetch mode: with no ResumeDetail stored, handleIntent reads proId and
     * chooses edit mode, and loadData then loads the resume by resumeId.
     */
    public static Bundle newBundle(int resumeId, String proId, String tips) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_RESUME_ID, resumeId);
        bundle.putString(BUNDLE_KEY_PRO_ID, proId);
        bundle.putString(BUNDLE_KEY_TIPS, tips);
        return bundle;
    }

    /**
     * Arguments for the in-memory mode: a null resumeProItem makes handleIntent choose add mode,
     * and a non-null one chooses edit mode without any fetch.
     */
    public static Bundle newBundle(ResumeDetail resumeDetail, ResumeProItem resumeProItem, int resumeId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_RESUME_DETAIL, resumeDetail);
        bundle.putSerializable(BUNDLE_KEY_RESUME_PRO_ITEM, resumeProItem);
        bundle.putInt(BUNDLE_KEY_RESUME_ID, resumeId);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_project_modify;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        // Mode choice, e.g. detail present and item null gives add mode; no detail gives edit mode
        // by proId, whatever item was passed.
        if (null != bundle) {
            mResumeDetail = (ResumeDetail) bundle.getSerializable(BUNDLE_KEY_RESUME_DETAIL);
            proItem = (ResumeProItem) bundle.getSerializable(BUNDLE_KEY_RESUME_PRO_ITEM);
            resumeId = bundle.getInt(BUNDLE_KEY_RESUME_ID);
            tips = bundle.getString(BUNDLE_KEY_TIPS, "");
            if (mResumeDetail == null) {
                proId = bundle.getString(BUNDLE_KEY_PRO_ID);
                isAddNew = false;
            } else {
                isAddNew = (proItem == null);
            }
        }
    }

    /**
     * With an item at hand the form is filled directly; in add mode nothing is loaded; otherwise
     * the whole resume is fetched and the item is looked up by proId.
     */
    private void loadData() {
        if (isAddNew) {
            return;
        }
        if (proItem != null) {
            configProItemInfo();
            return;
        }

        // In the result, every item whose id equals proId fills the form, gives its id to the
        // presenter and retakes the JSON snapshot, so that unsavedDialog compares against the
        // loaded values rather than the empty form.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeDetailInfo(String.valueOf(resumeId), new SimpleCallBack<>(this, new ProcessCallBack<ResumeDetailResult>() {
            @Override
            public void onProcessResult(ResumeDetailResult result) {
                mResumeDetail = result.getResumeDetail();
                List<ResumeProItem> projectInfoVoList = mResumeDetail.getProjectInfoVoList();
                for (ResumeProItem mProjectInfoVoList : projectInfoVoList) {
                    if (mProjectInfoVoList.getId().equals(proId)) {
                        proItem = mProjectInfoVoList;
                        configProItemInfo();
                        mPresenter.setProId(proItem.getId());
                        jsonTemp = JSONObject.toJSONString(mPresenter.getResumeProReq());
                    }
                }
            }
        }, true));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter gets an item id only when the item came in the bundle; in fetch mode it
        // gets null here, and loadData supplies the id through setProId.
        new ModifyProPresenter(this, resumeId, proItem != null ? proItem.getId() : null);
        // Snapshot of the untouched request; unsavedDialog leaves without asking while the current
        // request still serializes to this same string.
        jsonTemp = JSONObject.toJSONString(mPresenter.getResumeProReq());
    }

    private String jsonTemp;

    @Override
    public void initView() {
        ImageButton imageButton = findViewById(R.id.head_title_back);
        TextView textView = findViewById(R.id.head_title_content);
        mTextViewSure = findViewById(R.id.head_title_other);

        mTextViewStartTime = findViewById(R.id.resume_pro_startTime);
        mTextViewEndTime = findViewById(R.id.resume_pro_endTime);
        mEditTextProName = findViewById(R.id.resume_pro_proName);
        mEditTextDuty = findViewById(R.id.resume_pro_duty);
        mEditTextIntroduce = findViewById(R.id.resume_pro_introduce);
        mButtonDelete = findViewById(R.id.resume_pro_delete);

        mTextViewDutyCount = findViewById(R.id.resume_pro_duty_count);
        mTextViewIntroduceCount = findViewById(R.id.resume_pro_introduce_count);

        imageButton.setOnClickListener(this);
        mTextViewSure.setOnClickListener(this);
        mButtonDelete.setOnClickListener(this);

        mTextViewStartTime.setOnClickListener(this);
        mTextViewEndTime.setOnClickListener(this);
        // The time labels also carry the text watcher, so choosing a time rechecks whether the
        // confirm button can be enabled.
        mTextViewStartTime.addTextChangedListener(this);
        mTextViewEndTime.addTextChangedListener(this);
        mEditTextIntroduce.addTextChangedListener(this);
        mEditTextDuty.addTextChangedListener(this);
        mEditTextProName.addTextChangedListener(this);

        textView.setText("项目经验");
        mTextViewSure.setText("完成");
        tvTips.setText(tips);
        // The tips banner is hidden when the tips text is empty, e.g. when the second newBundle
        // factory was used.
        tvTips.setVisibility(tips.isEmpty() ? View.GONE : View.VISIBLE);
        // Called last because configProItemInfo writes into the views found above.
        loadData();
    }


    private void configProItemInfo() {
        if (proItem != null) {
            mTextViewStartTime.setText(proItem.getBegin());
            mTextViewEndTime.setText(proItem.getEnd());
            mEditTextProName.setText(proItem.getProjectName());
            mEditTextDuty.setText(proItem.getDutyDescribe());
            mEditTextIntroduce.setText(proItem.getProDescribe());

            // The begin text is parsed with DEFAULT_SAMPLE_FORMAT into millis so
            // verifyInputContent can compare times; an empty begin leaves mStartTime null.
            if (!TextUtils.isEmpty(proItem.getBegin()))
                mStartTime = new TimeData(proItem.getBegin(), TimeUtils.string2Millis(proItem.getBegin(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
            if (!TextUtils.isEmpty(proItem.getEnd())) {
                // An end of "至今" is stored with the current time and a true flag, so
                // verifyInputContent compares the start against now and the end dialog reopens on
                // that choice.
                mEndTime = proItem.getEnd().equals("至今") ? new TimeData("至今", System.currentTimeMillis(), true) : new TimeData(proItem.getEnd(), TimeUtils.string2Millis(proItem.getEnd(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
            }

            // Delete is shown only once an existing item fills the form; add mode keeps the
            // layout's own visibility.
            mButtonDelete.setVisibility(View.VISIBLE);
        } else {
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                unsavedDialog();
                break;
            case R.id.head_title_other:
                // The presenter gathers the fields through the getters below; verifyInputContent
                // is part of the View contract for its checks.
                if (isAddNew){
                    mPresenter.addResumeProItem();
                }else {
                    mPresenter.modifyResumeProItem();
                }
                break;
            case R.id.resume_pro_delete:
                showDeleteTipsDialog();
                break;
            case R.id.resume_pro_startTime:
                showStartTimeDialog();
                break;
            case R.id.resume_pro_endTime:
                // An end time needs a start first, so the start dialog opens instead; its listener
                // then opens the end dialog while mEndTime is still null.
                if (mStartTime == null) {
                    showStartTimeDialog();
                } else {
                    showEndTimeDialog();
                }
                break;
        }
    }

    private void showDeleteTipsDialog() {
        new SimpleDialog.Builder(getContext()).title("是否确定删除?").withPositiveContent("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.deleteResumeProItem();
            }
        }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    private void showStartTimeDialog() {
        // The start picker ranges from 1950 up to the current time and opens at the chosen start
        // or, with none, at getDefaultTimeData.
        SuperWheelDialog datePicker = new SuperWheelDialog.Builder().setType(WheelType.TIME_START).setTitleText("开始时间").
                setMinCalendarTime(getMinTimeData()).setCurrentMaxTime().setCurrentTime(mStartTime == null ? getDefaultTimeData() : mStartTime.getTimeValue())
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData dateEntity) {
                        mStartTime = dateEntity;
                        mTextViewStartTime.setText(TimeUtils.millis2String(dateEntity.getTimeValue(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
                        // Picking a first start chains straight into the end picker; once an end
                        // exists, changing the start does not reopen it.
                        if (mEndTime == null) {
                            showEndTimeDialog();
                        }
                    }
                }).build();
        // A failure to show the picker is only printed, and the start time stays as it was.
        try {
            if (!datePicker.isAdded()) {
                datePicker.show(getSupportFragmentManager(), "startTime_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * clear() zeroes every field, so setting only the year gives midnight on January 1; if the
     * current year is Y, the result is that instant in year Y-1, in the default time zone.
     */
    private long getDefaultTimeData() {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        instance.clear();
        instance.set(Calendar.YEAR, year - 1);
        return instance.getTimeInMillis();
    }

    /**
     * Lower bound for both pickers: midnight on January 1, 1950, in the default time zone.
     */
    private long getMinTimeData() {
        Calendar instance = Calendar.getInstance();
        instance.clear();
        instance.set(Calendar.YEAR, 1950);
        return instance.getTimeInMillis();
    }

    private void showEndTimeDialog() {
        // The end picker opens on now when no end is chosen; the second setCurrentTime argument is
        // true when the stored end is "至今", so that choice is preselected.
        SuperWheelDialog datePicker = new SuperWheelDialog.Builder().setType(WheelType.TIME_END).setTitleText("结束时间").setCurrentMaxTime().setMinCalendarTime(getMinTimeData())
                .setCurrentTime(mEndTime == null ? System.currentTimeMillis() : mEndTime.getTimeValue(), mEndTime != null && mEndTime.getTimeName().equals("至今")).setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData dateEntity) {
                        mEndTime = dateEntity;
                        // A "至今" choice is shown as that word; any other choice is formatted from
                        // its millis with DEFAULT_SAMPLE_FORMAT.
                        mTextViewEndTime.setText(dateEntity.getTimeName().equals("至今") ? "至今" : TimeUtils.millis2String(dateEntity.getTimeValue(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
                    }
                }).build();

        if (!datePicker.isAdded()) {
            datePicker.show(getSupportFragmentManager(), "endTime_dialog");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Lengths are measured after trimming, so surrounding spaces do not count toward the
        // limits, while truncation below cuts the untrimmed text.
        int dutyLength = mEditTextDuty.getEditableText().toString().trim().length();
        int introduceLength = mEditTextIntroduce.getEditableText().toString().trim().length();

        if (dutyLength > 500) {
            // setText re-enters this watcher; that pass finds the text within the cap and cuts
            // nothing more. For example, pasting 520 characters keeps the first 500, moves the
            // cursor to the end and recounts.
            mEditTextDuty.setText(mEditTextDuty.getEditableText().toString().substring(0, 500));
            mEditTextDuty.setSelection(mEditTextDuty.getEditableText().toString().length());
            dutyLength = mEditTextDuty.getEditableText().toString().trim().length();
        }
        if (introduceLength > 1500) {
            mEditTextIntroduce.setText(mEditTextIntroduce.getEditableText().toString().substring(0, 1500));
            mEditTextIntroduce.setSelection(mEditTextIntroduce.getEditableText().toString().length());
            introduceLength = mEditTextIntroduce.getEditableText().toString().trim().length();
        }
        // Each counter shows the current length in blue against its limit, e.g. 37/500.
        mTextViewDutyCount.setText(Html.fromHtml("<font color=\"#0052FF\">" + dutyLength + "</font>" + "/500"));
        mTextViewIntroduceCount.setText(Html.fromHtml("<font color=\"#0052FF\">" + introduceLength + "</font>" + "/1500"));

        // Confirm is enabled only when all five fields are non-empty; the length conditions
        // already hold after the truncation above.
        mTextViewSure.setEnabled(isNotInputEmpty(mTextViewStartTime) && isNotInputEmpty(mTextViewEndTime)
                && isNotInputEmpty(mEditTextDuty) && isNotInputEmpty(mEditTextProName) && isNotInputEmpty(mEditTextIntroduce)
                && dutyLength <= 500 && introduceLength <= 1500);
    }

    /**
     * EditText is tested first because it is a TextView subclass; a null view counts as filled and
     * so does not block the confirm button.
     */
    private boolean isNotInputEmpty(View view) {
        if (view != null) {
            if (view instanceof EditText)
                return !TextUtils.isEmpty(((EditText) view).getEditableText().toString());
            if (view instanceof TextView)
                return !TextUtils.isEmpty(((TextView) view).getText().toString());
        }
        return true;
    }

    @Override
    public void setPresenter(ModifyProContract.Presenter presenter) {
        this.mPresenter = presenter;
        this.mPresenter.bindPresenter();
    }

    @Override
    public long getStartTimeValue() {
        // With neither time chosen both getters return 0, and verifyInputContent rejects that
        // since 0 >= 0.
        return mStartTime != null ? mStartTime.getTimeValue() : 0;
    }

    @Override
    public long getEndTimeValue() {
        return mEndTime != null ? mEndTime.getTimeValue() : 0;
    }

    @Override
    public String getProjectName() {
        return mEditTextProName != null ? mEditTextProName.getEditableText().toString() : null;
    }

    @Override
    public String getStarTimeContent() {
        return mTextViewStartTime != null ? mTextViewStartTime.getText().toString() : null;
    }

    @Override
    public String getEndTimeContent() {
        return mTextViewEndTime != null ? mTextViewEndTime.getText().toString() : null;
    }

    @Override
    public String getProDescribe() {
        return mEditTextIntroduce != null ? mEditTextIntroduce.getEditableText().toString() : null;
    }

    @Override
    public String getDutyDescribe() {
        return mEditTextDuty != null ? mEditTextDuty.getEditableText().toString() : null;
    }

    @Override
    public void addResumeProCallBack(ResumeProItem data, int perfectNumber) {
        if (mResumeDetail.getProjectInfoVoList() == null) {
            mResumeDetail.setProjectInfoVoList(new ArrayList<>());
        }
        mResumeDetail.getProjectInfoVoList().add(data);
        finishAndCallBackResult(perfectNumber);
    }

    @Override
    public void modifyResumeProCallBack(ResumeProItem data, int perfectNumber) {
        // The returned item replaces the entry with proItem's id; when no entry matches (-1) the
        // list is left as is, but the result is still returned.
        int proPos = findEduPosById();
        if (proPos >= 0 && proPos < mResumeDetail.getProjectInfoVoList().size()) {
            mResumeDetail.getProjectInfoVoList().set(proPos, data);
        }
        finishAndCallBackResult(perfectNumber);
    }

    @Override
    public void deleteResumeProCallBack(int perfectNumber) {
        // The entry with proItem's id is removed when found; the caller gets the updated resume
        // either way.
        int proPos = findEduPosById();
        if (proPos >= 0 && proPos < mResumeDetail.getProjectInfoVoList().size()) {
            mResumeDetail.getProjectInfoVoList().remove(proPos);
        }

        finishAndCallBackResult(perfectNumber);

    }

    /**
     * Linear search of the project list for proItem's id; returns the first match, or -1 when none
     * matches.
     */
    private int findEduPosById() {
        for (int i = 0; i < mResumeDetail.getProjectInfoVoList().size(); i++) {
            if (mResumeDetail.getProjectInfoVoList().get(i).getId().equals(proItem.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The caller reads the updated resume and perfect number from these two extras when the result
     * is RESULT_OK.
     */
    public void finishAndCallBackResult(int perfectNumber) {
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_RESUME_MODIFY_RESULT", mResumeDetail);
        intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", perfectNumber);
        ModifyProResumeActivity.this.setResult(RESULT_OK, intent);
        ModifyProResumeActivity.this.finish();
    }

    @Override
    public boolean verifyInputContent() {
        // Equal times are rejected too, e.g. a start and end in the same month; a "至今" end counts
        // as the current time.
        if (getStartTimeValue() >= getEndTimeValue()) {
            showToastTips("结束时间不能早于开始时间");
            return false;
        }
        return true;
    }

    private void unsavedDialog() {
        // Matching JSON means nothing changed, so the page closes at once; otherwise a confirm
        // dialog asks first, and both ways out log the same quit event with the resume id.
        if (JSONObject.toJSONString(mPresenter.getResumeProReq()).equals(jsonTemp)) {
            LogUtil.takeBehaviorLog("per:app:MyResume:project:quit", "resumeId", String.valueOf(resumeId));
            onBackPressed();
        } else {
            new SimpleDialog.Builder(this).title("您还未保存，确定退出吗？").titleGravity(Gravity.CENTER).withPositiveContent("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogUtil.takeBehaviorLog("per:app:MyResume:project:quit", "resumeId", String.valueOf(resumeId));
                            dialog.dismiss();
                            onBackPressed();
                        }
                    }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }

    }
}
