/*
 * Final step of password recovery: the user types a new password twice, and submit goes to a
 * PwdPresenter built with the recovery token from the fragment arguments. Views and handlers are
 * declared with ButterKnife annotations rather than looked up, so initView is empty. The PwdView
 * methods let the presenter read both passwords, validate them with verifyPwdContent, show or hide
 * the loading dialog and show toasts.
 */
package net.sollavan.zhitong.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.login.contract.ForgetContract;
import net.sollavan.zhitong.login.presenter.PwdPresenter;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.LoadingDialog;

public class ForgetPwdFragment extends BaseFragment
        implements ForgetContract.PwdView{

    private static final String BUNDLE_KEY_FIND_TOKEN = "BUNDLE_KEY_FIND_TOKEN";
    private String findUserToken;

    /**
     * These fields stay null until bound, and getPwdContent and getConfirmPwdContent return null
     * in that case.
     */
    @BindView(R.id.forget_modify_pwd)
    EditText mEditTextPwd;
    @BindView(R.id.forget_modify_pwd_mode)
    ImageView mImageButtonMode;
    @BindView(R.id.forget_modify_confirm_pwd)
    EditText mEditTextConfirmPwd;
    @BindView(R.id.forget_modify_confirm_pwd_mode)
    ImageView mImageConfirmPwdButtonMode;
    @BindView(R.id.forget_modify_submit)
    Button mButtonSubmit;

    private LoadingDialog mLoadingDialog;

    private ForgetContract.PwdPresenter mPresenter;

    public static ForgetPwdFragment newInstance(String token) {
        ForgetPwdFragment fragment = new ForgetPwdFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_FIND_TOKEN, token);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forget_pwd;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            findUserToken = bundle.getString(BUNDLE_KEY_FIND_TOKEN);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is not stored here; mPresenter is only set by setPresenter, which submit
        // clicks rely on.
        new PwdPresenter(this, findUserToken);
    }

    @Override
    public void setPresenter(ForgetContract.PwdPresenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public String getPwdContent() {
        return mEditTextPwd!=null?(mEditTextPwd.getEditableText().toString()):null;
    }

    @Override
    public String getConfirmPwdContent() {
        return mEditTextConfirmPwd!=null?(mEditTextConfirmPwd.getEditableText().toString()):null;
    }

    @OnClick({R.id.forget_modify_pwd_mode, R.id.forget_modify_confirm_pwd_mode,
            R.id.forget_modify_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_modify_pwd_mode:
                changePwdVisibilityMode(mEditTextPwd, mImageButtonMode);
                break;
            case R.id.forget_modify_confirm_pwd_mode:
                changePwdVisibilityMode(mEditTextConfirmPwd,mImageConfirmPwdButtonMode);
                break;
            case R.id.forget_modify_submit:
                mPresenter.resetPwd();
                break;
            default:
                break;
        }
    }

    /**
     * Decides the current state from the transformation method, flips between masked and plain
     * display, and swaps the eye icon to match, so each click toggles once.
     */
    private void changePwdVisibilityMode(EditText editText, ImageView pwdMode) {
        if (editText.getTransformationMethod()instanceof PasswordTransformationMethod) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdMode.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pwd_visiable));
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdMode.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pwd_invisiable));
        }
        // Puts the cursor back at the end of the text after the transformation changes.
        editText.setSelection(editText.getEditableText().toString().length());
    }

    /**
     * Both fields share this handler; submit is enabled only while both contain at least one
     * character.
     */
    @OnTextChanged({R.id.forget_modify_pwd,R.id.forget_modify_confirm_pwd})
    public void onTextChanged() {
        mButtonSubmit.setEnabled(!TextUtils.isEmpty(getPwdContent())
                        && !TextUtils.isEmpty(getConfirmPwdContent()));
    }

    @Override
    public boolean verifyPwdContent() {
        // Checks run in order and only the first failing rule is reported: spaces, length under 6,
        // length over 20, empty confirmation, then mismatch. For example 'abc 12' fails on the
        // space and 'abc12' (5 characters) fails on length. A 6 to 20 character password without
        // spaces passes only when the confirmation equals it exactly.
        if (RegexUtils.isContainSpace(getPwdContent())) {
            showToastTips("密码不能含有空格!");
        } else if (getPwdContent().length() < 6) {
            showToastTips("密码不能少于6位数!");
        } else if (getPwdContent().length() > 20) {
            showToastTips("密码不能超过20位数!");
        } else if (TextUtils.isEmpty(getConfirmPwdContent())) {
            showToastTips("重复新密码不能为空!");
        } else if (!getPwdContent().equals(getConfirmPwdContent())) {
            showToastTips("您两次输入的密码不一致!");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void showLoadDialog() {
        // Created on first use and reused; the isShowing check prevents a second show.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoadDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToastTips(CharSequence content) {
        // Empty or null text is ignored, so no blank toast appears.
        if (!TextUtils.isEmpty(content)) {
            ToastUtil.showShort(content);
        }
    }
}
