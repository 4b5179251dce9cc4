/*
 * Edits a company account's contact details. The contact name and landline are typed in directly,
 * while the contact mobile and email are changed in two separate screens opened for a result and
 * merged back in onActivityResult. Setup creates a ModifyNickNamePresenter for this view;
 * mPresenter is assigned only through setPresenter. setUserData fills the fields from the
 * presenter's UserInfoResult, which this activity keeps and changes as the user edits. Saving runs
 * checkInputNickName first and, if that passes, asks the presenter to update. On success,
 * modifyCallBack returns the trimmed name to the caller.
 */
package com.talvoto.zhitong.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.UserInfoResult;
import com.talvoto.zhitong.me.contract.ModifyNickNameContact;
import com.talvoto.zhitong.me.presenter.ModifyNickNamePresenter;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.RegexUtils;
import com.talvoto.zhitong.util.ResourceUtils;

public class ModifyComContactActivity extends BaseActivity implements View.OnClickListener, ModifyNickNameContact.View {
    /**
     * The same key is used for the incoming extra read in handleIntent and for the name placed in
     * the result Intent.
     */
    public static final String BUNDLE_COM_CONTACT_NAME = "BUNDLE_COM_CONTACT_NAME";
    private String nickName;
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.head_title_other)
    TextView mHeadTitleOther;
    @BindView(R.id.et_contacts)
    EditText mEtContacts;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    /**
     * Assigned only in setPresenter.
     */
    ModifyNickNameContact.Presenter mPresenter;
    private UserInfoResult mUserInfoResult;

    /**
     * Request codes that onActivityResult uses to tell the mobile screen's result from the email
     * screen's. Any two distinct values work.
     */
    private static final int BUNDLE_KEY_MOBILE_RESULT = 0x12;
    private static final int BUNDLE_KEY_EMAIL_RESULT = 0x24;

    public static Bundle newBundle(String nickName) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_COM_CONTACT_NAME, nickName);
        return bundle;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_com_contact_name;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //MVP
        new ModifyNickNamePresenter(this);
    }

    @Override
    protected void handleIntent(Bundle extras) {
        super.handleIntent(extras);
        if (extras != null) {
            nickName = extras.getString(BUNDLE_COM_CONTACT_NAME);
        }
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("账户信息");
        mHeadTitleOther.setText(ResourceUtils.getString(R.string.save));

    }

    @Override
    public void setUserData() {
        mUserInfoResult = mPresenter.getUserInfoResult();
        if (mUserInfoResult != null) {
            mEtContacts.setText(mUserInfoResult.getNickname());
            mEtPhone.setText(mUserInfoResult.getContactPhone());

            // The email row shows the stored activated address. If that is null or empty, it shows
            // a red "unverified" label instead.
            if (mUserInfoResult.getEmailActivation() != null && !TextUtils.isEmpty(mUserInfoResult.getEmailActivation())) {
                mTvEmail.setText(mUserInfoResult.getEmailActivation());
            } else {
                mTvEmail.setText("未验证");
                mTvEmail.setTextColor(ResourceUtils.getColor(R.color.color_com_red));
            }

            // Unlike email, the mobile row depends on a numeric activation flag. A value of 0
            // shows the red label; any other value, for example 1, shows the mobile number.
            if (mUserInfoResult.getMobileActivation() == 0) {
                mTvMobile.setText("未验证");
                mTvMobile.setTextColor(ResourceUtils.getColor(R.color.color_com_red));
            } else {
                mTvMobile.setText(mUserInfoResult.getMobile());
            }

        }
    }

    /**
     * Runs on every keystroke in the name field, so the save button's state follows the current
     * input.
     */
    @OnTextChanged(value = R.id.et_contacts, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged() {
        verifyButtonStatus();
    }

    @OnClick({R.id.head_title_back, R.id.head_title_other, R.id.ll_email_contacts, R.id.ll_mobile_contacts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:

                finish();

                break;
            case R.id.head_title_other:

                if (checkInputNickName()) {
                    mPresenter.updateUserInfo();
                }

                break;
            case R.id.ll_email_contacts://联系人邮箱

                ActivityUtil.startActivityForResult(this, ModifyComEmailActivity.newBundle(null), BUNDLE_KEY_EMAIL_RESULT, ModifyComEmailActivity.class);

                break;
            case R.id.ll_mobile_contacts://联系人手机号码

                // The mobile screen receives the current mobile number, while the email screen is
                // started with null.
                ActivityUtil.startActivityForResult(this, ModifyComMobileActivity.newBundle(mUserInfoResult.getMobile()), BUNDLE_KEY_MOBILE_RESULT, ModifyComMobileActivity.class);

                break;
        }
    }

    /**
     * Enables save only when user info is loaded, the trimmed name is non-empty, and the mobile
     * and activated email are non-empty. For example, a name of "  " trims to "", which disables
     * the button.
     */
    private void verifyButtonStatus() {
        if (mUserInfoResult != null && !TextUtils.isEmpty(getNickName()) && !TextUtils.isEmpty(mUserInfoResult.getMobile()) &&
                !TextUtils.isEmpty(mUserInfoResult.getEmailActivation())) {
            mHeadTitleOther.setEnabled(true);
        } else {
            mHeadTitleOther.setEnabled(false);
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns false. The name may
     * contain only letters, digits and CJK characters, so "Tom1" passes but "Tom_1" fails. The
     * landline is checked only when it is non-empty. The mobile and email checks are skipped when
     * no user info is loaded.
     */
    private boolean checkInputNickName() {

        if (TextUtils.isEmpty(getNickName())) {
            showToastTips("姓名不能为空");
            return false;
        }
        if (!RegexUtils.isMatch("^[a-zA-Z\\d\\u4e00-\\u9fa5]+$", getNickName())) {
            showToastTips("只允许输入中文、英文或者数字");
            return false;
        }

        if (!TextUtils.isEmpty(getPhone()) && !RegexUtils.isTel(getPhone())) {
            showToastTips("请输入正确的座机号码");
            return false;
        }


        if (mUserInfoResult != null && TextUtils.isEmpty(mUserInfoResult.getMobile())) {
            showToastTips("请输入手机号码");
            return false;
        }


        if (mUserInfoResult != null && TextUtils.isEmpty(mUserInfoResult.getEmailActivation())) {
            showToastTips("请输入邮箱");
            return false;
        }

        return true;
    }

    private String getNickName() {
        // Trimmed so that input made only of spaces counts as empty in both validation and the
        // button check.
        return mEtContacts.getEditableText().toString().trim();
    }

    private String getPhone() {
        return mEtPhone.getEditableText().toString().trim();
    }

    @Override
    public void setPresenter(ModifyNickNameContact.Presenter presenter) {
        mPresenter = presenter;
        // The presenter is bound as soon as it is attached.
        mPresenter.bindPresenter();
    }

    @Override
    public void modifyCallBack() {
        showToastTips("修改成功");
        Intent intent = new Intent();
        // Sends back the trimmed name under the same key that newBundle uses.
        intent.putExtra(BUNDLE_COM_CONTACT_NAME, getNickName());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the fields and the model unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == BUNDLE_KEY_MOBILE_RESULT) {
                // The child screens return their value under extra names that match the
                // request-code constant names.
                String mobile = data.getStringExtra("BUNDLE_KEY_MOBILE_RESULT");
                mTvMobile.setText(mobile);
                mTvMobile.setTextColor(ResourceUtils.getColor(R.color.text_color_666666));
                // Writing the new value into the shared model means the next save and the button
                // check both see it.
                mUserInfoResult.setMobile(mobile);
            } else if (requestCode == BUNDLE_KEY_EMAIL_RESULT) {
                String email = data.getStringExtra("BUNDLE_KEY_EMAIL_RESULT");
                mTvEmail.setText(email);
                mTvEmail.setTextColor(ResourceUtils.getColor(R.color.text_color_666666));
                mUserInfoResult.setEmailActivation(email);
            }
            // Re-evaluated because a newly set mobile or email can be the last missing requirement
            // for enabling save.
            verifyButtonStatus();
        }
    }

    @Override
    public UserInfoResult getUserInfoResult() {
        // Copies the current typed name and landline into the shared object before returning it,
        // so the caller gets the edited values.
        mUserInfoResult.setNickname(getNickName());
        mUserInfoResult.setContactPhone(getPhone());
        return mUserInfoResult;
    }
}
