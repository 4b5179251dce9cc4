/*
 * Lets the user edit a company profile held in a GetComInfoResult and save it through the
 * presenter. The profile comes from a bundle entry and is shown in rows. Each row either opens a
 * wheel dialog (property, industry, employee count) or starts a child activity, and the result is
 * written into mComInfo and into that row's text. Saving checks the model, copies it into a
 * ModifyComInfoReq and passes it to mPresenter. Leaving with pending changes shows a confirm
 * dialog; the check uses an isModified flag plus a hash of mComInfo's string form.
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
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.request.ModifyComInfoReq;
import net.sollavan.zhitong.data.result.AddressVoBean;
import net.sollavan.zhitong.data.result.ComInfoBean;
import net.sollavan.zhitong.data.result.GetComInfoResult;
import net.sollavan.zhitong.data.result.TermsItem;
import net.sollavan.zhitong.me.contract.ModifyComInfoContract;
import net.sollavan.zhitong.me.presenter.ModifyComInfoPresenter;
import net.sollavan.zhitong.position.DescriptionActivity;
import net.sollavan.zhitong.position.ModifyPosHighlightsActivity;
import net.sollavan.zhitong.position.WorkAddressActivity;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.adapters.ListWheelAdapter;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.CityPickResult;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

public class ModifyComInfoActivity extends BaseActivity implements ModifyComInfoContract.View {

    @BindView(R.id.tv_com_name_title)
    TextView mTvComNameTitle;
    @BindView(R.id.et_homepage)
    TextView mEtHomepage;
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.head_title_other)
    TextView mHeadTitleOther;
    @BindView(R.id.tv_com_name)
    TextView mTvComName;
    @BindView(R.id.tv_district)
    TextView mTvDistrict;
    @BindView(R.id.tv_property)
    TextView mTvProperty;
    @BindView(R.id.tv_industry)
    TextView mTvIndustry;
    @BindView(R.id.tv_employee_number)
    TextView mTvEmployeeNumber;
    @BindView(R.id.tv_introduction)
    TextView mTvIntroduction;
    @BindView(R.id.tv_highlights)
    TextView mTvHighlights;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.head_title_back)
    ImageButton mHeadTitleBack;

    /**
     * Bundle key under which newBundle stores the profile and from which handleIntent reads it
     * back.
     */
    public static final String BUNDLE_KEY_COM_INFO = "BUNDLE_KEY_COM_INFO";
    /**
     * Request codes that onActivityResult uses to tell the child screens' results apart; each must
     * differ from the others.
     */
    private static final int REQUEST_CODE_COM_DESCRIPTION = 0x1001;
    private static final int REQUEST_CODE_HIGHLIGHTS = 0x1002;
    private static final int REQUEST_CODE_CONTACTS = 0x1003;
    private static final int REQUEST_CODE_COM_ADDRESS = 0x1004;

    /**
     * Assigned only in setPresenter, so every click handler and the save path need setPresenter to
     * have run first.
     */
    private ModifyComInfoContract.Presenter mPresenter;

    /**
     * The three wheel dialogs are built on first use in the config callbacks and then cached, so
     * their option lists are loaded only once per activity instance.
     */
    private SuperWheelDialog propertyDialog;
    private SuperWheelDialog industryDialog;
    private SuperWheelDialog employeeNumberDialog;

    /**
     * The single editable model: the display, the dialogs, the child-screen results and the save
     * request all read or write this same object.
     */
    private GetComInfoResult mComInfo;

    /**
     * Hash of mComInfo.toString() at the last load or successful save; onBackPressed compares it
     * with the current hash.
     */
    private int lastHashCode;
    /**
     * Set by edits that are tracked directly rather than through the hash; cleared only after a
     * successful save.
     */
    private boolean isModified;

    /**
     * Builds the bundle that handleIntent reads; the caller adds it to the launching Intent's
     * extras.
     */
    public static Bundle newBundle(GetComInfoResult comInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_COM_INFO, comInfo);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle savedInstanceState) {
        super.handleIntent(savedInstanceState);
        // mComInfo is set only here, and later methods dereference it without null checks, so the
        // bundle must hold a GetComInfoResult under BUNDLE_KEY_COM_INFO.
        if (savedInstanceState != null) {
            mComInfo = (GetComInfoResult) savedInstanceState
                    .getSerializable(BUNDLE_KEY_COM_INFO);
            // Baseline for the unsaved-changes check in onBackPressed. The homepage is read
            // straight from its field at save time and does not move this hash; its edits set
            // isModified instead.
            lastHashCode = mComInfo.toString().hashCode();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not stored here; the reference arrives through setPresenter.
        new ModifyComInfoPresenter(this);
    }

    @Override
    public void setPresenter(ModifyComInfoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("修改信息");
        mHeadTitleOther.setText("保存");
        mHeadTitleOther.setEnabled(true);

        // The homepage text is filled in before the watcher is attached, so loading the saved
        // value does not count as an edit.
        displayCompanyInfo();
        mEtHomepage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the homepage, even one that is later typed back, marks the form as
                // modified.
                isModified = true;
            }
        });
    }

    /**
     * Copies the model's display strings into the rows; it needs getComInfo(), getContact() and
     * its address object all to be non-null.
     */
    private void displayCompanyInfo() {
        ComInfoBean comInfoBean = mComInfo.getComInfo();
        mComInfo.getContact().getContactPerson();
        AddressVoBean addressBean = mComInfo.getContact().getAddressVo();
        mTvComName.setText(comInfoBean.getComName());
        mTvDistrict.setText(comInfoBean.getLocationStr());
        mTvProperty.setText(comInfoBean.getPropertyStr());
        mTvIndustry.setText(comInfoBean.getIndustryStr());
        mTvEmployeeNumber.setText(comInfoBean.getEmployeeNumberStr());
        mTvIntroduction.setText(comInfoBean.getCompanyIntroduction());
        mEtHomepage.setText(comInfoBean.getHomePage());
        mTvHighlights.setText(createHighLightsStrToShow());
        mTvAddress.setText(addressBean.getAddress());
    }

    /**
     * Joins the labels with single spaces and no trailing space, e.g. ["a","b","c"] gives "a b c";
     * an empty list gives "".
     */
    private String createHighLightsStrToShow() {
        ArrayList<String> labels = mComInfo.getComInfo().getTaoLabels();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < labels.size(); i++) {
            if (i == 0) {
                builder.append(labels.get(i));
            } else {
                builder.append(" ");
                builder.append(labels.get(i));
            }
        }
        return builder.toString();
    }

    @OnClick({R.id.head_title_back, R.id.ll_property, R.id.ll_industry, R.id.ll_employee_number,
            R.id.ll_introduction, R.id.ll_highlights, R.id.ll_address, R.id.head_title_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.head_title_other:
                modifyComInfo();
                break;
            case R.id.ll_property:
                // The first tap asks the presenter for the property options (argument 0); later
                // taps reuse the cached dialog.
                if (propertyDialog == null) {
                    mPresenter.getOtherData(0);
                } else {
                    propertyDialog.show(getSupportFragmentManager(), "property_dialog");
                }
                break;
            case R.id.ll_industry:
                if (industryDialog == null) {
                    // Industry options come from a separate presenter call because they arrive as
                    // groups that configComIndustryDialog flattens.
                    mPresenter.getIndustryListData();
                } else {
                    industryDialog.show(getSupportFragmentManager(), "industry_dialog");
                }
                break;
            case R.id.ll_employee_number:
                if (employeeNumberDialog == null) {
                    // Argument 1 asks for the employee-count options, handled by
                    // configEmployeeNumberDialog.
                    mPresenter.getOtherData(1);
                } else {
                    employeeNumberDialog.show(getSupportFragmentManager(), "employee_number_dialog");
                }
                break;
            case R.id.ll_introduction:
                Intent introIntent = new Intent(this, DescriptionActivity.class);
                // Passes the current introduction and the company flag so the shared description
                // screen knows it was opened from here; the edited text returns under
                // REQUEST_CODE_COM_DESCRIPTION.
                introIntent.putExtras(DescriptionActivity
                        .newBundle(mComInfo.getComInfo().getCompanyIntroduction(), DescriptionActivity.FLAG_JUMP_FORM_COM));
                startActivityForResult(introIntent, REQUEST_CODE_COM_DESCRIPTION);
                break;
            case R.id.ll_highlights:
                Intent highlightsIntent = new Intent(this, ModifyPosHighlightsActivity.class);
                highlightsIntent.putExtras(ModifyPosHighlightsActivity.newBundle(mComInfo.getComInfo().getTaoLabels(), ModifyPosHighlightsActivity.FLAG_JUMP_FORM_COM));
                startActivityForResult(highlightsIntent, REQUEST_CODE_HIGHLIGHTS);
                break;
            case R.id.ll_address:
                Intent addressIntent = new Intent(this, WorkAddressActivity.class);
                AddressVoBean addressBean = mComInfo.getContact().getAddressVo();
                // Sends the area code, coordinates, the hyphen-joined region from
                // getFullLocalAddress and the street part as separate values so the address screen
                // can start from the current location.
                addressIntent.putExtras(WorkAddressActivity.newBundle(
                        mComInfo.getContact().getAddressVo().getCode(),
                        mComInfo.getContact().getLat(),
                        mComInfo.getContact().getLng(),
                        getFullLocalAddress(mComInfo.getContact().getAddressVo()),
                        addressBean.getAddr(),
                        true));
                startActivityForResult(addressIntent, REQUEST_CODE_COM_ADDRESS);
                break;
        }
    }

    @Override
    public void configComPropertyDialog(List<ItemData> propertyList) {
        // The wheel starts at the stored property's position; a pick writes its id into the model,
        // updates the row and sets isModified.
        propertyDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.CUSTOMER)
                .setTitleText("企业性质")
                .setCurrentPickPos(findItemPos(mComInfo.getComInfo().getProperty(), propertyList))
                .setCustomerListAdapter(new ListWheelAdapter<ItemData>(this, propertyList) {
                    @Override
                    public CharSequence getItemText(int index) {
                        return propertyList.get(index).getName();
                    }
                })
                .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                    @Override
                    public void OnItemDataClick(ItemData data) {
                        // Property picks set the flag directly instead of relying on the hash
                        // comparison.
                        isModified = true;
                        mComInfo.getComInfo().setProperty(data.getId());
                        mTvProperty.setText(data.getName());
                    }
                })
                .build();
        propertyDialog.show(getSupportFragmentManager(), "property_dialog");
    }

    @Override
    public void configComIndustryDialog(List<TermsItem> industryList) {
        // The wheel shows the flattened child items of all industry groups
        final List<ItemData> industryItemList = new ArrayList<>();
        for (TermsItem termsItem : industryList) {
            // Children are appended group by group, so an item's wheel position is its offset
            // across all earlier groups; with groups of sizes 3 and 2, the second child of group
            // two sits at position 4.
            industryItemList.addAll(termsItem.getChile());
        }

        industryDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.CUSTOMER)
                .setTitleText("所属行业")
                .setCurrentPickPos(findItemPos(mComInfo.getComInfo().getIndustry(), industryItemList))
                .setCustomerListAdapter(new ListWheelAdapter<ItemData>(this, industryItemList) {
                    @Override
                    public CharSequence getItemText(int index) {
                        return industryItemList.get(index).getName();
                    }
                })
                .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                    @Override
                    public void OnItemDataClick(ItemData data) {
                        // Unlike the property dialog this does not set isModified; any
                        // unsaved-change detection relies on the hash in onBackPressed.
                        mComInfo.getComInfo().setIndustry(data.getId());
                        mTvIndustry.setText(data.getName());
                    }
                })
                .build();
        industryDialog.show(getSupportFragmentManager(), "industry_dialog");
    }

    @Override
    public void configEmployeeNumberDialog(List<ItemData> employeeNumberList) {
        employeeNumberDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.CUSTOMER)
                .setTitleText("员工人数")
                .setCurrentPickPos(findItemPos(mComInfo.getComInfo().getEmployeeNumber(), employeeNumberList))
                .setCustomerListAdapter(new ListWheelAdapter<ItemData>(this, employeeNumberList) {
                    @Override
                    public CharSequence getItemText(int index) {
                        return employeeNumberList.get(index).getName();
                    }
                })
                .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                    @Override
                    public void OnItemDataClick(ItemData data) {
                        // Only the id is kept in the model, and the row shows the picked name.
                        mComInfo.getComInfo().setEmployeeNumber(data.getId());
                        mTvEmployeeNumber.setText(data.getName());
                    }
                })
                .build();
        employeeNumberDialog.show(getSupportFragmentManager(), "employee_number_dialog");
    }

    /**
     * Linear search by id returning the first match; an unmatched id returns 0, which cannot be
     * told apart from a real match at position 0.
     */
    private int findItemPos(int id, List<ItemData> dataList) {
        for (int pos = 0; pos < dataList.size(); pos++) {
            if (id == dataList.get(pos).getId()) {
                return pos;
            }
        }
        return 0;
    }

    private int findTermItemPos(int id, List<TermsItem> dataList) {
        for (int pos = 0; pos < dataList.size(); pos++) {
            if (id == dataList.get(pos).getId()) {
                return pos;
            }
        }
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens leave both the model and the rows untouched; the extra
        // keys read below must match those the child screens put in.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_COM_DESCRIPTION:
                    String description = data.getStringExtra("BUNDLE_KEY_DESCRIPTION_RESULT");
                    mComInfo.getComInfo().setCompanyIntroduction(description);
                    mTvIntroduction.setText(description);
                    break;
                case REQUEST_CODE_HIGHLIGHTS:
                    // The highlights list must be non-null here, since the loop dereferences it.
                    ArrayList<String> highlightsList = (ArrayList<String>) data.getSerializableExtra("BUNDLE_KEY_HIGHLIGHTS_RESULT");
                    StringBuilder highlightBuilder = new StringBuilder();
                    for (String highlight : highlightsList) {
                        // Every label gets a trailing space, so ["a","b"] shows as "a b ", unlike
                        // the spacing used on first display.
                        highlightBuilder.append(highlight).append(" ");
                    }
                    // The same list object becomes the model's labels, so createHighLightsStrToReq
                    // later joins exactly these entries.
                    mComInfo.getComInfo().setTaoLabels(highlightsList);
                    mTvHighlights.setText(highlightBuilder.toString());
                    break;
                case REQUEST_CODE_CONTACTS:
                    // Copies the contact person, emails, phone and mobile into the contact; no row
                    // text is updated for these.
                    String contactsName = data.getStringExtra("BUNDLE_KEY_CONTACTS_RESULT");
                    ArrayList<String> email = (ArrayList<String>) data.getSerializableExtra("BUNDLE_KEY_EMAIL_RESULT");
                    String phone = data.getStringExtra("BUNDLE_KEY_PHONE_RESULT");
                    String phone2 = data.getStringExtra("BUNDLE_KEY_MOBILE_RESULT");
                    mComInfo.getContact().setEmailList(email);
                    mComInfo.getContact().setContactPhone(phone);
                    mComInfo.getContact().setContactPerson(contactsName);
                    mComInfo.getContact().setMobile(phone2);
                    break;
                case REQUEST_CODE_COM_ADDRESS:
                    // The contact is not part of the hash that onBackPressed compares.
                    isModified = true;
                    CityPickResult addressResult = data.getParcelableExtra("BUNDLE_KEY_WORK_CITY_ID_RESULT");
                    // Missing coordinate extras default to 0.
                    double lat = data.getDoubleExtra("BUNDLE_KEY_WORK_LAT_RESULT", 0);
                    double lng = data.getDoubleExtra("BUNDLE_KEY_WORK_LNG_RESULT", 0);
                    String address = data.getStringExtra("BUNDLE_KEY_WORK_ADDRESS_RESULT");
                    AddressVoBean addressBean = mComInfo.getContact().getAddressVo();
                    addressBean.setCode(addressResult.getId());
                    addressBean.setAddr(address);
                    // Without an area name the picked levels shift down one: province -> city, city -> district
                    if (TextUtils.isEmpty(addressResult.getAreaName())) {
                        addressBean.setProv("");
                        addressBean.setCity(addressResult.getProvinceName());
                        addressBean.setDist(addressResult.getCityName());
                    } else {
                        addressBean.setProv(addressResult.getProvinceName());
                        addressBean.setCity(addressResult.getCityName());
                        addressBean.setDist(addressResult.getAreaName());
                    }
                    mComInfo.getContact().setLat(lat);
                    mComInfo.getContact().setLng(lng);
                    // The row shows the parts concatenated with no separators, e.g. "P" + "C" +
                    // "D" + "No.1" gives "PCDNo.1".
                    mTvAddress.setText(String.format("%s%s%s%s", addressBean.getProv(),
                            addressBean.getCity(), addressBean.getDist(),
                            address));
                    mComInfo.getContact().setAddressVo(addressBean);
                    break;
            }
        }
    }

    private String getLocalAddress(AddressVoBean addressVoBean) {
        if (addressVoBean != null) {
            StringBuilder localAddressBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(addressVoBean.getProv())) {
                localAddressBuilder.append(addressVoBean.getProv());
                localAddressBuilder.append("-");
            }
            if (!TextUtils.isEmpty(addressVoBean.getCity())) {
                localAddressBuilder.append(addressVoBean.getCity());
            }
            return localAddressBuilder.toString();
        } else {
            return "";
        }
    }

    /**
     * Joins the non-empty parts with hyphens: prov P, city C, dist D gives "P-C-D"; with no prov
     * it gives "C-D"; a null bean gives "".
     */
    private String getFullLocalAddress(AddressVoBean addressVoBean) {
        if (addressVoBean != null) {
            StringBuilder localAddressBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(addressVoBean.getProv())) {
                localAddressBuilder.append(addressVoBean.getProv());
                localAddressBuilder.append("-");
            }
            if (!TextUtils.isEmpty(addressVoBean.getCity())) {
                localAddressBuilder.append(addressVoBean.getCity());
            }
            if (!TextUtils.isEmpty(addressVoBean.getDist())) {
                localAddressBuilder.append("-");
                localAddressBuilder.append(addressVoBean.getDist());
            }
            return localAddressBuilder.toString();
        } else {
            return "";
        }
    }

    /**
     * Nothing is sent unless every check passes; the homepage is taken from the text field, not
     * the model, so unsaved typing is included.
     */
    private void modifyComInfo() {
        if (checkComInfoContent()) {
            ModifyComInfoReq req = new ModifyComInfoReq();
            req.setComName(mComInfo.getComInfo().getComName());
            req.setComId(mComInfo.getComInfo().getId());
            req.setProperty(mComInfo.getComInfo().getProperty());
            req.setIndustry(mComInfo.getComInfo().getIndustry());
            req.setLocation(mComInfo.getComInfo().getLocation());
            req.setEmployeeNumber(mComInfo.getComInfo().getEmployeeNumber());
            req.setCompanyIntroduction(mComInfo.getComInfo().getCompanyIntroduction());
            req.setHomePage(mEtHomepage.getEditableText().toString());
            // Labels travel as one comma-joined string rather than a list.
            req.setTaoLabel(createHighLightsStrToReq());
            req.setContactPerson(mComInfo.getContact().getContactPerson());
            req.setContactPhone(mComInfo.getContact().getContactPhone());
            req.setMobile(mComInfo.getContact().getMobile());
            req.setEmailList(mComInfo.getContact().getEmailList());
            req.setAddressVo(mComInfo.getContact().getAddressVo());
            req.setLat(mComInfo.getContact().getLat());
            req.setLng(mComInfo.getContact().getLng());
            mPresenter.modifyComInfo(req);
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is shown as a toast. A value of 0
     * counts as unset for property, industry and employee count.
     */
    private boolean checkComInfoContent() {
        // The address check reads the row text rather than the model, so it passes once either
        // displayCompanyInfo or an address result has put any text there.
        String address = mTvAddress.getText().toString();
        if (mComInfo.getComInfo().getProperty() == 0) {
            showToastTips("企业性质不能为空");
            return false;
        } else if (mComInfo.getComInfo().getIndustry() == 0) {
            showToastTips("所属行业不能为空");
            return false;
        } else if (mComInfo.getComInfo().getEmployeeNumber() == 0) {
            showToastTips("员工人数不能为空");
            return false;
        } else if (TextUtils.isEmpty(mComInfo.getComInfo().getCompanyIntroduction())) {
            showToastTips("企业简介不能为空");
            return false;
        } else if (TextUtils.isEmpty(mComInfo.getContact().getContactPerson())) {
            showToastTips("招聘联系人不能为空");
            return false;
        } else if (TextUtils.isEmpty(address)) {
            showToastTips("企业地址不能为空");
            return false;
        } else if (!TextUtils.isEmpty(mEtHomepage.getEditableText().toString().trim())
                && !RegexUtils.isWebSiteUrl(mEtHomepage.getEditableText().toString().trim())) {
            showToastTips("官方网站格式不正确");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Appends a comma after every label and then drops the last character, e.g. ["a","b"] gives
     * "a,b"; an empty list skips the substring and returns "".
     */
    private String createHighLightsStrToReq() {
        ArrayList<String> labels = mComInfo.getComInfo().getTaoLabels();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < labels.size(); i++) {
            builder.append(labels.get(i));
            builder.append(",");
        }
        if (builder.length() > 0) {
            return builder.substring(0, builder.length() - 1);
        } else {
            return builder.toString();
        }
    }

    @Override
    public void modifyComInfoSucceed() {
        showToastTips("修改成功");
        // Resetting the baseline and the flag before onBackPressed makes the check below pass, so
        // the screen closes without the confirm dialog.
        lastHashCode = mComInfo.toString().hashCode();
        isModified = false;
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Unsaved changes are detected by the modified flag or by comparing the hash of the info's string form
        if (isModified || lastHashCode != mComInfo.toString().hashCode()) {
            showFinishDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Cancelling only dismisses the dialog and keeps the screen open; confirming calls finish(),
     * so the edits are dropped without being sent.
     */
    private void showFinishDialog() {
        new SimpleDialog.Builder(this)
                .title("还没保存")
                .titleGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .content("内容还未发布，退出将丢失信息")
                .contentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .contentColor(ResourceUtils.getColor(R.color.text_color_666666))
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
                }).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_com_info;
    }
}
