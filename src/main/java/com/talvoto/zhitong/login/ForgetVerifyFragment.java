/*
 * Runs the first step of password recovery: the user confirms an account name and solves an image
 * captcha, and on success the host activity is told to open the modify step. A submit click asks
 * the presenter for a captcha image, and the image comes back through showVerifyImageDialog. That
 * dialog's confirm button stores the typed code in captcha and then calls verifyUserToNext. The
 * presenter can read both values back through getAccountContent and getCaptchaContent.
 * nextToForgetPwd hands the presenter's token, mobile and account to the host through
 * StepToModify. Callbacks that touch views are posted to mActivity's UI thread first.
 */
package com.talvoto.zhitong.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseFragment;
import com.talvoto.zhitong.login.contract.ForgetContract;
import com.talvoto.zhitong.login.presenter.VerifyPresenter;
import com.talvoto.zhitong.util.ToastUtil;
import com.talvoto.zhitong.widget.dialog.LoadingDialog;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;

/**
 * <pre>
 *     description : 忘记密码页面
 * </pre>
 */
public class ForgetVerifyFragment extends BaseFragment
        implements View.OnClickListener, ForgetContract.VerifyView, TextWatcher {

    /**
     * Argument key written by newInstance and read in onCreate; both must use the same string or
     * the prefilled account is lost.
     */
    private static final String BUNDLE_KEY_VERIFY_USER_NAME = "BUNDLE_KEY_VERIFY_USER_NAME";

    private Button mSubmitNext;
    private EditText mEditTextAccount;
    /**
     * Created on the first showLoadDialog call and then reused, so repeated calls never stack two
     * loading dialogs.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Set in initView; the runOnUiThread callbacks below use it, so they only work after initView
     * has run.
     */
    private Activity mActivity;
    /**
     * Points at the image inside the open captcha dialog and is set back to null whenever that
     * dialog closes, so setVerifyImage does nothing while no dialog is showing.
     */
    private ImageView mVerifyImage;

    /**
     * Filled only through setPresenter and null until then; the submit click and every dialog
     * callback call into it.
     */
    private ForgetContract.VerifyPresenter mVerifyPresenter;
    /**
     * 账号
     */
    private String accountName;

    /**
     * 验证码
     */
    private String captcha;

    /**
     * The host activity must implement this; it receives the recovery token, mobile number and
     * account name needed by the modify step.
     */
    interface StepToModify {
        void stepToModify(String forgetToken, String mobile, String loginName);
    }


    private StepToModify nextAction;

    /**
     * Puts the account name into the arguments so it comes back in onCreate after the fragment is
     * re-created; a null name just leaves the field blank.
     */
    public static ForgetVerifyFragment newInstance(String accountName) {

        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_VERIFY_USER_NAME, accountName);
        ForgetVerifyFragment fragment = new ForgetVerifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement StepToModify.
        nextAction = (StepToModify) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The Activity overload makes the same cast, so nextAction is set whichever attach
        // callback the system invokes.
        nextAction = (StepToModify) activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forget_verification;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Null when no name was passed; initView then leaves the account field empty.
            accountName = bundle.getString(BUNDLE_KEY_VERIFY_USER_NAME);
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter reference is not kept here; mVerifyPresenter is only filled once
        // setPresenter is called.
        new VerifyPresenter(this);
    }


    @Override
    public void initView() {
        mSubmitNext = (Button) contentView.findViewById(R.id.forget_verify_submit);
        mEditTextAccount = (EditText) contentView.findViewById(R.id.forget_verify_account);
        mActivity = getActivity();

        // The listener is added before the prefill below, so setText fires onTextChanged and the
        // submit button's enabled state already matches the prefilled name.
        mEditTextAccount.addTextChangedListener(this);
        mSubmitNext.setOnClickListener(this);
        if (!TextUtils.isEmpty(accountName)) {
            mEditTextAccount.setText(accountName);
            // Puts the cursor after the last character, e.g. after position 5 for a five-letter
            // name.
            mEditTextAccount.setSelection(accountName.length());
        }
    }


    @Override
    public void setPresenter(ForgetContract.VerifyPresenter presenter) {
        mVerifyPresenter = presenter;
    }

    @Override
    public void showToastTips(CharSequence message) {
        // Null or empty messages are skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        }
    }

    @Override
    public void nextToForgetPwd() {

        // If no host was attached, nextAction is null and the step is skipped.
        if (nextAction != null) {
            nextAction.stepToModify(mVerifyPresenter.getFindToken(),
                    mVerifyPresenter.getFindMobile(), mVerifyPresenter.getFindAccount());
        }
    }

    @Override
    public String getAccountContent() {
        // Returns null before initView; otherwise the text is trimmed, so "  bob " becomes "bob".
        return mEditTextAccount != null ? mEditTextAccount.getEditableText().toString().trim() : null;
    }

    @Override
    public String getCaptchaContent() {
        // Holds the last code confirmed in the captcha dialog; null until the user confirms one
        // that is not empty.
        return captcha;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only input trims to empty, so the button stays disabled.
        mSubmitNext.setEnabled(!TextUtils.isEmpty(getAccountContent()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void showLoadDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        // Avoids calling show again on a dialog that is already visible.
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
    public void showVerifyImageDialog(final Bitmap bitmap) {
        // Posting through runOnUiThread lets the presenter call this from any thread while all
        // view work below runs on the main thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes the loading dialog first so it does not sit over the captcha dialog.
                dismissLoadDialog();
                View inflate = LayoutInflater.from(mActivity).inflate(R.layout.layout_verify_image, null);
                final EditText mInPut = (EditText) inflate.findViewById(R.id.verify_dialog_input);
                mVerifyImage = (ImageView) inflate.findViewById(R.id.verify_dialog_image);
                mVerifyImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the image asks the presenter for another captcha.
                        mVerifyPresenter.getVerifyImage(true);
                    }
                });
                // Must come after mVerifyImage is assigned, because setVerifyImage does nothing
                // while that field is null.
                setVerifyImage(bitmap);
                new SimpleDialog.Builder(mActivity)
                        .title("请输入图片验证码")
                        .customView(inflate)
                        .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mInPut != null) {
                                    String inputStr = mInPut.getEditableText().toString().trim();
                                    // On empty input only a toast is shown; dismiss is not called
                                    // in that branch.
                                    if (!TextUtils.isEmpty(inputStr)) {
                                        // Cleared before dismissing so an image arriving later
                                        // cannot be drawn into the closed dialog.
                                        mVerifyImage = null;
                                        dialog.dismiss();
                                        // Stored before verifyUserToNext so getCaptchaContent
                                        // already returns the new code when the presenter asks for
                                        // it.
                                        captcha = inputStr;
                                        mVerifyPresenter.verifyUserToNext();
                                    } else {
                                        showToastTips("请输入图片验证码");
                                    }
                                } else {
                                    mVerifyImage = null;
                                    dialog.dismiss();
                                }
                            }
                        })
                        .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mVerifyImage = null;
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void setVerifyImage(Bitmap bitmap) {
        // Does nothing when no captcha dialog is open.
        if (mVerifyImage != null) {
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            mVerifyImage.setImageDrawable(drawable);
        }
    }

    @Override
    public void showVerifyImageDialogError() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On an image error the loading dialog is closed and no captcha dialog is shown.
                dismissLoadDialog();
            }
        });
    }

    @Override
    public void showVerifyImageTips(final String tips) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastTips(tips);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_verify_submit:
                // The flow starts here: submit asks for a captcha image instead of verifying
                // straight away.
                mVerifyPresenter.getVerifyImage();
                break;
        }

    }
}
