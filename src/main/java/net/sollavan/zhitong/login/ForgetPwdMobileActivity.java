/*
 * Screen for the mobile-number branch of account recovery: the user enters an account name, mobile
 * number and SMS code, and a ForgetMobileContract presenter does the checks and requests. Control
 * goes from button clicks into the presenter, which calls back through the View methods here, some
 * of which hop to the UI thread, to show an image captcha dialog, start the resend countdown, show
 * errors or, on success, open the password reset screen with a token. The activity also serves as
 * the one text watcher for all three inputs and enables submit only when each has text. A link
 * switches to the email branch, and two others reach customer service by phone or web page.
 */
package net.sollavan.zhitong.login;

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

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.login.contract.ForgetMobileContract;
import net.sollavan.zhitong.login.presenter.ForgetMobilePresenter;
import net.sollavan.zhitong.me.WebLinkActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.PhoneUtils;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import org.apache.commons.lang3.StringUtils;

public class ForgetPwdMobileActivity extends BaseActivity implements View.OnClickListener, ForgetMobileContract.View, TextWatcher {

    /**
     * Key under which newBundle stores the account name and handleIntent reads it back.
     */
    private static final String BUNDLE_KEY_ACCOUNT = "BUNDLE_KEY_ACCOUNT";

    private ImageButton mButtonBack;
    private TextView mTextViewTel;
    private TextView mTextViewCS;
    private TextView mTextViewOther;
    private Button mButtonSubmit;
    private Button mButtonSendCode;
    private EditText mInputUserName;
    private EditText mInputUserMobile;
    private EditText mInputCaptcha;
    /**
     * Unlike the views found in initView, these two are filled by
     * ForgetPwdMobileActivity_ViewBinding.
     */
    @BindView(R.id.forget_verify_mobile_error)
    TextView mTvMobileError;
    @BindView(R.id.forget_captcha_error)
    TextView mTvCaptchaError;
    /**
     * Created on first use in showCountTime and reused for later resends.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Non-null only while the image captcha dialog is open; setVerifyImage skips its update when
     * this is null.
     */
    private ImageView mVerifyImage;

    /**
     * Null until the presenter calls setPresenter; onClick and the dialog handlers call it without
     * a null check.
     */
    private ForgetMobileContract.Presenter mModifyPresenter;

    /**
     * May stay null when there is no bundle or no entry; initView prefills the account field only
     * if this is non-empty.
     */
    private String accountName;

    public static Bundle newBundle(String accountName) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_ACCOUNT, accountName);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            accountName = bundle.getString(BUNDLE_KEY_ACCOUNT);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // the presenter hands itself back through setPresenter
        new ForgetMobilePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_com_pwd_mobile;
    }

    @Override
    public void initView() {
        mButtonBack = (ImageButton) findViewById(R.id.forget_pwd_email_back);
        mInputUserName = (EditText) findViewById(R.id.forget_verify_account);
        mInputUserMobile = (EditText) findViewById(R.id.forget_verify_mobile);
        mInputCaptcha = (EditText) findViewById(R.id.forget_captcha);
        mButtonSubmit = (Button) findViewById(R.id.forget_verify_submit);
        mTextViewTel = (TextView) findViewById(R.id.forget_pwd_email_tel);
        mTextViewCS = (TextView) findViewById(R.id.tv_customer_service);
        mButtonSendCode = (Button) findViewById(R.id.register_mobile_send_smsCode);
        mTextViewOther = (TextView) findViewById(R.id.forget_pwd_mobile);
        mButtonSendCode.setOnClickListener(this);
        mButtonBack.setOnClickListener(this);
        mButtonSubmit.setOnClickListener(this);
        mTextViewOther.setOnClickListener(this);
        mTextViewTel.setOnClickListener(this);
        mTextViewTel.setText(Html.fromHtml("客服人工验证：<font color=\"#57b4ea\">91000000</font>"));
        mTextViewCS.setOnClickListener(this);
        mTextViewCS.setText(Html.fromHtml("在线客服：<font color=\"#57b4ea\">在线验证找回</font>"));
        mInputUserName.addTextChangedListener(this);
        mInputUserMobile.addTextChangedListener(this);
        mInputCaptcha.addTextChangedListener(this);
        if (!TextUtils.isEmpty(accountName)) {
            mInputUserName.setText(accountName);
            // Moves the cursor to the end of the prefilled name.
            mInputUserName.setSelection(accountName.length());
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.forget_pwd_email_back:
                onBackPressed();
                break;
            case R.id.forget_verify_submit:
                // The submit button is enabled only when all three fields hold non-blank text, as
                // set in afterTextChanged.
                mModifyPresenter.sendModifyMobile();
                break;
            case R.id.forget_pwd_mobile:
                // Carries whatever the user typed as the account name over to the email flow, then
                // closes this screen.
                ActivityUtil.startActivity(ForgetPwdEmailActivity.newBundle(getUserNameContent()), ForgetPwdEmailActivity.class);
                finish();
                break;
            case R.id.forget_pwd_email_tel:
                showDealDialog();
                break;
            case R.id.register_mobile_send_smsCode:
                // The presenter is called only once the number passes the local format check; a
                // bad number leaves the error label showing and sends nothing.
                if (verifyMobileContent()) {
                    mModifyPresenter.verifyComUserExist(true);
                }
                break;
            case R.id.tv_customer_service:
                ActivityUtil.startActivity(WebLinkActivity.newBundle("https://tb.53kf.com/webCompany.php?arg=YOUR_53KF_COMPANY_ID&style=1&device=android", "在线客服", true, true), WebLinkActivity.class);
                break;
        }
    }

    /**
     * Asks for confirmation before dialing; only the positive button calls PhoneUtils.dial.
     */
    private void showDealDialog() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(this);
        builder.title("确定拨打客服电话吗?").titleGravity(Gravity.CENTER);
        builder.content("95000000").contentGravity(Gravity.CENTER).contentColor(getResources().getColor(R.color.color_blue));
        builder.withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).withPositiveContent("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                PhoneUtils.dial("95000000");
            }
        });
        builder.show();
    }

    @Override
    public boolean verifyMobileContent() {
        // Accepts exactly 11 digits starting with 1: "13800000000" matches, while a 10-digit
        // "1380000000" or anything starting with 2 fails.
        String regex = "^[1]\\d{10}$";
        String mobileContent = getUserMobileContent();
        if (RegexUtils.isMatch(regex, mobileContent)) {
            mTvMobileError.setVisibility(View.GONE);
            return true;
        }
        mTvMobileError.setText("请输入正确的手机号");
        mTvMobileError.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public void setCaptchaError(String error) {
        // A null, empty or whitespace-only message hides the label, so passing "" clears a shown
        // error.
        if (StringUtils.isNotBlank(error)) {
            mTvCaptchaError.setText(error);
            mTvCaptchaError.setVisibility(View.VISIBLE);
        } else {
            mTvCaptchaError.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVerifyImageDialog(final Bitmap verifyBitmap) {
        // Builds the dialog on the UI thread because the presenter may call this from elsewhere;
        // it also ends the loading dialog first.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadDialog();
                View verifyDialogView = LayoutInflater.from(ForgetPwdMobileActivity.this).inflate(R.layout.layout_verify_image, null);
                final EditText mInPut = (EditText) verifyDialogView.findViewById(R.id.verify_dialog_input);
                // Stored in the field so setVerifyImage and later refreshes can reach the image
                // while the dialog is open.
                mVerifyImage = (ImageView) verifyDialogView.findViewById(R.id.verify_dialog_image);
                mVerifyImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the image asks the presenter for a fresh image, which comes back
                        // through setVerifyImage.
                        mModifyPresenter.getVerifyImage(false);
                    }
                });
                // The first image goes through the same path as refreshes, so it is posted to the
                // UI thread after mVerifyImage is set.
                setVerifyImage(verifyBitmap);
                SimpleDialog.Builder builder = new SimpleDialog.Builder(ForgetPwdMobileActivity.this);
                builder.title("请输入图片验证码");
                builder.customView(verifyDialogView);
                builder.withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mInPut != null) {
                            String verifyString = mInPut.getEditableText().toString().trim();
                            // On empty input the dialog's dismiss is not called here and a toast
                            // is shown instead.
                            if (!TextUtils.isEmpty(verifyString)) {
                                // Clearing the image field first makes any image arriving later a
                                // no-op, since the dialog is about to close.
                                mVerifyImage = null;
                                mModifyPresenter.getModifyMobileSmsCode(verifyString);
                                dialog.dismiss();
                            } else {
                                showToastTips("请输入图片验证码");
                            }
                        } else {
                            mVerifyImage = null;
                            dialog.dismiss();
                        }
                    }
                });
                builder.withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mVerifyImage = null;
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });

    }

    @Override
    public void setVerifyImage(final Bitmap verifyBitmap) {
        // Does nothing when no image dialog is showing. The presenter may call this from any thread,
        // so the image is changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mVerifyImage != null) {
                    BitmapDrawable drawable = new BitmapDrawable(verifyBitmap);
                    mVerifyImage.setImageDrawable(drawable);
                }
            }
        });
    }

    @Override
    public void showVerifyImageDialogError() {
        // On failure only the loading dialog is closed; no captcha dialog is shown.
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

    @Override
    public void showCountTime() {
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The button is disabled from the first tick, which comes as soon as start
                    // runs, and shows whole seconds left: 59999 ms gives 59999 / 1000 = 59, shown
                    // as "59S".
                    mButtonSendCode.setEnabled(false);
                    mButtonSendCode.setText(millisUntilFinished / 1000 + "S");
                }

                @Override
                public void onFinish() {
                    // After the full minute the button is enabled again and its text goes back to
                    // the string resource.
                    mButtonSendCode.setEnabled(true);
                    mButtonSendCode.setText(getContext().getResources().getString(R.string.login_sms_tips));
                }
            };
        }
        mCountDownTimer.start();
    }

    @Override
    public void onDetachedFromWindow() {
        if (mCountDownTimer != null) {
            // Stops ticks that would otherwise keep updating the send-code button after the window
            // is gone.
            mCountDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public String getUserNameContent() {
        // Returns the raw text, untrimmed; afterTextChanged trims its own copies, but these
        // getters do not.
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
    public void submitSuccess(String token) {
        ActivityUtil.startActivity(ResetComPwdActivity.newBundle(token), ResetComPwdActivity.class);
        this.finish();
    }

    @Override
    public void setPresenter(ForgetMobileContract.Presenter presenter) {
        mModifyPresenter = presenter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable et) {
        String userName = mInputUserName.getEditableText().toString().trim();
        String userMobile = mInputUserMobile.getEditableText().toString().trim();
        String userCaptcha = mInputCaptcha.getEditableText().toString().trim();
        mButtonSubmit.setEnabled(!TextUtils.isEmpty(userMobile) && !TextUtils.isEmpty(userName) &&!TextUtils.isEmpty(userCaptcha));
    }
}
