/*
 * Runs a shorter change-password form with only an old and a new password, and both are always
 * required. It reuses the same layout but binds only those two fields and the submit button, so it
 * has no repeat field and no masking toggle. On submit it validates the input and calls the
 * presenter, and after a successful change it returns to login just as ModifyPwdActivity does.
 */
package net.sollavan.zhitong.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.login.LoginActivity;
import net.sollavan.zhitong.me.contract.ModifyPwdContract;
import net.sollavan.zhitong.me.presenter.ModifyPwdPresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.RegexUtils;

public class ModifyPwdComActivity extends BaseActivity implements TextWatcher, ModifyPwdContract.View, View.OnClickListener {
    private EditText mEditTextOld;
    private EditText mEditTextNew;
    private Button mButtonSubmit;
    private ModifyPwdContract.Presenter modifyPresenter;

    @Override
    public void setPresenter(ModifyPwdContract.Presenter presenter) {
        this.modifyPresenter = presenter;
    }

    @Override
    public String getOldPwdContent() {
        return mEditTextOld.getEditableText().toString().trim();
    }

    @Override
    public String getNewPwdContent() {
        return mEditTextNew.getEditableText().toString().trim();
    }


    @Override
    public int getLayoutId() {
        // Views in this layout that initView does not bind, such as the repeat field and the eye
        // buttons, get no listeners here.
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initData(Bundle bundle) {
        TextView headTitle = findViewById(R.id.head_title_content);
        ImageButton headTitleBack = findViewById(R.id.head_title_back);
        headTitle.setText("修改密码");
        headTitleBack.setOnClickListener(this);
        // modifyPresenter is assigned only through setPresenter. Submitting depends on that call
        // having happened.
        new ModifyPwdPresenter(this);
    }

    @Override
    public void initView() {
        mEditTextOld = findViewById(R.id.modify_pwd_old);
        mEditTextNew = findViewById(R.id.modify_pwd_new);
        mButtonSubmit = findViewById(R.id.modify_pwd_submit);
        mButtonSubmit.setOnClickListener(this);
        mEditTextOld.addTextChangedListener(this);
        mEditTextNew.addTextChangedListener(this);
    }

    /**
     * The call is accepted but ignored, so the old-password field keeps its layout visibility and
     * is always validated.
     */
    @Override
    public void toggleIsShowOldPwd(boolean isShow) {

    }

    /**
     * Runs the checks in order and stops at the first failure with a toast. The minimum length is
     * 8: "abc1234", at 7 characters, is rejected, while "abc12345" passes if it has no inner space
     * and is at most 20 characters. There is no repeat-password comparison.
     */
    private boolean verifyPwdContent() {
        if (TextUtils.isEmpty(getOldPwdContent())) {
            showToastTips("请输入当前密码");
        } else if (TextUtils.isEmpty(getNewPwdContent())) {
            showToastTips("请输入新密码");
        } else if (RegexUtils.isContainSpace(getNewPwdContent())) {
            showToastTips("密码不能含有空格!");
        } else if (getNewPwdContent().length() < 8) {
            showToastTips("密码不能少于8位数!");
        } else if (getNewPwdContent().length() > 20) {
            showToastTips("密码不能超过20位数!");
        } else return true;
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The values are trimmed, so "   " in either field keeps the button disabled.
        mButtonSubmit.setEnabled(!(TextUtils.isEmpty(getOldPwdContent()) || TextUtils.isEmpty(getNewPwdContent())));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_pwd_submit:
                if (verifyPwdContent()) {
                    modifyPresenter.submitModifyPwd();
                }
                break;
            case R.id.head_title_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void nextToLoginPage() {
        showToastTips("修改密码成功，请重新登录");
        // Clears the stored token before the login screen is started with
        // FLAG_ACTIVITY_CLEAR_TASK.
        AppUtils.cleanUserToken();
        ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(), LoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
