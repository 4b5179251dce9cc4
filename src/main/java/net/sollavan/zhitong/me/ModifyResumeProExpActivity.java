/*
 * Lets the user add, edit or delete one project-experience entry of a resume. The resume id,
 * project id, optimize flag and reason arrive in the bundle that getBundle builds, and initData
 * reads them. onCreate shows the reason tip, and loadProData fetches the resume's projects and
 * fills the form with the entry whose id matches. Text fields are edited in child screens whose
 * results come back through onActivityResult, and times are picked in wheel dialogs. Save checks
 * the four required fields, then posts an add when the project id is empty and a modify otherwise;
 * save and delete both return the new perfect number to the caller and finish.
 */
package net.sollavan.zhitong.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Calendar;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.ResumeProReq;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.ResumeProResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.TimeData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

public class ModifyResumeProExpActivity extends BaseActivity {

    @BindView(R.id.tv_tips_modifyResumeProExpActivity) TextView tvTips;
    @BindView(R.id.tv_delete_modifyResumeProExpActivity) TextView tvDelete;
    @BindView(R.id.tv_proName_modifyResumeProExpActivity) TextView tvProName;
    @BindView(R.id.tv_beginTime_modifyResumeProExpActivity) TextView tvBeginTime;
    @BindView(R.id.tv_endTime_modifyResumeProExpActivity) TextView tvEndTime;
    @BindView(R.id.tv_description_modifyResumeProExpActivity) TextView tvDescription;
    @BindView(R.id.tv_yourDuty_modifyResumeProExpActivity) TextView tvYourDuty;
    /**
     * Each empty-tip view sits beside the input it names. The save check makes it visible, and the
     * matching MyTextWatcher hides it again once text appears.
     */
    @BindView(R.id.tv_emptyTipsForProName_modifyResumeProExpActivity) TextView tvEmptyTipsForPorName;
    @BindView(R.id.tv_emptyTipsForBeginTime_modifyResumeProExpActivity) TextView tvEmptyTipsForBeginTime;
    @BindView(R.id.tv_emptyTipsForDescription_modifyResumeProExpActivity) TextView tvEmptyTipsForDescription;
    @BindView(R.id.tv_emptyTipsForYourDuty_modifyResumeProExpActivity) TextView tvEmptyTipsForYourDuty;

    /**
     * Request codes for the child editors; onActivityResult uses them to pick the field that
     * receives the returned text.
     */
    private static final int REQUEST_CODE_PRO_NAME = 100;
    private static final int REQUEST_CODE_PRO_DESCRIPTION = 101;
    private static final int REQUEST_CODE_YOUR_DUTY = 102;

    /**
     * Bundle keys shared by getBundle and initData. Both must use the same strings, or the values
     * arrive as their defaults.
     */
    private static String BUNDLE_RESUME_ID = "resumeId";
    private static String BUNDLE_PRO_ID = "proId";
    private static String BUNDLE_FROM = "from";
    private static String BUNDLE_REASON = "reason";
    /**
     * A resumeId of 0 turns off load, save and delete. An empty proId means a new entry is being
     * added.
     */
    private int resumeId;
    private String proId;
    private boolean fromOptimize;
    private String reason;

    /**
     * Builds the extras that launch this screen. An empty proId opens a blank form for a new
     * entry; a non-empty one selects the entry to edit and lets delete appear once data loads.
     */
    public static Bundle getBundle(int resumeId, String proId, boolean fromOptimize, String reason) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_RESUME_ID, resumeId);
        bundle.putString(BUNDLE_PRO_ID, proId);
        bundle.putBoolean(BUNDLE_FROM, fromOptimize);
        bundle.putString(BUNDLE_REASON, reason);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUINoActionBar(false);

        // When fromOptimize is false the short-circuit never reads reason, so a null reason only
        // matters when the flag is true.
        if (!fromOptimize || reason.isEmpty()) {
            tvTips.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(reason);
        }

        // For a new entry this hides the delete button without making any network call.
        loadProData();
    }

    @Override
    public void initData(Bundle intentData) {
        // A missing key falls back to the defaults, which act as a new entry with no tip. If the
        // bundle itself is null, the fields keep their Java defaults (0, null, false, null).
        if (intentData != null) {
            resumeId = intentData.getInt(BUNDLE_RESUME_ID, 0);
            proId = intentData.getString(BUNDLE_PRO_ID, "");
            fromOptimize = intentData.getBoolean(BUNDLE_FROM, false);
            reason = intentData.getString(BUNDLE_REASON, "");
        }
    }

    @Override
    public void initView() {
        // Each watcher owns one tip view and only ever hides it; showing a tip is left to the save
        // check in onClick.
        tvProName.addTextChangedListener(new MyTextWatcher(tvEmptyTipsForPorName));
        tvBeginTime.addTextChangedListener(new MyTextWatcher(tvEmptyTipsForBeginTime));
        tvDescription.addTextChangedListener(new MyTextWatcher(tvEmptyTipsForDescription));
        tvYourDuty.addTextChangedListener(new MyTextWatcher(tvEmptyTipsForYourDuty));
    }

    /**
     * 加载项目经历数据
     */
    private void loadProData() {
        // A new entry has nothing to fetch or delete. resumeId is tested first, so when it is 0 a
        // null proId is never dereferenced.
        if (resumeId == 0 || proId.isEmpty()) {
            tvDelete.setVisibility(View.GONE);
            return;
        }

        SimpleCallBack<ResumeProResult> proResultSimpleCallBack = new SimpleCallBack<>(this,
                new ProcessCallBack<ResumeProResult>() {
                    @Override
                    public void onProcessResult(ResumeProResult result) {
                        // An absent or empty project list leaves delete hidden and the form blank.
                        if (result.getProjectInfo() == null || result.getProjectInfo().size() == 0) {
                            tvDelete.setVisibility(View.GONE);
                            return;
                        }

                        // Delete becomes visible once the list is non-empty, even when no entry
                        // matches proId below; in that case the form stays blank.
                        tvDelete.setVisibility(View.VISIBLE);
                        // 根据proId筛选出项目经历
                        ResumeProResult.ProjectInfoDTO proDTO = null;
                        // The first entry with an equal id wins. proId is the receiver of equals,
                        // so an entry with a null id simply fails to match.
                        for (ResumeProResult.ProjectInfoDTO projectInfoDTO : result.getProjectInfo()) {
                            if (proId.equals(projectInfoDTO.getId())) {
                                proDTO = projectInfoDTO;
                                break;
                            }
                        }

                        if (proDTO == null) {
                            return;
                        }

                        tvProName.setText(proDTO.getProjectName());
                        tvBeginTime.setText(proDTO.getBegin());
                        // A null or empty end is shown as 至今, the same text the end-time wheel
                        // writes for an open-ended entry and treats as the current time.
                        if (proDTO.getEnd() != null && !proDTO.getEnd().isEmpty()) {
                            tvEndTime.setText(proDTO.getEnd());
                        } else {
                            tvEndTime.setText("至今");
                        }

                        tvDescription.setText(proDTO.getProDescribe());
                        tvYourDuty.setText(proDTO.getDutyDescribe());
                    }
                });
        // Fetches every project of the resume; the callback above picks out the one to edit on the
        // client side.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getResumePro(resumeId, proResultSimpleCallBack);
    }

    @Override
    @OnClick({R.id.iv_back_modifyResumeProExpActivity, R.id.tv_delete_modifyResumeProExpActivity,
            R.id.tv_save_modifyResumeProExpActivity,
            R.id.view_touchAreaForProName_modifyResumeProExpActivity,
            R.id.view_touchAreaForBeginTime_modifyResumeProExpActivity,
            R.id.view_touchAreaForEndTime_modifyResumeProExpActivity,
            R.id.view_touchAreaForDescription_modifyResumeProExpActivity,
            R.id.view_touchAreaForYourDuty_modifyResumeProExpActivity})
    public void onClick(View v) {
        // Every bound click lands here and is dispatched on the view id.
        switch (v.getId()) {
            case R.id.iv_back_modifyResumeProExpActivity:
                // Going through onBackPressed gives the back arrow the same exit confirmation as
                // the system back key.
                onBackPressed();
                break;
            case R.id.tv_delete_modifyResumeProExpActivity:
                showDeleteDialog();
                break;
            case R.id.tv_save_modifyResumeProExpActivity:
                // All four required fields are checked before deciding, so every missing one shows
                // its tip at once. End time is not checked, so an empty end is accepted.
                boolean needStop = false;
                if (tvProName.getText().toString().isEmpty()) {
                    tvEmptyTipsForPorName.setVisibility(View.VISIBLE);
                    needStop = true;
                }

                if (tvBeginTime.getText().toString().isEmpty()) {
                    tvEmptyTipsForBeginTime.setVisibility(View.VISIBLE);
                    needStop = true;
                }

                if (tvDescription.getText().toString().isEmpty()) {
                    tvEmptyTipsForDescription.setVisibility(View.VISIBLE);
                    needStop = true;
                }

                if (tvYourDuty.getText().toString().isEmpty()) {
                    tvEmptyTipsForYourDuty.setVisibility(View.VISIBLE);
                    needStop = true;
                }

                if (!needStop) {
                    saveProExp();
                }
                break;
            case R.id.view_touchAreaForProName_modifyResumeProExpActivity:
                // Opens the single-line editor on the current name; its text comes back under
                // REQUEST_CODE_PRO_NAME.
                ActivityUtil.startActivityForResult(this, ModifyActivity.getBundle(
                        106, tvProName.getText().toString()),
                        REQUEST_CODE_PRO_NAME, ModifyActivity.class);
                break;
            case R.id.view_touchAreaForBeginTime_modifyResumeProExpActivity:
                showStartTimeDialog();
                break;
            case R.id.view_touchAreaForEndTime_modifyResumeProExpActivity:
                // End time needs a begin time first, because showEndTimeDialog parses the begin
                // text as the wheel's lower bound.
                if (tvBeginTime.getText().toString().isEmpty()) {
                    showToastTips("请先选择开始时间");
                    return;
                }

                showEndTimeDialog();
                break;
            case R.id.view_touchAreaForDescription_modifyResumeProExpActivity:
                // The edited text comes back under REQUEST_CODE_PRO_DESCRIPTION and fills the
                // description.
                ActivityUtil.startActivityForResult(this, ModifyPlusActivity.getBundle(REQUEST_CODE_PRO_NAME,
                        tvDescription.getText().toString()), REQUEST_CODE_PRO_DESCRIPTION, ModifyPlusActivity.class);
                break;
            case R.id.view_touchAreaForYourDuty_modifyResumeProExpActivity:
                // The edited text comes back under REQUEST_CODE_YOUR_DUTY and fills the duty
                // field.
                ActivityUtil.startActivityForResult(this, ModifyPlusActivity.getBundle(REQUEST_CODE_PRO_DESCRIPTION,
                        tvYourDuty.getText().toString()), REQUEST_CODE_YOUR_DUTY, ModifyPlusActivity.class);
                break;
        }
    }

    /**
     * 删除项目经验
     */
    private void deleteProExp() {
        // Same guard as loadProData: with no resume or entry id there is nothing to delete, and
        // the screen stays open.
        if (resumeId == 0 || proId.isEmpty()) {
            return;
        }

        // On success the caller gets the resume's updated perfect number under
        // BUNDLE_KEY_RESUME_PERFECT_NUMBER, and this screen closes.
        SimpleCallBack<ResumeBaseResult> simpleCallBack = new SimpleCallBack<>(this,
                new ProcessCallBack<ResumeBaseResult>() {
                    @Override
                    public void onProcessResult(ResumeBaseResult result) {
                        Intent intent = new Intent();
                        intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", result.getPerfectNum());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, true);
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .deleteResumeProItem(resumeId, proId, simpleCallBack);
    }

    /**
     * 保存编辑/添加结果
     */
    private void saveProExp() {
        // Without a resume id no request is sent and the screen stays open.
        if (resumeId == 0) {
            return;
        }

        // The request takes the field texts as shown. An entry loaded as open-ended sends 至今 as
        // its end, and a new entry whose end was never picked sends an empty string.
        ResumeProReq resumeProReq =
                new ResumeProReq(tvBeginTime.getText().toString(), tvEndTime.getText().toString(),
                        tvProName.getText().toString(), tvDescription.getText().toString(),
                        tvYourDuty.getText().toString());

        SimpleCallBack<ResumeBaseResult> simpleCallBack;
        // An empty proId means the entry does not exist yet, so it is added; otherwise the entry
        // with that id is modified. Both callbacks return the perfect number and finish the same
        // way.
        if (proId.isEmpty()) {
            simpleCallBack = new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                @Override
                public void onProcessResult(ResumeBaseResult result) {
                    Intent intent = new Intent();
                    intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", result.getPerfectNum());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }, true);

            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .addResumeProItem(resumeId, resumeProReq, simpleCallBack);
        } else {
            simpleCallBack = new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                @Override
                public void onProcessResult(ResumeBaseResult result) {
                    Intent intent = new Intent();
                    intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", result.getPerfectNum());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }, true);

            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .modifyResumeProItem(resumeId, proId, resumeProReq, simpleCallBack);
        }
    }

    /**
     * 展示开始时间
     */
    private void showStartTimeDialog() {
        // The start wheel is bounded below by the start of 1950 and above by setCurrentMaxTime. It
        // opens on the date already in the field, or on the default start of last year when the
        // field is empty.
        SuperWheelDialog.Builder builder = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_START)
                .setTitleText("开始时间")
                .setMinCalendarTime(getMinTimeData())
                .setCurrentMaxTime()
                .setCurrentTime(tvBeginTime.getText().toString().isEmpty() ?
                        getDefaultTimeData() :
                        TimeUtils.string2Millis(tvBeginTime.getText().toString(), TimeUtils.DEFAULT_SAMPLE_FORMAT))
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData t) {
                        tvBeginTime.setText(TimeUtils.millis2String(t.getTimeValue(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
                    }
                });

        SuperWheelDialog superWheelDialog = builder.build();

        try {
            // Shows the dialog only if it is not already added. Any exception from showing is
            // printed, and the dialog simply does not appear.
            if (!superWheelDialog.isAdded()) {
                superWheelDialog.show(getSupportFragmentManager(), "startTime_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 默认为一年前
     */
    private long getDefaultTimeData() {
        // clear() zeroes every field after the year has been read, giving midnight on the first
        // day of last year in the default time zone. If the current year is Y, the result is the
        // start of Y−1.
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        calendar.clear();
        calendar.set(Calendar.YEAR, nowYear - 1);
        return calendar.getTimeInMillis();
    }

    /**
     * 设置最小时间为1950
     */
    private long getMinTimeData() {
        // clear() resets month, day and time, so the result is the first instant of 1950 in the
        // default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, 1950);
        return calendar.getTimeInMillis();
    }

    /**
     * 展示结束时间
     */
    private void showEndTimeDialog() {
        // The end wheel cannot go earlier than the begin date parsed from tvBeginTime, which
        // onClick makes sure is non-empty. An empty field or 至今 opens the wheel at the current
        // time and passes true as the second argument of setCurrentTime; a concrete date opens
        // there and passes false.
        SuperWheelDialog.Builder builder = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_END)
                .setTitleText("结束时间")
                .setCurrentMaxTime()
                .setMinCalendarTime(TimeUtils.string2Date(tvBeginTime.getText().toString(),
                        TimeUtils.DEFAULT_SAMPLE_FORMAT).getTime())
                .setCurrentTime(tvEndTime.getText().toString().isEmpty()
                        || "至今".equals(tvEndTime.getText().toString()) ?
                        System.currentTimeMillis() :
                        TimeUtils.string2Millis(tvEndTime.getText().toString(), TimeUtils.DEFAULT_SAMPLE_FORMAT),
                        tvEndTime.getText().toString().isEmpty()
                        || "至今".equals(tvEndTime.getText().toString()))
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData t) {
                        // Picking the item named 至今 stores that text instead of a date, so the
                        // open-ended marker survives into the save request.
                        tvEndTime.setText(t.getTimeName().equals("至今") ? "至今" :
                                TimeUtils.millis2String(t.getTimeValue(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
                    }
                });

        SuperWheelDialog superWheelDialog = builder.build();
        if (!superWheelDialog.isAdded()) {
            superWheelDialog.show(getSupportFragmentManager(), "endTime_dialog");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves the field unchanged. On RESULT_OK the returned Intent is read
        // for RESULT_CONTENT.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_PRO_NAME:
                // Setting the text fires the field's MyTextWatcher, which hides its empty tip if
                // the new text is non-empty.
                tvProName.setText(data.getStringExtra("RESULT_CONTENT"));
                break;
            case REQUEST_CODE_PRO_DESCRIPTION:
                tvDescription.setText(data.getStringExtra("RESULT_CONTENT"));
                break;
            case REQUEST_CODE_YOUR_DUTY:
                tvYourDuty.setText(data.getStringExtra("RESULT_CONTENT"));
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation, edited or not, and only the positive button finishes
        // the screen.
        showExitDialog();
    }

    /**
     * 展示退出确认弹窗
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
     * 展示删除确认弹窗
     */
    private void showDeleteDialog() {
        // Deletion goes ahead only from the positive button, and deleteProExp still applies its
        // own id guard.
        new SimpleDialog.Builder(this)
                .content("确定删除此项目经历吗")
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
                        deleteProExp();
                    }
                })
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_resume_pro_exp;
    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }

    /**
     * 输入内容非空时隐藏对应的空值提示
     */
    public class MyTextWatcher implements TextWatcher {

        /**
         * The tip view this watcher hides; initView ties each instance to one input field.
         */
        TextView tvEmptyTips;

        public MyTextWatcher(TextView textView) {
            this.tvEmptyTips = textView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only hides a tip, never shows one: clearing a field again does not bring its tip
            // back until the next save check. The visibility test skips redundant calls.
            if (!s.toString().isEmpty() && tvEmptyTips.getVisibility() != View.GONE) {
                tvEmptyTips.setVisibility(View.GONE);
            }
        }
    }
}
