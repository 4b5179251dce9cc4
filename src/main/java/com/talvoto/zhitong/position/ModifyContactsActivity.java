/*
 * Edits a contact person and email, keeping phone and mobile numbers alongside them, and returns
 * all of these to the caller as an activity result. Callers build the extras with newBundle,
 * handleIntent copies them into fields, and initView reads those fields to pick a title and fill
 * the two boxes. One shared TextWatcher enables the save action only while both boxes hold text.
 * Phone and mobile are edited in InputContactNumberActivity, or a whole record is picked in
 * HistoricalContactsActivity; onActivityResult applies either result. Saving checks the numbers
 * and the email, puts the edited email first in the email list, and returns everything with
 * RESULT_OK.
 */
package com.talvoto.zhitong.position;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.HistoricalContactsItem;
import com.talvoto.zhitong.util.RegexUtils;
import com.talvoto.zhitong.util.ResourceUtils;

import java.util.ArrayList;

public class ModifyContactsActivity extends BaseActivity {

    /**
     * handleIntent reads these input keys; the *_RESULT keys name the extras of the returned
     * intent, where the contact ID exists only in the result.
     */
    public static final String BUNDLE_KEY_CONTACTS = "BUNDLE_KEY_CONTACTS";
    public static final String BUNDLE_KEY_EMAIL = "BUNDLE_KEY_EMAIL";
    public static final String BUNDLE_KEY_PHONE = "BUNDLE_KEY_PHONE";
    public static final String BUNDLE_KEY_MOBILE = "BUNDLE_KEY_MOBILE";
    public static final String BUNDLE_KEY_FLAG = "BUNDLE_KEY_FLAG";
    public static final String BUNDLE_KEY_CONTACTS_RESULT = "BUNDLE_KEY_CONTACTS_RESULT";
    public static final String BUNDLE_KEY_CONTACTS_ID_RESULT = "BUNDLE_KEY_CONTACTS_ID_RESULT";
    public static final String BUNDLE_KEY_EMAIL_RESULT = "BUNDLE_KEY_EMAIL_RESULT";
    public static final String BUNDLE_KEY_PHONE_RESULT = "BUNDLE_KEY_PHONE_RESULT";
    public static final String BUNDLE_KEY_MOBILE_RESULT = "BUNDLE_KEY_MOBILE_RESULT";

    /**
     * With FLAG_JUMP_FORM_COM the screen shows the default-contacts title and hides the
     * historical-contacts entry; FLAG_JUMP_FORM_POS shows the recruitment title. Any other value
     * leaves the title unset.
     */
    public static final int FLAG_JUMP_FORM_POS = 0;
    public static final int FLAG_JUMP_FORM_COM = 1;

    /**
     * Request codes let onActivityResult tell a number-screen result from a historical-contact
     * pick.
     */
    private static final int REQUEST_CODE_CONTACT_NUMBER = 2;
    private static final int REQUEST_CODE_HISTORICAL_CONTACTS = 4097;

    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.head_title_other)
    TextView mHeadTitleOther;
    @BindView(R.id.et_contacts)
    EditText mEtContacts;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.tv_historical_contacts)
    TextView mTvHistoricalContacts;

    private String mContacts;
    /**
     * Only element 0 is shown and edited; the others are returned unchanged on save.
     */
    private ArrayList<String> mEmailList = new ArrayList<>();
    private String mPhone;
    private String mMobile;
    private int flag;
    /**
     * Set only after a historical contact is picked; its ID goes into the result, otherwise 0 is
     * sent.
     */
    private HistoricalContactsItem contactsItem;

    /**
     * emailList may be null, because handleIntent replaces a missing list with an empty one.
     */
    public static Bundle newBundle(String contacts, ArrayList<String> emailList,
                                   String phone, String mobile, int flag) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_CONTACTS, contacts);
        bundle.putSerializable(BUNDLE_KEY_EMAIL, emailList);
        bundle.putString(BUNDLE_KEY_PHONE, phone);
        bundle.putString(BUNDLE_KEY_MOBILE, mobile);
        bundle.putInt(BUNDLE_KEY_FLAG, flag);
        return bundle;
    }


    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reads both boxes directly instead of the editable argument because this one watcher
            // serves both fields. For example, a name with an empty email disables save.
            if (TextUtils.isEmpty(mEtContacts.getEditableText().toString()) ||
                    TextUtils.isEmpty(mEtEmail.getEditableText().toString())) {
                mHeadTitleOther.setEnabled(false);
            } else {
                mHeadTitleOther.setEnabled(true);
            }
        }
    };

    @Override
    protected void handleIntent(Bundle extras) {
        super.handleIntent(extras);
        if (null != extras) {
            mContacts = extras.getString(BUNDLE_KEY_CONTACTS);
            // getSerializable returns the stored list, which is cast back to ArrayList here.
            mEmailList = (ArrayList) extras.getSerializable(BUNDLE_KEY_EMAIL);
            if (mEmailList == null) {
                mEmailList = new ArrayList<>();
            }
            mPhone = extras.getString(BUNDLE_KEY_PHONE);
            mMobile = extras.getString(BUNDLE_KEY_MOBILE);
            // getInt returns 0 when the key is missing, so an absent flag behaves as
            // FLAG_JUMP_FORM_POS.
            flag = extras.getInt(BUNDLE_KEY_FLAG);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pos_contacts;
    }

    @Override
    public void initView() {
        switch (flag) {
            case FLAG_JUMP_FORM_COM:
                mHeadTitleContent.setText(ResourceUtils.getString(R.string.defult_contacts));
                mTvHistoricalContacts.setVisibility(View.GONE);
                break;
            case FLAG_JUMP_FORM_POS:
                mHeadTitleContent.setText(ResourceUtils.getString(R.string.recruitment_contacts));
                break;
        }
        mHeadTitleOther.setText(ResourceUtils.getString(R.string.save));
        // The watchers are attached before setText so the initial text already triggers
        // afterTextChanged and sets the save state. A null mContacts gives an empty box, so save
        // starts disabled.
        mEtContacts.addTextChangedListener(mTextWatcher);
        mEtEmail.addTextChangedListener(mTextWatcher);
        mEtContacts.setText(mContacts);
        // Only the first email is editable here; an empty list shows an empty box.
        mEtEmail.setText(null != mEmailList && mEmailList.size() > 0 ? mEmailList.get(0) : "");
    }


    @OnClick({R.id.head_title_back, R.id.head_title_other, R.id.ll_contact_number, R.id.tv_historical_contacts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.head_title_other:
                setResultAndFinish();
                break;
            case R.id.ll_contact_number:
                Intent intent = new Intent(this, InputContactNumberActivity.class);
                // Passes the current numbers so the number screen starts from them.
                intent.putExtras(InputContactNumberActivity.newBundle(mPhone, mMobile));
                startActivityForResult(intent, REQUEST_CODE_CONTACT_NUMBER);
                break;
            case R.id.tv_historical_contacts:
                startActivityForResult(new Intent(this, HistoricalContactsActivity.class), REQUEST_CODE_HISTORICAL_CONTACTS);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen changes nothing, so the current edits are kept.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_HISTORICAL_CONTACTS) {
                // A picked record replaces the email list, both numbers and both boxes. Its
                // setText calls fire the watcher and refresh the save state.
                contactsItem = (HistoricalContactsItem) data.getSerializableExtra("BUNDLE_KEY_HISTORICAL_CONTACTS_RESULT");
                mEmailList.clear();
                if (contactsItem.getEmail() != null) {
                    mEmailList.addAll(contactsItem.getEmail());
                }
                mPhone = contactsItem.getTelphone();
                mMobile = contactsItem.getMobile();
                mEtContacts.setText(contactsItem.getContactPerson());
                mEtEmail.setText(contactsItem.getEmail() != null && contactsItem.getEmail().size() > 0 ? contactsItem.getEmail().get(0) : "");
            } else if (requestCode == REQUEST_CODE_CONTACT_NUMBER) {
                // getStringExtra gives null for a missing extra, and a null number then skips its
                // format check on save.
                mMobile = data.getStringExtra(BUNDLE_KEY_MOBILE_RESULT);
                mPhone = data.getStringExtra(BUNDLE_KEY_PHONE_RESULT);
            }
        }
    }

    public void setResultAndFinish() {
        // Empty phone and mobile numbers are allowed; only non-empty ones must match their
        // patterns. The email, however, is always checked.
        if (!TextUtils.isEmpty(mMobile) && !RegexUtils.isMobileSimple(mMobile)) {
            showToastTips("手机号格式不正确");
            return;
        }
        if (!TextUtils.isEmpty(mPhone) && !RegexUtils.isTel(mPhone)) {
            showToastTips("请输入正确的电话号码");
            return;
        }
        if (!RegexUtils.isEmail(mEtEmail.getEditableText().toString().trim())) {
            showToastTips("邮箱格式不正确");
            return;
        }
        Intent intent = new Intent();
        // Replaces the first email and keeps the rest. For example, [a, b] edited to c becomes [c,
        // b], and an empty list becomes [c].
        if (mEmailList.size() > 0) {
            mEmailList.remove(0);
        }
        mEmailList.add(0, mEtEmail.getEditableText().toString().trim());
        // The contact name is returned untrimmed, unlike the email.
        intent.putExtra(BUNDLE_KEY_CONTACTS_RESULT, mEtContacts.getEditableText().toString());
        intent.putExtra(BUNDLE_KEY_EMAIL_RESULT, mEmailList);
        intent.putExtra(BUNDLE_KEY_CONTACTS_ID_RESULT, contactsItem != null ? contactsItem.getId() : 0);
        intent.putExtra(BUNDLE_KEY_PHONE_RESULT, mPhone);
        intent.putExtra(BUNDLE_KEY_MOBILE_RESULT, mMobile);
        setResult(RESULT_OK, intent);
        finish();
    }
}
