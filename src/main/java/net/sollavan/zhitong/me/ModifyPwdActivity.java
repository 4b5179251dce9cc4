/*
 * Runs the change-password screen with fields for the old password, the new password and a repeat
 * of the new password. Each field's eye button switches it between masked and plain text. The
 * submit button is enabled only while the required fields hold non-blank text. On submit,
 * verifyPwdContent checks the input and then calls the presenter, which reads the values back
 * through the contract getters. toggleIsShowOldPwd sets whether the old-password field is shown,
 * and that flag also controls the button rule and the validation. After a successful change,
 * nextToLoginPage clears the stored token and opens the login screen.
 */
package net.sollavan.zhitong.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class ModifyPwdActivity extends BaseActivity implements TextWatcher, ModifyPwdContract.View, View.OnClickListener {
    private FrameLayout mEditTextOldLayout;
    private EditText mEditTextOld;
    private ImageButton mEditTextOldMode;
    private EditText mEditTextNew;
    private ImageButton mEditTextNewMode;
    private EditText mEditTextNew1;
    private ImageButton mEditTextNew1Mode;
    private Button mButtonSubmit;

    private ModifyPwdContract.Presenter modifyPresenter;

    /**
     * Stays false until toggleIsShowOldPwd(true) is called. While it is false, the old password is
     * not required, either for enabling the button or in verifyPwdContent.
     */
    private boolean isShowOldPwd;

    @Override
    public void setPresenter(ModifyPwdContract.Presenter presenter) {
        this.modifyPresenter = presenter;
    }

    @Override
    public String getOldPwdContent() {
        // The text is trimmed, so whitespace-only input counts as empty. Leading and trailing
        // spaces never reach the space check; only inner ones can.
        return mEditTextOld.getEditableText().toString().trim();
    }

    @Override
    public String getNewPwdContent() {
        return mEditTextNew.getEditableText().toString().trim();
    }

    /**
     * Holds the repeated new password. It is not part of the view contract and is read only by
     * verifyPwdContent.
     */
    private String getNewPwdContent1() {
        return mEditTextNew1.getEditableText().toString().trim();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initData(Bundle bundle) {
        TextView headTitle = findViewById(R.id.head_title_content);
        ImageButton headTitleBack = findViewById(R.id.head_title_back);
        headTitle.setText("修改密码");
        headTitleBack.setOnClickListener(this);
        // The presenter instance is not kept here. modifyPresenter is assigned only in
        // setPresenter, and the submit click depends on it being set.
        new ModifyPwdPresenter(this);
    }

    @Override
    public void initView() {
        mEditTextOldLayout = findViewById(R.id.modify_pwd_old_layout);
        mEditTextOld = findViewById(R.id.modify_pwd_old);
        mEditTextOldMode = findViewById(R.id.modify_pwd_old_mode);
        mEditTextNew = findViewById(R.id.modify_pwd_new);
        mEditTextNewMode = findViewById(R.id.modify_pwd_new_mode);
        mEditTextNew1 = findViewById(R.id.modify_pwd_new1);
        mEditTextNew1Mode = findViewById(R.id.modify_pwd_new1_mode);
        mButtonSubmit = findViewById(R.id.modify_pwd_submit);
        mEditTextOldMode.setOnClickListener(this);
        mEditTextNewMode.setOnClickListener(this);
        mEditTextNew1Mode.setOnClickListener(this);
        mButtonSubmit.setOnClickListener(this);
        // Only the old and new fields are watched, so typing in the repeat field does not
        // re-evaluate the submit button.
        mEditTextOld.addTextChangedListener(this);
        mEditTextNew.addTextChangedListener(this);
    }

    @Override
    public void toggleIsShowOldPwd(boolean isShow) {
        // The flag is stored before the views change, so later text callbacks and validation use
        // the new mode. Focus moves to whichever field is now the first visible one.
        isShowOldPwd = isShow;
        if (isShow) {
            mEditTextOldLayout.setVisibility(View.VISIBLE);
            mEditTextOld.setVisibility(View.VISIBLE);
            mEditTextOld.requestFocus();
        } else {
            mEditTextOldLayout.setVisibility(View.GONE);
            mEditTextOld.setVisibility(View.GONE);
            mEditTextNew.requestFocus();
        }
    }

    /**
     * Runs the checks in order, shows a toast for the first one that fails and returns false.
     * Example: "abc 1234" fails the space check, "abc12" fails because it is 5 characters, fewer
     * than 6, and 21 characters fails the limit of 20. "abc123" repeated as "abc124" fails the
     * match check.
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
        if (isShowOldPwd) {
            // When the old field is shown, both the old and new passwords must be non-blank. When
            // it is hidden, only the new password must be.
            mButtonSubmit.setEnabled(!(TextUtils.isEmpty(getOldPwdContent()) || TextUtils.isEmpty(getNewPwdContent())));
        } else {
            mButtonSubmit.setEnabled(!TextUtils.isEmpty(getNewPwdContent()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_pwd_old_mode://原始密码
                // If the field is currently masked, it switches to plain text with the visible
                // icon; otherwise it is masked again. The same pattern repeats for the other two
                // fields.
                if (mEditTextOld.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    mEditTextOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEditTextOldMode.setImageDrawable(this.getResources().getDrawable(R.mipmap.icon_per_pwd_visiable));
                } else {
                    mEditTextOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEditTextOldMode.setImageDrawable(this.getResources().getDrawable(R.mipmap.icon_per_pwd_invisiable));
                }
                // Moves the cursor back to the end of the text after the display mode changes.
                mEditTextOld.setSelection(mEditTextOld.getEditableText().toString().length());
                break;
            case R.id.modify_pwd_new_mode://新密码
                if (mEditTextNew.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    mEditTextNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEditTextNewMode.setImageDrawable(this.getResources().getDrawable(R.mipmap.icon_per_pwd_visiable));
                } else {
                    mEditTextNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEditTextNewMode.setImageDrawable(this.getResources().getDrawable(R.mipmap.icon_per_pwd_invisiable));
                }
                mEditTextNew.setSelection(mEditTextNew.getEditableText().toString().length());
                break;
            case R.id.modify_pwd_new1_mode://重复新密码
                if (mEditTextNew1.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    mEditTextNew1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEditTextNew1Mode.setImageDrawable(this.getResources().getDrawable(R.mipmap.icon_per_pwd_visiable));
                } else {
                    mEditTextNew1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEditTextNew1Mode.setImageDrawable(this.getResources().getDrawable(R.mipmap.icon_per_pwd_invisiable));
                }
                mEditTextNew1.setSelection(mEditTextNew1.getEditableText().toString().length());
                break;
            case R.id.modify_pwd_submit://提交修改
                if (verifyPwdContent()) {
                    // submitModifyPwd takes no arguments, because the presenter pulls the
                    // passwords through getOldPwdContent and getNewPwdContent.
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
        // The token is cleared before the login screen is started. The application context and
        // FLAG_ACTIVITY_CLEAR_TASK are passed to the helper that launches it.
        AppUtils.cleanUserToken();
        ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(), LoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
