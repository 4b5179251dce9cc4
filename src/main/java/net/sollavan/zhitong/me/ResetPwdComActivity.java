/*
 * Changes the password in two steps on one screen, switched by isVerifyPassed. In step one the
 * user types the current password into mEtPwd, and submit sends it to verifyOriginalPwd. When
 * verifyPwdSucceed runs, it saves that value as oldPwd, clears the field, relabels it for the new
 * password and shows the confirm field. In step two submit first checks the new password locally
 * with verifyPwdContent, then calls resetPwd with the old password, the new one and its
 * confirmation. resetPwdSucceed shows a dialog whose action closes the screen.
 */
package net.sollavan.zhitong.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.me.contract.ResetPwdComContract;
import net.sollavan.zhitong.me.presenter.ResetPwdComPresenter;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.widget.dialog.TipsResultDialog;

public class ResetPwdComActivity extends BaseActivity implements TextWatcher, ResetPwdComContract.View, View.OnClickListener {
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.et_pwd_confirm)
    EditText mEtPwdConfirm;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    private String oldPwd;
    private ResetPwdComContract.Presenter mPresenter;
    /**
     * False during step one and true after verification; nothing here sets it back to false.
     */
    private boolean isVerifyPassed;

    @Override
    public void initData(Bundle savedInstanceState) {
        new ResetPwdComPresenter(this);
    }

    @Override
    public void setPresenter(ResetPwdComContract.Presenter presenter) {
        mPresenter=presenter;

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd_com;
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("修改密码");
        mEtPwd.addTextChangedListener(this);
        mEtPwdConfirm.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // One watcher serves both fields, so s is ignored and both fields are read again. In step
        // two both must be non-empty; in step one only mEtPwd counts.
        if(isVerifyPassed){
            mBtnSubmit.setEnabled(!(TextUtils.isEmpty(mEtPwd.getEditableText().toString())||TextUtils.isEmpty(mEtPwdConfirm.getEditableText().toString())));
        }else {
            mBtnSubmit.setEnabled(!TextUtils.isEmpty(mEtPwd.getEditableText().toString()));
        }
    }

    @OnClick({R.id.head_title_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                // In step two nothing is sent if the local check fails; verifyPwdContent has
                // already shown a toast saying why.
                if (isVerifyPassed){
                    if(verifyPwdContent()){
                    mPresenter.resetPwd(oldPwd,mEtPwd.getEditableText().toString(),mEtPwdConfirm.getEditableText().toString());}
                }else {
                    mPresenter.verifyOriginalPwd(mEtPwd.getEditableText().toString());
                }
                break;
        }
    }

    /**
     * The checks run in order and only the first failure is reported. For example, "ab cd" fails
     * the space check before the length check. Lengths 8 to 20 inclusive pass. The last rule is
     * tested on pwdConfirm, which by then equals pwd.
     */
    private boolean verifyPwdContent(){
        String pwd = mEtPwd.getEditableText().toString();
        String pwdConfirm = mEtPwdConfirm.getEditableText().toString();
        if(!pwd.equals(pwdConfirm)){
            showToastTips("两次密码不一样!");
        }else if(RegexUtils.isContainSpace(pwd)){
            showToastTips("密码不能含有空格!");
        }else if(pwd.length() < 8){
            showToastTips("密码不能少于8位数!");
        }else if(pwd.length() > 20){
            showToastTips("密码不能超过20位数!");
        }else if (!RegexUtils.isNewPwdMatch(pwdConfirm)) {
            showToastTips("密码必须由数字、英文、符号中的任意两种组成");
        }else {return true;}
        return false;
    }

    @Override
    public void verifyPwdSucceed() {
        isVerifyPassed=true;
        // oldPwd must be read before the field is cleared below, or an empty string would be sent
        // as the old password.
        oldPwd=mEtPwd.getEditableText().toString();
        // The field is about to be emptied, and the setText("") that follows also runs
        // afterTextChanged with isVerifyPassed true, which keeps the button disabled.
        mBtnSubmit.setEnabled(false);
        mBtnSubmit.setText(getResources().getString(R.string.confirm));
        mEtPwd.setText("");
        mEtPwd.setHint(getResources().getString(R.string.forget_hint_pwd));
        mEtPwdConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetPwdSucceed() {
    // The dialog's action calls finish(), so the screen closes only after the user taps it.
    final TipsResultDialog dialog=TipsResultDialog.newInstance("密码修改成功","返回设置");
        dialog.setOnActionClickListener(new TipsResultDialog.ActionClickListener() {
        @Override
        public void onActionClick() {
            finish();
        }
    });
        dialog.show(getSupportFragmentManager(),"tipsResult");
    }
}
