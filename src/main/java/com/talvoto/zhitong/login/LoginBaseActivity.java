/*
 * Shared screen routing for the login activities: each contract method opens the
 * mobile-verification, home, resume-edit or resume-step screen once a login outcome is known, and
 * the resume routes finish the current page. Reaching the home screen also starts a background
 * chat-server login through EMClient, using credentials carried in the LoginResult. Subclasses add
 * their own layout and presenter wiring, and reuse onBack and the two agreement helpers from their
 * click handlers.
 */
package com.talvoto.zhitong.login;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.LoginResult;
import com.talvoto.zhitong.data.result.ResumeItem;
import com.talvoto.zhitong.login.contract.LoginBaseContract;
import com.talvoto.zhitong.me.MyResumeActivity;
import com.talvoto.zhitong.me.WebLinkActivity;
import com.talvoto.zhitong.register.ResumeBaseActivity;
import com.talvoto.zhitong.register.ResumeEduActivity;
import com.talvoto.zhitong.register.ResumeExprActivity;
import com.talvoto.zhitong.register.ResumeIntentActivity;
import com.talvoto.zhitong.register.VerifyMobileActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.DecryptUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;

abstract public class LoginBaseActivity extends BaseActivity implements LoginBaseContract.View {
    @Override
    public void nextToVerifyMobilePage() {
        ActivityUtil.startActivity(VerifyMobileActivity.class);
    }

    @Override
    public void nextToIndexPage(LoginResult loginResult) {
        // The home screen opens before the chat login, which runs asynchronously and cannot hold
        // up navigation; the arguments go password first, then account name.
        ActivityUtil.startActivity(IndexActivity.class);
        loginIMServer(loginResult.getEasemobWord(),loginResult.getEasemobName());
    }

    @Override
    public void loginIMServer(String password , String EasemobName) {
        // The stored password is decrypted with a fixed key; an empty decrypted value or an empty
        // account name skips the chat login without any message.
        String value = DecryptUtil.decryptValue("DECRYPT_KEY_PLACEHOLDER",password);

        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(EasemobName)){
            return;
        }
        EMClient.getInstance().login(EasemobName, value, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Conversations are loaded into memory only after a successful login; a failure is
                // only logged with its error code.
                EMClient.getInstance().chatManager().loadAllConversations();
                LogUtil.e("登录聊天服务器成功！");
            }

            @Override
            public void onProgress(int i, String s) {
            }

            @Override
            public void onError(int i, String s) {
                LogUtil.e("登录聊天服务器失败, 错误码:" + i);
            }
        });
    }

    @Override
    public void nextToModifyResumePage(ResumeItem item, ArrayList<ResumeItem> list) {
        ActivityUtil.startActivity(MyResumeActivity.newBundle(item, list, 1), MyResumeActivity.class);
        finish();

    }

    @Override
    public void nextToResumePage(int step) {
        // Steps 0 to 3 open the basic, education, experience and intent resume pages, each with
        // newBundle(true); any other step opens nothing but still finishes this screen.
        Class clz = null;
        switch (step) {
            case 0:
                clz = ResumeBaseActivity.class;
                ActivityUtil.startActivity(ResumeBaseActivity.newBundle(true), clz);
                break;
            case 1:
                clz = ResumeEduActivity.class;
                ActivityUtil.startActivity(ResumeEduActivity.newBundle(true), clz);
                break;
            case 2:
                clz = ResumeExprActivity.class;
                ActivityUtil.startActivity(ResumeExprActivity.newBundle(true), clz);
                break;
            case 3:
                clz = ResumeIntentActivity.class;
                ActivityUtil.startActivity(ResumeIntentActivity.newBundle(true), clz);
                break;
        }
        finish();
    }

    /**
     * This screen is finished in both cases, so without the chooser launch a lone login page would
     * leave its task empty.
     */
    protected void onBack() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // 当前任务栈只剩本页时回到登录方式选择页
        if (am != null && !am.getRunningTasks(1).isEmpty() && am.getRunningTasks(1).get(0).numActivities == 1) {
            ActivityUtil.startActivity(LoginTypeActivity.class);
        }
        finish();
    }

    /**
     * Both agreement helpers open the in-app web page with a fixed address and title, passing the
     * two true flags to WebLinkActivity.newBundle unchanged.
     */
    protected void gotoUserAgreement(){
        ActivityUtil.startActivity(WebLinkActivity.newBundle("http://m.jobsite.example/user/protocol",
                "示例人才网用户协议", true, true), WebLinkActivity.class);
    }

    protected void gotoPrivacyAgreement(){
        ActivityUtil.startActivity(WebLinkActivity.newBundle("http://m.jobsite.example/user/private/protocol",
                "示例人才网隐私协议", true, true), WebLinkActivity.class);
    }
}
