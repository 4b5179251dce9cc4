/*
 * Collects the basic details for a new job posting: the position name, department, position type,
 * work address, salary, head count, validity period and nature of the position. Text fields and
 * two single-choice tag groups are read directly. Department, salary and address come from wheel
 * dialogs or child activities, which write into the selection fields. Every change calls
 * checkBtnEnable, so the next-step button is enabled only when all required values are present.
 * The host activity then has the fragment copy everything into a SavePositionReq through
 * setPostJobReq.
 */
package net.sollavan.zhitong.position;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.data.dict.SimpleBean;
import net.sollavan.zhitong.data.request.SavePositionReq;
import net.sollavan.zhitong.data.result.GetDepartmentListItem;
import net.sollavan.zhitong.data.result.PosNameType;
import net.sollavan.zhitong.position.Presenter.PostJobPresenter;
import net.sollavan.zhitong.position.contract.PostJobContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.RegisterTipsView;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.adapters.ListWheelAdapter;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.CityPickResult;
import net.sollavan.zhitong.widget.wheel.data.source.SalaryData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

public class PostJobBaseInfoFragment extends BaseFragment implements PostJobContract.BaseInfoView {

    @BindView(R.id.stepView)
    RegisterTipsView mStepView;
    @BindView(R.id.et_pos_name)
    EditText mEtPosName;
    @BindView(R.id.tv_department)
    TextView mTvDepartment;
    @BindView(R.id.tv_pos_type)
    TextView mTvPosType;
    @BindView(R.id.tv_work_address)
    TextView mTvWorkAddress;
    @BindView(R.id.tv_salary)
    TextView mTvSalary;
    @BindView(R.id.et_number)
    EditText mEtNumber;
    @BindView(R.id.flowLayout_deadline)
    TagFlowLayoutCompact mFlowLayoutDeadline;
    @BindView(R.id.flowLayout_property)
    TagFlowLayoutCompact mFlowLayoutProperty;
    @BindView(R.id.btn_next_step)
    Button mBtnNextStep;

    /**
     * Tell the two child-activity results apart in onActivityResult.
     */
    private static final int REQUEST_CODE_POS_TYPE = 0x001;
    private static final int REQUEST_CODE_WORK_ADDRESS = 0x002;

    /**
     * Built only after the presenter delivers the department list, then kept and re-shown on later
     * taps, so the list is fetched once per fragment instance.
     */
    private SuperWheelDialog departmentDialog;
    // 部门
    private GetDepartmentListItem mSelectDept;
    // 职位类别
    private ArrayList<Integer> mSelectJobBean;
    /**
     * Created on the first position-type result and updated in place on later ones.
     * showSalaryPickDialog reads its type code.
     */
    private PosNameType mPosNameType;
    // 工作地区
    private String mWorkAddress;
    // 城市
    private CityPickResult mCityPickResult;
    // 纬度
    private double mLat;
    // 经度
    private double mLng;
    // 职位性质
    private int mProperty = 1;
    // 职位有效期限
    private int mDeadlineIndex = 0;
    // 薪资类型
    private int mSalaryType = -1;
    /**
     * -1 means no salary has been picked yet. checkBtnEnable requires the type and both bounds to
     * be at least 0.
     */
    private int mMaxSalary = -1;
    private int mMinSalary = -1;

    /**
     * The arguments bundle is empty. All state is gathered through the UI after creation.
     */
    public static PostJobBaseInfoFragment newInstance() {
        Bundle args = new Bundle();
        PostJobBaseInfoFragment fragment = new PostJobBaseInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter reference is not kept here. mPresenter is assigned only through
        // setPresenter.
        new PostJobPresenter(this);
    }

    @Override
    public void setPresenter(PostJobContract.BaseInfoPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Null until setPresenter runs. The department click dereferences it on its first use.
     */
    private PostJobContract.BaseInfoPresenter mPresenter;

    @Override
    public void initView() {
        configFlawLayout();
        // Both fields share one watcher, so editing either one re-evaluates both gravities and the
        // button state.
        mEtPosName.addTextChangedListener(mTextWatcher);
        mEtNumber.addTextChangedListener(mTextWatcher);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An empty field is aligned to the end and a filled one to the start.
            mEtPosName.setGravity(TextUtils.isEmpty(mEtPosName.getEditableText().toString()) ? Gravity.END : Gravity.START);
            mEtNumber.setGravity(TextUtils.isEmpty(mEtNumber.getEditableText().toString()) ? Gravity.END : Gravity.START);
            checkBtnEnable();
            // Caps the head count at 10000. Typing 12345 replaces the text with "10000" and puts
            // the cursor at index 5, its end. setText fires this watcher again, but 10000 is not
            // greater than 10000, so there is no further reset.
            if (!TextUtils.isEmpty(mEtNumber.getEditableText().toString()) && Double.parseDouble(mEtNumber.getEditableText().toString()) > 10000) {
                mEtNumber.setText("10000");
                mEtNumber.setSelection(5);
            }
        }
    };

    /**
     * Sets up two tag groups that allow exactly one selection and always keep one selected. Clicks
     * write the chosen index into mDeadlineIndex or mProperty.
     */
    private void configFlawLayout() {
        ArrayList<SimpleBean> deadlineList = Dictionaries.getDeadline();
        mFlowLayoutDeadline.setIsOpenSelected(true); // 开启标签切换模式
        mFlowLayoutDeadline.setMaxSelectCount(1);
        mFlowLayoutDeadline.setMinChooseOne(true);
        FlowLayoutCompact.TagAdapter<SimpleBean> deadlineAdapter = new FlowLayoutCompact.TagAdapter<SimpleBean>(getActivity()) {

            @Override
            public View getView(TagFlowLayoutCompact TagFlowLayoutCompact, int position, SimpleBean s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_select_position, mFlowLayoutDeadline, false);
                tv.setText(s.getName());
                return tv;
            }

            @Override
            public boolean setSelected(int position, SimpleBean s) {
                // The first tag starts selected, which matches the defaults mDeadlineIndex = 0 and
                // mProperty = 1.
                return position == 0;
            }

        };
        mFlowLayoutDeadline.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                // Read later by getExpireTimeData to pick the expiry offset.
                mDeadlineIndex = position;
                return false;
            }
        });
        mFlowLayoutDeadline.setAdapter(deadlineAdapter);
        deadlineAdapter.updateTagDataList(deadlineList);

        ArrayList<SimpleBean> posPropertyList = Dictionaries.getPosProperty();
        mFlowLayoutProperty.setIsOpenSelected(true); // 开启标签切换模式
        mFlowLayoutProperty.setMaxSelectCount(1);
        mFlowLayoutProperty.setMinChooseOne(true);
        FlowLayoutCompact.TagAdapter<SimpleBean> posPropertyAdapter = new FlowLayoutCompact.TagAdapter<SimpleBean>(getActivity()) {

            @Override
            public View getView(TagFlowLayoutCompact TagFlowLayoutCompact, int position, SimpleBean s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_select_position, mFlowLayoutProperty, false);
                tv.setText(s.getName());
                return tv;
            }

            @Override
            public boolean setSelected(int position, SimpleBean s) {
                return position == 0;
            }

        };
        mFlowLayoutProperty.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                // The property value is one-based: the first tag (position 0) is stored as 1.
                mProperty = position + 1;
                return false;
            }
        });
        mFlowLayoutProperty.setAdapter(posPropertyAdapter);
        posPropertyAdapter.updateTagDataList(posPropertyList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_post_job_base_info;
    }

    @OnClick({R.id.ll_department, R.id.ll_pos_type, R.id.ll_salary, R.id.ll_work_address, R.id.btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_department:
                // First tap: ask the presenter for departments, and showDepartmentDialog builds
                // and shows the dialog when the list arrives. Later taps re-show the cached dialog
                // with the same tag.
                if (departmentDialog == null) {
                    mPresenter.getDepartmentList();
                } else {
                    departmentDialog.show(((PostJobActivity) mActivity).getSupportFragmentManager(), "pos_dialog");
                }
                break;
            case R.id.ll_pos_type:
                // Passes the current type ids and position name so the picker can start from the
                // previous selection.
                ActivityUtil.startActivityForResult(this, PosTypeSelectActivity.newBundle(mSelectJobBean, mEtPosName.getText().toString()),
                        PosTypeSelectActivity.class, REQUEST_CODE_POS_TYPE);
                break;
            case R.id.ll_salary:
                showSalaryPickDialog();
                break;
            case R.id.ll_work_address:
                // With no city chosen yet the activity gets a null bundle. Otherwise it receives
                // the previous city id, coordinates, address and region text joined with "-".
                ActivityUtil.startActivityForResult(this, mCityPickResult != null ? WorkAddressActivity.newBundle(mCityPickResult.getId(), mLat, mLng,
                        getCityPickContent(mCityPickResult, "-"), mWorkAddress, false) : null, WorkAddressActivity.class, REQUEST_CODE_WORK_ADDRESS);
                break;
            case R.id.btn_next_step:
                // The button is enabled only once checkBtnEnable passes. This adds the name-length
                // limit checked at submit time.
                if (isApplyTurnToNext()) {
                    ((PostJobActivity) mActivity).turnToNextPage(true);
                }
                break;
            default:
                break;
        }
    }

    private void showSalaryPickDialog() {
        boolean intern = false;
        // The subsidy option is shown only when a position type exists and its code starts with
        // "1502".
        if (mPosNameType != null) {
            intern = mPosNameType.getPosType().toString().startsWith("1502");
        }
        SuperWheelDialog dialog = new SuperWheelDialog.Builder()
                .setType(WheelType.SALARY)
                .setPickSalaryData(new SalaryData(mSalaryType < 2 ? 2 : mSalaryType,
                        mMinSalary >= 0 ? mMinSalary : 2, mMaxSalary < 0 ? 3 : mMaxSalary))
                .isShowSalarySubsidy(intern)
                .setTitleText("职位薪资")
                .setOnItemClickListener(new OnItemDataListener<SalaryData>() {
                    @Override
                    public void OnItemDataClick(SalaryData data) {
                        LogUtil.e("薪资：" + data.toString());
                        mSalaryType = data.getSalaryType();
                        mMinSalary = data.getSalaryStart();
                        mMaxSalary = data.getSalaryEnd();
                        // Types 2 and 4 use the monthly format string and every other type uses
                        // the yearly one. setPostJobReq applies the same split when it scales the
                        // values.
                        if (mSalaryType == 2 || mSalaryType == 4) {
                            mTvSalary.setText(String.format(ResourceUtils.getString(R.string.format_salary_month), mMinSalary, mMaxSalary));
                        } else {
                            mTvSalary.setText(String.format(ResourceUtils.getString(R.string.format_salary_year), mMinSalary, mMaxSalary));
                        }
                        checkBtnEnable();
                    }
                }).build();
        // Showing is skipped if the dialog is already added. Any exception while showing is only
        // printed, so the dialog simply does not appear.
        try {
            if (!dialog.isAdded()) {
                dialog.show(((BaseActivity) getActivity()).getSupportFragmentManager(), "salary_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Required fields: a non-empty name, a department, at least one position type, non-empty
     * address text, a salary type and both bounds at least 0, and a non-empty head count. The
     * deadline and property groups always hold a selection, so they are not checked.
     */
    private void checkBtnEnable() {
        if (!TextUtils.isEmpty(mEtPosName.getEditableText().toString())
                && mSelectDept != null
                && mSelectJobBean != null && mSelectJobBean.size() != 0
                && !TextUtils.isEmpty(mTvWorkAddress.getText())
                && mSalaryType >= 0 && mMinSalary >= 0 && mMaxSalary >= 0
                && !TextUtils.isEmpty(mEtNumber.getEditableText().toString())) {
            mBtnNextStep.setEnabled(true);
        } else {
            mBtnNextStep.setEnabled(false);
        }
    }

    private boolean isApplyTurnToNext() {
        // Names longer than 40 characters block the page turn and show a toast instead.
        if (mEtPosName.getEditableText().toString().length() > 40) {
            showToastTips("请输入不超过40个字的职位名称");
            return false;
        }
        return true;
    }

    @Override
    public void showDepartmentDialog(ArrayList<GetDepartmentListItem> dataList) {
        // Appends an extra entry with id 0 to the end of the list passed in, so the presenter's
        // list is changed too.
        dataList.add(new GetDepartmentListItem(0, "不限"));
        departmentDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.CUSTOMER)
                .setTitleText("所属部门")
                .setCustomerListAdapter(new ListWheelAdapter<GetDepartmentListItem>(mActivity, dataList) {
                    @Override
                    public CharSequence getItemText(int position) {
                        // Labels come from the same dataList that the adapter was given, so they
                        // include the appended entry.
                        return dataList.get(position).getDeptName();
                    }
                })
                .setOnItemClickListener(new OnItemDataListener<GetDepartmentListItem>() {
                    @Override
                    public void OnItemDataClick(GetDepartmentListItem data) {
                        mSelectDept = data;
                        mTvDepartment.setText(data.getDeptName());
                        checkBtnEnable();
                    }
                }).build();
        // Uses the same tag as the cached re-show in onViewClicked.
        departmentDialog.show(((PostJobActivity) mActivity).getSupportFragmentManager(), "pos_dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave all current selections untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_POS_TYPE) {
                mSelectJobBean = (ArrayList<Integer>) data.getSerializableExtra("BUNDLE_KEY_SELECT_TYPE_RESULT");
                String posTypeString = data.getStringExtra("BUNDLE_KEY_RESULT_STRING");
                mTvPosType.setText(posTypeString);
                if (mPosNameType == null) {
                    mPosNameType = new PosNameType();
                }
                mPosNameType.setPosTypeName(posTypeString);
                // The position type uses only the first returned id.
                mPosNameType.setPosType(mSelectJobBean.get(0));
                // 如果已选的是实习生，切换类别后，不是实习生需要清除薪资
                if (!mPosNameType.getPosType().toString().startsWith("1502")) {
                    if (mSalaryType == 4) {
                        mSalaryType = -1;
                        mMinSalary = -1;
                        mMaxSalary = -1;
                        mTvSalary.setText("");
                    }
                }
            } else if (requestCode == REQUEST_CODE_WORK_ADDRESS) {
                mCityPickResult = data.getParcelableExtra("BUNDLE_KEY_WORK_CITY_ID_RESULT");
                mWorkAddress = data.getStringExtra("BUNDLE_KEY_WORK_ADDRESS_RESULT");
                mLat = data.getDoubleExtra("BUNDLE_KEY_WORK_LAT_RESULT", 0);
                mLng = data.getDoubleExtra("BUNDLE_KEY_WORK_LNG_RESULT", 0);
                // Passing a null divider joins the parts with no separator: province "A", city
                // "B", area "C" and address "D" show as "ABCD".
                mTvWorkAddress.setText(String.format("%s%s", getCityPickContent(mCityPickResult, null), mWorkAddress));
            }

            // Runs after either result type, so the button reflects the new selections.
            checkBtnEnable();
        }
    }

    /**
     * 获取城市选择的组成
     */
    private String getCityPickContent(CityPickResult ids, String divide) {
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(divide)) {
            divide = "";
        }
        // An id of 0 or less gives "". Otherwise each non-empty name is appended with the divider,
        // and the trailing divider is cut off: with "-", "P-C-A-" becomes "P-C-A". If every name
        // is empty the result is null.
        if (ids.getId() > 0) {
            if (!TextUtils.isEmpty(ids.getProvinceName())) {
                builder.append(ids.getProvinceName()).append(divide);
            }
            if (!TextUtils.isEmpty(ids.getCityName())) {
                builder.append(ids.getCityName()).append(divide);
            }

            if (!TextUtils.isEmpty(ids.getAreaName())) {
                builder.append(ids.getAreaName()).append(divide);
            }

            // 去掉末尾的分隔符
            return builder.length() > 0 ? builder.substring(0, builder.length() - divide.length()) : null;
        } else {
            return "";
        }
    }

    public String getPosName() {
        return mEtPosName.getEditableText().toString();
    }

    public PosNameType getPosNameType() {
        return mPosNameType;
    }

    /**
     * Returns the selected department id as a string, or null when none is chosen.
     */
    public String getDeptId() {
        if (mSelectDept == null) {
            return null;
        } else {
            return String.valueOf(mSelectDept.getId());
        }
    }

    @Override
    public void setPostJobReq(SavePositionReq req) {
        req.setPosName(getPosName());
        req.setDepartmentId(mSelectDept.getId());
        req.setPosTypeList(mSelectJobBean);
        req.setAddressVo(new SavePositionReq.AddressVoBean(mWorkAddress));
        req.setLat(mLat);
        req.setLng(mLng);
        ArrayList<Integer> integers = new ArrayList<>();
        // The work location list holds only the single picked city id.
        integers.add(mCityPickResult.getId());
        req.setWorkLocationList(integers);
        int min, max;
        // Types 2 and 4 are multiplied by 1000 before sending: a pick of 2 to 3 becomes 2000 to
        // 3000. Other types are sent as picked.
        if (mSalaryType == 2 || mSalaryType == 4) {
            min = mMinSalary * 1000;
            max = mMaxSalary * 1000;
        } else {
            min = mMinSalary;
            max = mMaxSalary;
        }
        req.setSalaryType(mSalaryType);
        req.setMinSalary(min);
        req.setMaxSalary(max);
        // A head count of 0 is sent as 1.
        req.setRecruitmentNumber(Integer.parseInt(mEtNumber.getEditableText().toString()) > 0 ? Integer.parseInt(mEtNumber.getEditableText().toString()) : 1);
        req.setEndDate(getExpireTimeData());
        req.setProperty(mProperty);
    }

    /**
     * 获取职位有效期时间戳
     */
    private long getExpireTimeData() {
        // Adds a fixed millisecond offset to the current time for each of deadline indexes 0 to 3,
        // and the offset grows with the index. Any other index gives the current time.
        if (mDeadlineIndex == 0) {
            return System.currentTimeMillis() + 2592000000L;
        } else if (mDeadlineIndex == 1) {
            return System.currentTimeMillis() + 5184000000L;
        } else if (mDeadlineIndex == 2) {
            return System.currentTimeMillis() + 7776000000L;
        } else if (mDeadlineIndex == 3) {
            return System.currentTimeMillis() + 15552000000L;
        } else {
            return System.currentTimeMillis();
        }
    }
}
