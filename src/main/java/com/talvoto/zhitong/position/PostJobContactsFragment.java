/*
 * Collects the contact part of a job posting: the contact person, the email list, the landline and
 * mobile numbers, and the chat contact user id. These values come from typing, from two child
 * activities whose results arrive in onActivityResult, and from presenter callbacks that fill the
 * chat user from the logged-in account or from a wheel dialog choice. Every change reruns
 * checkBtnEnable, so the submit button stays enabled only while all required values are present.
 * Submitting validates the email and the chat user, then hands control to the host, which must be
 * a PostJobActivity because mActivity is cast to it. The host later calls setPostJobReq to copy
 * everything into a SavePositionReq.
 */
package com.talvoto.zhitong.position;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseFragment;
import com.talvoto.zhitong.data.request.SavePositionReq;
import com.talvoto.zhitong.data.result.HistoricalContactsItem;
import com.talvoto.zhitong.data.result.LoginResult;
import com.talvoto.zhitong.position.Presenter.PostJobContactsPresenter;
import com.talvoto.zhitong.position.contract.PostJobContract;
import com.talvoto.zhitong.util.RegexUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.widget.wheel.SuperWheelDialog;
import com.talvoto.zhitong.widget.wheel.data.WheelType;
import com.talvoto.zhitong.widget.wheel.data.source.ItemData;
import com.talvoto.zhitong.widget.wheel.listener.OnItemDataListener;

import java.util.ArrayList;

/**
 * 历史联系人 {@link #mTvHistoricaContacts}
 */
public class PostJobContactsFragment extends BaseFragment implements PostJobContract.PostJobContactsView {
    /**
     * Assigned only in setPresenter; initData keeps no reference to the presenter it builds, so
     * that callback must have run before any click or dialog code uses this field.
     */
    private PostJobContract.PostJobContactsPresenter mPresenter;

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

    /**
     * Department id used when the chat user row is tapped; the host sets it through setDeptId, and
     * it stays null if the host never does.
     */
    private String mDeptId;
    /**
     * 历史联系人 item
     */
    private HistoricalContactsItem contactsItem;
    /**
     * Landline and mobile come from InputContactNumberActivity or from a historical contact;
     * submit needs at least one of them to be non-empty.
     */
    private String mPhone;
    private String mMobile;
    /**
     * Chat user id kept as a string; while it is null or empty, submit stays disabled and
     * checkAndPosJob stops.
     */
    private String mChatUserId;

    /**
     * These request codes tell the two child activity results apart in onActivityResult.
     */
    private static final int REQUEST_CODE_CONTACT_NUMBER = 1;
    private static final int REQUEST_CODE_HISTORICAL_CONTACTS = 2;
    /**
     * Emails sent with the request; once the email check in checkAndPosJob passes, index 0 holds
     * the typed email, and any further entries come from a chosen historical contact.
     */
    private ArrayList<String> mEmailList = new ArrayList<>();

    public static PostJobContactsFragment newInstance() {
        Bundle args = new Bundle();

        PostJobContactsFragment fragment = new PostJobContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is built only for its effect of attaching to this view; the reference is
        // not kept here.
        new PostJobContactsPresenter(this);
    }

    @Override
    public void initView() {
        // Both fields share one watcher, so an edit in either one re-evaluates the submit button.
        mEtContacts.addTextChangedListener(mTextWatcher);
        mEtEmail.addTextChangedListener(mTextWatcher);

        // setFlags replaces all paint flags with underline alone, so anti-aliasing is turned back
        // on right after it.
        mTvHistoricaContacts.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvHistoricaContacts.getPaint().setAntiAlias(true); //抗锯齿

    }

    public void setDeptId(String deptId) {
        mDeptId = deptId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_post_job_contacts;
    }


    /**
     * 使用当前登录账号作为直聊联系人
     *
     * @param comName
     */
    @Override
    public void getContactNickNameCallBack(String comName) {
        // The label and id are set only when a stored company login result exists; otherwise the
        // chat user is left unchanged. For example, a stored comUserId of 1024 becomes "1024".
        LoginResult accountInfo = SPUtils.getInstance().getLoginResultCom();
        if (null != accountInfo) {
            mTvChatComUser.setText(comName);
            mChatUserId = String.valueOf(accountInfo.getComUserId());
            checkBtnEnable();
        }
    }

    @OnClick({R.id.ll_chat_user_layout, R.id.ll_contact_number, R.id.tv_historical_contacts, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                checkAndPosJob(); //提交职位信息
                break;
            case R.id.ll_chat_user_layout:
                // Chat user selection goes through the presenter with the current department id.
                mPresenter.getSubAccount(mDeptId);
                break;
            case R.id.ll_contact_number:
                Intent contactNumberIntent = new Intent(mActivity, InputContactNumberActivity.class);
                // The current phone and mobile go along in the bundle, and the edited values
                // return under REQUEST_CODE_CONTACT_NUMBER.
                contactNumberIntent.putExtras(InputContactNumberActivity.newBundle(mPhone, mMobile));
                startActivityForResult(contactNumberIntent, REQUEST_CODE_CONTACT_NUMBER);
                break;
            case R.id.tv_historical_contacts:
                Intent historicalContactsIntent = new Intent(mActivity, HistoricalContactsActivity.class);
                startActivityForResult(historicalContactsIntent, REQUEST_CODE_HISTORICAL_CONTACTS);
                break;
        }
    }

    private void checkAndPosJob() {
        // The email is trimmed before it is validated, so surrounding spaces do not fail the regex
        // check.
        String email = mEtEmail.getEditableText().toString().trim();
        if (!RegexUtils.isEmail(email)) {
            showToastTips("邮箱格式不正确");
            return;
        }
        // The list is updated before the chat user is checked, so it changes even when submission
        // then stops. Replacing index 0 keeps the extra historical emails: [a, b] with typed c
        // becomes [c, b].
        if (mEmailList.size() > 0) {
            mEmailList.set(0, email);
        } else {
            mEmailList.add(0, email); //用户第一次填写邮箱
        }
        if (TextUtils.isEmpty(mChatUserId)) {
            showToastTips("请选择直聊联系人");
            return;
        }
        ((PostJobActivity) mActivity).postJob();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored entirely, including the button refresh.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CONTACT_NUMBER:
                    // These extra keys must match the ones the child activity uses; a missing
                    // extra sets that number to null.
                    mMobile = data.getStringExtra("BUNDLE_KEY_MOBILE_RESULT");
                    mPhone = data.getStringExtra("BUNDLE_KEY_PHONE_RESULT");
                    break;
                case REQUEST_CODE_HISTORICAL_CONTACTS:
                    // A historical contact replaces the whole email list, fills both text fields
                    // and overwrites both numbers; its id is later sent as contactId.
                    contactsItem = (HistoricalContactsItem)
                            data.getSerializableExtra("BUNDLE_KEY_HISTORICAL_CONTACTS_RESULT");
                    mEmailList.clear();
                    mEmailList.addAll(contactsItem.getEmail()); //历史联系人可能有多个邮箱
                    mEtEmail.setText(contactsItem.getEmail().get(0));
                    mEtContacts.setText(contactsItem.getContactPerson());
                    mPhone = contactsItem.getTelphone();
                    mMobile = contactsItem.getMobile();
                    break;
                default:
                    break;
            }
            // Needed because number changes never pass through the text watcher.
            checkBtnEnable();
        }
    }

    /**
     * The contact person is copied untrimmed, contactId is 0 unless a historical contact was
     * picked, and mEmailList is passed as is.
     */
    public void setPostJobReq(SavePositionReq savePositionReq) {
        savePositionReq.setContactPerson(mEtContacts.getEditableText().toString());
        savePositionReq.setContactId(contactsItem == null ? 0 : contactsItem.getId());
        savePositionReq.setContactPhone(mPhone);
        savePositionReq.setMobile(mMobile);
        savePositionReq.setEmailList(mEmailList);
        savePositionReq.setChatComUserId(mChatUserId);
    }

    /**
     * Only afterTextChanged acts, so the button is re-evaluated once per edit.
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


    /**
     * Submit is enabled when contact, email and chat user id are non-empty and at least one of
     * phone or mobile is non-empty. For example, a mobile with a null phone still enables it. The
     * email format is checked only in checkAndPosJob.
     */
    private void checkBtnEnable() {
        if (TextUtils.isEmpty(mEtContacts.getEditableText().toString()) ||
                TextUtils.isEmpty(mEtEmail.getEditableText().toString()) ||
                (TextUtils.isEmpty(mPhone) && TextUtils.isEmpty(mMobile)) ||
                TextUtils.isEmpty(mChatUserId)) {
            mBtnSubmit.setEnabled(false);
        } else {
            mBtnSubmit.setEnabled(true);
        }
    }


    @Override
    public void setPresenter(PostJobContract.PostJobContactsPresenter presenter) {
        this.mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void showCharUserDialog() {
        // The dialog is rebuilt on each call from the presenter's current chat user list.
        SuperWheelDialog wheelDialog = new SuperWheelDialog
                .Builder()
                .setType(WheelType.OTHER_WORD)
                .setTitleText("直聊联系人")
                .setItemListData(mPresenter.getChatUserList())
                .setOnItemClickListener(new OnItemDataListener<ItemData>() {
                    @Override
                    public void OnItemDataClick(ItemData value) {
                        //选择的直聊联系人的相关信息
                        mTvChatComUser.setText(value.getName());
                        // The id is converted to a string to match how mChatUserId is stored and
                        // later sent.
                        mChatUserId = String.valueOf(value.getId());
                        checkBtnEnable();
                    }
                })
                .build();
        try {
            // Showing is skipped when the dialog is already added, and any exception from show is
            // only printed, so the dialog may fail to appear without notice.
            if (!wheelDialog.isAdded()) {
                wheelDialog.show(getChildFragmentManager(), "charUser_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
