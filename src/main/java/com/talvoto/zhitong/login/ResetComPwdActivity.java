/*
 * Screen where the user sets a new password with a reset token. newBundle puts the token into a
 * Bundle, handleIntent reads it back, and initData creates a ResetComPwdPresenter with it.
 * mPresenter is assigned only when setPresenter is called, and that call also binds the presenter.
 * Editing either password field turns the submit button on or off. A submit click runs the local
 * checks in verifyPwdContent and passes to mPresenter.resetComPassword only if they succeed.
 * setAccount and resetComPasswordSuccess are the contract callbacks that update the screen.
 */
package com.talvoto.zhitong.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.login.contract.ResetComPwdContract;
import com.talvoto.zhitong.login.presenter.ResetComPwdPresenter;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.AppUtils;
import com.talvoto.zhitong.util.RegexUtils;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;

import org.apache.commons.lang3.StringUtils;

/**
 * 企业邮箱找回密码
 */
public class ResetComPwdActivity extends BaseActivity implements ResetComPwdContract.View {
    /**
     * newBundle and handleIntent must use this same key, or the token reads back as null.
     */
    private static final String BUNDLE_KEY_TOKEN = "BUNDLE_KEY_TOKEN";
    @BindView(R.id.forget_verify_account)
    TextView mTvAccount;
    @BindView(R.id.reset_pwd)
    EditText mEditTextResetPwd;
    @BindView(R.id.reset_pwd_error)
    TextView mTvResetPwdError;
    @BindView(R.id.reset_pwd_confirm)
    EditText mEditTextResetPwdConfirm;
    @BindView(R.id.reset_pwd_confirm_error)
    TextView mTvResetPwd1Error;
    @BindView(R.id.forget_verify_submit)
    Button mButtonSubmit;

    private String resetToken;

    private ResetComPwdContract.Presenter mPresenter;

    public static Bundle newBundle(String resetToken) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_TOKEN, resetToken);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        // If the bundle is null, resetToken stays null and the presenter is given null.
        if (bundle != null) {
            resetToken = bundle.getString(BUNDLE_KEY_TOKEN);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_com_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not kept here; mPresenter is set only through setPresenter.
        new ResetComPwdPresenter(this, resetToken);
    }

    @Override
    public void initView() {
    }

    @Override
    public void setPresenter(ResetComPwdContract.Presenter presenter) {
        mPresenter = presenter;
        // bindPresenter runs as soon as the presenter is assigned.
        mPresenter.bindPresenter();
    }

    @Override
    public void setAccount() {
        // Reads the user name from the presenter's verify result, so it must be called only after
        // that result exists.
        mTvAccount.setText(mPresenter.getVerifyComResetTokenResult().getUserName());
    }

    @Override
    public String resetPwd() {
        return mEditTextResetPwd.getEditableText().toString();
    }

    @Override
    public String resetPwdConfirm() {
        return mEditTextResetPwdConfirm.getEditableText().toString();
    }

    @OnTextChanged({R.id.reset_pwd, R.id.reset_pwd_confirm})
    public void onTextChanged() {
        // For example, "abc" with an empty confirm field leaves the button off; two non-empty but
        // different values turn it on, because mismatches are caught at submit.
        mButtonSubmit.setEnabled(StringUtils.isNotEmpty(resetPwd()) && StringUtils.isNotEmpty(resetPwdConfirm()));
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, so at most one error is
     * shown; it returns true only when every check passes.
     */
    private boolean verifyPwdContent() {
        final String resetPwd = resetPwd();
        final String resetPwd1 = resetPwdConfirm();

        // Both error views are hidden first so a message from an earlier attempt does not stay
        // visible.
        mTvResetPwd1Error.setVisibility(View.GONE);
        mTvResetPwdError.setVisibility(View.GONE);
        // The mismatch error is shown under the confirm field; every later check reports under the
        // first field and tests only resetPwd.
        if (!resetPwd.equals(resetPwd1)) {
            setResetPwd1Error("两次密码不一样!");
        } else if (RegexUtils.isContainSpace(resetPwd)) {
            setResetPwdError("密码不能含有空格!");
        } else if (resetPwd.length() < 8) {
            setResetPwdError("密码不能少于8位数!");
        } else if (resetPwd.length() > 20) {
            setResetPwdError("密码不能超过20位数!");
        } else if (!RegexUtils.isNewPwdMatch(resetPwd)) {
            setResetPwdError("密码必须由数字、英文、符号中的任意两种组成");
        } else {
            return true;
        }
        return false;
    }

    private void setResetPwd1Error(String error) {
        mTvResetPwd1Error.setText(error);
        mTvResetPwd1Error.setVisibility(View.VISIBLE);
    }

    private void setResetPwdError(String error) {
        mTvResetPwdError.setText(error);
        mTvResetPwdError.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.forget_pwd_email_back, R.id.forget_verify_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_pwd_email_back:
                onBackPressed();
                break;
            case R.id.forget_verify_submit:
                // The presenter is called only after all local checks pass.
                if (verifyPwdContent()) {
                    mPresenter.resetComPassword();
                }
                break;
        }
    }

    @Override
    public void resetComPasswordSuccess() {
        // The dialog cannot be closed by touching outside it, so the positive button is the way
        // forward.
        new SimpleDialog.Builder(ResetComPwdActivity.this)
                .title("温馨提示").content("密码重设成功").contentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setCanceledOnTouchOutside(false)
                .withPositiveContent("马上登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Starts ComLoginActivity from the application context and asks for
                        // FLAG_ACTIVITY_CLEAR_TASK so the login screen replaces the current task.
                        ActivityUtil.startActivityByFlagNoAnimation(
                                AppUtils.getApp(), ComLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                }).show();
    }
}
