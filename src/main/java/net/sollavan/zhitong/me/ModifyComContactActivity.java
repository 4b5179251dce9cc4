/*
 * Screen for editing a contact name and contact phone that also shows whether the mobile and email
 * are verified and opens separate screens to change them. Creating a ModifyNickNamePresenter leads
 * to setPresenter, which stores and binds it. setUserData then copies the presenter's
 * UserInfoResult into the form and keeps it as shared state. Saving runs validation and then asks
 * the presenter to update; modifyCallBack returns the name to the caller. Results from the mobile
 * and email screens update both the labels and the shared object.
 */
package net.sollavan.zhitong.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.UserInfoResult;
import net.sollavan.zhitong.me.contract.ModifyNickNameContact;
import net.sollavan.zhitong.me.presenter.ModifyNickNamePresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.util.ResourceUtils;

public class ModifyComContactActivity extends BaseActivity implements View.OnClickListener, ModifyNickNameContact.View {

    public static final String BUNDLE_COM_CONTACT_NAME = "BUNDLE_COM_CONTACT_NAME";
    /**
     * Request codes for the mobile and email screens; onActivityResult tells the two results apart
     * by these values.
     */
    private static final int BUNDLE_KEY_MOBILE_RESULT = 18;
    private static final int BUNDLE_KEY_EMAIL_RESULT = 36;
    /**
     * Builds the extras read by handleIntent; the name is stored under BUNDLE_COM_CONTACT_NAME,
     * the same key modifyCallBack uses for its result.
     */
    public static Bundle newBundle(String comName) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_COM_CONTACT_NAME, comName);
        return bundle;
    }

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

    ModifyNickNameContact.Presenter mPresenter;
    private String nickName;
    /**
     * Set by setUserData from the presenter and changed later by onActivityResult and
     * getUserInfoResult; it is null until setUserData runs, which several methods check.
     */
    private UserInfoResult mUserInfoResult;

    @Override
    public void initData(Bundle bundle) {
        // the presenter registers itself through setPresenter
        new ModifyNickNamePresenter(this);

    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if(bundle != null) {
            nickName = bundle.getString(BUNDLE_COM_CONTACT_NAME);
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
            // A null or empty email activation value means the email is unverified and is shown in
            // red; any other value is shown as the email text.
            if (mUserInfoResult.getEmailActivation() == null || TextUtils.isEmpty(mUserInfoResult.getEmailActivation())){
                mTvEmail.setText("未验证");
                mTvEmail.setTextColor(ResourceUtils.getColor(R.color.color_com_red));
            }else {
                mTvEmail.setText(mUserInfoResult.getEmailActivation());
            }
            // A mobile activation of 0 marks the mobile as unverified; any other value shows the
            // stored mobile number.
            if (mUserInfoResult.getMobileActivation() == 0){
                mTvMobile.setText("未验证");
                mTvMobile.setTextColor(ResourceUtils.getColor(R.color.color_com_red));
            }else {
                mTvMobile.setText(mUserInfoResult.getMobile());
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_com_contact_name;
    }

    @OnClick({R.id.head_title_back, R.id.head_title_other,R.id.ll_mobile_contacts,R.id.ll_email_contacts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                finish();
                break;
            // Save runs checkInputNickName first and stops at the first failing rule, which has
            // already shown its toast.
            case R.id.head_title_other:
                if (!checkInputNickName())
                    return;
                mPresenter.updateUserInfo();
                break;
            case R.id.ll_email_contacts:
                // The email screen is opened with no current email, unlike the mobile screen
                // below, which receives the stored number.
                ActivityUtil.startActivityForResult(this, ModifyComEmailActivity.newBundle(null),BUNDLE_KEY_EMAIL_RESULT,ModifyComEmailActivity.class);
                break;
            case R.id.ll_mobile_contacts:
                // Passes the current mobile to the mobile screen, or null before setUserData has
                // set mUserInfoResult.
                ActivityUtil.startActivityForResult(this, ModifyComMobileActivity.newBundle(mUserInfoResult == null ? null : mUserInfoResult.getMobile()),BUNDLE_KEY_MOBILE_RESULT,ModifyComMobileActivity.class);
                break;
        }
    }

    @OnTextChanged(R.id.et_contacts)
    public void onTextChanged() {
        verifyButtonStatus();
    }

    /**
     * Save stays disabled until data has loaded and the name, mobile and email are all non-empty;
     * the contact phone does not count here. The check runs again on each name edit and after each
     * mobile or email result.
     */
    private void verifyButtonStatus() {
        if (mUserInfoResult == null || TextUtils.isEmpty(getNickName()) || TextUtils.isEmpty(mUserInfoResult.getMobile())||TextUtils.isEmpty(mUserInfoResult.getEmailActivation()))
            mHeadTitleOther.setEnabled(false);
        else
            mHeadTitleOther.setEnabled(true);
    }

    /**
     * Rules run in order: the name is non-empty, the name holds only ASCII letters, digits and
     * ideographs in U+4E00 to U+9FA5, the contact phone passes RegexUtils.isTel if one was
     * entered, and the mobile and email are non-empty once data has loaded. For example, the name
     * "Li Ming" fails the second rule because of its inner space.
     */
    private boolean checkInputNickName() {
        if (TextUtils.isEmpty(getNickName())) {
            showToastTips("姓名不能为空");
            return false;
        } else if (!RegexUtils.isMatch("^[a-zA-Z\\d\\u4e00-\\u9fa5]+$", getNickName())) {
            showToastTips("只允许输入中文、英文或者数字");
            return false;
        } else if (!TextUtils.isEmpty(getPhone()) && !RegexUtils.isTel(getPhone())) {
            showToastTips("请输入正确的座机号码");
            return false;
        }
        else if (mUserInfoResult!= null &&TextUtils.isEmpty(mUserInfoResult.getMobile())) {
            showToastTips("请输入手机号码");
            return false;
        }
        else if (mUserInfoResult!= null &&TextUtils.isEmpty(mUserInfoResult.getEmailActivation())) {
            showToastTips("请输入邮箱");
            return false;
        }
        return true;
    }

    /**
     * Trimmed, so input made only of spaces counts as empty.
     */
    private String getNickName() {
        return mEtContacts.getEditableText().toString().trim();
    }

    private String getPhone(){
        return mEtPhone.getEditableText().toString().trim();
    }

    @Override
    public void setPresenter(ModifyNickNameContact.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    /**
     * Returns the trimmed name to the caller under BUNDLE_COM_CONTACT_NAME with RESULT_OK, then
     * closes the screen.
     */
    @Override
    public void modifyCallBack() {
        showToastTips("修改成功");
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_COM_CONTACT_NAME, getNickName());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the form unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == BUNDLE_KEY_MOBILE_RESULT) {
                // The value is read with a string key spelled like the request-code constant; the
                // constant's int value plays no part in this lookup.
                String mobile = data.getStringExtra("BUNDLE_KEY_MOBILE_RESULT");
                mTvMobile.setText(mobile);
                // The label switches from the red unverified color back to the normal text color.
                mTvMobile.setTextColor(ResourceUtils.getColor(R.color.text_color_666666));
                if (mUserInfoResult != null)
                    mUserInfoResult.setMobile(mobile);
            }
            else if (requestCode == BUNDLE_KEY_EMAIL_RESULT) {
                String email = data.getStringExtra("BUNDLE_KEY_EMAIL_RESULT");
                mTvEmail.setText(email);
                mTvEmail.setTextColor(ResourceUtils.getColor(R.color.text_color_666666));
                if (mUserInfoResult != null)
                    mUserInfoResult.setEmailActivation(email);
            }
            // Checked again because a newly returned mobile or email can make save available.
            verifyButtonStatus();
        }
    }

    /**
     * Copies the current name and contact phone into the shared object before returning it, so the
     * returned object reflects the form; this relies on setUserData having already set
     * mUserInfoResult.
     */
    @Override
    public UserInfoResult getUserInfoResult() {
        mUserInfoResult.setNickname(getNickName());
        mUserInfoResult.setContactPhone(getPhone());
        return mUserInfoResult;
    }

}
