/*
 * Lets a job seeker add, edit or delete one job-intention entry: job type, work locations,
 * position names, expected salary and start date. handleIntent reads the launch extras into
 * fields. initData uses intentId from those fields to create the presenter, and initView uses them
 * to set the title and delete button and to prefill values. Clicks open pickers, and each picker
 * writes both display text and ids. The presenter reads the ids back through the getters, and
 * submitSuccess or deleteSuccess set RESULT_OK, notify the shared intent observable and close the
 * screen.
 */
package net.sollavan.zhitong.position;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.Common;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.dialog.CitySelectionPop;
import net.sollavan.zhitong.dialog.JobTypeSelectionPop;
import net.sollavan.zhitong.position.Presenter.IntentionDetailsPresenter;
import net.sollavan.zhitong.position.contract.IntentionDetailsContract;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

import org.apache.commons.lang3.StringUtils;

/**
 * 求职意向详情
 */

public class IntentionDetailsActivity extends BaseActivity implements IntentionDetailsContract.View {
    /**
     * Private, so callers set it only through newBundle(String, boolean, String); handleIntent
     * shows its text as a banner, hidden when empty.
     */
    private static final String BUNDLE_KEY_TIPS = "BUNDLE_KEY_TIPS";
    //传递进来的intentId
    public static final String BUNDLE_KEY_INTENT_ID = "BUNDLE_KEY_INTENT_ID";
    //传递进来的意向数量
    public static final String BUNDLE_KEY_INTENT_NUM = "BUNDLE_KEY_INTENT_NUM";
    //传递进来的求职意向对象
    public static final String BUNDLE_KEY_INTENT_INFO = "BUNDLE_KEY_INTENT_INFO";
    //是否是编辑简历的入口
    public static final String BUNDLE_KEY_IS_RESUME = "BUNDLE_KEY_IS_RESUME";
    //当前来自哪里
    public static final String BUNDLE_KEY_FROM = "BUNDLE_KEY_FROM";
    public static final int REQUEST_CODE_INTENTION = 1;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.title2)
    TextView mTvTitle2;
    @BindView(R.id.del_intent)
    TextView mTvDelIntent;
    @BindView(R.id.jobType_1)
    TextView mTextViewJobType1;
    @BindView(R.id.jobType_2)
    TextView mTextViewJobType2;
    @BindView(R.id.jobType_3)
    TextView mTextViewJobType3;
    @BindView(R.id.pop)
    View mViewPop;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_job_type)
    TextView mTvJobType;
    @BindView(R.id.tv_salary)
    TextView mTvSalary;
    @BindView(R.id.tv_tips_intentionDetailsActivity)
    TextView tvTips;
    @BindView(R.id.tv_emptyTipsForLocation_intentionDetailsActivity)
    TextView tvEmptyTipsForLocations;
    @BindView(R.id.tv_emptyTipsForPosName_intentionDetailsActivity)
    TextView tvEmptyTipsForPosName;
    @BindView(R.id.tv_emptyTipsForSalary_intentionDetailsActivity)
    TextView tvEmptyTipsForSalary;

    @BindView(R.id.ll_checkindate_layout)
    LinearLayout mLlCheckindate;
    @BindView(R.id.ll_checkindate_line_layout)
    View mLineCheckindate;
    @BindView(R.id.tv_checkindate)
    TextView mTvCheckindate;

    private IntentionDetailsContract.Presenter mPresenter;
    private JobTypeSelectionPop mJobTypeSelectionPop;
    /**
     * Selected job type values 1 to 3; a tap on a type button always leaves exactly one.
     */
    private Set<Integer> mJobType = Sets.newHashSet();
    private List<Integer> mJobLocationList = Lists.newArrayList();
    private List<Integer> mJobCode = Lists.newArrayList();

    /**
     * salary and checkindate hold ids of the chosen wheel items and stay 0 until an item is loaded
     * or a pick is made.
     */
    private int salary;
    private int checkindate;
    private String intentId;
    private int intentNum;
    private String tips;
    /**
     * Returned by isEdiResume; false unless BUNDLE_KEY_IS_RESUME is set.
     */
    private boolean isEdiResume;
    private ResumeIntentItem mResumeIntentItem;
    /**
     * Source tag from gotoActivity; when it is set, save and quit clicks write behavior logs.
     */
    private String from;

    /**
     * Passes only a source tag, and handleIntent returns as soon as that tag is non-empty. The
     * screen therefore opens in add mode, with the delete button hidden and job type 1
     * preselected.
     */
    public static void gotoActivity(Context context, String from) {
        context.startActivity(new Intent(context, IntentionDetailsActivity.class)
                .putExtra(BUNDLE_KEY_FROM, from)
        );
    }

    /**
     * Extras for opening by id; isResume is returned to the presenter through isEdiResume.
     */
    public static Bundle newBundle(String intentId, boolean isResume, String tips) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_INTENT_ID, intentId);
        bundle.putBoolean(BUNDLE_KEY_IS_RESUME, isResume);
        bundle.putString(BUNDLE_KEY_TIPS, tips);
        return bundle;
    }

    /**
     * Extras for editing a passed item: the item's id becomes intentId, and intentNum shows the
     * delete button only when it is above 1. isResume is not set here, so it reads as false.
     */
    public static Bundle newBundle(ResumeIntentItem resumeIntentItem, int intentNum) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_INTENT_INFO, resumeIntentItem);
        bundle.putInt(BUNDLE_KEY_INTENT_NUM, intentNum);
        return bundle;
    }

    public static Bundle newBundle(ResumeIntentItem resumeIntentItem, int intentNum, boolean isResume) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_INTENT_INFO, resumeIntentItem);
        bundle.putInt(BUNDLE_KEY_INTENT_NUM, intentNum);
        bundle.putBoolean(BUNDLE_KEY_IS_RESUME, isResume);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle intent) {
        super.handleIntent(intent);
        if (intent != null) {
            // A non-empty source tag ends reading early, so the item, id, count and resume flag
            // all keep their defaults.
            if (!intent.getString(BUNDLE_KEY_FROM, "").isEmpty()) {
                from = intent.getString(BUNDLE_KEY_FROM, "");
                return;
            }
            mResumeIntentItem = (ResumeIntentItem) intent.getSerializable(BUNDLE_KEY_INTENT_INFO);
            if (mResumeIntentItem != null) {
                intentId = mResumeIntentItem.getId();
            }
            // The item's id is taken first, and an explicit id string overrides it. A missing
            // count reads as 0, which hides the delete button.
            if (intent.getString(BUNDLE_KEY_INTENT_ID) != null) {
                intentId = intent.getString(BUNDLE_KEY_INTENT_ID);
                tips = intent.getString(BUNDLE_KEY_TIPS, "");
                tvTips.setText(tips);
                tvTips.setVisibility(tips.isEmpty() ? View.GONE : View.VISIBLE);
            }
            intentNum = intent.getInt(BUNDLE_KEY_INTENT_NUM);
            isEdiResume = intent.getBoolean(BUNDLE_KEY_IS_RESUME, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intention_details;
    }

    @Override
    public void initData(Bundle bundle) {
        // The instance is not kept here; mPresenter is assigned only in setPresenter.
        new IntentionDetailsPresenter(this, intentId);
    }

    @Override
    public void initView() {
        mTvTitle.getPaint().setFakeBoldText(true);
        mTvTitle2.getPaint().setFakeBoldText(true);
        // A non-empty id means an existing intention is being edited; a null or empty id means a
        // new one.
        if (intentId != null && !intentId.isEmpty())
            mTvTitle.setText("编辑求职意向");
        else
            mTvTitle.setText("添加求职意向");
        //删除按钮是否显示
        mTvDelIntent.setVisibility(intentNum > 1 ? View.VISIBLE : View.GONE);
        initIntentInfo();
        //添加文本监听
        mTvAddress.addTextChangedListener(new MyTextWatcher(tvEmptyTipsForLocations));
        mTvJobType.addTextChangedListener(new MyTextWatcher(tvEmptyTipsForPosName));
        mTvSalary.addTextChangedListener(new MyTextWatcher(tvEmptyTipsForSalary));
    }

    /**
     * Copies a passed item into both the visible text and the id fields used for saving. Without
     * an item, only job type 1 is selected, the texts stay empty and the ids stay 0.
     */
    private void initIntentInfo() {
        if (mResumeIntentItem != null) {
            //岗位类型
            mJobType.addAll(mResumeIntentItem.getJobTypeArr());
            setJobType();
            //地址
            if (mResumeIntentItem.getJobLocationStr3() != null) {
                int size = mResumeIntentItem.getJobLocationStr3().size();
                String address = "";
                for (int i = 0; i < size; i++) {
                    ResumeIntentItem.LocationBean locationBean = mResumeIntentItem.getJobLocationStr3().get(i);
                    if (!locationBean.getTown().isEmpty())
                        address += String.format("%s-%s", locationBean.getCity(), locationBean.getTown());
                    else
                        address += locationBean.getCity();
                    if (i != size - 1)
                        address += ",";
                }
                mTvAddress.setText(address);
            } else {
                mTvAddress.setText(mResumeIntentItem.getJobLocationStr2());
            }
            //岗位名称
            mTvJobType.setText(mResumeIntentItem.getJobCodeStr());
            //薪资
            mTvSalary.setText(mResumeIntentItem.getSalaryStr());

            //到岗时间
            if (StringUtils.isNotEmpty(mResumeIntentItem.getCheckindateStr())) {
                mTvCheckindate.setText(mResumeIntentItem.getCheckindateStr());
                mTvCheckindate.setTextColor(ResourceUtils.getColor(R.color.color_141517));
            }

            mTvAddress.setTextColor(ResourceUtils.getColor(R.color.color_141517));
            mTvJobType.setTextColor(ResourceUtils.getColor(R.color.color_141517));
            mTvSalary.setTextColor(ResourceUtils.getColor(R.color.color_141517));

            // Text and ids are filled separately. verification checks the location and position id
            // lists, not their text, so both must be filled.
            mJobLocationList.addAll(mResumeIntentItem.getJobLocationListV2());
            mJobCode.addAll(mResumeIntentItem.getJobCodeList());
            salary = mResumeIntentItem.getSalary();
            checkindate = mResumeIntentItem.getCheckindate();
        } else {
            mJobType.add(1);
            setJobType();
        }
    }

    @Override
    public void setPresenter(IntentionDetailsContract.Presenter presenter) {
        mPresenter = presenter;
        // bindPresenter runs as soon as the presenter is attached.
        mPresenter.bindPresenter();
    }

    @OnClick({R.id.iv_bock, R.id.jobType_1, R.id.jobType_2, R.id.jobType_3, R.id.ll_address_layout, R.id.ll_job_type, R.id.ll_salary_layout,R.id.del_intent, R.id.save_intention,R.id.ll_checkindate_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bock:
                onBackPressed();
                break;
            case R.id.jobType_1:
                checkJobType(1);
                break;
            case R.id.jobType_2:
                checkJobType(2);
                break;
            case R.id.jobType_3:
                checkJobType(3);
                break;
            case R.id.ll_address_layout:
                // The current location ids are passed so the area screen can start from them; the
                // result comes back to onActivityResult under REQUEST_CODE_intentArea.
                IntentAreaActivity.goActivityForResult(
                        this,
                        mJobLocationList,
                        REQUEST_CODE_intentArea
                );
                break;
            case R.id.ll_job_type:
                mPresenter.getAllPositionData();
                break;
            case R.id.ll_salary_layout:
                // true asks the presenter for the salary picker; the start-date row below passes
                // false.
                mPresenter.showOtherDialog(true);
                break;
            case R.id.del_intent:
                showDelDialog();
                break;
            case R.id.save_intention:
                // The behavior log is written whatever the verification result, and only when a
                // source tag was passed.
                verification();
                if(from!=null && !from.isEmpty()){
                    LogUtil.takeBehaviorLog("per:app:homePage:PerfectResumeOK","from:",from);
                }
                break;
            case R.id.ll_checkindate_layout:
                mPresenter.showOtherDialog(false);
                break;
            default:
                break;
        }
    }

    /**
     * The presenter is asked to delete only from the positive button; cancel just closes the
     * dialog.
     */
    private void showDelDialog() {
        new SimpleDialog.Builder(getContext())
                .title("确定删除这条求职意向吗？")
                .contentGravity(Gravity.CENTER)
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
                        mPresenter.delResumeIntentV2();
                    }
                })
                .build()
                .show();
    }

    /**
     * Clearing first keeps the choice single: tapping the second button leaves {2}.
     */
    private void checkJobType(int pos) {
        mJobType.clear();
        mJobType.add(pos);
        setJobType();
    }

    /**
     * Each button's selected state mirrors set membership, so a loaded value outside 1 to 3
     * selects no button.
     */
    private void setJobType() {
        mTextViewJobType1.setSelected(mJobType.contains(1));
        mTextViewJobType2.setSelected(mJobType.contains(2));
        mTextViewJobType3.setSelected(mJobType.contains(3));
    }

    @Override
    public void showJobTypePop() {
        // The pop is built once and reused for later taps, keeping the same listener.
        if (mJobTypeSelectionPop == null) {
            JobTypeSelectionPop.Builder builder = new JobTypeSelectionPop.Builder();
            builder.setJobListBeans(mPresenter.getJobListBeans())
                    .setMax(1)
                    .setSelect(false);
            mJobTypeSelectionPop = new JobTypeSelectionPop(this, builder);
            mJobTypeSelectionPop.setListener(jobList -> {
                mJobCode.clear();
                // Lists.transform returns a lazy view, so mJobCode is filled while
                // StringUtils.join iterates over it. The join walks the view once, so each id is
                // added once. Example: choosing job "X" with id 7 leaves mJobCode as [7] and shows
                // "X".
                List<String> jobName = Lists.transform(jobList, jobBean -> {
                    mJobCode.add(jobBean.id);
                    return jobBean.name;
                });
                mTvJobType.setText(StringUtils.join(jobName, ","));
                mTvJobType.setTextColor(ResourceUtils.getColor(R.color.color_141517));
            });
        }

        // The current codes are handed over before each show, so the pop reflects the latest
        // choice, including one loaded from the item.
        mJobTypeSelectionPop.setJobBeans(Sets.newHashSet(mJobCode));

        mJobTypeSelectionPop.show(mViewPop);
    }

    @Override
    public void showFilterAddressPop() {
        // Unlike the job pop, a new city pop is built each time, seeded with the current location
        // ids.
        CitySelectionPop.Builder builder = new CitySelectionPop.Builder();
        builder.setAllCityData(mPresenter.getAllCityData(), mPresenter.getHotCityData())
                .setSelect(mJobLocationList);
        CitySelectionPop pop = new CitySelectionPop(this, builder);
        pop.setListener(new CitySelectionPop.OnClickListener() {
            @Override
            public boolean onSubmit(List<CityData> data) {
                // An empty choice gets a toast and false, and leaves the ids and text untouched.
                // Otherwise the chosen ids and names replace the old ones in the order received.
                if (data.size() == 0) {
                    ToastUtil.bigShow("请先选择城市~");
                    return false;
                }
                List<String> cityName = Lists.newArrayList();
                mJobLocationList.clear();
                for (CityData cityData : data) {
                    mJobLocationList.add(cityData.getId());
                    cityName.add(cityData.getName());
                }
                mTvAddress.setText(StringUtils.join(cityName, ","));
                mTvAddress.setTextColor(ResourceUtils.getColor(R.color.color_141517));
                return true;
            }

            @Override
            public boolean onLocation() {
                return false;
            }
        });
        pop.show(mViewPop);
    }

    @Override
    public void showSalaryDialog() {
        // The wheel starts at the current salary id. A pick stores the item's id for saving and
        // its name for display.
        final SuperWheelDialog dialog = new SuperWheelDialog.Builder()
                .setTitleText("期望薪资")
                .setType(WheelType.OTHER_WORD)
                .SetItemPickId(salary)
                .setItemListData(mPresenter.getItemListData())
                .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                    @Override
                    public void OnItemDataClick(ItemData data) {
                        salary = data.getId();
                        mTvSalary.setText(data.getName());
                        mTvSalary.setTextColor(ResourceUtils.getColor(R.color.color_141517));
                    }
                })
                .build();
        // The isAdded check avoids adding the same fragment twice. Any exception from show is only
        // printed, so the screen carries on without the dialog.
        try {
            if (!dialog.isAdded()) {
                dialog.show(getSupportFragmentManager(), "salary_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showWorkTimeDialog() {
        // Same pattern as the salary wheel but for the start-date id, and shown under the same
        // fragment tag.
        final SuperWheelDialog dialog = new SuperWheelDialog.Builder()
                .setTitleText("到岗时间")
                .setType(WheelType.OTHER_WORD)
                .SetItemPickId(checkindate)
                .setItemListData(mPresenter.getWorkTimeListData())
                .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                    @Override
                    public void OnItemDataClick(ItemData data) {
                        checkindate = data.getId();
                        mTvCheckindate.setText(data.getName());
                        mTvCheckindate.setTextColor(ResourceUtils.getColor(R.color.color_141517));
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

    /**
     * 一些简单的校验，不符合条件的直接提示
     */
    private void verification() {
        // Job type has no tip view, so an empty set only blocks saving. Salary is checked by its
        // shown text rather than the salary id. Example: if locations are empty and everything
        // else is filled, only the location tip and the toast appear, and nothing is sent.
        boolean isEmpty = false;
        if (mJobType.size() == 0)
            isEmpty = true;
        if (mJobLocationList.size() == 0) {
            tvEmptyTipsForLocations.setVisibility(View.VISIBLE);
            isEmpty = true;
        }
        if (mJobCode.size() == 0) {
            tvEmptyTipsForPosName.setVisibility(View.VISIBLE);
            isEmpty = true;
        }
        if (StringUtils.isEmpty(mTvSalary.getText())) {
            tvEmptyTipsForSalary.setVisibility(View.VISIBLE);
            isEmpty = true;
        }

        if (!isEmpty) {
            mPresenter.addResumeIntent();
        } else {
            showToastTips("请完成必填项信息填写");
        }
    }

    @Override
    public List<Integer> getJobType() {
        return Lists.newArrayList(mJobType);
    }

    @Override
    public String getJobLocationList() {
        // Ids are joined by commas: [110000, 120100] gives "110000,120100", and an empty list
        // gives an empty string.
        return StringUtils.join(mJobLocationList, ",");
    }

    @Override
    public String getJobCode() {
        return StringUtils.join(mJobCode, ",");
    }

    @Override
    public int getSalary() {
        return salary;
    }

    @Override
    public int getCheckindate() {
        return checkindate;
    }

    @Override
    public void submitSuccess() {
        showToastTips("保存成功！");
        // The caller sees RESULT_OK with an empty Intent; deleteSuccess follows the same toast,
        // result, notify and finish sequence.
        setResult(Activity.RESULT_OK, new Intent());
        //通知数据刷新
        Common.getIntentObservable().notifyObservers();
        finish();
    }

    @Override
    public void deleteSuccess() {
        showToastTips("删除成功！");
        setResult(Activity.RESULT_OK, new Intent());
        //通知数据刷新
        Common.getIntentObservable().notifyObservers();
        finish();
    }

    @Override
    public boolean isEdiResume() {
        return isEdiResume;
    }

    @Override
    public void onBackPressed() {
        // Overrides the system back without calling super, so leaving is possible only through the
        // positive button's finish(). Touching outside the dialog does not close it.
        new SimpleDialog.Builder(this)
                .title("现在退出，将失去编辑的内容, 是否确定退出")
                .titleGravity(Gravity.CENTER)
                .titleColor(getResources().getColor(R.color.text_color_333333))
                .withPositiveContent("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(from!=null && !from.isEmpty()){
                            // The quit log is sent only when a source tag was passed, and it
                            // includes the presenter's default resume id.
                            LogUtil.takeBehaviorLog("per:app:MyResume:intent:quit","resumeId",String.valueOf(mPresenter.getDefaultResumeId()),"from:",from);
                        }
                        dialog.dismiss();
                        finish();
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * Request code for the area screen started from the address row.
     */
    private static final int REQUEST_CODE_intentArea = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, keeps the current locations and text.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == REQUEST_CODE_intentArea) {
            List<String> intentAreaNames = Lists.newArrayList();
            mJobLocationList.clear();
            // Each extra holds a list whose first element is itself the list of selections. Areas
            // and cities are paired by index, so the city list needs an entry for every area
            // position.
            List<AreaData> areaDataSelectList = (List<AreaData>) data.getParcelableArrayListExtra("RESULT_areaDataSelectList").get(0);
            List<CityData> cityDataSelectList = (List<CityData>) data.getParcelableArrayListExtra("RESULT_cityDataSelectList").get(0);

            int size = areaDataSelectList.size();
            for (int i = 0; i < size; i++) {
                AreaData areaData = areaDataSelectList.get(i);
                mJobLocationList.add(areaData.getId());
                // An area id divisible by 10000 is shown by its city name alone; any other id is
                // shown as city-area. For example, 110000 % 10000 is 0 and shows "City", while
                // 110105 leaves 105 and shows "City-Area".
                if (areaData.getId() % 10000 == 0) {
                    intentAreaNames.add((cityDataSelectList.get(i)).getName());
                } else {
                    intentAreaNames.add(String.format("%s-%s", (cityDataSelectList.get(i)).getName(), areaData.getName()));
                }
            }
            mTvAddress.setText(StringUtils.join(intentAreaNames, ","));
            mTvAddress.setTextColor(ResourceUtils.getColor(R.color.color_141517));
        }
    }

    /**
     * Hides one required-field tip once its field has text. Clearing the text never shows the tip
     * again; only verification shows tips.
     */
    class MyTextWatcher implements TextWatcher {
        private TextView tips;

        public MyTextWatcher(TextView tips) {
            this.tips = tips;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the change to non-empty text acts here; the other two callbacks do nothing.
            if (!s.toString().isEmpty()) {
                tips.setVisibility(View.GONE);
            }
        }
    }
}
