/*
 * Email-based password recovery screen: the user enters an account name and email, and submit asks
 * ForgetEmailPresenter to send the recovery email. The result comes back through
 * showSubmitCallBack. afterTextChanged keeps the submit button enabled only while both fields hold
 * non-blank text. verifyEmailContent, getUserNameContent and getUserEmailContent are the view
 * methods the presenter uses to read and check the input. The screen also offers a
 * customer-service web page, a confirm-then-dial phone option, and a switch to the mobile recovery
 * screen that carries over the typed account.
 */
package net.sollavan.zhitong.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.login.contract.ForgetEmailContract;
import net.sollavan.zhitong.login.presenter.ForgetEmailPresenter;
import net.sollavan.zhitong.me.WebLinkActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.PhoneUtils;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.dialog.TipsResultDialog;

/**
 * 邮箱验证找回
 */

public class ForgetPwdEmailActivity extends BaseActivity
    implements View.OnClickListener
                , ForgetEmailContract.View
                , TextWatcher {

    /**
     * Key shared by newBundle and handleIntent; the value read is null when the intent carried no
     * bundle.
     */
    private static final String BUNDLE_KEY_ACCOUNT = "BUNDLE_KEY_ACCOUNT";

    private ImageButton mButtonBack;
    private Button mButtonSubmit;
    private EditText mInputUserName;
    private EditText mInputUserEmail;
    private TextView mTextViewTel;
    private TextView mTextViewCS;
    private TextView mTextViewOther;
    private String accountName;

    private ForgetEmailContract.Presenter mModifyPresenter;

    public static Bundle newBundle(String account) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_ACCOUNT, account);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle!=null) {
            accountName = bundle.getString(BUNDLE_KEY_ACCOUNT);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only setPresenter stores mModifyPresenter; submit clicks depend on it having been
        // called.
        new ForgetEmailPresenter(this);
    }

    @Override
    public void initView() {
        mButtonBack = (ImageButton) findViewById(R.id.forget_pwd_email_back);
        mInputUserName = (EditText) findViewById(R.id.forget_verify_account);
        mInputUserEmail = (EditText) findViewById(R.id.forget_verify_email);
        mButtonSubmit = (Button) findViewById(R.id.forget_verify_submit);
        mTextViewTel = (TextView) findViewById(R.id.forget_pwd_email_tel);
        mTextViewCS = (TextView) findViewById(R.id.tv_customer_service);
        mTextViewOther = (TextView) findViewById(R.id.forget_pwd_mobile);
        mButtonBack.setOnClickListener(this);
        mButtonSubmit.setOnClickListener(this);
        mTextViewTel.setOnClickListener(this);
        mTextViewOther.setOnClickListener(this);

        // Html.fromHtml colours only the part after the label.
        mTextViewTel.setText(Html.fromHtml(
                "客服人工验证：" + "<font color=\"#57b4ea\">" + "90000001" + "</font>"));
        mTextViewCS.setOnClickListener(this);
        mTextViewCS.setText(Html.fromHtml(
                "在线客服：" + "<font color=\"#57b4ea\">" + "在线验证找回" + "</font>"));

        // The watchers are added before the prefill below, so setting the account text already
        // runs afterTextChanged and updates the submit button.
        mInputUserName.addTextChangedListener(this);
        mInputUserEmail.addTextChangedListener(this);

        if (!TextUtils.isEmpty(accountName)) {
            mInputUserName.setText(accountName);
            // Places the cursor after the prefilled account.
            mInputUserName.setSelection(accountName.length());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_pwd_email_back:
                onBackPressed();
                break;
            case R.id.tv_customer_service:
                // Opens the online customer-service page inside WebLinkActivity; the title and the
                // two booleans are passed through to its newBundle as given.
                ActivityUtil.startActivity(
                        WebLinkActivity.newBundle("https://tb.53kf.com/webCompany.php?arg=YOUR_53KF_COMPANY_ID&style=1&device=android"
                                ,"在线客服"
                                ,true
                                ,true)
                        ,WebLinkActivity.class);
                break;
            case R.id.forget_pwd_email_tel:
                showDealDialog();
                break;
            case R.id.forget_verify_submit:
                mModifyPresenter.sendModifyEmail();
                break;
            case R.id.forget_pwd_mobile:
                // The typed account, possibly empty, is carried over, and finish() closes this
                // screen so the email and mobile screens do not stack.
                ActivityUtil.startActivity(
                        ForgetPwdMobileActivity.newBundle(getUserNameContent())
                        ,ForgetPwdMobileActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    private void showDealDialog() {
        // The dialog shows the number as its content; only the positive button dials it, after
        // dismissing the dialog.
        new SimpleDialog.Builder(this)
                .title("确定拨打客服电话吗?")
                .titleGravity(Gravity.CENTER)
                .content("90000002")
                .contentGravity(Gravity.CENTER)
                .contentColor(getResources().getColor(R.color.color_blue))
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PhoneUtils.dial("90000002");
                    }
                })
                .show();
    }

    @Override
    public void setPresenter(ForgetEmailContract.Presenter presenter) {
        this.mModifyPresenter=presenter;
    }

    @Override
    public boolean verifyEmailContent() {
        String regex="^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$";
        // The untrimmed text is checked, so a leading or trailing space makes the match fail even
        // though afterTextChanged trims.
        if (RegexUtils.isMatch(regex,getUserEmailContent())) {
            return true;
        }
        showToastTips("邮箱格式不正确!");
        return false;
    }

    @Override
    public String getUserNameContent() {
        return mInputUserName.getEditableText().toString();
    }

    @Override
    public String getUserEmailContent() {
        return mInputUserEmail.getEditableText().toString();
    }

    @Override
    public void showSubmitCallBack(String msg, boolean isSuccess) {
        // On success the result screen opens with the entered email; on failure the given message
        // is shown in a dialog. This screen stays open either way.
        if (isSuccess) {
            ActivityUtil.startActivity(
                    VerifyEmailResultActivity.newBundle(getUserEmailContent())
                    , VerifyEmailResultActivity.class);
        } else {
            TipsResultDialog
                    .newInstance("验证失败!"
                            ,msg
                            ,"知道了"
                            ,R.mipmap.icon_refresh_failed)
                    .show(getSupportFragmentManager(),"showTipsResult");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are trimmed, so whitespace-only input keeps submit disabled; the Editable
        // argument is ignored because either field can trigger this.
        String userName = mInputUserName.getEditableText().toString().trim();
        String email = mInputUserEmail.getEditableText().toString().trim();
        mButtonSubmit.setEnabled(!TextUtils.isEmpty(email) && !TextUtils.isEmpty(userName));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_com_pwd;
    }
}
