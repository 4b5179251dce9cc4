/*
 * Collects the contact part of a job posting: a contact person and email typed in, phone numbers
 * from InputContactNumberActivity, or all of these prefilled from a contact picked in
 * HistoricalContactsActivity, plus a direct-chat user. The chat user comes either from the
 * presenter's account list shown in a wheel dialog or from getContactNickNameCallBack. After each
 * change, checkBtnEnable decides whether the submit button is enabled. Submitting validates the
 * email and chat user, then hands off to the hosting PostJobActivity, and setPostJobReq copies the
 * collected state into a SavePositionReq.
 */
package net.sollavan.zhitong.position;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.request.SavePositionReq;
import net.sollavan.zhitong.data.result.HistoricalContactsItem;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.position.Presenter.PostJobContactsPresenter;
import net.sollavan.zhitong.position.contract.PostJobContract;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

/**
 * The view half of PostJobContract for the contacts step; the host must be a PostJobActivity
 * because submit casts mActivity to it.
 */
public class PostJobContactsFragment extends BaseFragment implements PostJobContract.PostJobContactsView {

    @BindView(R.id.et_contacts)
    EditText mEtContacts;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_historical_contacts)
    TextView mTvHistoricaContacts;
    @BindView(R.id.tv_chat_com_user)
    TextView mTvChatComUser;

    private static final int REQUEST_CODE_CONTACT_NUMBER = 1;
    private static final int REQUEST_CODE_HISTORICAL_CONTACTS = 2;

    /**
     * Stays null until setPresenter runs; onViewClicked and showCharUserDialog dereference it
     * without a check.
     */
    private PostJobContract.PostJobContactsPresenter mPresenter;

    /**
     * Set only by a historical-contact pick; while null, setPostJobReq sends contact id 0.
     */
    private HistoricalContactsItem contactsItem;
    private String mMobile;
    private String mPhone;
    private String mDeptId;

    /**
     * Slot 0 always holds the email from the text field once submit passes validation; later slots
     * keep any extra emails from a historical contact.
     */
    private ArrayList<String> mEmailList = new ArrayList<>();
    /**
     * Empty or null means no chat user chosen, which keeps the submit button disabled and blocks
     * submitting.
     */
    private String mChatUserId;

    public static PostJobContactsFragment newInstance() {
        Bundle args = new Bundle();
        PostJobContactsFragment fragment = new PostJobContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_post_job_contacts;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not kept here; mPresenter is assigned only through setPresenter.
        new PostJobContactsPresenter(this);
    }

    @Override
    public void initView() {
        mEtContacts.addTextChangedListener(mTextWatcher);
        mEtEmail.addTextChangedListener(mTextWatcher);

        TextPaint paint = mTvHistoricaContacts.getPaint();
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // switched back on after it, not before.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paint.setAntiAlias(true);
    }

    public void setDeptId(String deptId){
        this.mDeptId = deptId;
    }

    @Override
    public void getContactNickNameCallBack(String contactNickName) {
        // The chat user id comes from the stored login result, not from the nickname; with no
        // stored login nothing changes and the button state is not rechecked.
        LoginResult loginResultCom = SPUtils.getInstance().getLoginResultCom();
        if (loginResultCom != null){
            mTvChatComUser.setText(contactNickName);
            mChatUserId = String.valueOf(loginResultCom.getComUserId());
            checkBtnEnable();
        }
    }

    @OnClick({R.id.ll_contact_number, R.id.tv_historical_contacts, R.id.btn_submit, R.id.ll_chat_user_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_contact_number:
                // 填写联系电话
                Intent intent = new Intent(mActivity, InputContactNumberActivity.class);
                intent.putExtras(InputContactNumberActivity.newBundle(mPhone, mMobile));
                startActivityForResult(intent, REQUEST_CODE_CONTACT_NUMBER);
                break;
            case R.id.tv_historical_contacts:
                // 历史联系人
                Intent intent_histor = new Intent(mActivity, HistoricalContactsActivity.class);
                startActivityForResult(intent_histor, REQUEST_CODE_HISTORICAL_CONTACTS);
                break;
            case R.id.btn_submit:
                //发布职位
                checkAndPosJob();
                break;
            case R.id.ll_chat_user_layout:
                // Asks the presenter for sub-accounts of the department set through setDeptId,
                // which may still be null if it was never called.
                mPresenter.getSubAccount(mDeptId);
                break;
        }
    }

    private void checkAndPosJob() {
        // Trimmed here, so leading or trailing spaces pass the format check even though
        // checkBtnEnable sees the raw text.
        String email = mEtEmail.getEditableText().toString().trim();
        if (!RegexUtils.isEmail(email)) {
            showToastTips("邮箱格式不正确");
            return;
        }
        // Overwrites slot 0 rather than appending, so repeated submits don't grow the list; e.g.
        // ["a@x","b@x"] with "c@x" typed becomes ["c@x","b@x"].
        if (mEmailList.size() > 0) {
            mEmailList.set(0, email);
        } else {
            mEmailList.add(0, email);
        }

        // Checked after the email is stored, so a failing chat-user check still leaves the edited
        // email in mEmailList.
        if (TextUtils.isEmpty(mChatUserId)) {
            showToastTips("请选择直聊联系人");
            return;
        }

        ((PostJobActivity) mActivity).postJob();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored entirely, including the button recheck; on RESULT_OK, data
        // is used without a null check.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CONTACT_NUMBER:
                    mMobile = data.getStringExtra("BUNDLE_KEY_MOBILE_RESULT");
                    mPhone = data.getStringExtra("BUNDLE_KEY_PHONE_RESULT");
                    break;
                case REQUEST_CODE_HISTORICAL_CONTACTS:
                    contactsItem = (HistoricalContactsItem) data.getSerializableExtra("BUNDLE_KEY_HISTORICAL_CONTACTS_RESULT");
                    // The historical contact's whole email list replaces the current one, and
                    // get(0) below requires that list to be non-empty.
                    mEmailList.clear();
                    mEmailList.addAll(contactsItem.getEmail());
                    // Setting text on both fields also fires the text watcher, so checkBtnEnable
                    // runs from these calls as well.
                    mEtEmail.setText(contactsItem.getEmail().get(0));
                    mEtContacts.setText(contactsItem.getContactPerson());
                    mPhone = contactsItem.getTelphone();
                    mMobile = contactsItem.getMobile();
                    break;
            }
            // Needed because phone and mobile changes don't touch any EditText, so no watcher
            // would recheck the button for them.
            checkBtnEnable();
        }
    }

    public void setPostJobReq(SavePositionReq req) {
        req.setContactPerson(mEtContacts.getEditableText().toString());
        req.setContactId(contactsItem == null ? 0 : contactsItem.getId());
        req.setContactPhone(mPhone);
        req.setMobile(mMobile);
        req.setEmailList(mEmailList);
        req.setChatComUserId(mChatUserId);
    }

    /**
     * 判断按钮是否可用（全部填写后才可用）
     */
    private void checkBtnEnable() {
        // Enables only when contact and email text are non-empty, at least one of phone or mobile
        // is set, and a chat user is chosen; email format is checked only on submit.
        if (!TextUtils.isEmpty(mEtContacts.getEditableText().toString())
                && !TextUtils.isEmpty(mEtEmail.getEditableText().toString())
                && (!TextUtils.isEmpty(mPhone) || !TextUtils.isEmpty(mMobile))
                && !TextUtils.isEmpty(mChatUserId)) {
            mBtnSubmit.setEnabled(true);
        } else {
            mBtnSubmit.setEnabled(false);
        }
    }

    /**
     * Shared by both EditTexts; only afterTextChanged matters, rechecking the button after each
     * edit.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkBtnEnable();
        }
    };

    @Override
    public void setPresenter(PostJobContract.PostJobContactsPresenter presenter) {
        this.mPresenter = presenter;
        // bindPresenter is called as soon as the presenter is attached.
        mPresenter.bindPresenter();
    }

    @Override
    public void showCharUserDialog() {
        // Items come from the presenter's current chat-user list; picking one replaces both the
        // shown name and mChatUserId and rechecks the button.
        SuperWheelDialog superWheelDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.OTHER_WORD)
                .setTitleText("直聊联系人")
                .setItemListData(mPresenter.getChatUserList())
                .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                    @Override
                    public void OnItemDataClick(ItemData itemData) {
                        mTvChatComUser.setText(itemData.getName());
                        mChatUserId = String.valueOf(itemData.getId());
                        checkBtnEnable();
                    }
                })
                .build();

        try {
            // Any exception from show is printed and swallowed, so a failed show leaves the screen
            // unchanged instead of crashing.
            if (!superWheelDialog.isAdded()){
                superWheelDialog.show(getChildFragmentManager(),"charUser_dialog");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
