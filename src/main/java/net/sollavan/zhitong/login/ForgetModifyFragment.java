/*
 * Second step of password recovery: shows the account and mobile passed in, lets the user request
 * an SMS code and submit it, then hands the recovery token to the host for the new-password step.
 * newInstance stores the three values as arguments and onCreate reads them back. initData gives
 * the token and mobile to a ModifyPresenter. The send and submit clicks go to that presenter. The
 * ForgetContract.ModifyView methods here give it the entered code, the loading dialog, the resend
 * countdown and the step forward through nextToForgetPwd.
 */
package net.sollavan.zhitong.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.login.contract.ForgetContract;
import net.sollavan.zhitong.login.presenter.ModifyPresenter;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.LoadingDialog;

public class ForgetModifyFragment extends BaseFragment
        implements View.OnClickListener
        , ForgetContract.ModifyView, TextWatcher {

    /**
     * Argument keys: newInstance writes with these same strings and onCreate reads with them, so
     * they must stay in step.
     */
    private static final String BUNDLE_KEY_FIND_TOKEN = "BUNDLE_KEY_FIND_TOKEN";
    private static final String BUNDLE_KEY_FIND_MOBILE = "BUNDLE_KEY_FIND_MOBILE";
    private static final String BUNDLE_KEY_FIND_ACCOUNT = "BUNDLE_KEY_FIND_ACCOUNT";
    private String findUserToken;
    private String findUserMobile;
    private String findUserAccount;
    /**
     * Host callback taken from the attached context; null until onAttach runs.
     */
    private StepToPwd nextAction;
    private EditText mEditTextSmsCode;
    private Button mButtonSendSms;
    private Button mButtonSubmit;
    private TextView mTextViewAccount;
    private TextView mTextViewMobile;

    private ForgetContract.ModifyPresenter mPresenter;

    /**
     * Created lazily on the first showCountTime and reused for later resends; cancelled in
     * onDetach.
     */
    private CountDownTimer mCountDownTimer;

    private LoadingDialog mLoadingDialog;

    /**
     * Packs the three values into arguments so they survive the fragment being recreated; any of
     * them may be null, and onCreate then reads null as well.
     */
    public static ForgetModifyFragment newInstance(String token, String mobile, String account) {
        ForgetModifyFragment fragment = new ForgetModifyFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_FIND_TOKEN, token);
        args.putString(BUNDLE_KEY_FIND_MOBILE, mobile);
        args.putString(BUNDLE_KEY_FIND_ACCOUNT, account);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forget_modify;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement StepToPwd;
        // ForgetPwdActivity does.
        nextAction = (StepToPwd) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Same cast for the Activity overload, so nextAction is set whichever overload is invoked.
        nextAction = (StepToPwd) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            findUserToken = bundle.getString(BUNDLE_KEY_FIND_TOKEN);
            findUserMobile = bundle.getString(BUNDLE_KEY_FIND_MOBILE);
            findUserAccount = bundle.getString(BUNDLE_KEY_FIND_ACCOUNT);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is not kept here; mPresenter is only assigned through setPresenter, so the
        // click handlers depend on that call having been made.
        new ModifyPresenter(this, findUserToken, findUserMobile);
    }

    @Override
    public void initView() {
        mEditTextSmsCode = (EditText) contentView.findViewById(R.id.forget_modify_smsCode);
        mButtonSendSms = (Button) contentView.findViewById(R.id.forget_modify_get_smsCode);
        mButtonSubmit = (Button) contentView.findViewById(R.id.forget_modify_submit);
        mTextViewAccount = (TextView) contentView.findViewById(R.id.forget_modify_account);
        mTextViewMobile = (TextView) contentView.findViewById(R.id.forget_modify_mobile);

        // With the watcher registered, each edit re-evaluates in onTextChanged below whether
        // submit is enabled.
        mEditTextSmsCode.addTextChangedListener(this);
        mButtonSubmit.setOnClickListener(this);
        mButtonSendSms.setOnClickListener(this);
        // An empty or null value leaves the label blank.
        mTextViewMobile.setText(TextUtils.isEmpty(findUserMobile) ? "" : findUserMobile);
        mTextViewAccount.setText(TextUtils.isEmpty(findUserAccount) ? "" : findUserAccount);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_modify_get_smsCode:
                mPresenter.sendForgetSmsCode();
                break;
            case R.id.forget_modify_submit:
                mPresenter.modifyForgetPwd();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(ForgetContract.ModifyPresenter presenter) {
        this.mPresenter=presenter;
    }

    @Override
    public void showToastTips(CharSequence content) {
        // Empty or null messages are dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(content)) {
            ToastUtil.showShort(content);
        }
    }

    @Override
    public void showCountTime() {
        if (mCountDownTimer==null) {
            // 60 s in total with 1 s ticks; onTick shows whole seconds left by integer division,
            // e.g. 59900 ms left shows 59s between the bracket strings.
            mCountDownTimer=new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The button stays disabled while ticks arrive, so a new code cannot be
                    // requested until onFinish enables it again.
                    mButtonSendSms.setEnabled(false);
                    mButtonSendSms.setText(getString(R.string.login_sms_tips_again)
                            +getString(R.string.label_bracket_left)
                            +(millisUntilFinished / 1000)
                            +"s"
                            +getString(R.string.label_bracket_right));
                }

                @Override
                public void onFinish() {
                    mButtonSendSms.setEnabled(true);
                    mButtonSendSms.setText(
                            getActivity()
                            .getResources()
                            .getString(R.string.login_sms_tips));
                }
            };
        }
        // Each call starts the full 60 s again on the same timer object.
        mCountDownTimer.start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling here keeps onTick and onFinish from touching the button and getActivity()
        // after the fragment has left its host.
        if (mCountDownTimer!=null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public String getSmsContent() {
        // Null before initView has bound the field; callers that use TextUtils.isEmpty treat that
        // the same as an empty code.
        return mEditTextSmsCode!=null ? (mEditTextSmsCode.getEditableText().toString()): null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Submit is enabled as soon as the code field holds at least one character; whitespace
        // counts.
        mButtonSubmit.setEnabled(!TextUtils.isEmpty(getSmsContent()));
    }

    @Override
    public void showLoadDialog() {
        // Built on first use and reused; the isShowing check keeps repeated calls from showing it
        // twice.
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
    public void nextToForgetPwd() {
        // Skipped when no host has been attached; the host receives only the token, not the mobile
        // or account.
        if (nextAction!=null) {
            nextAction.stepToPwd(findUserToken);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Implemented by the host activity to move on to the password-reset step with the token.
     */
    interface StepToPwd {
        void stepToPwd(String token);
    }

}
