/*
 * Company-side login screen that works with a ComLoginContract presenter. initView switches the
 * app to company mode and binds the views. initData creates the presenter, prefills any saved
 * credentials and shows a one-time mobile-data warning. Submit and the captcha dialog forward to
 * mLoginPresenter. The presenter calls back through the View methods. The captcha methods run on
 * the UI thread. On success, nextToIndexPage saves the credentials when "remember" is on, opens
 * the company index and logs into the chat server.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.request.LoginReqCom;
import com.talvoto.zhitong.data.result.LoginResult;
import com.talvoto.zhitong.login.contract.ComLoginContract;
import com.talvoto.zhitong.login.presenter.ComLoginPresenter;
import com.talvoto.zhitong.network.RetrofitClient;
import com.talvoto.zhitong.register.RegisterComActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.DecryptUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.NetworkUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.util.ToastUtil;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * <p> 公司端登录UI
 */
public class ComLoginActivity extends BaseActivity implements View.OnClickListener, ComLoginContract.View {

    /**
     * Bundle key shared by newBundle and handleIntent.
     */
    private static final String BUNDLE_KEY_IS_CLEAN_TOP = "BUNDLE_KEY_IS_CLEAN_TOP";
    /**
     * Filled by the ButterKnife binding rather than in initView, so it must already be bound when
     * initView sets its click listener.
     */
    @BindView(R.id.tv_register_com)
    TextView mTvRegisterCom;
    private TextView mTvTitleTips;
    private EditText account;
    private TextView forgetPwd;
    private EditText mEtPwd;
    private ImageButton pwdMode;
    private Button mBtnActionSubmit;
    /**
     * Non-null only while the captcha dialog is up; each dialog button nulls it, so setVerifyImage
     * ignores images that arrive after the dialog closes.
     */
    private ImageView mVerifyImage;
    /**
     * Assigned only in setPresenter; onClick and the captcha dialog both call through it.
     */
    private ComLoginContract.Presenter mLoginPresenter;
    /**
     * Decides whether credentials are saved after a successful login; unticking it also clears any
     * saved ones at once.
     */
    private boolean isRemember;
    private TextView mTvChangeVersionType;
    private LinearLayout mLlRemember;
    private ImageView mIvRemember;

    public static Bundle newBundle(boolean isCleanTop) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_IS_CLEAN_TOP, isCleanTop);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle intent) {
        super.handleIntent(intent);
        // A bundle without the key reads as false, so other activities are closed only when the
        // caller explicitly asked for it.
        if (intent != null) {
            boolean isCleanTop = intent.getBoolean(BUNDLE_KEY_IS_CLEAN_TOP);
            if (isCleanTop) {
                ActivityUtil.finishAllActivitiesExceptTop();
            }
        }
    }

    @Override
    public void initView() {
        // The company flag and the API base URL are switched before any view setup, so every
        // request made from this screen goes to the company endpoint.
        SPUtils.getInstance().saveVersionTypeIsCom(true);
        RetrofitClient.resetBaseUrl("https://hr.example/api/");

        mTvChangeVersionType = (TextView) findViewById(R.id.tv_change_version_type);
        mTvTitleTips = (TextView) findViewById(R.id.login_tips_title);
        account = (EditText) findViewById(R.id.login_account);
        mEtPwd = (EditText) findViewById(R.id.et_login_pwd);
        pwdMode = (ImageButton) findViewById(R.id.ibtn_login_pwd_mode);
        mBtnActionSubmit = (Button) findViewById(R.id.btn_action_submit);
        forgetPwd = (TextView) findViewById(R.id.login_forget_pwd);
        mLlRemember = (LinearLayout) findViewById(R.id.ll_remember);
        mIvRemember = (ImageView) findViewById(R.id.iv_remember);
        mTvChangeVersionType.setOnClickListener(this);
        mBtnActionSubmit.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        pwdMode.setOnClickListener(this);
        mTvRegisterCom.setOnClickListener(this);
        mLlRemember.setOnClickListener(this);

        account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the trimmed account, so input of only spaces, for example "   ", trims to
                // "" and keeps the submit button disabled.
                mBtnActionSubmit.setEnabled(!TextUtils.isEmpty(getAccountContent()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 密码中不能输入空格
        mEtPwd.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                // Spaces are stripped from whatever is typed or pasted, for example "ab c" becomes
                // "abc"; returning null accepts the source unchanged.
                String text = source.subSequence(start, end).toString();
                if (text.indexOf(' ') >= 0)
                    return text.replace(" ", "");
                return null;
            }
        }});
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is not stored here; mLoginPresenter is filled only when setPresenter is
        // called.
        new ComLoginPresenter(this);
        changeLayout();
        // Being on Wi-Fi resets the flag, so the mobile-data toast shows once and then not again
        // until the app has seen Wi-Fi.
        if (NetworkUtils.isWifiConnected()) {
            SPUtils.getInstance().setIsNetWorkTips(false);
        } else if (NetworkUtils.isConnected() && !SPUtils.getInstance().getIsNetWorkTips()) {
            ToastUtil.showShortSafe("当前没有WIFI连接，正在使用流量，请您留意");
            SPUtils.getInstance().setIsNetWorkTips(true);
        }
        LoginReqCom reqCom = SPUtils.getInstance().getLoginReqCom();
        // Both branches start with "remember" ticked. Filling in saved credentials fires the
        // account watcher, which enables the submit button.
        if (reqCom == null) {
            isRemember = true;
        } else {
            isRemember = true;
            account.setText(reqCom.getUsername());
            mEtPwd.setText(reqCom.getPassword());
        }
        // With isRemember true this only shows the ticked icon and clears nothing.
        changeRemember();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_com_login;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_version_type:
                ActivityUtil.startActivity(LoginActivity.class);
                // Finishes this screen so that switching versions does not leave it on the back
                // stack.
                finish();
                break;
            case R.id.btn_action_submit:
                mLoginPresenter.submitActionClick();
                break;
            case R.id.login_forget_pwd:
                // Passes the current trimmed account so the reset page can start from it.
                ActivityUtil.startActivity(ForgetPwdEmailActivity.newBundle(getAccountContent()),
                        ForgetPwdEmailActivity.class);
                break;
            case R.id.ibtn_login_pwd_mode:
                changePwdVisibilityMode();
                break;
            case R.id.tv_register_com:
                ActivityUtil.startActivity(RegisterComActivity.class);
                break;
            case R.id.ll_remember:
                isRemember = !isRemember;
                changeRemember();
                break;
        }
    }

    private void changeRemember() {
        if (isRemember) {
            mIvRemember.setImageResource(R.mipmap.icon_check_true_blue);
        } else {
            mIvRemember.setImageResource(R.mipmap.icon_check_false);
            // Clearing happens immediately on untick, so ticking again does not restore the old
            // credentials; they are only saved on the next successful login.
            SPUtils.getInstance().cleanLoginReqCom();
        }
    }

    private void rememberAccountAndPassword() {
        if (isRemember) {
            // The account is trimmed but the password is stored as typed.
            LoginReqCom reqCom = new LoginReqCom(getAccountContent(), getPwdContent());
            SPUtils.getInstance().saveLoginReqCom(reqCom);
        }
    }

    /**
     * displayAccountLogin runs first, and the lines after it then overwrite its title and account
     * hint with the company texts, so this order matters.
     */
    private void changeLayout() {
        //机企都有账户登录
        displayAccountLogin();
        mTvTitleTips.setText(getResources().getString(R.string.login_com_tips));
        account.setHint(getResources().getString(R.string.login_account_com_hint));
        mTvRegisterCom.setVisibility(View.VISIBLE);
    }

    private void changePwdVisibilityMode() {
        // Toggles between masked and plain text, and the icon follows the new state.
        if (mEtPwd.getTransformationMethod() instanceof PasswordTransformationMethod) {
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdMode.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pwd_visiable));
        } else {
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdMode.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pwd_invisiable));
        }
        //To force the cursor to stay where we want it
        mEtPwd.setSelection(mEtPwd.getEditableText().toString().length());
    }

    private void displayAccountLogin() {
        account.setHint(getResources().getString(R.string.login_account_hint));
        mBtnActionSubmit.setText(getResources().getString(R.string.login_action));
        mTvTitleTips.setText(getResources().getString(R.string.login_account_tips));
        mEtPwd.setHint(getResources().getString(R.string.login_pwd_hint));
        account.setInputType(InputType.TYPE_CLASS_TEXT);
        // Replaces any earlier filters and caps the account at 50 characters.
        account.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
    }

    @Override
    public void showVerifyImageDialog(final Bitmap bitmap, boolean needWaiting) {
        // May be called off the main thread, so all dialog and view work is posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadDialog();
                View view = LayoutInflater.from(ComLoginActivity.this)
                        .inflate(R.layout.layout_verify_image, null);
                final EditText mInPut = (EditText) view.findViewById(R.id.verify_dialog_input);
                // Assigned before setVerifyImage runs, so the first bitmap is shown; tapping the
                // image asks the presenter for a new one.
                mVerifyImage = (ImageView) view.findViewById(R.id.verify_dialog_image);
                mVerifyImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoginPresenter.getVerifyImage(true);
                    }
                });
                setVerifyImage(bitmap);
                new SimpleDialog.Builder(ComLoginActivity.this)
                        .title("请输入图片验证码")
                        .customView(view)
                        .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mInPut != null) {
                                    String code = mInPut.getEditableText().toString().trim();
                                    // Only a non-empty trimmed code clears the image reference,
                                    // closes the dialog and is passed to loginCom; otherwise a
                                    // toast asks for the code.
                                    if (!TextUtils.isEmpty(code)) {
                                        mVerifyImage = null;
                                        dialog.dismiss();
                                        mLoginPresenter.loginCom(code);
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
    public void setVerifyImage(final Bitmap image) {
        // Ignored when no captcha dialog is showing.
        if (mVerifyImage != null) {
            BitmapDrawable drawable = new BitmapDrawable(image);
            mVerifyImage.setImageDrawable(drawable);
        }
    }

    @Override
    public void showVerifyImageDialogError() {
        // A failed captcha fetch only hides the loading dialog.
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
    public String getAccountContent() {
        return account.getEditableText().toString().trim();
    }

    @Override
    public String getPwdContent() {
        // Not trimmed; the input filter already keeps spaces out.
        return mEtPwd.getEditableText().toString();
    }

    @Override
    public void nextToIndexPage(LoginResult result) {
        // Credentials are saved before navigation, and only after the presenter reports success.
        rememberAccountAndPassword();
        ActivityUtil.startActivity(IndexComActivity.class);
        // The chat password arrives encrypted in the result and is decrypted inside loginIMServer.
        loginIMServer(result.getEasemobWord(), result.getEasemobName());
    }

    @Override
    public void showComLoginError(String tips) {
        new SimpleDialog.Builder(getContext())
                .title("您没有访问新企业端的权限，可登录hr.example进行升级！如有疑问，请联系招聘顾问或拨打00000000热线！")
                .titleGravity(Gravity.CENTER)
                .withPositiveContent("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void loginIMServer(String word, final String eName) {
        // The login is attempted only when both the decrypted password and the chat name are
        // non-empty; a failure is only logged.
        String pwd = DecryptUtil.decryptValue("YOUR_IM_PWD_DECRYPT_KEY", word);
        //登录环信服务器
        if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(eName)) {
            EMClient.getInstance().login(eName, pwd, new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    // After a successful login, the stored conversations are loaded into the chat
                    // manager.
                    EMClient.getInstance().chatManager().loadAllConversations();
                    LogUtil.e("登录聊天服务器成功！");
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    LogUtil.e("登录聊天服务器失败, 错误码:" + code);
                }
            });
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setPresenter(ComLoginContract.Presenter presenter) {
        // Throws if presenter is null. RestrictedApi is suppressed because the support-library
        // Preconditions class is marked restricted.
        mLoginPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showToastTips(CharSequence tips) {
        // Null or empty tips are ignored, so callers can pass a missing message without showing a
        // blank toast.
        if (!TextUtils.isEmpty(tips)) {
            ToastUtil.showShort(tips);
        }
    }
}
