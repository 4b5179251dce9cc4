/*
 * Runs the job-seeker account-and-password login screen and acts as the view for a login
 * presenter. initView finds the widgets, routes their clicks to one onClick switch and sets the
 * input rules. initData builds the LoginPresenter, restores any saved credentials and sets the
 * remember toggle. Password submit and WeChat login both need the agreement checkbox to be ticked;
 * submit then goes to the presenter, and the LoginContract.View methods below give it the inputs,
 * validation, the image-code dialog and the final jump to the home page. mLoginPresenter is
 * assigned only in setPresenter, and the isRemember flag links the remember toggle, changeRemember
 * and rememberAccountAndPassword.
 */
package net.sollavan.zhitong.login;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Preconditions;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.LoginReq;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.login.contract.LoginContract;
import net.sollavan.zhitong.login.presenter.LoginPresenter;
import net.sollavan.zhitong.network.RetrofitClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.NetworkUtils;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

public class LoginActivity extends LoginBaseActivity implements View.OnClickListener, LoginContract.View {


    /**
     * LoginActivity_ViewBinding fills this field when the binding is built and sets it back to
     * null in unbind, so it is only usable while the activity is bound.
     */
    @BindView(R.id.checkBox_agreement_loginActivity)
    CheckBox checkBoxAgreement;
    private ImageView mIvRemember;
    private LoginContract.Presenter mLoginPresenter;
    private EditText account;
    private EditText mEtPwd;
    private ImageButton pwdMode;
    private Button mBtnActionSubmit;
    private LinearLayout mLlRemember;
    private FrameLayout pwdLayout;
    private TextView forgetPwd;
    private ImageView mVerifyImage;

    /**
     * initData sets this to true on both of its paths before changeRemember first shows it, so the
     * false here is never rendered.
     */
    private boolean isRemember = false;

    /**
     * Both newBundle and handleIntent read and write the clean-top flag under this key.
     */
    private static final String BUNDLE_KEY_IS_CLEAN_TOP = "BUNDLE_KEY_IS_CLEAN_TOP";

    /**
     * Builds the extras for starting this screen; passing true makes handleIntent close every
     * other activity.
     */
    public static Bundle newBundle(boolean isCleanTop) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_IS_CLEAN_TOP, isCleanTop);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle extras) {
        super.handleIntent(extras);
        // When there are no extras, or the key is missing, getBoolean returns false and no
        // activities are closed.
        if (extras != null) {
            if (extras.getBoolean(BUNDLE_KEY_IS_CLEAN_TOP)) {
                ActivityUtil.finishAllActivitiesExceptTop();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {

        // Marks the app as the non-company version and points RetrofitClient at the job-seeker
        // API, the same as the job-search choice in LoginTypeActivity. This matters when the user
        // comes here from the company login screen.
        SPUtils.getInstance().saveVersionTypeIsCom(false);
        RetrofitClient.resetBaseUrl("https://api.jobs.example/");

        TextView tipsTitleTV = (TextView) findViewById(R.id.login_tips_title);
        // The fake-bold paint flag draws the title bold without a bold typeface.
        tipsTitleTV.getPaint().setFakeBoldText(true);

        account = (EditText) findViewById(R.id.login_account);
        mEtPwd = (EditText) findViewById(R.id.et_login_pwd);
        pwdMode = (ImageButton) findViewById(R.id.ibtn_login_pwd_mode);
        mBtnActionSubmit = (Button) findViewById(R.id.btn_action_submit);
        forgetPwd = (TextView) findViewById(R.id.login_forget_pwd);
        pwdLayout = (FrameLayout) findViewById(R.id.login_pwd_layout);
        mLlRemember = (LinearLayout) findViewById(R.id.ll_remember);
        mIvRemember = (ImageView) findViewById(R.id.iv_remember);

        TextView tvChangeUserType = (TextView) findViewById(R.id.tv_change_user_type);
        TextView tvChangeLoginType = (TextView) findViewById(R.id.tv_change_login_type);

        TextView tvUserAgreement = (TextView) findViewById(R.id.register_user_agreement_btn);
        TextView tvPrivacyAgreement = (TextView) findViewById(R.id.register_privacy_agreement_btn);

        // Every listener is this activity, so each click ends up in onClick, which picks the
        // action by view id.
        mBtnActionSubmit.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        pwdMode.setOnClickListener(this);
        mLlRemember.setOnClickListener(this);
        tvChangeUserType.setOnClickListener(this);
        tvChangeLoginType.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
        tvPrivacyAgreement.setOnClickListener(this);

        account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only while the trimmed account is non-empty; for example, "
                // " disables it. initData's setText of a saved account also passes through here
                // and enables the button.
                mBtnActionSubmit.setEnabled(!TextUtils.isEmpty(getAccountContent()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // setFilters replaces any filters already on the field. This filter strips spaces from
        // typed or pasted text, so "ab c" becomes "abc"; returning null keeps input that has no
        // space unchanged.
        mEtPwd.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String text = source.subSequence(start, end).toString();
                        if (text.indexOf(' ') >= 0) {
                            return text.replace(" ", "");
                        }
                        return null;
                    }
                }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The presenter is not stored here; mLoginPresenter is set only when setPresenter is
        // called.
        new LoginPresenter(this);
        changeLayout();


        // On Wi-Fi the network-tip flag is cleared. On another connection it is set to true, and
        // only if it is not already set. With no connection it stays as it is.
        if (NetworkUtils.isWifiConnected()) {
            SPUtils.getInstance().setIsNetWorkTips(false);
        } else if (NetworkUtils.isConnected()) {
            if (!SPUtils.getInstance().getIsNetWorkTips()) {
                SPUtils.getInstance().setIsNetWorkTips(true);
            }
        }

        // If login details were saved by rememberAccountAndPassword, they are filled back into
        // both fields.
        LoginReq loginReq = SPUtils.getInstance().getLoginReq();
        if (loginReq == null) {
            isRemember = true;
        } else {
            isRemember = true;
            account.setText(loginReq.getUserAccount());
            mEtPwd.setText(loginReq.getUserPassword());
        }
        // isRemember is true at this point, so this only shows the checked icon and keeps the
        // stored credentials.
        changeRemember();

        LogUtil.takeBehaviorLog("open:app", "", LoginActivity.class.getName(), null);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_forget_pwd:
                ActivityUtil.startActivity(ForgetPwdActivity.newBundle(getAccountContent()), ForgetPwdActivity.class);
                break;
            case R.id.ibtn_login_pwd_mode:
                changePwdVisibilityMode();
                break;
            case R.id.btn_action_submit:
                // Without the agreement ticked, submit only shows a toast and the presenter is
                // never called.
                if (checkBoxAgreement.isChecked()) {
                    mLoginPresenter.submitActionClick();
                } else {

                    showToastTips(getString(R.string.login_agreement_noselecttips));

                }
                break;
            case R.id.ll_remember:
                // Turning the toggle off clears the stored credentials straight away through
                // changeRemember, before any new login.
                isRemember = !isRemember;
                changeRemember();
                break;
            case R.id.register_user_agreement_btn:
                gotoUserAgreement();
                break;
            case R.id.register_privacy_agreement_btn:
                gotoPrivacyAgreement();
                break;
            case R.id.tv_change_login_type:
                // Switching to the other login screen finishes this one, so Back does not come
                // back to it.
                ActivityUtil.startActivity(RegisterLoginActivity.class);
                finish();
                break;
            case R.id.tv_change_user_type:
                ActivityUtil.startActivity(ComLoginActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Clicks arrive through the debouncing listener set in LoginActivity_ViewBinding. Like submit,
     * this path needs the agreement to be ticked.
     */
    @OnClick(R.id.iv_wechatLogin_loginActivity)
    public void click(View view) {
        if (view.getId() == R.id.iv_wechatLogin_loginActivity) {
            if (checkBoxAgreement.isChecked()) {
                // The request is sent only if WeChat is installed. It asks for the user-info scope
                // and uses a fixed state value; its result is not handled in this class.
                if (BaseApplication.getInstance().getWx_api().isWXAppInstalled()) {
                    LogUtil.takeBehaviorLog("per:app:account:wechat", "Password");
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "from_login";
                    BaseApplication.getInstance().getWx_api().sendReq(req);
                } else {
                    ToastUtil.showShort("您手机未安装微信");
                }
            } else {

                showToastTips(getString(R.string.login_agreement_noselecttips));

            }
        }
    }

    /**
     * Only switches the icon when the toggle is on. When it is off, it also deletes the saved
     * LoginReq, so unticking forgets the credentials even if login never succeeds.
     */
    private void changeRemember() {
        if (isRemember) {
            mIvRemember.setImageResource(R.mipmap.icon_per_checkbox_checked_blue);
        } else {
            mIvRemember.setImageResource(R.mipmap.icon_per_checkbox_checked_un);
            SPUtils.getInstance().cleanLoginReq();
        }
    }

    /**
     * Called only from nextToIndexPage, so credentials are stored only on the path to the home
     * page, and only while the toggle is on.
     */
    private void rememberAccountAndPassword() {
        if (isRemember) {
            LoginReq req = new LoginReq(getAccountContent(), getPwdContent());
            SPUtils.getInstance().saveLoginReq(req);
        }
    }

    /**
     * 更改布局
     */
    private void changeLayout() {
        //更换为账号登录
        displayAccountLogin();
        //输入框重置
        account.setHint(getResources().getString(R.string.login_account_hint));

    }

    /**
     * Switches between masked and plain password text and changes the eye icon to match. Changing
     * the transformation moves the cursor, so the last line puts it back at the end; for an
     * 8-character password that is position 8.
     */
    private void changePwdVisibilityMode() {
        if (mEtPwd.getTransformationMethod() instanceof PasswordTransformationMethod) {
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdMode.setImageDrawable(getResources().getDrawable(R.mipmap.icon_per_pwd_visiable));
        } else {
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdMode.setImageDrawable(getResources().getDrawable(R.mipmap.icon_per_pwd_invisiable));
        }
        mEtPwd.setSelection(mEtPwd.getEditableText().toString().length());//设置光标的位置
    }

    /**
     * The 50-character length filter matches the account length limit in verifyAccountLoginStatus.
     * The password box and the forget-password link are made visible for password login.
     */
    @Override
    public void displayAccountLogin() {
        account.setHint(getResources().getString(R.string.login_account_hint));
        mBtnActionSubmit.setText("登录");
        mEtPwd.setHint(getResources().getString(R.string.login_pwd_hint));
        account.setInputType(InputType.TYPE_CLASS_TEXT);
        account.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        forgetPwd.setVisibility(View.VISIBLE);
        pwdLayout.setVisibility(View.VISIBLE); //支持密码登录，显示密码框
    }


    /**
     * The checks run in order and only the first failed rule shows a toast and returns false. For
     * example, a 51-character account fails before the password is checked, and password "abc12"
     * gives the under-6 message. Passwords of length 6 to 20 with no spaces pass.
     */
    @Override
    public boolean verifyAccountLoginStatus() {
        if (getAccountContent().length() > 50) {
            showToastTips("用户名长度超过50位");
        } else if (TextUtils.isEmpty(getPwdContent())) {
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

    /**
     * Runs on the UI thread. It closes the loading dialog and keeps the dialog's image in
     * mVerifyImage so that setVerifyImage can refresh it. Tapping the image asks the presenter for
     * a new picture.
     */
    @Override
    public void showVerifyImageDialog(final Bitmap pic) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadDialog();
                View view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.layout_verify_image, null);
                final EditText mInPut = (EditText) view.findViewById(R.id.verify_dialog_input);
                mVerifyImage = (ImageView) view.findViewById(R.id.verify_dialog_image);

                mVerifyImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoginPresenter.getVerifyImage(true);
                    }
                });

                setVerifyImage(pic);

                new SimpleDialog.Builder(LoginActivity.this)
                        .title("请输入图片验证码")
                        .customView(view)
                        .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 确认登录
                                if (mInPut != null) {
                                    // The code is trimmed, and only a non-empty code is sent to
                                    // accountLogin; an empty one shows a toast and the dialog is
                                    // not dismissed here.
                                    String code = mInPut.getEditableText().toString().trim();
                                    if (!TextUtils.isEmpty(code)) {
                                        // Clearing mVerifyImage whenever the dialog closes makes
                                        // later setVerifyImage calls do nothing, so a late picture
                                        // is never drawn into a closed dialog.
                                        mVerifyImage = null;
                                        dialog.dismiss();
                                        mLoginPresenter.accountLogin(code);
                                    } else {
                                        showToastTips("请输入图片验证码");
                                    }
                                } else {
                                    mVerifyImage = null;
                                    dialog.dismiss();
                                }
                            }
                        }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mVerifyImage = null;
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
    }

    @Override
    public void setVerifyImage(final Bitmap pic) {
        // Called from the picture request's background thread, so the image is set on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no image dialog is open, mVerifyImage is null and the picture is dropped.
                if (mVerifyImage != null) {
                    BitmapDrawable drawable = new BitmapDrawable(pic);
                    mVerifyImage.setImageDrawable(drawable);
                }
            }
        });
    }

    @Override
    public void showVerifyImageDialogError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On a failed image request, only the loading dialog is closed and no verify
                // dialog is opened.
                dismissLoadDialog();
            }
        });
    }

    @Override
    public void showVerifyImageTips(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastTips(msg);
            }
        });
    }

    @Override
    public String getAccountContent() {
        // The account is trimmed, but the password is returned as typed, so its length checks
        // count every character.
        return account.getEditableText().toString().trim();
    }

    @Override
    public String getPwdContent() {
        return mEtPwd.getEditableText().toString();
    }


    @SuppressLint("RestrictedApi")
    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        // A null presenter throws at once instead of failing on a later click. The lint
        // suppression is there for the restricted androidx Preconditions call.
        mLoginPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showToastTips(CharSequence msg) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        }
    }

    @Override
    public void nextToIndexPage(LoginResult loginResult) {
        // Credentials are saved before the base class opens the home page and starts the chat
        // login.
        rememberAccountAndPassword();
        super.nextToIndexPage(loginResult);
    }

}
