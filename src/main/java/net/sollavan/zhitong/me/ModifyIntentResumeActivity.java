/*
 * Lets the user edit the job-intent section of a resume and returns the edited resume to the
 * caller. The resume and its id arrive through the bundle built by newBundle; the intent item
 * fills the work-type checkboxes and the position, area, salary and check-in texts. Position and
 * city are chosen on separate pages whose results go to the presenter, while salary and check-in
 * date come from wheel dialogs that write ids straight into mIntentInfo. The presenter reads the
 * form back through the View getters, and submitModifyAndCallBack ends the screen with the updated
 * resume. A JSON snapshot of the presenter's request, taken in initData, is compared on back to
 * decide whether to warn about unsaved edits.
 */
package net.sollavan.zhitong.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.JobBean;
import net.sollavan.zhitong.data.result.ResumeDetail;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.me.contract.ModifyIntentContract;
import net.sollavan.zhitong.me.presenter.ModifyIntentPresenter;
import net.sollavan.zhitong.register.ExpectedPositionActivity;
import net.sollavan.zhitong.register.ResumePickCityActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

public class ModifyIntentResumeActivity extends BaseActivity implements View.OnClickListener,
        TextWatcher, ModifyIntentContract.View, CompoundButton.OnCheckedChangeListener {

    public static final String BUNDLE_KEY_RESUME_DETAIL = "BUNDLE_KEY_RESUME_DETAIL";
    public static final String BUNDLE_KEY_RESUME_ID = "BUNDLE_KEY_RESUME_ID";

    /**
     * Resume passed in by the caller; submitModifyAndCallBack stores the edited intent in it and
     * returns it as the result.
     */
    private ResumeDetail mDetailItem;
    /**
     * Working copy of the intent, edited in place by the salary and check-in dialogs and read by
     * the value getters.
     */
    private ResumeIntentItem mIntentInfo;

    /**
     * Header "done" button, enabled only while changeTitleSureEnable finds at least one work type
     * plus non-empty area and position.
     */
    private TextView mTitleSure;
    private CheckBox mCheckBoxFull, mCheckBoxPart, mCheckBoxInternship;

    // 对应意向内容
    private TextView mTextViewPosition;
    private TextView mTextViewArea;
    private TextView mTextViewSalary;

    private ModifyIntentContract.Presenter mPresenter;

    /**
     * Positions last returned by the position picker, or built from the stored job codes by
     * configExceptResultData; while it is null, getIntentPositionValue falls back to the stored
     * job code.
     */
    private ArrayList<JobBean> mExpectedPositionData;
    // 初始意向数据的 JSON，用于判断是否有未保存的修改
    private String jsonTemp;

    private TextView mTextViewCheckInDate;
    private int resumeId;

    /**
     * The int is autoboxed to an Integer by putSerializable; handleIntent reads it back with
     * getInt, which gives 0 if the key is missing.
     */
    public static Bundle newBundle(ResumeDetail detailItem, int resumeId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_RESUME_DETAIL, detailItem);
        bundle.putSerializable(BUNDLE_KEY_RESUME_ID, resumeId);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            mDetailItem = (ResumeDetail) bundle.getSerializable(BUNDLE_KEY_RESUME_DETAIL);
            resumeId = bundle.getInt(BUNDLE_KEY_RESUME_ID);
            // mIntentInfo stays null when the bundle has no resume; initData then replaces it with
            // an empty item.
            if (mDetailItem != null) {
                mIntentInfo = mDetailItem.getIntentInfoVo();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_intent_modify;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // A resume without intent info starts from an empty one, which the pickers fill in.
        if (mIntentInfo == null) mIntentInfo = new ResumeIntentItem();
        // mPresenter is read on the next line and is only assigned in setPresenter, so it must be
        // set by the time this constructor returns.
        new ModifyIntentPresenter(this,resumeId);
        // Baseline for unsavedDialog: the same serialization of the request is compared again on
        // back, and any difference counts as an unsaved edit.
        jsonTemp = JSONObject.toJSONString(mPresenter.getResumeIntentReq());
    }

    @Override
    public void initView() {

        mCheckBoxFull = findViewById(R.id.resume_intent_Type_FullTime);
        mCheckBoxPart = findViewById(R.id.resume_intent_Type_PartTime);
        mCheckBoxInternship = findViewById(R.id.resume_intent_Type_Internship);

        mTitleSure = findViewById(R.id.head_title_other);

        View intentPosition = findViewById(R.id.resume_intent_Layout_Position);
        View intentArea = findViewById(R.id.resume_intent_Layout_Area);
        View intentSalary = findViewById(R.id.resume_intent_Layout_Salary);
        View intentCheckInDate=findViewById(R.id.resume_intent_Layout_CheckInDate);

        // head title
        TextView headTitle = findViewById(R.id.head_title_content);
        ImageButton headBack = findViewById(R.id.head_title_back);

        mTextViewPosition = findViewById(R.id.resume_intent_TextView_Position);
        mTextViewArea = findViewById(R.id.resume_intent_TextView_Area);
        mTextViewSalary = findViewById(R.id.resume_intent_TextView_Salary);
        mTextViewCheckInDate=findViewById(R.id.resume_intent_TextView_CheckInDate);

        // 初始化状态
        mTitleSure.setText("完成");
        // Disabled by default. configIntentViewData recomputes it only when intent info exists.
        mTitleSure.setEnabled(false);
        headTitle.setText("求职意向");

        // 设置事件监听
        mTitleSure.setOnClickListener(this);
        intentPosition.setOnClickListener(this);
        intentArea.setOnClickListener(this);
        intentSalary.setOnClickListener(this);
        intentCheckInDate.setOnClickListener(this);
        headBack.setOnClickListener(this);

        // Edits to any of these texts, including the salary text, rerun changeTitleSureEnable; the
        // check-in date text has no watcher because it does not affect the button.
        mTextViewPosition.addTextChangedListener(this);
        mTextViewArea.addTextChangedListener(this);
        mTextViewSalary.addTextChangedListener(this);
        mCheckBoxFull.setOnCheckedChangeListener(this);
        mCheckBoxPart.setOnCheckedChangeListener(this);
        mCheckBoxInternship.setOnCheckedChangeListener(this);

        // 配置每一项的内容
        configIntentViewData();
    }

    /**
     * 配置每一项的内容
     */
    private void configIntentViewData() {

        if (mIntentInfo != null) {
              /*获取意向的多选类型*/
            List<Integer> jobTypeArr = mIntentInfo.getJobTypeArr();
            // Codes map to checkboxes as 1 full-time, 2 part-time, 3 internship, matching
            // getJobTypeValue. For example [1, 3] checks full-time and internship, and any other
            // code is ignored.
            for (int type = 0; type < jobTypeArr.size(); type++) {
                if (jobTypeArr.get(type)== 1) {
                    mCheckBoxFull.setChecked(true);
                } else if (jobTypeArr.get(type)  == 2) {
                    mCheckBoxPart.setChecked(true);
                }else if (jobTypeArr.get(type)  == 3) {
                    mCheckBoxInternship.setChecked(true);
                }
            }
            // 填充意向地点
            mTextViewArea.setText(mIntentInfo.getJobLocationStr());
            // 填充意向岗位
            mTextViewPosition.setText(mIntentInfo.getJobNameStr());
            // 填充意向工资
            mTextViewSalary.setText(mIntentInfo.getSalaryStr());
            // 到岗时间
            mTextViewCheckInDate.setText(mIntentInfo.getCheckindateStr());
            // Checking boxes above already triggers onCheckedChanged, but this final call also
            // covers an intent with no types, where no listener fires.
            changeTitleSureEnable();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 完成
            case R.id.head_title_other:

                // The presenter gathers the form through the getters; on success,
                // submitModifyAndCallBack finishes with the result.
                mPresenter.modifyResumeIntentInfo();
                break;

            // 意向职位
            case R.id.resume_intent_Layout_Position:
                // 跳转到期望职位选择页面
                startPickPositionPage();
                break;

            // 意向地点
            case R.id.resume_intent_Layout_Area:
                // 跳转到期望地点选择页面
                startPickCityPage();
                break;

            // 期望薪资
            case R.id.resume_intent_Layout_Salary:
                // 弹出期望薪资选择弹窗
                mPresenter.showSalaryDialog();
                break;

            case R.id.resume_intent_Layout_CheckInDate:
                mPresenter.showWorkTimeDialog();
                break;

            // 返回
            case R.id.head_title_back:
                // Goes through the unsaved-changes check rather than leaving directly.
                unsavedDialog();
                break;

            default:
                break;
        }
    }

    /**
     * 跳转到期望职位选择页面
     */
    private void startPickPositionPage() {

        // Sends the current selection to ExpectedPositionActivity under "key"; the reply comes
        // back in onActivityResult with request code 255.
        Bundle mycenterDataBundle = new Bundle();
        configExceptResultData();
        mycenterDataBundle.putSerializable("key", mExpectedPositionData);

        ActivityUtil.startActivityForResult(this, mycenterDataBundle, 255, ExpectedPositionActivity.class);
    }

    private void configExceptResultData() {

        // Builds the list from stored job codes only once, while no selection exists yet; after a
        // pick, the returned list is sent instead. With no stored codes the list stays null, and
        // null goes into the bundle.
        if (mExpectedPositionData == null && mIntentInfo.getJobCodeList() != null && mIntentInfo.getJobCodeList().size() > 0) {
            mExpectedPositionData = new ArrayList<>();
            for (int t = 0; t < mIntentInfo.getJobCodeList().size(); t++) {
                int jobCode = mIntentInfo.getJobCodeList().get(t);
                mExpectedPositionData.add(JobBean.newInstance(jobCode));
            }
        }

    }

    /**
     * 跳转到选择城市的Activity
     */
    private void startPickCityPage() {
        Bundle ret;
        // A city result the presenter already holds takes priority, so reopening the page shows
        // the last pick; otherwise the page starts from the location ids saved in the intent.
        if (mPresenter.getPickCityResult() != null) {
            ret = ResumePickCityActivity.newBundle(mPresenter.getPickCityResult(), false);
        } else {
            ret = ResumePickCityActivity.newSimpleBundle((ArrayList<Integer>) getJobLocationList(), false);
        }
        // Request code 6 routes the reply to the city branch of onActivityResult.
        ActivityUtil.startActivityForResult(this, ret, 6, ResumePickCityActivity.class);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // The Editable is ignored; the whole enable rule is re-evaluated from the current views.
        changeTitleSureEnable();
    }

    @Override
    public boolean verifyIntentContent() {
        return false;
    }

    /**
     * 动态改变右上角按钮是否可用
     */
    private void changeTitleSureEnable() {
        // Example: part-time checked, area filled but position empty gives false; filling the
        // position makes it true. Salary and check-in date play no part.
        mTitleSure.setEnabled((mCheckBoxFull.isChecked() || mCheckBoxPart.isChecked() || mCheckBoxInternship.isChecked())
                && isNotInputEmpty(mTextViewArea) && isNotInputEmpty(mTextViewPosition));
    }

    /**
     * 判断edittext当中的输入内容是否为空
     *
     * @param view view
     * @return true false
     */
    private boolean isNotInputEmpty(View view) {
        // EditText is a subclass of TextView, so its branch has to be tested first. A null view or
        // one that is not a TextView counts as non-empty.
        if (view != null) {
            if (view instanceof EditText) {
                return !TextUtils.isEmpty(((EditText) view).getEditableText().toString());
            } else if (view instanceof TextView){
                return !TextUtils.isEmpty(((TextView)view).getText());
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 从求职意向页面跳转到意向职位选择页面
        if (resultCode == RESULT_OK) {
            if (requestCode == 255) {
                // Also replaces the list that configExceptResultData and getIntentPositionValue
                // use, so later picks and the submitted codes follow this result.
                mExpectedPositionData = (ArrayList<JobBean>)data.getSerializableExtra("key");
                mPresenter.setIntentPosition(mExpectedPositionData);
            }
            // 求职意向页面跳转到地点选择页面
            else if (requestCode == 6) {
                    // The presenter keeps this list; startPickCityPage reuses it when the city
                    // page is opened again.
                    mPresenter.setPickCityResult((ArrayList<CityData>)data.getSerializableExtra("RESULT_PICK_CITY"));
            }
        }
    }

    @Override
    public void setSubmitError(boolean error) {

    }

    @Override
    public void setPresenter(ModifyIntentContract.Presenter presenter) {
        // Binds immediately after storing, so the presenter is active as soon as it is assigned.
        this.mPresenter = presenter;
        this.mPresenter.bindPresenter();
    }

    @Override
    public List<Integer> getJobTypeValue() {

        // Builds the codes in a fixed order, full-time, part-time, internship; for example,
        // part-time plus internship gives [2, 3].
        List<Integer> jobTypeArr = new ArrayList<>();

        if (mCheckBoxFull.isChecked()) {//全职
            jobTypeArr.add(1);
        }
        if (mCheckBoxPart.isChecked()) {//兼职
            jobTypeArr.add(2);
        }
        if (mCheckBoxInternship.isChecked()) {//实习
            jobTypeArr.add(3);
        }
        return jobTypeArr;
    }

    @Override
    public String getIntentPosition() {
        return mTextViewPosition != null ? mTextViewPosition.getText().toString() : null;
    }

    @Override
    public String getIntentPositionValue() {
        // Joins the selected position ids with commas and removes the trailing comma, so ids 12
        // and 34 give "12,34". An empty selection gives "".
        StringBuilder ret = new StringBuilder();
        if (mExpectedPositionData != null) {
            for (JobBean item : mExpectedPositionData) {
                ret.append(item.id);
                ret.append(",");
            }
            if (ret.length() > 0) {
                ret.deleteCharAt(ret.length() - 1);
            }

            return ret.toString();
        }

        // No picker result yet, so the code stored in the original intent is submitted unchanged.
        return mIntentInfo.getJobCode();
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

        // The id stored here changes when a salary is picked in showSalaryDialog.
        return mIntentInfo.getSalary();
    }

    @Override
    public int getIntentCheckInDate() {
        return mIntentInfo.getCheckindate();
    }

    @Override
    public List<Integer> getJobLocationList() {
        // The same list is cast to ArrayList in startPickCityPage.
        return mIntentInfo.getJobLocationList();
    }

    @Override
    public String getPickLocationValue() {
        return mIntentInfo.getJobLocation();
    }

    @Override
    public void showSalaryDialog() {
        // The current salary id is passed as the wheel's pick id; choosing an item stores its id
        // in mIntentInfo and shows its name with an "(RMB) " prefix.
        SuperWheelDialog dialog = new SuperWheelDialog.Builder()
                .setTitleText("期望月薪")
                .setType(WheelType.OTHER_WORD)
                .SetItemPickId(mIntentInfo.getSalary())
                .setItemListData(mPresenter.getItemListData())
                .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                    @Override
                    public void OnItemDataClick(ItemData data) {
                        mIntentInfo.setSalary(data.getId());
                        mTextViewSalary.setText("(RMB) "+data.getName());
                    }
                })
                .build();


        try {
            // Skips showing when this dialog fragment is already added; any exception from show is
            // printed and otherwise ignored.
            if (!dialog.isAdded()) {
                dialog.show(getSupportFragmentManager(), "salary_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showWorkTimeDialog() {
        // Works like showSalaryDialog, but for the check-in date id and the presenter's work-time
        // list, and with no prefix on the displayed name.
        SuperWheelDialog dialog = new SuperWheelDialog.Builder()
                .setTitleText("到岗时间")
                .setType(WheelType.OTHER_WORD)
                .SetItemPickId(mIntentInfo.getCheckindate())
                .setItemListData(mPresenter.getWorkTimeListData())
                .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                    @Override
                    public void OnItemDataClick(ItemData data) {
                        mIntentInfo.setCheckindate(data.getId());
                        mTextViewCheckInDate.setText(data.getName());
                    }
                })
                .build();
        try {
            if (!dialog.isAdded()) {
                dialog.show(getSupportFragmentManager(), "salary_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setIntentPosition(ArrayList<JobBean> data) {
        // An empty or null list leaves the position text as it was. For names "A" and "B" the
        // builder holds "A,B,", and the substring drops the final comma to give "A,B".
        if (data != null && data.size()>0) {
            StringBuilder jobNames = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                jobNames.append(data.get(i).name);
                jobNames.append(",");
            }
            if (!TextUtils.isEmpty(jobNames.toString())) {
                String jobName = jobNames.toString().substring(0, jobNames.toString().length() - 1);
                mTextViewPosition.setText(jobName);
            }
        }
    }

    @Override
    public void setPickCityResultData(String content) {
        // Setting the text fires the TextWatcher, so the done button is re-evaluated.
        mTextViewArea.setText(content);
    }

    @Override
    public void submitModifyAndCallBack(ResumeIntentItem intentItem, int perfectNumber) {

        Intent intent = new Intent();
        // Writes the submitted intent into the incoming resume so the caller gets the whole
        // updated object, together with the perfect number, under the two extras keys.
        mDetailItem.setIntentInfoVo(intentItem);
        intent.putExtra("BUNDLE_KEY_RESUME_MODIFY_RESULT", mDetailItem);
        intent.putExtra("BUNDLE_KEY_RESUME_PERFECT_NUMBER", perfectNumber);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 未保存修改提醒弹窗
     */
    private void unsavedDialog() {

        // Matching JSON means nothing changed since initData. Otherwise a dialog asks for
        // confirmation, and only its positive button leaves the page.
        if(JSONObject.toJSONString(mPresenter.getResumeIntentReq()).equals(jsonTemp)){
            //没有更改的情况下就直接退出
            onBackPressed();
        }else {
            // 数据发生了更改  弹窗提醒
            new SimpleDialog.Builder(this)
                    .title("您还未保存，确定退出吗？")
                    .titleGravity(Gravity.CENTER)
                    .withPositiveContent("确定",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ModifyIntentResumeActivity.this.onBackPressed();
                        }
                    }).withNegativeContent("取消",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All three checkboxes share this listener, so any check or uncheck recomputes the button
        // state.
        changeTitleSureEnable();
    }
}
