/*
 * Runs the company sign-up screen as the view half of a presenter contract, with a
 * RegisterComPresenter created in initData doing network work through the View methods here. Each
 * text change re-checks whether all fields and the picked location are filled, to enable submit,
 * and losing focus validates a single field with a toast. Sending an SMS code goes through an
 * image-captcha dialog: the presenter supplies the image, the dialog's entry is passed back, and
 * showCountTime then locks the send button for sixty seconds. After the presenter confirms
 * registration, the screen logs into the chat server, asks the API whether face verification is
 * pending, opens the matching next screen and finishes.
 */
package net.sollavan.zhitong.register;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.authorization.FaceVerifyActivity;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.FaceVerifyStatusResult;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.me.WebLinkActivity;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.register.contract.RegisterComContract;
import net.sollavan.zhitong.register.presenter.RegisterComPresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.DecryptUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.CityPickResult;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

/**
 * 企业注册
 */

public class RegisterComActivity extends BaseActivity implements RegisterComContract.View {

    @BindView(R.id.register_com_name)
    EditText           mEditTextComName;
    @BindView(R.id.register_location)
    TextView           mTextViewLocation;
    @BindView(R.id.register_username)
    EditText           mEditTextUsername;
    @BindView(R.id.register_password)
    EditText           mEditTextPassWord;
    @BindView(R.id.register_pwd_mode)
    ImageButton        mImageButtonPwdMode;
    @BindView(R.id.register_nickname)
    EditText           mEditTextNickName;
    @BindView(R.id.register_mobile)
    EditText           mEditTextMobile;
    @BindView(R.id.register_captcha)
    EditText           mEditTextCaptcha;
    /**
     * Opens the captcha flow; showCountTime disables it and shows the remaining seconds until the
     * timer finishes.
     */
    @BindView(R.id.register_mobile_send_smsCode)
    Button             mButtonSmsCode;
    @BindView(R.id.register_email)
    EditText           mEditTextEmail;
    /**
     * Enabled only by onTextChanged, once every text field is non-empty and a location has been
     * picked.
     */
    @BindView(R.id.register_submit)
    Button             mButtonSubmit;
    @BindView(R.id.register_agreement_checkBox)
    CheckBox           mCheckBoxAgreement;

    /**
     * Only assigned in setPresenter; the click, focus and dialog handlers all dereference it, so
     * it must be set before the user can interact.
     */
    private RegisterComContract.Presenter mPresenter;
    /**
     * Built lazily on the first showVerifyImageDialog and reused afterwards, so its listener is
     * attached only once.
     */
    private VerifyCodeDialog              mVerifyCodeDialog;
    /**
     * Built lazily on the first showCountTime and restarted on later calls, not rebuilt.
     */
    private CountDownTimer                mCountDownTimer;
    //地区编码
    private String                        location;

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The reference is not kept here; mPresenter is filled only via setPresenter.
        new RegisterComPresenter(this);
    }

    @Override
    public void setPresenter(RegisterComContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * A single handler for every clickable view, dispatched on the view id.
     */
    @OnClick({R.id.login_back, R.id.register_user_agreement_btn, R.id.register_privacy_agreement_btn,
            R.id.register_pwd_mode, R.id.register_location, R.id.register_mobile_send_smsCode, R.id.register_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                this.onBackPressed();
                break;
            case R.id.register_user_agreement_btn:
                // Both agreement buttons open a web page in WebLinkActivity with a title and the
                // same two flags.
                ActivityUtil.startActivity(WebLinkActivity.newBundle("http://m.recruit.example/user/protocol"
                        , "示例招聘网用户协议", true, true), WebLinkActivity.class);
                break;
            case R.id.register_privacy_agreement_btn:
                ActivityUtil.startActivity(WebLinkActivity.newBundle("http://m.recruit.example/user/private/protocol", "示例招聘网隐私协议", true, true), WebLinkActivity.class);
                break;
            case R.id.register_pwd_mode:
                // 切换密码显示模式
                changePwdVisibilityMode();
                break;
            case R.id.register_location:
                // showCityPickDialog later reads the picker data back through
                // mPresenter.getCityPickListData().
                mPresenter.getCityPickData();
                break;
            case R.id.register_mobile_send_smsCode:
                // false requests the first captcha image; the dialog's refresh listener passes
                // true for a new one.
                mPresenter.getRegisterVerifyImage(false);
                break;
            case R.id.register_submit:
                // Submit only gets this far when all fields are filled, and it still needs the
                // agreement box ticked before the presenter runs the full check.
                if (!mCheckBoxAgreement.isChecked()) {
                    showToastTips(getString(R.string.login_agreement_noselecttips));
                    return;
                }
                mPresenter.verifyRegisterCom();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every edit of the seven text fields. location is not a text field, so the city
     * picker calls this method itself after a pick.
     */
    @OnTextChanged({R.id.register_com_name, R.id.register_username, R.id.register_password, R.id.register_nickname, R.id.register_mobile, R.id.register_captcha, R.id.register_email})
    public void onTextChanged() {
        // location stays null until a city is picked. The text fields count as missing only when
        // empty, so format errors are left to the focus handlers and verifyRegisterStatus.
        if (TextUtils.isEmpty(getComName()) || location == null || TextUtils.isEmpty(getUserName()) || TextUtils.isEmpty(getPassWord()) || TextUtils.isEmpty(getNickName()) || TextUtils
                .isEmpty(getMobile()) || TextUtils.isEmpty(getCaptcha()) || TextUtils.isEmpty(getEmail())) {
            mButtonSubmit.setEnabled(false);
        } else {
            mButtonSubmit.setEnabled(true);
        }
    }

    /**
     * Acts only when the field loses focus. The presenter's server-side name check runs only after
     * the local pattern passes.
     */
    @OnFocusChange(R.id.register_com_name)
    public void onFocusChangeComName(View v, boolean hasFocus) {
        if (hasFocus) return;
        if (TextUtils.isEmpty(getComName())) {
            showToastTips("请输入企业名称");
        } else if (!RegexUtils.isComName(getComName())) {
            showToastTips("企业名称必须有2~60个字组成");
        } else {
            mPresenter.verifyRegisterComName();
        }
    }

    /**
     * Same pattern as the company name: an empty or malformed username is caught locally before
     * the presenter is asked.
     */
    @OnFocusChange(R.id.register_username)
    public void onFocusChangeUserName(View v, boolean hasFocus) {
        if (hasFocus) return;
        if (TextUtils.isEmpty(getUserName())) {
            showToastTips("请输入用户名");
        } else if (!RegexUtils.isComUsername(getUserName())) {
            showToastTips("用户名必须由6~20个字母、数字或下划线组成");
        } else {
            mPresenter.verifyRegisterUsername();
        }
    }

    /**
     * One handler for the remaining five fields. Each shows at most one toast, the first rule that
     * fails.
     */
    @OnFocusChange({R.id.register_password, R.id.register_nickname, R.id.register_mobile, R.id.register_captcha, R.id.register_email})
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) return;
        switch (v.getId()) {
            case R.id.register_password:
                if (TextUtils.isEmpty(getPassWord())) {
                    showToastTips("请输入密码");
                    break;
                } else if (getPassWord().length() < 6 || getPassWord().length() > 20) {
                    showToastTips("密码长度必须在6~20个字符");
                    break;
                } else if (!RegexUtils.isNewPwdMatch(getPassWord())) {
                    showToastTips("密码必须由数字、英文、符号中的任意两种组成");
                    break;
                }
                break;
            case R.id.register_nickname:
                if (TextUtils.isEmpty(getNickName())) {
                    showToastTips("请输入姓名");
                }
                break;
            case R.id.register_mobile:
                if (TextUtils.isEmpty(getMobile())) {
                    showToastTips("请输入手机号码");
                } else if (!RegexUtils.isMobileSimple(getMobile())) {
                    showToastTips("请输入正确的手机号码");
                }
                break;
            case R.id.register_captcha:
                if (TextUtils.isEmpty(getCaptcha())) {
                    showToastTips("请输入验证码");
                }
                break;
            case R.id.register_email:
                // Unlike the other fields, an empty email gets no separate message, only the
                // pattern check.
                if (!RegexUtils.isEmail(getEmail())) {
                    showToastTips("请输入正确的邮箱");
                }
                break;
            default:
                break;
        }
    }

    //密码显示模式
    private void changePwdVisibilityMode() {
        // The current transformation decides the direction: a masked field becomes plain text with
        // the "visible" icon, and otherwise it is masked again.
        if (mEditTextPassWord.getTransformationMethod() instanceof PasswordTransformationMethod) {
            mEditTextPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mImageButtonPwdMode.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pwd_visiable));
        } else {
            mEditTextPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mImageButtonPwdMode.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pwd_invisiable));
        }
        // Changing the transformation re-sets the text, so the cursor is moved back after the last
        // character.
        mEditTextPassWord.setSelection(mEditTextPassWord.getEditableText().toString().length());
    }

    @Override
    public void showVerifyImageDialog(final Bitmap bitmap) {
        // Called from presenter callbacks, so the dialog work and the dismissal of the loading
        // dialog are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadDialog();
                if (mVerifyCodeDialog == null) {
                    mVerifyCodeDialog = new VerifyCodeDialog(getContext());
                    mVerifyCodeDialog.setOnVerifyCodeListener(new VerifyCodeDialog.OnVerifyCodeListener() {
                        @Override
                        public void onClickVerifyImageListener() {
                            mPresenter.getRegisterVerifyImage(true);
                        }

                        @Override
                        public void onClickSubmitListener(DialogInterface DialogInterface, EditText editText) {
                            // The typed captcha goes to the presenter, which requests the SMS
                            // code; on success showCountTime closes this dialog.
                            mPresenter.getModifyMobileSmsCode(editText.getText().toString());
                        }
                    });
                }
                mVerifyCodeDialog.show(bitmap);
            }
        });
    }

    @Override
    public void setVerifyImage(final Bitmap bitmap) {
        // Does nothing if the captcha dialog has never been shown. Called off the main thread like
        // showVerifyImageDialog, so the dialog is changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mVerifyCodeDialog != null) {
                    mVerifyCodeDialog.cleanVerifyInput();
                    mVerifyCodeDialog.setVerifyImage(bitmap);
                }
            }
        });
    }

    @Override
    public void showCountTime() {
        // Assumes the captcha dialog already exists, which holds when this follows a submit from
        // that dialog.
        mVerifyCodeDialog.dismiss();
        if (mCountDownTimer == null) {
            // 60 000 ms total with a tick every 1000 ms; a tick at 59 000 ms left shows "59S".
            mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mButtonSmsCode.setEnabled(false);
                    mButtonSmsCode.setText(millisUntilFinished / 1000 + "S");
                }

                @Override
                public void onFinish() {
                    mButtonSmsCode.setEnabled(true);
                    mButtonSmsCode.setText(getContext().getResources().getString(R.string.login_sms_tips));
                }
            };
        }
        // Calling start again restarts the countdown from the full sixty seconds.
        mCountDownTimer.start();
    }

    @Override
    public void onPause() {
        // onFinish is called directly to re-enable the button and restore its label; the timer is
        // cancelled only in onDestroy.
        if (mCountDownTimer != null) {
            mCountDownTimer.onFinish();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Returns true only for a non-empty number matching the simple mobile pattern; each failing
     * case shows its own toast and returns false.
     */
    @Override
    public boolean verifyMobileStatus() {
        if (TextUtils.isEmpty(getMobile())) {
            showToastTips("手机不能为空!");
        } else if (!RegexUtils.isMobileSimple(getMobile())) {
            showToastTips("请输入正确的手机号码");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Checks company name, username, password length, password mix, mobile and email in that
     * order, stopping at the first failure with a toast. Nickname, captcha and location are not
     * checked here.
     */
    @Override
    public boolean verifyRegisterStatus() {
        if (!RegexUtils.isComName(getComName())) {
            showToastTips("企业名称必须有2~60个字组成");
        } else if (!RegexUtils.isComUsername(getUserName())) {
            showToastTips("用户名必须由6~20个字母、数字或下划线组成");
        } else if (getPassWord().length() < 6 || getPassWord().length() > 20) {
            showToastTips("密码长度必须在6~20个字符");
        } else if (!RegexUtils.isNewPwdMatch(getPassWord())) {
            showToastTips("密码必须由数字、英文、符号中的任意两种组成");
        } else {
            if (!verifyMobileStatus()) {
                return false;
            }
            if (!RegexUtils.isEmail(getEmail())) {
                showToastTips("请输入正确的邮箱");
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * A failed image request only clears the loading dialog, posted to the UI thread like the
     * other presenter callbacks.
     */
    @Override
    public void showVerifyImageDialogError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadDialog();
            }
        });
    }

    @Override
    public void showVerifyImageTips(String tips) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastTips(tips);
            }
        });
    }

    /**
     * Preselects the current location code, which is null on the first pick. A selection updates
     * the label, stores the item id as text and re-runs the submit-enable check.
     */
    @Override
    public void showCityPickDialog() {
        SuperWheelDialog superWheelDialog = new SuperWheelDialog.Builder()
                .setTitleText("所在地区")
                .setType(WheelType.HOMETOWN)
                .setCityPickData(mPresenter.getCityPickListData())
                .setPickAddressCode(location)
                .setOnItemClickListener(new OnItemDataListener<CityPickResult>() {
                    @Override
                    public void OnItemDataClick(CityPickResult item) {
                        mTextViewLocation.setText(getCityPickContent(item));
                        location = String.valueOf(item.getId());
                        onTextChanged();
                    }
                }).build();

        // isAdded avoids showing the same fragment twice, and any exception from show is printed
        // rather than crashing the screen.
        try {
            //使用isAdded解决重复添加的问题
            if (!superWheelDialog.isAdded()) {
                superWheelDialog.show(getSupportFragmentManager(), "homeTownPick_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the label from the deepest id set. An area (areaId > 0) still shows only
     * "province·city". A city shows the same pair, except for the two listed provinces, which show
     * the province alone. Anything else shows the province alone.
     */
    private String getCityPickContent(CityPickResult item) {
        StringBuilder content = new StringBuilder();
        if (item.getAreaId() > 0) {
            content.append(item.getProvinceName() + "·" + item.getCityName());
        } else if (item.getCityId() > 0) {
            if (item.getProvinceName().equals("钓鱼岛") || item.getProvinceName().equals("国外")) {
                content.append(item.getProvinceName());
            } else {
                content.append(item.getProvinceName() + "·" + item.getCityName());
            }
        } else {
            content.append(item.getProvinceName());
        }
        return content.toString();
    }

    /**
     * The chat login runs asynchronously and does not gate navigation: checkFaceVerifyStatus runs
     * right after, whatever the login result.
     */
    @Override
    public void registerSuccess(LoginResult loginResult) {
        showToastTips("注册成功！");
        //登录聊天服务器
        loginIMServer(loginResult.getEasemobWord(), loginResult.getEasemobName());
        checkFaceVerifyStatus();
    }

    private void loginIMServer(String easemobWord, String easemobName) {
        // The stored chat password is decrypted first. The login is attempted only when both the
        // decrypted value and the chat name are non-empty, and otherwise it is silently skipped.
        String loginPassword = DecryptUtil.decryptValue("YOUR_DECRYPT_KEY", easemobWord);
        if (!TextUtils.isEmpty(loginPassword) && !TextUtils.isEmpty(easemobName) ) {
            EMClient.getInstance().login(easemobName, loginPassword, new EMCallBack() {
                @Override
                public void onSuccess() {
                    // Local conversations are loaded only after a successful login; a failure is
                    // just logged with its error code.
                    EMClient.getInstance().chatManager().loadAllConversations();
                    LogUtil.e("登录聊天服务器成功！");
                }

                @Override
                public void onError(int i, String s) {
                    LogUtil.e("登录聊天服务器失败, 错误码:" + i);
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }

    /**
     * Pending verification (needed and not yet done) opens FaceVerifyActivity with argument 1, and
     * any other result opens IndexComActivity. The screen finishes either way, and only once the
     * API responds.
     */
    private void checkFaceVerifyStatus() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).checkFaceVerifyStatus(new SimpleCallBack<>(mContentView
                , new ProcessCallBack<FaceVerifyStatusResult>() {
            @Override
            public void onProcessResult(FaceVerifyStatusResult faceVerifyStatusResult) {
                if (faceVerifyStatusResult.getNeedAuthentication() && !faceVerifyStatusResult.getAuthentication()) {
                    ActivityUtil.startActivity(FaceVerifyActivity.newBundle(1), FaceVerifyActivity.class);
                } else {
                    ActivityUtil.startActivity(IndexComActivity.class);
                }
                finish();
            }
        }));
    }

    /**
     * Each getter reads the field's live text at call time, so the presenter always sees the
     * current input.
     */
    @Override
    public String getComName() {
        return mEditTextComName.getEditableText().toString();
    }

    /**
     * Null until a city is picked; after that, the picked item's id as a string.
     */
    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public String getUserName() {
        return mEditTextUsername.getEditableText().toString();
    }

    @Override
    public String getPassWord() {
        return mEditTextPassWord.getEditableText().toString();
    }

    @Override
    public String getNickName() {
        return mEditTextNickName.getEditableText().toString();
    }

    @Override
    public String getMobile() {
        return mEditTextMobile.getEditableText().toString();
    }

    @Override
    public String getCaptcha() {
        return mEditTextCaptcha.getEditableText().toString();
    }

    @Override
    public String getEmail() {
        return mEditTextEmail.getEditableText().toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_com;
    }
}
