/*
 * Second step of a phone-number login and registration flow. It takes the mobile number from its
 * start Bundle and asks the presenter for an SMS code as soon as data is initialised. It then
 * shows a resend countdown on the code button and waits for the user to enter the code. Submitting
 * hands control to the presenter, which can read back the number, the typed code and the
 * validation checks through the RegisterLoginContract.View methods. The presenter can also ask
 * this screen to offer a choice between reclaiming an old account and creating a new one.
 */
package net.sollavan.zhitong.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.login.contract.RegisterLoginContract;
import net.sollavan.zhitong.login.presenter.RegisterLoginPresenter;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.widget.dialog.ClaimResumeDialog;

public class RegisterLoginSecondActivity extends LoginBaseActivity implements RegisterLoginContract.View {

    /**
     * Key under which newBundle stores the mobile number and handleIntent reads it back.
     */
    public final static String BUNDLE_KEY_LOGIN_PER_MOBILE = "BUNDLE_KEY_LOGIN_PER_MOBILE";
    @BindView(R.id.login_tips_subTitle)
    TextView mTvLoginTipsSubTitle;
    @BindView(R.id.login_sms_code)
    EditText smsCode;
    @BindView(R.id.login_sms_getCode)
    Button mTvsendSmsCode;
    @BindView(R.id.btn_action_submit)
    Button mBtnActionSubmit;
    private RegisterLoginContract.Presenter mPresenter;

    /**
     * Starts as an empty string, but handleIntent replaces it with whatever the Bundle holds,
     * which can be null if the key is absent.
     */
    private String mMobile = "";
    private CountDownTimer mCountDownTimer;

    private View mLoadView;

    public static Bundle newBundle(String mobile) {
        final Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_LOGIN_PER_MOBILE, mobile);
        return bundle;
    }

    /**
     * Runs before initData and initView use mMobile, so the number must be in place by then.
     */
    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            mMobile = bundle.getString(BUNDLE_KEY_LOGIN_PER_MOBILE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_login_second;
    }

    @Override
    public void setPresenter(RegisterLoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * mPresenter is assigned only in setPresenter and is used on the very next line, so this
     * relies on the RegisterLoginPresenter constructor calling setPresenter on this view; the
     * first SMS code is requested on entry without any user tap.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        new RegisterLoginPresenter(this);
        mPresenter.getLoginSmsCode(mMobile);
    }

    @Override
    public void initView() {
        mLoadView = LayoutInflater.from(getContext()).inflate(R.layout.layout_load_dialog, null);
        // Keeps the last four characters for the hint, e.g. "13800001234" gives "1234"; a number
        // shorter than four characters makes substring throw StringIndexOutOfBoundsException.
        final String preMobile = mMobile.substring(mMobile.length() - 4, mMobile.length());
        mTvLoginTipsSubTitle.setText(String.format("已向您的手机%s发送验证码", preMobile));
        smsCode.requestFocus();
    }

    @Override
    public String getAccountContent() {
        return mMobile;
    }

    @Override
    public String getSmsContent() {
        return smsCode.getEditableText().toString();
    }

    /**
     * The timer is built once and reused, so a later resend restarts the same 60-second countdown
     * instead of stacking new timers.
     */
    @Override
    public void showCountTimer() {
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The button field is cleared when the views are unbound, so ticks that arrive
                    // after that are ignored rather than failing.
                    if (mTvsendSmsCode != null) {
                        mTvsendSmsCode.setEnabled(false);
                        // Whole seconds are shown by integer division, e.g. 59999 ms left shows
                        // 59.
                        mTvsendSmsCode.setText(String.format("重新发送（%ds）", millisUntilFinished / 1000));
                    }
                }

                @Override
                public void onFinish() {
                    if (mTvsendSmsCode != null) {
                        mTvsendSmsCode.setEnabled(true);
                        mTvsendSmsCode.setText(getContext().getResources().getString(R.string.login_sms_tips_again));
                    }
                }
            };
        }
        mCountDownTimer.start();
    }

    /**
     * Checks the number passed in through the Bundle, not anything the user typed on this screen;
     * an empty value fails before the regex is tried.
     */
    @Override
    public boolean checkPhone() {
        if (TextUtils.isEmpty(getAccountContent())) {
            showToastTips("请输入手机号码");
            return false;
        }
        if (!RegexUtils.isMobileSimple(getAccountContent())) {
            showToastTips("请输入正确手机号码!");
            return false;
        }
        return true;
    }

    /**
     * Requires exactly six characters, so "12345" and "1234567" both fail with the six-digit
     * message; the content itself is not checked for digits here.
     */
    @Override
    public boolean checkDynamicCode() {
        if (TextUtils.isEmpty(getSmsContent())) {
            showToastTips("请输入动态验证码");
            return false;
        }

        if (getSmsContent().length() != 6) {
            showToastTips("请输入6位动态验证码");
            return false;
        }

        return true;
    }

    /**
     * Each choice passes control to the presenter before it closes the dialog, and the dialog
     * offers no other way out in the code shown.
     */
    @Override
    public void showClaimResumeDialog(LoginResult loginResult) {
        final ClaimResumeDialog claimResumeDialog = ClaimResumeDialog.newInstance(loginResult);
        claimResumeDialog.setOnClickListener(new ClaimResumeDialog.OnClickListener() {
            @Override
            public void loginListener() {
                // 找回旧账号
                mPresenter.regainAccount();
                claimResumeDialog.dismiss();
            }

            @Override
            public void registerListener() {
                // 创建新账号
                mPresenter.newAccount();
                claimResumeDialog.dismiss();
            }
        });
        claimResumeDialog.show(getSupportFragmentManager(), "claimResumeDialog");
    }

    @Override
    public void finishAuthActivity() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    @Override
    public void showOneKeyLoad() {
        mLoadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOneKeyLoad() {
        mLoadView.setVisibility(View.GONE);
    }

    /**
     * Enables submit as soon as any text is present; the six-character rule is enforced only by
     * checkDynamicCode.
     */
    @OnTextChanged(value = R.id.login_sms_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(Editable editable) {
        mBtnActionSubmit.setEnabled(!TextUtils.isEmpty(getSmsContent()));
    }

    @OnClick({R.id.login_sms_getCode, R.id.btn_action_submit, R.id.head_title_back, R.id.register_user_agreement_btn, R.id.register_privacy_agreement_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_sms_getCode:
                // A resend uses the same number that was passed in, because this screen has no
                // field for editing it.
                mPresenter.getLoginSmsCode(getAccountContent());
                break;

            case R.id.btn_action_submit:
                mPresenter.dynamicSmsLogin();
                break;
            case R.id.register_user_agreement_btn:
                gotoUserAgreement();
                break;
            case R.id.register_privacy_agreement_btn:
                gotoPrivacyAgreement();
                break;
            case R.id.head_title_back:
                onBackPressed();
                break;
            default:
        }
    }

    /**
     * This screen supplies no flash token, so callers get null.
     */
    @Override
    public String getFlashToken() {
        return null;
    }

    /**
     * Cancelling the countdown stops further onTick and onFinish callbacks once the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
