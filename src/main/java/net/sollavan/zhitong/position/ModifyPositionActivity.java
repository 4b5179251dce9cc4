/*
 * Lets the user edit an existing job posting. handleIntent takes a PosDetailResult from the
 * extras, and initView calls displayPosInfo, which copies its fields into member fields and
 * labels. Each row click opens either a wheel-picker dialog or a child activity. The dialog
 * callbacks and onActivityResult update the member fields and set isModified. The publish button
 * calls postJob, which writes the fields back into the same PosDetailResult and passes it to the
 * presenter. On success, postJobSucceed moves on to BatchApplyDeliveryActivity and finishes.
 * displayPosInfo dereferences mPosDetail without a check, so handleIntent must have stored it
 * first.
 */
package net.sollavan.zhitong.position;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.MessageFormat;
import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.data.dict.SimpleBean;
import net.sollavan.zhitong.data.result.GetDepartmentListItem;
import net.sollavan.zhitong.data.result.PosDetailResult;
import net.sollavan.zhitong.data.result.PosNameType;
import net.sollavan.zhitong.position.Presenter.ModifyPositionPresenter;
import net.sollavan.zhitong.position.contract.ModifyPositionContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.adapters.ListWheelAdapter;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.CityPickResult;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.SalaryData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

public class ModifyPositionActivity extends BaseActivity implements ModifyPositionContract.View{
    /**
     * Shared by newBundle, which writes the posting, and handleIntent, which reads it back; both
     * sides must use this same key.
     */
    private static final String BUNDLE_KEY_POS_DETAIL = "BUNDLE_KEY_POS_DETAIL";

    /**
     * onActivityResult uses these request codes to tell which child screen returned, so each of
     * the five must be distinct.
     */
    private static final int REQUEST_CODE_POS_TYPE = 0x1001;
    private static final int REQUEST_CODE_WORK_ADDRESS = 0x1002;

    // 岗位描述
    private static final int REQUEST_CODE_DESCRIPTION = 0x1003;

    // 联系人
    private static final int REQUEST_CODE_CONTACTS = 0x1004;

    // 岗位亮点
    private static final int REQUEST_CODE_HIGHLIGHTS = 0x1005;

    @BindView(R.id.head_title_content) TextView mHeadTitleContent;
    /**
     * This header button is the publish trigger. The watcher on mEtNumber enables it only while
     * the count field holds a positive number.
     */
    @BindView(R.id.head_title_other) TextView mHeadTitleOther;
    /**
     * Recruitment count input. Its text is the only source of mNumber after the first fill.
     */
    @BindView(R.id.et_number) EditText mEtNumber;
    @BindView(R.id.tv_pos_name) TextView mTvPosName;
    @BindView(R.id.tv_pos_type) TextView mTvPosType;
    @BindView(R.id.tv_department) TextView mTvDepartment;
    @BindView(R.id.tv_salary)TextView mTvSalary;
    @BindView(R.id.tv_deadline)TextView mTvDeadline;
    @BindView(R.id.tv_pos_property)TextView mTvPosProperty;
    @BindView(R.id.tv_work_address)TextView mTvWorkAddress;
    @BindView(R.id.tv_pos_description)TextView mTvPosDescription;
    @BindView(R.id.tv_degree_required)TextView mTvDegreeRequired;
    @BindView(R.id.tv_pos_highlights)TextView mTvPosHighlights;
    @BindView(R.id.tv_contacts)TextView mTvContacts;
    @BindView(R.id.tv_chat_user)TextView mTvChatComUser;
    @BindView(R.id.tv_work_experience)TextView mTvWorkExperience;

    /**
     * Working copies of the posting's fields. displayPosInfo seeds them, pickers and child screens
     * replace them, and postJob copies them back into mPosDetail. The TextViews only show labels;
     * these fields hold the ids and raw values that get sent.
     */
    private String mPosName;
    /**
     * Category ids. The description row, the type row and the salary subsidy test all read element
     * 0 only, so those paths expect at least one entry.
     */
    private ArrayList<Integer> mSelectJobBean;
    /**
     * Stored salary values. For salary types 2 and 4 the picker works in thousands, so a pick of 8
     * is kept here as 8000. A value of -1 in all three marks a salary that was cleared after a
     * category change.
     */
    private int mMinSalary, mMaxSalary, mSalaryType;
    private int mPickCityId, mNumber;
    /**
     * Deadline as epoch milliseconds. It is formatted with TimeUtils for display.
     */
    private long mEndDate;
    private double mLat, mLng;
    private String mPosDescription, mContacts, mPhone, mMobile;
    private ArrayList<String> mPosHighlights = new ArrayList<>();
    private String mWorkAddress;
    /**
     * Id and display-name pairs. mSelectPosProperty is changed in place by its dialog, while the
     * other two are replaced with the picked item.
     */
    private SimpleBean mSelectPosProperty, mSelectWorkExperience, mSelectDegree;
    private GetDepartmentListItem mSelectDept;
    private ArrayList<String> mEmailList = new ArrayList<>();
    private int mContactsId, mChatUserId;

    /**
     * Department, property and work-experience dialogs are built once and reused. Deadline and
     * degree dialogs are rebuilt on every open, so their starting position follows the current
     * value.
     */
    private SuperWheelDialog departmentDialog, deadlineDialog,
            posPropertyDialog, workExperienceDialog, degreeDialog;

    private PosDetailResult mPosDetail;

    private ModifyPositionContract.Presenter mPresenter;
    /**
     * Set by any picker selection (except the chat user) and by any OK result from a child screen.
     * It decides whether back asks for confirmation. Editing the count field does not set it.
     */
    private boolean isModified;
    /**
     * Built once from the original posting and returned by getChatUser. Later chat-user picks
     * change only mChatUserId and the label.
     */
    private ItemData mChatUser;

    /**
     * Builds the extras a caller adds to the Intent that starts this screen. The posting is stored
     * as a Serializable under BUNDLE_KEY_POS_DETAIL.
     */
    public static Bundle newBundle(PosDetailResult posDetail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_POS_DETAIL, posDetail);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if(bundle != null) {
            mPosDetail = (PosDetailResult) bundle.getSerializable(BUNDLE_KEY_POS_DETAIL);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pisition;
    }

    @Override
    public void initData(Bundle bundle) {
        new ModifyPositionPresenter(this);
    }

    @Override
    public void setPresenter(ModifyPositionContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("修改职位");
        mHeadTitleOther.setText("发布");
        mEtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(mEtNumber.getEditableText().toString())) {
                    if (Double.parseDouble(mEtNumber.getEditableText().toString()) > 0) {
                        if (Double.parseDouble(mEtNumber.getEditableText().toString()) > 10000) {
                            // setText fires this watcher again with "10000", which passes the
                            // >10000 test, so it recurses only one level. The selection index 5 is
                            // the length of "10000", which puts the cursor at the end.
                            mEtNumber.setText("10000");
                            mEtNumber.setSelection(5);
                        }
                        mHeadTitleOther.setEnabled(true);
                        // The current text is re-read here, so after a clamp mNumber becomes
                        // 10000, not the typed value.
                        mNumber = Integer.parseInt(mEtNumber.getEditableText().toString());
                    } else {
                        mHeadTitleOther.setEnabled(false);
                    }
                } else {
                    mHeadTitleOther.setEnabled(false);
                }
            }
        });
        displayPosInfo();
    }

    // 填充原有数据
    private void displayPosInfo() {
        mPosName = mPosDetail.getPosName();
        mSelectJobBean = mPosDetail.getPosTypeList();
        // A department id of 0 or a blank name falls back to an id-0 placeholder.
        // showDepartmentDialog appends the same label and id, so this state maps onto that list
        // entry.
        if(mPosDetail.getDepartmentId() == 0 ||
                TextUtils.isEmpty(mPosDetail.getDepartmentName())) {
            mSelectDept = new GetDepartmentListItem(0, "不限");
        } else {
            mSelectDept = new GetDepartmentListItem(mPosDetail.getDepartmentId(),
                    mPosDetail.getDepartmentName());
        }
        // Only the first work location is kept. postJob writes back a one-element list built from
        // mPickCityId.
        mPickCityId = mPosDetail.getWorkLocationList().get(0);
        // mWorkAddress holds the street-level address passed to WorkAddressActivity. The address
        // label instead shows the posting's location-list string.
        mWorkAddress = mPosDetail.getAddressVo().getAddress();
        mLat = mPosDetail.getLat();
        mLng = mPosDetail.getLng();
        mMaxSalary = mPosDetail.getMaxSalary();
        mMinSalary = mPosDetail.getMinSalary();
        mSalaryType = mPosDetail.getSalaryType();
        mNumber = mPosDetail.getRecruitmentNumber();
        mEndDate = mPosDetail.getEndDate();
        mSelectPosProperty = new SimpleBean(mPosDetail.getProperty(), mPosDetail.getPropertyStr());
        mPosDescription = mPosDetail.getDescription();
        mSelectWorkExperience = new SimpleBean(mPosDetail.getReqWorkYear(),
                mPosDetail.getReqWorkYearStr());
        mSelectDegree = new SimpleBean(mPosDetail.getReqDegree(), mPosDetail.getReqDegreeStr());
        mPosHighlights.addAll(mPosDetail.getTaoLabelList());
        mContacts = mPosDetail.getContactPerson();
        mContactsId = mPosDetail.getContactId();
        mMobile = mPosDetail.getMobile();
        mPhone = mPosDetail.getContactPhone();
        mEmailList.addAll(mPosDetail.getEmailList());
        mTvContacts.setText(mContacts);
        mChatUserId = mPosDetail.getChatComUserId();
        // The chat user id serves both as the id and, turned into a string, as the third ItemData
        // argument.
        mChatUser = new ItemData(mChatUserId, mPosDetail.getChatComUserName(),
                String.valueOf(mChatUserId));

        mTvPosName.setText(mPosName);
        mTvPosType.setText(mPosDetail.getPosTypeListStr());
        mTvDepartment.setText(mSelectDept.getDeptName());
        mTvWorkAddress.setText(mPosDetail.getWorkLocationListStr());
        mTvSalary.setText(mPosDetail.getSalaryStr());
        // Setting the text fires the count watcher, which parses it back into mNumber and enables
        // or disables publish to match the loaded count.
        mEtNumber.setText(String.valueOf(mNumber));
        mTvDeadline.setText(
                TimeUtils.millis2String(mEndDate, TimeUtils.DEFAULT_SAMPLE_FORMAT_DAY));
        mTvPosProperty.setText(mPosDetail.getPropertyStr());
        mTvPosDescription.setText(mPosDetail.getDescription());
        mTvWorkExperience.setText(mPosDetail.getReqWorkYearStr());
        mTvDegreeRequired.setText(mPosDetail.getReqDegreeStr());
        mTvPosHighlights.setText(mPosDetail.getTaoLabelListStr());
        mTvChatComUser.setText(mPosDetail.getChatComUserName());
    }

    @OnClick({R.id.head_title_back, R.id.head_title_other, R.id.ll_pos_type, R.id.ll_department,
            R.id.ll_deadline, R.id.ll_work_address, R.id.ll_degree_required, R.id.ll_pos_property,
            R.id.ll_pos_description, R.id.ll_work_experience, R.id.ll_salary,
            R.id.ll_pos_highlights, R.id.ll_contacts, R.id.ll_chat_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_chat_user:
                // 获取直聊联系人列表
                String deptId = mSelectDept != null?
                        String.valueOf(mSelectDept.getId()) : null;
                mPresenter.getSubAccount(deptId);
                break;
            case R.id.ll_contacts:
                Intent contactsIntent = new Intent(this, ModifyContactsActivity.class);
                // Hands the current contact values to the contacts screen. The result comes back
                // under REQUEST_CODE_CONTACTS.
                contactsIntent.putExtras(ModifyContactsActivity
                        .newBundle(mContacts, mEmailList, mPhone, mMobile, ModifyContactsActivity.FLAG_JUMP_FORM_POS));
                startActivityForResult(contactsIntent, REQUEST_CODE_CONTACTS);
                break;
            case R.id.ll_pos_highlights:
                Intent posHighlightsIntent = new Intent(this, ModifyPosHighlightsActivity.class);
                posHighlightsIntent.putExtras(ModifyPosHighlightsActivity
                        .newBundle(mPosHighlights, ModifyPosHighlightsActivity.FLAG_JUMP_FORM_POS));
                startActivityForResult(posHighlightsIntent, REQUEST_CODE_HIGHLIGHTS);
                break;
            case R.id.ll_pos_description:
                Intent intent = new Intent(this, DescriptionActivity.class);
                PosNameType type = new PosNameType();
                // The description screen receives the first category id together with the label
                // currently shown, so both reflect any category change already made.
                type.setPosType(mSelectJobBean.get(0));
                type.setPosTypeName(mTvPosType.getText().toString());
                intent.putExtras(DescriptionActivity.newBundle(mPosName, type, mPosDescription,
                        DescriptionActivity.FLAG_JUMP_FORM_POS));
                startActivityForResult(intent, REQUEST_CODE_DESCRIPTION);
                break;
            case R.id.ll_work_address:
                Intent addressIntent = new Intent(this, WorkAddressActivity.class);
                addressIntent.putExtras(WorkAddressActivity.newBundle(mPickCityId, mLat,
                        mLng, mTvWorkAddress.getText().toString(), mWorkAddress));
                startActivityForResult(addressIntent, REQUEST_CODE_WORK_ADDRESS);
                break;
            case R.id.ll_pos_type:
                // The double-brace initializer creates a one-element list holding only the first
                // category as the preselection.
                ActivityUtil.startActivityForResult(this, PosTypeSelectActivity
                        .newBundle(new ArrayList<Integer>(1) {{
                            add(mSelectJobBean.get(0));
                        }}, mPosName), REQUEST_CODE_POS_TYPE, PosTypeSelectActivity.class);
                break;
            case R.id.ll_salary:
                showSalaryPickDialog();
                break;
            case R.id.ll_department:
                // The first click asks the presenter for the department list. showDepartmentDialog
                // then builds and caches the dialog, and later clicks reopen the cached one.
                if (departmentDialog == null) {
                    mPresenter.getDepartmentList();
                } else {
                    departmentDialog.show(getSupportFragmentManager(), "pos_dialog");
                }
                break;
            case R.id.ll_deadline:
                showDearlineDialog();
                break;
            case R.id.ll_work_experience:
                showWorkExperienceDialog();
                break;
            case R.id.ll_degree_required:
                showDegreeDialog();
                break;
            case R.id.ll_pos_property:
                showPosPropertyDialog();
                break;
            case R.id.head_title_other:// 发布
                postJob();
                break;
            case R.id.head_title_back:
                // With unsaved changes, back asks for confirmation first; otherwise it leaves at
                // once.
                if(isModified) {
                    showFinishDialog();
                } else {
                    onBackPressed();
                }
                break;
        }
    }

    @Override
    public void showCharUserDialog() {
        SuperWheelDialog dialog = new SuperWheelDialog.Builder()
                .setType(WheelType.OTHER_WORD)
                .setTitleText("直聊联系人")
                .setItemListData(mPresenter.getChatUserList())
                .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                    @Override
                    public void OnItemDataClick(ItemData data) {
                        mTvChatComUser.setText(data.getName());
                        mChatUserId = data.getId();
                    }
                })
                .build();
        try {
            if(!dialog.isAdded()) dialog.show(getSupportFragmentManager(), "charUser_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDepartmentDialog(final ArrayList<GetDepartmentListItem> data) {
        // The search for the current department runs before the placeholder is appended. With no
        // match, the pick falls to the last index, which is that placeholder. Example: three
        // departments and no id match give currentPos -1, so position 3, the placeholder, is used.
        int currentPos = -1;
        for (int i = 0, size = data.size(); i < size; i++) {
            if (data.get(i).getId() == mSelectDept.getId()) {
                currentPos = i;
                break;
            }
        }
        // This changes the list the caller passed in, adding the id-0 entry that means no specific
        // department.
        data.add(new GetDepartmentListItem(0, "不限"));
        departmentDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.CUSTOMER)
                .setTitleText("职位")
                .setCurrentPickPos(currentPos < 0? data.size() - 1 : currentPos)
                .setCustomerListAdapter(new ListWheelAdapter<GetDepartmentListItem>(this, data) {
                    @Override
                    public CharSequence getItemText(int index) {
                        return data.get(index).getDeptName();
                    }
                })
                .setOnItemClickListener(new OnItemDataListener<GetDepartmentListItem>() {
                    @Override
                    public void OnItemDataClick(GetDepartmentListItem item) {
                        isModified = true;
                        mSelectDept = item;
                        mTvDepartment.setText(item.getDeptName());
                    }
                })
                .build();
        if(!departmentDialog.isAdded()) departmentDialog
                .show(getSupportFragmentManager(), "department_dialog");
    }

    // 薪资
    private void showSalaryPickDialog() {
        int salaryStart, salaryEnd;
        if (mSalaryType == 2 || mSalaryType == 4) {
            salaryStart = mMinSalary / 1000;
            salaryEnd = mMaxSalary / 1000;
        } else {
            salaryStart = mMinSalary;
            salaryEnd = mMaxSalary;
        }
        // The subsidy option is offered only when the first category id, written in decimal,
        // starts with "1502". onActivityResult applies the same prefix test.
        boolean isShowSalarySubsidy = mSelectJobBean != null &&
                mSelectJobBean.size() > 0 &&
                mSelectJobBean.get(0).toString().startsWith("1502");
        SuperWheelDialog dialog = new SuperWheelDialog.Builder()
                .setType(WheelType.SALARY)
                .setPickSalaryData(new SalaryData(
                        mSalaryType < 2? 2 : mSalaryType,
                        mMinSalary < 0? 2 : salaryStart,
                        mMaxSalary < 0? 3 : salaryEnd))
                .setTitleText("职位薪资")
                .isShowSalarySubsidy(isShowSalarySubsidy)
                .setOnItemClickListener(new OnItemDataListener<SalaryData>() {
                    @Override
                    public void OnItemDataClick(SalaryData data) {
                        LogUtil.e("薪资：" + data.toString());
                        isModified = true;
                        // Example: type 4 with 10 and 15 stores 10000 and 15000 and shows
                        // "10-15千/月". Type 3 with 10 and 20 stores 10 and 20 and shows "10-20万/年".
                        boolean isThousand = data.getSalaryType() == 2 ||
                                data.getSalaryType() == 4;
                        mMinSalary = isThousand? data.getSalaryStart() * 1000 :
                                data.getSalaryStart();
                        mMaxSalary = isThousand? data.getSalaryEnd() * 1000 : data.getSalaryEnd();
                        mSalaryType = data.getSalaryType();
                        mTvSalary.setText(MessageFormat.format("{0}-{1}{2}/{3}",
                                data.getSalaryStart(), data.getSalaryEnd(),
                                isThousand ? "千" : "万", isThousand ? "月" : "年"));
                    }
                })
                .build();
        try {
            if(!dialog.isAdded())
                dialog.show(getSupportFragmentManager(), "salary_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 截止日期
    private void showDearlineDialog() {
        // Picks the starting wheel position from the span between creation and end dates, in whole
        // days. Example: an end date 45 days after creation gives temp 45 and position 1. Spans
        // over 90 days keep position 3.
        int currentPos = 3;
        long createData = mPosDetail.getCreateDate();
        int temp = (int) ((mEndDate - createData) / (1000 * 60 * 60 * 24));
        if (temp <= 30) {
            currentPos = 0;
        } else if(temp <= 60) {
            currentPos = 1;
        } else if(temp <= 90) {
            currentPos = 2;
        }
        final ArrayList<SimpleBean> data = Dictionaries.getDeadline();
        deadlineDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.CUSTOMER)
                .setTitleText("截止日期")
                .setCurrentPickPos(currentPos)
                .setCustomerListAdapter(new ListWheelAdapter<SimpleBean>(this, data) {
                    @Override
                    public CharSequence getItemText(int index) {
                        return data.get(index).getName();
                    }
                })
                .setOnItemClickListener(new OnItemDataListener<SimpleBean>() {
                    @Override
                    public void OnItemDataClick(SimpleBean item) {
                        isModified = true;
                        // The new deadline counts from now, not from the creation date. The item
                        // name with "天" removed must parse as an integer, e.g. "30天" gives 30 ×
                        // 86,400,000 ms. The long literal keeps the product in long arithmetic.
                        mEndDate = System.currentTimeMillis() +
                                Integer.parseInt(item.getName().replace("天", "")) *
                                        86400000L;
                        mTvDeadline.setText(
                                TimeUtils.millis2String(mEndDate, TimeUtils.DEFAULT_SAMPLE_FORMAT_DAY));
                    }
                })
                .build();
        if(!deadlineDialog.isAdded()) deadlineDialog
                .show(getSupportFragmentManager(), "deadline_dialog");
    }

    // 职位性质
    private void showPosPropertyDialog() {
        // Built once with no starting position. The pick writes into the existing
        // mSelectPosProperty object instead of replacing it.
        if (posPropertyDialog == null) {
            final ArrayList<SimpleBean> data = Dictionaries.getPosProperty();
            posPropertyDialog = new SuperWheelDialog.Builder()
                    .setType(WheelType.CUSTOMER)
                    .setTitleText("职位性质")
                    .setCustomerListAdapter(new ListWheelAdapter<SimpleBean>(this, data) {
                        @Override
                        public CharSequence getItemText(int index) {
                            return data.get(index).getName();
                        }
                    })
                    .setOnItemClickListener(new OnItemDataListener<SimpleBean>() {
                        @Override
                        public void OnItemDataClick(SimpleBean item) {
                            isModified = true;
                            mSelectPosProperty.setId(item.getId());
                            mSelectPosProperty.setName(item.getName());
                            mTvPosProperty.setText(item.getName());
                        }
                    })
                    .build();
        }
        if(!posPropertyDialog.isAdded()) posPropertyDialog
                .show(getSupportFragmentManager(), "pos_property_dialog");
    }

    // 工作经验
    private void showWorkExperienceDialog() {
        // The starting position is found only when the dialog is first built. If no entry matches
        // the current id, the last entry is used.
        if (workExperienceDialog == null) {
            final ArrayList<SimpleBean> data = Dictionaries.getWorkExperienceList();
            int currentPos = -1;
            for (int i = 0, size = data.size(); i < size; i++) {
                if (data.get(i).getId() == mSelectWorkExperience.getId()) {
                    currentPos = i;
                    break;
                }
            }
            workExperienceDialog = new SuperWheelDialog.Builder()
                    .setType(WheelType.CUSTOMER)
                    .setTitleText("工作经验")
                    .setCurrentPickPos(currentPos < 0? data.size() - 1 : currentPos)
                    .setCustomerListAdapter(new ListWheelAdapter<SimpleBean>(this, data) {
                        @Override
                        public CharSequence getItemText(int index) {
                            return data.get(index).getName();
                        }
                    })
                    .setOnItemClickListener(new OnItemDataListener<SimpleBean>() {
                        @Override
                        public void OnItemDataClick(SimpleBean item) {
                            isModified = true;
                            mSelectWorkExperience = item;
                            mTvWorkExperience.setText(item.getName());
                        }
                    })
                    .build();
        }
        if(!workExperienceDialog.isAdded()) workExperienceDialog
                .show(getSupportFragmentManager(), "work_experience_dialog");
    }

    // 学历要求
    private void showDegreeDialog() {
        // Rebuilt on every open so the wheel starts on the current degree. It falls back to the
        // first entry when no id matches.
        final ArrayList<SimpleBean> data = Dictionaries.getDegreeList();
        int currentPos = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == mSelectDegree.getId()) {
                currentPos = i;
                break;
            }
        }
        degreeDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.CUSTOMER)
                .setTitleText("学历要求")
                .setCurrentPickPos(currentPos)
                .setCustomerListAdapter(new ListWheelAdapter<SimpleBean>(this, data) {
                    @Override
                    public CharSequence getItemText(int index) {
                        return data.get(index).getName();
                    }
                })
                .setOnItemClickListener(new OnItemDataListener<SimpleBean>() {
                    @Override
                    public void OnItemDataClick(SimpleBean item) {
                        isModified = true;
                        mSelectDegree = item;
                        mTvDegreeRequired.setText(item.getName());
                    }
                })
                .build();
        if(!degreeDialog.isAdded()) degreeDialog
                .show(getSupportFragmentManager(), "degree_dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            isModified = true;
            switch (requestCode) {
                // 职位类别
                case REQUEST_CODE_POS_TYPE:
                    mSelectJobBean = (ArrayList<Integer>) data.getSerializableExtra(
                            "BUNDLE_KEY_SELECT_TYPE_RESULT");
                    String posTypeStr = data.getStringExtra("BUNDLE_KEY_RESULT_STRING");
                    mTvPosType.setText(posTypeStr);
                    // When the new first category no longer starts with "1502" and the salary type
                    // is 4, the salary is cleared to -1. showSalaryPickDialog then opens with its
                    // defaults.
                    if (mSelectJobBean.size() > 0 && !String.valueOf(mSelectJobBean.get(0))
                            .startsWith("1502") && mSalaryType == 4) {
                        mSalaryType = -1;
                        mMinSalary = -1;
                        mMaxSalary = -1;
                        mTvSalary.setText("");
                    }
                    break;
                // 工作地点
                case REQUEST_CODE_WORK_ADDRESS:
                    // The picked city gives the id that postJob sends, and getLocalAddress builds
                    // the label from its names.
                    CityPickResult addressCity = data.getParcelableExtra("BUNDLE_KEY_WORK_CITY_ID_RESULT");
                    mWorkAddress = data.getStringExtra("BUNDLE_KEY_WORK_ADDRESS_RESULT");
                    mLat = data.getDoubleExtra("BUNDLE_KEY_WORK_LAT_RESULT", 0);
                    mLng = data.getDoubleExtra("BUNDLE_KEY_WORK_LNG_RESULT", 0);
                    mPickCityId = addressCity.getId();
                    mTvWorkAddress.setText(getLocalAddress(addressCity));
                    break;
                // 岗位描述
                case REQUEST_CODE_DESCRIPTION:
                    mPosDescription = data.getStringExtra("BUNDLE_KEY_DESCRIPTION_RESULT");
                    mTvPosDescription.setText(mPosDescription);
                    break;
                // 联系信息
                case REQUEST_CODE_CONTACTS:
                    mContacts = data.getStringExtra("BUNDLE_KEY_CONTACTS_RESULT");
                    mContactsId = data.getIntExtra("BUNDLE_KEY_CONTACTS_ID_RESULT", 0);
                    // The lists are replaced by the returned objects, so later screens receive
                    // whatever the child screen sent back.
                    mEmailList = (ArrayList<String>) data.getSerializableExtra("BUNDLE_KEY_EMAIL_RESULT");
                    mPhone = data.getStringExtra("BUNDLE_KEY_PHONE_RESULT");
                    mMobile = data.getStringExtra("BUNDLE_KEY_MOBILE_RESULT");
                    mTvContacts.setText(mContacts);
                    break;
                // 岗位亮点
                case REQUEST_CODE_HIGHLIGHTS:
                    mPosHighlights = (ArrayList<String>) data.getSerializableExtra("BUNDLE_KEY_HIGHLIGHTS_RESULT");
                    // Each highlight is followed by one space, so the label ends with a trailing
                    // space.
                    StringBuilder sb = new StringBuilder();
                    for (String hightlight : mPosHighlights) {
                        sb.append(hightlight);
                        sb.append(" ");
                    }
                    mTvPosHighlights.setText(sb.toString());
                    break;
            }
        }
    }

    /**
     * Joins the non-empty province, city and area names with "-" and drops the final separator.
     * Example: "A", "B" and an empty area give "A-B-", then "A-B". A null city gives "".
     */
    private String getLocalAddress(CityPickResult addressCity) {
        if (addressCity != null) {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(addressCity.getProvinceName())) {
                sb.append(addressCity.getProvinceName());
                sb.append("-");
            }
            if (!TextUtils.isEmpty(addressCity.getCityName())) {
                sb.append(addressCity.getCityName());
                sb.append("-");
            }
            if (!TextUtils.isEmpty(addressCity.getAreaName())) {
                sb.append(addressCity.getAreaName());
                sb.append("-");
            }
            if (sb.length() > 0) {
                sb = sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }
        return "";
    }

    // 发布岗位
    private void postJob() {
        mPosDetail.setPosName(mPosName);
        mPosDetail.setDepartmentId(mSelectDept.getId());
        mPosDetail.setPosTypeList(mSelectJobBean);
        ArrayList<Integer> workAddress = new ArrayList<>();
        workAddress.add(mPickCityId);
        mPosDetail.setWorkLocationList(workAddress);
        mPosDetail.getAddressVo().setAddr(mWorkAddress);
        mPosDetail.setLat(mLat);
        mPosDetail.setLng(mLng);
        mPosDetail.setSalaryType(mSalaryType);
        mPosDetail.setMinSalary(mMinSalary);
        mPosDetail.setMaxSalary(mMaxSalary);
        mPosDetail.setRecruitmentNumber(mNumber);
        mPosDetail.setEndDate(mEndDate);
        // Only ids are written for property, experience and degree. Their display strings in
        // mPosDetail keep the values loaded at start.
        mPosDetail.setProperty(mSelectPosProperty.getId());
        mPosDetail.setDescription(mPosDescription);
        mPosDetail.setReqWorkYear(mSelectWorkExperience.getId());
        mPosDetail.setReqDegree(mSelectDegree.getId());
        mPosDetail.setTaoLabelList(mPosHighlights);
        mPosDetail.setContactPerson(mContacts);
        mPosDetail.setContactId(mContactsId);
        mPosDetail.setContactPhone(mPhone);
        mPosDetail.setMobile(mMobile);
        mPosDetail.setEmailList(mEmailList);
        mPosDetail.setChatComUserId(mChatUserId);

        // The edit is keyed by the posting's original posId.
        mPresenter.modifyPosJob(mPosDetail.getPosId(), mPosDetail);
    }

    @Override
    public void postJobSucceed(String msg) {
        // 添加行为日志
        LogUtil.takeBehaviorLog("com:app:pos:edit", "posId", "" + mPosDetail.getPosId());

        ToastUtil.showShort(msg);
        ActivityUtil.startActivity(BatchApplyDeliveryActivity
                .newBundle(mPosDetail.getPosId(), 2), BatchApplyDeliveryActivity.class);
        finish();
    }

    @Override
    public ItemData getChatUser() {
        return mChatUser;
    }

    // 未保存退出确认
    private void showFinishDialog() {
        new SimpleDialog.Builder(this)
                .title("还没保存")
                .titleGravity(Gravity.CENTER)
                .content("内容还未发布，退出将丢失信息")
                .contentGravity(Gravity.CENTER)
                .contentColor(ResourceUtils.getColor(R.color.text_color_666666))
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                })
                .show();
    }

}
