/*
 * Drives a phone-binding sign-in screen: the user enters a mobile number, requests an SMS code,
 * ticks the agreement box and submits, which calls dynamicLogin with the number, the code and any
 * third-party token received in initData. A Handler and Runnable pair, started by startCount once
 * the SMS request succeeds, counts the resend label down once per second through the shared count
 * field. A 402 reply whose failDetail is "IS_REGAIN" opens a dialog whose two buttons set
 * isAutoRegain and resend the same login. A successful login is saved and then routed to mobile
 * activation, resume completion or the index page, with the IM login started on the last two
 * paths.
 */
package net.sollavan.zhitong.register;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.Common;
import net.sollavan.zhitong.data.request.DynamicReq;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.data.result.SmsResult;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.login.LoginBaseActivity;
import net.sollavan.zhitong.me.WebLinkActivity;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.dialog.ClaimResumeDialog;

/**
 * 绑定手机号页面
 */
public class BindTelActivity extends LoginBaseActivity {
    @BindView(R.id.et_phoneNum_bindTelActivity)
    EditText etPhoneNum;
    @BindView(R.id.et_verifyCode_bindTelActivity)
    EditText etVerifyCode;
    @BindView(R.id.tv_getVerifyCode_bindTelActivity)
    TextView tvGetVerifyCode;
    @BindView(R.id.checkBox_agreement_bindTelActivity)
    CheckBox checkBoxAgreement;
    @BindView(R.id.tv_agreement_bindTelActivity)
    TextView tvAgreement;
    @BindView(R.id.btn_bind_bindTelActivity)
    Button btnBind;

    private String TAG = BindTelActivity.class.getSimpleName();
    /**
     * Set in the login success callback before routing, and read later by loadDefaultResume for
     * the IM login credentials.
     */
    private LoginResult mLoginResult;//登录返回结果

    /**
     * Stays empty unless the start bundle carries a thirdToken; it is passed unchanged into every
     * DynamicReq built by dynamicSmsLogin.
     */
    private String thirdToken = "";//第三方登录token

    /**
     * Decremented by each countdown tick and reset to 60 when the countdown ends, so a countdown
     * started after that begins from 60 again.
     */
    private int count = 60;   //倒计时秒数
    /**
     * Together with mRunnable this forms a loop: the Runnable sends message 0 while count is above
     * zero, and handling message 0 reposts the Runnable one second later.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    //是否回收账号,1是回收
    private Integer isAutoRegain = null;

    /**
     * Filled by the resume list callback; getDefaultResume reads it, so it must be set before that
     * call.
     */
    private ResumeItem.ResumeItemResult resumeResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** get verification Handler **/
        mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);

                if (msg.what == 0) {
                    count--;

                    tvGetVerifyCode.setText(
                            String.format(
                                    "重新发送（%ss）",
                                    count
                            )
                    );
                    tvGetVerifyCode.setTextColor(
                            getResources().getColor(R.color.color_93989E)
                    );
                    tvGetVerifyCode.setClickable(false);

                    // This queues the Runnable again on the same Handler; without it the countdown
                    // would stop after one tick.
                    postDelayed(mRunnable, 1000);
                } else if (msg.what == 1) {
                    count = 60;

                    tvGetVerifyCode.setText("重新获取");
                    tvGetVerifyCode.setTextColor(
                            getResources().getColor(R.color.color_0052ff)
                    );
                    tvGetVerifyCode.setClickable(true);
                }
            }
        };

        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (count > 0) {
                    mHandler.sendEmptyMessage(0);
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            }
        };
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only a non-null thirdToken replaces the empty default.
        if (savedInstanceState.getString("thirdToken") != null) {
            thirdToken = savedInstanceState.getString("thirdToken");

            Log.e(TAG, "initData: thirdToken received");
        }
    }

    @Override
    public void initView() {
        initBottomAgreement();
        // Both watchers re-evaluate the bind button after each edit, so its enabled state follows
        // the current text of both fields.
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                initBindBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                initBindBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Enables the bind button only when both fields hold at least one character. Whitespace counts
     * here; the trimmed checks in checkPhone and checkDynamicCode reject it when the button is
     * tapped.
     */
    private void initBindBtn() {
        if (
                etPhoneNum.getText().toString().isEmpty() ||
                        etVerifyCode.getText().toString().isEmpty()
        ) {
            btnBind.setEnabled(false);
        } else {
            btnBind.setEnabled(true);
        }
    }

    @OnClick({R.id.iv_back_bindTelActivity, R.id.tv_getVerifyCode_bindTelActivity, R.id.btn_bind_bindTelActivity})
    @Override
    public void onClick(View v) {
        // Clicks arrive through the view bindings for the back icon, the resend label and the bind
        // button.
        switch (v.getId()) {
            case R.id.iv_back_bindTelActivity:
                finish();
                break;
            //获取验证码
            case R.id.tv_getVerifyCode_bindTelActivity:
                if (checkPhone()) {
                    getVerifyCode();
                }
                break;
            //绑定
            case R.id.btn_bind_bindTelActivity:
                //检查用户勾选
                if (!checkBoxAgreement.isChecked()) {
                    showToastTips(getString(R.string.login_agreement_noselecttips));
                    return;
                }

                // Only the phone is checked here; dynamicSmsLogin validates the code itself before
                // sending.
                if (checkPhone()) {
                    dynamicSmsLogin();
                }
                break;
        }
    }

    /**
     * 用户底部协议部分内容
     */
    private void initBottomAgreement() {
        // Builds the line "我已阅读《用户协议》和《隐私协议》". Each bracketed title is clickable over its full
        // length and opens WebLinkActivity with its own URL and title, with the title bar and
        // share shown.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString ss = new SpannableString("《用户协议》");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = "http://m.recruit.example/user/protocol";
                String title = "示例招聘用户协议";
                boolean isShowTitle = true;
                boolean isShowShare = true;
                Bundle bundle = WebLinkActivity.newBundle(url, title, isShowTitle, isShowShare);
                ActivityUtil.startActivity(bundle, WebLinkActivity.class);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default link underline and draws the link in the same blue used for
                // the active resend label.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.color_0052ff));
            }
        }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString ss2 = new SpannableString("《隐私协议》");
        ss2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = "http://m.recruit.example/user/private/protocol";
                String title = "示例招聘隐私协议";
                boolean isShowTitle = true;
                boolean isShowShare = true;
                Bundle bundle = WebLinkActivity.newBundle(url, title, isShowTitle, isShowShare);
                ActivityUtil.startActivity(bundle, WebLinkActivity.class);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.color_0052ff));
            }
        }, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.append("我已阅读")
                .append(ss)
                .append("和")
                .append(ss2);
        tvAgreement.setText(ssb);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans,
        // and the two titles would not open anything.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 检查手机号是正确
     */
    public boolean checkPhone() {
        // Both checks use the trimmed text, so a number made only of spaces counts as empty and
        // gets the "enter a number" prompt rather than the "enter a correct number" one.
        if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
            showToastTips("请输入手机号码");
            return false;
        } else if (
                !RegexUtils.isMobileSimple(
                        etPhoneNum.getText()
                                .toString()
                                .trim()
                )
        ) {
            showToastTips("请输入正确手机号码!");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getLoginSmsCode(
                        etPhoneNum.getText().toString().trim(),
                        false,
                        new SimpleCallBack<>(
                                this,
                                new ProcessCallBack<SmsResult>() {
                                    @Override
                                    public void onProcessResult(SmsResult result) {
                                        startCount();
                                    }
                                },
                                true
                        )
                );
    }

    /**
     * 倒计时
     */
    private void startCount() {
        // Removing any pending Runnable first keeps a second successful SMS request from starting
        // a second, parallel tick loop.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 1000);
    }

    public void dynamicSmsLogin() {
        // Nothing is sent unless the code passes checkDynamicCode.
        if (checkDynamicCode()) {
            String mobile = etPhoneNum.getText().toString().trim();
            String code = etVerifyCode.getText().toString().trim();
            int type = 1;
            // isAutoRegain is null on the first attempt. The account-regain dialog sets it to 1 or 0
            // before retrying.
            DynamicReq dynamicReq = new DynamicReq(mobile, code, type, isAutoRegain, thirdToken);

            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .dynamicLogin(
                            dynamicReq,
                            new SimpleCallBack<LoginResult>(
                                    this,
                                    new ProcessCallBack<LoginResult>() {

                                        @Override
                                        public boolean onProcess402(LoginResult result, String statusMsg) {
                                            // Returning true marks this 402 as handled here. Any
                                            // other 402 returns false and is left to the
                                            // callback's default handling.
                                            if (result.getFailDetail() != null) {
                                                if (result.getFailDetail().equals("IS_REGAIN")) {
                                                    //回收账号
                                                    showClaimResumeDialog(result);
                                                    return true;
                                                }
                                            }
                                            return false;
                                        }

                                        @Override
                                        public void onProcessResult(LoginResult result) {
                                            // Stored before parseLoginResult so that
                                            // loadDefaultResume can read the IM credentials from
                                            // it.
                                            mLoginResult = result;
                                            // The login event is logged only when basic info is
                                            // complete; parseLoginResult logs the registration
                                            // event in the opposite case, so each success logs one
                                            // of the two.
                                            if(result.isBasicComplete()){
                                                LogUtil.takeBehaviorLog("per:app:account:login","type","dynamic");
                                            }
                                            parseLoginResult(result);
                                        }
                                    },
                                    true
                            )
                    );

        }
    }

    /**
     * 检查验证码是正确
     */
    public boolean checkDynamicCode() {
        // After trimming, the code must be exactly six characters long, so "12345" and "1234567"
        // are both rejected with the second message.
        if (TextUtils.isEmpty(etVerifyCode.getText().toString().trim())) {
            showToastTips("请输入动态验证码");
            return false;
        } else if (etVerifyCode.getText().toString().trim().length() != 6) {
            showToastTips("请输入6位动态验证码");
            return false;
        } else {
            return true;
        }

    }


    /**
     * 显示账号回收弹窗
     */
    public void showClaimResumeDialog(LoginResult result) {
        // Both dialog buttons resend the login and then dismiss the dialog, one with isAutoRegain
        // set to 1 and the other with 0.
        final ClaimResumeDialog claimResumeDialog = ClaimResumeDialog.newInstance(result);
        claimResumeDialog.setOnClickListener(new ClaimResumeDialog.OnClickListener() {
            @Override
            public void loginListener() {
                regainAccount();
                claimResumeDialog.dismiss();
            }

            @Override
            public void registerListener() {
                newAccount();
                claimResumeDialog.dismiss();
            }
        });
        claimResumeDialog.show(getSupportFragmentManager(), "claimResumeDialog");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending Runnable stops the tick loop from updating the label after the
        // activity is destroyed.
        if(mHandler != null){
            mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * 恢复账号
     */
    public void regainAccount() {
        // The flag is set before resending so the next DynamicReq carries 1. It stays set for any
        // later attempt made on this screen.
        isAutoRegain = 1;
        dynamicSmsLogin();
    }

    /**
     * 创建新账号
     */
    public void newAccount() {
        isAutoRegain = 0;
        dynamicSmsLogin();
    }

    /**
     * 解析登录返回结果
     */
    protected void parseLoginResult(LoginResult loginResult) {
        // 保存用户信息到本地
        SPUtils.getInstance().saveLoginResult(loginResult);
        Common.setPushCid(this);
        if (!loginResult.isBasicComplete()) {
            LogUtil.takeBehaviorLog("per:app:account:reg","");
        }
        // 判断手机是否激活
        if (!loginResult.isMobileActivated()) {
            // 跳转到激活手机页面
            ActivityUtil.startActivity(VerifyMobileActivity.class);
            Log.e(TAG, "parseLoginResult: isMobileActivated");
            // This path returns before the resume and index branches, so no IM login is started
            // from it.
            return;
        }
        // 判断简历是否信息完整(基本信息、教育经历、工作经历、求职意向)
        if (!loginResult.isBasicComplete()
                || !loginResult.isEducationComplete()
                || !loginResult.isWorkComplete()
                || !loginResult.isIntentInComplete()) {

            // 获取默认简历
            loadDefaultResume();
        } else {
            // 跳转到首页
            nextToIndexPage(loginResult);
        }

    }

    /**
     * 加载默认简历
     */
    protected void loadDefaultResume() {
        // The finally block starts the IM login with mLoginResult as soon as the getResumeList
        // call returns or throws. Routing to a resume page happens in the callbacks.
        try {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getResumeList(
                            new SimpleCallBack<>(
                                    this,
                                    new ProcessCallBack<net.sollavan.zhitong.data.result.ResumeItem.ResumeItemResult>() {

                                        @SuppressWarnings({"unchecked"})
                                        @Override
                                        public void onProcessResult(net.sollavan.zhitong.data.result.ResumeItem.ResumeItemResult result) {
                                            // 保存简历结果
                                            resumeResult = result;
                                            // 获取默认简历
                                            ResumeItem defaultResume = getDefaultResume();
                                            // If no resume matches the default id, the resume
                                            // page opens with 0 and null.
                                            if (defaultResume != null) {
                                                // 去修改简历页面
                                                nextToModifyResumePage(defaultResume, (ArrayList<ResumeItem>) resumeResult.getPerResumeList());
                                            } else {
                                                nextToResumePage(0, null);
                                            }
                                        }

                                        // Any other status code also opens the resume page with 0
                                        // and null, and returns true to mark the code as handled.
                                        @Override
                                        public boolean onProcessOtherCode(int code, net.sollavan.zhitong.data.result.ResumeItem.ResumeItemResult result, String statusMsg) {
                                            nextToResumePage(0, null);
                                            return true;
                                        }
                                    }
                            )
                    );
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            loginIMServer(mLoginResult.getEasemobWord(), mLoginResult.getEasemobName());
        }
    }

    /**
     * 获取默认简历
     */
    protected ResumeItem getDefaultResume() {
        // Scans the saved list in order and returns the first resume whose id equals defaultId.
        // For example, defaultId 12 over ids 5 and 12 returns the second entry. An empty list or
        // no match gives null.
        int defaultId = resumeResult.getDefaultId();
        for (int i = 0; i < resumeResult.getPerResumeList().size(); i++) {
            ResumeItem resume = resumeResult.getPerResumeList().get(i);
            if (resume.getId() == defaultId) {
                return resume;
            }
        }

        return null;
    }

    /**
     * 跳转到主页
     */
    @Override
    public void nextToIndexPage(LoginResult result) {
        //跳转首页
        ActivityUtil.startActivity(IndexActivity.class);

        // The IM login is started after the index page is launched, using the credentials carried
        // in this result.
        loginIMServer(result.getEasemobWord(), result.getEasemobName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_tel;
    }
}
