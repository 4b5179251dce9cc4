/*
 * Changes the user's password. initData sets up the header and creates the presenter, which stores
 * itself through setPresenter. The presenter's call to toggleIsShowOldPwd decides whether the
 * current-password field is shown and required. Text watchers on the old and new fields enable the
 * submit button, and a click runs the local checks before the presenter submits. On success,
 * nextToLoginPage clears the token and starts the login screen in a cleared task.
 */
package com.talvoto.zhitong.me;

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

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.login.LoginActivity;
import com.talvoto.zhitong.me.contract.ModifyPwdContract;
import com.talvoto.zhitong.me.presenter.ModifyPwdPresenter;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.AppUtils;
import com.talvoto.zhitong.util.RegexUtils;

public class ModifyPwdActivity extends BaseActivity implements TextWatcher, ModifyPwdContract.View, View.OnClickListener {
    private EditText mEditTextOld;
    private EditText mEditTextNew;
    private EditText mEditTextNew1;
    private Button mButtonSubmit;
    private ModifyPwdContract.Presenter modifyPresenter;
    /**
     * Set only by toggleIsShowOldPwd; it decides whether the old password takes part in enabling
     * and checking.
     */
    private boolean isShowOldPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void setPresenter(ModifyPwdContract.Presenter presenter) {
        modifyPresenter = presenter;
    }

    @Override
    public String getOldPwdContent() {
        // Trimmed, so input made only of whitespace counts as empty.
        return mEditTextOld.getEditableText().toString().trim();
    }

    @Override
    public String getNewPwdContent() {
        return mEditTextNew.getEditableText().toString().trim();
    }

    private String getNewPwdContent1() {
        return mEditTextNew1.getEditableText().toString().trim();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TextView mTextViewTitle = findViewById(R.id.head_title_content);
        ImageButton mImageButtonBack = findViewById(R.id.head_title_back);

        mTextViewTitle.setText("修改密码");
        mImageButtonBack.setOnClickListener(this);
        new ModifyPwdPresenter(this);
    }

    @Override
    public void initView() {
        mEditTextOld = findViewById(R.id.modify_pwd_old);
        mEditTextNew = findViewById(R.id.modify_pwd_new);
        mEditTextNew1 = findViewById(R.id.modify_pwd_new1);
        mButtonSubmit = findViewById(R.id.modify_pwd_submit);
        mButtonSubmit.setOnClickListener(this);
        mEditTextOld.addTextChangedListener(this);
        // The repeat field has no watcher, so it does not affect the button state; it is checked
        // only in verifyPwdContent.
        mEditTextNew.addTextChangedListener(this);
    }

    @Override
    public void toggleIsShowOldPwd(boolean isShow) {
        this.isShowOldPwd = isShow;
        if (isShow) {
            mEditTextOld.setVisibility(View.VISIBLE);
            mEditTextOld.requestFocus();
        } else {
            mEditTextOld.setVisibility(View.GONE);
            mEditTextNew.requestFocus();
        }
    }

    /**
     * Checks run in order and only the first failure shows a toast. The length is checked on the
     * trimmed value and must be 6 to 20 inclusive; for example, "abc12" fails as too short.
     */
    private boolean verifyPwdContent() {
        if (TextUtils.isEmpty(getOldPwdContent()) && isShowOldPwd) {
            showToastTips("请输入当前密码");
        } else if (TextUtils.isEmpty(getNewPwdContent())) {
            showToastTips("请输入新密码");
        } else if (RegexUtils.isContainSpace(getNewPwdContent())) {
            showToastTips("密码不能含有空格!");
        } else if (getNewPwdContent().length() < 6) {
            showToastTips("密码不能少于6位数!");
        } else if (getNewPwdContent().length() > 20) {
            showToastTips("密码不能超过20位数!");
        } else if (TextUtils.isEmpty(getNewPwdContent1())) {
            showToastTips("重复新密码不能为空!");
        } else if (!getNewPwdContent1().equals(getNewPwdContent())) {
            showToastTips("您两次输入的密码不一致!");
        } else {
            return true;
        }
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
        // Mirrors toggleIsShowOldPwd: the old password is required to enable submit only while its
        // field is shown.
        if (isShowOldPwd) {
            mButtonSubmit.setEnabled(!TextUtils.isEmpty(getOldPwdContent()) &&
                    !TextUtils.isEmpty(getNewPwdContent()));
        } else {
            mButtonSubmit.setEnabled(!TextUtils.isEmpty(getNewPwdContent()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.modify_pwd_submit:
                if (verifyPwdContent()) {
                    modifyPresenter.submitModifyPwd();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void nextToLoginPage() {
        showToastTips("修改密码成功，请重新登录");
        AppUtils.cleanUserToken();
        // FLAG_ACTIVITY_CLEAR_TASK removes the existing task, so the user cannot return to screens
        // that used the old token.
        ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(), LoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
