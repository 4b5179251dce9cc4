/*
 * Result screen after an email verification request. It reads the address from the launch bundle
 * and shows it partly masked, with a note to activate within 24 hours. Its button opens
 * ComLoginActivity.
 */
package com.talvoto.zhitong.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.AppUtils;

public class VerifyEmailResultActivity extends BaseActivity{

    private TextView mTextViewTips;
    private Button mButtonSure;

    private String emailContent;
    private static final String BUNDLE_KEY_VERIFY_EMAIL="BUNDLE_KEY_VERIFY_EMAIL";

    /**
     * Pairs with handleIntent, which reads the address back under the same key.
     */
    public static Bundle newBundle(String verifyEmail){
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_VERIFY_EMAIL,verifyEmail);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if(bundle!=null){
            emailContent = bundle.getString(BUNDLE_KEY_VERIFY_EMAIL);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_email_result;
    }

    @Override
    public void initView() {
        mTextViewTips = (TextView) findViewById(R.id.verify_email_result_tips);
        mButtonSure = (Button) findViewById(R.id.verify_email_result_sure);

        configEmailResult();

        mButtonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // FLAG_ACTIVITY_CLEAR_TASK clears the existing task, so back cannot return to this
               // result screen.
               ActivityUtil.startActivityByFlag(AppUtils.getApp(),ComLoginActivity.class,Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Masks the part before the first "@". If that part has more than three characters, its last
     * three become "***", so six characters keep their first three. With three or fewer, the whole
     * part becomes "***". With no "@", the tips text is left unchanged.
     */
    private void configEmailResult(){
        int index = emailContent.indexOf("@");
        StringBuilder textStr = new StringBuilder(emailContent);
        if(index!=-1){
            int frontCount = emailContent.substring(0,index).length();
            if(frontCount>3){
                textStr.replace(index-3,index,"***");
            }else{
                textStr.replace(0,index,"***");
            }
            mTextViewTips.setText("请在24小时以内登录邮箱\n"+textStr.toString()+"激活并重置密码");
        }
    }
}
