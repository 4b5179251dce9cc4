/*
 * Changes the phone number bound to the account by using an SMS verification code. The user types
 * a new number and a code, and the send and submit buttons turn on only once the required fields
 * have text. Both buttons first run verifyInputContent, then ask the presenter to send a code or
 * submit the change. A 60-second countdown in showCountTime blocks resending. Depending on the
 * flag from newBundle, which is passed to the presenter, the screen finishes either by returning
 * the new number to its caller or by just closing.
 */
package net.sollavan.zhitong.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.me.contract.ModifyMobileContract;
import net.sollavan.zhitong.me.presenter.ModifyMobilePresenter;
import net.sollavan.zhitong.util.RegexUtils;

/**
 * @类名 : ModifyMobileActivity 修改手机号
 * @包名 : net.sollavan.zhitong.me
 */

public class ModifyMobileActivity extends BaseActivity implements View.OnClickListener, ModifyMobileContract.View, TextWatcher {

    /**
     * Boolean extra read in handleIntent; when it is absent, false is used.
     */
    public static final String BUNDLE_KEY_MOBILE_CALL_BACK = "BUNDLE_KEY_MOBILE_CALL_BACK";
    /**
     * Result extra that holds the new number in callBackMobileResult.
     */
    public static final String BUNDLE_KEY_MOBILE_RESULT = "BUNDLE_KEY_MOBILE_RESULT";

    private ModifyMobileContract.Presenter mPresenter;

    private TextView mTextViewMobile;
    private EditText mEditTextInputMobile;
    private EditText mEditTextInputCode;
    private Button mButtonSendCode, mButtonSubmit;

    private CountDownTimer mCountDownTimer;
    /**
     * True from the start of showCountTime until onFinish; afterTextChanged checks it so typing
     * cannot re-enable the send button during a countdown.
     */
    private boolean mCountingDown;
    private boolean isCallBack;

    public static Bundle newBundle(boolean isCallBack) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_MOBILE_CALL_BACK, isCallBack);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            isCallBack = bundle.getBoolean(BUNDLE_KEY_MOBILE_CALL_BACK, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_mobile;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        TextView headTitle = findViewById(R.id.head_title_content);
        ImageButton backIm = findViewById(R.id.head_title_back);

        headTitle.setText("修改手机号");

        backIm.setOnClickListener(this);

        // The presenter receives the flag; mPresenter is assigned only through setPresenter.
        new ModifyMobilePresenter(this, isCallBack);
    }

    @Override
    public void initView() {
        mTextViewMobile = findViewById(R.id.modify_mobile_account);
        mEditTextInputMobile = findViewById(R.id.modify_mobile_mobile);
        mEditTextInputCode = findViewById(R.id.modify_mobile_smsCode);
        mButtonSendCode = findViewById(R.id.modify_mobile_send_smsCode);
        mButtonSubmit = findViewById(R.id.modify_mobile_submit);

        // Both fields share one watcher, so editing either one re-evaluates both buttons.
        mEditTextInputCode.addTextChangedListener(this);
        mEditTextInputMobile.addTextChangedListener(this);

        mButtonSubmit.setOnClickListener(this);
        mButtonSendCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 获取短信验证码
            case R.id.modify_mobile_send_smsCode:
                //获取短信验证码
                if (verifyInputContent()) {
                    // 开始发送验证码
                    mPresenter.getModifyMobileSmsCode();
                }
                break;

            // 提交确认
            case R.id.modify_mobile_submit:
                if (verifyInputContent()) {
                    mPresenter.submitModifyMobile();
                }
                break;

            // 返回
            case R.id.head_title_back:
                onBackPressed();
                break;

            default:
                break;

        }
    }

    /**
     * 校验输入的新手机号
     */

    public boolean verifyInputContent() {

        // Checks run in order: empty input, then the same number as the current binding, then the
        // simple mobile format. Only a new, well-formed number returns true, and each failure
        // shows a tip. When the presenter has no current number, the duplicate check is skipped.
        if (TextUtils.isEmpty(getModifyMobileInput())) {
            showToastTips("手机号不能为空");
        } else if (!TextUtils.isEmpty(getModifyMobileInput()) && !TextUtils.isEmpty(mPresenter.getCurrentBindMobile()) && getModifyMobileInput().equals(mPresenter.getCurrentBindMobile())) {
            showToastTips("请输入新手机号");
        } else if (RegexUtils.isMobileSimple(getModifyMobileInput())) {
            return true;
        } else {
            showToastTips("手机号格式不正确");
        }
        return false;
    }

    @Override
    public void setPresenter(ModifyMobileContract.Presenter presenter) {

        this.mPresenter = presenter;
        this.mPresenter.bindPresenter();
    }

    @Override
    public String getModifyMobileInput() {
        // The input is trimmed, so a value of only spaces counts as empty in verifyInputContent
        // and afterTextChanged.
        return mEditTextInputMobile.getEditableText().toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public String getModifyMobileSmsCode() {
        return mEditTextInputCode.getEditableText().toString().trim();
    }

    @Override
    public void updateBindMobile(String mobile) {
        mTextViewMobile.setText(mobile);
    }

    @Override
    public void callBackMobileResult(String mobile) {
            // Returns the new number to the caller with RESULT_OK under BUNDLE_KEY_MOBILE_RESULT,
            // then closes.
            showToastTips("修改手机号成功");
            Intent retData = new Intent();
            retData.putExtra(BUNDLE_KEY_MOBILE_RESULT, mobile);
            setResult(RESULT_OK, retData);
            finish();
    }

    @Override
    public void nextToLoginPage() {
        showToastTips("修改手机号成功");
        finish();
    }

    @Override
    public void showCountTime() {

        // The timer is created once and reused, and each call restarts it for the full 60 seconds.
        if (mCountDownTimer == null) {
            // 第一个参数代表倒计时的时间，第二个参数代表间隔时间
            mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mButtonSendCode.setEnabled(false);
                    // The label shows whole seconds left, using integer division; for example,
                    // 42500 ms left shows 42.
                    mButtonSendCode.setText(getString(R.string.label_resend_sms)+getString(R.string.label_bracket_left)
                            + millisUntilFinished / 1000 + getString(R.string.label_minute)
                            + getString(R.string.label_bracket_right));
                }

                @Override
                public void onFinish() {
                    // Clears the flag before re-enabling, so the next afterTextChanged can enable
                    // sending again.
                    mCountingDown = false;
                    mButtonSendCode.setEnabled(true);
                    mButtonSendCode.setText(getContext().getResources().getString(R.string.login_sms_tips));
                }
            };
        }
        // 启动倒计时
        mCountingDown = true;
        // Disabled right away, because the first tick may arrive after the user could tap again.
        mButtonSendCode.setEnabled(false);
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            // Cancelling stops later tick and finish callbacks from updating the button after the
            // activity is destroyed.
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 动态控制按钮的可用状态
        mButtonSubmit.setEnabled(!TextUtils.isEmpty(getModifyMobileSmsCode()) && !TextUtils.isEmpty(getModifyMobileInput()));
        // The send button needs a non-empty number and no countdown running; the submit button
        // above needs both the number and the code.
        mButtonSendCode.setEnabled(!mCountingDown && !TextUtils.isEmpty(getModifyMobileInput()));
    }
}
