/*
 * Lets the user create or edit one education entry of a resume and sends it to the server. The
 * caller passes a resume id, an entry id (empty for a new entry), an optimize flag and a reason
 * through getBundle, and initData reads them back. onCreate shows the reason and, for an existing
 * entry, loads the resume's education list and fills the form from the matching item. Degree,
 * time, school, speciality and association are picked through a wheel dialog, a two-column year
 * picker and separate input screens, which set degree, beginTime, endTime and the text views. Save
 * checks for empty fields and then adds or modifies the entry, delete removes it, and both return
 * the server's perfect number to the caller and finish.
 */
package net.sollavan.zhitong.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.request.ResumeEduReq;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.ResumeEducationResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.register.ResumeSampleInputActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

public class ModifyResumeEduExpActivity extends BaseActivity {

    /**
     * Made visible only when the loaded resume has more than one education entry, so the single
     * remaining entry cannot be removed from this screen.
     */
    @BindView(R.id.tv_delete_modifyResumeEduExpActivity)
    TextView tvDelete;
    @BindView(R.id.tv_time_modifyResumeEduExpActivity)
    TextView tvTime;
    @BindView(R.id.tv_degree_modifyResumeEduExpActivity)
    TextView tvDegree;
    @BindView(R.id.tv_school_modifyResumeEduExpActivity)
    TextView tvSchool;
    @BindView(R.id.tv_speciality_modifyResumeEduExpActivity)
    TextView tvSpeciality;
    /**
     * Each empty-tip view is made visible by the save check and hidden again by a MyTextWatcher
     * once its field gets text.
     */
    @BindView(R.id.tv_emptyTipsForDegree_modifyResumeEduExpActivity)
    TextView tvEmptyTipsForDegree;
    @BindView(R.id.tv_emptyTipsForTime_modifyResumeEduExpActivity)
    TextView tvEmptyTipsForTime;
    @BindView(R.id.tv_emptyTipsForSchool_modifyResumeEduExpActivity)
    TextView tvEmptyTipsForSchool;
    @BindView(R.id.tv_emptyTipsForSpeciality_modifyResumeEduExpActivity)
    TextView tvEmptyTipsForSpeciality;
    /**
     * 保存
     */
    @BindView(R.id.tv_save_modifyResumeEduExpActivity)
    TextView tvSave;
    /**
     * Hidden until a degree is chosen or loaded. The speciality group is hidden for degree ids up
     * to 2 and shown from 3 up.
     */
    @BindView(R.id.group_school_modifyResumeEduExpActivity)
    Group groupForSchool;
    @BindView(R.id.group_speciality_modifyResumeEduExpActivity)
    Group groupForSpeciality;
    @BindView(R.id.tv_tips_modifyResumeEduExpActivity)
    TextView tvTips;
    @BindView(R.id.tv_associationActivity_modifyResumeEduExpActivity)
    TextView tvAssociationActivity;
    /**
     * Both are read from the bundle in initData, and together they decide whether tvTips shows the
     * reason in onCreate.
     */
    private boolean fromOptimize;
    private String reason;
    /**
     * 学历dialog
     */
    private SuperWheelDialog eductionDialog;
    /**
     * 用户的生日
     */
    private long birthday;
    /**
     * 学历
     */
    private int degree;
    /**
     * 开始时间
     */
    private String beginTime;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * 时间选择弹窗
     */
    private OptionsPickerView optionsPickerBuilder;
    /**
     * 开始时间选择器选中的item
     */
    private int posotionForBeginTimeSelector = 0;

    /**
     * Begin-year column of the time picker, with one string per year from the birthday's year to
     * the current year, filled once by getBeginList.
     */
    private List<String> beginList = new ArrayList<>();
    /**
     * Parallel to beginList: entry i holds the end years for beginList entry i, running from that
     * year to the current year plus five.
     */
    private List<List<String>> endlist = new ArrayList<>();
    /**
     * 简历id
     */
    private int resumeId;
    /**
     * 教育经历id
     */
    private String eduId;
    /**
     * 传递的键
     */
    private static String BUNDLE_RESUME_ID = "resumeId";
    /**
     * Keys shared by getBundle and initData. A missing key falls back to 0, an empty string or
     * false there, so a zero resumeId or empty eduId marks a new entry.
     */
    private static String BUNDLE_EDU_ID = "eduId";
    private static String BUNDLE_FROM = "from";
    private static String BUNDLE_REASON = "reason";
    private static String TAG = "ModifyResumeEduExpActivity";

    /**
     * Request codes that onActivityResult uses to route each input screen's result to its own text
     * view.
     */
    private static final int REQUEST_CODE_COLLEGE = 100;
    private static final int REQUEST_CODE_PROFESSION = 101;
    private static final int REQUEST_CODE_ASSOCIATION = 102;

    /**
     * @param resumeId resume id
     * @param eduId    edu id
     * @return bundle
     */
    public static Bundle getBundle(int resumeId, String eduId, boolean from, String reason) {
        // Packs the arguments under the same keys initData reads; from ends up in fromOptimize and
        // reason is shown in tvTips.
        Bundle mBundle = new Bundle();
        mBundle.putInt(BUNDLE_RESUME_ID, resumeId);
        mBundle.putString(BUNDLE_EDU_ID, eduId);
        mBundle.putBoolean(BUNDLE_FROM, from);
        mBundle.putString(BUNDLE_REASON, reason);
        return mBundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The code below reads fields filled by initData and the bound tvTips, so both must be
        // ready once super.onCreate returns.
        super.onCreate(savedInstanceState);
        setUINoActionBar(false);
        // If the bundle was null, fromOptimize stays false and the short-circuit keeps
        // reason.isEmpty() from running. Otherwise reason is non-null, because getString falls
        // back to an empty string for a missing or null value.
        if (fromOptimize && !reason.isEmpty()) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(reason);
        } else {
            tvTips.setVisibility(View.GONE);
        }
        // Fills the form when editing an existing entry; for a new entry it only hides the delete
        // button.
        loadEduData();
    }

    private void loadEduData() {
        // Editing needs both a resume id and an entry id. Without them the screen is for a new
        // entry, and delete is hidden.
        if (resumeId != 0 && !eduId.isEmpty()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeEdu(resumeId, new SimpleCallBack<>(this, new ProcessCallBack<ResumeEducationResult>() {
                @Override
                public void onProcessResult(ResumeEducationResult result) {
                    // A null or empty list leaves the form blank and hides delete.
                    if (result.getEducationInfo() == null || result.getEducationInfo().size() == 0) {
                        tvDelete.setVisibility(View.GONE);
                    } else {
                        // With one entry left, delete stays hidden; with two or more, it is
                        // offered.
                        if (result.getEducationInfo().size() > 1) {
                            tvDelete.setVisibility(View.VISIBLE);
                        } else {
                            tvDelete.setVisibility(View.GONE);
                        }
                        for (ResumeEducationResult.EducationInfoDTO eduInfo : result.getEducationInfo()) {
                            // Entry ids arrive as numbers and are compared as strings against
                            // eduId. Entries that don't match are skipped, and if none match, the
                            // form stays empty.
                            if (eduId.equals(String.valueOf(eduInfo.getId()))) {
                                degree = eduInfo.getDegree();
                                tvDegree.setText(eduInfo.getDegreeStr());
                                beginTime = eduInfo.getBegin();
                                // An empty end is stored as the 至今 label rather than as empty, and
                                // save later sends endTime as it stands.
                                endTime = eduInfo.getEnd().isEmpty() ? "至今" : eduInfo.getEnd();
                                tvTime.setText(String.format("%s-%s", eduInfo.getBegin(), eduInfo.getEnd().isEmpty() ? "至今" : eduInfo.getEnd()));
                                tvSchool.setText(eduInfo.getSchoolName());
                                tvSpeciality.setText(eduInfo.getSpeciality());
                                tvAssociationActivity.setText(eduInfo.getAssociationActivity());
                                groupForSchool.setVisibility(View.VISIBLE);
                                // Same rule as the degree dialog: ids up to 2 hide the speciality
                                // row and its tip, so the save check won't require a speciality.
                                if (degree <= 2) {
                                    groupForSpeciality.setVisibility(View.GONE);
                                    //            不填专业不提示错误
                                    tvEmptyTipsForSpeciality.setVisibility(View.GONE);
                                } else {
                                    groupForSpeciality.setVisibility(View.VISIBLE);
                                }
                                // Stops at the first matching entry.
                                break;
                            }
                        }
                    }
                }
            }));
        } else {
            tvDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the resume's basic info to get the birthday, which getBeginList uses as the first
     * begin year. When show is true, the time picker opens once the reply arrives.
     */
    public void loadBasicInfo(boolean show) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeBasicInfo(resumeId, new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
            @Override
            public void onProcessResult(ResumeBaseResult result) {
                birthday = result.getBasicInfo().getBirthday();
                Calendar birth = Calendar.getInstance();
                birth.setTimeInMillis(birthday);
                if (show) {
                    initEducationDialog();
                }
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_resume_edu_exp;
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            resumeId = bundle.getInt(BUNDLE_RESUME_ID, 0);
            eduId = bundle.getString(BUNDLE_EDU_ID, "");
            fromOptimize = bundle.getBoolean(BUNDLE_FROM, false);
            reason = bundle.getString(BUNDLE_REASON, "");
        }
    }

    @Override
    public void initView() {
        // Each watcher hides the matching empty tip as soon as its field holds text. The
        // association field has no tip and no watcher.
        tvDegree.addTextChangedListener(new MyTextWatcher(tvEmptyTipsForDegree));
        tvTime.addTextChangedListener(new MyTextWatcher(tvEmptyTipsForTime));
        tvSchool.addTextChangedListener(new MyTextWatcher(tvEmptyTipsForSchool));
        tvSpeciality.addTextChangedListener(new MyTextWatcher(tvEmptyTipsForSpeciality));
    }

    @OnClick({R.id.tv_delete_modifyResumeEduExpActivity, R.id.tv_save_modifyResumeEduExpActivity,
            R.id.view_touchAreaForDegree_modifyResumeEduExpActivity,
            R.id.view_touchAreaForTime_modifyResumeEduExpActivity,
            R.id.view_touchAreaForSchool_modifyResumeEduExpActivity,
            R.id.view_touchAreaForSpeciality_modifyResumeEduExpActivity,
            R.id.view_touchAreaForAssociationActivity_modifyResumeEduExpActivity,
            R.id.iv_back_modifyResumeEduExpActivity})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_modifyResumeEduExpActivity:
                onBackPressed();
                break;
            case R.id.tv_delete_modifyResumeEduExpActivity:
//                1.删除
                showDeleteDialog();
                break;
            case R.id.tv_save_modifyResumeEduExpActivity:
//                只做空值检验，学历id大于等于3时才校验专业
                boolean isError = false;
                if (tvDegree.getText().toString().isEmpty()) {
                    tvEmptyTipsForDegree.setVisibility(View.VISIBLE);
                    isError = true;
                }
                if (tvTime.getText().toString().isEmpty()) {
                    tvEmptyTipsForTime.setVisibility(View.VISIBLE);
                    isError = true;
                }
                if (tvSchool.getText().toString().isEmpty()) {
                    tvEmptyTipsForSchool.setVisibility(View.VISIBLE);
                    isError = true;
                }
                // degree is 0 until one is chosen, so speciality isn't checked then; the degree
                // check above has already failed in that case.
                if (degree >= 3 && tvSpeciality.getText().toString().isEmpty()) {
                    tvEmptyTipsForSpeciality.setVisibility(View.VISIBLE);
                    isError = true;
                }
//                保存到网络
                if (!isError) {
                    save();
                }
                break;
            case R.id.view_touchAreaForDegree_modifyResumeEduExpActivity:
//                2. 选择学历
                showDegreeSelector();
                break;
            case R.id.view_touchAreaForTime_modifyResumeEduExpActivity:
//                3. 选择时间
                if (tvDegree.getText().toString().isEmpty()) {
                    showToastTips("请先选择学历");
                } else {
                    // A birthday of 0 means basic info hasn't been loaded yet. loadBasicInfo(true)
                    // fetches it and opens the picker afterwards, because the begin years start at
                    // the birth year.
                    if (birthday == 0) {
                        loadBasicInfo(true);
                    } else {
                        initEducationDialog();
                    }
                }
                break;
            case R.id.view_touchAreaForSchool_modifyResumeEduExpActivity:
//                4. 输入学校
                ActivityUtil.startActivityForResult(this, ResumeSampleInputActivity.newBundle(ResumeSampleInputActivity.InputType.COLLEGE_NAME, tvSchool.getText().toString().isEmpty() ? "" : tvSchool.getText().toString()), REQUEST_CODE_COLLEGE, ResumeSampleInputActivity.class);
                break;
            case R.id.view_touchAreaForSpeciality_modifyResumeEduExpActivity:
//                5. 输入专业
                ActivityUtil.startActivityForResult(this, ResumeSampleInputActivity.newBundle(ResumeSampleInputActivity.InputType.PROFESSION, tvSpeciality.getText().toString().isEmpty() ? "" : tvSpeciality.getText().toString()), REQUEST_CODE_PROFESSION, ResumeSampleInputActivity.class);
                break;
            case R.id.view_touchAreaForAssociationActivity_modifyResumeEduExpActivity:
//                6. 输入社团
                ActivityUtil.startActivityForResult(this, ModifyPlusActivity.getBundle(105, tvAssociationActivity.getText().toString()), REQUEST_CODE_ASSOCIATION, ModifyPlusActivity.class);
                break;
            default:
                break;
        }
    }

    private void delete() {
        // Only an existing entry, with a nonzero resume id and a non-empty eduId, is deleted;
        // otherwise nothing happens.
        if (resumeId != 0) {
            if (!eduId.isEmpty()) {
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).deleteResumeEdu(resumeId, eduId, new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                    @Override
                    public void onProcessResult(ResumeBaseResult result) {
                        // The caller receives the updated perfect number under
                        // BUNDLE_KEY_RESUME_PERFECT_NUMBER with RESULT_OK; both save paths send
                        // the same result.
                        Intent intent = new Intent();
                        intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", result.getPerfectNum());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }));
            }
        }
    }

    private void save() {
        // With a zero resume id nothing is sent. The request carries beginTime and endTime as set
        // by the picker or the loaded entry, plus the school and speciality text; speciality is
        // sent even when its row is hidden.
        if (resumeId != 0) {
            ResumeEduReq resumeEduReq = new ResumeEduReq(beginTime, endTime, tvSchool.getText().toString(), tvSpeciality.getText().toString(), degree);
            // Association text is attached only when it has non-blank content; otherwise the
            // request leaves it unset.
            if (!tvAssociationActivity.getText().toString().trim().isEmpty()) {
                resumeEduReq.setAssociationActivity(tvAssociationActivity.getText().toString());
            }
            // An empty eduId means the screen was opened for a new entry, so the entry is added;
            // otherwise the entry with that id is modified.
            if (eduId.isEmpty()) {
                // create
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).addResumeEdu(resumeId, resumeEduReq, new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                    @Override
                    public void onProcessResult(ResumeBaseResult result) {
                        Intent intent = new Intent();
                        intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", result.getPerfectNum());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }));
            } else {
                // update
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyResumeEdu(resumeId, eduId, resumeEduReq, new SimpleCallBack<>(this, new ProcessCallBack<ResumeBaseResult>() {
                    @Override
                    public void onProcessResult(ResumeBaseResult result) {
                        Intent intent = new Intent();
                        intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", result.getPerfectNum());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }));
            }
        }
    }

    /**
     * 学历list
     */
    private List<ItemData> degreeList;

    public void showDegreeSelector() {
        // The degree list is fetched once and cached, and later calls go straight to the dialog.
        if (degreeList == null || degreeList.size() <= 0) {
            showLoadDialog();
            OtherDataRepository.getOtherData(new OtherDataRepository.OtherDataCallBack<BaseResult<OtherResult>>() {
                @Override
                public void loadFailed(String message) {
                    showToastTips(message);
                }

                @Override
                public void loadSuccess(BaseResult<OtherResult> result) {
                    // On a null result or null data the dialog does not open, and the list stays
                    // empty, so the next tap fetches again.
                    if (result != null && result.getData() != null) {
                        OtherResult otherResult = result.getData();
                        degreeList = otherResult.getDegree();
                        showDegreeDialog();
                    }
                }

                @Override
                public void loadComplete() {
                    // Closes the loading dialog shown before the request.
                    dismissLoadDialog();
                }
            });
        } else {
            showDegreeDialog();
        }
    }

    public void showDegreeDialog() {
        // The dialog is built once with the degreeList present at that time, and later calls reuse
        // it.
        if (eductionDialog == null) {
            eductionDialog = new SuperWheelDialog.Builder()
                    .setType(WheelType.OTHER_WORD)
                    .setTitleText("选择学历")
                    .SetItemPickId(4)
                    .setItemListData(degreeList)
                    .setTextSelectColor(getResources().getColor(R.color.color_0052ff))
                    .setTextNormalColor(getResources().getColor(R.color.color_93989E))
                    .setTextSize(16)
                    .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                        @Override
                        public void OnItemDataClick(ItemData item) {
                            // The picked item's id becomes degree, which drives the speciality
                            // rule, the save check, the request and the time picker's default end
                            // offset.
                            degree = item.getId();
                            tvDegree.setText(item.getName());
                            if (groupForSchool.getVisibility() != View.VISIBLE) {
                                groupForSchool.setVisibility(View.VISIBLE);
                            }
                            if (item.getId() <= 2) {
                                groupForSpeciality.setVisibility(View.GONE);
                                //            不填专业不提示错误
                                tvEmptyTipsForSpeciality.setVisibility(View.GONE);
                            } else {
                                groupForSpeciality.setVisibility(View.VISIBLE);
                            }
                        }
                    })
                    .build();
        }
        try {
            // isAdded keeps the same dialog fragment from being shown twice. An exception from
            // show is only printed, so in that case the dialog just does not appear.
            if (!eductionDialog.isAdded()) {
                eductionDialog.show(getSupportFragmentManager(), "eduction_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择时间
     */
    private void initEducationDialog() {
        // Reopening keeps the last begin row and resets the end column to offset 4 for degree 5,
        // or 3 otherwise. Each end list starts at its begin year, so offset 3 picks the begin year
        // plus 3.
        if (optionsPickerBuilder != null) {
            optionsPickerBuilder.setSelectOptions(posotionForBeginTimeSelector, degree == 5 ? 4 : 3);
            optionsPickerBuilder.show();
        } else {
            optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Both values come from the same begin row, so endTime is never earlier than
                    // beginTime.
                    beginTime = beginList.get(options1);
                    endTime = endlist.get(options1).get(options2);
                    tvTime.setText(String.format("%s-%s", beginList.get(options1), endlist.get(options1).get(options2)));
                }
            }).setLayoutRes(R.layout.dialog_education_time, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tvSure = (TextView) v.findViewById(R.id.tv_sure_educationTimeDialog);
                    TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel_educationTimeDialog);
                    tvSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData delivers the current selection to onOptionsSelect above.
                            // Cancel only dismisses, leaving beginTime and endTime unchanged.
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
//                    联动显示
                    if (posotionForBeginTimeSelector != options1) {
                        posotionForBeginTimeSelector = options1;
                        optionsPickerBuilder.setSelectOptions(options1, degree == 5 ? 4 : 3);
                    }
                }
            }).isDialog(false).setOutSideCancelable(false).setDividerColor(getResources().getColor(R.color.color_7996F9))
                    .setTextColorCenter(getResources().getColor(R.color.color_0052ff)).setContentTextSize(16)
                    .build();
            // getBeginList fills beginList and endlist on its first call and needs birthday to be
            // set by then; the third column is left empty.
            optionsPickerBuilder.setPicker(getBeginList(), endlist, null);
            // The begin column starts at index 19, or at the last year when there are fewer than
            // 20 years. Example: for birth year B and current year B+24, beginList has 25 entries,
            // so the picker starts at B+19 with end B+22, or B+23 for degree 5.
            posotionForBeginTimeSelector = beginList.size() < 20 ? beginList.size() - 1 : 19;
            optionsPickerBuilder.setSelectOptions(posotionForBeginTimeSelector, degree == 5 ? 4 : 3);
            optionsPickerBuilder.show();
        }
    }

    private List<String> getBeginList() {
        // Built once, so later calls return the cached lists even if birthday changes.
        if (beginList.size() == 0) {
            Calendar calendar = Calendar.getInstance();
            int last = calendar.get(Calendar.YEAR);
            calendar.setTimeInMillis(birthday);
            int first = calendar.get(Calendar.YEAR);
            // Adds one entry per year from the birth year to the current year inclusive; birth
            // year B and current year B+24 give 25 begin years, each with its own end list.
            for (int i = 0; i < last - first + 1; i++) {
                beginList.add(String.valueOf(first + i));
                endlist.add(getEndList(String.valueOf(first + i)));
            }
        }
        return beginList;
    }

    private List<String> getEndList(String from) {
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // End years run from the begin year to five years past the current year, inclusive.
        // Example: for current year C, begin year C-3 gives C-3 through C+5, nine entries, and
        // index 3 is C.
        int to = calendar.get(Calendar.YEAR) + 5;
        int fromInt = Integer.valueOf(from);
        for (int i = 0; i < to - fromInt + 1; i++) {
            list.add(String.valueOf(fromInt + i));
        }
        return list;
    }

    /**
     * 输入页返回监听，仅处理result为RESULT_OK的返回
     *
     * @param requestCode 请求码
     * @param resultCode  应答码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and data is assumed non-null in that case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_COLLEGE:
//                    学校
                    tvSchool.setText(data.getStringExtra("BUNDLE_KEY_RESULT"));
                    break;
                case REQUEST_CODE_PROFESSION:
//                    专业
                    tvSpeciality.setText(data.getStringExtra("BUNDLE_KEY_RESULT"));
                    break;
                case REQUEST_CODE_ASSOCIATION:
                    //                    社团
                    Log.e(TAG, "onActivityResult: " + data.getStringExtra("BUNDLE_KEY_RESULT"));
                    // Association text is read from RESULT_CONTENT, and the case then falls into
                    // default, which does nothing.
                    tvAssociationActivity.setText(data.getStringExtra("RESULT_CONTENT"));
                default:
                    break;
            }
        }
    }

    /**
     * 监听返回按钮，显示弹窗
     */
    @Override
    public void onBackPressed() {
        // Back, whether from the system or the back icon, asks for confirmation instead of leaving
        // at once.
        showExitDialog();
    }

    /**
     * 退出弹窗提示
     */
    private void showExitDialog() {
        // Confirming finishes without setting a result, so unsaved edits are dropped and the
        // caller gets no perfect number.
        SimpleDialog.Builder builder = new SimpleDialog.Builder(this).content("现在退出，将失去编辑的内容, 是否确定退出").contentGravity(Gravity.CENTER).contentColor(ResourceUtils.getColor(R.color.text_color_333333)).withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).withPositiveContent("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        builder.show();
    }

    private void showDeleteDialog() {
        // delete runs only after the user confirms; it then sends the request and finishes once
        // the server replies.
        SimpleDialog.Builder builder = new SimpleDialog.Builder(this).content("确定删除此教育经历吗").contentGravity(Gravity.CENTER).contentColor(ResourceUtils.getColor(R.color.text_color_333333)).withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).withPositiveContent("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                delete();
            }
        });

        builder.show();
    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }

    /**
     * Watches one field and hides its empty tip once the field holds text. Clearing the text never
     * shows the tip again; only the save check does that.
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
            // The visibility check skips setting GONE when the tip is already hidden.
            if (!s.toString().isEmpty() && tvEmptyTips.getVisibility() != View.GONE) {
                tvEmptyTips.setVisibility(View.GONE);
            }
        }
    }

}
