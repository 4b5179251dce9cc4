/*
 * Holds the navigation and chat sign-in shared by the login screens that extend it. After login, a
 * caller can be sent to the home page (which also signs in to the chat server), to mobile
 * verification, to resume editing, or to the resume step for a given index. It also opens the user
 * and privacy agreements in WebLinkActivity. onBack makes sure that leaving a task's only screen
 * opens the login-type chooser.
 */
package net.sollavan.zhitong.login;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;

import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.login.contract.LoginBaseContract;
import net.sollavan.zhitong.me.MyResumeActivity;
import net.sollavan.zhitong.me.WebLinkActivity;
import net.sollavan.zhitong.register.ResumeStep1Activity;
import net.sollavan.zhitong.register.ResumeStep2Activity;
import net.sollavan.zhitong.register.ResumeStep3Activity;
import net.sollavan.zhitong.register.ResumeStep4Activity;
import net.sollavan.zhitong.register.VerifyMobileActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.DecryptUtil;
import net.sollavan.zhitong.util.LogUtil;

public abstract class LoginBaseActivity extends BaseActivity implements LoginBaseContract.View {
    private static final String TAG = LoginBaseActivity.class.getSimpleName();


    @Override
    public void nextToVerifyMobilePage() {
        ActivityUtil.startActivity(VerifyMobileActivity.class);
    }

    /**
     * Starts IndexActivity without finishing the current screen, then starts the chat login in the
     * background.
     */
    @Override
    public void nextToIndexPage(LoginResult loginResult) {
        ActivityUtil.startActivity(IndexActivity.class);
        loginIMServer(loginResult.getEasemobWord(), loginResult.getEasemobName());
    }

    @Override
    public void loginIMServer(String easemobWord, String easemobName) {
        // The chat password is decrypted first. Login runs only if both the decrypted value and
        // the user name are non-empty; otherwise nothing happens and nothing is logged.
        String value = DecryptUtil.decryptValue("YOUR_DECRYPT_KEY", easemobWord);
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(easemobName)) {
            // Login is asynchronous. On success all conversations are loaded into the chat
            // manager; on failure only the error code is logged and there is no retry.
            EMClient.getInstance().login(easemobName, value, new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    EMClient.getInstance().chatManager().loadAllConversations();
                    LogUtil.e("登录聊天服务器成功！");
                }

                @Override
                public void onProgress(int progress, String status) {
                    Log.e(TAG, "EASE,onProgress:" + progress + "---status:" + status);
                }

                @Override
                public void onError(int code, String message) {
                    LogUtil.e("登录聊天服务器失败, 错误码:" + code);
                }
            });
        }

    }

    @Override
    public void nextToModifyResumePage(ResumeItem item, ArrayList<ResumeItem> resumeItems) {
        // Opens resume editing with mode 1 and finishes this screen.
        ActivityUtil.startActivity(MyResumeActivity.newBundle(item, resumeItems, 1), MyResumeActivity.class);
        finish();
    }

    @Override
    public void nextToResumePage(int stepIndex, ResumeItem resumeItem) {
        // Step indexes 0 to 3 map to resume steps 1 to 4. Only step 0 accepts a null item, using
        // id 0. Any other index starts nothing, but the screen is still finished.
        switch (stepIndex) {
            case 0:
                ActivityUtil.startActivity(ResumeStep1Activity.getBundle(resumeItem == null ? 0 : resumeItem.getId(), 100), ResumeStep1Activity.class);
                break;
            case 1:
                ActivityUtil.startActivity(ResumeStep2Activity.getBundle(resumeItem.getId(), 100), ResumeStep2Activity.class);
                break;
            case 2:
                ActivityUtil.startActivity(ResumeStep3Activity.getBundle(resumeItem.getId(), 100), ResumeStep3Activity.class);
                break;
            case 3:
                ActivityUtil.startActivity(ResumeStep4Activity.getBundle(resumeItem.getId(), 100), ResumeStep4Activity.class);
                break;
        }
        finish();
    }

    /**
     * If the task's top entry has exactly one activity, the login-type chooser is started before
     * finishing. If there is no ActivityManager or more activities are open, it just finishes.
     */
    protected void onBack() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // 当Activity栈只有一个Activity时，相当于入口页面
        if (activityManager == null) {
            finish();
        } else {
            if (!activityManager.getRunningTasks(1).isEmpty() && activityManager.getRunningTasks(1).get(0).numActivities == 1) {
                ActivityUtil.startActivity(LoginTypeActivity.class);
                finish();
            } else {
                finish();
            }
        }
    }


    /**
     * Opens the user agreement in the in-app web page, titled with the agreement name.
     */
    protected void gotoUserAgreement() {
        ActivityUtil.startActivity(WebLinkActivity.newBundle("http://m.jobs.example/user/protocol", "示例人才网用户协议", true, true), WebLinkActivity.class);
    }

    protected void gotoPrivacyAgreement() {
        ActivityUtil.startActivity(WebLinkActivity.newBundle("http://m.jobs.example/user/private/protocol", "示例人才网隐私协议", true, true), WebLinkActivity.class);
    }
}
