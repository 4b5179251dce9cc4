/*
 * Password login screen for the personal edition. initView records the personal version type,
 * points the shared network client at the personal API and wires the views. initData creates the
 * presenter, shows a mobile-data warning once and prefills any saved account and password. The
 * LoginContract.View methods below let the presenter validate input, show a captcha dialog and
 * finish through nextToIndexPage, which saves the credentials when the remember box is ticked.
 * Unticking the box deletes the saved credentials immediately.
 */
package com.talvoto.zhitong.login;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.util.Preconditions;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.request.LoginReq;
import com.talvoto.zhitong.data.result.LoginResult;
import com.talvoto.zhitong.login.contract.LoginContract;
import com.talvoto.zhitong.login.presenter.LoginPresenter;
import com.talvoto.zhitong.network.RetrofitClient;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.NetworkUtils;
import com.talvoto.zhitong.util.RegexUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.util.ToastUtil;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;

/**
 * <pre>
 *     description : 登录页面
 * </pre>
 */
public class LoginActivity extends LoginBaseActivity implements View.OnClickListener, LoginContract.View {

    /**
     * Read by handleIntent; a missing key reads as false.
     */
    private static final String BUNDLE_KEY_IS_CLEAN_TOP = "BUNDLE_KEY_IS_CLEAN_TOP";

    private EditText account;
    private EditText mEtPwd;
    private ImageButton pwdMode;
    private TextView forgetPwd;
    private FrameLayout pwdLayout;
    private LinearLayout mLlRemember;
    private ImageView mIvRemember;
    /**
     * Remember-password flag; changeRemember shows it as the check icon, and
     * rememberAccountAndPassword saves credentials only while it is true.
     */
    private boolean isRemember;

    private Button mBtnActionSubmit;
    /**
     * Points at the image of the open captcha dialog and is null whenever no dialog is showing, so
     * setVerifyImage then does nothing.
     */
    private ImageView mVerifyImage;

    private LoginContract.Presenter mLoginPresenter;

    /**
     * With true, handleIntent closes the other activities and keeps only the top one.
     */
    public static Bundle newBundle(boolean isCleanTop) {

        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_IS_CLEAN_TOP, isCleanTop);

        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null && bundle.getBoolean(BUNDLE_KEY_IS_CLEAN_TOP)) {
            ActivityUtil.finishAllActivitiesExceptTop();
        }
    }

    @Override
    public void initView() {

        //个人版
        SPUtils.getInstance().saveVersionTypeIsCom(false);

        // Switches the shared client's base address to the personal API for requests sent after
        // this point.
        RetrofitClient.resetBaseUrl("https://personal-api.example/");
        account = (EditText) findViewById(R.id.login_account);
        mEtPwd = (EditText) findViewById(R.id.et_login_pwd);
        pwdMode = (ImageButton) findViewById(R.id.ibtn_login_pwd_mode);
        mBtnActionSubmit = (Button) findViewById(R.id.btn_action_submit);
        forgetPwd = (TextView) findViewById(R.id.login_forget_pwd);
        pwdLayout = (FrameLayout) findViewById(R.id.login_pwd_layout);
        mLlRemember = (LinearLayout) findViewById(R.id.ll_remember);
        mIvRemember = (ImageView) findViewById(R.id.iv_remember);
        TextView headTitleOther = (TextView) findViewById(R.id.head_title_other);
        TextView btnRegister = (TextView) findViewById(R.id.register_user_agreement_btn);
        TextView btnApplyRegister = (TextView) findViewById(R.id.register_privacy_agreement_btn);
        ImageButton btnBack = (ImageButton) findViewById(R.id.head_title_back);

        mBtnActionSubmit.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        pwdMode.setOnClickListener(this);
        mLlRemember.setOnClickListener(this);
        headTitleOther.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        btnApplyRegister.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The login button is enabled only while the trimmed account is not empty; the
                // password is checked later in verifyAccountLoginStatus.
                mBtnActionSubmit.setEnabled(!TextUtils.isEmpty(getAccountContent()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Drops an inserted chunk only when it equals the single-space String; returning null
        // keeps any other input as typed. Text that contains spaces can still get in, and
        // verifyAccountLoginStatus rejects it.
        mEtPwd.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (" ".equals(source)) {
                    return "";
                }
                return null;
            }
        }});
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new LoginPresenter(this);
        changeLayout();
        // Being on Wi-Fi resets the flag, so the mobile-data toast shows once per switch to mobile
        // data rather than on every launch.
        if (NetworkUtils.isWifiConnected()) {
            SPUtils.getInstance().setIsNetWorkTips(false);
        } else if (NetworkUtils.isConnected() && !SPUtils.getInstance().getIsNetWorkTips()) {
            ToastUtil.showShortSafe("当前没有WIFI连接，正在使用流量，请您留意");
            SPUtils.getInstance().setIsNetWorkTips(true);
        }

        // When credentials were saved, both fields are prefilled; in either case the box starts
        // ticked.
        LoginReq loginReq = SPUtils.getInstance().getLoginReq();
        if (loginReq == null) {
            isRemember = true;
        } else {
            isRemember = true;
            account.setText(loginReq.getUserAccount());
            mEtPwd.setText(loginReq.getUserPassword());
        }
        // With the box ticked this only sets the icon and leaves saved credentials alone.
        changeRemember();

        LogUtil.takeBehaviorLog("open:app", "", LoginActivity.class.getName(), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_other:
                ActivityUtil.startActivity(RegisterLoginActivity.class);
                //注册登录
                finish();
                break;
            case R.id.register_user_agreement_btn:
                //用户协议
                gotoUserAgreement();
                break;
            case R.id.register_privacy_agreement_btn:
                //隐私协议
                gotoPrivacyAgreement();
                break;
            case R.id.btn_action_submit:
                mLoginPresenter.submitActionClick();
                break;
            case R.id.login_forget_pwd:
                // Passes the current trimmed account so the recovery screen can prefill it.
                ActivityUtil.startActivity(ForgetPwdActivity.newBundle(getAccountContent()), ForgetPwdActivity.class);
                break;
            case R.id.ibtn_login_pwd_mode:
                changePwdVisibilityMode();
                break;
            case R.id.ll_remember:
                // Unticking goes through changeRemember, which deletes the stored credentials at
                // once, not at the next login.
                isRemember = !isRemember;
                changeRemember();
                break;
            case R.id.head_title_back:
                onBack();
                break;
        }
    }

    /**
     * 刷新记住密码状态，取消时清除已保存的账号密码
     */
    private void changeRemember() {
        if (isRemember) {
            mIvRemember.setImageResource(R.mipmap.icon_check_true);
        } else {
            mIvRemember.setImageResource(R.mipmap.icon_check_false);
            // Saved credentials are removed as soon as the box is unticked.
            SPUtils.getInstance().cleanLoginReq();
        }
    }

    /**
     * 保存密码
     */
    private void rememberAccountAndPassword() {
        if (isRemember) {
            // The password is stored untrimmed, exactly as typed.
            LoginReq loginReq = new LoginReq(getAccountContent(), getPwdContent());
            SPUtils.getInstance().saveLoginReq(loginReq);
        }
    }

    /**
     * 初始化参数
     */
    private void changeLayout() {
        // displayAccountLogin already sets the same account hint, so the next line repeats it.
        displayAccountLogin();
        account.setHint(getResources().getString(R.string.login_account_hint));
    }

    private void changePwdVisibilityMode() {
        // Switches between masked and plain text, with the eye icon tracking the new state.
        if (mEtPwd.getTransformationMethod() instanceof PasswordTransformationMethod) {
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdMode.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pwd_visiable));
        } else {
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdMode.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pwd_invisiable));
        }
        //输入的内容选中最后一位
        mEtPwd.setSelection(mEtPwd.getEditableText().toString().length());
    }

    @Override
    public void displayAccountLogin() {
        account.setHint(getResources().getString(R.string.login_account_hint));
        mBtnActionSubmit.setText("同意协议并登录");
        mEtPwd.setHint(getResources().getString(R.string.login_pwd_hint));
        account.setInputType(InputType.TYPE_CLASS_TEXT);
        // Typed or pasted account text is cut off at 50 characters, the same limit that
        // verifyAccountLoginStatus checks.
        account.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        forgetPwd.setVisibility(View.VISIBLE);
        pwdLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean verifyAccountLoginStatus() {
        //账号长度检查
        if (getAccountContent().length() > 50) {
            showToastTips("用户名长度超过50位");
        } else if (TextUtils.isEmpty(getPwdContent())) {
            //密码检查
            showToastTips("密码不能为空!");

        } else if (RegexUtils.isContainSpace(getPwdContent())) {
            showToastTips("密码不能含有空格!");
        } else if (getPwdContent().length() < 6) {
            showToastTips("密码不能小于6位数!");

        } else if (getPwdContent().length() > 20) {
            showToastTips("密码不能超过20位数!");
        } else {

            return true;
        }
        return false;
    }

    @Override
    public void showVerifyImageDialog(final Bitmap bitmap) {
        // Runs on the main thread so the presenter can call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadDialog();
                View inflate = LayoutInflater.from(LoginActivity.this).inflate(R.layout.layout_verify_image, null);
                final EditText mInPut = (EditText) inflate.findViewById(R.id.verify_dialog_input);
                // Assigned before setVerifyImage is called below; otherwise the first image would
                // not be shown.
                mVerifyImage = (ImageView) inflate.findViewById(R.id.verify_dialog_image);
                mVerifyImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the image asks the presenter for another captcha.
                        mLoginPresenter.getVerifyImage(true);
                    }
                });
                setVerifyImage(bitmap);
                new SimpleDialog.Builder(LoginActivity.this)
                        .title("请输入图片验证码")
                        .customView(inflate)
                        .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mInPut != null) {
                                    String inputStr = mInPut.getEditableText().toString().trim();
                                    if (!TextUtils.isEmpty(inputStr)) {
                                        // Cleared before dismissing so an image arriving later
                                        // cannot be drawn into the closed dialog.
                                        mVerifyImage = null;
                                        dialog.dismiss();
                                        // The typed code is passed straight to the login call;
                                        // unlike the recovery flow, nothing keeps it in a field.
                                        mLoginPresenter.accountLogin(inputStr);
                                    } else {
                                        // On empty input only a toast is shown; dismiss is not
                                        // called in that branch.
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
        if (mVerifyImage != null) {
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            mVerifyImage.setImageDrawable(drawable);
        }
    }

    @Override
    public void showVerifyImageDialogError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On an image error the loading dialog is closed and no captcha dialog is shown.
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
    public String getAccountContent() {
        // Trimmed, so surrounding spaces never count toward the 50-character limit.
        return account.getEditableText().toString().trim();
    }

    @Override
    public String getPwdContent() {
        // Not trimmed, so leading or trailing spaces reach the space check in
        // verifyAccountLoginStatus.
        return mEtPwd.getEditableText().toString();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setPresenter(LoginContract.Presenter presenter) {
        // checkNotNull throws NullPointerException for a null presenter; the annotation only
        // silences the restricted-API lint warning.
        mLoginPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showToastTips(CharSequence message) {
        // Null or empty messages are skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        }
    }

    @Override
    public void nextToIndexPage(LoginResult loginResult) {
        //记住密码
        rememberAccountAndPassword();
        super.nextToIndexPage(loginResult);
    }
}
