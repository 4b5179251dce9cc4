/*
 * Receives WeChat Open SDK callbacks: onCreate and onNewIntent pass the launching intent to the
 * app-wide IWXAPI, which calls back onReq for messages opened from WeChat and onResp for share and
 * authorization results. onReq reads a JSON messageExt and routes to a resume, company index or
 * splash page. A successful authorization code is sent to bindWeixin. After that the activity
 * either simply closes, opens a phone-binding page, or runs a token login through checkToken,
 * parseLoginResult and then nextToIndexPage or loadDefaultResume. The fields resp, mLoginResult
 * and resumeResult are filled by earlier callbacks and read by later ones, so that order must
 * hold.
 */
package net.sollavan.zhitong.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.Common;
import net.sollavan.zhitong.data.result.BindWeixinBean;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.login.LoginBaseActivity;
import net.sollavan.zhitong.login.SplashActivity;
import net.sollavan.zhitong.me.SettingActivity;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.register.BindTelActivity;
import net.sollavan.zhitong.register.VerifyMobileActivity;
import net.sollavan.zhitong.talents.ResumeDetailActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;

public class WXEntryActivity extends LoginBaseActivity implements IWXAPIEventHandler {
    private String TAG = WXEntryActivity.class.getSimpleName();
    /**
     * Kept as a field because the asynchronous bindWeixin callback reads its state after onResp
     * has returned.
     */
    private SendAuth.Resp resp;
    /**
     * Set in the tokenLogin callback before parseLoginResult runs. The finally block in
     * loadDefaultResume dereferences it, so that path requires it to be set first.
     */
    private LoginResult mLoginResult;
    /**
     * Both values are read once, when the activity instance is constructed. onReq opens company
     * pages only when isCom is true and comInfo is non-null; otherwise it falls back to
     * SplashActivity.
     */
    private final boolean isCom = SPUtils.getInstance().getVersionTypeIsCom();
    private final LoginResult comInfo = SPUtils.getInstance().getLoginResultCom();
    /**
     * Filled by the getResumeList callback before getDefaultResume is called, which reads it
     * without a null check.
     */
    private ResumeItem.ResumeItemResult resumeResult;
    /**
     * These are the three extName values recognised in the messageExt JSON; any other value just
     * finishes the activity.
     */
    private final String COM_RESUME_DETAIL = "COM_RESUME_DETAIL";
    private final String SPLASH_ACTIVITY = "SPLASH_ACTIVITY";
    private final String COM_INDEX = "COM_INDEX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: ");
        // Without the app-wide API there is nothing to dispatch the intent to, so the app restarts
        // through SplashActivity and this screen closes.
        if (BaseApplication.getInstance().getWx_api() != null) {
            BaseApplication.getInstance().getWx_api().handleIntent(getIntent(), this);
        } else {
            ActivityUtil.startActivity(SplashActivity.class);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (BaseApplication.getInstance().getWx_api() != null) {
            // Uses the newly delivered intent rather than getIntent(), which still holds the
            // intent that first created this instance.
            BaseApplication.getInstance().getWx_api().handleIntent(intent, this);
        } else {
            ActivityUtil.startActivity(SplashActivity.class);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_w_x_entry;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e(TAG, "onReq: ");
        // 微信发起的 ShowMessageFromWX 请求
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            // The type code alone does not guarantee the class, so the cast is guarded. A request
            // failing either check is ignored, and finish is not called.
            if (baseReq instanceof ShowMessageFromWX.Req) {
                ShowMessageFromWX.Req temp = (ShowMessageFromWX.Req) baseReq;
                WXMediaMessage mediaMessage = temp.message;
                String extInfo = mediaMessage.messageExt;
                try {
                    Log.e(TAG, "extInfo: " + extInfo);
                    // A null or malformed messageExt, a missing extName or a missing data object
                    // throws inside this try. The catch then logs and uploads the raw text, and
                    // the activity is finished.
                    JSONObject jsonObject = JSON.parseObject(extInfo);
                    String extName = jsonObject.getString("extName");
                    JSONObject data = jsonObject.getJSONObject("data");
                    switch (extName) {
                        // The data object must carry resumeId, modType, posId and sourceId. For a
                        // company user with saved login info, those four keys open
                        // ResumeDetailActivity.
                        case COM_RESUME_DETAIL:
                            if (isCom && comInfo != null) {
                                ActivityUtil.startActivity(ResumeDetailActivity.newBundle(
                                        data.getString("resumeId"),
                                        data.getString("modType"),
                                        data.getInteger("posId"),
                                        data.getString("sourceId")
                                ), ResumeDetailActivity.class);
                            } else {
                                ActivityUtil.startActivity(SplashActivity.class);
                            }
                            finish();
                            break;
                        case SPLASH_ACTIVITY:
                            ActivityUtil.startActivity(SplashActivity.class);
                            finish();
                            break;
                        case COM_INDEX:
                            if (isCom && comInfo != null) {
                                String extData = data.getString("extData");
                                // Only an extData of exactly "1" records the scan behaviour log,
                                // tagged with the saved company id and source wx. IndexComActivity
                                // opens either way.
                                if (!TextUtils.isEmpty(extData) && extData.equals("1")) {
                                    LogUtil.takeBehaviorLog("com:app:faceQRCode:scan", "comId",
                                            String.valueOf(comInfo.getComId()), "from", "wx");
                                }
                                ActivityUtil.startActivity(IndexComActivity.class);
                            } else {
                                ActivityUtil.startActivity(SplashActivity.class);
                            }
                            finish();
                            break;
                        default:
                            finish();
                            break;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception: " + e.toString());
                    // The raw messageExt text, not the exception, is what gets uploaded.
                    ApiClient.getApiClientInstance(BaseApplication.getInstance()).uploadErrorMsg("WXEnpty", extInfo);
                    e.printStackTrace();
                    finish();
                }
            }
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e(TAG, "onResp: ");
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //发送了分享
                if (baseResp instanceof SendMessageToWX.Resp) {
                    finish();
                    return;
                }
                resp = (SendAuth.Resp) baseResp;
                String code = resp.code;
                Log.e(TAG, "onResp: ERR_OK");

                Log.e(TAG, "onResp: state" + resp.state);

                // Sends the authorization code to the server. The branching below runs only when
                // the bind call delivers a result.
                ApiClient.getApiClientInstance(this).bindWeixin(code, new SimpleCallBack<BindWeixinBean>(this,
                        new ProcessCallBack<BindWeixinBean>() {
                            @Override
                            public void onProcessResult(BindWeixinBean result) {

                                Log.e(TAG, "onProcessResult: isLoginFlag:" + result.isLoginFlag());

                                // When the request's state equals
                                // SettingActivity.WECHAT_REQ_STATE, the bind call is the whole
                                // job, and the activity closes before any login or phone-binding
                                // step.
                                if (resp.state.equals(SettingActivity.WECHAT_REQ_STATE)) {
                                    finish();
                                    return;
                                }

                                //登录
                                if (result.isLoginFlag()) {
                                    Log.e(TAG, "onProcessResult: pertoken去登录");
                                    // The token is saved before checkToken, so the token login
                                    // starts only after it is stored. With loginFlag false, the
                                    // third-party token goes to BindTelActivity instead.
                                    SPUtils.getInstance().saveToken(result.getPerToken());
                                    checkToken();
                                    //去绑定手机号
                                } else {
                                    Log.e(TAG, "onProcessResult: 去绑定手机");
                                    startActivity(new Intent(getApplicationContext(), BindTelActivity.class).putExtra("thirdToken", result.getThirdToken()));
                                    finish();
                                }
                            }
                        }, false));

                break;
            // Cancel, denial and every other error code close the activity without any server
            // call.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.e(TAG, "onResp: ERR_USER_CANCEL");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.e(TAG, "onResp: ERR_AUTH_DENIED");
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * token登录
     */
    private void checkToken() {
        ApiClient apiClient = ApiClient.getApiClientInstance(BaseApplication.getInstance());
        // Non-success codes are only logged in onProcessOtherCode. Neither override below opens a
        // page or calls finish.
        apiClient.tokenLogin(new SimpleCallBack<LoginResult>(this,
                new ProcessCallBack<LoginResult>() {

                    @Override
                    public boolean onProcessOtherCode(int code, LoginResult data, String msg) {
                        Log.e(TAG, "onProcessOtherCode: code" + code + "---msg:" + msg);
                        return true;
                    }

                    @Override
                    public boolean onProcessClientError(Throwable e) {
                        Log.e(TAG, "onProcessClientError: " + e);
                        return false;
                    }

                    @Override
                    public void onProcessResult(LoginResult result) {

                        Log.e(TAG, "onProcessResult: ");

                        mLoginResult = result;
                        // Together with the check in parseLoginResult, each successful token login
                        // records exactly one of the login or registration behaviour logs, chosen
                        // by isBasicComplete.
                        if (result.isBasicComplete()) {
                            LogUtil.takeBehaviorLog("per:app:account:login", "type", "dynamic");
                        }
                        parseLoginResult(result);
                    }
                }
        ));
    }

    /**
     * 登录结果进行跳转
     */
    protected void parseLoginResult(LoginResult loginResult) {
        // The login result and push id are saved before any navigation, so whichever page opens
        // next starts after they are stored.
        SPUtils.getInstance().saveLoginResult(loginResult);
        Common.setPushCid(this);
        if (!loginResult.isBasicComplete()) {
            LogUtil.takeBehaviorLog("per:app:account:reg", "");
        }

        // An unactivated mobile takes precedence over profile completeness: VerifyMobileActivity
        // opens, and neither the index page nor the IM login is reached from this method.
        if (!loginResult.isMobileActivated()) {
            ActivityUtil.startActivity(VerifyMobileActivity.class);
            finish();
            Log.e(TAG, "parseLoginResult: isMobileActivated");
            return;
        }

        // All four flags must be true for the index page. For example, complete basic, education
        // and work sections with an incomplete intent still go to loadDefaultResume.
        if (loginResult.isBasicComplete() && loginResult.isEducationComplete() && loginResult.isWorkComplete()
                && loginResult.isIntentInComplete()) {
            nextToIndexPage(loginResult);
        } else {
            loadDefaultResume();
        }
    }

    /**
     * 重新加载默认简历数据
     */
    protected void loadDefaultResume() {
        // The finally block starts the IM login whether or not issuing the resume request throws,
        // and it needs mLoginResult to be non-null.
        ApiClient apiClient = null;
        try {
            apiClient = ApiClient.getApiClientInstance(BaseApplication.getInstance());
            apiClient.getResumeList(new SimpleCallBack<ResumeItem.ResumeItemResult>(this,
                    new ProcessCallBack<ResumeItem.ResumeItemResult>() {
                        @Override
                        public void onProcessResult(final ResumeItem.ResumeItemResult result) {
                            resumeResult = result;
                            ResumeItem item = getDefaultResume();
                            if (item != null) {
                                // This cast requires getPerResumeList to return an ArrayList. When
                                // no resume matches defaultId, the resume page opens with 0 and null.
                                nextToModifyResumePage(item, (ArrayList<ResumeItem>) resumeResult.getPerResumeList());
                            } else {
                                nextToResumePage(0, null);
                            }
                        }

                        @Override
                        public boolean onProcessOtherCode(int code, ResumeItem.ResumeItemResult data, String msg) {
                            // A non-success code takes the same route as a missing default resume:
                            // the resume page with 0 and null.
                            nextToResumePage(0, null);
                            return true;
                        }
                    }
            ));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //进行环信登录
            loginIMServer(mLoginResult.getEasemobWord(), mLoginResult.getEasemobName());
        }
    }

    /**
     * Returns the first resume whose id equals defaultId, or null when none matches or the list is
     * empty. For example, defaultId 7 over ids 3 and 7 returns the second entry.
     */
    protected ResumeItem getDefaultResume() {
        int defaultId = resumeResult.getDefaultId();
        for (int i = 0; i < resumeResult.getPerResumeList().size(); i++) {
            ResumeItem item = resumeResult.getPerResumeList().get(i);
            if (item.getId() == defaultId) {
                return item;
            }
        }
        return null;
    }

    /**
     * 跳转到主页
     */
    @Override
    public void nextToIndexPage(LoginResult loginResult) {
        // The next page is started before this one finishes. The IM login then uses the passed
        // result, not mLoginResult.
        ActivityUtil.startActivity(IndexActivity.class);
        finish();
        loginIMServer(loginResult.getEasemobWord(), loginResult.getEasemobName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
    }
}
