/*
 * Password-reset screen for an account identified by a reset token passed in its start Bundle. The
 * token goes into the presenter, which in turn drives setAccount to show the user name and
 * resetComPasswordSuccess when the reset is done. The user's two password entries are checked
 * locally in a fixed order before the presenter is asked to reset. Success shows a dialog that
 * leads back to the login screen.
 */
package net.sollavan.zhitong.login;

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

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.login.contract.ResetComPwdContract;
import net.sollavan.zhitong.login.presenter.ResetComPwdPresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import org.apache.commons.lang3.StringUtils;

public class ResetComPwdActivity extends BaseActivity implements ResetComPwdContract.View {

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
    private ResetComPwdContract.Presenter mPresenter;

    /**
     * Stays null if the activity is started without a Bundle, and is passed to the presenter as it
     * is.
     */
    private String resetToken;

    public static Bundle newBundle(String resetToken) {
        final Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_TOKEN, resetToken);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            resetToken = bundle.getString(BUNDLE_KEY_TOKEN);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter constructor is expected to call setPresenter, which in turn runs
        // bindPresenter immediately, before initView.
        new ResetComPwdPresenter(this, resetToken);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_com_pwd;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setPresenter(ResetComPwdContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    /**
     * Depends on the presenter already holding a verification result; if
     * getVerifyComResetTokenResult returns null, this throws NullPointerException.
     */
    @Override
    public void setAccount() {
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

    /**
     * Both fields share this handler, so editing either one re-evaluates both.
     */
    @OnTextChanged({R.id.reset_pwd, R.id.reset_pwd_confirm})
    public void onTextChanged() {
        mButtonSubmit.setEnabled(StringUtils.isNotEmpty(resetPwd()) && StringUtils.isNotEmpty(resetPwdConfirm()));
    }

    /**
     * Clears both error labels, then reports only the first failing rule in this order: mismatch,
     * spaces, fewer than 8, more than 20, then the character-mix regex. For example "abc1234"
     * typed twice passes the first two checks and stops at the length rule, since it has 7
     * characters; lengths 8 to 20 inclusive pass the bounds.
     */
    private boolean verifyPwdContent() {
        String pwd = resetPwd();
        String pwd1 = resetPwdConfirm();
        mTvResetPwd1Error.setVisibility(View.GONE);
        mTvResetPwdError.setVisibility(View.GONE);
        if (!pwd.equals(pwd1)) {
            // A mismatch is shown under the confirm field; every other error is shown under the
            // first field.
            setResetPwd1Error("两次密码不一样!");
        } else if (RegexUtils.isContainSpace(pwd)) {
            setResetPwdError("密码不能含有空格!");
        } else if (pwd.length() < 8) {
            setResetPwdError("密码不能少于8位数!");
        } else if (pwd.length() > 20) {
            setResetPwdError("密码不能超过20位数!");
        } else if (RegexUtils.isNewPwdMatch(pwd)) {
            return true;
        } else {
            setResetPwdError("密码必须由数字、英文、符号中的任意两种组成");
        }
        return false;
    }

    private void setResetPwd1Error(String tips) {
        mTvResetPwd1Error.setText(tips);
        mTvResetPwd1Error.setVisibility(View.VISIBLE);
    }

    private void setResetPwdError(String tips) {
        mTvResetPwdError.setText(tips);
        mTvResetPwdError.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.forget_pwd_email_back, R.id.forget_verify_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_pwd_email_back:
                onBackPressed();
                break;
            case R.id.forget_verify_submit:
                // The presenter is asked to reset only after all local checks pass.
                if (verifyPwdContent()) {
                    mPresenter.resetComPassword();
                }
                break;
        }
    }

    @Override
    public void resetComPasswordSuccess() {
        // Touching outside cannot close the dialog, so the user leaves through the positive
        // button.
        new SimpleDialog.Builder(this)
                .title("温馨提示")
                .content("密码重设成功")
                .contentGravity(Gravity.CENTER)
                .setCanceledOnTouchOutside(false)
                .withPositiveContent("马上登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Starts the login screen from the application context with
                        // FLAG_ACTIVITY_CLEAR_TASK.
                        ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(), ComLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                })
                .show();

    }
}
