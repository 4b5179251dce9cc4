/*
 * Lets the user create or edit one training-experience entry of a resume, then save it or delete
 * it through the API client. initData reads the launch extras that getBundle packs. onCreate then
 * shows the optional reason tip and, if both a resume id and a training id are present, loads the
 * resume's training list and fills the form from the matching entry. School, course and
 * description are edited in separate screens that report back through onActivityResult, while
 * begin and end times come from wheel dialogs. Save checks three required fields, then adds when
 * trainId is empty and modifies otherwise.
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

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Calendar;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.ResumeTrainReq;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.ResumeTrainResult;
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

public class ModifyResumeTrainExpActivity extends BaseActivity {

    /**
     * Extra keys shared by getBundle and initData; a value only round-trips when both sides use
     * the same constant.
     */
    private static String BUNDLE_RESUME_ID = "resumeId";
    private static String BUNDLE_TRAIN_ID = "trainId";
    private static String BUNDLE_FROM = "from";
    private static String BUNDLE_REASON = "reason";

    /**
     * Set only in initData. A resumeId of 0 makes load, save and delete return without sending a
     * request.
     */
    private int resumeId;
    /**
     * An empty trainId marks a new entry: the delete button stays hidden and save takes the add
     * path.
     */
    private String trainId;
    private boolean fromOptimize;
    private String reason;

    /**
     * onActivityResult uses these to route returned text to the field whose editor was launched,
     * so each code must be distinct.
     */
    private static final int REQUEST_CODE_TRAIN_SCHOOL = 100;
    private static final int REQUEST_CODE_TRAIN_COURSE = 101;
    private static final int REQUEST_CODE_DESCRIPTION = 102;

    @BindView(R.id.tv_tips_modifyResumeTrainExpActivity)
    TextView tvTips;

    @BindView(R.id.tv_delete_modifyResumeTrainExpActivity)
    TextView tvDelete;

    @BindView(R.id.tv_trainSchoolName_modifyResumeTrainExpActivity)
    TextView tvTrainSchoolName;

    @BindView(R.id.tv_beginTime_modifyResumeTrainExpActivity)
    TextView tvBeginTime;

    @BindView(R.id.tv_endTime_modifyResumeTrainExpActivity)
    TextView tvEndTime;

    @BindView(R.id.tv_trainCourse_modifyResumeTrainExpActivity)
    TextView tvTrainCourse;

    @BindView(R.id.tv_description_modifyResumeTrainExpActivity)
    TextView tvDescription;

    /**
     * Hints that the save check shows when the matching field is empty and that MyTextWatcher
     * hides once text arrives; only these three fields are required.
     */
    @BindView(R.id.tv_emptyTipsForTrainSchoolName_modifyResumeTrainExpActivity)
    TextView tvEmptyTipsForTrainSchoolName;

    @BindView(R.id.tv_emptyTipsForBeginTime_modifyResumeTrainExpActivity)
    TextView tvEmptyTipsForBeginTime;

    @BindView(R.id.tv_emptyTipsForTrainCourse_modifyResumeTrainExpActivity)
    TextView tvEmptyTipsForTrainCourse;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_resume_train_exp;
    }

    /**
     * Pass an empty trainId to create a new entry. reason is shown as a tip only when fromOptimize
     * is true and reason is not empty.
     */
    public static Bundle getBundle(int resumeId, String trainId, boolean fromOptimize, String reason) {
        Bundle bundle = new Bundle();
        bundle.putInt(ModifyResumeTrainExpActivity.BUNDLE_RESUME_ID, resumeId);
        bundle.putString(ModifyResumeTrainExpActivity.BUNDLE_TRAIN_ID, trainId);
        bundle.putBoolean(ModifyResumeTrainExpActivity.BUNDLE_FROM, fromOptimize);
        bundle.putString(ModifyResumeTrainExpActivity.BUNDLE_REASON, reason);
        return bundle;
    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // fromOptimize, reason and tvTips are read right after this call, so the base class must
        // already have run initData and bound the views by the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        setUINoActionBar(false);
        // Both conditions must hold; for example, fromOptimize false with a non-empty reason still
        // hides the tip.
        if (fromOptimize && !reason.isEmpty()) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(reason);
        } else {
            tvTips.setVisibility(View.GONE);
        }
        loadTrainData();
    }

    @Override
    public void initData(Bundle extraBundle) {
        if (null != extraBundle) {
            // The getter defaults apply per missing key, giving 0, "", false and "" respectively.
            resumeId = extraBundle.getInt(ModifyResumeTrainExpActivity.BUNDLE_RESUME_ID, 0);
            trainId = extraBundle.getString(ModifyResumeTrainExpActivity.BUNDLE_TRAIN_ID, "");
            fromOptimize = extraBundle.getBoolean(ModifyResumeTrainExpActivity.BUNDLE_FROM, false);
            reason = extraBundle.getString(ModifyResumeTrainExpActivity.BUNDLE_REASON, "");
        }
    }

    private void loadTrainData() {
        // A new entry has nothing to load, so the form stays blank and the delete action is
        // hidden.
        if (resumeId == 0 || trainId.isEmpty()) {
            tvDelete.setVisibility(View.GONE);
            return;
        }
        // The request fetches every training entry of the resume; the entry to edit is picked on
        // the client by comparing ids.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getResumeTrain(resumeId, new SimpleCallBack<>(this, new ProcessCallBack<ResumeTrainResult>() {
                    @Override
                    public void onProcessResult(ResumeTrainResult result) {
                        if (null == result.getTrainInfo() || result.getTrainInfo().size() == 0) {
                            tvDelete.setVisibility(View.GONE);
                            return;
                        }
                        // Delete is shown as soon as the list is non-empty, before any id is
                        // matched.
                        tvDelete.setVisibility(View.VISIBLE);
                        for (ResumeTrainResult.TrainInfoDTO trainInfoDTO : result.getTrainInfo()) {
                            // trainId is the receiver, so a null id from the server just fails the
                            // match. The first match fills the form and ends the loop.
                            if (trainId.equals(trainInfoDTO.getId())) {
                                tvTrainSchoolName.setText(trainInfoDTO.getTrainSchoolName());
                                tvBeginTime.setText(trainInfoDTO.getBegin());
                                // A null or empty end is shown as the "至今" (up to now) label. The
                                // end-time picker treats this label as the open end, and save
                                // sends the label text as the end.
                                if (null == trainInfoDTO.getEnd() || trainInfoDTO.getEnd().isEmpty()) {
                                    tvEndTime.setText("至今");
                                } else {
                                    tvEndTime.setText(trainInfoDTO.getEnd());
                                }
                                tvTrainCourse.setText(trainInfoDTO.getTrainCourse());
                                tvDescription.setText(trainInfoDTO.getCourseDescription());
                                break;
                            }
                        }
                    }
                }, true));
    }

    @Override
    public void initView() {
        // Each watcher only hides the hint of its own field; end time and description have no hint
        // and no watcher.
        tvTrainSchoolName.addTextChangedListener(new MyTextWatcher(tvEmptyTipsForTrainSchoolName));
        tvBeginTime.addTextChangedListener(new MyTextWatcher(tvEmptyTipsForBeginTime));
        tvTrainCourse.addTextChangedListener(new MyTextWatcher(tvEmptyTipsForTrainCourse));
    }

    @OnClick({
            R.id.iv_back_modifyResumeTrainExpActivity
            , R.id.tv_save_modifyResumeTrainExpActivity
            , R.id.tv_delete_modifyResumeTrainExpActivity
            , R.id.view_touchAreaForTrainSchoolName_modifyResumeTrainExpActivity
            , R.id.view_touchAreaForBeginTime_modifyResumeTrainExpActivity
            , R.id.view_touchAreaForEndTime_modifyResumeTrainExpActivity
            , R.id.view_touchAreaForTrainCourse_modifyResumeTrainExpActivity
            , R.id.view_touchAreaForDescription_modifyResumeTrainExpActivity
    })
    @Override
    public void onClick(View v) {
        // The view binding sends every clickable view here, so the ids in the annotation must
        // match these cases.
        switch (v.getId()) {
            case R.id.iv_back_modifyResumeTrainExpActivity:
                onBackPressed();
                break;
            case R.id.tv_save_modifyResumeTrainExpActivity:
                // All three checks run with no early exit, so every missing field shows its hint
                // at once. For example, an empty school and course with a begin time set show two
                // hints and skip saving.
                boolean empty = false;
                if (tvTrainSchoolName.getText().toString().isEmpty()) {
                    tvEmptyTipsForTrainSchoolName.setVisibility(View.VISIBLE);
                    empty = true;
                }
                if (tvBeginTime.getText().toString().isEmpty()) {
                    tvEmptyTipsForBeginTime.setVisibility(View.VISIBLE);
                    empty = true;
                }
                if (tvTrainCourse.getText().toString().isEmpty()) {
                    tvEmptyTipsForTrainCourse.setVisibility(View.VISIBLE);
                    empty = true;
                }
                if (!empty) {
                    saveTrain();
                }
                break;
            case R.id.tv_delete_modifyResumeTrainExpActivity:
                showDeleteDialog();
                break;
            case R.id.view_touchAreaForTrainSchoolName_modifyResumeTrainExpActivity:
                // The current school name prefills the editor; the edited text returns in
                // onActivityResult under REQUEST_CODE_TRAIN_SCHOOL.
                ActivityUtil.startActivityForResult(this, ModifyActivity.getBundle(104, tvTrainSchoolName.getText().toString())
                        , REQUEST_CODE_TRAIN_SCHOOL, ModifyActivity.class);
                break;
            case R.id.view_touchAreaForBeginTime_modifyResumeTrainExpActivity:
                showStartTimeDialog();
                break;
            case R.id.view_touchAreaForEndTime_modifyResumeTrainExpActivity:
                // The end-time picker gets its lower bound by parsing the begin text, so it opens
                // only once a begin time exists.
                if (tvBeginTime.getText().toString().isEmpty()) {
                    showToastTips("请先选择开始时间");
                    break;
                }
                showEndTimeDialog();
                break;
            case R.id.view_touchAreaForTrainCourse_modifyResumeTrainExpActivity:
                ActivityUtil.startActivityForResult(this, ModifyActivity.getBundle(105, tvTrainCourse.getText().toString())
                        , REQUEST_CODE_TRAIN_COURSE, ModifyActivity.class);
                break;
            case R.id.view_touchAreaForDescription_modifyResumeTrainExpActivity:
                ActivityUtil.startActivityForResult(this, ModifyPlusActivity.getBundle(106, tvDescription.getText().toString())
                        , REQUEST_CODE_DESCRIPTION, ModifyPlusActivity.class);
                break;
        }
    }

    private void deleteTrain() {
        // Only an existing entry can be deleted; the button is hidden otherwise, so this guard
        // repeats that rule.
        if (resumeId == 0 || trainId.isEmpty()) {
            return;
        }
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .deleteResumeTrain(resumeId, trainId, new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                    @Override
                    public void onProcessResult(ResumeBaseResult result) {
                        // The caller gets RESULT_OK plus the returned perfect-number under this
                        // key. This path finishes only from the result callback.
                        Intent intent = new Intent();
                        intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", result.getPerfectNum());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, true));
    }

    private void saveTrain() {
        // Without a resume id the save is dropped silently, even after the check passed.
        if (resumeId == 0) {
            return;
        }
        // Field values are the displayed texts as they stand: an end showing "至今" is sent as that
        // label, and an end that was never picked is sent as an empty string.
        ResumeTrainReq resumeTrainReq = new ResumeTrainReq(tvBeginTime.getText().toString(), tvEndTime.getText().toString(),
                tvTrainCourse.getText().toString(), tvTrainSchoolName.getText().toString(), tvDescription.getText().toString());
        if (trainId.isEmpty()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).addResumeTrain(resumeId, resumeTrainReq, new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                @Override
                public void onProcessResult(ResumeBaseResult result) {
                    Intent intent = new Intent();
                    intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", result.getPerfectNum());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }, true));
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyResumeTrain(resumeId, trainId, resumeTrainReq, new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                @Override
                public void onProcessResult(ResumeBaseResult result) {
                    Intent intent = new Intent();
                    intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", result.getPerfectNum());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }, true));
        }
    }

    private void showStartTimeDialog() {
        // The wheel range starts at getMinTimeData. It opens on the shown begin time, parsed with
        // the same format used to write it, or on getDefaultTimeData when no begin time is set.
        SuperWheelDialog startTimeDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_START)
                .setTitleText("开始时间")
                .setMinCalendarTime(getMinTimeData())
                .setCurrentMaxTime()
                .setCurrentTime(tvBeginTime.getText().toString().isEmpty() ? getDefaultTimeData() : TimeUtils.string2Millis(tvBeginTime.getText().toString(), TimeUtils.DEFAULT_SAMPLE_FORMAT))
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData item) {
                        // Writes with DEFAULT_SAMPLE_FORMAT, the format both pickers parse, so the
                        // text can be read back on the next open and as the end picker's lower
                        // bound.
                        tvBeginTime.setText(TimeUtils.millis2String(item.getTimeValue(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
                    }
                })
                .build();
        // Any exception from showing is caught and printed, so a failed show leaves the screen
        // running with no dialog.
        try {
            if (!startTimeDialog.isAdded()) {
                startTimeDialog.show(getSupportFragmentManager(), "startTime_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long getDefaultTimeData() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // clear() zeroes every calendar field, so after setting only the year the result is the
        // first instant of the previous year in the default time zone.
        calendar.clear();
        calendar.set(Calendar.YEAR, year - 1);
        return calendar.getTimeInMillis();
    }

    private long getMinTimeData() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Uses the same clear-then-set-year approach, giving the start of year 1950 as the
        // earliest begin time.
        calendar.set(Calendar.YEAR, 1950);
        return calendar.getTimeInMillis();
    }

    private void showEndTimeDialog() {
        SuperWheelDialog endTimeDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_END)
                .setTitleText("结束时间")
                .setCurrentMaxTime()
                .setMinCalendarTime(TimeUtils.string2Date(tvBeginTime.getText().toString(), TimeUtils.DEFAULT_SAMPLE_FORMAT).getTime())
                .setCurrentTime((tvEndTime.getText().toString().isEmpty() || "至今".equals(tvEndTime.getText().toString()))
                        ? System.currentTimeMillis()
                        : TimeUtils.string2Millis(tvEndTime.getText().toString(), TimeUtils.DEFAULT_SAMPLE_FORMAT), tvEndTime.getText().toString().isEmpty() || "至今".equals(tvEndTime.getText().toString()))
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData item) {
                        // An item named "至今" keeps that label instead of a formatted date, so the
                        // open end survives a trip through the dialog.
                        tvEndTime.setText(item.getTimeName().equals("至今") ? "至今" : TimeUtils.millis2String(item.getTimeValue(), TimeUtils.DEFAULT_SAMPLE_FORMAT));
                    }
                })
                .build();
        if (!endTimeDialog.isAdded()) {
            endTimeDialog.show(getSupportFragmentManager(), "endTime_dialog");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor leaves its field untouched. All three codes read the returned text
        // under the RESULT_CONTENT key.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_TRAIN_SCHOOL:
                tvTrainSchoolName.setText(data.getStringExtra("RESULT_CONTENT"));
                break;
            case REQUEST_CODE_TRAIN_COURSE:
                tvTrainCourse.setText(data.getStringExtra("RESULT_CONTENT"));
                break;
            case REQUEST_CODE_DESCRIPTION:
                tvDescription.setText(data.getStringExtra("RESULT_CONTENT"));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the toolbar icon (through onClick) ask for confirmation
        // before leaving, even when nothing was edited.
        showExitDialog();
    }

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
                        // Finishes without calling setResult, so the caller sees the default
                        // cancelled result and gets no perfect-number.
                        ModifyResumeTrainExpActivity.this.finish();
                    }
                })
                .show();
    }

    private void showDeleteDialog() {
        new SimpleDialog.Builder(this)
                .content("确定删除此培训经历吗")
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
                        // The screen does not close here; deleteTrain closes it only when its
                        // request returns, and for a new entry it does nothing.
                        ModifyResumeTrainExpActivity.this.deleteTrain();
                    }
                })
                .show();
    }

    /**
     * Hides one field's empty hint once that field has text. It never shows the hint again; only
     * the save check does.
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
            // Skips the call when the hint is already gone. Clearing the text back to empty leaves
            // the hint hidden.
            if (!s.toString().isEmpty() && tvEmptyTips.getVisibility() != View.GONE) {
                tvEmptyTips.setVisibility(View.GONE);
            }
        }
    }
}
