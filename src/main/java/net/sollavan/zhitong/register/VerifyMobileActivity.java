/*
 * Lets the user verify a mobile number with an SMS code, acting as the View side of
 * VerifyMobileContract. initData creates VerifyMobilePresenter with this view and keeps no
 * reference to it; mPresenter is filled in only through setPresenter. The submit and send buttons
 * hand off to the presenter. The presenter can read the inputs back through getMobileContent,
 * getSmsContent and verifyMobileContent, and can drive the screen through showToastTips,
 * showCountTimer and nextToIndexPage. Submit is enabled only while both fields hold text.
 */
package net.sollavan.zhitong.register;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.register.contract.VerifyMobileContract;
import net.sollavan.zhitong.register.presenter.VerifyMobilePresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

public class VerifyMobileActivity extends BaseActivity implements View.OnClickListener,
        VerifyMobileContract.View, TextWatcher {

    /**
     * Assigned only in setPresenter. The click and back handlers call it directly.
     */
    private VerifyMobileContract.Presenter mPresenter;

    private Button mButtonSubmit;
    private ImageButton mImageButtonBack;
    private EditText mEditTextSmsCode;
    private EditText mEditTextMobile;
    private Button mButtonSendSms;

    private CountDownTimer mCountDownTimer;

    @Override
    public void initData(Bundle bundle) {
        // The new presenter is not stored here; the activity gets it back through setPresenter.
        new VerifyMobilePresenter(this);

    }

    @Override
    public void initView() {
        mButtonSubmit = (Button) findViewById(R.id.resume_submit_action);
        mImageButtonBack = (ImageButton) findViewById(R.id.resume_verify_mobile_back);
        mEditTextSmsCode = (EditText) findViewById(R.id.resume_sms_code);
        mEditTextMobile = (EditText) findViewById(R.id.resume_mobile);
        mButtonSendSms = (Button) findViewById(R.id.resume_sms_getCode);

        mButtonSubmit.setOnClickListener(this);
        mButtonSendSms.setOnClickListener(this);
        mImageButtonBack.setOnClickListener(this);

        // Both fields share one watcher, so an edit in either field re-checks whether submit can
        // be enabled.
        mEditTextMobile.addTextChangedListener(this);
        mEditTextSmsCode.addTextChangedListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resume_submit_action:
                mPresenter.verifyMobile();
                break;
            case R.id.resume_verify_mobile_back:
                onBackPressed();
                break;
            case R.id.resume_sms_getCode:
                mPresenter.sendSmsCode();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When isExit is set, back asks for confirmation, and the positive button asks the
        // presenter to log out instead of closing the screen. Otherwise back behaves normally.
        if (isExit) {
            new SimpleDialog.Builder(this)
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
                            mPresenter.logoutAccount();
                        }
                    }).content("确认退出登录?").contentGravity(Gravity.CENTER).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setPresenter(VerifyMobileContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showToastTips(CharSequence trips) {
        // Null or empty text is dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(trips))
            ToastUtil.showShort(trips);
    }

    @Override
    public String getMobileContent() {
        // Returns null only before initView has run; after that it returns the current text, which
        // may be empty.
        return mEditTextMobile != null ? mEditTextMobile.getEditableText().toString() : null;
    }

    @Override
    public String getSmsContent() {
        return mEditTextSmsCode != null ? mEditTextSmsCode.getEditableText().toString() : null;
    }

    @Override
    public boolean verifyMobileContent() {
        // The pattern lives in RegexUtils. A failing number shows the format toast here, so
        // callers only need the boolean result.
        if (!RegexUtils.isMobileSimple(getMobileContent())) {
            showToastTips("手机号格式不正确!");
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_mobile;
    }

    @Override
    public void showCountTimer() {
        // The timer is created once and reused, so each call restarts the same 60-second countdown
        // from the beginning.
        if (mCountDownTimer == null)
            mCountDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Disabling on every tick keeps the send button off for the whole countdown,
                    // so no new code can be requested before it ends.
                    mButtonSendSms.setEnabled(false);
                    mButtonSendSms.setText(getString(R.string.label_resend_sms)
                            + getString(R.string.label_bracket_left)
                            + millisUntilFinished / 1000
                            + getString(R.string.label_minute)
                            + getString(R.string.label_bracket_right));
                }

                @Override
                public void onFinish() {
                    mButtonSendSms.setEnabled(true);
                    // Restores the original send label and re-enables the button once the
                    // countdown ends.
                    mButtonSendSms.setText(getContext().getResources().getString(R.string.login_sms_tips));
                }
            };
        mCountDownTimer.start();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            // cancel alone does not call onFinish. Calling it directly puts the button back in its
            // enabled, default-text state.
            mCountDownTimer.onFinish();
        }
    }

    @Override
    public void nextToIndexPage() {
        // Only starts IndexActivity; this screen is not finished here.
        ActivityUtil.startActivity(IndexActivity.class);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change to either field. For example, a typed number with an empty code
        // keeps submit disabled.
        mButtonSubmit.setEnabled(!TextUtils.isEmpty(getMobileContent())
                && !TextUtils.isEmpty(getSmsContent()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
