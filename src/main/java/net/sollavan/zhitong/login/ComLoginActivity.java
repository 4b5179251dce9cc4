/*
 * Runs the company login screen: it takes an account and password and passes submission to a
 * ComLoginContract.Presenter, which calls back into the view methods here. initView stores the
 * company version type, switches the network base address and wires the widgets. initData creates
 * the presenter, applies the company layout and restores remembered credentials. During login an
 * image-code dialog can be shown through showVerifyImageDialog and refreshed through
 * setVerifyImage. A successful login saves the credentials if the remember box is checked, opens
 * IndexComActivity and signs into the IM service.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Preconditions;

import butterknife.BindView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.request.LoginReqCom;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.login.contract.ComLoginContract;
import net.sollavan.zhitong.login.presenter.ComLoginPresenter;
import net.sollavan.zhitong.network.RetrofitClient;
import net.sollavan.zhitong.register.RegisterComActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.DecryptUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.NetworkUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

/**
 * @Description Activity：企业登录页面
 */
public class ComLoginActivity extends BaseActivity implements View.OnClickListener, ComLoginContract.View {
    private TextView mTvTitleTips;
    private EditText account;
    private EditText mEtPwd;
    private TextView forgetPwd;
    private ImageButton pwdMode;

    private Button mBtnActionSubmit;
    private ComLoginContract.Presenter mLoginPresenter;
    private ImageView mVerifyImage;
    private TextView mTvChangeVersionType;
    private ImageView mIvRemember;
    private LinearLayout mLlRemember;
    /**
     * Whether the remember box is checked; changeRemember and rememberAccountAndPassword read it,
     * and the remember row toggles it.
     */
    private boolean isRemember;

    private static final String BUNDLE_KEY_IS_CLEAN_TOP = "BUNDLE_KEY_IS_CLEAN_TOP";

    /**
     * Builds the extras that handleIntent reads; passing true makes startup finish all activities
     * except the top one.
     */
    public static Bundle newBundle(boolean isCleanTop) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_IS_CLEAN_TOP, isCleanTop);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        // super runs first. A null bundle or a missing key counts as false, so nothing is closed.
        if (bundle != null && bundle.getBoolean(BUNDLE_KEY_IS_CLEAN_TOP)) {
            ActivityUtil.finishAllActivitiesExceptTop();
        }
    }

    /**
     * Used by initView and changeLayout, so it must be bound before initView runs.
     */
    @BindView(R.id.tv_register_com)
    TextView mTvRegisterCom;

    @Override
    public void initView() {
        // Marks the app as the company version and points the network client at the company API
        // before this screen sends any request.
        SPUtils.getInstance().saveVersionTypeIsCom(true);
        RetrofitClient.resetBaseUrl("https://hr.recruit.example/api/");
        mTvChangeVersionType = findViewById(R.id.tv_change_version_type);
        mTvTitleTips = findViewById(R.id.login_tips_title);
        account = findViewById(R.id.login_account);
        mEtPwd = findViewById(R.id.et_login_pwd);
        pwdMode = findViewById(R.id.ibtn_login_pwd_mode);
        mBtnActionSubmit = findViewById(R.id.btn_action_submit);
        forgetPwd = findViewById(R.id.login_forget_pwd);
        mLlRemember = findViewById(R.id.ll_remember);
        mIvRemember = findViewById(R.id.iv_remember);

        mTvChangeVersionType.setOnClickListener(this);
        mBtnActionSubmit.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        pwdMode.setOnClickListener(this);
        mTvRegisterCom.setOnClickListener(this);
        mLlRemember.setOnClickListener(this);
        // Enables submit only when the trimmed account is non-empty, so an account of only spaces
        // leaves the button disabled.
        account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 空实现
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtnActionSubmit.setEnabled(!TextUtils.isEmpty(getAccountContent()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 空实现
            }
        });

        // Removes spaces from each inserted chunk of the password, so pasting "a b" inserts "ab".
        // Returning null keeps input without spaces unchanged. setFilters replaces any filters the
        // field had before.
        mEtPwd.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                if (text.indexOf(' ') >= 0) {
                    return text.replace(" ", "");
                }
                return null;
            }
        }});
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mLoginPresenter is assigned only in setPresenter, and the clicks and dialogs below rely
        // on it, so setPresenter must already have been called.
        new ComLoginPresenter(this);

        // 改变账户登录样式
        changeLayout();

        // 网络
        if (NetworkUtils.isWifiConnected()) {
            SPUtils.getInstance().setIsNetWorkTips(false);
        } else {
            if (NetworkUtils.isConnected()) {
                if (!SPUtils.getInstance().getIsNetWorkTips()) {
                    SPUtils.getInstance().setIsNetWorkTips(true);
                }
            }
        }

        // The remember box starts checked whether or not a saved request exists; a saved request
        // also fills in its username and password.
        LoginReqCom loginReqCom = SPUtils.getInstance().getLoginReqCom();
        if (loginReqCom == null) {
            isRemember = true;
        } else {
            isRemember = true;
            account.setText(loginReqCom.getUsername());
            mEtPwd.setText(loginReqCom.getPassword());
        }

        // Only sets the checked icon here, because isRemember is true at this point, so the saved
        // request is not cleared at startup.
        changeRemember();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_com_login;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action_submit:
                // 登录
                mLoginPresenter.submitActionClick();
                break;
            case R.id.ibtn_login_pwd_mode:
                // 显示隐藏密码
                changePwdVisibilityMode();
                break;
            // Unchecking clears the saved credentials at once through changeRemember. Checking
            // again saves them only on the next successful login.
            case R.id.ll_remember:
                isRemember = !isRemember;
                changeRemember();
                break;
            // Passes the current trimmed account, possibly empty, to the forgot-password screen.
            case R.id.login_forget_pwd:
                // 忘记密码
                ActivityUtil.startActivity(ForgetPwdEmailActivity.newBundle(getAccountContent()),
                        ForgetPwdEmailActivity.class);
                break;
            // Opens the other login screen and finishes this one, so back does not return here.
            case R.id.tv_change_version_type:
                // 切换版本
                ActivityUtil.startActivity(LoginActivity.class);
                finish();
                break;
            case R.id.tv_register_com:
                // 企业注册
                ActivityUtil.startActivity(RegisterComActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Unchecking deletes the stored LoginReqCom at once instead of waiting for the next login.
     */
    private void changeRemember() {
        if (isRemember) {
            mIvRemember.setImageResource(R.mipmap.icon_check_true_blue);
        } else {
            mIvRemember.setImageResource(R.mipmap.icon_check_false);
            SPUtils.getInstance().cleanLoginReqCom();
        }
    }

    /**
     * Saves the trimmed account together with the password, spaces included, exactly as
     * getPwdContent returns it.
     */
    private void rememberAccountAndPassword() {
        if (isRemember) {
            LoginReqCom loginReq = new LoginReqCom(getAccountContent(), getPwdContent());
            SPUtils.getInstance().saveLoginReqCom(loginReq);
        }
    }

    /**
     * displayAccountLogin runs first and sets the generic hints and title. The company title and
     * account hint set afterwards replace them; in the other order the generic text would show.
     */
    private void changeLayout() {
        displayAccountLogin();
        mTvTitleTips.setText(getResources().getString(R.string.login_com_tips));
        account.setHint(getResources().getString(R.string.login_account_com_hint));
        mTvRegisterCom.setVisibility(View.VISIBLE);
    }

    /**
     * 方法描述：修改改密码模式
     */
    private void changePwdVisibilityMode() {
        // A password transformation means the text is hidden, so this branch reveals it and the
        // other branch hides it again; the icon follows the new state.
        if (mEtPwd.getTransformationMethod() instanceof PasswordTransformationMethod) {
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdMode.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pwd_visiable));
        } else {
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdMode.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pwd_invisiable));
        }
        // Puts the cursor back at the end of the text after the transformation changes.
        mEtPwd.setSelection(mEtPwd.getEditableText().toString().length());
    }

    /**
     * 方法描述：显示账户登录页面内容
     */
    private void displayAccountLogin() {
        account.setHint(getResources().getString(R.string.login_account_hint));
        mBtnActionSubmit.setText(getResources().getString(R.string.login_action));
        mTvTitleTips.setText(getResources().getString(R.string.login_account_tips));
        mEtPwd.setHint(getResources().getString(R.string.login_pwd_hint));
        // Plain text with at most 50 characters; setFilters replaces any earlier filters on the
        // account field.
        account.setInputType(InputType.TYPE_CLASS_TEXT);
        account.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
    }

    @Override
    public void showVerifyImageDialog(final Bitmap bitmap, boolean isLoading) {
        // Runs on the UI thread. mVerifyImage holds the dialog's image view so that setVerifyImage
        // can replace the picture while the dialog is open.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 关闭加载框
                dismissLoadDialog();
                // 获取自定义对话框布局
                View view = LayoutInflater.from(ComLoginActivity.this).inflate(R.layout.layout_verify_image, null);
                // 获取输入值
                final EditText mInPut = (EditText) view.findViewById(R.id.verify_dialog_input);
                // 刷新验证码按钮
                mVerifyImage = (ImageView) view.findViewById(R.id.verify_dialog_image);
                mVerifyImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the image asks the presenter for another image, passing true.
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
                                // A non-empty trimmed code closes the dialog and starts the
                                // company login with that code; an empty code only shows a toast.
                                // Each close path clears mVerifyImage, so later setVerifyImage
                                // calls do nothing.
                                if (mInPut != null) {
                                    String code = mInPut.getEditableText().toString().trim();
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
    public void setVerifyImage(Bitmap bitmap) {
        // Does nothing when no image-code dialog is open, because mVerifyImage is null then.
        if (mVerifyImage != null) {
            // 设置刷新验证码图片内容
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            mVerifyImage.setImageDrawable(drawable);
        }
    }

    @Override
    public void showVerifyImageDialogError() {
        // Only closes the loading dialog; no image-code dialog appears.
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
     * 方法描述：获取输入框账户名内容
     */
    @Override
    public String getAccountContent() {
        // Trimmed, unlike getPwdContent, so leading and trailing spaces in the account are
        // dropped.
        return account.getEditableText().toString().trim();
    }

    /**
     * 方法描述：获取密码输入框内容
     */
    @Override
    public String getPwdContent() {
        return mEtPwd.getEditableText().toString(); // 密码不能删除空格
    }

    /**
     * 方法描述：跳转到首页
     */
    @Override
    public void nextToIndexPage(LoginResult loginResult) {
        // 记住用户名、密码
        rememberAccountAndPassword();

        // The credentials are saved before this step. The IM login that follows runs through a
        // callback that only logs its result, and this activity is not finished here.
        ActivityUtil.startActivity(IndexComActivity.class);
        // 登录IM账户
        loginIMServer(loginResult.getEasemobWord(), loginResult.getEasemobName());
    }

    @Override
    public void showComLoginError(String message) {
        // Shows a fixed permission notice with one button that closes it.
        new SimpleDialog.Builder(getContext())
                .title("您没有访问新企业端的权限，可登录hr.recruit.example进行升级！如有疑问，请联系招聘顾问或拨打12345678热线！")
                .titleGravity(Gravity.CENTER)
                .withPositiveContent("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 方法描述：登录IM服务器
     *
     * @param value    value
     * @param userName userName
     */
    @Override
    public void loginIMServer(String value, String userName) {
        // The IM password is decrypted from the value returned by the login. The IM login is
        // skipped when either the decrypted password or the user name is empty.
        final String userPwd = DecryptUtil.decryptValue("YOUR_DECRYPT_KEY", value);
        if (!TextUtils.isEmpty(userPwd) && !TextUtils.isEmpty(userName)) {
            EMClient.getInstance().login(userName, userPwd, new EMCallBack() {
                // On success all stored conversations are loaded; on error only the code is
                // logged.
                @Override
                public void onSuccess() {
                    // 登录环信服务器成功，加载全部会话
                    EMClient.getInstance().chatManager().loadAllConversations();
                    LogUtil.e("登录聊天服务器成功！");
                }

                @Override
                public void onError(int i, String s) {
                    LogUtil.e("登录聊天服务器失败, 错误码:" + i);
                }

                @Override
                public void onProgress(int i, String s) {
                    // 空实现
                }
            });
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setPresenter(ComLoginContract.Presenter presenter) {
        // Throws NullPointerException for a null presenter, so a missing presenter fails here
        // instead of on the first click.
        mLoginPresenter = Preconditions.checkNotNull(presenter); // 强制不为空
    }

    @Override
    public void showToastTips(CharSequence tips) {
        // Null or empty tips are dropped instead of showing an empty toast.
        if (!TextUtils.isEmpty(tips))
            ToastUtil.showShort(tips);
    }
}
