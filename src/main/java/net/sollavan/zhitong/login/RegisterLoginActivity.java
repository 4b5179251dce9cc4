/*
 * Phone-number entry screen that starts registration or login in one of three ways: typing a
 * number and continuing to a second screen, WeChat authorization, or a one-key login page opened
 * by the ShanYan SDK over this screen. The submit path first requires the agreement box. It may
 * then show a device-identifier prompt whose buttons lead through the READ_PHONE_STATE check in
 * RegisterLoginActivityPermissionsDispatcher. Every outcome of that check ends in gotoNextStep or
 * flashLogin. The one-key path stores the SDK's JSON result in mResult, extracts its token into
 * flashToken and calls the presenter, which the contract lets read the token back through
 * getFlashToken and toggle the loading view. initData constructs the presenter with this view but
 * keeps no reference, so mPresenter is filled only through setPresenter.
 */
package net.sollavan.zhitong.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSONObject;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.login.contract.RegisterLoginContract;
import net.sollavan.zhitong.login.presenter.RegisterLoginPresenter;
import net.sollavan.zhitong.me.PermissionsPop;
import net.sollavan.zhitong.network.RetrofitClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.ClaimResumeDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The RuntimePermissions annotation pairs with the NeedsPermission, OnPermissionDenied and
 * OnNeverAskAgain methods at the bottom of the class, which
 * RegisterLoginActivityPermissionsDispatcher calls directly by name.
 */
@RuntimePermissions
public class RegisterLoginActivity extends LoginBaseActivity implements RegisterLoginContract.View {
    /**
     * Bundle key written by newBundle and read back in handleIntent.
     */
    private static final String BUNDLE_KEY_IS_CLEAN_TOP = "BUNDLE_KEY_IS_CLEAN_TOP";

    @BindView(R.id.login_account)
    EditText account;
    @BindView(R.id.btn_action_submit)
    Button mBtnActionSubmit;
    /**
     * Used only as the anchor view when the permissions pop is shown.
     */
    @BindView(R.id.resume_out_pop)
    View mRlHeadCommon;
    @BindView(R.id.checkBox_agreement_registerLoginActivity)
    CheckBox checkBoxAgreement;

    /**
     * Stays null until setPresenter is called; the claim-resume dialog buttons and flashLogin
     * dereference it.
     */
    private RegisterLoginContract.Presenter mPresenter;
    private CountDownTimer mCountDownTimer; // 计时器
    private String TAG = RegisterLoginActivity.class.getSimpleName();
    /**
     * Chooses which continuation the permission prompt and permission callbacks run: flashLogin
     * when true, gotoNextStep when false. The submit button sets it to false before showing the
     * prompt.
     */
    private boolean fromFlashLogin = false;
    /**
     * Set only by flashLogin from the one-key result and handed out through getFlashToken.
     */
    private String flashToken;
    /**
     * Raw JSON string delivered by the one-key SDK's success callback and parsed in flashLogin.
     */
    private String mResult;
    /**
     * Created only inside openLoginAuth, so showOneKeyLoad and hideOneKeyLoad rely on the auth
     * page having been built first.
     */
    private View mLoadView;

    /**
     * For example, newBundle(true) makes handleIntent close every other activity when this screen
     * opens.
     */
    public static Bundle newBundle(boolean isCleanTop){
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_IS_CLEAN_TOP,isCleanTop);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        // A null bundle or a missing key reads as false, so nothing is finished in that case.
        if (bundle != null && bundle.getBoolean(BUNDLE_KEY_IS_CLEAN_TOP)){
            ActivityUtil.finishAllActivitiesExceptTop();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断是否跳转至首次引导页，是的话直接跳转
        if(SPUtils.getInstance().isShowAgreementTip()){
            ActivityUtil.startActivity(SplashActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        // Only the EVENT_FLASH_LOGIN type opens the one-key page; any other event type is ignored.
        switch (event.getType()) {
            case "EVENT_FLASH_LOGIN":
                openLoginAuth();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_login;
    }

    @Override
    public void initData(Bundle bundle) {
        new RegisterLoginPresenter(this);
        LogUtil.takeBehaviorLog("open:app", "", RegisterLoginActivity.class.getName(), null);
        // Opens the one-key page at once when the application flag is already set; otherwise the
        // page waits for the EVENT_FLASH_LOGIN event handled above.
        if (BaseApplication.getInstance().isFlashLoginReady) {
            openLoginAuth();
        }
    }

    @Override
    public void initView() {
        // Stores false for the version-type flag and repoints RetrofitClient's base URL, so
        // requests made from this screen onward go to that host.
        SPUtils.getInstance().saveVersionTypeIsCom(false);
        RetrofitClient.resetBaseUrl("https://api.recruit.example/");
        TextView login_tips_title = (TextView) findViewById(R.id.login_tips_title);
        login_tips_title.getPaint().setFakeBoldText(true); //加粗

    }

    @Override
    public void setPresenter(RegisterLoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public String getSmsContent() {
        // This screen has no code input, so the SMS content is always an empty string.
        return "";
    }

    @Override
    public String getAccountContent() {
        // Trimmed, so leading or trailing spaces never reach validation or the next screen.
        return account.getEditableText().toString().trim();
    }

    @OnTextChanged(value = R.id.login_account, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(Editable editable) {
        // The button stays disabled for input such as three spaces, because the trimmed text is
        // empty.
        mBtnActionSubmit.setEnabled(!TextUtils.isEmpty(getAccountContent()));
    }

    @Override
    @OnClick({R.id.btn_action_submit, R.id.tv_change_login_type, R.id.tv_change_user_type, R.id.register_user_agreement_btn, R.id.register_privacy_agreement_btn, R.id.iv_wechatLogin_registerLoginActivity})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_user_agreement_btn:
                gotoUserAgreement();
                break;
            case R.id.register_privacy_agreement_btn:
                gotoPrivacyAgreement();
                break;
            case R.id.btn_action_submit:
                // Both submit and WeChat login are refused with the same toast until the agreement
                // box is ticked.
                if (!checkBoxAgreement.isChecked()) {
                    showToastTips(getString(R.string.login_agreement_noselecttips));
                } else {
                    // When the stored phone-state flag is true, the device-identifier prompt comes
                    // first; otherwise validation and navigation run straight away.
                    if (SPUtils.getInstance().isPhoneState()) {
                        fromFlashLogin = false;
                        showPermissionsPop();
                    } else {
                        gotoNextStep();
                    }
                }
                break;
            // The other login screen is started before this one finishes, so pressing back from it
            // does not come back here.
            case R.id.tv_change_login_type:
                ActivityUtil.startActivity(LoginActivity.class);
                finish();
                break;

            case R.id.iv_wechatLogin_registerLoginActivity:
                if (!checkBoxAgreement.isChecked()) {
                    showToastTips(getString(R.string.login_agreement_noselecttips));
                } else {
                    // WeChat login requires the WeChat app. The request asks for user-info scope,
                    // and WeChat returns the state string in its auth response so the reply can be
                    // matched to this screen.
                    if (BaseApplication.getInstance().getWx_api().isWXAppInstalled()) {
                        LogUtil.takeBehaviorLog("per:app:account:wechat", "Code");
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "from_register_login";
                        BaseApplication.getInstance().getWx_api().sendReq(req);
                    } else {
                        ToastUtil.showShort("您手机未安装微信");
                    }
                }
                break;
            case R.id.tv_change_user_type:
                ActivityUtil.startActivity(ComLoginActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    private void gotoNextStep() {
        // Navigation happens only after checkPhone passes; the trimmed number is passed to
        // RegisterLoginSecondActivity through its bundle.
        if (checkPhone()) {
            ActivityUtil.startActivity(RegisterLoginSecondActivity.newBundle(getAccountContent()), RegisterLoginSecondActivity.class, false);
        }
    }

    @Override
    public void showCountTimer() {
    }

    @Override
    public void onDetachedFromWindow() {
        if (mCountDownTimer != null) {
            mCountDownTimer.onFinish();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean checkPhone() {
        // The empty check runs before the format check, so an empty field shows only the "enter a
        // number" toast and not the format toast as well.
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

    @Override
    public boolean checkDynamicCode() {
        if (TextUtils.isEmpty(getSmsContent())) {
            showToastTips("请输入动态验证码");
            return false;
        }
        // Requires exactly 6 characters; for example, "12345" fails here with the 6-digit toast.
        if (getSmsContent().length() != 6) {
            showToastTips("请输入6位动态验证码");
            return false;

        }
        return true;
    }


    @Override
    public void showClaimResumeDialog(LoginResult result) {
        // Each dialog button calls one presenter action, regainAccount or newAccount, and then
        // dismisses the dialog itself.
        final ClaimResumeDialog claimResumeDialog = ClaimResumeDialog.newInstance(result);
        claimResumeDialog.setOnClickListener(new ClaimResumeDialog.OnClickListener() {
            @Override
            public void loginListener() {
                mPresenter.regainAccount();
                claimResumeDialog.dismiss();
            }

            @Override
            public void registerListener() {
                mPresenter.newAccount();
                claimResumeDialog.dismiss();
            }
        });
        claimResumeDialog.show(getSupportFragmentManager(), "claimResumeDialog");
    }

    /**
     * 拉取授权页
     */
    private void openLoginAuth() {

        // The auth page theme hides the nav text, logo, slogan and back icon. Its own texts are
        // replaced by four custom views added to the SDK layout, each positioned by its top
        // margin.
        ShanYanUIConfig.Builder uiConfigBuilder = new ShanYanUIConfig.Builder();

        uiConfigBuilder.setNavText("");

        uiConfigBuilder.setLogoHidden(true);

        TextView welcomeTextView = new TextView(getContext());
        welcomeTextView.setText("欢迎来到示例招聘平台");
        welcomeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        welcomeTextView.setTextColor(ResourceUtils.getColor(R.color.black));
        welcomeTextView.getPaint().setFakeBoldText(true);
        RelativeLayout.LayoutParams welcomeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The top margins stack the custom texts: the welcome line at 20dp, the auto-register note
        // at 60dp, "other login" at 280dp and its tip at 320dp.
        welcomeParams.setMargins(DensityUtil.dp2px(32), DensityUtil.dp2px(20), DensityUtil.dp2px(32), 0);
        welcomeTextView.setLayoutParams(welcomeParams);
        uiConfigBuilder.addCustomView(welcomeTextView, true, false, null);

        TextView autoRegisterTextView = new TextView(getContext());
        autoRegisterTextView.setText("首次登录将自动注册");
        autoRegisterTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        autoRegisterTextView.setTextColor(Color.parseColor("#93989E"));
        RelativeLayout.LayoutParams autoRegisterParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        autoRegisterParams.setMargins(DensityUtil.dp2px(32), DensityUtil.dp2px(60), DensityUtil.dp2px(32), 0);
        autoRegisterTextView.setLayoutParams(autoRegisterParams);
        uiConfigBuilder.addCustomView(autoRegisterTextView, true, false, null);

        uiConfigBuilder.setNumberSize(28);
        uiConfigBuilder.setNumberBold(true);

        uiConfigBuilder.setNavReturnImgHidden(true);

        uiConfigBuilder.setLogBtnImgPath(ResourceUtils.getDrawable(R.drawable.shape_square_button_blue));

        uiConfigBuilder.setLogBtnText("同意协议并一键登录")
                .setLogBtnTextColor(ResourceUtils.getColor(R.color.white));

        // The loading view is inflated with no parent, so its layout params are set explicitly. It
        // is kept in mLoadView so the presenter can show or hide it later.
        mLoadView = LayoutInflater.from(getContext()).inflate(R.layout.layout_load_dialog, null);
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        loadingParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loadingParams.addRule(RelativeLayout.CENTER_VERTICAL);

        mLoadView.setLayoutParams(loadingParams);
        uiConfigBuilder.setLoadingView(mLoadView);

        // Two agreement links and a checkbox are shown under the login button. The SDK's checkbox
        // tip is disabled here; the ActionListener registered below shows this screen's agreement
        // toast for one specific action/exception code pair instead.
        uiConfigBuilder.setAppPrivacyOne("用户协议", "http://m.recruit.example/user/protocol")
                .setAppPrivacyTwo("隐私政策", "http://m.recruit.example/user/private/protocol")
                .setAppPrivacyColor(ResourceUtils.getColor(R.color.text_color_999999), ResourceUtils.getColor(R.color.color_per_blue))
                .setCheckedImgPath(ResourceUtils.getDrawable(R.mipmap.icon_per_checkbox_checked_blue))
                .setUncheckedImgPath(ResourceUtils.getDrawable(R.mipmap.icon_per_checkbox_checked_un))
                .setCheckBoxMargin(0, 0, 4, 20)
                .setCheckBoxTipDisable(true)
                .setCheckBoxWH(15, 15);

        uiConfigBuilder.setSloganHidden(true);

        TextView otherLoginTextView = new TextView(getContext());
        otherLoginTextView.setText("其他方式登录");
        otherLoginTextView.setTextColor(ResourceUtils.getColor(R.color.black));
        otherLoginTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        RelativeLayout.LayoutParams otherLoginParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        otherLoginParams.setMargins(0, DensityUtil.dp2px(280), 0, 0);
        otherLoginParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLoginTextView.setLayoutParams(otherLoginParams);

        uiConfigBuilder.addCustomView(otherLoginTextView, true, false, null);

        TextView otherLoginTipTextView = new TextView(getContext());
        otherLoginTipTextView.setText("如已有注册账号，可选择其他方式登录");
        otherLoginTipTextView.setTextColor(ResourceUtils.getColor(R.color.color_B7B7BF));
        otherLoginTipTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        RelativeLayout.LayoutParams otherLoginTipParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        otherLoginTipParams.setMargins(0, DensityUtil.dp2px(320), 0, 0);
        otherLoginTipParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLoginTipTextView.setLayoutParams(otherLoginTipParams);

        uiConfigBuilder.addCustomView(otherLoginTipTextView, true, false, null);

        // The theme must be set before openLoginAuth is called so that the page opens with it.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(uiConfigBuilder.build());

        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int i, String s) {
                // When the page opens with status 1000, the agreement checkbox is reset to
                // unticked, so the user must tick it on each opening.
                if (1000 == i) {
                    OneKeyLoginManager.getInstance().setCheckBoxValue(false);
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int i, String s) {
                // Only status 1000 stores the result and continues to flashLogin; every other
                // status is ignored here.
                if (1000 == i) {
                    mResult = s;
                    flashLogin();
                }
            }
        });

        OneKeyLoginManager.getInstance().setActionListener(new ActionListener() {
            @Override
            public void ActionListner(int actionType, int exceptionCode, String errorMsg) {
                // Only an action type of 3 with exception code 0 produces the agreement toast; all
                // other actions are ignored.
                if (actionType == 3 && exceptionCode == 0) {
                    showToastTips(getString(R.string.login_agreement_noselecttips));
                }
            }
        });

    }

    private void flashLogin() {
        // Pulls the "token" field from the stored JSON. If the field is absent, flashToken becomes
        // null before the presenter is asked to log in.
        JSONObject jsonObject = JSONObject.parseObject(mResult);
        flashToken = jsonObject.getString("token");//一键登录成功时获取的凭证token
        mPresenter.flashLogin();
    }

    /**
     * 关闭一键登录页面
     */
    @Override
    public void finishAuthActivity() {
        // Closes every other activity when a top activity exists, then asks the SDK to close its
        // own auth page.
        if(ActivityUtil.getTopActivity() != null){
            ActivityUtil.finishAllActivitiesExceptTop();
        }
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    @Override
    public String getFlashToken() {
        return flashToken;
    }

    @Override
    public void showOneKeyLoad() {
        mLoadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOneKeyLoad() {
        mLoadView.setVisibility(View.GONE);
    }

    private void showPermissionsPop() {
        try {
            // Both buttons dismiss the pop first. Agreeing goes through the READ_PHONE_STATE
            // check, while cancelling continues with the same next step without asking for the
            // permission. The isShowing guard keeps a second show call from stacking the pop.
            final PermissionsPop permissionsPop = new PermissionsPop(this, Gravity.BOTTOM);
            permissionsPop.setTitle("申请设备标识");
            permissionsPop.setContent("为了确保您的账号安全以及广告来源统计，我们可能会收集您的设备标识");
            permissionsPop.setOnListener(new PermissionsPop.OnListener() {
                @Override
                public void onClick() {
                    permissionsPop.dismiss();
                    RegisterLoginActivityPermissionsDispatcher.oneKeyLoginActivityWithPermissionCheck(RegisterLoginActivity.this);
                }

                @Override
                public void onCancel() {
                    permissionsPop.dismiss();
                    if (fromFlashLogin) {
                        flashLogin();
                    } else {
                        gotoNextStep();
                    }
                }
            });
            if (!permissionsPop.isShowing()) {
                permissionsPop.show(mRlHeadCommon, false);
            }
        } catch (Exception e) {
            // Any exception while building or showing the pop is logged and swallowed.
            Log.e(TAG, "showPermissionsPop: ");
            e.printStackTrace();
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what lets the dispatcher call one of the three permission handlers
        // below after the system dialog closes.
        RegisterLoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    public void oneKeyLoginActivity() {
        // Granted, denied and never-ask-again all run the same continuation, so the permission
        // answer never blocks login or navigation.
        if (fromFlashLogin) {
            flashLogin();
        } else {
            gotoNextStep();
        }
    }

    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    public void onPermissionDeniedAction() {
        if (fromFlashLogin) {
            flashLogin();
        } else {
            gotoNextStep();
        }
    }

    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    public void onPermissionAskAgain() {
        if (fromFlashLogin) {
            flashLogin();
        } else {
            gotoNextStep();
        }
    }
}
