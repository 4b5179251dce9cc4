/*
 * Runs the first step of password recovery, checking an account name with an image captcha before
 * the password can be changed. The account field can be prefilled from the fragment arguments, and
 * the submit button is enabled only while the trimmed field is non-empty. Pressing submit asks the
 * presenter for a captcha image, which is shown in a dialog. Confirming a non-empty code stores it
 * where the presenter can read it through getCaptchaContent, then asks the presenter to verify. On
 * success nextToForgetPwd passes the presenter's token, mobile and account to the host activity
 * through StepToModify.
 */
package net.sollavan.zhitong.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.login.contract.ForgetContract;
import net.sollavan.zhitong.login.presenter.VerifyPresenter;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.LoadingDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

/**
 * 忘记密码第一步 验证用户名
 */
public class ForgetVerifyFragment extends BaseFragment implements View.OnClickListener,
        ForgetContract.VerifyView, TextWatcher {

    /**
     * 忘记密码验证传递用户名key
     */
    private static final String BUNDLE_KEY_VERIFY_USER_NAME = "BUNDLE_KEY_VERIFY_USER_NAME";

    /**
     * Assigned only in setPresenter; clicks and dialog buttons call it without a null check, so it
     * must be set before the user can interact.
     */
    private ForgetContract.VerifyPresenter mVerifyPresenter;

    /**
     * 忘记密码验证用户名
     */
    private EditText mEditTextAccount;

    /**
     * 忘记密码验证下一步
     */
    private Button mSubmitNext;

    /**
     * 图片验证码
     */
    private ImageView mVerifyImage;

    /**
     * Cached in initView and used by the dialog and tip callbacks to post to the UI thread and
     * inflate views, so those callbacks need initView to have run.
     */
    private Activity mActivity;

    /**
     * Filled by casting the host in onAttach, so a host that does not implement StepToModify fails
     * there with a ClassCastException.
     */
    private StepToModify nextAction;

    /**
     * 传递过来的用户名
     */
    private String accountName;

    /**
     * 验证码
     */
    private String captcha;

    /**
     * Created lazily on first showLoadDialog and reused after that.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * A null or empty name is stored as is, and initView then leaves the account field blank.
     */
    public static ForgetVerifyFragment newInstance(String accountNam) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_VERIFY_USER_NAME, accountNam);
        ForgetVerifyFragment forgetVerifyFragment = new ForgetVerifyFragment();
        forgetVerifyFragment.setArguments(bundle);
        return forgetVerifyFragment;
    }

    /**
     * Both onAttach overloads assign the same field, so the host is captured whichever one the
     * platform calls.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        nextAction = (StepToModify) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        nextAction = (StepToModify) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when no arguments were supplied or the key is absent.
            accountName = bundle.getString(BUNDLE_KEY_VERIFY_USER_NAME);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is not kept here; this fragment only holds the reference that arrives
        // through setPresenter.
        new VerifyPresenter(this);
    }

    @Override
    public void initView() {
        mSubmitNext = (Button) contentView.findViewById(R.id.forget_verify_submit);
        mEditTextAccount = (EditText) contentView.findViewById(R.id.forget_verify_account);
        mActivity = getActivity();
        // The watcher is registered before the prefill below, so setText fires onTextChanged and
        // enables the submit button for a prefilled name.
        mEditTextAccount.addTextChangedListener(this);
        mSubmitNext.setOnClickListener(this);
        if (!TextUtils.isEmpty(accountName)) {
            mEditTextAccount.setText(accountName);
            // Puts the caret after the prefilled text.
            mEditTextAccount.setSelection(accountName.length());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forget_verification;
    }

    @Override
    public void setPresenter(ForgetContract.VerifyPresenter presenter) {
        this.mVerifyPresenter = presenter;
    }

    @Override
    public void showToastTips(CharSequence charSequence) {
        // Null or empty messages are dropped silently.
        if (!TextUtils.isEmpty(charSequence)) {
            ToastUtil.showShort(charSequence);
        }
    }

    @Override
    public void nextToForgetPwd() {
        if (nextAction != null) {
            // With no host attached, nothing happens and the presenter's values are not passed on.
            nextAction.stepToModify(mVerifyPresenter.getFindToken(),
                    mVerifyPresenter.getFindMobile(),
                    mVerifyPresenter.getFindAccount());
        }
    }

    @Override
    public String getAccountContent() {
        // Returns null before initView; for example, "  bob " comes back as "bob".
        return mEditTextAccount != null ? mEditTextAccount.getEditableText().toString().trim() : null;
    }

    @Override
    public String getCaptchaContent() {
        // Null until the user confirms a non-empty code in the captcha dialog.
        return captcha;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Because the content is trimmed, input of only spaces counts as empty and keeps the
        // button disabled.
        mSubmitNext.setEnabled(!TextUtils.isEmpty(getAccountContent()));
    }

    @Override
    public void showLoadDialog() {
        if (mLoadingDialog == null) {
            // Built with the current activity, so the fragment must be attached when this first
            // runs.
            mLoadingDialog = new LoadingDialog(getActivity());
        }

        // Skips show when already visible, so repeated calls do not stack dialogs.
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
        // Posted to the UI thread so the presenter may call this from a background thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadDialog();
                View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_verify_image, null);
                EditText mInput = (EditText) view.findViewById(R.id.verify_dialog_input);
                // Kept in a field so setVerifyImage can swap the bitmap while the dialog is open;
                // tapping the image asks the presenter for a fresh one.
                mVerifyImage = (ImageView) view.findViewById(R.id.verify_dialog_image);
                mVerifyImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        mVerifyPresenter.getVerifyImage(true);
                    }
                });
                // Shows the bitmap passed in, since mVerifyImage has just been set.
                setVerifyImage(bitmap);
                new SimpleDialog.Builder(mActivity).title("请输入图片验证码")
                        .customView(view)
                        .withPositiveContent("确定",new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mInput != null) {
                                    String content = mInput.getEditableText().toString().trim();
                                    if (!TextUtils.isEmpty(content)) {
                                        // Clearing the field makes later setVerifyImage calls
                                        // no-ops once the dialog is closed.
                                        mVerifyImage = null;
                                        dialog.dismiss();
                                        // Stored before verifyUserToNext so the presenter reads
                                        // this code through getCaptchaContent.
                                        captcha = content;
                                        mVerifyPresenter.verifyUserToNext();
                                    } else {
                                        // Empty input only shows a tip; dismiss and verification
                                        // are skipped.
                                        showToastTips("请输入图片验证码");
                                    }
                                }else {
                                    mVerifyImage = null;
                                    dialog.dismiss();
                                }
                            }
                        })
                        .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling drops the image view and leaves captcha unchanged.
                                mVerifyImage = null;
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
    }

    @Override
    public void setVerifyImage(Bitmap bitmap) {
        // Without an open captcha dialog, the bitmap is ignored.
        if (mVerifyImage != null) {
            BitmapDrawable d = new BitmapDrawable(bitmap);
            mVerifyImage.setImageDrawable(d);
        }
    }

    @Override
    public void showVerifyImageDialogError() {
        // On a captcha load error only the loading dialog is hidden; no dialog or tip is shown.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadDialog();
            }
        });
    }

    @Override
    public void showVerifyImageTips(final String message) {
        // Posted to the UI thread because showToastTips is called directly.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastTips(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forget_verify_submit) {
            // Submit does not verify straight away; it fetches a captcha first, and verification
            // starts from the dialog's confirm button.
            mVerifyPresenter.getVerifyImage();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 下一步回调
     */
    interface StepToModify {

        /**
         * Receives the token, phone number and account name from the verification step, in that
         * order.
         */
        void stepToModify(String tokenId, String mobilePhone, String accountName);

    }
}
