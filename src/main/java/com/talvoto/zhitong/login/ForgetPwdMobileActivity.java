/*
 * Handles the mobile branch of password recovery, where the user enters an account name, a phone
 * number and a verification code. Work is handed to a ForgetMobileContract presenter that arrives
 * through setPresenter. Tapping send-code first checks the phone format locally and only then
 * calls verifyComUserExist(true). The contract methods showVerifyImageDialog, setVerifyImage,
 * showCountTime, setCaptchaError and submitSuccess are this view's side of that exchange. The
 * picture-captcha dialog and the mVerifyImage field share state: while the field is non-null,
 * refreshed bitmaps land in the open dialog. Submit stays disabled until all three inputs hold
 * non-blank text, and success moves to the reset screen with the phone number.
 */
package com.talvoto.zhitong.login;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.login.contract.ForgetMobileContract;
import com.talvoto.zhitong.login.presenter.ForgetMobilePresenter;
import com.talvoto.zhitong.me.WebLinkActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.PhoneUtils;
import com.talvoto.zhitong.util.RegexUtils;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;

import org.apache.commons.lang3.StringUtils;

/**
 * 忘记密码发送验证码
 */

public class ForgetPwdMobileActivity extends BaseActivity implements View.OnClickListener,
        ForgetMobileContract.View, TextWatcher {

    /**
     * Assigned by ForgetPwdMobileActivity_ViewBinding rather than in initView, unlike the views
     * below.
     */
    @BindView(R.id.forget_verify_mobile_error)
    TextView mTvMobileError;
    @BindView(R.id.forget_captcha_error)
    TextView mTvCaptchaError;

    /**
     * These views are looked up by hand in initView and are usable only after it runs.
     */
    private ImageButton mButtonBack;
    private EditText mInputUserName;
    private EditText mInputUserMobile;
    private EditText mInputCaptcha;
    private Button mButtonSubmit;
    private TextView mTextViewTel;
    private TextView mTextViewCS;
    private Button mButtonSendCode;

    private TextView mTextViewOther;
    /**
     * Created lazily by the first showCountTime call and reused afterwards.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Points at the image inside the open captcha dialog, and is nulled when that dialog is
     * confirmed or cancelled so that later setVerifyImage calls do nothing.
     */
    private ImageView mVerifyImage;

    /**
     * Shared key: newBundle writes it and handleIntent reads it.
     */
    private static final String BUNDLE_KEY_ACCOUNT = "BUNDLE_KEY_ACCOUNT";
    private String accountName;

    private ForgetMobileContract.Presenter mModifyPresenter;

    /**
     * For example, newBundle("demo") leads handleIntent to set accountName to "demo", which
     * initView then pre-fills.
     */
    public static Bundle newBundle(String account) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_ACCOUNT, account);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle savedInstanceState) {
        super.handleIntent(savedInstanceState);
        // With no bundle, accountName stays null and initView leaves the name box empty.
        if (savedInstanceState != null) {
            accountName = savedInstanceState.getString(BUNDLE_KEY_ACCOUNT);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter instance is not kept here; mModifyPresenter is assigned only in
        // setPresenter, and every presenter call in this class goes through that field.
        new ForgetMobilePresenter(this);
    }

    @Override
    public void initView() {
        mButtonBack = findViewById(R.id.forget_pwd_email_back);
        mInputUserName = findViewById(R.id.forget_verify_account);
        mInputUserMobile = findViewById(R.id.forget_verify_mobile);
        mInputCaptcha = findViewById(R.id.forget_captcha);
        mButtonSubmit = findViewById(R.id.forget_verify_submit);
        mTextViewTel = findViewById(R.id.forget_pwd_email_tel);
        mTextViewCS = findViewById(R.id.tv_customer_service);
        mButtonSendCode = findViewById(R.id.register_mobile_send_smsCode);
        mTextViewOther = findViewById(R.id.forget_pwd_mobile);

        mButtonSendCode.setOnClickListener(this);
        mButtonBack.setOnClickListener(this);
        mButtonSubmit.setOnClickListener(this);
        mTextViewOther.setOnClickListener(this);
        mTextViewTel.setOnClickListener(this);
        // Only the part inside the font tag is shown in the highlight color; the label before it
        // stays in the default color.
        mTextViewTel.setText(Html.fromHtml("客服人工验证：<font color=\"#57b4ea\">12345678</font>"));
        mTextViewCS.setOnClickListener(this);
        mTextViewCS.setText(Html.fromHtml("在线客服：<font color=\"#57b4ea\">在线验证找回</font>"));
        mInputUserName.addTextChangedListener(this);
        mInputUserMobile.addTextChangedListener(this);
        mInputCaptcha.addTextChangedListener(this);

        // setText also fires afterTextChanged, and setSelection puts the cursor after the name,
        // for example at index 4 for "demo".
        if (!TextUtils.isEmpty(accountName)) {
            mInputUserName.setText(accountName);
            mInputUserName.setSelection(accountName.length());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_com_pwd_mobile;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_verify_submit:
                // Reachable only once afterTextChanged has enabled the button.
                mModifyPresenter.sendModifyMobile();
                break;
            case R.id.forget_pwd_email_back:
                onBackPressed();
                break;
            case R.id.register_mobile_send_smsCode:
                // An invalid number shows the inline error and makes no presenter call.
                if (verifyMobileContent()) {
                    mModifyPresenter.verifyComUserExist(true);
                }
                break;
            case R.id.forget_pwd_mobile:
                // Switches to the email flow, carrying over the typed account name, and finishes
                // this screen so pressing back does not return here.
                ActivityUtil.startActivity(ForgetPwdEmailActivity.newBundle(getUserNameContent()),
                        ForgetPwdEmailActivity.class);
                finish();
                break;
            case R.id.forget_pwd_email_tel:
                // The number is dialled only after the user confirms in the dialog.
                showDealDialog();
                break;
            case R.id.tv_customer_service:
                ActivityUtil.startActivity(WebLinkActivity.newBundle("https://tb.53kf.com/webCompany.php?arg=YOUR_53KF_COMPANY_ID&style=1&device=android",
                        "在线客服", true, true), WebLinkActivity.class);
                break;
            default:
                break;
        }
    }

    private void showDealDialog() {
        new SimpleDialog.Builder(this)
                .title("确定拨打客服电话吗?")
                .titleGravity(Gravity.CENTER)
                .content("12345678")
                .contentGravity(Gravity.CENTER)
                .contentColor(getResources().getColor(R.color.color_blue))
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
                        // Dialling happens after dismissing, using the same number that the dialog
                        // shows as its content.
                        PhoneUtils.dial("12345678");
                    }
                })
                .show();
    }

    @Override
    public boolean verifyMobileContent() {
        // Exactly eleven digits starting with 1: "13800000000" passes, while a ten-digit number or
        // one starting with 2 fails.
        final String validMobile = "^[1]\\d{10}$";
        if (RegexUtils.isMatch(validMobile, getUserMobileContent())) {
            mTvMobileError.setVisibility(View.GONE);
            return true;
        } else {
            mTvMobileError.setText("请输入正确的手机号");
            mTvMobileError.setVisibility(View.VISIBLE);
            return false;
        }
    }

    @Override
    public void setCaptchaError(String err) {
        // A null, empty or whitespace-only message hides the error line instead of showing blank
        // text.
        if (StringUtils.isNotBlank(err)) {
            mTvCaptchaError.setText(err);
            mTvCaptchaError.setVisibility(View.VISIBLE);
        } else {
            mTvCaptchaError.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVerifyImageDialog(final Bitmap bitmap) {

        // Posted to the UI thread so callers on any thread can use it; the loading dialog is
        // closed before the captcha dialog is built.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadDialog();
                LayoutInflater inflater = LayoutInflater.from(ForgetPwdMobileActivity.this);
                View view = inflater.inflate(R.layout.layout_verify_image, null);
                final EditText mInPut = view.findViewById(R.id.verify_dialog_input);
                mVerifyImage = view.findViewById(R.id.verify_dialog_image);
                // Tapping the picture requests a new one, and while mVerifyImage is still set,
                // setVerifyImage draws it in this dialog.
                mVerifyImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mModifyPresenter.getVerifyImage(false);
                    }
                });
                // Works only because mVerifyImage was assigned just above.
                setVerifyImage(bitmap);
                new SimpleDialog.Builder(ForgetPwdMobileActivity.this)
                        .title("请输入图片验证码")
                        .customView(view)
                        .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mInPut != null) {
                                    String verifYCode = mInPut.getEditableText().toString().trim();
                                    // A code that is empty after trimming produces a toast and
                                    // does not dismiss the dialog from here.
                                    if (!TextUtils.isEmpty(verifYCode)) {
                                        // Clearing the field before requesting the SMS code keeps
                                        // late image refreshes from writing into the closed
                                        // dialog.
                                        mVerifyImage = null;
                                        mModifyPresenter.getModifyMobileSmsCode(verifYCode);
                                        dialog.dismiss();
                                    } else {
                                        showToastTips("请输入图片验证码");
                                    }
                                } else {
                                    mVerifyImage = null;
                                    dialog.dismiss();
                                }

                            }
                        })
                        .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                mVerifyImage = null;
                                dialog.dismiss();
                            }
                        })
                        .show();

            }
        });


    }

    @Override
    public void setVerifyImage(Bitmap bitmap) {
        // No-op when no captcha dialog is open.
        if (mVerifyImage != null) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            mVerifyImage.setImageDrawable(bitmapDrawable);
        }
    }

    @Override
    public void showVerifyImageDialogError() {
        // Only closes the loading dialog; no message is shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
               dismissLoadDialog();
            }
        });
    }

    @Override
    public void showVerifyImageTips(final String tips) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                showToastTips(tips);
            }
        });
    }

    /**
     * Left empty because the button state is decided in afterTextChanged, once the text is final.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void showCountTime() {
        if (mCountDownTimer == null) {
            // Counts 60 seconds in one-second ticks and disables the send button while counting.
            mCountDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mButtonSendCode.setEnabled(false);
                    // Whole seconds are truncated, so 59400 ms left shows "59S".
                    mButtonSendCode.setText(millisUntilFinished / 1000 + "S");
                }

                @Override
                public void onFinish() {
                    mButtonSendCode.setEnabled(true);
                    mButtonSendCode.setText(getContext().getResources().getString(R.string.login_sms_tips));

                }
            };
        }
        // The same timer object is started again on each later call.
        mCountDownTimer.start();

    }

    @Override
    public void onDetachedFromWindow() {
        // cancel() stops the ticks, and calling onFinish() directly re-enables the button and
        // restores its label.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer.onFinish();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public String getUserNameContent() {
        return mInputUserName.getEditableText().toString();
    }

    @Override
    public String getUserMobileContent() {
        return mInputUserMobile.getEditableText().toString();
    }

    @Override
    public String getMobileVerifyCode() {
        return mInputCaptcha.getEditableText().toString();
    }

    @Override
    public void submitSuccess(String mobile) {
        LogUtil.e("comToken");
        // The mobile number passed in is forwarded to the reset screen, and this screen closes.
        ActivityUtil.startActivity(ResetComPwdActivity.newBundle(mobile), ResetComPwdActivity.class);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fields are trimmed, so a name made only of spaces counts as empty.
        String userName = mInputUserName.getEditableText().toString().trim();
        String mobile = mInputUserMobile.getEditableText().toString().trim();
        String code = mInputCaptcha.getEditableText().toString().trim();

        // For example, name "demo", mobile "13800000000" and code "123456" enable submit, while
        // clearing any one of them disables it again.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(code)) {
            mButtonSubmit.setEnabled(true);
        } else {
            mButtonSubmit.setEnabled(false);
        }
    }

    @Override
    public void setPresenter(ForgetMobileContract.Presenter presenter) {
        mModifyPresenter = presenter;
    }
}
