/*
 * Phone login screen for job seekers, offering SMS-code login and operator one-key login through
 * the Shanyan SDK. The one-key path is a callback chain: init, then phone-number prefetch, then
 * the SDK's authorization page, and each step continues only on code 1022. A successful
 * authorization stores a token, which the presenter reads back through getFlashToken. The SMS path
 * exposes the two inputs through the contract getters and offers checkPhone and checkDynamicCode
 * as validators, plus showCountTimer and showClaimResumeDialog as view actions.
 */
package com.talvoto.zhitong.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSONObject;
import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.LoginResult;
import com.talvoto.zhitong.login.contract.RegisterLoginContract;
import com.talvoto.zhitong.login.presenter.RegisterLoginPresenter;
import com.talvoto.zhitong.network.RetrofitClient;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.RegexUtils;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.widget.dialog.ClaimResumeDialog;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/*
 * 用户新注册登录页面
 * */
public class RegisterLoginActivity extends LoginBaseActivity implements RegisterLoginContract.View {
    @BindView(R.id.login_account)
    EditText account;
    @BindView(R.id.login_sms_code)
    EditText smsCode;
    @BindView(R.id.btn_action_submit)
    Button mBtnActionSubmit;
    @BindView(R.id.login_sms_getCode)
    Button mTvsendSmsCode;

    /**
     * Assigned only through setPresenter; initData creates the presenter without keeping the
     * reference itself.
     */
    private RegisterLoginContract.Presenter mPresenter;
    /**
     * Created lazily by the first showCountTimer call and reused for every later send.
     */
    private CountDownTimer mCountDownTimer;
    private static final String BUNDLE_KEY_IS_CLEAN_TOP = "BUNDLE_KEY_IS_CLEAN_TOP";

    private View mLoadView;
    /**
     * Token from a successful one-key authorization; null until then, and overwritten on each
     * later success.
     */
    private String flashToken;

    /**
     * With isCleanTop true, handleIntent finishes every activity except the top one when this
     * screen opens.
     */
    public static Bundle newBundle(boolean isCleanTop) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_IS_CLEAN_TOP, isCleanTop);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null && bundle.getBoolean(BUNDLE_KEY_IS_CLEAN_TOP)) {
            ActivityUtil.finishAllActivitiesExceptTop();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new RegisterLoginPresenter(this);
        // One-key login waits for the agreement prompt. Once the user agrees, later launches go
        // straight to one-key login; after a refusal the prompt shows again.
        if (SPUtils.getInstance().isShowAgreement()) {
            showAgreementDialog();
        } else {
            initOneKeyLogin();
        }
        // One behaviour log entry is recorded on each creation, whichever login path follows.
        LogUtil.takeBehaviorLog("open:app", "", RegisterLoginActivity.class.getName(), null);
    }

    /**
     * Runs on every creation, so reaching this page from anywhere other than the type chooser
     * still sets job-seeker mode and its base URL.
     */
    @Override
    public void initView() {
        //切换到求职者的api
        SPUtils.getInstance().saveVersionTypeIsCom(false);
        RetrofitClient.resetBaseUrl("https://eyasapi.jobsite.example/");
    }

    @Override
    public void setPresenter(RegisterLoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Trimmed, unlike getSmsContent, so spaces around the phone number are ignored.
     */
    @Override
    public String getAccountContent() {
        return account.getEditableText().toString().trim();
    }

    /**
     * Not trimmed, so a space counts toward the six-character check: "12345 " has length 6 and
     * passes checkDynamicCode.
     */
    @Override
    public String getSmsContent() {
        return smsCode.getEditableText().toString();
    }

    /**
     * Fires for edits in either field; submit stays disabled until both are non-empty, so "138"
     * with an empty code keeps it off.
     */
    @OnTextChanged(value = {R.id.login_account, R.id.login_sms_code}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(Editable editable) {
        mBtnActionSubmit.setEnabled(!TextUtils.isEmpty(getAccountContent())
                && !TextUtils.isEmpty(getSmsContent()));
    }

    @OnClick({R.id.btn_action_submit, R.id.head_title_back, R.id.head_title_other, R.id.login_sms_getCode,
            R.id.register_user_agreement_btn, R.id.register_privacy_agreement_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_action_submit:
                mPresenter.dynamicSmsLogin();
                break;
            case R.id.head_title_back:
                onBack();
                break;
            // 旧版登录页
            case R.id.head_title_other:
                // The older login page replaces this one, and finish keeps this page out of the
                // back stack.
                ActivityUtil.startActivity(LoginActivity.class);
                finish();
                break;
            case R.id.login_sms_getCode:
                // The raw account text goes straight to the presenter, with no check here before
                // the code is requested.
                mPresenter.getLoginSmsCode(getAccountContent());
                break;
            case R.id.register_user_agreement_btn:
                gotoUserAgreement();
                break;
            case R.id.register_privacy_agreement_btn:
                gotoPrivacyAgreement();
                break;
        }
    }

    /**
     * Counts down 60 s in 1 s ticks, so 42,300 ms left shows "42s"; the timer is built once, and
     * start is called on it for each send.
     */
    @Override
    public void showCountTimer() {
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mTvsendSmsCode != null) {
                        mTvsendSmsCode.setEnabled(false);
                        mTvsendSmsCode.setText(String.format("%ds", (millisUntilFinished / 1000)));
                    }
                }

                @Override
                public void onFinish() {
                    if (mTvsendSmsCode != null) {
                        mTvsendSmsCode.setEnabled(true);
                        mTvsendSmsCode.setText(getContext().getResources().getString(R.string.login_sms_tips));
                    }
                }
            };
        }
        mCountDownTimer.start();
    }

    /**
     * cancel does not trigger onFinish, so it is invoked by hand to re-enable the button and
     * restore its text.
     */
    @Override
    public void onDetachedFromWindow() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer.onFinish();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Empty input and a failed RegexUtils.isMobileSimple match each show their own toast and
     * return false.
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

    @Override
    public boolean checkDynamicCode() {
        if (TextUtils.isEmpty(getSmsContent())) {
            showToastTips("请输入动态验证码");
            return false;
        }
        // Exactly six characters are required, so "12345" and "1234567" both get the six-digit
        // toast.
        if (getSmsContent().length() != 6) {
            showToastTips("请输入6位动态验证码");
            return false;
        }
        return true;
    }

    /**
     * Each dialog button first passes the choice to the presenter and then dismisses the dialog,
     * which is built from the LoginResult it receives.
     */
    @Override
    public void showClaimResumeDialog(LoginResult loginResult) {
        final ClaimResumeDialog claimResumeDialog = ClaimResumeDialog.newInstance(loginResult);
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

    //在此处发起一键登录拉起授权页请求（需提前调用预取号）
    private void openLoginAuth() {
        ShanYanUIConfig.Builder oc = new ShanYanUIConfig.Builder();
        //授权页logo
        oc.setLogoImgPath(ResourceUtils.getDrawable(R.mipmap.ic_launcher));
        //竖屏下隐藏导航栏返回按钮
        oc.setNavReturnImgHidden(true);
        //一键登录按钮背景图路径
        oc.setLogBtnImgPath(ResourceUtils.getDrawable(R.drawable.shape_round_button_orange));
        //一键登录按钮字符串内容
        oc.setLogBtnText("同意协议并一键登录").setLogBtnTextColor(ResourceUtils.getColor(R.color.white));

        // Kept in mLoadView so showOneKeyLoad and hideOneKeyLoad can toggle it later; -1 is
        // MATCH_PARENT for both width and height.
        mLoadView = LayoutInflater.from(getContext()).inflate(R.layout.layout_load_dialog, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mLoadView.setLayoutParams(layoutParams);
        oc.setLoadingView(mLoadView);
        //隐私条款相关设置
        oc.setAppPrivacyOne("用户协议", "http://m.jobsite.example/user/protocol").setAppPrivacyTwo("隐私政策", "http://m.jobsite.example/user/private/protocol").setAppPrivacyColor(ResourceUtils.getColor(R.color.text_color_999999), ResourceUtils.getColor(R.color.btn_color));
        //隐私条款checkbox图片
        oc.setCheckedImgPath(ResourceUtils.getDrawable(R.mipmap.checkbox_circle_line));
        oc.setUncheckedImgPath(ResourceUtils.getDrawable(R.mipmap.checkbox_blank_circl));
        oc.setCheckBoxMargin(0, 0, 5, 10).setCheckBoxWH(15, 15);
        oc.setSloganTextColor(ResourceUtils.getColor(R.color.black));

        TextView tv = new TextView(getContext());
        tv.setText("其他方式登录");
        tv.setTextColor(ResourceUtils.getColor(R.color.black));
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the label is 14 sp; -2 below is WRAP_CONTENT,
        // with a 280 dp top margin.
        tv.setTextSize(2, 14);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);

        lp.setMargins(0, DensityUtil.dp2px(280), 0, 0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv.setLayoutParams(lp);

        // The label is added with a null listener.
        oc.addCustomView(tv, true, false, null);
        //调用SDK前请先调用init接口并在收到回调后再调用以下接口
        //设置授权页样式,再拉起授权页前任意位置调用
        OneKeyLoginManager.getInstance().setAuthThemeConfig(oc.build());
        //拉起授权页面
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            //拉取授权页回调
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
            }
            //一键登录回调
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {

                //一键登录成功，取出token登录
                if (code == 1000) {
                    // Any other code is ignored; the token is saved before flashLogin runs because
                    // the presenter reads it back through getFlashToken.
                    JSONObject dataObject = JSONObject.parseObject(result);
                    flashToken = dataObject.getString("token");
                    mPresenter.flashLogin();
                }
            }
        });
    }

    /**
     * Closes the SDK authorization page that openLoginAuth opened.
     */
    @Override
    public void finishAuthActivity() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    private void getPhoneInfo() {
        //预取号，调用授权页前提前获取手机号信息缓存到SDK中，提升用户体验
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                Log.e("VVV", "预取号： code==" + code + "   result==" + result);
                // Any code other than 1022 ends the chain here, leaving SMS login as the only
                // path; code and result are logged either way.
                if (code == 1022) {
                    openLoginAuth();
                }
            }
        });
    }

    /**
     * Initialises the SDK with the application context and a fixed app id; only code 1022 moves on
     * to the prefetch.
     */
    private void initOneKeyLogin() {
        //第一步：初始化SDK
        OneKeyLoginManager.getInstance().init(getApplicationContext(), "SHANYAN_APP_ID_PLACEHOLDER", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                LogUtil.e("111code:" + code + " result:" + result);
                if (code == 1022) {
                    getPhoneInfo();
                }
            }
        });
    }

    @Override
    public String getFlashToken() {
        return flashToken;
    }

    /**
     * mLoadView exists only after openLoginAuth has built the auth page, so these two calls must
     * come after it.
     */
    @Override
    public void showOneKeyLoad() {
        mLoadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOneKeyLoad() {
        mLoadView.setVisibility(View.GONE);
    }

    protected  void showAgreementDialog(){
        // Any open loading dialog is dismissed before the prompt appears.
        dismissLoadDialog();
        View view =  LayoutInflater.from(this).inflate(R.layout.layout_agreement,null);
        // Both links in the prompt go to this activity's onClick, which opens the agreement page
        // while the dialog stays open.
        view.findViewById(R.id.user_agreement).setOnClickListener(this);
        view.findViewById(R.id.privacy_policy).setOnClickListener(this);

        new SimpleDialog.Builder(this)
                .title("温馨提示")
                .customView(view)
                .withPositiveContent("同意",new DialogInterface.OnClickListener(){
                    // Agreeing starts one-key setup first, then clears the saved flag and closes
                    // the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //同意
                        initOneKeyLogin();
                        SPUtils.getInstance().hideAgreement();
                        dialog.dismiss();
                    }
                })
                .withNegativeContent("不同意",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //不同意
                        dialog.dismiss();
                    }
                }).show();
    }


    /**
     * Handles only the two agreement links from the prompt; any other view id falls through with
     * no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //用户协议
            case R.id.user_agreement:
                gotoUserAgreement();
                break;
            //隐私条款
            case R.id.privacy_policy:
                gotoPrivacyAgreement();
                break;
        }

    }
}
