/*
 * Lets the user edit a contact person and a primary email, plus a phone and a mobile number edited
 * on a separate screen, and returns the result to the calling activity. The caller builds the
 * input with newBundle. handleIntent reads that bundle into fields, and initView then shows those
 * fields and sets the title according to the flag. onActivityResult updates the same fields when
 * the user picks a historical contact or edits the numbers. setResultAndFinish checks the values
 * and packs them into the result intent.
 */
package net.sollavan.zhitong.position;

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

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.HistoricalContactsItem;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.util.ResourceUtils;

public class ModifyContactsActivity extends BaseActivity {
    /**
     * Keys of the input bundle that newBundle writes and handleIntent reads.
     */
    public static final String BUNDLE_KEY_FLAG = "BUNDLE_KEY_FLAG";
    public static final String BUNDLE_KEY_CONTACTS = "BUNDLE_KEY_CONTACTS";
    public static final String BUNDLE_KEY_EMAIL = "BUNDLE_KEY_EMAIL";
    public static final String BUNDLE_KEY_PHONE = "BUNDLE_KEY_PHONE";
    public static final String BUNDLE_KEY_MOBILE = "BUNDLE_KEY_MOBILE";

    /**
     * Keys of the result intent that setResultAndFinish fills; the input screen for numbers also
     * returns its values under the phone and mobile result keys.
     */
    public static final String BUNDLE_KEY_EMAIL_RESULT = "BUNDLE_KEY_EMAIL_RESULT";
    public static final String BUNDLE_KEY_CONTACTS_RESULT = "BUNDLE_KEY_CONTACTS_RESULT";
    public static final String BUNDLE_KEY_PHONE_RESULT = "BUNDLE_KEY_PHONE_RESULT";
    public static final String BUNDLE_KEY_MOBILE_RESULT = "BUNDLE_KEY_MOBILE_RESULT";
    public static final String BUNDLE_KEY_CONTACTS_ID_RESULT = "BUNDLE_KEY_CONTACTS_ID_RESULT";

    /**
     * Chooses the title text in initView; FLAG_JUMP_FORM_COM also hides the historical-contacts
     * link.
     */
    public static final int FLAG_JUMP_FORM_POS = 0;
    public static final int FLAG_JUMP_FORM_COM = 1;
    /**
     * These request codes let onActivityResult tell the two sub-screens' results apart.
     */
    private static final int REQUEST_CODE_HISTORICAL_CONTACTS = 0x1001;
    private static final int REQUEST_CODE_CONTACT_NUMBER = 2;

    @BindView(R.id.head_title_other)
    TextView mHeadTitleOther;
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.et_contacts)
    EditText mEtContacts;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.tv_historical_contacts)
    TextView mTvHistoricalContacts;


    /**
     * Stays 0, which is FLAG_JUMP_FORM_POS, when no bundle arrives.
     */
    private int flag;
    private String mContacts;
    /**
     * Only the first entry is shown and edited; any further addresses are passed back unchanged
     * behind it.
     */
    private ArrayList<String> mEmailList = new ArrayList<>();
    private String mMobile;
    private String mPhone;
    /**
     * Set only after a historical contact is picked; its id goes into the result, otherwise the id
     * sent back is 0.
     */
    private HistoricalContactsItem contactsItem;

    /**
     * Both edit boxes share this watcher, so the save button is enabled only while both are
     * non-empty; for example, a filled-in name with an empty email leaves it disabled.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(mEtContacts.getEditableText().toString())
                    && !TextUtils.isEmpty(mEtEmail.getEditableText().toString())) {
                mHeadTitleOther.setEnabled(true);
            } else {
                mHeadTitleOther.setEnabled(false);
            }
        }
    };

    public static Bundle newBundle(String contacts, ArrayList<String> email, String phone, String mobile, int flag) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_CONTACTS, contacts);
        bundle.putSerializable(BUNDLE_KEY_EMAIL, email);
        bundle.putString(BUNDLE_KEY_PHONE, phone);
        bundle.putString(BUNDLE_KEY_MOBILE, mobile);
        bundle.putInt(BUNDLE_KEY_FLAG, flag);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pos_contacts;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            mContacts = bundle.getString(BUNDLE_KEY_CONTACTS);
            // If the key is absent this yields null, which is replaced by an empty list so the
            // later size checks and edits can run.
            mEmailList = (ArrayList<String>) bundle.getSerializable(BUNDLE_KEY_EMAIL);
            if (mEmailList == null) {
                mEmailList = new ArrayList<>();
            }
            mPhone = bundle.getString(BUNDLE_KEY_PHONE);
            mMobile = bundle.getString(BUNDLE_KEY_MOBILE);
            flag = bundle.getInt(BUNDLE_KEY_FLAG);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Any other flag value leaves the title text unchanged.
        switch (flag) {
            case FLAG_JUMP_FORM_POS:
                mHeadTitleContent.setText(ResourceUtils.getString(R.string.recruitment_contacts));
                break;
            case FLAG_JUMP_FORM_COM:
                mHeadTitleContent.setText(ResourceUtils.getString(R.string.defult_contacts));
                mTvHistoricalContacts.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        mHeadTitleOther.setText(ResourceUtils.getString(R.string.save));

        // The watchers are attached before the setText calls, so filling the boxes runs the
        // watcher and sets the initial state of the save button.
        mEtContacts.addTextChangedListener(mTextWatcher);
        mEtEmail.addTextChangedListener(mTextWatcher);

        mEtContacts.setText(mContacts);
        mEtEmail.setText(mEmailList != null && mEmailList.size() > 0 ? mEmailList.get(0) : "");
    }

    @OnClick({R.id.head_title_back, R.id.head_title_other, R.id.tv_historical_contacts,R.id.ll_contact_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.head_title_other:
                setResultAndFinish();
                break;
            case R.id.tv_historical_contacts:
                startActivityForResult(new Intent(this, HistoricalContactsActivity.class), REQUEST_CODE_HISTORICAL_CONTACTS);
                break;
            case R.id.ll_contact_number:
                Intent intent = new Intent(this,InputContactNumberActivity.class);
                // The current phone and mobile are passed in so that screen can start from them.
                intent.putExtras(InputContactNumberActivity.newBundle(mPhone,mMobile));
                startActivityForResult(intent,REQUEST_CODE_CONTACT_NUMBER);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sub-screen leaves every field unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_HISTORICAL_CONTACTS) {
                contactsItem = (HistoricalContactsItem) data.getSerializableExtra("BUNDLE_KEY_HISTORICAL_CONTACTS_RESULT");

                // The list is cleared and refilled in place, so the picked contact's addresses
                // replace the old ones completely.
                mEmailList.clear();
                if (contactsItem.getEmail() != null) {
                    mEmailList.addAll(contactsItem.getEmail());
                }

                mPhone = contactsItem.getTelphone();
                mMobile = contactsItem.getMobile();

                // These setText calls run the watcher again and refresh the save button.
                mEtContacts.setText(contactsItem.getContactPerson());
                mEtEmail.setText(contactsItem.getEmail() != null && contactsItem.getEmail().size() > 0 ?
                        contactsItem.getEmail().get(0) : "");
            }else if(requestCode == REQUEST_CODE_CONTACT_NUMBER){
                // The numbers have no edit box on this screen; they are only stored until
                // setResultAndFinish sends them back.
                mMobile = data.getStringExtra(BUNDLE_KEY_MOBILE_RESULT);
                mPhone = data.getStringExtra(BUNDLE_KEY_PHONE_RESULT);
            }
        }
    }

    public void setResultAndFinish() {
        // The checks run in order: mobile, phone, then email. An empty mobile or phone passes, but
        // the trimmed email must always match. The first failure shows a toast and returns without
        // finishing.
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
        // the edited address replaces the first (primary) entry
        if (mEmailList.size() > 0) {
            mEmailList.remove(0);
        }
        // For example, with the list [a, b] and the edited address c, the list becomes [c, b];
        // with an empty list it becomes [c].
        mEmailList.add(0, mEtEmail.getEditableText().toString().trim());

        intent.putExtra(BUNDLE_KEY_CONTACTS_RESULT, mEtContacts.getEditableText().toString());
        intent.putExtra(BUNDLE_KEY_EMAIL_RESULT, mEmailList);
        // The id is 0 when the contact was typed by hand instead of picked from history.
        intent.putExtra(BUNDLE_KEY_CONTACTS_ID_RESULT, contactsItem != null ? contactsItem.getId() : 0);
        intent.putExtra(BUNDLE_KEY_PHONE_RESULT, mPhone);
        intent.putExtra(BUNDLE_KEY_MOBILE_RESULT, mMobile);
        setResult(RESULT_OK, intent);
        finish();
    }
}
