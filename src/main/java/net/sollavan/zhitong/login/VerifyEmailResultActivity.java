/*
 * Shows a tip asking the user to open the given mailbox within 24 hours to activate and reset the
 * password, with the address partly masked, plus a button back to the company login screen. A
 * caller builds the extras with newBundle, and handleIntent reads the address back from the same
 * key. initView relies on emailContent having been read before it runs.
 */
package net.sollavan.zhitong.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.AppUtils;

public class VerifyEmailResultActivity extends BaseActivity{
    private static final String BUNDLE_KEY_VERIFY_EMAIL = "BUNDLE_KEY_VERIFY_EMAIL";
    private String emailContent;
    private TextView mTextViewTips;
    private Button mButtonSure;

    /**
     * Puts the address under BUNDLE_KEY_VERIFY_EMAIL, the same key handleIntent reads back.
     */
    public static Bundle newBundle(String content) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_VERIFY_EMAIL,content);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle savedInstanceState) {
        super.handleIntent(savedInstanceState);
        if(savedInstanceState!=null){
            emailContent=savedInstanceState.getString(BUNDLE_KEY_VERIFY_EMAIL);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_email_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mTextViewTips=findViewById(R.id.verify_email_result_tips);
        mButtonSure=findViewById(R.id.verify_email_result_sure);
        // Runs only after both findViewById lookups, because configEmailResult writes to
        // mTextViewTips.
        configEmailResult();
        mButtonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivityByFlag(AppUtils.getApp(), ComLoginActivity.class,Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        });
    }

    /**
     * 设置邮箱隐藏信息
     */
    private void configEmailResult() {
        int index=emailContent.indexOf("@");
        StringBuilder builder=new StringBuilder(emailContent);
        if(index!=-1){
            String front=emailContent.substring(0,index);
            if(front.length()>3){
                builder.replace(index-3,index,"***");
            }else{
                builder.replace(0,index,"***");
            }
            mTextViewTips.setText("请在24小时以内登录邮箱\n"+builder.toString()+"激活并重置密码");
        }
    }
}
